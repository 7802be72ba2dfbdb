/*
 * Holds the mutable Serializable fields that AlarmHost, SubSystem and DefenceArea inherit and the
 * entity mappers fill in.
 */
package com.talberel.alarmhostcomponent.entity

import java.io.Serializable

open class BaseEditInfo(
    var id: String = "",
    var name: String? = null,
    var status: String = "",
    var online: Boolean = false,
    var armed: Boolean = false,
    var isBypassed: Boolean = true
) : Serializable
