/*
 * Builds a ViewPager of four PassengerFlowDataFragment pages, keyed 0 to 3 in fragmentMap and
 * shown under a TabLayout. A broadcast carries either a channel list or a rule, and
 * onMessageCallback passes it to the current page's updateData. On a page change, the manager
 * singleton records the page and, once it holds a saved query, replays the stored rule id or
 * channel codes to that page. The pager is set in initView, which initListener and initData rely
 * on.
 */
package com.talberel.passengerflowcomponent.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import app.event.ExtraStore
import com.android.business.entity.passenger.PassengerRuleInfo
import com.google.android.material.tabs.TabLayout
import com.talberel.passengerflowcomponent.R
import com.talberel.passengerflowcomponent.adapter.PassengerFlowPagerAdapter
import com.talberel.passengerflowcomponent.common.PassengerFlowManager
import com.talberel.uicommonlib.base.BaseFragment

/**
 * The chart pages of one query mode (KEY_FRAME_FRAGMENT_MODE 0: channels picked on the org tree,
 * 1: a rule from the rule picker), one page per period: day, week, month and year. A query goes
 * to the page shown; a page shown later repeats the last query.
 */
class PassengerFlowFrameFragment : BaseFragment() {
    private var mode = 0
    private val fragmentMap = HashMap<Int, PassengerFlowDataFragment>()
    private lateinit var pager: ViewPager

    override fun initView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(R.layout.fragment_passenger_flow_frame, container, false)
        pager = view.findViewById(R.id.vp_passenger_flow)
        return view
    }

    override fun initListener() {
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                PassengerFlowManager.getInstance().run {
                    // The page position is stored as the period type of the saved query.
                    savedDataType = position
                    // hasSavedState only reads the manager's dataChanged flag, so a newly selected
                    // page gets no data until that flag is set true.
                    if (hasSavedState()) {
                        if (getCurrentDataMode() == 1) {
                            fragmentMap[position]?.updateData(getCurrentRuleId())
                        } else {
                            fragmentMap[position]?.updateData(getCurrentChannelCodes())
                        }
                    }
                }
            }
        })
    }

    override fun initData() {
        // A missing bundle or key gives mode 0, the channel mode.
        mode = arguments?.getInt("KEY_FRAME_FRAGMENT_MODE", 0) ?: 0
        for (type in 0..3) {
            fragmentMap[type] = PassengerFlowDataFragment.newInstance(type)
        }
        // With four pages, a limit of 3 keeps every page alive alongside the current one.
        pager.offscreenPageLimit = 3
        pager.adapter = PassengerFlowPagerAdapter(
            childFragmentManager, resources.getStringArray(R.array.passenger_flow_tabs).toList(), fragmentMap
        )
        requireView().findViewById<TabLayout>(R.id.tl_passenger_flow).setupWithViewPager(pager)
    }

    override fun isUseBrocast() = true

    override fun onMessageCallback(eventStore: ExtraStore) {
        // Only the page on screen gets the message; with no page at that index, the message is
        // dropped.
        val page = fragmentMap[pager.currentItem] ?: return
        if (mode == 0) {
            // the channels picked on the org tree of type PASSENGER_FLOW
            @Suppress("UNCHECKED_CAST")
            (eventStore.get("PASSENGER_FLOW") as? List<String>)?.let { page.updateData(it) }
        } else {
            (eventStore.get("PassengerFlowConst_RULE_TYPE") as? PassengerRuleInfo)?.let { page.updateData(it.ruleId) }
        }
    }
}
