/*
 * Converts the business layer's DeviceInfo, SubSystemsInfo and DefenceAreasInfo into this
 * component's AlarmHost, SubSystem and DefenceArea, one new object per input and in input order.
 * toSubSystem builds its nested defence areas through toDefenceArea. Fields the mappers don't copy
 * keep their BaseEditInfo defaults. lazyNone wraps lazy without synchronisation.
 */
package com.talberel.alarmhostcomponent.util

import com.android.business.entity.DeviceInfo
import com.android.business.entity.alarmhost.DefenceAreasInfo
import com.android.business.entity.alarmhost.SubSystemsInfo
import com.talberel.alarmhostcomponent.entity.AlarmHost
import com.talberel.alarmhostcomponent.entity.DefenceArea
import com.talberel.alarmhostcomponent.entity.SubSystem

/**
 * With LazyThreadSafetyMode.NONE the initializer may run more than once if the value is first read
 * from several threads at the same time.
 */
inline fun <T> lazyNone(noinline initializer: () -> T): Lazy<T> {
    return lazy(LazyThreadSafetyMode.NONE, initializer)
}

/**
 * DeviceInfo 转 AlarmHost
 */
fun List<DeviceInfo>.toHostList(): List<AlarmHost> {
    val list: MutableList<AlarmHost> = ArrayList()
    for (deviceInfo in this) {
        list.add(deviceInfo.toHost())
    }
    return list
}

/**
 * SubSystemsInfo 转 SubSystem
 */
fun List<SubSystemsInfo>.toSystemList(): List<SubSystem> {
    val list: MutableList<SubSystem> = ArrayList()
    for (subSystemsInfo in this) {
        list.add(subSystemsInfo.toSubSystem())
    }
    return list
}


fun DefenceAreasInfo.toDefenceArea(): DefenceArea {
    val defenceArea = DefenceArea()
    defenceArea.id = this.id
    defenceArea.channelId = this.channelId
    defenceArea.name = this.defenceAreaName
    // status keeps the raw code string that DrawableMapper.sectorIcon matches against.
    defenceArea.status = this.status

    return defenceArea
}


fun List<DefenceAreasInfo>.toDefenceList(): List<DefenceArea> {
    val list: MutableList<DefenceArea> = ArrayList()
    for (defenceAreaInfo in this) {
        list.add(defenceAreaInfo.toDefenceArea())
    }
    return list
}

fun SubSystemsInfo.toSubSystem(): SubSystem {
    val subSystem = SubSystem()
    subSystem.id = this.id
    subSystem.name = this.subSystemName
    subSystem.status = this.status
    val defenceAreasInfos: List<DefenceAreasInfo>? = this.defenceAreasInfos
    // Null or empty input leaves defenceAreas null instead of an empty list.
    if (!defenceAreasInfos.isNullOrEmpty()) {
        val list: MutableList<DefenceArea> = ArrayList()
        for (defenceAreaInfo in this.defenceAreasInfos) {
            list.add(defenceAreaInfo.toDefenceArea())
        }
        subSystem.defenceAreas = list
    }
    return subSystem
}

fun DeviceInfo.toHost(): AlarmHost {
    val host = AlarmHost()
    host.id = this.snCode
    host.name = this.name
    host.isBypassed = this.state == DeviceInfo.DeviceState.Online
    return host
}
