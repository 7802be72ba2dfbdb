/*
 * Gives the editable defence-area list its row icons by passing only the status string to
 * DrawableMapper.sectorIcon; the area passed in as data is not consulted.
 */
package com.talberel.alarmhostcomponent.ui.defencearea

import android.content.Context
import com.talberel.alarmhostcomponent.entity.DefenceArea
import com.talberel.alarmhostcomponent.util.DrawableMapper
import com.talberel.alarmhostcomponent.ui.OnItemClickListener
import com.talberel.alarmhostcomponent.ui.base.BaseEditAdapter

class DefenceAreaAdapter(context: Context, listener: OnItemClickListener<DefenceArea>) :
        BaseEditAdapter<DefenceArea>(context, listener) {

    override fun getIconByStatus(data: DefenceArea, status: String): Int {
        return DrawableMapper.sectorIcon(status)
    }
}
