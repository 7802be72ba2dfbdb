/*
 * Shows the video channels linked to an alarm scheme in a RecyclerView, or a single placeholder
 * row when the list is empty. getItemCount and getItemViewType work together: an empty list
 * reports one row of type 0, so onCreateGeneralHolder builds an EmptyHolder; otherwise every row
 * is type 1 and gets a LinkChannelHolder. Binding looks up each link's channel through
 * ChannelModuleProxy and fills in its name, group path and type icon, colouring the text by online
 * state. Row taps go to the click listener inherited from BaseRecyclerAdapter, along with the row
 * position.
 */
package com.talberel.alarm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.business.common.CommonModuleProxy;
import com.android.business.device.ChannelModuleProxy;
import com.android.business.entity.AlarmSchemeLinkVideo;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DeviceInfo;
import com.android.business.exception.BusinessException;
import com.android.business.group.GroupModuleProxy;
import com.talberel.alarm.R;
import com.talberel.alarm.common.AlarmDataManager;
import com.talberel.uicommonlib.base.BaseRecyclerAdapter;

import util.GroupPathUtil;

import java.util.List;

public class AlarmLinkVideoAdapter extends BaseRecyclerAdapter {
    /**
     * Kept as the caller's list, not a copy; its size is read on every count and type call, so
     * caller changes show only after a notify.
     */
    private List<AlarmSchemeLinkVideo> links;
    private LayoutInflater inflater;

    public AlarmLinkVideoAdapter(Context context, List<AlarmSchemeLinkVideo> links) {
        super(context);
        this.links = links;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // An empty list still yields one row so the placeholder has somewhere to appear; for
        // example 0 links give 1 row and 3 links give 3 rows.
        return links.size() == 0 ? 1 : links.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on whether the list is empty, never on position: 0 selects the
        // empty layout and 1 the channel layout.
        return links.size() == 0 ? 0 : 1;
    }

    @Override
    protected void onBindGeneralHolder(BaseViewHolder holder1, final int position) {
        if (holder1 instanceof LinkChannelHolder) {
            LinkChannelHolder holder = (LinkChannelHolder) holder1;
            AlarmSchemeLinkVideo link = links.get(position);
            // Holders are recycled, so the previous row's text and icon are cleared first; if a
            // lookup below throws, the row stays blank rather than showing stale data.
            holder.channelName.setText("");
            holder.rootName.setText("");
            holder.channelTypeIcon.setImageDrawable(null);
            try {
                // If a lookup throws, the exception is only printed and any label or icon not yet
                // set stays blank.
                ChannelInfo c = ChannelModuleProxy.getInstance().getChannel(link.codeChannelId);
                holder.channelTypeIcon.setImageResource(AlarmDataManager.getChannelIconRes(c));
                holder.channelName.setText(c.getName());
                // A global setting picks the root text: with device nodes shown it is the device's
                // joined group path, then ">", then the device name; otherwise it is only the
                // channel's joined group path.
                if (CommonModuleProxy.getInstance().getGroupTreeShowDeviceNode()) {
                    DeviceInfo di = ChannelModuleProxy.getInstance().getDevicByChnlID(link.codeChannelId);
                    holder.rootName.setText(String.format("%s>%s", GroupPathUtil.joinPath(GroupModuleProxy.getInstance().getDevChannelGroupNamePathes(di)), di.getName()));
                } else {
                    holder.rootName.setText(GroupPathUtil.joinPath(GroupModuleProxy.getInstance().getChannelGroupNamePathes(c.getChnSncode())));
                }
                // Online channels use C_T1 and any other state uses C_T2; the root label follows
                // the same rule on the next line.
                holder.channelName.setTextColor(ContextCompat.getColor(mContext, c.getState() == ChannelInfo.ChannelState.Online ? R.color.C_T1 : R.color.C_T2));
                holder.rootName.setTextColor(ContextCompat.getColor(mContext, c.getState() == ChannelInfo.ChannelState.Online ? R.color.C_T1 : R.color.C_T2));
            } catch (BusinessException e) {
                e.printStackTrace();
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The type is checked again so a tap on the placeholder row never reaches the
                    // listener; the listener is called without a null check, so one must be set
                    // before a channel row is tapped.
                    if (getItemViewType(position) == 0) {
                        return;
                    }
                    mClickListener.onRecyclerItemClick(position, mBindRecyclerId);
                }
            });
        } else {
            EmptyHolder holder = (EmptyHolder) holder1;
            holder.emptyTitle.setText(R.string.alarm_link_video_empty);
            holder.emptyTitle.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_common_device_empty, 0, 0);
            // The placeholder is shown only while the list is empty, which is the only case that
            // creates this holder type.
            holder.setEmptyVisible(links.size() == 0);
        }
    }


    @Override
    protected BaseViewHolder onCreateGeneralHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View itemView = inflater.inflate(R.layout.item_empty_layout, parent, false);
            return new EmptyHolder(itemView);
        } else {
            View itemView = inflater.inflate(R.layout.item_alarm_link_channel, parent, false);
            return new LinkChannelHolder(itemView);
        }
    }

    /**
     * These field initializers run after super(itemView) returns, so each lookup happens once the
     * base holder has been built with the row view.
     */
    class LinkChannelHolder extends BaseViewHolder {
        TextView channelName = (TextView) findViewById(R.id.tx_link_channel_name);
        TextView rootName = (TextView) findViewById(R.id.tx_link_root_name);
        ImageView channelTypeIcon = (ImageView) findViewById(R.id.img_link_channel_type);

        public LinkChannelHolder(View itemView) {
            super(itemView);
        }
    }

    class EmptyHolder extends BaseViewHolder {
        public TextView emptyTitle;

        public EmptyHolder(View itemView) {
            super(itemView);
            emptyTitle = (TextView) itemView.findViewById(R.id.tx_empty_title);
        }

        /**
         * Hiding sets the size to 0 by 0 and the view to GONE, so the row takes no space; showing
         * sets full width and wrapped height. The params are changed in place and then set again
         * so the layout picks up the change.
         */
        public void setEmptyVisible(boolean visible) {
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (visible) {
                lp.height = RecyclerView.LayoutParams.WRAP_CONTENT;
                lp.width = RecyclerView.LayoutParams.MATCH_PARENT;
                itemView.setVisibility(View.VISIBLE);
            } else {
                lp.height = 0;
                lp.width = 0;
                itemView.setVisibility(View.GONE);
            }
            itemView.setLayoutParams(lp);
        }
    }
}
