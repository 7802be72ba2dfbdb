package com.talberel.passengerflowcomponent.common

import android.content.Context
import com.talberel.passengerflowcomponent.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Chart labels and query values per period type: 0 day (24 hours), 1 week (7 days from Sunday),
 * 2 month (31 days), 3 year (12 months).
 */
object PassengerFlowLabels {

    /** The count type the platform takes: 1 day, 2 week, 3 month, 4 year. */
    fun queryCode(dataType: Int): Int = dataType + 1

    /** The queried date: the day for day and week queries, the month or the year otherwise. */
    fun queryTime(dataType: Int, time: Calendar): String {
        val pattern = when (dataType) {
            2 -> "yyyy-MM"
            3 -> "yyyy"
            else -> "yyyy-MM-dd"
        }
        return SimpleDateFormat(pattern, Locale.ENGLISH).format(time.time)
    }

    fun dayLabels(): Array<String> = Array(24) { String.format(Locale.ENGLISH, "%02d:00", it) }

    fun weekLabels(context: Context): Array<String> = context.resources.getStringArray(R.array.passenger_flow_week_labels)

    fun monthLabels(): Array<String> = Array(31) { (it + 1).toString() }

    fun yearLabels(context: Context): Array<String> = context.resources.getStringArray(R.array.passenger_flow_year_labels)
}
