/*
 * Shows a list of passenger rules, each row a rule name plus a check image that reflects and
 * toggles the rule's isSelect flag. The base adapter calls onCreateGeneralHolder to inflate a
 * RuleViewHolder, then onBindGeneralHolder to fill it from mRules by position, and getItemCounts
 * sizes the list from mRules. Selection lives on the PassengerRuleInfo objects themselves, so a
 * toggle changes the list the caller passed in. Every row uses type 0, and no footer is built.
 */
package app.alarm.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.android.business.entity.passenger.PassengerRuleInfo
import com.talberel.videoalarmcomponent.common.BaseMultiFunctionAdapter
import com.talberel.videoalarmcomponent.common.BaseMultiFunctionAdapter.BaseViewHolder
import com.mm.dss.alarmmsg.R

class AlarmStayRuleAdapter(context: Context, isOpenMoreMode: Boolean, private var mRules: List<PassengerRuleInfo>) : BaseMultiFunctionAdapter(context, isOpenMoreMode) {

    override fun onCreateGeneralHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = inflater.inflate(R.layout.item_alarm_stay_rule_layout, parent, false)
        return RuleViewHolder(view)
    }

    override fun getItemCounts(): Int {
        return mRules.size
    }

    override fun onBindGeneralHolder(holder: BaseViewHolder, position: Int) {
        val viewHolder = holder as RuleViewHolder
        viewHolder.ruleNameText.text = mRules[position].ruleName
        // The image's selected state mirrors isSelect, so rebinding after a toggle is what
        // refreshes it.
        viewHolder.checkImage.isSelected = mRules[position].isSelect
        viewHolder.checkImage.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Flips the flag on the shared rule object, then notifyItemChanged rebinds this
                // row so the image shows the new state.
                mRules[position].isSelect = !mRules[position].isSelect
                notifyItemChanged(position)
                // A check tap is reported through the long-click listener with the base adapter's
                // listenerTag, while a tap elsewhere on the row goes to the click listener below;
                // both use the position given at bind time.
                itemLongClickListener.onRecyclerItemLongClick(position, listenerTag)
            }
        })
        viewHolder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                itemClickListener.onRecyclerItemClick(position, listenerTag)
            }
        })
    }

    override fun getItemType(position: Int): Int {
        // All rows share one view type, so onCreateGeneralHolder ignores viewType.
        return 0
    }

    override fun onCreateFooterHolder(parent: ViewGroup, viewType: Int): BaseViewHolder? {
        // No footer holder is created, and onBindFooterHolder is left empty to match.
        return null
    }

    override fun onBindFooterHolder(holder: BaseViewHolder, position: Int) {
    }

    /**
     * Finds the name text and check image once per inflated row, so every bind reuses them.
     */
    inner class RuleViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val ruleNameText = itemView.findViewById<TextView>(R.id.tx_rule_name)
        val checkImage = itemView.findViewById<ImageView>(R.id.img_rule_check)
    }
}
