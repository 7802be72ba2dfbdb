/*
 * Declares callbacks for a pattern's start, progress, clearing and completion; progress and
 * completion also receive the cell integers.
 */
package com.velvara.lock.gesture.patternlocker

interface PatternLockerListener {
    fun onPatternStart(view: PatternLockerView)

    fun onPatternProgress(view: PatternLockerView, cells: MutableList<Int>)

    fun onPatternCleared(view: PatternLockerView)

    fun onPatternComplete(view: PatternLockerView, cells: MutableList<Int>)
}
