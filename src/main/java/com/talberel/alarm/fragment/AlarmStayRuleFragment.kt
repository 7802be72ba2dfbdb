/*
 * Lists passenger stay rules loaded through MessageModuleProxy, lets the user mark some of them,
 * and posts the marked rules on the event bus as a custom alarm group before going back. Each
 * rule's own isSelect flag holds the selection, so counts, the badge and the sure button are all
 * recomputed by filtering stayRules. A popup shows a snapshot of the marked rules in
 * selectedRules, and toggling a rule there changes the same rule object the main list shows. Add,
 * delete and update broadcasts reload the cached rules. initData and initListener call
 * requireView, so they need the inflated view.
 */
package com.talberel.alarm.fragment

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
import app.event.EventBusProvider
import app.event.ExtraStore
import com.android.business.common.BaseHandler
import com.android.business.entity.AlarmGroupType
import com.android.business.entity.passenger.PassengerRuleInfo
import com.android.business.message.MessageModuleProxy
import com.velvara.basic.anim.refresh.LoadRefreshLayout
import com.velvara.ui.title.CommonTitle
import com.talberel.alarm.R
import com.talberel.alarm.activity.AlarmStayRuleDetailActivity
import com.talberel.alarm.adapter.AlarmStayRuleAdapter
import com.talberel.uicommonlib.base.BaseFragment
import com.talberel.uicommonlib.base.BasePopupWindow
import com.talberel.uicommonlib.base.BaseRecyclerAdapter

class AlarmStayRuleFragment: BaseFragment(),BaseRecyclerAdapter.OnRecyclerItemClickListener
    ,BaseRecyclerAdapter.OnRecyclerItemLongClickListener
    ,View.OnClickListener
    ,LoadRefreshLayout.LoadRefreshLayoutListener {
    // Cleared and refilled in place rather than reassigned, so the reference passed to
    // AlarmStayRuleAdapter in initData keeps pointing at the current rules.
    private var stayRules = ArrayList<PassengerRuleInfo>()
    private lateinit var ruleAdapter:AlarmStayRuleAdapter
    private var selectPopWindow :BasePopupWindow ? = null
    // Refilled each time the popup opens. A rule unchecked in the popup stays in this list, so it
    // can be checked again until the popup is reopened.
    private val selectedRules = ArrayList<PassengerRuleInfo>()
    private var selectCountsView:TextView ? = null
    private var clearAllView:TextView ? = null
    private var selectRulesView:RecyclerView ? = null
    private var selectRuleAdapter:PopRuleSelectAdapter ? = null

    // Rows toggle isSelect on the shared rule objects, so the popup and the main list reflect the
    // same selection.
    inner class PopRuleSelectAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val itemView = LayoutInflater.from(context).inflate(R.layout.item_alarm_stay_rule_select_layout,parent,false)
            return PopRuleSelectHolder(itemView)
        }
        inner class PopRuleSelectHolder(itemView:View) :RecyclerView.ViewHolder(itemView){
            private val nameView: TextView? = itemView.findViewById<TextView>(R.id.tx_rule_name)
            private val checkView: ImageView? = itemView.findViewById<ImageView>(R.id.img_rule_check)

            fun getNameView() :TextView?{
                return nameView
            }
            fun getCheckView() : ImageView?{
                return checkView
            }
        }

        override fun getItemCount(): Int {
            return selectedRules.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val selectHolder = holder as PopRuleSelectHolder
            selectHolder.getNameView()?.text = selectedRules[position].ruleName
            selectHolder.getCheckView()?.isSelected = selectedRules[position].isSelect
            selectHolder.itemView.setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View?) {
                    // Flips the flag on the object that is also in stayRules, then refreshes this
                    // row and that rule's row in the main list, found by indexOf.
                    selectedRules[position].isSelect = !selectedRules[position].isSelect
                    notifyItemChanged(position)
                    ruleAdapter.notifyItemChanged(stayRules.indexOf(selectedRules[position]))
                    // Counted from stayRules, not from this list. For example, with 3 rules
                    // marked, unchecking one here gives 2, so the badge shows "2" and sure stays
                    // enabled. Unchecking all three hides the badge and disables sure.
                    val counts = getSelectedCounts()
                    requireView().findViewById<TextView>(R.id.tx_select_count).visibility = if (counts != 0) View.VISIBLE else View.GONE
                    requireView().findViewById<TextView>(R.id.tx_select_count).text = counts.toString()
                    selectCountsView?.let {
                        it.text = String.format(getString(R.string.stay_number_alarm_rule_select_counts),counts)
                    }
                    requireView().findViewById<TextView>(R.id.tx_sure).isEnabled = counts > 0
                }
            })
        }
    }

    // Filters every rule on each call and returns 0 for an empty list.
    private fun getSelectedCounts() :Int{
        return stayRules.filter {
            it.isSelect
        }.size
    }

    private fun onSureSelectRules(){
        // Does nothing when no rule is marked.
        if (getSelectedCounts() <= 0){
            return
        }
        // hand the selected rules over as custom alarm group, then leave
        val extra = ExtraStore()
        // Builds a new list of only the marked rules, so later changes to stayRules do not alter
        // what was posted.
        val selectRules = stayRules.filter {
           it.isSelect
        }.toMutableList() as ArrayList

        // The rules go under the CUSTOM_ALARM key, and a string entry with the same constant tells
        // the receiver which group type it gets.
        extra.put(AlarmGroupType.CUSTOM_ALARM,selectRules)
        extra.putString("CUSTOM_ALARM", AlarmGroupType.CUSTOM_ALARM)
        EventBusProvider.getInstance().post(extra)
        activity?.onBackPressed()
    }
    // Defaults to a server query, used by initData and pull-to-refresh. Broadcasts pass false to
    // reread the cache.
    private fun refreshRules(fromServer: Boolean = true) {
        MessageModuleProxy.instance().queryAlarmPassengerRules(fromServer,object : BaseHandler() {
            override fun handleBusiness(msg: Message) {
                // The callback can arrive after the fragment is detached. requireView would then
                // throw, so the handler stops here.
                if (!isAdded) return
                // Ends the refresh spinner whether or not the query succeeded.
                requireView().findViewById<LoadRefreshLayout>(R.id.load_refresh_layout).finishRefresh()
                // Only what == 1 replaces the list. On any other result the rules already shown
                // are kept.
                if ( msg.what == 1){
                    stayRules.clear()
                    stayRules.addAll(msg.obj as Collection<PassengerRuleInfo>)
                    ruleAdapter.notifyDataSetChanged()
                }
            }
        })
    }

    // These are the same three action strings that onReceive checks.
    override fun createBroadCast(): IntentFilter {
       val filter = IntentFilter()
        filter.addAction("ALARM_ADD_STAR_NUMBER_RULE")
        filter.addAction("ALARM_DELETE_STAR_NUMBER_RULE")
        filter.addAction("ALARM_UPDATE_STAR_NUMBER_RULE")
        return  filter
    }

    override fun initData() {
        ruleAdapter = AlarmStayRuleAdapter(requireContext(),stayRules)
        ruleAdapter.setOnRecyclerItemClickListener(requireView().findViewById<RecyclerView>(R.id.recycler_rules).id,this)
        ruleAdapter.setOnRecyclerItemLongClickListener(requireView().findViewById<RecyclerView>(R.id.recycler_rules).id,this)
        val linearLayoutManager = LinearLayoutManager(context,RecyclerView.VERTICAL,false)
        requireView().findViewById<RecyclerView>(R.id.recycler_rules).layoutManager = linearLayoutManager
        requireView().findViewById<RecyclerView>(R.id.recycler_rules).adapter = ruleAdapter
        // Sure starts disabled and is enabled only when the marked count rises above zero.
        requireView().findViewById<TextView>(R.id.tx_sure).isEnabled = false
        refreshRules()
    }

    override fun initListener() {
        requireView().findViewById<CommonTitle>(R.id.title_stay_rule).setOnTitleClickListener(object : CommonTitle.OnTitleClickListener{
            // Any title click goes back, whatever the position.
            override fun onCommonTitleClick(position: Int) {
                activity?.onBackPressed()
            }
        })
        requireView().findViewById<LoadRefreshLayout>(R.id.load_refresh_layout).setRefreshLayoutListener(this)
        requireView().findViewById<TextView>(R.id.tx_sure).setOnClickListener(this)
        requireView().findViewById<FrameLayout>(R.id.layout_multi_select).setOnClickListener(this)
    }


    override fun initView(inflater: LayoutInflater, container: ViewGroup): View? {
       val contentView = inflater.inflate(R.layout.fragment_alarm_stay_rule,null,false)
        return contentView
    }

    override fun onClick(view: View?) {
        if (view?.id == R.id.layout_multi_select){
            // The popup is not opened when no rule is marked.
            if (getSelectedCounts() == 0) return
            // Built once and reused. The count, clear-all and list views are kept in fields so
            // later opens and row clicks can update them.
            if (selectPopWindow == null) {
                selectPopWindow = BasePopupWindow(context)
                selectPopWindow?.width = ViewGroup.LayoutParams.MATCH_PARENT
                selectPopWindow?.height = ViewGroup.LayoutParams.WRAP_CONTENT
                val contentView = LayoutInflater.from(context).inflate(R.layout.pop_alarm_rule_channels_layout,null)
                selectCountsView = contentView.findViewById(R.id.tx_pop_select_counts)
                clearAllView = contentView.findViewById<TextView>(R.id.tx_clear_all)
                selectRulesView = contentView.findViewById<RecyclerView>(R.id.recycler_select_rules)
                clearAllView?.setOnClickListener(this)
                selectRuleAdapter = PopRuleSelectAdapter()
                selectRulesView?.layoutManager = LinearLayoutManager(context,RecyclerView.VERTICAL,false)
                selectRulesView?.adapter = selectRuleAdapter
                selectPopWindow?.contentView = contentView
                selectPopWindow?.apply {
                    isOutsideTouchable = true
                    // A background drawable is set so that touches outside the popup can dismiss
                    // it.
                    setBackgroundDrawable(BitmapDrawable(null as Resources?,null as Bitmap?))
                    isFocusable = true
                    setAnimationStyle(R.style.dialog_anim_translate)
                }
            }
            selectedRules.clear()
            // Snapshots the currently marked rules in stayRules order for the popup list.
            selectedRules.addAll(stayRules.filter { it.isSelect } as ArrayList)
            selectRuleAdapter?.notifyDataSetChanged()
            val location = IntArray(2)
            // Measures with the exact screen width and an unspecified height, so measuredHeight is
            // known before the popup is shown.
            selectPopWindow!!.contentView.measure(View.MeasureSpec.makeMeasureSpec(resources.displayMetrics.widthPixels, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            requireView().findViewById<FrameLayout>(R.id.layout_sure)?.getLocationOnScreen(location)
            selectCountsView?.let {
                it.text = String.format(getString(R.string.stay_number_alarm_rule_select_counts),getSelectedCounts())
            }
            // Places the popup directly above layout_sure. For example, if layout_sure's top is at
            // y = 1800 and the popup measures 600, it is shown at y = 1200.
            selectPopWindow?.showAtLocation(requireView().findViewById<FrameLayout>(R.id.layout_sure), Gravity.TOP,0,location[1] - selectPopWindow!!.contentView.measuredHeight)
        }else if (view?.id == R.id.tx_sure){
            onSureSelectRules()
        }else if (view?.id == R.id.tx_clear_all){
            // Clear-all unmarks every rule, hides the badge, disables sure, refreshes both lists
            // and closes the popup.
            stayRules.forEach {
                it.isSelect = false
            }
            requireView().findViewById<TextView>(R.id.tx_select_count).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tx_sure).isEnabled = false
            ruleAdapter.notifyDataSetChanged()
            selectRuleAdapter?.notifyDataSetChanged()
            selectPopWindow?.dismiss()
        }
    }

    // Left empty, so only pull-to-refresh reloads the list.
    override fun onLoadMore() {
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        // These broadcasts reread the cached rules, which the push has already updated. A null
        // intent throws here.
        if (intent!!.action == "ALARM_ADD_STAR_NUMBER_RULE" || intent.action == "ALARM_DELETE_STAR_NUMBER_RULE" || intent.action == "ALARM_UPDATE_STAR_NUMBER_RULE" ){
            // Reads the cache rather than the server.
            refreshRules(false)
        }
    }
    override fun onRecyclerItemClick(position: Int, id: Int) {
        // Passes the tapped rule to the detail screen under the "PassengerRuleInfo" extra.
        startActivity(Intent(context,AlarmStayRuleDetailActivity::class.java)
            .putExtra("PassengerRuleInfo",stayRules[position]))
    }

    override fun onRecyclerItemLongClick(position: Int, id: Int) {
        // Recomputes only the badge and sure state from the current isSelect flags.
        val counts = getSelectedCounts()
        requireView().findViewById<TextView>(R.id.tx_select_count).text = counts.toString()
        requireView().findViewById<TextView>(R.id.tx_select_count).visibility = if (counts != 0) View.VISIBLE else View.GONE
        requireView().findViewById<TextView>(R.id.tx_sure).isEnabled = counts > 0
    }


    override fun onRefresh() {
        // Pull-to-refresh always queries the server.
        refreshRules()
    }
}
