package com.talberel.passengerflowcomponent.common

import com.android.business.user.UserModuleProxy
import java.util.Calendar

/**
 * The passenger-flow screens' shared state: the last query (period type, times, channels or rule)
 * so that a recreated chart page shows it again, and the choices of the time pickers.
 */
class PassengerFlowManager private constructor() {
    companion object {
        private const val FIRST_YEAR = 2000
        private val instance = PassengerFlowManager()

        @JvmStatic
        fun getInstance() = instance
    }

    private var dataChanged = false
    private var startTime: Calendar? = null
    private var endTime: Calendar? = null
    private var dataMode = 0
    private var ruleId = 0
    private var channelCodes: List<String> = ArrayList()

    /** Period type (0 day .. 3 year) of the page the saved query belongs to. */
    var savedDataType = 0

    val minDate: Calendar = Calendar.getInstance().apply { set(FIRST_YEAR, Calendar.JANUARY, 1) }
    val maxDate: Calendar
        get() = Calendar.getInstance()

    /** Years from FIRST_YEAR to this year, for the week picker. */
    val yearOptions: List<String> = (FIRST_YEAR..Calendar.getInstance()[Calendar.YEAR]).map { it.toString() }

    /** Per year its week numbers, weeks from Sunday, week 1 holding January 1. */
    val weekOptions: List<List<String>> = yearOptions.map { year ->
        val calendar = Calendar.getInstance().apply {
            firstDayOfWeek = Calendar.SUNDAY
            minimalDaysInFirstWeek = 1
            clear()
            set(year.toInt(), Calendar.DECEMBER, 24)
        }
        (1..calendar.getActualMaximum(Calendar.WEEK_OF_YEAR)).map { it.toString() }
    }

    fun indexOfYear(year: Int) = yearOptions.indexOf(year.toString())

    /** Counting rules exist on V8 platforms; there the flow is counted by rule. */
    fun isRuleEnabled() = UserModuleProxy.instance().platformInfo?.isV8Platform == true

    /** 1: by rule, 0: by channel. */
    fun getRuleType() = if (isRuleEnabled()) 1 else 0

    fun setDataChanged(changed: Boolean) {
        dataChanged = changed
    }

    fun hasSavedState() = dataChanged

    fun setStartTime(time: Calendar) {
        startTime = time.clone() as Calendar
    }

    fun setEndTime(time: Calendar) {
        endTime = time.clone() as Calendar
    }

    fun getCurrentStartTime() = startTime?.clone() as Calendar?

    fun getCurrentEndTime() = endTime?.clone() as Calendar?

    fun setRuleId(id: Int) {
        ruleId = id
        dataMode = 1
    }

    fun setChannelCodes(codes: List<String>) {
        channelCodes = codes
        dataMode = 0
    }

    /** 1 when the last query was by rule, 0 by channels. */
    fun getCurrentDataMode() = dataMode

    fun getCurrentRuleId() = ruleId

    fun getCurrentChannelCodes() = channelCodes
}
