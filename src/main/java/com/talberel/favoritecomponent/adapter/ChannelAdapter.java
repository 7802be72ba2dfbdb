/*
 * Supplies list rows for favourite channels, each showing a type icon, the channel name and a
 * check mark. Rows reuse their inflated view through a view holder stored in the tag. Every bind
 * looks up the live channel by id to colour the row by online state. The check mark follows a
 * selection map keyed by channel id, which the adapter shares with its creator.
 */
package com.talberel.favoritecomponent.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.business.device.ChannelModuleProxy;
import com.android.business.entity.ChannelDBO;
import com.android.business.entity.ChannelInfo;
import com.android.business.exception.BusinessException;
import com.talberel.favoritecomponent.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChannelAdapter extends BaseAdapter {

    private List<ChannelDBO> channels;
    private Context context;
    /**
     * Keyed by channel id. The constructor replaces this empty map with the caller's map, so
     * selections and clearSelection act on the same map the caller holds.
     */
    private Map<String, ChannelDBO> selectedChannels = new HashMap<>();

    private class ChannelViewHolder {
        private ImageView checkBox;
        private ImageView coverView;
        private TextView nameView;

        public ChannelViewHolder(View view) {
            checkBox = view.findViewById(R.id.favorite_channel_check);
            coverView = view.findViewById(R.id.favorite_channel_cover);
            nameView = view.findViewById(R.id.favorite_channel_name);
        }
    }

    public ChannelAdapter(Context context, List<ChannelDBO> channels, Map<String, ChannelDBO> selectedChannels) {
        this.context = context;
        this.channels = channels;
        this.selectedChannels = selectedChannels;
    }

    /**
     * Only swaps the list reference; rows change only after notifyDataSetChanged is called.
     */
    public void setChannels(List<ChannelDBO> channels) {
        this.channels = channels;
    }

    /**
     * Clears the shared map and redraws, so every check mark turns off.
     */
    public void clearSelection() {
        selectedChannels.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return channels == null ? 0 : channels.size();
    }

    @Override
    public ChannelDBO getItem(int i) {
        // Only a null list yields null; a position past the end still throws from List.get.
        return channels == null ? null : channels.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ChannelInfo channelInfo = null;
        ChannelViewHolder holder;
        // Inflates once per new view and keeps the holder in the tag, so later binds skip the
        // findViewById lookups.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_favorite_channel, null);
            holder = new ChannelViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ChannelViewHolder) view.getTag();
        }
        ChannelDBO channelDBO = getItem(i);
        try {
            // Live lookup by the stored channel id. A BusinessException is printed and leaves
            // channelInfo null, which the state branch below shows as offline.
            channelInfo = ChannelModuleProxy.getInstance().getChannelBySn(channelDBO.getChannelId());
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        if (channelDBO != null) {
            // Picks the base icon from the stored channel type: PTZ, half-SD, or the normal icon
            // for any other type.
            if (TextUtils.equals(channelDBO.getChannelType(), ChannelInfo.CameraType.CameraPtz.toString())) {
                holder.coverView.setImageResource(R.drawable.selector_channel_icon_ptz);
            } else if (TextUtils.equals(channelDBO.getChannelType(), ChannelInfo.CameraType.HalfSD.toString())) {
                holder.coverView.setImageResource(R.drawable.selector_channel_boolhalf);
            } else {
                holder.coverView.setImageResource(R.drawable.selector_channel_icon_normal);
            }

            // The fisheye bit in the capability mask wins over the type icon because it is applied
            // last; for example, a PTZ channel with that bit set shows the fisheye icon.
            if ((channelDBO.getCapability() & ChannelInfo.CameraFunction.FishEyeFunction.getValue()) != 0) {
                holder.coverView.setImageResource(R.drawable.selector_channel_icon_fisheye);
            }

            // Online channels get a selected cover and C_T1 text, others C_T2. Without
            // channelInfo, the row is shown as offline.
            if (channelInfo != null && context != null) {
                holder.coverView.setSelected(channelInfo.getState() == ChannelInfo.ChannelState.Online);
                holder.nameView.setTextColor(channelInfo.getState() == ChannelInfo.ChannelState.Online ?
                        context.getResources().getColor(R.color.C_T1) : context.getResources().getColor(R.color.C_T2));
            } else if (context != null) {
                holder.coverView.setSelected(false);
                holder.nameView.setTextColor(context.getResources().getColor(R.color.C_T2));
            }

            holder.nameView.setText(channelDBO.getChannelName());

            // Set in both branches because a recycled view may still carry the previous row's
            // check state.
            if (selectedChannels.containsKey(channelDBO.getChannelId())) {
                holder.checkBox.setSelected(true);
            } else {
                holder.checkBox.setSelected(false);
            }
        }

        return view;
    }
}
