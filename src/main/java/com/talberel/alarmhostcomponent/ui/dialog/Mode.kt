/*
 * Names the three kinds of item an operation dialog can act on.
 */
package com.talberel.alarmhostcomponent.ui.dialog

enum class Mode{
    ALARM_HOST,
    SUB_SYSTEM,
    DEFENCE_AREA,
}
