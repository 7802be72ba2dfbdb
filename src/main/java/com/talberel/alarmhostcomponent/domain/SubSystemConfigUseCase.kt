/*
 * Applies one configuration to a mixed selection of subsystems and defence areas. Each kind is
 * sent as one comma-joined batch in its own async coroutine, and the result is the pair of
 * subsystem and area result counts. Subsystems are sent only when DrawableMapper.isArmOrDisarm
 * accepts the config; defence areas are sent whenever any are selected.
 */
package com.talberel.alarmhostcomponent.domain

import com.talberel.alarmhostcomponent.entity.BaseEditInfo
import com.talberel.alarmhostcomponent.entity.DefenceArea
import com.talberel.alarmhostcomponent.entity.SubSystem
import com.talberel.alarmhostcomponent.util.DrawableMapper
import com.talberel.alarmhostmodule.AlarmHostModuleInterface
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class SubSystemConfigUseCase(private val alarmHostModuleImpl: AlarmHostModuleInterface) :
    UseCase<Config<BaseEditInfo>, Pair<Int, Int>>() {

    override suspend fun execute(params: Config<BaseEditInfo>): Pair<Int, Int> {
        val systemList = ArrayList<String>()//子系统执行结果
        val areaList = ArrayList<String>()//防区执行结果
        val config = params.config
        val list = params.data
        val systemIds = list.filterIsInstance<SubSystem>().map { it.id }
        val areaIds = list.filterIsInstance<DefenceArea>().map { it.id }
        // coroutineScope returns only after both async children finish. Each task catches its own
        // exceptions, so one failing batch does not cancel the other.
        val jobs = coroutineScope {
            val subTasks = arrayListOf<Deferred<List<String>?>>()
            if (systemIds.isNotEmpty() && DrawableMapper.isArmOrDisarm(config)) {
                val sb = StringBuilder()
                systemIds.forEach {
                    sb.append("$it,")
                }
                subTasks.add(async {
                    try {
                        alarmHostModuleImpl.alarmHostConfigSubSystem(sb.toString(), config)
                    } catch (e: Exception) {
                        // A failed call adds one placeholder entry, so it still counts as one in
                        // the returned first value, and returns null so the result loop skips it.
                        systemList.add("0")
                        null
                    }
                })
            }
            if (areaIds.isNotEmpty()) {
                val sb = StringBuilder()
                areaIds.forEach {
                    sb.append("$it,")
                }

                subTasks.add(async {
                    try {
                        alarmHostModuleImpl.alarmHostConfigDefenceArea(sb.toString(), config)
                    } catch (e: Exception) {
                        // Same as for subsystems: one placeholder entry counted in the second
                        // value, with a null result.
                        areaList.add("0")
                        null
                    }

                })
            }
            subTasks
        }
        // With only one kind of task every result belongs to it; otherwise the subsystem task comes first
        val sameSubSystems = areaIds.isEmpty()
        // Areas own all results when no subsystem task was created, because none were selected or
        // isArmOrDisarm rejected the config.
        val sameDefenceAreas = systemIds.isEmpty() || !DrawableMapper.isArmOrDisarm(config)
        jobs.forEachIndexed { index, deferred ->
            val ret = deferred.await()
            if (ret != null) {
                when {
                    sameSubSystems -> systemList.addAll(ret)
                    sameDefenceAreas -> areaList.addAll(ret)
                    // With both tasks present, the subsystem task was added first: systems [1,2]
                    // and area [5] with an accepted config put the result at index 0 into
                    // systemList.
                    index == 0 -> systemList.addAll(ret)
                    else -> areaList.addAll(ret)
                }
            }
        }
        // Counts are result entries, not input items: a failed area batch adds 1 to the second
        // value.
        return Pair(systemList.size, areaList.size)
    }

}
