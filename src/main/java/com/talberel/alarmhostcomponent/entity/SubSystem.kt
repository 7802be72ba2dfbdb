package com.talberel.alarmhostcomponent.entity

/**
 * 报警子系统
 */
class SubSystem(
    var defenceAreas: List<DefenceArea>? = null
) : BaseEditInfo()
