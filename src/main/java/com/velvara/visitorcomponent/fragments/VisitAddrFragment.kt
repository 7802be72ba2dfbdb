/*
 * Shows a title, a search box and an organization-tree fragment for choosing a visit address. The
 * tree fragment is created once per instance and placed into the layout's container when the view
 * is built. Clicking the title reports page 1 through orgTreeInterface. A search click hides the
 * title block and switches to page 1 with the tree fragment; cancelSearch shows the title block
 * again.
 */
package com.velvara.visitorcomponent.fragments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.velvara.ui.title.CommonTitle
import com.velvara.ui.widget.CommonSearchView
import com.velvara.visitorcomponent.R
import com.velvara.visitorcomponent.interfaces.OrgTreeInterface
import com.velvara.visitorcomponent.ability.VisitorComponentAbilityIndex
import com.talberel.uicommonlib.base.BaseFragment

class VisitAddrFragment : BaseFragment() {
    /**
     * This must be assigned before the title is clicked; otherwise reading the lateinit property
     * throws.
     */
    lateinit var orgTreeInterface: OrgTreeInterface

    /**
     * The tree fragment is built when this fragment is constructed, so each view creation reuses
     * the same instance.
     */
    val addrFragment = VisitorComponentAbilityIndex.getOrganizTreeFrameFragmentForVisitor(
        "VIDEOTALK", false, true, null
    )


    override fun initView(
        inflater: LayoutInflater?, container: ViewGroup?
    ): View {
        val view = inflater!!.inflate(R.layout.visitor_fragment_addr, container, false)
        // The tree fragment is placed through the host activity's fragment manager, and the host
        // activity must be non-null here.
        activity!!.supportFragmentManager.beginTransaction()
            .replace(R.id.fl_visit_addr, addrFragment).commit()
        return view
    }

    companion object {
        /**
         * 创建当前的Fragment
         */
        fun newInstance(): VisitAddrFragment {
            return VisitAddrFragment()
        }
    }

    override fun initData() {

    }

    override fun initListener() {
        requireView().findViewById<CommonTitle>(R.id.title_visit_addr)
            .setOnTitleClickListener(object : CommonTitle.OnTitleClickListener {
                override fun onCommonTitleClick(type: Int) {
                    orgTreeInterface.onPageSelected(1)
                }

            })

        requireView().findViewById<CommonSearchView>(R.id.tx_visitor_search)
            .setSearchClickListener(object : CommonSearchView.OnSearchClickListener {
                override fun onSearchClick() {
                    // The title block stays hidden until cancelSearch is called.
                    requireView().findViewById<RelativeLayout>(R.id.rl_title_hole_addr).visibility = View.GONE
                    VisitorComponentAbilityIndex.switchPageWithFragment(addrFragment, 1)
                }
            })
    }

    fun cancelSearch() {
        // This requires the view to exist; requireView throws if it is called before the view is
        // created or after it is destroyed.
        requireView().findViewById<RelativeLayout>(R.id.rl_title_hole_addr).visibility = View.VISIBLE
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
