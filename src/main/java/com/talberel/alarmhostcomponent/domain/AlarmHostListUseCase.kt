/*
 * Lists alarm hosts by asking the injected device module for every device of the alarm host type
 * and mapping that list to AlarmHost entities through the toHostList extension. It takes no input,
 * hence the Unit parameter.
 */
package com.talberel.alarmhostcomponent.domain

import com.android.business.device.DeviceModuleInterface
import com.android.business.entity.DeviceInfo
import com.android.business.entity.DeviceType
import com.talberel.alarmhostcomponent.entity.AlarmHost
import com.talberel.alarmhostcomponent.util.toHostList

class AlarmHostListUseCase(private val deviceModuleImpl: DeviceModuleInterface) : UseCase<Unit, List<AlarmHost>>() {
    override suspend fun execute(params: Unit): List<AlarmHost> {
        val deviceList: MutableList<DeviceInfo> = deviceModuleImpl.getDeviceListByType(DeviceType.DEV_TYPE_ALARMHOST)
        return deviceList.toHostList()
    }
}
