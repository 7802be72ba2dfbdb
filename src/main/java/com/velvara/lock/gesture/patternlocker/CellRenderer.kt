/*
 * Draws one grid cell on a canvas, selected or not.
 */
package com.velvara.lock.gesture.patternlocker

import android.graphics.Canvas

interface CellRenderer {
    fun drawCell(canvas: Canvas, cellBean: CellBean, selected: Boolean)
}
