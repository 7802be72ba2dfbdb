/*
 * Maps a host's online flag, and the status code strings of defence areas and subsystems, to
 * drawable resource ids; any unknown code falls back to the normal icon.
 */
package com.talberel.alarmhostcomponent.util

import com.talberel.alarmhostcomponent.R

object DrawableMapper {
    // 报警主机设备
    fun alarmHostIcon(online: Boolean) =
        if (online) R.drawable.alarmhost_n else R.drawable.alarmhost_d

    //防区
    fun sectorIcon(status: String): Int = when (status) {
        "1" -> R.drawable.sector_control
        "2" -> R.drawable.sector_control_dispel
        "4" -> R.drawable.sector_bypass
        "8" -> R.drawable.sector_alarm
        "16" -> R.drawable.sector_n
        "32" -> R.drawable.sector_isolate
        else -> R.drawable.sector_n
    }

    //子系统
    fun subsystemIcon(status: String): Int = when (status) {
        "0" -> R.drawable.subsystem_n
        "64" -> R.drawable.subsystem_control
        "128" -> R.drawable.subsystem_control_dispel
        "8" -> R.drawable.subsystem_alarm
        "256" -> R.drawable.subsystem_part_control
        else -> R.drawable.subsystem_n

    }

    /**
     * True only for exactly "arm" or "disArm"; the match is case-sensitive, so "disarm" gives
     * false.
     */
    fun isArmOrDisarm(operation: String): Boolean {
        return "arm" == operation || "disArm" == operation
    }
}
