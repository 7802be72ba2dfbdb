/*
 * Shows passenger-flow counts for one period type as bar or line charts, with a time selector and
 * legends. The type comes from the fragment arguments: 0 is one day and also shows the stay
 * charts, 1 is a Sunday-to-Saturday week, 2 is one month and 3 is one year. initData sets up the
 * Calendars and chart managers, and both need the view. Each updateData call runs a query off the
 * main thread and hands the PassengerFlowInfo it gets back to the chart managers. The period, the
 * rule or channel codes, and a changed flag are copied into the PassengerFlowManager singleton, so
 * a new instance of the same type can repeat the last query.
 */
package com.talberel.passengerflowcomponent.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.android.business.entity.passenger.PassengerFlowInfo
import common.core.widget.picker.builder.OptionsPicker
import lib.widget.picker.time.builder.TimePickerBuilder
import common.core.widget.picker.listener.OnOptionsSelectListener
import lib.widget.picker.time.listener.OnTimeSelectListener
import common.core.widget.picker.view.OptionsPickerView
import lib.widget.picker.time.view.TimePicker
import lib.widget.picker.time.view.TimePickerDialog
import com.talberel.dss.passengerflowmodule.PassengerFlowManager as PassengerFlowModule
import com.talberel.passengerflowcomponent.R
import com.talberel.passengerflowcomponent.common.BarChartManager
import com.talberel.passengerflowcomponent.common.LineChartManager
import com.talberel.passengerflowcomponent.common.PassengerFlowLabels
import com.talberel.passengerflowcomponent.common.PassengerFlowManager
import com.talberel.passengerflowcomponent.view.CustomBarChart
import com.talberel.passengerflowcomponent.view.CustomLineChart
import com.talberel.uicommonlib.base.BaseFragment
import java.util.Calendar
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PassengerFlowDataFragment : BaseFragment(), CoroutineScope {

    /**
     * Owned by this fragment and cancelled in onDestroy. Once it is cancelled, any later launch on
     * this scope is cancelled at once, so no query starts after destruction.
     */
    private val queryJob = SupervisorJob()

    /**
     * The main dispatcher and a supervisor Job, so onDestroy cancels the queries still running
     * while one failed query leaves the others alone.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + queryJob

    /**
     * dataType is the period type, 0 to 3. chartType is 0 for bar charts and 1 for line charts,
     * and it only drives the two toggle icons.
     */
    private var dataType = 0
    private var chartType = 0
    /**
     * Both are set in initData and are read by the pickers, updateTimeText and both updateData
     * overloads. Reading them before initData throws UninitializedPropertyAccessException.
     */
    private lateinit var startTime: Calendar
    private lateinit var endTime: Calendar
    /**
     * Selected positions in the singleton's yearOptions and weekOptions. They are used only by the
     * week picker, and weekOptionsIndex is WEEK_OF_YEAR minus one.
     */
    private var yearOptionsIndex = 0
    private var weekOptionsIndex = 0
    private lateinit var flowBarChartManager: BarChartManager
    private lateinit var flowLineChartManager: LineChartManager
    private lateinit var stayBarChartManager: BarChartManager
    private lateinit var stayLineChartManager: LineChartManager
    /**
     * The last query the pickers repeat. updateData(ruleId) nulls the codes, but
     * updateData(channelCodes) leaves mRuleId as it is, so the codes win while they are non-null.
     */
    private var mChannelCodes: List<String>? = null
    private var mRuleId = 0

    companion object {
        /**
         * Stores the period type under the key that onCreate and initData read back. A missing key
         * reads as 0, which is the daily view.
         */
        fun newInstance(type: Int) = PassengerFlowDataFragment().apply {
            arguments = Bundle().apply { putInt("KEY_PASSENGER_FLOW_TYPE", type) }
        }
    }

    /**
     * Built on first tap of the time text, after initData has set startTime. selectedDate is
     * therefore set only once, when the picker is first built. NONE is enough because only the main thread
     * touches it.
     */
    private val timePickerView: TimePicker by lazy(LazyThreadSafetyMode.NONE) {
        TimePickerDialog(TimePickerBuilder(TimePickerBuilder.TYPE_PICKER_TIME).apply {
            context = this@PassengerFlowDataFragment.context
            timeSelectListener = OnTimeSelectListener { date, _ ->
                startTime.time = date
                PassengerFlowManager.getInstance().apply {
                    // 时间发生变化时，重新拉取数据
                    setDataChanged(true)
                    // 暂存上次设置的时间
                    setStartTime(startTime)
                    // 刷新时间显示
                    updateTimeText()
                    // 使用上次查询的通道或规则重新拉取数据
                    if (mChannelCodes != null) {
                        // Channel codes are checked before the rule id; a rule query clears
                        // them. A rule id of 0 means no rule query has been made, so nothing is
                        // reloaded.
                        updateData(mChannelCodes!!)
                    } else {
                        if (0 != mRuleId) {
                            updateData(mRuleId)
                        }
                    }
                }
            }
            // Uses activity!!, so the picker must first be built while the fragment is attached.
            confirmColor = ContextCompat.getColor(activity!!.applicationContext, R.color.C1)
            selectedDate = startTime
            // Which picker columns show depends on the period type. The selectable years run from
            // the singleton's minDate year to its maxDate year.
            type = getTimePickerType()
            PassengerFlowManager.getInstance().run {
                startYear = minDate[Calendar.YEAR]
                endYear = maxDate[Calendar.YEAR]
            }
        })
    }

    /**
     * Built once, but its year and week lists are set again from the singleton on every tap of the
     * time text, before it is shown.
     */
    private val weekPickerView: OptionsPickerView by lazy(LazyThreadSafetyMode.NONE) {
        OptionsPicker(
            context,
            OnOptionsSelectListener { options1, options2, _, _ ->
                yearOptionsIndex = options1
                weekOptionsIndex = options2

                // clear() resets every calendar field, including the time of day, so the date is
                // worked out from year, week and weekday alone. The Sunday-first, minimal-1 week
                // rule set in initData survives clear(), so weekOptionsIndex 0 gives week 1, the
                // week holding the first of January. The year option must parse as an Int.
                startTime.apply {
                    clear()
                    set(Calendar.YEAR, PassengerFlowManager.getInstance().yearOptions[yearOptionsIndex].toInt())
                    set(Calendar.WEEK_OF_YEAR, weekOptionsIndex + 1)
                    set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY)
                }

                // Same week as startTime, but on Saturday, so the range spans seven days.
                endTime.apply {
                    clear()
                    set(Calendar.YEAR, PassengerFlowManager.getInstance().yearOptions[yearOptionsIndex].toInt())
                    set(Calendar.WEEK_OF_YEAR, weekOptionsIndex + 1)
                    set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY)
                }

                PassengerFlowManager.getInstance().apply {
                    // 周数据发生变化，重新拉取数据
                    setDataChanged(true)
                    // 暂存上次设置的时间
                    setStartTime(startTime)
                    // Only the week picker stores an end time; the time picker keeps endTime
                    // unchanged.
                    setEndTime(endTime)
                    // 刷新时间显示
                    updateTimeText()
                    // 使用上次查询的通道或规则重新拉取数据
                    if (mChannelCodes != null) {
                        // Same order as the time picker: channel codes are checked first, and rule
                        // id 0 means there is nothing to reload.
                        updateData(mChannelCodes!!)
                    } else {
                        if (0 != mRuleId) {
                            updateData(mRuleId)
                        }
                    }
                }
            }
        ).build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initData reads the same key again with a default of 0, so both paths agree.
        arguments?.let {
            dataType = it.getInt("KEY_PASSENGER_FLOW_TYPE")
        }
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.fragment_passenger_flow_data, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The stay chart block and its title exist only for the daily type; notifyManagerUpdate
        // fills the stay charts only for type 0 too.
        requireView().findViewById<LinearLayout>(R.id.lly_passenger_flow_stay).visibility =
            if (dataType == 0) View.VISIBLE else View.GONE
        requireView().findViewById<RelativeLayout>(R.id.rly_passenger_flow_stay_title).visibility =
            if (dataType == 0) View.VISIBLE else View.GONE

        // The toggle icons start with bar selected because chartType begins at 0.
        requireView().findViewById<ImageView>(R.id.iv_passenger_flow_bar_chart).isSelected = chartType == 0
        requireView().findViewById<ImageView>(R.id.iv_passenger_flow_line_chart).isSelected = chartType != 0

        // The pull gesture is turned off, so the refresh listener set in initListener cannot fire
        // from a user pull.
        requireView().findViewById<SwipeRefreshLayout>(R.id.srl_passenger_flow_refresh).isEnabled = false

        if (dataType == 0) {
            (requireView().findViewById<View>(R.id.tv_passenger_flow_flow_title) as TextView).text =
                getString(R.string.passenger_flow_flow_daily_title)
        } else {
            (requireView().findViewById<View>(R.id.tv_passenger_flow_flow_title) as TextView).text =
                getString(R.string.passenger_flow_flow_other_title)
            // Non-daily types have no exit series. The exit legend is hidden, and the enter legend
            // moves to the right edge and is retitled as the total, which notifyManagerUpdate
            // fills with enteredTotal.
            requireView().findViewById<ImageView>(R.id.iv_passenger_flow_flow_exit_legend).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_passenger_flow_flow_exit_legend_title).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_passenger_flow_flow_exit_legend).visibility = View.GONE
            (requireView().findViewById<View>(R.id.tv_passenger_flow_flow_enter_legend)
                .layoutParams as RelativeLayout.LayoutParams).addRule(
                RelativeLayout.ALIGN_PARENT_RIGHT
            )
            (requireView().findViewById<View>(R.id.tv_passenger_flow_flow_enter_legend_title) as TextView).text =
                getString(R.string.passenger_flow_flow_total)
        }

        // Colours the three legend swatches. context!! requires the fragment to be attached here.
        requireView().findViewById<ImageView>(R.id.iv_passenger_flow_flow_enter_legend)
            .setImageDrawable(
                ColorDrawable(
                    ContextCompat.getColor(
                        context!!,
                        R.color.passenger_flow_type_flow_entry
                    )
                )
            )
        requireView().findViewById<ImageView>(R.id.iv_passenger_flow_flow_exit_legend).setImageDrawable(
            ColorDrawable(
                ContextCompat.getColor(
                    context!!,
                    R.color.passenger_flow_type_flow_exit
                )
            )
        )
        requireView().findViewById<ImageView>(R.id.iv_passenger_flow_stay_legend).setImageDrawable(
            ColorDrawable(
                ContextCompat.getColor(
                    context!!,
                    R.color.passenger_flow_type_stay
                )
            )
        )
    }

    override fun initData() {
        // Reads the type again from the arguments; this matches onCreate unless the arguments
        // changed in between.
        dataType = if (arguments != null) {
            arguments!!.getInt("KEY_PASSENGER_FLOW_TYPE", 0)
        } else {
            0
        }

        val currentCalendar = Calendar.getInstance()
        startTime = Calendar.getInstance()
        endTime = Calendar.getInstance()

        // With Sunday first and minimalDaysInFirstWeek 1, week 1 is the week containing the first
        // of January. This matches the weekOptionsIndex worked out below and the week picker's
        // result.
        startTime.firstDayOfWeek = Calendar.SUNDAY
        startTime.minimalDaysInFirstWeek = 1
        endTime.firstDayOfWeek = Calendar.SUNDAY
        endTime.minimalDaysInFirstWeek = 1

        // Both ends start at midnight today, so the dates follow the device time zone and default
        // calendar.
        startTime.apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        endTime.apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }

        // Type 0 keeps today for both ends. Type 1 moves to Sunday and Saturday of the current
        // Sunday-first week. Type 2 moves startTime to the first of the month and type 3 to the
        // first of the year; for types 2 and 3, endTime stays today.
        when (dataType) {
            1 -> {
                startTime.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY)
                endTime.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY)
            }
            2 -> startTime[Calendar.DATE] = 1
            3 -> startTime[Calendar.DAY_OF_YEAR] = 1
        }

        // Sets the week picker's first selection to the current year and week. For example, a day
        // in the year's first Sunday-first week has WEEK_OF_YEAR 1, which gives index 0.
        yearOptionsIndex = PassengerFlowManager.getInstance().indexOfYear(currentCalendar[Calendar.YEAR])
        // 周从周日开始，WEEK_OF_YEAR 从 1 开始计数，选项下标从 0 开始
        currentCalendar.firstDayOfWeek = Calendar.SUNDAY
        currentCalendar.minimalDaysInFirstWeek = 1
        weekOptionsIndex = currentCalendar[Calendar.WEEK_OF_YEAR] - 1

        updateTimeText()
        flowBarChartManager =
            BarChartManager(dataType, requireView().findViewById<CustomBarChart>(R.id.barChart_passenger_flow_flow))
        flowLineChartManager =
            LineChartManager(dataType, requireView().findViewById<CustomLineChart>(R.id.lineChart_passenger_flow_flow))
        stayBarChartManager =
            BarChartManager(dataType, requireView().findViewById<CustomBarChart>(R.id.barChart_passenger_flow_stay))
        stayLineChartManager =
            LineChartManager(dataType, requireView().findViewById<CustomLineChart>(R.id.lineChart_passenger_flow_stay))
        PassengerFlowInfo().apply {
            enteredSubtotalList = ArrayList()
            exitedSubtotalList = ArrayList()
            holdTotalList = ArrayList()
        }.apply {
            // The charts start empty until a query returns; the stay charts are emptied only for
            // the daily type, the only type that shows them.
            flowBarChartManager.setEmptyData()
            flowLineChartManager.setEmptyData()
            if (dataType == 0) {
                stayBarChartManager.setEmptyData()
                stayLineChartManager.setEmptyData()
            }
        }

        PassengerFlowManager.getInstance().apply {
            // A saved query is restored only when the singleton's saved type equals this
            // fragment's type. A null saved time keeps the default worked out above, and data mode
            // 1 repeats a rule query while any other mode repeats a channel query.
            if (hasSavedState() && savedDataType == dataType) {
                startTime = getCurrentStartTime() ?: startTime
                endTime = getCurrentEndTime() ?: endTime
                updateTimeText()
                if (getCurrentDataMode() == 1) {
                    updateData(getCurrentRuleId())
                } else {
                    updateData(getCurrentChannelCodes())
                }
            }
        }
    }

    override fun initListener() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.srl_passenger_flow_refresh)
            .setOnRefreshListener {
                startRefresh()
                finishRefresh() }

        // Type 1 opens the week picker with fresh lists and the remembered selection. Types 0, 2
        // and 3 open the date picker. Any other value does nothing.
        requireView().findViewById<TextView>(R.id.tv_passenger_flow_time).setOnClickListener {
            when (dataType) {
                1 -> {
                    PassengerFlowManager.getInstance().run {
                        weekPickerView.setPicker(yearOptions, weekOptions)
                    }
                    weekPickerView.setSelectOptions(yearOptionsIndex, weekOptionsIndex)
                    weekPickerView.show()
                }
                0, 2, 3 -> timePickerView.show()
            }
        }

        // Shows both bar charts and hides both line charts. For non-daily types the stay container
        // is GONE, so the stay chart stays hidden whatever its own visibility.
        requireView().findViewById<ImageView>(R.id.iv_passenger_flow_bar_chart).setOnClickListener {
            chartType = 0
            requireView().findViewById<ImageView>(R.id.iv_passenger_flow_bar_chart).isSelected = true
            requireView().findViewById<ImageView>(R.id.iv_passenger_flow_line_chart).isSelected = false

            requireView().findViewById<CustomBarChart>(R.id.barChart_passenger_flow_flow).visibility = View.VISIBLE
            requireView().findViewById<CustomBarChart>(R.id.barChart_passenger_flow_stay).visibility = View.VISIBLE
            requireView().findViewById<CustomLineChart>(R.id.lineChart_passenger_flow_flow).visibility = View.GONE
            requireView().findViewById<CustomLineChart>(R.id.lineChart_passenger_flow_stay).visibility = View.GONE
        }
        requireView().findViewById<ImageView>(R.id.iv_passenger_flow_line_chart).setOnClickListener {
            chartType = 1
            requireView().findViewById<ImageView>(R.id.iv_passenger_flow_bar_chart).isSelected = false
            requireView().findViewById<ImageView>(R.id.iv_passenger_flow_line_chart).isSelected = true

            requireView().findViewById<CustomBarChart>(R.id.barChart_passenger_flow_flow).visibility = View.GONE
            requireView().findViewById<CustomBarChart>(R.id.barChart_passenger_flow_stay).visibility = View.GONE
            requireView().findViewById<CustomLineChart>(R.id.lineChart_passenger_flow_flow).visibility = View.VISIBLE
            requireView().findViewById<CustomLineChart>(R.id.lineChart_passenger_flow_stay).visibility = View.VISIBLE
        }
    }

    /**
     * Builds the label from startTime, and for the week type also from endTime. Calendar.MONTH
     * counts from 0, hence the +1. For type 1, month index 2 prints as 03 through %02d, and the
     * year is printed after the month.
     */
    private fun updateTimeText() {
        StringBuilder().apply {
            when (dataType) {
                0 -> {
                    append(startTime[Calendar.YEAR])
                    append(getString(R.string.passenger_flow_year))
                    append(startTime[Calendar.MONTH] + 1)
                    append(getString(R.string.passenger_flow_month))
                    append(startTime[Calendar.DATE])
                    append(getString(R.string.passenger_flow_day))
                }
                1 -> {
                    append(startTime[Calendar.DATE])
                    append(getString(R.string.passenger_flow_date_split))
                    append(String.format(Locale.getDefault(), "%02d", startTime[Calendar.MONTH] + 1))
                    append(getString(R.string.passenger_flow_date_split))
                    append(String.format(Locale.getDefault(), "%02d", startTime[Calendar.YEAR]))
                    append(getString(R.string.passenger_flow_date_to))
                    append(endTime[Calendar.DATE])
                    append(getString(R.string.passenger_flow_date_split))
                    append(String.format(Locale.getDefault(), "%02d", endTime[Calendar.MONTH] + 1))
                    append(getString(R.string.passenger_flow_date_split))
                    append(String.format(Locale.getDefault(), "%02d", endTime[Calendar.YEAR]))
                }
                2 -> {
                    append(startTime[Calendar.YEAR])
                    append(getString(R.string.passenger_flow_year))
                    append(startTime[Calendar.MONTH] + 1)
                    append(getString(R.string.passenger_flow_month))
                }
                3 -> {
                    append(startTime[Calendar.YEAR])
                    append(getString(R.string.passenger_flow_year))
                }
            }
        }.also {
            requireView().findViewById<TextView>(R.id.tv_passenger_flow_time).text = it.toString()
        }
    }

    /**
     * Six visibility flags for the picker columns. Type 0 and the fallback enable the first three,
     * type 2 the first two and type 3 only the first. Type 1 never opens this picker.
     */
    private fun getTimePickerType(): BooleanArray {
        return when (dataType) {
            0 -> {
                booleanArrayOf(true, true, true, false, false, false)
            }
            2 -> {
                booleanArrayOf(true, true, false, false, false, false)
            }
            3 -> {
                booleanArrayOf(true, false, false, false, false, false)
            }
            else -> {
                booleanArrayOf(true, true, true, false, false, false)
            }
        }
    }

    private fun finishRefresh() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.srl_passenger_flow_refresh).run {
            // Only writes when the state differs, so calling it while idle is a no-op.
            if (isRefreshing) isRefreshing = false
        }
    }

    /**
     * Called from both exception handlers after a failed query. It empties the same charts that
     * notifyManagerUpdate fills for this type.
     */
    private fun notifyManagerClear() {
        flowBarChartManager.setEmptyData()
        flowLineChartManager.setEmptyData()
        if (dataType == 0) {
            stayBarChartManager.setEmptyData()
            stayLineChartManager.setEmptyData()
        }
    }

    private fun startRefresh() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.srl_passenger_flow_refresh).run {
            if (!isRefreshing) isRefreshing = true
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the scope cancels queryJob. A query already in its blocking call finishes
        // that call, but then the withContext switch to Main throws CancellationException, so
        // views are not touched after onDestroy.
        if (coroutineContext[Job] != null) {
            cancel()
        }
    }

    /**
     * Records the rule as the query to repeat and drops any channel codes. It updates the
     * singleton, shows a cancelable dialog, then runs the query on Dispatchers.Default and comes
     * back to Main to dismiss the dialog and fill the charts.
     */
    fun updateData(ruleId: Int) {
        mRuleId = ruleId
        mChannelCodes = null

        PassengerFlowManager.getInstance().run {
            setDataChanged(true)
            setRuleId(ruleId)
        }

        baseUiProxy.showCancelableRequestDialog(true)
        // Because the parent is a SupervisorJob, this handler gets a failure from this query, and
        // the failure does not cancel queryJob, so later queries can still launch.
        launch(RuleUpdateExceptionHandler()) {
            withContext(Dispatchers.Default) {
                PassengerFlowModule.getInstance().getCountsByRule(
                    PassengerFlowLabels.queryCode(dataType).toString(),
                    PassengerFlowLabels.queryTime(dataType, if (dataType == 1) endTime else startTime),
                    ruleId
                ).run {
                    // The query result is the receiver of run, so this@run is the
                    // PassengerFlowInfo passed on. Views are only touched after switching back to
                    // the main dispatcher.
                    withContext(Dispatchers.Main) {
                        baseUiProxy.dismissDialog()
                        notifyManagerUpdate(this@run)
                    }
                }
            }
        }
    }

    /**
     * Same flow as the rule overload, but it keeps mRuleId. The pickers still repeat this channel
     * query, because they check mChannelCodes first.
     */
    fun updateData(channelCodes: List<String>) {
        mChannelCodes = channelCodes

        PassengerFlowManager.getInstance().run {
            setDataChanged(true)
            setChannelCodes(channelCodes)
        }

        baseUiProxy.showCancelableRequestDialog(true)
        launch(ChannelUpdateExceptionHandler()) {
            withContext(Dispatchers.Default) {
                PassengerFlowModule.getInstance().getCountsByChannels(
                    PassengerFlowLabels.queryCode(dataType).toString(),
                    PassengerFlowLabels.queryTime(dataType, if (dataType == 1) endTime else startTime),
                    channelCodes
                ).run {
                    withContext(Dispatchers.Main) {
                        baseUiProxy.dismissDialog()
                        notifyManagerUpdate(this@run)
                    }
                }
            }
        }
    }

    /**
     * The enter legend gets enteredTotal, which has the total title for non-daily types. The flow
     * charts get argument 0. Only the daily type writes exitedTotal and gives the stay charts
     * argument 1.
     */
    private fun notifyManagerUpdate(passengerFlowInfo: PassengerFlowInfo) {
        requireView().findViewById<TextView>(R.id.tv_passenger_flow_flow_enter_legend).text =
            passengerFlowInfo.enteredTotal
        flowBarChartManager.setData(passengerFlowInfo, 0)
        flowLineChartManager.setData(passengerFlowInfo, 0)

        if (dataType == 0) {
            requireView().findViewById<TextView>(R.id.tv_passenger_flow_flow_exit_legend).text =
                passengerFlowInfo.exitedTotal
            stayBarChartManager.setData(passengerFlowInfo, 1)
            stayLineChartManager.setData(passengerFlowInfo, 1)
        }
    }

    inner class ChannelUpdateExceptionHandler : CoroutineExceptionHandler {
        /**
         * Returns the CoroutineExceptionHandler key, so that launch finds this object as the
         * exception handler in its context.
         */
        override val key: CoroutineContext.Key<*>
            get() = CoroutineExceptionHandler

        /**
         * Logs the failure, removes the request dialog, and empties the charts so they show no
         * data for this query.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
            baseUiProxy.dismissDialog()
            notifyManagerClear()
        }
    }

    /**
     * Does the same thing as ChannelUpdateExceptionHandler; it is installed by the rule overload
     * of updateData.
     */
    inner class RuleUpdateExceptionHandler : CoroutineExceptionHandler {
        override val key: CoroutineContext.Key<*>
            get() = CoroutineExceptionHandler

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
            baseUiProxy.dismissDialog()
            notifyManagerClear()
        }
    }
}
