/*
 * Shows the subsystems and defence areas of one alarm host, whose device code and name come from
 * the arguments set by newInstance. initData reads those arguments, asks the view model to load
 * data and observes subSystemResult to switch between the progress, data, empty and error views.
 * The current selection decides which operation buttons are enabled. Single and batch operations
 * map AlarmState values onto the matching view model calls. Pushed status changes go to the model
 * together with the adapter's current list, and an offline notice for this device closes the
 * screen.
 */
package com.talberel.alarmhostcomponent.ui.subsystem

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.talberel.alarmhostcomponent.R
import com.talberel.alarmhostcomponent.entity.BaseEditInfo
import com.talberel.alarmhostcomponent.entity.DefenceArea
import com.talberel.alarmhostcomponent.entity.SubSystem
import com.talberel.alarmhostcomponent.util.AlarmState as Operation
import com.talberel.alarmhostcomponent.util.ViewModelCreator
import com.talberel.alarmhostcomponent.util.ViewModelFactory
import com.talberel.alarmhostcomponent.result.Result
import com.talberel.alarmhostcomponent.ui.base.BaseEditFragment
import com.talberel.alarmhostcomponent.ui.defencearea.DefenceAreaFragment
import com.talberel.alarmhostcomponent.ui.dialog.OperationDialog
import kotlinx.android.synthetic.main.alarm_host_fragment_alarm_host.*

class SubSystemFragment : BaseEditFragment<BaseEditInfo, SubSystemViewModel>() {

    // Set only in initData, so onRefresh, onHiddenChanged and the settings click all rely on
    // initData having run first.
    private lateinit var deviceCode: String
    // Guards the refresh in onHiddenChanged. It is cleared in initView and set in onDestroyView
    // and finish.
    private var isViewDestroyed = false

    companion object {
        /**
         * The keys must match the ones initData reads, because both values are read there with !!
         * and a missing one throws.
         */
        fun newInstance(deviceCode: String, deviceName: String): SubSystemFragment {
            return SubSystemFragment().apply {
                arguments = Bundle().apply {
                    putString("key_device_code", deviceCode)
                    putString("key_device_name", deviceName)
                }
            }
        }
    }

    // The fragment itself is the item click listener, so item clicks come back to onItemClick
    // here.
    override fun createAdapter() = SubSystemAdapter(requireContext(), this@SubSystemFragment)

    // Scoped to this fragment through ViewModelProvider(this), so the fragment's ViewModelStore
    // keeps the same instance across view recreation.
    override fun createViewModel() = ViewModelProvider(
            this,
            ViewModelFactory(
                    ViewModelCreator(
                            null,
                            SubSystemViewModel::class.java
                    )
            )
    ).get(SubSystemViewModel::class.java)

    /**
     * 如果是防区，支持所有操作
     * 如果是子系统，只支持布防、撤防操作
     */
    private fun enableOnlySubSystemOperationItems(){
        tvControl.isEnabled = true
        tvControlDispel.isEnabled = true
        tvAlarmDispel.isEnabled = false
        tvSector.isEnabled = false
        tvBypass.isEnabled = false
        tvIsolate.isEnabled = false
    }

    override fun initData() {
        super.initData()
        arguments!!.run {
            deviceCode = getString("key_device_code")!!
            tvTitle.text = getString("key_device_name")!!
        }

        // Nothing is selected yet, so every operation starts disabled.
        enableOperationItems(false)

        model.refreshData(deviceCode)

        model.subSystemResult.observe(this, Observer {
            when (it) {
                is Result.Loading -> {
                    showProgressDialog()
                }

                is Result.Success -> {
                    // An empty result shows the loading view and does not call setData, so the
                    // adapter keeps whatever list it held before.
                    if (it.data.isNotEmpty()) {
                        showData()
                        dataAdapter.setData(it.data)
                    } else {
                        showLoading()
                    }
                    // Both the success and error branches stop the pull-to-refresh animation and
                    // the progress dialog, otherwise they would keep spinning.
                    refreshLayout.finishRefresh()
                    dismissProgressDialog()
                }

                else -> {
                    // Any result that is neither Loading nor Success ends up here.
                    showError()
                    refreshLayout.finishRefresh()
                    dismissProgressDialog()
                }
            }
        })
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?): View {
        // Cleared so a view recreated from the back stack refreshes again when it is shown.
        isViewDestroyed = false
        return super.initView(inflater, container)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isViewDestroyed = true
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Refreshes only when the fragment becomes visible again and its view is still alive.
        if (!hidden && !isViewDestroyed) {
            model.refreshData(deviceCode)
        }
    }

    override fun onRefresh() {
        model.refreshData(deviceCode)
    }

    /**
     * 销毁当前界面，并返回上一级界面
     */
    fun finish() {
        // Marked before popping so a later onHiddenChanged does not start a refresh.
        isViewDestroyed = true
        requireFragmentManager().popBackStack()
    }

    override fun onItemChecked(all: Boolean) {
        super.onItemChecked(all)

        // An empty selection disables everything, and any defence area enables all actions. Only
        // subsystems leaves arm and disarm enabled. For example, one SubSystem plus one
        // DefenceArea enables all six actions.
        val selectData = dataAdapter.getSelectData()
        when {
            // 未选择时，禁用所有操作
            selectData.isEmpty() -> enableOperationItems(false)
            // 如果包含防区
            selectData.any { it is DefenceArea } -> enableOperationItems(true)
            else -> {
                // 支持子系统操作，不支持防区操作
                enableOnlySubSystemOperationItems()
            }
        }
    }

    override fun selectAll(all: Boolean) {
        super.selectAll(all)
        // Re-evaluates the buttons after the base class has changed the selection.
        onItemChecked(all)
    }

    override fun onItemClick(data: BaseEditInfo) {
        if (data is SubSystem) {
            val defenceAreas = data.defenceAreas
            // A subsystem whose defenceAreas is null or empty shows a toast instead of the dialog.
            if (defenceAreas?.isNotEmpty() == true) {
                OperationDialog(this@SubSystemFragment).showSubSystem(
                        (requireFragmentManager()), data
                )
            } else {
                baseUiProxy.showToast(getString(R.string.no_defence_area))
            }
        } else if (data is DefenceArea) {
            OperationDialog(this@SubSystemFragment).showDefenceArea(requireFragmentManager(), data)
        }
    }

    override fun onOperateResult(data: Pair<Int, Int>) {
        // 同时存在错误情况
        if (data.first != 0 && data.second != 0) {
            baseUiProxy.showToast(R.string.operation_failed)
        } else {
            // 子系统错误
            if (data.first != 0) {
                baseUiProxy.showToast(R.string.subsystem_operation_failed)
            } else if (data.second != 0) {
                // 防区错误
                baseUiProxy.showToast(R.string.defence_operation_failed)
            }
        }
    }

    override fun onSettingClick(data: BaseEditInfo) {
        if (data is SubSystem) {

            val subSystemId = data.id
            val subSystemName = data.name
            // Built before the check but pushed only when the subsystem has defence areas. A null
            // name becomes an empty string.
            val fragment = DefenceAreaFragment.newInstance(
                    deviceCode, subSystemId, subSystemName ?: ""
            )
            val defenceAreas = data.defenceAreas
            if (defenceAreas?.isNotEmpty() == true) {
                pushFragment(fragment)
                // The defence areas are handed to the new fragment directly instead of through its
                // arguments.
                fragment.initDefenceAreas(data.defenceAreas)
            } else {
                baseUiProxy.showToast(getString(R.string.no_defence_area))
            }
        }
    }

    override fun onBatchOperations(operation: Operation, selectData: List<BaseEditInfo>) {
        // No view model call is made for an empty selection.
        if (selectData.isEmpty())
            return

        // Any AlarmState not listed here is silently ignored.
        when (operation) {
            Operation.CONTROL -> model.arm(selectData)
            Operation.CONTROL_DISPEL -> model.disarm(selectData)
            Operation.ALARM_DISPEL -> model.disAlarm(selectData)
            Operation.SECTOR -> model.normal(selectData)
            Operation.BYPASS -> model.bypass(selectData)
            Operation.ISOLATE -> model.isolate(selectData)
            else -> {
            }
        }
    }

    override fun onOperation(operation: Operation, data: BaseEditInfo) {
        when (operation) {
            // The single item is wrapped in a list so it uses the same model methods as the batch
            // path.
            Operation.CONTROL -> model.arm(listOf(data))
            Operation.CONTROL_DISPEL -> model.disarm(listOf(data))
            Operation.ALARM_DISPEL -> model.disAlarm(listOf(data))
            Operation.SECTOR -> model.normal(listOf(data))
            Operation.BYPASS -> model.bypass(listOf(data))
            Operation.ISOLATE -> model.isolate(listOf(data))
            else -> {
            }
        }
    }

    override fun onAlarmHostSubsystemStatusChanged(
            deviceCode: String, subSystemId: String, status: String
    ) {
        // The device code parameter is not used here. The model receives the adapter's current
        // list to apply the new status to.
        model.notifySubsystemStatusChanged(subSystemId, status, dataAdapter.data)
    }

    override fun onAlarmHostDefenceAreaStatusChanged(
            channelId: String, defenceAreaId: String, deviceCode: String, status: String
    ) {
        // The model is given channelId as the identifier, and defenceAreaId and deviceCode are not
        // passed on.
        model.notifyDefenceAreaStatusChanged(channelId, status, dataAdapter.data)
    }

    /**
     * 设备上下线通知
     */
    override fun onDeviceOnlineStatusChanged(deviceId: String, isOnline: Boolean) {

        // Only reacts when this device goes offline while the fragment is visible.
        if (this.deviceCode != deviceId || isOnline || !isVisible) {
            return
        }
        // 离线直接退出当前界面
        alarmHostActivity()?.showOfflineDialog {
            // 退出编辑和当前界面
            finishEdit()
            onBackPressed()
        }
    }
}
