/*
 * Base RecyclerView adapter that owns the item list and turns the generic holder calls from
 * BaseRecyclerAdapter into typed ones. On create it inflates the layout from getLayoutId and
 * passes it to onCreateHostHolder. On bind it gives the item at that position to onBindHostHolder.
 */
package com.talberel.alarmhostcomponent.ui.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.talberel.uicommonlib.base.BaseRecyclerAdapter
import java.util.ArrayList
import java.util.Collections

/**
 * 列表 adapter 基类，持有数据列表，由子类提供布局、创建和绑定 ViewHolder
 */
abstract class BaseHostAdapter<T, VH : BaseRecyclerAdapter.BaseViewHolder>(context: Context) :
    BaseRecyclerAdapter(context) {
    protected val dataList = ArrayList<T>()

    override fun getItemCount(): Int = dataList.size

    val data: List<T>
        get() = Collections.unmodifiableList(dataList)

    open fun setData(data: List<T>) {
        dataList.clear()
        dataList.addAll(data)
        notifyDataSetChanged()
    }

    @LayoutRes
    abstract fun getLayoutId(): Int

    abstract fun onBindHostHolder(viewHolder: VH, data: T, position: Int)
    abstract fun onCreateHostHolder(view: View): VH

    override fun onBindGeneralHolder(holder: BaseViewHolder, position: Int) {
        // Unchecked cast that depends on every holder coming from onCreateHostHolder.
        val baseHolder = holder as VH
        onBindHostHolder(baseHolder, dataList[position], position)
    }

    override fun onCreateGeneralHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(getLayoutId(), parent, false)
        return onCreateHostHolder(itemView)
    }
}
