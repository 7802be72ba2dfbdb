/*
 * Shows the passenger stay rules in a list, lets the user pick several of them, review the picks
 * in a bottom popup and confirm them. Confirming posts the picked rules on the event bus and then
 * goes back. Rules are loaded through MessageModuleProxy into one shared list. The selection lives
 * only in each rule's isSelect flag, which the main adapter and the popup adapter both read and
 * change. initData must run after the view is inflated and before any load result arrives, because
 * it creates mRuleAdapter, which the load callback uses. The three rule broadcasts reload the list
 * from the cache rather than the server.
 */
package com.talberel.videoalarmcomponent.fragments

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Message
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.business.common.BaseHandler
import com.android.business.entity.AlarmGroupType
import com.android.business.entity.passenger.PassengerRuleInfo
import com.android.business.message.MessageModuleProxy
import com.velvara.basic.anim.refresh.LoadRefreshLayout
import com.velvara.ui.title.CommonTitle
import app.event.EventBusProvider
import app.event.ExtraStore
import com.talberel.uicommonlib.base.BaseFragment
import com.talberel.uicommonlib.base.BasePopupWindow
import com.talberel.videoalarmcomponent.activities.AlarmStayRuleDetailActivity
import app.alarm.adapter.AlarmStayRuleAdapter
import com.talberel.videoalarmcomponent.common.BaseMultiFunctionAdapter
import com.mm.dss.alarmmsg.R

/**
 * Acts as the listener for row taps and long-presses, for its own button clicks and for
 * pull-to-refresh, so every user action arrives through one of these override methods.
 */
class AlarmStayRuleFragment : BaseFragment(), BaseMultiFunctionAdapter.OnRecyclerItemClickListener, BaseMultiFunctionAdapter.OnRecyclerItemLongClickListener, View.OnClickListener, LoadRefreshLayout.LoadRefreshLayoutListener {

    /**
     * Passed to AlarmStayRuleAdapter by reference, so it is only ever cleared and refilled, never
     * reassigned.
     */
    private val mStayRules: ArrayList<PassengerRuleInfo> = ArrayList()
    /**
     * A snapshot of the selected rules for the popup, rebuilt each time the popup opens. It holds
     * the same objects as mStayRules, so toggling a row here also changes the main list.
     */
    private val mSelectRules: MutableList<PassengerRuleInfo> = ArrayList()
    /**
     * Assigned in initData and used by the load callback and the popup rows.
     */
    private lateinit var mRuleAdapter: AlarmStayRuleAdapter
    /**
     * Built on the first multi-select click and reused after that, together with the popup views
     * below.
     */
    private var mSelectPopWindow: BasePopupWindow? = null
    private var txPopSelectCounts: TextView? = null
    private var txClearAll: TextView? = null
    private var recyclerSelectRules: RecyclerView? = null
    private var mSelectRuleAdapter: PopRuleSelectAdapter? = null


    /**
     * Recounted on every read by scanning all rules. For example, five rules with two flagged
     * gives 2.
     */
    private val selectedCounts: Int
        get() {
            var count = 0
            for (info in mStayRules) {
                if (info.isSelect) {
                    count++
                }
            }
            return count
        }

    /**
     * Does nothing when no rule is selected. Otherwise it collects the flagged rules in list order
     * and posts them under the AlarmGroupType.CUSTOM_ALARM key, with a string marker, before
     * leaving the screen.
     */
    private fun onSureSelectRules() {
        val counts = selectedCounts
        if (counts <= 0) {
            return
        }
        // A new list, so receivers of the event do not get the shared mStayRules.
        val selectRules: MutableList<PassengerRuleInfo> = java.util.ArrayList()
        for (info in mStayRules) {
            if (info.isSelect) {
                selectRules.add(info)
            }
        }
        val extraStore = ExtraStore()
        extraStore.put(AlarmGroupType.CUSTOM_ALARM, selectRules)
        extraStore.putString("CUSTOM_ALARM", AlarmGroupType.CUSTOM_ALARM)
        EventBusProvider.getInstance().post(extraStore)
        //退出选择规则界面
        activity?.onBackPressed()
    }

    /**
     * Defaults to a server query for the first load and for pull-to-refresh; the broadcast handler
     * passes false.
     */
    private fun refreshRules(fromServer: Boolean = true) {
        MessageModuleProxy.instance().queryAlarmPassengerRules(fromServer, object : BaseHandler() {
            override fun handleBusiness(msg: Message) {
                // The reply can arrive after the fragment is detached, and requireView would then
                // throw.
                if (!isAdded) {
                    return
                }
                // The spinner stops whatever the result is. The list is replaced only when
                // msg.what is 1, so any other result keeps the old rules on screen.
                requireView().findViewById<LoadRefreshLayout>(R.id.load_refresh_layout).finishRefresh()
                if (msg.what == 1) {
                    mStayRules.clear()
                    mStayRules.addAll(msg.obj as Collection<PassengerRuleInfo>)
                    mRuleAdapter.notifyDataSetChanged()
                }
            }
        })
    }

    /**
     * Only these three actions reach onReceive, which checks the same three names.
     */
    override fun createBroadCast(): IntentFilter {
        val filter = IntentFilter()
        filter.addAction("ALARM_ADD_STAR_NUMBER_RULE")
        filter.addAction("ALARM_DELETE_STAR_NUMBER_RULE")
        filter.addAction("ALARM_UPDATE_STAR_NUMBER_RULE")
        return filter
    }


    /**
     * Confirm starts disabled because nothing is selected yet. It is enabled later only by the
     * long-press and popup handlers.
     */
    override fun initData() {
        mRuleAdapter = AlarmStayRuleAdapter(context!!, false, mStayRules)
        // Listeners are registered against the recycler's id, and callbacks hand that id back;
        // this fragment ignores it.
        mRuleAdapter.setOnItemClickListener(requireView().findViewById<RecyclerView>(R.id.recycler_rules).id, this)
        mRuleAdapter.setOnItemLongClickListener(requireView().findViewById<RecyclerView>(R.id.recycler_rules).id, this)
        requireView().findViewById<RecyclerView>(R.id.recycler_rules).layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.recycler_rules).adapter = mRuleAdapter
        requireView().findViewById<TextView>(R.id.tx_sure).isEnabled = false
        refreshRules()
    }

    override fun initListener() {
        requireView().findViewById<CommonTitle>(R.id.title_stay_rule).setOnTitleClickListener { activity?.onBackPressed() }
        requireView().findViewById<LoadRefreshLayout>(R.id.load_refresh_layout).setRefreshLayoutListener(this)
        requireView().findViewById<TextView>(R.id.tx_sure).setOnClickListener(this)
        requireView().findViewById<FrameLayout>(R.id.layout_multi_select).setOnClickListener(this)
    }


    /**
     * Inflated with no parent, so the container is not used when the root view is built.
     */
    override fun initView(inflater: LayoutInflater, container: ViewGroup): View? {
        return inflater.inflate(R.layout.fragment_alarm_stay_rule, null, false)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * Routes clicks by view id: the multi-select area opens the popup, confirm sends the
     * selection, and the popup's clear-all resets everything.
     */
    override fun onClick(v: View?) {
        if (v != null && v.id == R.id.layout_multi_select) {
            val counts = selectedCounts
            // With nothing selected the popup is not shown at all.
            if (counts == 0) {
                return
            }
            if (mSelectPopWindow == null) {
                mSelectPopWindow = BasePopupWindow(context)
                mSelectPopWindow!!.width = ViewGroup.LayoutParams.MATCH_PARENT
                mSelectPopWindow!!.height = ViewGroup.LayoutParams.WRAP_CONTENT
                val popupLayout = LayoutInflater.from(context).inflate(R.layout.pop_alarm_rule_channels_layout, null)
                txPopSelectCounts = popupLayout.findViewById(R.id.tx_pop_select_counts)
                txClearAll = popupLayout.findViewById(R.id.tx_clear_all)
                recyclerSelectRules = popupLayout.findViewById(R.id.recycler_select_rules)
                txClearAll?.setOnClickListener(this)
                mSelectRuleAdapter = PopRuleSelectAdapter()
                recyclerSelectRules?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                recyclerSelectRules?.adapter = mSelectRuleAdapter
                mSelectPopWindow!!.contentView = popupLayout
                mSelectPopWindow!!.isOutsideTouchable = true
                // On older platform versions a PopupWindow needs a background drawable for outside
                // touches to dismiss it.
                mSelectPopWindow!!.setBackgroundDrawable(BitmapDrawable(null as Resources?, null as Bitmap?))
                mSelectPopWindow!!.isFocusable = true
                mSelectPopWindow!!.animationStyle = R.style.dialog_anim_translate
            }
            // The snapshot is rebuilt on each open, so rules unchecked inside the popup last time
            // drop out now.
            mSelectRules.clear()
            val rules: MutableList<PassengerRuleInfo> = java.util.ArrayList()
            for (info in mStayRules) {
                if (info.isSelect) {
                    rules.add(info)
                }
            }
            for (info in rules) {
                mSelectRules.add(info)
            }
            mSelectRuleAdapter?.notifyDataSetChanged()
            val location = IntArray(2)
            // Measured at full screen width with unbounded height, so measuredHeight is known
            // before the popup is shown.
            mSelectPopWindow!!.contentView!!.measure(View.MeasureSpec.makeMeasureSpec(resources.displayMetrics.widthPixels, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            if (requireView().findViewById<FrameLayout>(R.id.layout_sure) != null) {
                requireView().findViewById<FrameLayout>(R.id.layout_sure).getLocationOnScreen(location)
            }
            if (txPopSelectCounts != null) {
                txPopSelectCounts!!.text = String.format(getString(R.string.stay_number_alarm_rule_select_counts), selectedCounts)
            }
            if (mSelectPopWindow != null) {
                // The y offset is the confirm bar's top minus the popup height, so the popup sits
                // just above the bar. For example, a bar at y=1800 and a 600-pixel popup put the
                // popup at y=1200.
                mSelectPopWindow!!.showAtLocation(requireView().findViewById<FrameLayout>(R.id.layout_sure), Gravity.TOP, 0, location[1] - mSelectPopWindow!!.contentView!!.measuredHeight)
            }
        } else if (v != null && v.id == R.id.tx_sure) {
            onSureSelectRules()
        } else if (v != null && v.id == R.id.tx_clear_all) {
            // Clears every flag, hides the count badge, disables confirm, refreshes both lists and
            // closes the popup.
            for (info in mStayRules) {
                info.isSelect = false
            }
            requireView().findViewById<TextView>(R.id.tx_select_count).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tx_sure).isEnabled = false
            mRuleAdapter.notifyDataSetChanged()
            mSelectRuleAdapter?.notifyDataSetChanged()
            if (mSelectPopWindow != null) {
                mSelectPopWindow!!.dismiss()
            }
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        // Any of the three rule broadcasts rereads the cached rules, which the push has already
        // updated.
        if (intent!!.action == "ALARM_ADD_STAR_NUMBER_RULE" || intent.action == "ALARM_DELETE_STAR_NUMBER_RULE" || intent.action == "ALARM_UPDATE_STAR_NUMBER_RULE") {
            //更新规则列表
            refreshRules(false)
        }
    }


    /**
     * The position indexes mStayRules directly, since it is the same list the adapter shows.
     */
    override fun onRecyclerItemClick(position: Int, recyclerViewId: Int) {
        startActivity(Intent(context, AlarmStayRuleDetailActivity::class.java).putExtra("PassengerRuleInfo", mStayRules[position]))
    }

    /**
     * Does not change any flag itself. It only syncs the badge and the confirm button with the
     * flags as they stand.
     */
    override fun onRecyclerItemLongClick(position: Int, recyclerViewId: Int) {
        val counts = selectedCounts
        requireView().findViewById<TextView>(R.id.tx_select_count).text = counts.toString()
        requireView().findViewById<TextView>(R.id.tx_select_count).visibility = if (counts == 0) View.GONE else View.VISIBLE
        requireView().findViewById<TextView>(R.id.tx_sure).isEnabled = counts > 0
    }

    override fun onRefresh() {
        refreshRules()
    }

    override fun onLoadMore() {}

    /**
     * Lists mSelectRules. Its item count comes from that snapshot, not from the current flags.
     */
    inner class PopRuleSelectAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return PopRuleSelectHolder(LayoutInflater.from(context).inflate(R.layout.item_alarm_stay_rule_select_layout, parent, false))
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val popRuleSelectHolder = holder as PopRuleSelectHolder
            if (popRuleSelectHolder.nameView != null) {
                popRuleSelectHolder.nameView.text = mSelectRules[position].ruleName
            }
            if (popRuleSelectHolder.checkView != null) {
                popRuleSelectHolder.checkView.isSelected = mSelectRules[position].isSelect
            }
            // The listener captures the position it was bound at and is replaced on every bind.
            holder.itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // An unchecked row stays in the popup with its mark cleared until the popup is
                    // reopened.
                    mSelectRules[position].isSelect = !mSelectRules[position].isSelect
                    notifyItemChanged(position)
                    //更改主列表选中状态
                    mRuleAdapter.notifyItemChanged(mStayRules.indexOf(mSelectRules[position]))
                    val counts = selectedCounts
                    requireView().findViewById<TextView>(R.id.tx_select_count).visibility = if (counts == 0) View.GONE else View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tx_select_count).text = counts.toString()
                    if (txPopSelectCounts != null) {
                        // Keeps the popup header in step with the badge on the main screen.
                        txPopSelectCounts!!.text = String.format(getString(R.string.stay_number_alarm_rule_select_counts), counts)
                    }
                    requireView().findViewById<TextView>(R.id.tx_sure).isEnabled = counts > 0
                }
            })
        }

        override fun getItemCount(): Int {
            return mSelectRules.size
        }

        /**
         * Both views are nullable, which is why the bind checks them before use.
         */
        inner class PopRuleSelectHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val nameView: TextView? = itemView.findViewById(R.id.tx_rule_name)
            val checkView: ImageView? = itemView.findViewById(R.id.img_rule_check)

        }
    }
}
