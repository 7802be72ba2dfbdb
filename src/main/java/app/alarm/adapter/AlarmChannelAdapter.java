/*
 * Shows the video channels linked to an alarm scheme as a list, with one row per
 * AlarmSchemeLinkVideo. Each bind looks up the channel by its codeChannelId through the channel
 * module. The row then shows the channel's icon and name, plus a group path built one of two ways
 * depending on a common-module setting. Name and path are colored by whether the channel is
 * online. A tap on a row sends the row position and listener tag to the inherited item click
 * listener.
 */
package app.alarm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.business.common.CommonModuleProxy;
import com.android.business.device.ChannelModuleProxy;
import com.android.business.entity.AlarmSchemeLinkVideo;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DeviceInfo;
import com.android.business.exception.BusinessException;
import com.android.business.group.GroupModuleProxy;
import com.talberel.videoalarmcomponent.common.AlarmUtils;
import com.talberel.videoalarmcomponent.common.BaseLoadMoreAdapter;
import com.mm.dss.alarmmsg.R;

import java.util.List;

import util.GroupPathUtil;

public class AlarmChannelAdapter extends BaseLoadMoreAdapter{
    /**
     * Held as given, by reference; a null list counts as zero rows.
     */
    private List<AlarmSchemeLinkVideo> linkVideos;

    public AlarmChannelAdapter(Context context, List<AlarmSchemeLinkVideo> linkVideos) {
        // The false flag is the one AlarmUserAdapter passes as hasLoadMore, so this adapter is
        // built without a load-more row.
        super(context, false);
        this.linkVideos = linkVideos;
    }

    @Override
    protected BaseViewHolder onCreateGeneralHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_alarm_link_channel, parent, false);
        return new ChannelViewHolder(view);
    }

    @Override
    public int getDataCount() {
        return linkVideos==null?0:linkVideos.size();
    }

    @Override
    protected int getDataItemViewType(int position) {
        // Every row uses the same channel layout, so a single view type is enough.
        return 0;
    }

    @Override
    protected void bindDataHolder(BaseViewHolder holder, final int position) {
        ChannelViewHolder h = (ChannelViewHolder) holder;
        AlarmSchemeLinkVideo channel = linkVideos.get(position);
        // If a lookup throws BusinessException, the row's icon and texts are cleared and the colors
        // set to C_T2. The click listener below is still attached.
        try {
            ChannelInfo channelInfo = ChannelModuleProxy.getInstance().getChannel(channel.codeChannelId);
            h.iconView.setImageResource(AlarmUtils.getChannelIcon(channelInfo));
            h.nameView.setText(channelInfo.getName());
            // When the group tree shows device nodes, the path ends with the owning device: a
            // joined group path "P" and device name "D" format as "P>D".
            if(CommonModuleProxy.getInstance().getGroupTreeShowDeviceNode()){
                DeviceInfo deviceInfo = ChannelModuleProxy.getInstance().getDevicByChnlID(channel.codeChannelId);
                h.pathView.setText(String.format("%s>%s", GroupPathUtil.joinPath(GroupModuleProxy.getInstance().getDevChannelGroupNamePathes(deviceInfo)),
                        deviceInfo.getName()));
            } else {
                // Otherwise the path comes from the channel's serial code alone and has no device
                // segment.
                h.pathView.setText(GroupPathUtil.joinPath(GroupModuleProxy.getInstance().getChannelGroupNamePathes(channelInfo.getChnSncode())));
            }
            // An online channel gets C_T1 text, and any other state gets C_T2; the path line below
            // follows the same rule.
            h.nameView.setTextColor(ContextCompat.getColor(context, channelInfo.getState() == ChannelInfo.ChannelState.Online ? R.color.C_T1 : R.color.C_T2));
            h.pathView.setTextColor(ContextCompat.getColor(context,channelInfo.getState() == ChannelInfo.ChannelState.Online ? R.color.C_T1 : R.color.C_T2));
        } catch (BusinessException e) {
            e.printStackTrace();
            h.iconView.setImageDrawable(null);
            h.nameView.setText("");
            h.pathView.setText("");
            h.nameView.setTextColor(ContextCompat.getColor(context, R.color.C_T2));
            h.pathView.setTextColor(ContextCompat.getColor(context, R.color.C_T2));
        }

        // The listener captures the position passed in at bind time.
        h.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onRecyclerItemClick(position, listenerTag);
            }
        });
    }

    @Override
    protected BaseViewHolder createLoadMoreHolder(ViewGroup parent, int viewType) {
        // No load-more holder is built, which matches the false flag given to the base
        // constructor.
        return null;
    }

    @Override
    protected void bindLoadMoreHolder(BaseViewHolder holder, int position) {

    }

    /**
     * Finds the three row views once when the holder is created, so each bind reuses them.
     */
    class ChannelViewHolder extends BaseLoadMoreAdapter.BaseViewHolder{
        TextView nameView;
        TextView pathView;
        ImageView iconView;

        public ChannelViewHolder(View itemView) {
            super(itemView);
            nameView = findViewById(R.id.tx_link_channel_name);
            pathView = findViewById(R.id.tx_link_root_name);
            iconView = findViewById(R.id.img_link_channel_type);
        }
    }
}
