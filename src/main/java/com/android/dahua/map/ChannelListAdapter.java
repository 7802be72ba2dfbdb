/*
 * Adapter that shows map channel points in a drag dialog, one row per point with a name, a status
 * icon and a location line. getView reuses rows through a holder kept in the view tag and colors
 * the text by selection and online state. On every bind it looks up channel details, the device
 * and the group paths through the business module proxies, so each row costs several synchronous
 * lookups. getItem and getItemId return null and 0 for every position.
 */
package com.android.dahua.map;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.business.common.CommonModuleProxy;
import com.android.business.device.ChannelModuleProxy;
import com.android.business.device.DeviceModuleProxy;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DeviceInfo;
import com.android.business.entity.emap.EMapChannelPoint;
import com.android.business.exception.BusinessException;
import com.android.business.group.GroupModuleProxy;

import java.util.List;

import util.GroupPathUtil;

public class ChannelListAdapter extends BaseAdapter {

    private Context context;
    /**
     * May be null, in which case getCount reports zero; getView reads from it directly by
     * position.
     */
    private List<EMapChannelPoint> channels;
    private LayoutInflater inflater;

    public ChannelListAdapter(Context context, List<EMapChannelPoint> channels) {
        this.context = context;
        this.channels = channels;
        this.inflater = LayoutInflater.from(this.context);
    }

    /**
     * Holds the three child views of an inflated row so that a recycled row skips findViewById.
     */
    class ChannelViewHolder {
        TextView nameView;
        TextView infoView;
        ImageView iconView;
    }

    /**
     * Picks the icon from the channel's live info. Without camera input info, only the channel
     * type decides between PTZ and normal; with it, the camera type also sends HalfSD cameras to
     * the halfbool pair. Within each pair, the state picks online or offline art. If the lookup
     * throws or returns null, the normal offline icon stays.
     */
    private int getChannelIcon(EMapChannelPoint point) {
        int iconResId = R.mipmap.icon_grouptree_channel_normal_offline2;
        ChannelInfo channelInfo = null;
        try {
            channelInfo = ChannelModuleProxy.getInstance().getChannel(point.getChannelId());
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        if (channelInfo != null) {
            if (channelInfo.getCameraInputInfo() == null) {//返回的CameraInputInfo为null,根据type判断
                if (channelInfo.getType() == ChannelInfo.ChannelType.PtzCamera) {
                    iconResId = channelInfo.getState() == ChannelInfo.ChannelState.Online ? R.mipmap.icon_grouptree_channel_ptz_online2 : R.mipmap.icon_grouptree_channel_ptz_offline2;
                } else {
                    iconResId = channelInfo.getState() == ChannelInfo.ChannelState.Online ? R.mipmap.icon_grouptree_channel_normal_online2 : R.mipmap.icon_grouptree_channel_normal_offline2;
                }
            } else {
                if (channelInfo.getCameraInputInfo().getCameraType() == ChannelInfo.CameraType.CameraPtz) {
                    iconResId = channelInfo.getState() == ChannelInfo.ChannelState.Online ? R.mipmap.icon_grouptree_channel_ptz_online2 : R.mipmap.icon_grouptree_channel_ptz_offline2;
                } else if (channelInfo.getCameraInputInfo().getCameraType() == ChannelInfo.CameraType.HalfSD) {
                    iconResId = channelInfo.getState() == ChannelInfo.ChannelState.Online ? R.mipmap.icon_grouptree_channel_halfbool_online2 : R.mipmap.icon_grouptree_channel_halfbool_offline2;
                } else {
                    iconResId = channelInfo.getState() == ChannelInfo.ChannelState.Online ? R.mipmap.icon_grouptree_channel_normal_online2 : R.mipmap.icon_grouptree_channel_normal_offline2;
                }
            }
        }
        return iconResId;
    }


    @Override
    public int getCount() {
        return channels == null ? 0 : channels.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns null for every position; getView reads the bound data from channels itself.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        EMapChannelPoint point;
        ChannelViewHolder viewHolder;
        View convertView = view;
        // On first use a row inflates its layout without attaching it and stores the holder in the
        // tag; recycled rows read the holder back.
        if (convertView == null) {
            viewHolder = new ChannelViewHolder();
            convertView = inflater.inflate(R.layout.item_info_drag_dialog_channel, viewGroup, false);
            viewHolder.nameView = convertView.findViewById(R.id.map_drag_dialog_channel_name);
            viewHolder.infoView = convertView.findViewById(R.id.map_drag_dialog_channel_info);
            viewHolder.iconView = convertView.findViewById(R.id.img_channel_icon);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ChannelViewHolder) convertView.getTag();
        }

        point = channels.get(position);
        viewHolder.nameView.setText(point.getName());
        // Selection wins over online state. A selected point uses C9 on both lines. Otherwise an
        // online point uses C1 for the name and C2 for the info, and an offline point uses C3 on
        // both.
        viewHolder.nameView.setTextColor(ContextCompat.getColor(context, point.isSelect() ? R.color.C9 : (point.isOnline() ? R.color.C1 : (R.color.C3))));
        viewHolder.infoView.setTextColor(ContextCompat.getColor(context, point.isSelect() ? R.color.C9 : (point.isOnline() ? R.color.C2 : (R.color.C3))));

        // Runs a synchronous channel lookup for every bound row.
        viewHolder.iconView.setImageResource(getChannelIcon(point));

        // With device nodes in the tree, the info line is the group path, then ">", then the
        // device name. Otherwise it is only the channel's group path. On a lookup error the text
        // is cleared.
        if (CommonModuleProxy.getInstance().getGroupTreeShowDeviceNode()) {
            try {
                DeviceInfo dev = DeviceModuleProxy.getInstance().getDevice(point.getDeviceCode());
                List<String> names = GroupModuleProxy.getInstance().getDevChannelGroupNamePathes(dev);
                // Group names A and B on device D give the path joined by GroupPathUtil.joinPath
                // followed by >D.
                viewHolder.infoView.setText(String.format("%s>%s", GroupPathUtil.joinPath(names), dev.getName()));
            } catch (BusinessException e) {
                e.printStackTrace();
                viewHolder.infoView.setText("");
            }
        } else {
            try {
                List<String> names = GroupModuleProxy.getInstance().getChannelGroupNamePathes(point.getChannelId());
                viewHolder.infoView.setText(GroupPathUtil.joinPath(names));
            } catch (BusinessException e) {
                e.printStackTrace();
                viewHolder.infoView.setText("");
            }
        }
        return convertView;
    }
}
