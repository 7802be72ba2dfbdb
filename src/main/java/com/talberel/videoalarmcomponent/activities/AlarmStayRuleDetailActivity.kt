/*
 * Shows the details of a passenger stay alarm rule that arrives in the intent under the key
 * "PassengerRuleInfo". The rule name is shown at once from that object. The full rule is then
 * queried by its id, and the callback replaces ruleInfo, fills the channel list and shows the
 * threshold. A click on the title closes the screen.
 */
package com.talberel.videoalarmcomponent.activities

import android.os.Message
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.alarm.adapter.ChannelRuleAdapter
import com.android.business.common.BaseHandler
import com.android.business.entity.passenger.PassengerRuleInfo
import com.android.business.message.MessageModuleProxy
import com.velvara.ui.title.CommonTitle
import com.talberel.uicommonlib.base.BaseActivity
import com.mm.dss.alarmmsg.R

/**
 * 滞站报警规则的详情
 */
class AlarmStayRuleDetailActivity : BaseActivity() {
    private lateinit var ruleInfo: PassengerRuleInfo

    override fun initData() {
        // The cast is to a non-null type, so it throws if the extra is absent or of another type.
        ruleInfo = intent.getSerializableExtra("PassengerRuleInfo") as PassengerRuleInfo
        findViewById<TextView>(R.id.tx_rule_name).text=ruleInfo.ruleName
        findViewById<CommonTitle>(R.id.title_stay_rule_detail).setTitle(ruleInfo.ruleName)
        // The layout manager is set before any data exists, so the list can render as soon as the
        // query callback attaches an adapter.
        val manager = LinearLayoutManager(this@AlarmStayRuleDetailActivity, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.recycler_rule_channels).layoutManager = manager
        MessageModuleProxy.instance().queryAlarmRuleDetailById(ruleInfo.ruleId, object : BaseHandler() {
            override fun handleBusiness(message: Message?) {
                // what == 1: the rule detail was loaded successfully
                if (message != null && message.what == 1){
                    // The queried object replaces the one from the intent, so the channel rules
                    // and threshold come from the loaded detail.
                    ruleInfo = message.obj as PassengerRuleInfo
                    val adapter = ChannelRuleAdapter(this@AlarmStayRuleDetailActivity, ruleInfo.channelRules)
                    findViewById<RecyclerView>(R.id.recycler_rule_channels).adapter = adapter
                    // The label is the localized prefix with the number appended directly, so a
                    // threshold of 20 shows as the prefix followed by 20.
                    findViewById<TextView>(R.id.tx_rule_threshold).text=getString(R.string.stay_number_alarm_threshold) + ruleInfo.ruleThreshold
                }
            }
        })
    }

    override fun initView() {
    }

    override fun initListener() {
        findViewById<CommonTitle>(R.id.title_stay_rule_detail).setOnTitleClickListener(object :CommonTitle.OnTitleClickListener{
            override fun onCommonTitleClick(id: Int) {
                // Any title click closes the screen, whatever id is passed.
                finish()
            }
        })
    }

    override fun setContentView() {
        setContentView(R.layout.activity_alarm_stay_rule_detail)
    }
}
