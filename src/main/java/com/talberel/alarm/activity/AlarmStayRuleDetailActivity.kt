/*
 * Shows one passenger stay rule. The name and title come from a PassengerRuleInfo passed in the
 * launching intent under "PassengerRuleInfo". It then asks MessageModuleProxy for the rule's full
 * detail by its id. When the reply has what == 1, the returned rule replaces the intent copy,
 * fills a vertical RecyclerView with its channel rules and shows the threshold. Clicking the title
 * finishes the activity.
 */
package com.talberel.alarm.activity

import android.os.Message
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.business.common.BaseHandler
import com.android.business.entity.passenger.PassengerRuleInfo
import com.android.business.message.MessageModuleProxy
import com.velvara.ui.title.CommonTitle
import com.talberel.alarm.R
import app.alarm.adapter.ChannelRuleAdapter
import com.talberel.uicommonlib.base.BaseActivity

class AlarmStayRuleDetailActivity : BaseActivity() {

    private lateinit var ruleInfo: PassengerRuleInfo
    override fun initView() {

    }

    override fun initData() {
        // The cast throws if the extra is missing or is another type. ruleInfo is lateinit, so it
        // must be set here before the callback or the name views read it.
        ruleInfo = intent.getSerializableExtra("PassengerRuleInfo") as PassengerRuleInfo
        val nameView: TextView = findViewById(R.id.tx_rule_name)
        nameView.text = ruleInfo.ruleName
        val titleView: CommonTitle = findViewById(R.id.title_stay_rule_detail)
        titleView.setTitle(ruleInfo.ruleName)
        // The layout manager is attached now, so the list can draw as soon as the callback sets
        // the adapter.
        val manager = LinearLayoutManager(
            this,
            RecyclerView.VERTICAL,
            false
        )
        val recyclerView: RecyclerView = findViewById(R.id.recycler_rule_channels)
        recyclerView.layoutManager = manager
        val messageModuleProxy = MessageModuleProxy.instance()
        messageModuleProxy.queryAlarmRuleDetailById(ruleInfo.ruleId, object : BaseHandler(){

            override fun handleBusiness(message: Message?) {
                message?.run {
                    // Only what == 1 is handled. Any other reply leaves the name and title from
                    // the intent, with no channel list and no threshold text.
                    if (what == 1){
                        ruleInfo = this.obj as PassengerRuleInfo
                        val channelAdapter = ChannelRuleAdapter(this@AlarmStayRuleDetailActivity, ruleInfo.channelRules)
                        val recyclerView: RecyclerView = findViewById(R.id.recycler_rule_channels)
                        recyclerView.adapter = channelAdapter

                        val thresholdView: TextView = findViewById(R.id.tx_rule_threshold)
                        // The threshold is appended straight after the label string, for example
                        // the label followed by 5.
                        thresholdView.text = getString(R.string.stay_number_alarm_threshold) + ruleInfo.ruleThreshold
                    }
                }

            }
        })

    }

    override fun initListener() {
        val titleView: CommonTitle = findViewById(R.id.title_stay_rule_detail)
        titleView.setOnTitleClickListener(object : CommonTitle.OnTitleClickListener{
            override fun onCommonTitleClick(flag: Int) {
                // Every flag the title reports closes the screen.
                finish()
            }

        })
    }

    override fun setContentView() {
        setContentView(R.layout.activity_alarm_stay_rule_detail)
    }
}
