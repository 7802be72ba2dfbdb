/*
 * Shows a paged list of visitor records for a time window around now, with pull-to-refresh and
 * load-more on a LoadRefreshLayout. Each load builds a VisitorQueryInfo from currentPage and the
 * window and queries through VisitorModuleProxy asynchronously. The reply fills the adapter from
 * VisitorManager's visitorInfos. initData and initListener reach views through requireView(), so
 * they need the fragment's view to exist.
 */
package com.android.dahua.visitorcomponent.fragments

import android.annotation.SuppressLint
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.business.common.BaseHandler
import com.android.business.entity.VisitorInfo
import com.android.business.entity.VisitorQueryInfo
import com.android.business.visitor.VisitorManager
import com.android.business.visitor.VisitorModuleProxy
import com.android.dahua.visitorcomponent.activities.VisitorPassInfoActivity
import app.visitor.adapter.VisitorRecordAdapter as VisitorRecordItemAdapter
import com.velvara.basic.anim.refresh.LoadRefreshLayout
import com.velvara.visitorcomponent.R
import com.talberel.uicommonlib.base.BaseFragment
import widget.adapter.BaseRecyclerAdapter

class VisitorRecordsFragment : BaseFragment(), LoadRefreshLayout.LoadRefreshLayoutListener {
    /**
     * Built on first use with the host activity, so it must not be touched before the fragment is
     * attached.
     */
    private val mVisitorRecordItemAdapter: VisitorRecordItemAdapter by lazy {
        VisitorRecordItemAdapter(activity!!)
    }
    /**
     * Epoch seconds as strings, set in initData and sent unchanged with every page query.
     */
    private var startTime = ""
    private var endTime = ""
    /**
     * Last page requested, counting from 1; load-more moves it forward before the query is sent.
     */
    var currentPage = 1

    // Queries one page of visitor records; a refresh starts again at page 1.
    @SuppressLint("HandlerLeak")
    fun upDateData(isRefresh: Boolean) {
        val info = VisitorQueryInfo()
        info.setPage(currentPage.toString())
        // Load-more advances currentPage before the query is sent. The counter steps back if that
        // query fails.
        if (!isRefresh) {
            currentPage++
            info.setPage(currentPage.toString())
        } else {
            currentPage = 1
            info.setPage(currentPage.toString())
        }
        info.setStartTime(startTime)
        info.setEndTime(endTime)
        VisitorModuleProxy.getInstance()
            .asyncQueryVisitorRecords(isRefresh, info, object : BaseHandler() {
                override fun handleBusiness(msg: Message) {
                    // msg.what == 1 is taken as success, and any other value counts as failure.
                    if (!isRefresh && msg.what != 1) {
                        currentPage--
                    }
                    // The reply can arrive after the host activity is gone or finishing, or after
                    // the fragment's view is destroyed. In that case no views are touched.
                    if (this@VisitorRecordsFragment.activity == null || activity!!.isFinishing ||
                        this@VisitorRecordsFragment.view == null) {
                        return
                    }
                    // Both indicators are stopped whatever kind of load this was, since the
                    // handler does not track which one is showing.
                    requireView().findViewById<LoadRefreshLayout>(R.id.load_refresh_layout).finishRefresh()
                    requireView().findViewById<LoadRefreshLayout>(R.id.load_refresh_layout).finishLoadMore()
                    if (msg.what == 1) {
                        // The adapter gets VisitorManager's whole visitorInfos list, not data
                        // carried in the message. After a failure the adapter keeps its previous
                        // list.
                        mVisitorRecordItemAdapter.setData(VisitorManager.getInstance().visitorInfos)
                    }
                    // The empty label follows that same list, so after a failed load it reflects
                    // whatever data the manager still holds.
                    requireView().findViewById<TextView>(R.id.tv_empty).visibility =
                        if (VisitorManager.getInstance().visitorInfos.isEmpty()) {
                            View.VISIBLE
                        } else {
                            View.INVISIBLE
                        }
                }
            })
    }

    companion object {
        fun newInstance(): VisitorRecordsFragment {
            return VisitorRecordsFragment()
        }
    }

    private fun initRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.rly_visitor_records)
            .setAdapter(mVisitorRecordItemAdapter)
        requireView().findViewById<RecyclerView>(R.id.rly_visitor_records)
            .setLayoutManager(LinearLayoutManager(activity))
        requireView().findViewById<RecyclerView>(R.id.rly_visitor_records)
            .setItemAnimator(DefaultItemAnimator())
        mVisitorRecordItemAdapter.setOnItemClickListener(object :
            BaseRecyclerAdapter.OnItemClickListener<VisitorInfo> {
            override fun onItemClick(item: VisitorInfo?) {
                // Tapping a record opens its pass details for the tapped VisitorInfo.
                VisitorPassInfoActivity.Launcher.start(activity!!, false, null, item)
            }
        })
    }

    override fun initData() {
        // The window runs from 5 days ago (now minus 432000 s) to 2 days ahead (now plus 172800
        // s).
        startTime = (System.currentTimeMillis() / 1000 - 5 * 24 * 3600).toString()
        endTime = (System.currentTimeMillis() / 1000 + 2 * 24 * 3600).toString()
        // Shows the refresh indicator, then queries page 1 directly.
        requireView().findViewById<LoadRefreshLayout>(R.id.load_refresh_layout).autoRefresh()
        upDateData(true)
    }

    override fun initListener() {
        initRecyclerView()
        requireView().findViewById<LoadRefreshLayout>(R.id.load_refresh_layout)
            .setRefreshLayoutListener(this)
    }

    override fun onRefresh() {
        upDateData(true)
    }

    override fun onLoadMore() {
        //底部更多
        upDateData(false)
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?): View {
        // The layout is inflated without attaching it, so that the caller can add it to container.
        return inflater.inflate(R.layout.visitor_fragment_records, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
