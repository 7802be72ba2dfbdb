/*
 * Shows the list of passenger-flow rules, from which the user can open a rule's details or pick
 * one and return it to the caller. On start it reads any preselected rule from the launching
 * intent, sets up the adapter, shows a cancelable dialog and loads the list. Pull-to-refresh and
 * the three rule broadcasts load the list again. Each load runs the manager call on
 * Dispatchers.Default, applies the result on Main, and runs under one SupervisorJob that onDestroy
 * cancels. The confirm button is enabled only while a rule is selected.
 */
package com.talberel.passengerflowcomponent.activity

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.business.entity.passenger.PassengerRuleInfo
import com.velvara.basic.anim.refresh.LoadRefreshLayout
import com.velvara.ui.title.CommonTitle
import com.talberel.dss.passengerflowmodule.PassengerFlowManager
import com.talberel.passengerflowcomponent.R
import com.talberel.passengerflowcomponent.adapter.PassengerFlowRuleAdapter
import com.talberel.uicommonlib.base.BaseActivity
import kotlinx.android.synthetic.main.activity_passenger_flow_rule.*
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 *<pre>
 *    desc: 人流量规则配置
 *</pre>
 */
class PassengerFlowRuleActivity : BaseActivity(), LoadRefreshLayout.LoadRefreshLayoutListener, CoroutineScope {
    companion object {
        /**
         * Result code sent with the chosen rule; it is not Activity.RESULT_OK (-1), so a caller
         * that tests for RESULT_OK will not see this result.
         */
        private const val RESULT_RULE_ACTIVITY = 32
    }

    /**
     * Parent of every load started from this scope; being a SupervisorJob, one failed load does
     * not cancel it, so later refreshes can still launch.
     */
    private val ruleLoadJob = SupervisorJob()

    /**
     * Coroutines launched here start on the main thread as children of ruleLoadJob.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + ruleLoadJob

    private lateinit var passengerFlowRuleAdapter: PassengerFlowRuleAdapter
    /**
     * Rule the user has chosen; null keeps the confirm button grey (C3) and disabled.
     */
    private var mSelectPassengerRuleInfo: PassengerRuleInfo? = null
    /**
     * onReceive checks the same three action strings, so adding an action here also means adding
     * it there.
     */
    override fun createBroadCast(): IntentFilter {
        val intentFilter = IntentFilter()
        intentFilter.addAction("PASSENGER_FLOW_ADD_PEOPLE_FLOW_RULE")
        intentFilter.addAction("PASSENGER_FLOW_DELETE_PEOPLE_FLOW_RULE")
        intentFilter.addAction("PASSENGER_FLOW_UPDATE_PEOPLE_FLOW_RULE")
        return intentFilter
    }

    override fun initData() {
        // The cast is to a nullable type, so a missing extra gives null, but an extra of another
        // type throws ClassCastException.
        mSelectPassengerRuleInfo = intent.getSerializableExtra("KEY_RULE_ACTIVITY_DATA") as PassengerRuleInfo?
        if (mSelectPassengerRuleInfo == null) {
            tv_rly_passenger_flow_rule_sure.setTextColor(ContextCompat.getColor(application, R.color.C3))
            tv_rly_passenger_flow_rule_sure.isEnabled = false
        } else {
            tv_rly_passenger_flow_rule_sure.setTextColor(ContextCompat.getColor(application, R.color.C1))
            tv_rly_passenger_flow_rule_sure.isEnabled = true
        }


        passengerFlowRuleAdapter = PassengerFlowRuleAdapter(applicationContext)
        mSelectPassengerRuleInfo?.let { passengerFlowRuleAdapter.setCurrentRuleInfo(it) }
        rv_passenger_flow_rule.layoutManager = LinearLayoutManager(applicationContext)
        rv_passenger_flow_rule.adapter = passengerFlowRuleAdapter
        // This dialog is dismissed by updateRuleList after a successful load, or by
        // LoadErrorHandler if the load fails.
        baseUiProxy.showCancelableRequestDialog(true)
        updateRuleList(true, true)
    }

    override fun initListener() {
        ct_passenger_flow_rule_title.setOnTitleClickListener(object : CommonTitle.OnTitleClickListener {
            override fun onCommonTitleClick(viewId: Int) {
                // Only title view id 0 acts as back; other ids are ignored.
                if (viewId == 0) {
                    onBackPressed()
                }
            }
        })
        tv_rly_passenger_flow_rule_sure.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Replaces the activity's own intent with a new one that carries only the
                // selection.
                intent = Intent()
                intent.putExtra("KEY_RULE_ACTIVITY_DATA", mSelectPassengerRuleInfo)
                setResult(RESULT_RULE_ACTIVITY, intent)
                finish()
            }
        })
        srl_passenger_flow_rule.setRefreshLayoutListener(this)
        passengerFlowRuleAdapter.setOnItemClickListener(object : PassengerFlowRuleAdapter.OnItemClickListener {
            override fun onItemClick(passengerRuleInfo: PassengerRuleInfo?) {
                // Opening the detail screen leaves mSelectPassengerRuleInfo unchanged.
                val intent = Intent(this@PassengerFlowRuleActivity, PassengerFlowRuleDetailActivity::class.java)
                intent.putExtra("KEY_RULE_DETAIL_ACTIVITY_DATA", passengerRuleInfo)
                startActivity(intent)
            }

            override fun onRuleSelected(info: PassengerRuleInfo?) {
                mSelectPassengerRuleInfo = info
                if (mSelectPassengerRuleInfo == null) {
                    tv_rly_passenger_flow_rule_sure.setTextColor(ContextCompat.getColor(application, R.color.C3))
                    tv_rly_passenger_flow_rule_sure.isEnabled = false
                } else {
                    tv_rly_passenger_flow_rule_sure.setTextColor(ContextCompat.getColor(application, R.color.C1))
                    tv_rly_passenger_flow_rule_sure.isEnabled = true
                }
            }
        })
    }

    override fun initView() {
        srl_passenger_flow_rule.setLoadMoreEnable(false)

    }

    override fun onDestroy() {
        super.onDestroy()
        // The Job lookup always finds ruleLoadJob, so every destroy cancels pending loads and
        // their main-thread adapter updates are skipped.
        if (coroutineContext[Job] != null) {
            cancel()
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if ("PASSENGER_FLOW_ADD_PEOPLE_FLOW_RULE" == intent?.action
                || "PASSENGER_FLOW_DELETE_PEOPLE_FLOW_RULE" == intent?.action
                || "PASSENGER_FLOW_UPDATE_PEOPLE_FLOW_RULE" == intent?.action) {
            // Broadcast reloads pass isRefresh false, so the refresh indicator is left alone and
            // getRuleList2 receives false, but the old items are still cleared.
            updateRuleList(false, true)
        }
    }

    /**
     * Left empty because initView turns load-more off.
     */
    override fun onLoadMore() {
    }

    override fun onRefresh() {
        updateRuleList(true, true)
    }

    override fun setContentView() {
        setContentView(R.layout.activity_passenger_flow_rule)
    }

    /**
     * isRefresh is passed to getRuleList2 and decides whether the refresh layout is finished;
     * clearOldData decides whether the adapter is emptied before the new items are added. Each
     * caller shown here passes true for clearOldData. The list comes from one call with fixed
     * arguments, with no paging.
     */
    private fun updateRuleList(isRefresh: Boolean, clearOldData: Boolean) {
        launch(LoadErrorHandler(this, isRefresh)) {
            // The manager call runs off the main thread; the adapter is changed back on Main
            // because it backs the RecyclerView.
            withContext(Dispatchers.Default) {
                val passengerRuleInfoList = PassengerFlowManager.getInstance().getRuleList2(0, 999, isRefresh, "")
                withContext(Dispatchers.Main) {
                    if (clearOldData) {
                        passengerFlowRuleAdapter.clearData()
                    }
                    passengerFlowRuleAdapter.addData(passengerRuleInfoList)
                }
            }
            // Back on Main after the fetch; if the fetch throws, this is skipped and
            // LoadErrorHandler does the same cleanup.
            baseUiProxy.dismissDialog()
            if (isRefresh) {
                srl_passenger_flow_rule.finishRefresh()
            }
        }
    }

    /**
     * Handler added to each launch: it prints the stack trace and repeats the success path's
     * cleanup, so the dialog and refresh spinner do not stay up after a failed load. Under the
     * SupervisorJob scope, this handler on the launched coroutine is the one that gets called.
     */
    private class LoadErrorHandler(private val activity: PassengerFlowRuleActivity, private val isRefresh: Boolean) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
            activity.baseUiProxy.dismissDialog()
            if (isRefresh) {
                activity.srl_passenger_flow_rule.finishRefresh()
            }
        }

    }
}
