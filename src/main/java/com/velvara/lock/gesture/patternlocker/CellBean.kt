package com.velvara.lock.gesture.patternlocker

/**
 * One dot of the 3 x 3 grid: its id (0..8, row by row), centre and radius, and whether the
 * current pattern passes through it.
 */
class CellBean(val id: Int, val x: Float, val y: Float, val radius: Float) {
    var isHit = false

    fun contains(px: Float, py: Float): Boolean {
        val dx = px - x
        val dy = py - y
        return dx * dx + dy * dy <= radius * radius
    }
}
