/*
 * Sends one configuration string to the alarm host whose id is that of the first data item, and
 * always reports a fixed (0, 0).
 */
package com.talberel.alarmhostcomponent.domain

import com.talberel.alarmhostcomponent.entity.AlarmHost
import com.talberel.alarmhostmodule.AlarmHostModuleInterface

class AlarmHostConfigUseCase(private val alarmHostModuleImpl: AlarmHostModuleInterface) :
    UseCase<Config<AlarmHost>, Pair<Int, Int>>() {

    override suspend fun execute(params: Config<AlarmHost>): Pair<Int, Int> {
        // Only data[0] is used, so an empty list throws IndexOutOfBoundsException.
        alarmHostModuleImpl.alarmHostConfig(params.data[0].id, params.config)
        return Pair(0, 0)
    }
}
