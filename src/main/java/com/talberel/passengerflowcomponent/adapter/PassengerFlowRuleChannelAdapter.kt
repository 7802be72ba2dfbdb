/*
 * Backs a list of a rule's channels, where each row shows a channel name and an icon chosen from
 * that channel's kind and online state. addData fills the backing list, and the list view then
 * calls getView per row. getView inflates a new row or recycles one, keeps the row's views in a
 * holder stored in the row tag, and then fills in the name and icon. For the icon it looks up the
 * full channel through ChannelModuleProxy by the rule's channelId, and getChannelImage turns that
 * channel into a drawable resource id.
 */
package com.talberel.passengerflowcomponent.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.android.business.device.ChannelModuleProxy
import com.android.business.entity.ChannelInfo
import com.android.business.entity.passenger.PassengerRuleInfo
import com.talberel.passengerflowcomponent.R

class PassengerFlowRuleChannelAdapter(context: Context) :
    BaseAdapter() {
    /**
     * Owned by this adapter and changed only by addData, so row positions follow the order in
     * which rules were added.
     */
    private val channelRules: MutableList<PassengerRuleInfo.ChannelRule> = ArrayList()
    private val context: Context = context
    override fun getCount(): Int {
        return channelRules.size
    }

    override fun getItem(position: Int): PassengerRuleInfo.ChannelRule {
        return channelRules.get(position)
    }

    /**
     * The id is just the position, so it carries no channel identity.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        var resultView: View?
        lateinit var viewHolder: ChannelRuleViewHolder;
        // The icon and name are set on every call, because a recycled view still holds the
        // previous channel's values.
        var channelRule: PassengerRuleInfo.ChannelRule = getItem(position)
        if (convertView == null) {
            resultView =
                LayoutInflater.from(context)
                    .inflate(R.layout.item_passenger_flow_rule_channel, parent, false);
            viewHolder = ChannelRuleViewHolder()
            viewHolder.bindView(resultView!!)
            // Both views are looked up once per inflated row; recycled rows get the same
            // references back from the holder instead of searching again.
            viewHolder.setIconView(resultView.findViewById(R.id.iv_passenger_flow_rule_channel_item_left))
            viewHolder.setNameView(resultView.findViewById(R.id.tv_passenger_flow_rule_channel_item))
            // The holder is stored in the tag so recycled views can reuse it; the else branch
            // relies on this.
            resultView.tag = viewHolder
        } else {
            resultView = convertView
            viewHolder = resultView.tag as ChannelRuleViewHolder
        }

        viewHolder.getNameView()?.let { textView ->
            textView.text = channelRule.channelName
        }
        // The channel is fetched on every bind, so the icon reflects the channel's current type
        // and state rather than anything stored in the rule.
        viewHolder.getIconView()?.let { imageView ->
            var channelInfo =
                ChannelModuleProxy.getInstance().getChannel(channelRule.channelId)
            imageView.setImageResource(getChannelImage(channelInfo))
        }

        return resultView;
    }

    /**
     * Appends to the existing list and refreshes the whole list.
     */
    fun addData(channelRules: MutableList<out PassengerRuleInfo.ChannelRule>) {
        // addAll copies the element references into this adapter's own list, so later changes to
        // the caller's list do not show up here; the out projection lets lists of any ChannelRule
        // subtype be passed.
        this.channelRules.addAll(channelRules)
        notifyDataSetChanged()
    }

    /**
     * The channel kind is checked in order: alarm channels, then doors, then cameras. Each kind
     * has an online icon, and any state other than Online gets the offline icon.
     */
    private fun getChannelImage(cInfo: ChannelInfo): Int {
        var iconId: Int
        // AlarmIn and AlarmOut channels share the alarm input icons.
        if (cInfo.type == ChannelInfo.ChannelType.AlarmIn || cInfo.type == ChannelInfo.ChannelType.AlarmOut) {
            if (cInfo.state == ChannelInfo.ChannelState.Online) {
                iconId = R.mipmap.icon_grouptree_alarm_input_n
            } else {
                iconId = R.mipmap.icon_grouptree_alarm_input_h
            }
        } else if (cInfo.type == ChannelInfo.ChannelType.Door) {
            if (cInfo.state == ChannelInfo.ChannelState.Online) {
                iconId = R.mipmap.icon_grouptree_door_channel_closeonline
            } else {
                iconId = R.mipmap.icon_grouptree_door_channel_closeoffline
            }
        } else {
            // Without camera input info, only the channel type can tell a PTZ camera from a normal
            // one.
            if (null == cInfo.getCameraInputInfo()) {
                // The type is compared by identity here; for example, a PtzCamera channel that is
                // not Online and has no camera input info gets the PTZ offline icon.
                if (cInfo.type === ChannelInfo.ChannelType.PtzCamera) {
                    if (cInfo.state === ChannelInfo.ChannelState.Online) {
                        iconId = R.mipmap.icon_grouptree_channel_ptz_online2
                    } else {
                        iconId = R.mipmap.icon_grouptree_channel_ptz_offline2
                    }
                } else {
                    if (cInfo.state === ChannelInfo.ChannelState.Online) {
                        iconId = R.mipmap.icon_grouptree_channel_normal_online2
                    } else {
                        iconId = R.mipmap.icon_grouptree_channel_normal_offline2
                    }
                }
            } else if (cInfo.getCameraInputInfo().cameraType === ChannelInfo.CameraType.CameraPtz) {
                // Once camera input info exists, its cameraType decides instead of the channel
                // type, and CameraPtz maps to the same PTZ icons as the type-based branch.
                if (cInfo.state === ChannelInfo.ChannelState.Online) {
                    iconId = R.mipmap.icon_grouptree_channel_ptz_online2
                } else {
                    iconId = R.mipmap.icon_grouptree_channel_ptz_offline2
                }
            } else if (cInfo.getCameraInputInfo().cameraType === ChannelInfo.CameraType.HalfSD) {
                // HalfSD cameras get their own icon pair.
                if (cInfo.state === ChannelInfo.ChannelState.Online) {
                    iconId = R.mipmap.icon_grouptree_channel_halfbool_online2
                } else {
                    iconId = R.mipmap.icon_grouptree_channel_halfbool_offline2
                }
            } else {
                // Any other camera type falls back to the normal camera icons, so an Online
                // channel here gets the normal online icon.
                if (cInfo.state === ChannelInfo.ChannelState.Online) {
                    iconId = R.mipmap.icon_grouptree_channel_normal_online2
                } else {
                    iconId = R.mipmap.icon_grouptree_channel_normal_offline2
                }
            }
        }
        return iconId
    }

    /**
     * The holder only keeps the references given through setIconView and setNameView, and getView
     * reads them back through the getters; the getters return null until the setters have been
     * called.
     */
    inner class ChannelRuleViewHolder {
        private var iconView: ImageView? = null
        private var nameView: TextView? = null
        fun bindView(view: View) {

        }

        fun getIconView(): ImageView? {
            return iconView
        }

        fun getNameView(): TextView? {
            return nameView
        }

        fun setIconView(iconView: ImageView?) {
            this.iconView = iconView
        }

        fun setNameView(nameView: TextView?) {
            this.nameView = nameView
        }
    }
}
