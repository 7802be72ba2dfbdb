/*
 * Draws one pattern-lock cell as three concentric filled circles in the selected or unselected
 * color taken from the StyleDecorator. The Paint is configured once and reused, with only its
 * color changing per circle. Because the colors are read through getters on each draw, changes to
 * the decorator appear on the next redraw.
 */
package com.velvara.lock.gesture.patternlocker

import android.graphics.Canvas
import android.graphics.Paint
import androidx.annotation.ColorInt

class PatternCellDrawer(private val styleDecorator: StyleDecorator) : CellRenderer {
    private val paint: Paint

    @get:ColorInt
    val selectedColor: Int
        get() = styleDecorator.selectedColor

    @get:ColorInt
    val unselectedColor: Int
        get() = styleDecorator.unselectedColor

    init {
        paint = Paint()
        paint.isDither = true
        paint.isAntiAlias = true
        paint.strokeJoin = Paint.Join.ROUND
        paint.strokeCap = Paint.Cap.ROUND
        paint.style = Paint.Style.FILL
    }

    /**
     * The outer ring is drawn first and the smaller circles go on top. For an opaque color with
     * alpha 0xFF, the masks leave alpha 0x30 at full radius, 0x43 at two thirds of the radius, and
     * the full color at one third.
     */
    override fun drawCell(canvas: Canvas, cellBean: CellBean, selected: Boolean) {
        val state = canvas.save()

        // ANDing with the mask keeps the RGB bits and clears the alpha bits that are not in the
        // mask.
        paint.color = pickColor(selected) and 0x30FFFFFF
        canvas.drawCircle(cellBean.x, cellBean.y, cellBean.radius, paint)

        paint.color = pickColor(selected) and 0x43FFFFFF
        canvas.drawCircle(cellBean.x, cellBean.y, cellBean.radius * 2f / 3f, paint)

        paint.color = pickColor(selected)
        canvas.drawCircle(cellBean.x, cellBean.y, cellBean.radius / 3f, paint)

        // The canvas is restored to its saved state, so the caller's canvas state is unchanged
        // when the method returns.
        canvas.restoreToCount(state)
    }

    @ColorInt
    private fun pickColor(selected: Boolean): Int {
        return if (selected) selectedColor else unselectedColor
    }
}
