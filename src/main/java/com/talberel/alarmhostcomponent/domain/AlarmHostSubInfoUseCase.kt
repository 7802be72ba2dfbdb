/*
 * Loads a host's sub-information by key and flattens it into one list of editable items, with
 * subsystems first and defence areas after.
 */
package com.talberel.alarmhostcomponent.domain

import com.talberel.alarmhostcomponent.entity.BaseEditInfo
import com.talberel.alarmhostcomponent.util.toDefenceList
import com.talberel.alarmhostcomponent.util.toSystemList
import com.talberel.alarmhostmodule.AlarmHostModuleInterface

class AlarmHostSubInfoUseCase(private val alarmHostModule: AlarmHostModuleInterface) :
    UseCase<String, List<BaseEditInfo>>() {

    override suspend fun execute(key: String): List<BaseEditInfo> {
        val services = arrayListOf<BaseEditInfo>()
        val alarmHostSubInfo = alarmHostModule.alarmHostSubInfo(key)
        // A null result from the module leaves the list empty rather than failing.
        alarmHostSubInfo?.let {
            //子系统
            val subSystemsInfos = it.subSystemsInfos
            // Null or empty groups are skipped, so only converted entries are added; two
            // subsystems and three areas give five items, with the subsystems at indices 0 and 1.
            if (!subSystemsInfos.isNullOrEmpty()) {
                services.addAll(subSystemsInfos.toSystemList())
            }
            //防区
            val defenceAreasInfos = it.defenceAreasInfos
            if (!defenceAreasInfos.isNullOrEmpty()) {
                services.addAll(defenceAreasInfos.toDefenceList())
            }
        }
        return services
    }
}
