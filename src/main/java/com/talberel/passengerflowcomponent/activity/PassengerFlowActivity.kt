/*
 * Shows a passenger-flow screen with one of two frame fragments in fly_container and an
 * organization-tree fragment that toggles in fly_expand. The two frame fragments come from one
 * factory, set by KEY_FRAME_FRAGMENT_MODE 0 (by channel) or 1 (by rule). initData builds all the
 * fragments and adds the channel one at once. It swaps to the rule fragment and sets mode to 1
 * when the manager reports rule type 1. Title icon 1 then toggles the tree in mode 0, or opens
 * PassengerFlowRuleActivity for a result in mode 1. A result with code 32 is broadcast through
 * sendMessage.
 */
package com.talberel.passengerflowcomponent.activity

import android.content.Intent
import android.os.Bundle
import android.os.PersistableBundle
import androidx.fragment.app.Fragment
import app.event.ExtraStore
import com.android.business.entity.passenger.PassengerRuleInfo
import com.velvara.logmodule.FileLogger
import com.velvara.ui.title.CommonTitle
import com.talberel.dssdecouplelibrary.OrganizTreeCompleteInterface
import com.talberel.passengerflowcomponent.R
import com.talberel.passengerflowcomponent.ability.PassengerFlowComponentAbilityIndex
import com.talberel.passengerflowcomponent.manager.PassengerFlowComponentManager
import com.talberel.passengerflowcomponent.common.PassengerFlowManager
import com.talberel.uicommonlib.base.BaseActivity
import com.talberel.uicommonlib.base.BaseFragment
import kotlinx.android.synthetic.main.activity_passenger_flow.*

class PassengerFlowActivity: BaseActivity() {

    // Holds the rule returned by the rule activity. It stays null until a result arrives, and it
    // is passed back into that activity on each launch.
    private var mPassengerRuleInfo: PassengerRuleInfo? = null
    // 0: query by channel, 1: query by rule
    private var mode = 0
    // Created inside a try block in initData, so it can stay uninitialized if creation throws;
    // initListener and onBackPressed check isInitialized first.
    private lateinit var orgFragment: BaseFragment

    private lateinit var channelFlowFragment: BaseFragment
    private lateinit var ruleFlowFragment: BaseFragment

    override fun setContentView() {
        setContentView(R.layout.activity_passenger_flow)
    }

    override fun initData() {
        try{
            // When the tree reports completion, switchExpandFragment toggles it, which places it
            // into fly_expand if it is not yet added.
            orgFragment = PassengerFlowComponentAbilityIndex.getOrganizTreeFrameFragmentNew(
                "PASSENGER_FLOW",
                "VIDEOANALYSE",
                object : OrganizTreeCompleteInterface {
                    override fun onComplete() {
                        switchExpandFragment(orgFragment)
                    }
        })
        } catch (e: Exception) { e.printStackTrace() }

        val channelCover = Bundle()
        channelCover.putInt("KEY_FRAME_FRAGMENT_MODE", 0)

        val ruleCover = Bundle()
        ruleCover.putInt("KEY_FRAME_FRAGMENT_MODE", 1)

        // Both fragments differ only by the mode value in their bundle, 0 for channel and 1 for
        // rule, matching the mode field.
        channelFlowFragment = PassengerFlowComponentManager.getInstance().createFrameFragment(channelCover)
        ruleFlowFragment = PassengerFlowComponentManager.getInstance().createFrameFragment(ruleCover)
        FileLogger.debug("46085", "channelFlowFragment$channelFlowFragment")
        FileLogger.debug("46085", "ruleFlowFragment$ruleFlowFragment")

        // commitNow adds the channel fragment synchronously, so it is already in fly_container
        // before the rule fragment may replace it below.
        supportFragmentManager
            .beginTransaction()
            .setCustomAnimations(R.anim.anim_right_in, R.anim.anim_left_out)
            .add(R.id.fly_container, channelFlowFragment, channelFlowFragment.toString())
            .commitNow()

        // Rule mode is chosen only when rules are enabled and the rule type is 1; any other type
        // keeps channel mode.
        if (PassengerFlowManager.getInstance().isRuleEnabled() &&
            PassengerFlowManager.getInstance().getRuleType() == 1) {
            ct_passenger_flow_title.setTitle(getString(R.string.passenger_flow_query_by_rule))
            mode = 1
            switchContainerFragment(ruleFlowFragment)
        }

    }

    override fun initListener() {
        ct_passenger_flow_title.setOnTitleClickListener(object : CommonTitle.OnTitleClickListener {
            override fun onCommonTitleClick(iconId: Int) {
                when (iconId) {
                    0 -> onBackPressed()
                    // executePendingTransactions runs the toggle at once, so the tree fragment is
                    // attached before its title text is set.
                    1 -> if (mode == 0) {
                        if (!::orgFragment.isInitialized) return
                        switchExpandFragment(orgFragment)
                        supportFragmentManager.executePendingTransactions()
                        PassengerFlowComponentAbilityIndex.setTitleTextWithFragment(
                            orgFragment,
                            getString(R.string.passenger_flow_select_by_channel)
                        )
                    } else {
                        // Request code 16 must match the check in onActivityResult.
                        val intent = Intent(this@PassengerFlowActivity, PassengerFlowRuleActivity::class.java)
                        intent.putExtra("KEY_RULE_ACTIVITY_DATA", mPassengerRuleInfo)
                        startActivityForResult(intent, 16)
                    }
                }
            }
        }
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 16 with result 32 is handled. If the extra is missing, the stored rule
        // becomes null and no message is sent.
        if (requestCode == 16 &&
            resultCode == 32) {
            //返回结果,刷新视图
            mPassengerRuleInfo = data?.getSerializableExtra("KEY_RULE_ACTIVITY_DATA") as PassengerRuleInfo?
            if (mPassengerRuleInfo != null) {
                val messageInfo = ExtraStore()
                messageInfo.put("PassengerFlowConst_RULE_TYPE", mPassengerRuleInfo)
                sendMessage(messageInfo)
            }
        }
    }

    override fun initView() {
        ct_passenger_flow_title.setTitle(getString(R.string.passenger_flow_query_by_channel))
    }

    override fun onBackPressed() {
        // Back first hides the tree when it is added and visible; otherwise it falls through to
        // default handling.
        if (::orgFragment.isInitialized && orgFragment.isAdded && !orgFragment.isHidden) {
            switchExpandFragment(orgFragment)
        } else {
            super.onBackPressed()
        }
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        FileLogger.debug("46085", "onSaveInstanceState")
    }

    private fun switchContainerFragment(targetFragment: BaseFragment) {
        FileLogger.debug("46085", "switchContainerFragment ${targetFragment.toString()}")
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.anim_right_in, R.anim.anim_left_out)
            .replace(R.id.fly_container, targetFragment, targetFragment.toString())
            .commit()
    }

    // Toggles in three ways: if not added, the fragment is replaced into fly_expand; if added and
    // visible, it is hidden; if added and hidden, it is shown. Repeated calls therefore place,
    // hide, then show.
    private fun switchExpandFragment(targetFragment: Fragment) {
        supportFragmentManager.beginTransaction().apply {
            setCustomAnimations(R.anim.anim_right_in, R.anim.anim_left_out)
            if (!targetFragment.isAdded)  this.replace(R.id.fly_expand, targetFragment)
            else if (!targetFragment.isHidden) this.hide(targetFragment) else this.show(targetFragment)
        }.commit()
    }
}
