/*
 * Pairs a configuration command string with the items it applies to.
 */
package com.talberel.alarmhostcomponent.domain

import com.talberel.alarmhostcomponent.entity.BaseEditInfo

class Config<T : BaseEditInfo>(val config: String, val data: List<T>)
