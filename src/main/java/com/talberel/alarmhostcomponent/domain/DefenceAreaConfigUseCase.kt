/*
 * Applies one configuration string to a batch of defence areas and reports, as the first value of
 * the pair, how many results the module returned.
 */
package com.talberel.alarmhostcomponent.domain

import com.talberel.alarmhostcomponent.entity.DefenceArea
import com.talberel.alarmhostmodule.AlarmHostModuleInterface

class DefenceAreaConfigUseCase(private val alarmHostModuleImpl: AlarmHostModuleInterface) :
    UseCase<Config<DefenceArea>, Pair<Int, Int>>() {

    override suspend fun execute(params: Config<DefenceArea>): Pair<Int, Int> {
        val list = params.data.map { it.id }
        val areaList = ArrayList<String>()
        // An empty selection skips the module call and returns (0, 0).
        if (list.isNotEmpty()) {
            val sb = StringBuilder()
            list.forEach {
                // Every id is followed by a comma, so ids 3 and 7 give "3,7,".
                sb.append("$it,")
            }
            val defenceAreas: List<String> =
                alarmHostModuleImpl.alarmHostConfigDefenceArea(sb.toString(), params.config)
            areaList.addAll(defenceAreas)
        }
        return Pair(areaList.size, 0)
    }
}
