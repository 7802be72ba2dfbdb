/*
 * Lists alarm hosts from the view model's resultData and turns list actions into arm and disarm
 * requests. Loading shows a progress dialog, Success fills the adapter or shows the empty state,
 * and Error shows the error state; both finished states end the refresh and close the dialog.
 * Single and batch operations both end in onBatchOperations.
 */
package com.talberel.alarmhostcomponent.ui.host

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.talberel.alarmhostcomponent.entity.AlarmHost
import com.talberel.alarmhostcomponent.result.Result
import com.talberel.alarmhostcomponent.ui.base.BaseEditFragment
import com.talberel.alarmhostcomponent.ui.dialog.OperationDialog
import com.talberel.alarmhostcomponent.ui.subsystem.SubSystemFragment
import com.talberel.alarmhostcomponent.util.AlarmState as Operation
import com.talberel.alarmhostcomponent.util.ViewModelCreator
import com.talberel.alarmhostcomponent.util.ViewModelFactory
import kotlinx.android.synthetic.main.alarm_host_fragment_alarm_host.*

/**
 * 报警主机列表：点击进入子系统，设置按钮布防、撤防
 */
class AlarmHostFragment : BaseEditFragment<AlarmHost, AlarmHostViewModel>() {

    override fun createAdapter() = AlarmHostAdapter(requireContext(), this)

    override fun createViewModel() = ViewModelProvider(
        this,
        ViewModelFactory(ViewModelCreator(null, AlarmHostViewModel::class.java))
    ).get(AlarmHostViewModel::class.java)

    override fun initData() {
        super.initData()
        // Operation items start disabled before any data arrives; onItemChecked turns the two
        // control buttons on once something is selected.
        enableOperationItems(false)
        model.resultData.observe(this, Observer {
            when (it) {
                is Result.Loading -> showProgressDialog()
                is Result.Success -> {
                    // An empty list counts as success but shows the empty view, and the adapter
                    // keeps whatever it held before.
                    if (it.data.isNotEmpty()) {
                        showData()
                        dataAdapter.setData(it.data)
                    } else {
                        showEmpty()
                    }
                    // Finished in both Success and Error, so the pull-to-refresh spinner stops
                    // whichever way the load ends.
                    refreshLayout.finishRefresh()
                    dismissProgressDialog()
                }
                is Result.Error -> {
                    showError()
                    refreshLayout.finishRefresh()
                    dismissProgressDialog()
                }
            }
        })
    }

    override fun onRefresh() {
        model.refreshHost()
    }

    override fun onItemClick(data: AlarmHost) {
        // A host without a name passes an empty string as the name.
        pushFragment(SubSystemFragment.newInstance(data.id, data.name ?: ""))
    }

    override fun onSettingClick(data: AlarmHost) {
        OperationDialog(this).showAlarmHost(requireFragmentManager(), data)
    }

    // 报警主机只支持布防、撤防
    override fun onItemChecked(all: Boolean) {
        // The buttons follow whether any item is selected, not the all flag; unchecking one of
        // three selected hosts leaves both enabled.
        super.onItemChecked(all)
        val selected = dataAdapter.getSelectData().isNotEmpty()
        tvControl.isEnabled = selected
        tvControlDispel.isEnabled = selected
    }

    override fun selectAll(select: Boolean) {
        super.selectAll(select)
        // Reusing onItemChecked makes select-all and clear-all update the buttons too.
        onItemChecked(select)
    }

    override fun onOperation(operation: Operation, data: AlarmHost) {
        // Wrapping the one host in a one-element list lets the single and batch paths share one
        // request.
        onBatchOperations(operation, listOf(data))
    }

    override fun onBatchOperations(operation: Operation, selectData: List<AlarmHost>) {
        // An empty selection sends nothing; only CONTROL and CONTROL_DISPEL reach the model.
        if (selectData.isEmpty()) return
        when (operation) {
            Operation.CONTROL -> model.arm(selectData)
            Operation.CONTROL_DISPEL -> model.disarm(selectData)
            else -> {
            }
        }
    }
}
