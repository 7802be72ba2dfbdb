/*
 * Supplies the list icon for each item by its status, using the subsystem icon set for SubSystem
 * entries and the sector icon set for any other BaseEditInfo, such as defence areas.
 */
package com.talberel.alarmhostcomponent.ui.subsystem

import android.content.Context
import com.talberel.alarmhostcomponent.entity.BaseEditInfo
import com.talberel.alarmhostcomponent.entity.SubSystem
import com.talberel.alarmhostcomponent.util.DrawableMapper
import com.talberel.alarmhostcomponent.ui.OnItemClickListener
import com.talberel.alarmhostcomponent.ui.base.BaseEditAdapter

class SubSystemAdapter(context: Context, listener: OnItemClickListener<BaseEditInfo>) :
        BaseEditAdapter<BaseEditInfo>(context, listener) {

    override fun getIconByStatus(data: BaseEditInfo, status: String) =
            if (data is SubSystem)
                DrawableMapper.subsystemIcon(status)
            else
                DrawableMapper.sectorIcon(status)

}
