/*
 * Extends the library bar chart so that tapping a bar highlights the entry at the same
 * whole-number x in every data set, but draws the marker box only for the first data set. The
 * listener set in init builds one highlight per matching data set and passes them all to the
 * chart. On redraw, drawMarkers walks those highlights and skips any from other data sets. It
 * places the marker only if its entry exists, has been animated in, and lies inside the viewport.
 */
package com.talberel.passengerflowcomponent.view

import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet

import com.github.mikephil.charting.charts.BarChart

class CustomBarChart : BarChart {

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
                // One slot per data set; a set with no entry at the tapped x stays null and is
                // dropped before highlighting.
                val list: Array<Highlight?> = arrayOfNulls(data.dataSets.size)
                for (i in data.dataSets.indices) {
                    // Every data set must be a BarDataSet, or this cast throws.
                    val dataSet = data.dataSets[i] as BarDataSet
                    for (j in dataSet.values.indices) {
                        val entry = dataSet.values[j]
                        // Compares truncated x, so a tap at 3.0 matches entries at 3.0 or 3.7 but
                        // not 4.0.
                        if (entry.x.toInt() == e.x.toInt()) {
                            // Reuses the tapped x and y for every set, not the matched entry's own
                            // values.
                            list[i] = Highlight(e.x, e.y, i)
                        }
                    }
                }
                this@CustomBarChart.highlightValues(list.filterNotNull().toTypedArray())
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
            // Highlights from other data sets stay selected but get no marker.
            if (highlight.dataSetIndex != 0) continue // 第一个数据显示marker，第二个不显示
            val dataSet = mData.getDataSetByIndex(highlight.dataSetIndex)
            val e: Entry? = mData.getEntryForHighlight(mIndicesToHighlight[i])
            // Entries past the animated part are skipped; with 10 entries and phaseX 0.5, index 6
            // onward gets no marker yet.
            val entryIndex = dataSet.getEntryIndex(e as BarEntry?)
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
