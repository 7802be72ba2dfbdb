package com.talberel.alarmhostcomponent.entity

/**
 * 防区
 *
 */
class DefenceArea(var channelId: String? = null) : BaseEditInfo()
