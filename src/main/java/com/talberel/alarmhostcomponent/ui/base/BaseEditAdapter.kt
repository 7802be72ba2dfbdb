/*
 * Adapter for a host list with two modes. In browse mode rows open the item or its settings; in
 * edit mode a tap toggles a check mark and adds or removes the item in a selection list. Each
 * item's armed flag carries the mode and its online flag carries the check state, so these fields
 * double as view state. onStartEdit and onFinishEdit set those flags on every item, and setData
 * trims the selection to the items it is given.
 */
package com.talberel.alarmhostcomponent.ui.base

import android.content.Context
import android.view.View
import androidx.annotation.LayoutRes
import com.talberel.alarmhostcomponent.R
import com.talberel.alarmhostcomponent.entity.BaseEditInfo
import com.talberel.alarmhostcomponent.ui.OnItemClickListener
import com.talberel.alarmhostcomponent.util.lazyNone
import java.util.ArrayList
import java.util.Collections

/**
 * 可编辑模式、非编辑模式的item adapter
 */
abstract class BaseEditAdapter<T : BaseEditInfo>(context: Context, private val listener: OnItemClickListener<T>) :
    BaseHostAdapter<T, EditViewHolder>(context) {
    private val statusList: MutableList<String?> = mutableListOf()
    private val selectList: ArrayList<T> by lazyNone { ArrayList<T>() }
    private var isOnEdit = false

    fun getSelectData(): List<T> = Collections.unmodifiableList(selectList)

    //结束列表的编辑状态
    fun onFinishEdit() {
        isOnEdit = false
        dataList.forEach {
            // Finishing clears each item's check flag as well as its mode flag, so the next edit
            // session starts with nothing checked.
            it.armed = false
            it.online = false
        }

        selectList.clear()

        notifyDataSetChanged()
    }

    //开始编辑模式
    fun onStartEdit() {
        isOnEdit = true
        dataList.forEach {
            it.armed = true
        }
        notifyDataSetChanged()
    }

    @LayoutRes
    override fun getLayoutId(): Int = R.layout.alarm_host_item_alarm_host

    abstract fun getIconByStatus(data: T, status: String): Int

    private fun refreshStatusList(data: List<T>) {
        statusList.clear()
        data.forEach {
            statusList.add(it.status)
            // New items take the adapter's current mode, so data loaded during edit mode still
            // shows check boxes.
            it.armed = isOnEdit
        }
    }

    override fun onCreateHostHolder(view: View): EditViewHolder {
        return EditViewHolder(view)
    }

    override fun onBindHostHolder(viewHolder: EditViewHolder, data: T, position: Int) {
        viewHolder.icon.setImageResource(getIconByStatus(data, data.status))
        viewHolder.name.text = data.name

        // The item's own armed flag, not the adapter's isOnEdit field, decides which icon shows
        // and what a click does.
        val isOnEdit = data.armed
        viewHolder.checkIcon.visibility =
            if (isOnEdit) View.VISIBLE else View.GONE
        viewHolder.settingIcon
            .visibility = if (isOnEdit) View.GONE else View.VISIBLE
        if (isOnEdit) {
            viewHolder.checkIcon.isSelected = data.online
            viewHolder.itemView.setOnClickListener {
                val isHostSelected = viewHolder.checkIcon.isSelected.not()
                viewHolder.checkIcon.isSelected = isHostSelected
                data.online = isHostSelected
                if (isHostSelected) {
                    selectList.add(data)
                } else {
                    selectList.remove(data)
                }

                notifyItemChanged(position)
                // Reports true only when the selection size equals the item count, for example 3
                // checked out of 3 rows.
                listener.onItemChecked(selectList.size == itemCount)
            }
        } else {
            viewHolder.settingIcon.setOnClickListener {
                listener.onSettingClick(data)
            }
            viewHolder.itemView.setOnClickListener {
                listener.onItemClick(data)
            }
        }
    }

    override fun setData(data: List<T>) {
        super.setData(data)
        // Removes selected items that are not in the new list, matched by their equals.
        selectList.retainAll(data)
        refreshStatusList(data)
    }


    fun selectAll(all: Boolean) {
        selectList.clear()
        dataList.forEach {
            it.online = all
        }
        // Passing false leaves the selection empty and every row unchecked.
        if (all) {
            selectList.addAll(dataList)
        }
        notifyDataSetChanged()
    }
}
