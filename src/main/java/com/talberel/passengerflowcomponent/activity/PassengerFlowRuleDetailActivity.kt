/*
 * Shows one passenger-flow rule passed in through the intent extra
 * "KEY_RULE_DETAIL_ACTIVITY_DATA". initData fills the title and name views with its ruleName, the
 * remarks view with its remark, and the channel list with its channelRules through
 * PassengerFlowRuleChannelAdapter. initListener makes the title bar's click code 0 go back.
 */
package com.talberel.passengerflowcomponent.activity

import android.widget.ListView
import android.widget.TextView
import com.android.business.entity.passenger.PassengerRuleInfo
import com.velvara.ui.title.CommonTitle
import com.talberel.passengerflowcomponent.R
import com.talberel.passengerflowcomponent.adapter.PassengerFlowRuleChannelAdapter
import com.talberel.uicommonlib.base.BaseActivity

class PassengerFlowRuleDetailActivity : BaseActivity() {
    /**
     * Stays null when the extra is absent; the text views then get null text and the channel list
     * stays empty.
     */
    private var passengerRuleInfo: PassengerRuleInfo? = null
    private lateinit var passengerFlowRuleChannelAdapter: PassengerFlowRuleChannelAdapter

    override fun setContentView() {
        setContentView(R.layout.activity_passenger_flow_rule_detail)
    }

    override fun initView() {

    }

    override fun initData() {
        // The cast to a nullable type gives null for a missing key, but an extra of some other
        // type throws ClassCastException.
        passengerRuleInfo = intent.getSerializableExtra("KEY_RULE_DETAIL_ACTIVITY_DATA") as PassengerRuleInfo?
        passengerFlowRuleChannelAdapter = PassengerFlowRuleChannelAdapter(applicationContext)
        val lvPassengerFlowChannels = findViewById<ListView>(R.id.lv_passenger_flow_rule_channels)
        lvPassengerFlowChannels.adapter = passengerFlowRuleChannelAdapter
        val tvName = findViewById<TextView>(R.id.tv_passenger_flow_rule_detail_name)
        tvName.text = passengerRuleInfo?.ruleName
        val ctTitle = findViewById<CommonTitle>(R.id.ct_passenger_flow_rule_detail_title)
        ctTitle.setTextValue(passengerRuleInfo?.ruleName)
        // The null check keeps addData from ever getting null; the !! holds because nothing else
        // writes the field between the check and the call.
        if (passengerRuleInfo?.channelRules != null) {
            passengerFlowRuleChannelAdapter.addData(passengerRuleInfo!!.channelRules)
        }

        val tvRemarks = findViewById<TextView>(R.id.tv_passenger_flow_rule_detail_remarks_value)
        tvRemarks.text = passengerRuleInfo?.remark
    }

    override fun initListener() {
        val ctTitle = findViewById<CommonTitle>(R.id.ct_passenger_flow_rule_detail_title)
        ctTitle.setOnTitleClickListener(object : CommonTitle.OnTitleClickListener {
            override fun onCommonTitleClick(code: Int) {
                // Only code 0 is handled, and it runs the back action; any other code is ignored.
                when(code) {
                    0->{
                        onBackPressed()
                    }
                }
            }
        })
    }

}
