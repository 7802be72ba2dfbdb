/*
 * Lists passenger rules in a recycler view, showing each rule's name and a selection icon, with at
 * most one rule selected. Tapping a row's right-hand container toggles that rule as the selection,
 * reports the new selection (which may be null) and redraws every row. Tapping elsewhere on the
 * row reports the rule through onItemClick. addData appends rules and clearData empties the list.
 */
package com.talberel.passengerflowcomponent.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.android.business.entity.passenger.PassengerRuleInfo
import com.talberel.passengerflowcomponent.R
import com.talberel.uicommonlib.base.BaseRecyclerAdapter
import com.talberel.uicommonlib.base.BaseRecyclerAdapter.BaseViewHolder

class PassengerFlowRuleAdapter(context: Context) : BaseRecyclerAdapter(context) {
    /**
     * addData appends to this list, so calling it twice without clearData repeats the same
     * entries.
     */
    private val ruleInfoList: MutableList<PassengerRuleInfo> = ArrayList()
    private var itemClickListener: OnItemClickListener? = null
    /**
     * Drawing an icon matches this against each row by ruleId, but the click toggle compares it
     * with ==.
     */
    private var currentRuleInfo: PassengerRuleInfo? = null
    override fun getItemCount(): Int {
        return ruleInfoList.size
    }

    override fun onBindGeneralHolder(holder: BaseViewHolder?, position: Int) {
        val ruleInfo: PassengerRuleInfo = ruleInfoList[position]
        val genricHolder: RuleViewHolder = holder as RuleViewHolder
        genricHolder.getNameText()?.let { textView ->
            textView.text = ruleInfo.ruleName
        }
        genricHolder.getSelectIcon()?.let { imageView ->
            imageView.isSelected =
                currentRuleInfo?.let { it.ruleId == ruleInfo.ruleId } ?: false
        }
        genricHolder.getSelectContainer()?.let { rlyRight ->
            rlyRight.setOnClickListener {
                // If the tapped rule equals the current one, the selection is cleared; otherwise
                // the tapped rule replaces it. For example, tapping A while A is selected gives
                // null, and tapping B while A is selected gives B.
                currentRuleInfo =
                    if (currentRuleInfo == ruleInfo) null else ruleInfo
                itemClickListener?.onRuleSelected(currentRuleInfo)
                // Every row is rebound so that the previously selected row's icon is cleared as
                // well.
                notifyDataSetChanged()
            }
        }
        genricHolder.itemView.setOnClickListener {
            // Reports this row's rule whether or not it is selected.
            itemClickListener?.onItemClick(ruleInfo)
        }
    }

    override fun onCreateGeneralHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
        val itemView: View =
            mInflater.inflate(R.layout.item_passenger_flow_rule, parent, false)
        return RuleViewHolder(itemView)
    }

    fun addData(passengerRuleInfoList: List<PassengerRuleInfo>) {
        ruleInfoList.addAll(passengerRuleInfoList)
        notifyDataSetChanged()
    }

    fun clearData() {
        ruleInfoList.clear()
        notifyDataSetChanged()
    }

    fun setCurrentRuleInfo(passengerRuleInfo: PassengerRuleInfo) {
        // This does not call notifyDataSetChanged, so rows already drawn show the new selection
        // only after they are bound again.
        this.currentRuleInfo = passengerRuleInfo
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.itemClickListener = onItemClickListener
    }

    interface OnItemClickListener {
        fun onItemClick(ruleInfo: PassengerRuleInfo?)
        fun onRuleSelected(currentRuleInfo: PassengerRuleInfo?)
    }

    /**
     * Looks up the views once per holder, and onBindGeneralHolder skips any view that is null.
     */
    inner class RuleViewHolder(itemView: View) : BaseViewHolder(itemView) {
        private var selectIcon: ImageView? = null
        private var nameText: TextView? = null
        private var selectContainer: RelativeLayout? = null

        init {
            // the left icon is looked up but not kept
            itemView.findViewById<ImageView?>(R.id.iv_passenger_flow_rule_item_left)
            selectIcon = itemView.findViewById(R.id.iv_passenger_flow_rule_item_right)
            nameText = itemView.findViewById(R.id.tv_passenger_flow_rule_item)
            selectContainer = itemView.findViewById(R.id.rly_passenger_flow_rule_item_right)
        }
        fun getSelectIcon(): ImageView? {
            return selectIcon
        }
        fun getSelectContainer(): RelativeLayout? {
            return selectContainer
        }
        fun getNameText(): TextView? {
            return nameText
        }

    }
}
