/*
 * Row callbacks for a tap, a settings tap, and whether all rows are checked.
 */
package com.talberel.alarmhostcomponent.ui

interface OnItemClickListener<in T> {
    fun onItemClick(data: T)
    fun onSettingClick(data: T)
    fun onItemChecked(all: Boolean)
}
