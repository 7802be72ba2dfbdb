/*
 * Fills the chart's marker box with the tapped point's time label and passenger-flow values. The
 * constructor picks the label array from dataType and hides the second value row unless dataType
 * is 0 and chartInt is 0. Each refreshContent call turns the entry's x into one index. That index
 * is used for both the label array and the lists in passengerFlowInfo, so it must be in range for
 * all of them.
 */
package com.talberel.passengerflowcomponent.view

import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.android.business.entity.passenger.PassengerFlowInfo
import com.talberel.passengerflowcomponent.R
import com.talberel.passengerflowcomponent.common.PassengerFlowLabels
import com.github.mikephil.charting.components.MarkerView

/**
 * 客流图表中自定义ShowView。
 */
class PassengerFlowMarkerView(
    private val dataType: Int,
    private val chartInt: Int,
    private val passengerFlowInfo: PassengerFlowInfo,
    context: Context
) : MarkerView(context, R.layout.markerview_passenger_flow) {

    private val titleView: TextView
    private val valueFirstView: TextView
    private val valueSecondView: TextView
    private val valueSecondImage: ImageView

    private val titleDataPool: Array<String>

    init {
        // 初始化UI
        titleView = findViewById(R.id.tv_passenger_flow_marker_view_title)
        valueFirstView = findViewById(R.id.tv_passenger_flow_marker_view_value_first)
        valueSecondView = findViewById(R.id.tv_passenger_flow_marker_view_value_second)
        val valueFirstImage =
            findViewById<ImageView>(R.id.iv_passenger_flow_marker_view_value_first)
        valueSecondImage = findViewById(R.id.iv_passenger_flow_marker_view_value_second)
        // 获取标签数组
        titleDataPool = when (dataType) {
            0 -> PassengerFlowLabels.dayLabels()
            1 -> PassengerFlowLabels.weekLabels(
                context
            )
            2 -> PassengerFlowLabels.monthLabels()
            3 -> PassengerFlowLabels.yearLabels(
                context
            )
            else -> PassengerFlowLabels.dayLabels()
        }

        if (dataType != 0 || chartInt == 1) {
            valueSecondView.setVisibility(View.GONE)
            valueSecondImage.setVisibility(View.GONE)
            val height = layoutParams.height
            // Shrinks the box by the hidden row's layout height so no blank gap is left.
            layoutParams.height = height - valueSecondView.getLayoutParams().height
        }

    }

    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        super.refreshContent(e, highlight)
        if (e == null) return
        // Bars get 0.5 added before truncation: a bar at x 2.5 gives index 3, while a line point
        // at x 2.0 gives index 2.
        var titleIndex = (e.x + if (e is BarEntry) 0.5f else 0f).toInt()

        // 填充数据
        titleView.text = titleDataPool[titleIndex]
        // A chartInt other than 0 or 1 updates only the title.
        when (chartInt) {
            0 -> {
                // With dataType 0 the entered count is labelled as entering; other types label it
                // as overall volume.
                valueFirstView.text =
                    (if (dataType == 0) context.getString(R.string.passenger_flow_flow_enter) else context.getString(
                        R.string.passenger_flow_flow_volume
                    )) + passengerFlowInfo.getEnteredSubtotalList()[titleIndex]
                valueSecondView.text =
                    context.getString(R.string.passenger_flow_flow_exit) + passengerFlowInfo.getExitedSubtotalList()[titleIndex]
            }
            // Holding totals use one row, since the second row is hidden for chartInt 1.
            1 -> {
                valueFirstView.text =
                    context.getString(R.string.passenger_flow_stay_volume) + passengerFlowInfo.getHoldTotalList()[titleIndex]
            }
        }
    }


}
