/*
 * Lists the channels that a stay-number rule counts. Each row gets the fixed video-channel icon,
 * the channel's name, and the names of its device rules joined with ", ". The constructor keeps
 * the list by reference and reads it on every bind, so later changes to it show once the adapter
 * is refreshed. A null list gives no rows.
 */
package app.alarm.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.business.entity.passenger.DeviceChannelRuleInfo;
import com.android.business.entity.passenger.PassengerRuleInfo;
import com.mm.dss.alarmmsg.R;
import com.talberel.videoalarmcomponent.common.BaseLoadMoreAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Channels counted by a stay-number rule: one row per channel with its name and the names of
 * its device rules.
 */
public class ChannelRuleAdapter extends BaseLoadMoreAdapter {
    private List<PassengerRuleInfo.ChannelRule> channelRules;

    public ChannelRuleAdapter(Context context, List<PassengerRuleInfo.ChannelRule> channelRules) {
        super(context, false);
        this.channelRules = channelRules;
    }

    @Override
    protected BaseViewHolder onCreateGeneralHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(inflater.inflate(R.layout.item_alarm_link_channel, parent, false));
    }

    @Override
    protected int getDataCount() {
        // A null list counts as empty, so the adapter reports no data rows.
        return channelRules == null ? 0 : channelRules.size();
    }

    @Override
    protected int getDataItemViewType(int position) {
        return 0;
    }

    @Override
    protected void bindDataHolder(BaseViewHolder holder, int position) {
        PassengerRuleInfo.ChannelRule rule = channelRules.get(position);
        ((ImageView) holder.findViewById(R.id.img_link_channel_type)).setImageResource(R.drawable.icon_video_channel);
        ((TextView) holder.findViewById(R.id.tx_link_channel_name)).setText(rule.channelName);
        // Example: device rules named "East" and "West" give "East, West". Null or empty
        // deviceRules give an empty text, which also clears whatever a reused row showed before.
        List<String> names = new ArrayList<>();
        if (rule.deviceRules != null) {
            for (DeviceChannelRuleInfo deviceRule : rule.deviceRules) {
                names.add(deviceRule.getDeviceRuleName());
            }
        }
        ((TextView) holder.findViewById(R.id.tx_link_root_name)).setText(TextUtils.join(", ", names));
    }

    @Override
    protected BaseViewHolder createLoadMoreHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected void bindLoadMoreHolder(BaseViewHolder holder, int position) {
    }
}
