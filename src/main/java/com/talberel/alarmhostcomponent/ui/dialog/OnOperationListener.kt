/*
 * Receives the alarm action a user picked, with the item it applies to.
 */
package com.talberel.alarmhostcomponent.ui.dialog

import com.talberel.alarmhostcomponent.util.AlarmState

interface OnOperationListener<T> {
    fun onOperation(state:AlarmState,data:T)
}
