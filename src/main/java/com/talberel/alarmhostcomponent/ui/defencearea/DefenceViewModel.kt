/*
 * Runs commands on defence areas and keeps the area list that observers see. Each of the six
 * command overrides passes a fixed command string and the chosen areas to operate. operate marks
 * operationResult as Loading and hands a Config to a use case built on the shared alarm host
 * module. initData publishes the area list through resultData, and notifyDefenceAreaStatusChanged
 * changes matching areas in place off the main thread before calling notifyStatusChanged.
 */
package com.talberel.alarmhostcomponent.ui.defencearea

import androidx.lifecycle.viewModelScope
import com.talberel.alarmhostcomponent.domain.Config
import com.talberel.alarmhostcomponent.domain.DefenceAreaConfigUseCase
import com.talberel.alarmhostcomponent.entity.DefenceArea
import com.talberel.alarmhostcomponent.result.Result
import com.talberel.alarmhostcomponent.ui.base.BaseViewModel
import com.talberel.alarmhostmodule.AlarmHostModuleImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DefenceViewModel: BaseViewModel<DefenceArea>() {

    /**
     * Properties initialise in declaration order, so this must stay above defenceConfigUseCase,
     * which is built from it.
     */
    private val alarmHostModuleImpl = AlarmHostModuleImpl.getInstance()
    private val defenceConfigUseCase: DefenceAreaConfigUseCase = DefenceAreaConfigUseCase(alarmHostModuleImpl)

    /**
     * The command string is the only thing that differs between these overrides; the meaning of
     * the returned Pair comes from the use case.
     */
    override suspend fun onArm(data: List<DefenceArea>): Result<Pair<Int, Int>> {
        return operate("arm", data)
    }

    override suspend fun onBypass(data: List<DefenceArea>): Result<Pair<Int, Int>> {
        return operate("byPass", data)
    }

    override suspend fun onDisAlarm(data: List<DefenceArea>): Result<Pair<Int, Int>> {
        return operate("clearAlarm", data)
    }

    override suspend fun onDisarm(data: List<DefenceArea>): Result<Pair<Int, Int>> {
        return operate("disArm", data)
    }

    override suspend fun onIsolate(data: List<DefenceArea>): Result<Pair<Int, Int>> {
        return operate("isolate", data)
    }

    override suspend fun onNormal(data: List<DefenceArea>): Result<Pair<Int, Int>> {
        return operate("normal", data)
    }

    /**
     * Null and empty input both publish Success(emptyList()), so observers always get a non-null
     * list.
     */
    fun initData(defenceAreas: List<DefenceArea>?) {
        viewModelScope.launch {
            if (defenceAreas == null || defenceAreas.isEmpty()) {
                resultData.value = Result.Success(emptyList())
            } else {
                resultData.value = Result.Success(defenceAreas)
            }
        }
    }


    private suspend fun operate(config: String, data: List<DefenceArea>): Result<Pair<Int, Int>> {
        // operationResult is set to Loading before the use case runs; the Result goes back to the
        // caller rather than being posted here.
        operationResult.value = Result.Loading
        return defenceConfigUseCase(Config(config, data))
    }


    /**
     * The caller's area objects are changed in place; for example, with three areas and two on
     * channel "1", those two take the new status and one notification follows, and with no match
     * nothing is notified.
     */
    fun notifyDefenceAreaStatusChanged(channelId: String, status: String, data: List<DefenceArea>) {
        viewModelScope.launch {
            // Updates the status of every area on the channel; true if any area matched
            val selected = withContext(Dispatchers.Default) {
                val selected = arrayListOf<DefenceArea>()
                data.forEach {
                    if (it.channelId == channelId) {
                        selected.add(it)
                    }
                }
                if (selected.isEmpty()) {
                    return@withContext false
                }
                selected.forEach {
                    it.status = status
                }
                true
            }
            if (selected) {
                notifyStatusChanged()
            }
        }
    }

}
