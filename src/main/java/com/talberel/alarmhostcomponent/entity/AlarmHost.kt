package com.talberel.alarmhostcomponent.entity

/**
 * 报警主机
 */
class AlarmHost(id: String? = null) : BaseEditInfo()
