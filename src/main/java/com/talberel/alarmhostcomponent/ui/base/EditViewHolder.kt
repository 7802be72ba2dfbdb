/*
 * Holds the four views of a host list row, looked up once when the holder is built. The !! makes
 * construction throw if the layout lacks any of these ids.
 */
package com.talberel.alarmhostcomponent.ui.base

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.talberel.alarmhostcomponent.R
import com.talberel.uicommonlib.base.BaseRecyclerAdapter

class EditViewHolder(view: View) : BaseRecyclerAdapter.BaseViewHolder(view) {
    val icon: ImageView = view.findViewById<ImageView>(R.id.iv_host)!!
    val name: TextView = view.findViewById<TextView>(R.id.tv_name)!!
    val settingIcon: ImageView = view.findViewById<ImageView>(R.id.iv_setting)!!
    val checkIcon: ImageView = view.findViewById<ImageView>(R.id.iv_check)!!

}
