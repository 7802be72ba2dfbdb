/*
 * Backs a view pager with a caller-supplied map of passenger flow data fragments keyed by page
 * position, and takes each tab title from a parallel list of strings.
 */
package com.talberel.passengerflowcomponent.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.talberel.passengerflowcomponent.fragment.PassengerFlowDataFragment

class PassengerFlowPagerAdapter(
    fragmentManager: FragmentManager,
    private val tabList: List<String>,
    private val fragmentMap: HashMap<Int, PassengerFlowDataFragment>
) : FragmentStatePagerAdapter(
    fragmentManager
) {
    @Override
    override fun getCount(): Int {
        // The page count comes from the map, not from tabList, so tabList needs at least this many
        // entries or getPageTitle throws an index error.
        return fragmentMap.size
    }

    @Override
    override fun getItem(position: Int): Fragment {
        // Keys must run from 0 to size-1 with no gaps, because a missing key makes !! throw a
        // NullPointerException.
        return fragmentMap.get(position)!!
    }

    @Override
    override fun getPageTitle(position: Int): CharSequence? {
        return tabList.get(position)
    }
}
