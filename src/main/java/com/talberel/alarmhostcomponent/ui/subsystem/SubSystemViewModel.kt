/*
 * ViewModel for the subsystem screen. It loads a device's subsystem list into subSystemResult,
 * sends arm, disarm, bypass and similar commands through one config use case, and applies status
 * pushes to the caller's list in place. Each command goes through operate, which posts Loading on
 * the inherited operationResult before calling the use case. Status updates do their filtering on
 * Dispatchers.Default and call notifyStatusChanged only when an item actually matched.
 */
package com.talberel.alarmhostcomponent.ui.subsystem

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.talberel.alarmhostcomponent.domain.AlarmHostSubInfoUseCase
import com.talberel.alarmhostcomponent.domain.Config
import com.talberel.alarmhostcomponent.domain.SubSystemConfigUseCase
import com.talberel.alarmhostcomponent.entity.BaseEditInfo
import com.talberel.alarmhostcomponent.entity.DefenceArea
import com.talberel.alarmhostcomponent.entity.SubSystem
import com.talberel.alarmhostcomponent.result.Result
import com.talberel.alarmhostcomponent.ui.base.BaseViewModel
import com.talberel.alarmhostmodule.AlarmHostModuleImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SubSystemViewModel : BaseViewModel<BaseEditInfo>() {
    private val alarmHostModuleImpl = AlarmHostModuleImpl.getInstance()
    private val subSystemConfigUseCase = SubSystemConfigUseCase(alarmHostModuleImpl)
    private val subSystemUseCase = AlarmHostSubInfoUseCase(alarmHostModuleImpl)
    // 主机数据
    val subSystemResult = MutableLiveData<Result<List<BaseEditInfo>>>()

    override suspend fun onDisAlarm(data: List<BaseEditInfo>): Result<Pair<Int, Int>> {
        return operate("clearAlarm", data)
    }

    override suspend fun onDisarm(data: List<BaseEditInfo>): Result<Pair<Int, Int>> {
        return operate("disArm", data)
    }

    override suspend fun onIsolate(data: List<BaseEditInfo>): Result<Pair<Int, Int>> {
        return operate("isolate", data)
    }

    override suspend fun onBypass(data: List<BaseEditInfo>): Result<Pair<Int, Int>> {
        return operate("byPass", data)
    }

    override suspend fun onArm(data: List<BaseEditInfo>): Result<Pair<Int, Int>> {
        return operate("arm", data)
    }

    override suspend fun onNormal(data: List<BaseEditInfo>): Result<Pair<Int, Int>> {
        return operate("normal", data)
    }

    private suspend fun operate(config: String, data: List<BaseEditInfo>): Result<Pair<Int, Int>> {
        // Loading goes to operationResult, not subSystemResult, so only its observers see this
        // operation's progress.
        operationResult.value = Result.Loading
        // The command string and the selected items are wrapped in one Config, and the use case's
        // Pair result goes back to the caller unchanged.
        return subSystemConfigUseCase(Config(config, data))
    }

    fun refreshData(deviceCode: String) {
        viewModelScope.launch {
            // Loading is posted before the suspend call, so observers can show progress until the
            // use case's result replaces it.
            subSystemResult.value = Result.Loading
            subSystemResult.value = subSystemUseCase(deviceCode)
        }
    }

    /**
     * 子系统状态改变通知
     */
    fun notifySubsystemStatusChanged(subSystemId: String, status: String, data: List<BaseEditInfo>) {
        viewModelScope.launch {
            // The objects in data are changed in place, so the caller's list sees the new status
            // without a copy. For example, if two SubSystem items both have id "3", both are
            // updated and the block returns true. With no match it returns false and no refresh is
            // triggered.
            if (withContext(Dispatchers.Default) {
                    val subsystemList = data.filterIsInstance<SubSystem>()
                    val subsystems = subsystemList.filter { it.id == subSystemId }
                    if (subsystems.isEmpty()) {
                        return@withContext false
                    }
                    subsystems.forEach { it.status = status }
                    true
                }) {
                notifyStatusChanged()
            }
        }
    }

    /**
     * 防区状态通知
     */
    fun notifyDefenceAreaStatusChanged(channelId: String, status: String, data: List<BaseEditInfo>) {
        viewModelScope.launch {
            if (withContext(Dispatchers.Default) {
                    // 先修改子系统下的防区，再修改列表中的防区
                    notifyChildDefence(data, channelId, status)
                    // Only this call's Boolean is the block's result. A channel found only inside
                    // a subsystem's defenceAreas is updated, but notifyStatusChanged does not run
                    // for it.
                    notifyDefence(data, channelId, status)
                }) {
                notifyStatusChanged()
            }
        }
    }

    /**
     * Every top-level DefenceArea with this channelId gets the new status. An empty data list or
     * no match returns false.
     */
    private fun notifyDefence(data: List<BaseEditInfo>, channelId: String, status: String):Boolean {
        val defenceArea = data.filterIsInstance<DefenceArea>()
        val defenceAreas = defenceArea.filter { it.channelId == channelId }
        if (defenceAreas.isEmpty()) {
            return false
        }
        defenceAreas.forEach { it.status = status }
        return true
    }

    /**
     * 修改第一个包含该通道的子系统下的防区状态
     */
    private fun notifyChildDefence(
        data: List<BaseEditInfo>,
        channelId: String,
        status: String
    ) {
        // Subsystems with null or empty defenceAreas are skipped. Only the first matching area, in
        // the first subsystem that has one, is changed, because of the break.
        val subSystems = data.filterIsInstance<SubSystem>()
        for (subSystem in subSystems) {
            val defenceAreas = subSystem.defenceAreas
            if (defenceAreas.isNullOrEmpty()) {
                continue
            }
            val defenceArea =
                defenceAreas.firstOrNull { it.channelId == channelId } ?: continue
            defenceArea.status = status
            break
        }
    }
}
