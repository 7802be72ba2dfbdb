/*
 * Binds alarm host rows: after the base binding, the row, its name and its setting icon are
 * enabled only while isBypassed is true, and the icon comes from that flag alone, ignoring status.
 */
package com.talberel.alarmhostcomponent.ui.host

import android.content.Context
import com.talberel.alarmhostcomponent.entity.AlarmHost
import com.talberel.alarmhostcomponent.ui.OnItemClickListener
import com.talberel.alarmhostcomponent.ui.base.BaseEditAdapter
import com.talberel.alarmhostcomponent.ui.base.EditViewHolder
import com.talberel.alarmhostcomponent.util.DrawableMapper

class AlarmHostAdapter(context: Context, listener: OnItemClickListener<AlarmHost>) :
    BaseEditAdapter<AlarmHost>(context, listener) {

    override fun onBindHostHolder(viewHolder: EditViewHolder, data: AlarmHost, position: Int) {
        // Runs first, so the enabled flags set below are the last values written to these views.
        super.onBindHostHolder(viewHolder, data, position)
        viewHolder.apply {
            with(data) {
                itemView.isEnabled = isBypassed
                viewHolder.name.isEnabled = isBypassed
                settingIcon.isEnabled = isBypassed
            }
        }
    }

    override fun getIconByStatus(data: AlarmHost, status: String): Int =
        DrawableMapper.alarmHostIcon(data.isBypassed)

}
