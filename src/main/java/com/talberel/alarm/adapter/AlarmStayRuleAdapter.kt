/*
 * Binds a list of PassengerRuleInfo to rows that show the rule name and a selectable check image.
 * Tapping the check flips that rule's isSelect, redraws the row and reports the position through
 * the base class's long-click listener. Tapping the row reports through the click listener. Both
 * listeners come from BaseRecyclerAdapter and are read at tap time, so they must be set before the
 * user taps.
 */
package com.talberel.alarm.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.android.business.entity.passenger.PassengerRuleInfo
import com.talberel.alarm.R
import com.talberel.uicommonlib.base.BaseRecyclerAdapter

class AlarmStayRuleAdapter(context: Context, mRules: List<PassengerRuleInfo>) :
    BaseRecyclerAdapter(context) {

    /**
     * The caller's list is held by reference, so isSelect toggles are seen by whoever passed it
     * in.
     */
    private val rules: List<PassengerRuleInfo> = mRules


    override fun getItemCount(): Int = rules.size

    override fun onBindGeneralHolder(holder: BaseViewHolder, position: Int) {
        holder as RuleViewHolder
        holder.nameView.text = rules[position].ruleName
        holder.checkView.isSelected = rules[position].isSelect
        // position is captured when the row is bound, and the toggle writes to the rule at that
        // index.
        holder.checkView.setOnClickListener {
            rules[position].isSelect = !rules[position].isSelect
            notifyItemChanged(position)
            // The long-click listener carries selection changes here, not long presses.
            mLongClickListener.onRecyclerItemLongClick(position, mBindRecyclerId)
        }

        holder.itemView.setOnClickListener {
            mClickListener.onRecyclerItemClick(position, mBindRecyclerId)
        }
    }

    override fun onCreateGeneralHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = mInflater.inflate(R.layout.item_alarm_stay_rule_layout, parent, false)
        return RuleViewHolder(view)
    }

    inner class RuleViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val nameView: TextView = itemView.findViewById(R.id.tx_rule_name)
        val checkView: ImageView = itemView.findViewById(R.id.img_rule_check)
    }
}
