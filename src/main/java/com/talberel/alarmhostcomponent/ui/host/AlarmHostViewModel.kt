/*
 * Serves alarm hosts to the UI through the inherited resultData: creating the view model starts a
 * load that publishes Loading, then the list use case's result. Arm and disarm send one command
 * for only the first host in the given list and return the config use case's result. Only arm
 * changes local state, setting that host's status to "0" on success.
 */
package com.talberel.alarmhostcomponent.ui.host

import androidx.lifecycle.viewModelScope
import com.android.business.device.DeviceModuleImpl
import com.android.business.device.DeviceModuleInterface
import com.talberel.alarmhostcomponent.domain.AlarmHostConfigUseCase
import com.talberel.alarmhostcomponent.domain.AlarmHostListUseCase
import com.talberel.alarmhostcomponent.domain.Config
import com.talberel.alarmhostcomponent.entity.AlarmHost
import com.talberel.alarmhostcomponent.result.Result
import com.talberel.alarmhostcomponent.result.Result.Error
import com.talberel.alarmhostcomponent.result.Result.Loading
import com.talberel.alarmhostcomponent.result.Result.Success
import com.talberel.alarmhostcomponent.ui.base.BaseViewModel
import com.talberel.alarmhostmodule.AlarmHostModuleImpl
import kotlinx.coroutines.launch

class AlarmHostViewModel : BaseViewModel<AlarmHost>() {

    private val deviceModuleImpl: DeviceModuleInterface = DeviceModuleImpl.getInstance()

    private val alarmHostModuleImpl = AlarmHostModuleImpl.getInstance()

    private val alarmHostUseCase: AlarmHostListUseCase =
        AlarmHostListUseCase(deviceModuleImpl)

    private val alarmHostConfigUseCase: AlarmHostConfigUseCase = AlarmHostConfigUseCase(
        alarmHostModuleImpl
    )

    init {
        // Loading starts at construction, so observers need no explicit first refresh.
        refreshHost()
    }

    fun refreshHost() {
        viewModelScope.launch {
            // Set before the suspending call so observers see progress; viewModelScope cancels
            // this work when the view model is cleared.
            resultData.value = Loading
            when (val result = alarmHostUseCase(Unit)) {
                is Success -> {
                    resultData.value = result
                }
                else -> resultData.value = result as Error
            }
        }
    }


    override suspend fun onArm(list: List<AlarmHost>): Result<Pair<Int, Int>> {
        // The list must not be empty; entries after the first are ignored.
        val alarmHost = list[0]
        val result = alarmHostConfigUseCase(
            Config(
                "arm",
                listOf(alarmHost)
            )
        )
        // a successful arm resets the host status
        if (result is Success) {
            alarmHost.status = "0"
        }
        return result
    }

    /**
     * Like onArm with the "disArm" command, but the host's status is left unchanged whatever the
     * result.
     */
    override suspend fun onDisarm(list: List<AlarmHost>): Result<Pair<Int, Int>> =
        alarmHostConfigUseCase(
            Config(
                "disArm",
                listOf(list[0])
            )
        )

}
