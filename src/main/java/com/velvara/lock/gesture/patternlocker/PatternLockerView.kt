/*
 * Sizes itself to a square, lays out nine cells on a three by three grid, and keeps the touched
 * cells' ids in order in hitIds. Touch events add the cells under the finger. Drawing joins those
 * cells with lines in the normal or error colour, plus a line to the finger while drawing. A
 * lifted finger hands copies of the ids to the listener and posts autoClear; a new touch or
 * clearHitState cancels that post and clears without notifying.
 */
package com.velvara.lock.gesture.patternlocker

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * A 3 x 3 grid on which a pattern is drawn by touch. When the finger lifts, the listener gets the
 * hit ids (onPatternProgress, then onPatternComplete); after freezeDuration the grid clears itself
 * and the listener hears onPatternCleared.
 */
class PatternLockerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val normalDecorator = StyleDecorator(Color.LTGRAY, Color.rgb(0x1A, 0x8C, 0xFF))
    private val errorDecorator = StyleDecorator(Color.LTGRAY, Color.rgb(0xE5, 0x39, 0x35))
    private val cells = ArrayList<CellBean>()
    private val hitIds = ArrayList<Int>()
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeWidth = 3 * resources.displayMetrics.density
    }
    private var listener: PatternLockerListener? = null
    private var isError = false
    private var endX = 0f
    private var endY = 0f
    private var drawing = false
    var freezeDuration = 500L
    /**
     * Runs clear(true), the only path that notifies onPatternCleared.
     */
    private val autoClear = Runnable { clear(true) }

    fun setOnPatternChangedListener(listener: PatternLockerListener?) {
        this.listener = listener
    }

    /** Draws the current pattern in the error colour (true) or the normal one. */
    fun updateStatus(isError: Boolean) {
        this.isError = isError
        invalidate()
    }

    fun clearHitState() {
        clear(false)
    }

    private fun clear(notify: Boolean) {
        removeCallbacks(autoClear)
        hitIds.clear()
        cells.forEach { it.isHit = false }
        isError = false
        invalidate()
        if (notify) {
            listener?.onPatternCleared(this)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The smaller side wins unless it is 0, then the larger: 600 by 900 measures 600 by 600.
        val size = Math.min(measuredWidth, measuredHeight).takeIf { it > 0 } ?: Math.max(measuredWidth, measuredHeight)
        setMeasuredDimension(size, size)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        cells.clear()
        val step = Math.min(w, h) / 3f
        for (i in 0 until 9) {
            // With a 600 px side the step is 200, so cell 4 (row 1, column 1) centres at 300, 300
            // with radius 50.
            cells.add(CellBean(i, step * (i % 3) + step / 2, step * (i / 3) + step / 2, step / 4))
        }
        // Marks the kept ids on the new cells, so a resize mid-pattern keeps the pattern.
        hitIds.forEach { cells[it].isHit = true }
    }

    override fun onDraw(canvas: Canvas) {
        val decorator = if (isError) errorDecorator else normalDecorator
        if (hitIds.isNotEmpty()) {
            linePaint.color = decorator.selectedColor
            for (i in 1 until hitIds.size) {
                val a = cells[hitIds[i - 1]]
                val b = cells[hitIds[i]]
                canvas.drawLine(a.x, a.y, b.x, b.y, linePaint)
            }
            if (drawing) {
                val last = cells[hitIds.last()]
                canvas.drawLine(last.x, last.y, endX, endY, linePaint)
            }
        }
        val drawer = PatternCellDrawer(decorator)
        // Cells are drawn after the lines so they sit on top of them.
        cells.forEach { drawer.drawCell(canvas, it, it.isHit) }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Before the first layout there are no cells, so touches are refused and pass on.
        if (!isEnabled || cells.isEmpty()) {
            return false
        }
        endX = event.x
        endY = event.y
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // A new touch drops any previous pattern and its pending autoClear without calling
                // onPatternCleared.
                clear(false)
                drawing = true
                listener?.onPatternStart(this)
                hit(event.x, event.y)
            }
            MotionEvent.ACTION_MOVE -> hit(event.x, event.y)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                drawing = false
                if (hitIds.isNotEmpty()) {
                    // Copies are passed so the listener cannot change hitIds.
                    listener?.onPatternProgress(this, ArrayList(hitIds))
                    listener?.onPatternComplete(this, ArrayList(hitIds))
                    postDelayed(autoClear, freezeDuration)
                }
            }
        }
        invalidate()
        return true
    }

    private fun hit(x: Float, y: Float) {
        // Cells already hit are skipped, so each id appears at most once. Only a cell whose circle
        // holds a touch point is added; one passed between two move events without such a point is
        // not.
        val cell = cells.firstOrNull { !it.isHit && it.contains(x, y) } ?: return
        cell.isHit = true
        hitIds.add(cell.id)
        Logger2.debug("PatternLockerView", "hit ${cell.id}")
    }
}
