/*
 * Sends debug messages to Android's log only while the shared enabled flag, off by default, is
 * set.
 */
package com.velvara.lock.gesture.patternlocker

import android.util.Log

class Logger2 {
    companion object {
        var enabled = false

        fun debug(tag: String, msg: String) {
            if (enabled) {
                Log.d(tag, msg)
            }
        }
    }
}
