/*
 * Sets up an MPAndroidChart line chart for passenger flow data and fills it from a
 * PassengerFlowInfo. The init block runs initChart once at construction, which fixes scaling, the
 * axes and the x labels chosen by dataType. setData then builds the series chosen by chartInt,
 * rescales the left axis to the largest plotted value, attaches a marker and redraws. The x axis
 * maximum and formatter that setData sets when record dates are present stay on the chart for
 * later calls, and setEmptyData only replaces the series.
 */
package com.talberel.passengerflowcomponent.common

import androidx.core.content.ContextCompat
import com.android.business.entity.passenger.PassengerFlowInfo
import com.talberel.passengerflowcomponent.R
import com.talberel.passengerflowcomponent.view.CustomLineChart
import com.talberel.passengerflowcomponent.view.PassengerFlowMarkerView
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet

/**
 * 客流图表配置
 */
class LineChartManager(
    private val dataType: Int,
    private val chart: CustomLineChart
) {
    /**
     * The shared formatter cuts the float toward zero, so an axis value of 12.7 is shown as "12".
     */
    companion object {
        /**
         * 取整显示
         */
        private val IntValueFormatter = IAxisValueFormatter { value, axis -> value.toInt().toString().trim() }
    }

    /**
     * 初始化图表
     */
    private fun initChart() {
        // Horizontal zoom is kept between 1x and 5x the full width.
        chart.viewPortHandler.setMinMaxScaleX(1f, 5f)
        chart.setScaleXEnabled(true)
        // 可以对x轴进行缩放，对y轴不缩放
        chart.setScaleYEnabled(false)

        chart.setBackgroundColor(ContextCompat.getColor(chart.context, R.color.C0))
        chart.setDrawGridBackground(false)
        // 边框左下右上
        chart.setDrawBorders(false)
        // 缩放
        chart.setPinchZoom(true)
        //图例样式
        chart.legend.form = Legend.LegendForm.NONE
        // 隐藏图例
        chart.legend.isEnabled = false
        // 不显示右边的轴线和轴线上的值
        chart.axisRight.isEnabled = false
        // 左轴
        chart.axisLeft.apply {
            // The left axis starts at 0..100 in steps of 1, and setData replaces the maximum each
            // time it runs.
            setGranularity(1f)
            setAxisMinimum(0f)
            setAxisMaximum(100f)
            valueFormatter = IntValueFormatter
        }

        // x labels
        val labels = when (dataType) {
            // dataType values 0 to 3 pick the label set, and any other value falls back to the day
            // labels, the same as 0.
            0 -> PassengerFlowLabels.dayLabels()
            1 -> PassengerFlowLabels.weekLabels(chart.context)
            2 -> PassengerFlowLabels.monthLabels()
            3 -> PassengerFlowLabels.yearLabels(chart.context)
            else -> PassengerFlowLabels.dayLabels()
        }

        // x axis
        chart.xAxis.apply {
            setGranularity(1f)
            setAxisMinimum(0f)
            // The axis ends half a slot past the last index so the final point is not drawn on the
            // edge, e.g. 24 labels give a maximum of 23.5.
            setAxisMaximum(labels.size - 1f + 0.5f)
            if (dataType == 0) {
                // Only the day view turns its labels vertical.
                setLabelRotationAngle(-90f)
            }
            setDrawGridLines(false)
            setGranularityEnabled(true)
            position = XAxis.XAxisPosition.BOTTOM
            valueFormatter = ArrayLabelFormatter(labels)
            // With 21 or more labels only half are requested, using integer division, so 31 labels
            // ask for 15, and fewer labels keep one per slot.
            setLabelCount(
                when (labels.size) {
                    in 21..Int.MAX_VALUE -> labels.size / 2
                    else -> labels.size
                }
            )
        }

        // description
        chart.description.isEnabled = false
    }

    /**
     * 刷新数据
     */
    fun setData(passengerFlowInfo: PassengerFlowInfo, chartInt: Int) {
        // max tracks the largest value in the added series and sets the top of the left axis
        // below.
        var max = 0f

        // index时间
        if (!(passengerFlowInfo.recordDateList == null || passengerFlowInfo.recordDateList.size <= 0)) {
            // When record dates exist, the x range follows their count instead of the initChart
            // labels. For dataType 2 or 3 the labels are then read by index from the info's
            // dateList.
            chart.xAxis.apply {
                setAxisMaximum(passengerFlowInfo.recordDateList.size - 1f + 0.5f)
                if (dataType == 3 || dataType == 2) {
                    valueFormatter = DateLabelFormatter(passengerFlowInfo)
                }
            }
        }

        val lineDataSets: MutableList<ILineDataSet> = mutableListOf()
        // 进入
        when (chartInt) {
            // chartInt 0 plots entries, plus exits for dataType 0. chartInt 1 plots stays. Any
            // other value adds no series and yields an empty LineData.
            0 -> {
                if (!(passengerFlowInfo.enteredSubtotalList == null || passengerFlowInfo.enteredSubtotalList.size <= 0)) {
                    val indexValues: MutableList<Entry> = ArrayList(passengerFlowInfo.enteredSubtotalList.size)
                    for (i in passengerFlowInfo.enteredSubtotalList.indices) {
                        // Each point uses the list index as x and the subtotal as y.
                        indexValues.add(Entry(i.toFloat(), passengerFlowInfo.enteredSubtotalList[i].toFloat()))
                    }

                    with(LineDataSet(indexValues, "test")) {
                        setColor(ContextCompat.getColor(chart.context, R.color.passenger_flow_type_flow_entry))
                        setCircleColor(ContextCompat.getColor(chart.context, R.color.passenger_flow_type_flow_entry))
                        // A text size of 0 hides the value printed beside each point.
                        setValueTextSize(0f)
                        lineDataSets.add(this)
                    }

                    // find max
                    max = 0f
                    // max is reset before scanning the entry values.
                    for (enteredSubtotal in passengerFlowInfo.enteredSubtotalList) {
                        if (enteredSubtotal.toFloat() > max) {
                            max = enteredSubtotal.toFloat()
                        }
                    }
                }
                // 离开
                if (!(passengerFlowInfo.exitedSubtotalList == null || passengerFlowInfo.exitedSubtotalList.size <= 0)
                    && dataType == 0
                ) {
                    // The exit series is added only for dataType 0, and its scan continues from
                    // the entry maximum, so the axis fits both lines.
                    val leaveValues: MutableList<Entry> = ArrayList(passengerFlowInfo.exitedSubtotalList.size)
                    for (i in passengerFlowInfo.exitedSubtotalList.indices) {
                        leaveValues.add(Entry(i.toFloat(), passengerFlowInfo.exitedSubtotalList[i].toFloat()))
                    }

                    with(LineDataSet(leaveValues, "test")) {
                        setColor(ContextCompat.getColor(chart.context, R.color.passenger_flow_type_flow_exit))
                        setCircleColor(ContextCompat.getColor(chart.context, R.color.passenger_flow_type_flow_exit))
                        setValueTextSize(0f)
                        lineDataSets.add(this)
                    }

                    // 找最大
                    for (exitedSubtotal in passengerFlowInfo.exitedSubtotalList) {
                        if (exitedSubtotal.toFloat() > max) {
                            max = exitedSubtotal.toFloat()
                        }
                    }
                }
            }
            1 -> {
                // 停留
                if (!(passengerFlowInfo.holdTotalList == null || passengerFlowInfo.holdTotalList.size <= 0)) {
                    val stayValues: MutableList<Entry> = ArrayList(passengerFlowInfo.holdTotalList.size)
                    for (i in passengerFlowInfo.holdTotalList.indices) {
                        stayValues.add(Entry(i.toFloat(), passengerFlowInfo.holdTotalList[i].toFloat()))
                    }

                    with(LineDataSet(stayValues, "test")) {
                        setColor(ContextCompat.getColor(chart.context, R.color.passenger_flow_type_stay))
                        setCircleColor(ContextCompat.getColor(chart.context, R.color.passenger_flow_type_stay))
                        setValueTextSize(0f)
                        lineDataSets.add(this)
                    }

                    for (value in passengerFlowInfo.holdTotalList) {
                        if (value.toFloat() > max) {
                            max = value.toFloat()
                        }
                    }
                }
            }
            else -> {
            }
        }

        // Max stays 0 when no series was added or all values are zero. The axis is then set back to
        // the 100 given in initChart.
        if (max > 0) {
            // The axis gets 10% headroom with a minimum of 1: a max of 50 gives 55, and a max of 8
            // gives 0.8, raised to 1, so 9.
            var more = max / 10
            if (more <= 1) {
                more = 1f
            }
            max += more
            chart.axisLeft.setAxisMaximum(max)
        } else {
            chart.axisLeft.setAxisMaximum(100f)
        }
        chart.data = LineData(lineDataSets)

        // A new marker is created on every call so it reads the current info, dataType and
        // chartInt.
        val mv: MarkerView = PassengerFlowMarkerView(dataType, chartInt, passengerFlowInfo, chart.context)
        mv.chartView = chart
        chart.marker = mv

        // The redraw is posted to the view's message queue so it runs after the current work on
        // the UI thread.
        chart.post(Runnable { chart.invalidate() })
    }

    //绘制空数据图表
    fun setEmptyData() {
        // Only the series are cleared. Axis ranges and formatters keep whatever the last setData
        // set.
        chart.data = LineData()
    }

    /**
     * initChart must run before setData so that its defaults exist for setData to override.
     */
    init {
        initChart()
    }

    private class ArrayLabelFormatter(private val labels: Array<String>) : IAxisValueFormatter {
        override fun getFormattedValue(value: Float, axis: AxisBase?): String {
            var str = ""
            try {
                // The float is cut to an index, so 23.5 reads label 23. An index past either end
                // throws, and the catch returns an empty string instead.
                str = labels[value.toInt()]
            } catch (e: Exception) {
            }
            return str
        }
    }

    private class DateLabelFormatter(private val info: PassengerFlowInfo) : IAxisValueFormatter {
        override fun getFormattedValue(value: Float, axis: AxisBase?): String {
            var str = ""
            try {
                // The lookup works like ArrayLabelFormatter's, but reads from the info's dateList.
                // A null list or an out-of-range index gives an empty label.
                str = info.dateList[value.toInt()]
            } catch (e: Exception) {
            }
            return str
        }
    }
}
