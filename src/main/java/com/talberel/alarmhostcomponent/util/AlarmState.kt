package com.talberel.alarmhostcomponent.util

/**
 * 防区状态
 *
 */
enum class AlarmState {
    /**
     * Reordering these entries changes their ordinal values.
     */
    CONTROL,          //布防
    CONTROL_DISPEL,   //撤防
    ALARM_DISPEL,     //消警
    SECTOR,           //防区
    BYPASS,           //旁路
    ISOLATE           //隔离
}
