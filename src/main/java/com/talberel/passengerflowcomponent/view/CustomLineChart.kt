/*
 * Extends the library line chart so that tapping a point highlights the point at the same
 * whole-number x in every data set, while the marker box appears only for the first data set. The
 * listener installed in init collects one highlight per data set that has a matching x and hands
 * the set to the chart. drawMarkers then draws the marker for the first-set highlight only when
 * its entry exists, is within the animated range and falls inside the viewport.
 */
package com.talberel.passengerflowcomponent.view

import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet

import com.github.mikephil.charting.charts.LineChart

class CustomLineChart : LineChart {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    override fun init() {
        super.init()
        //点击事件-点击时显示提示窗
        setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry, h: Highlight) {
                // Indexed by data set; unmatched sets remain null and are filtered out before
                // highlighting.
                val list: Array<Highlight?> = arrayOfNulls(data.dataSets.size)
                for (i in data.dataSets.indices) {
                    // Every data set must be a LineDataSet, or this cast throws.
                    val dataSet = data.dataSets[i] as LineDataSet
                    for (j in dataSet.values.indices) {
                        val entry = dataSet.values[j]
                        // Truncated x comparison: a tap at 2.0 matches points at 2.0 and 2.5, not
                        // 3.0.
                        if (entry.x.toInt() == e.x.toInt()) {
                            // The tapped point's x and y are reused for each set's highlight.
                            list[i] = Highlight(e.x, e.y, i)
                        }
                    }
                }
                this@CustomLineChart.highlightValues(list.filterNotNull().toTypedArray())
            }

            override fun onNothingSelected() {
            }
        })

    }

    /**
     * 重写父类方法：重绘-提示窗
     */
    override fun drawMarkers(canvas: Canvas?) {

        // if there is no marker view or drawing marker is disabled
        if (mMarker == null || !isDrawMarkersEnabled || !valuesToHighlight()) {
            return
        }

        for (i in mIndicesToHighlight.indices) {
            val highlight = mIndicesToHighlight[i]
            // Highlights from other data sets stay selected but draw no marker.
            if (highlight.dataSetIndex != 0) continue // 第一个数据显示marker，第二个不显示
            val dataSet = mData.getDataSetByIndex(highlight.dataSetIndex)
            val e: Entry? = mData.getEntryForHighlight(mIndicesToHighlight[i])
            val entryIndex = dataSet.getEntryIndex(e)
            // entry is null, if there is no entry in that x-index
            if (e == null || entryIndex > dataSet.entryCount * mAnimator.phaseX) continue
            val pos = getMarkerPosition(highlight)

            // check bounds
            if (!mViewPortHandler.isInBounds(pos[0], pos[1])) continue

            // callbacks to update the content
            mMarker.refreshContent(e, highlight)
            // draw the marker
            mMarker.draw(canvas, pos[0], pos[1])
        }

    }


}
