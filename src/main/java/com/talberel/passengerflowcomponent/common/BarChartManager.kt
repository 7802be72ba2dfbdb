/*
 * Sets up a CustomBarChart from the MPAndroidChart library for one time range, chosen by dataType,
 * and then draws passenger-flow counts on it. The init block fixes the chart's styling, zoom
 * limits, left axis and x-axis labels from PassengerFlowLabels. setData turns a PassengerFlowInfo
 * into one or two bar data sets and may replace the x range and label formatter set in init. It
 * also rescales the left axis to the data, groups paired bars and attaches a marker. setEmptyData
 * clears the bars but keeps every axis setting.
 */
package com.talberel.passengerflowcomponent.common

import androidx.core.content.ContextCompat
import com.android.business.entity.passenger.PassengerFlowInfo
import com.talberel.passengerflowcomponent.R
import com.talberel.passengerflowcomponent.view.CustomBarChart
import com.talberel.passengerflowcomponent.view.PassengerFlowMarkerView
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet

class BarChartManager(
    private val dataType: Int,
    private val chart: CustomBarChart) {

    /**
     * Drops the fraction by truncating, so 12.9 shows as "12".
     */
    private object IntAxisValueFormatter : IAxisValueFormatter {
        override fun getFormattedValue(value: Float, axis: AxisBase?): String {
            return value.toInt().toString().trim()
        }
    }

    /**
     * Maps an x value to a label by index. toInt truncates toward zero, so -0.5 reads values[0].
     * An index past the end gives "" through the caught exception.
     */
    private class StringArrayAxisFormatter(private val values: Array<String>) : IAxisValueFormatter {
        override fun getFormattedValue(value: Float, axis: AxisBase?): String {
            return try {
                values[value.toInt()]
            } catch (e: Exception) {
                ""
            }
        }
    }

    /**
     * Reads dateList from the held PassengerFlowInfo on each call, so the labels follow that list.
     * A missing index or a null list gives "".
     */
    private class DateListAxisFormatter(private val passengerFlowInfo: PassengerFlowInfo) : IAxisValueFormatter {
        override fun getFormattedValue(value: Float, axis: AxisBase?): String {
            return try {
                passengerFlowInfo.dateList[value.toInt()]
            } catch (e: Exception) {
                ""
            }
        }
    }

    init {
        // Zoom on x goes from 1x to 5x, and y scaling is off, so the user can only stretch the
        // chart horizontally.
        chart.viewPortHandler.setMinMaxScaleX(1f, 5f)
        chart.setScaleXEnabled(true)
        chart.setScaleYEnabled(false)

        chart.setBackgroundColor(ContextCompat.getColor(chart.context, R.color.C0))
        chart.setDrawGridBackground(false)
        chart.setDrawBarShadow(false)
        chart.setHighlightFullBarEnabled(false)
        chart.setDrawBorders(false)
        chart.setPinchZoom(true)

        val l = chart.legend
        l.setForm(Legend.LegendForm.NONE)
        l.setEnabled(false)

        val rightAxis = chart.axisRight
        rightAxis.setEnabled(false)

        val leftAxis = chart.axisLeft
        leftAxis.setGranularity(1f)
        leftAxis.setAxisMinimum(0f)
        leftAxis.setAxisMaximum(100f)
        leftAxis.setValueFormatter(IntAxisValueFormatter)

        // Any dataType other than 1, 2 or 3 falls back to the same labels as 0.
        val xAxisArraySource = when(dataType) {
            0->PassengerFlowLabels.dayLabels()
            1->PassengerFlowLabels.weekLabels(chart.context)
            2->PassengerFlowLabels.monthLabels()
            3->PassengerFlowLabels.yearLabels(chart.context)
            else -> PassengerFlowLabels.dayLabels()
        }

        val xAxis = chart.xAxis
        xAxis.setGranularity(1f)
        xAxis.setGranularityEnabled(true)
        // Bars sit on integer indices, and the axis runs half a slot past each end. With 24 labels
        // it spans -0.5 to 23.5.
        xAxis.setAxisMinimum(-0.5f)
        xAxis.setAxisMaximum(xAxisArraySource.size - 1 + 0.5f)
        if (dataType == 0) {
            xAxis.setLabelRotationAngle(-90f)
        }

        xAxis.setDrawGridLines(false)
        xAxis.setGranularityEnabled(true)
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
        xAxis.setValueFormatter(StringArrayAxisFormatter(xAxisArraySource))
        // More than 20 labels halves the requested count, so 24 labels ask for 12; 7 labels ask
        // for 7.
        xAxis.setLabelCount(if (xAxisArraySource.size > 20) xAxisArraySource.size / 2 else xAxisArraySource.size)

        val description = chart.description
        description.setEnabled(false)
    }

    /**
     *
     * @param passengerFlowInfo
     * @param type 0.进入人数｜出去人数，1.停留人数
     */
    fun setData(passengerFlowInfo: PassengerFlowInfo, type: Int) {
        // A non-empty recordDateList resizes the x range, so 31 dates give a maximum of 30.5. Only
        // dataType 2 and 3 switch to dateList labels; the others keep the labels from init.
        if (passengerFlowInfo.recordDateList != null && passengerFlowInfo.recordDateList.isNotEmpty()) {
            val xAxis = chart.xAxis
            xAxis.setAxisMaximum(passengerFlowInfo.recordDateList.size - 1 + 0.5f)

            if (dataType == 3 || dataType == 2) {
                xAxis.setValueFormatter(DateListAxisFormatter(passengerFlowInfo))
            }
        }

        val dataSets = ArrayList<IBarDataSet>()
        // Holds the largest value across all added sets. Starting at 0 means negative values never
        // raise it.
        var dataMax = 0f

        // A type other than 0 or 1 adds no set, so the chart gets empty BarData and the left axis
        // is set to 100.
        when(type) {
            0->{
                if (passengerFlowInfo.enteredSubtotalList != null && passengerFlowInfo.enteredSubtotalList.size > 0) {
                    // Each bar's x is its list index, which lines it up with the index-based axis
                    // labels.
                    val values = passengerFlowInfo.enteredSubtotalList.indices.map { BarEntry(it.toFloat(), passengerFlowInfo.enteredSubtotalList[it].toFloat()) }
                    val dataSet = BarDataSet(values, "test")
                    dataSet.setColor(androidx.core.content.ContextCompat.getColor(chart.context, R.color.passenger_flow_type_flow_entry))
                    // Text size 0 keeps value numbers from being drawn on the bars.
                    dataSet.setValueTextSize(0f)
                    dataSets.add(dataSet)

                    for (value in passengerFlowInfo.enteredSubtotalList) {
                        if (value.toFloat() > dataMax) {
                            dataMax = value.toFloat()
                        }
                    }
                }

                // The exit set is added only for dataType 0, so the other ranges show entries
                // alone.
                if (passengerFlowInfo.exitedSubtotalList != null && passengerFlowInfo.exitedSubtotalList.size > 0 && dataType == 0) {
                    val values = passengerFlowInfo.exitedSubtotalList.indices.map { BarEntry(it.toFloat(), passengerFlowInfo.exitedSubtotalList[it].toFloat()) }
                    val dataSet = BarDataSet(values, "test")
                    dataSet.setColor(androidx.core.content.ContextCompat.getColor(chart.context, R.color.passenger_flow_type_flow_exit))
                    dataSet.setValueTextSize(0f)
                    dataSets.add(dataSet)

                    for (value in passengerFlowInfo.exitedSubtotalList) {
                        if (value.toFloat() > dataMax) {
                            dataMax = value.toFloat()
                        }
                    }
                }
            }
            1->{
                // Only null is checked here, so an empty list still adds an empty set and leaves
                // dataMax at 0.
                if (passengerFlowInfo.holdTotalList != null) {
                    val values = passengerFlowInfo.holdTotalList.indices.map { BarEntry(it.toFloat(), passengerFlowInfo.holdTotalList[it].toFloat()) }
                    val dataSet = BarDataSet(values, "test")
                    dataSet.setColor(androidx.core.content.ContextCompat.getColor(chart.context, R.color.passenger_flow_type_stay))
                    dataSet.setValueTextSize(0f)
                    dataSets.add(dataSet)

                    for (value in passengerFlowInfo.holdTotalList) {
                        if (value.toFloat() > dataMax) {
                            dataMax = value.toFloat()
                        }
                    }
                }
            }
        }

        // Adds 10% headroom, at least 1: a max of 250 gives 275, a max of 8 gives 9. When nothing
        // is positive the axis is set back to the 100 given in init.
        if (dataMax > 0) {
            var diff = dataMax / 10
            if (diff <= 1) {
                diff = 1f
            }
            dataMax = dataMax + diff
            val leftAxis = chart.axisLeft
            leftAxis.setAxisMaximum(dataMax)
        } else {
            chart.axisLeft.setAxisMaximum(100f)
        }

        val data = BarData(dataSets)
        // Replaces whatever data a previous setData or setEmptyData left on the chart.
        chart.setData(data)

        // Grouping needs both the entry and exit sets, which only type 0 with dataType 0 can
        // produce. The group width is (0.44 + 0.01) × 2 + 0.1 = 1.0, so each pair fills one slot
        // from index - 0.5 to index + 0.5.
        if (type == 0 && dataType == 0 && dataSets.size > 1) {
            //柱子之间的间距
            data.setBarWidth(0.44f)
            chart.groupBars(-0.5f, 0.1f, 0.01f)
        }

        // A new marker is built on each call, so it holds this call's info, dataType and type.
        val markerView = PassengerFlowMarkerView(dataType, type, passengerFlowInfo, chart.context)
        markerView.setChartView(chart)
        chart.setMarker(markerView)
        // The redraw is posted to the view's message queue, so it runs after the current work on
        // the UI thread.
        chart.post { chart.invalidate() }
    }

    /**
     * The axis maximums and label formatters from the last setData stay as they were.
     */
    fun setEmptyData() {
        chart.setData(BarData())
    }

    companion object

}
