/*
 * Shows one subsystem's defence areas in an editable list and turns single or batch selections
 * into arm, disarm, alarm-clear, normal, bypass or isolate calls on DefenceViewModel. newInstance
 * stores the device code and subsystem id and name in the arguments, and an optional preloaded
 * list can be set through initDefenceAreas before initData hands it to the model. The model's
 * resultData drives the progress dialog and the data, loading and error views. Selection changes
 * switch the operation items on or off, while status pushes and offline events come in through
 * overridden callbacks.
 */
package com.talberel.alarmhostcomponent.ui.defencearea

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.velvara.basic.anim.refresh.LoadRefreshLayout
import com.talberel.alarmhostcomponent.R
import com.talberel.alarmhostcomponent.entity.DefenceArea
import com.talberel.alarmhostcomponent.util.AlarmState as Operation
import com.talberel.alarmhostcomponent.util.ViewModelCreator
import com.talberel.alarmhostcomponent.util.ViewModelFactory
import com.talberel.alarmhostcomponent.result.Result
import com.talberel.alarmhostcomponent.ui.base.BaseEditFragment
import com.talberel.alarmhostcomponent.ui.dialog.OperationDialog
import com.talberel.alarmhostcomponent.ui.subsystem.SubSystemFragment

class DefenceAreaFragment(): BaseEditFragment<DefenceArea, DefenceViewModel>() {
    /**
     * Set only in initData from the arguments, so reading it before then throws.
     */
    private lateinit var deviceCode: String
    private lateinit var subSystemId: String
    /**
     * Stays null unless initDefenceAreas was called, and is read once when initData passes it to
     * model.initData.
     */
    private var defaultList: List<DefenceArea>? = null

    /**
     * Must run before initData, because that is the only place the list is forwarded to the model.
     */
    internal fun initDefenceAreas(defenceAreas: List<DefenceArea>?) {
        this.defaultList = defenceAreas
    }

    override fun initData() {
        super.initData()
        // Throws if the fragment was not built with newInstance, since all three keys are
        // force-unwrapped.
        val args = arguments!!
        deviceCode = args.getString("key_device_code")!!
        subSystemId = args.getString("key_subsystem_id")!!
        requireView().findViewById<TextView>(R.id.tvTitle).text = args.getString("key_subsystem_name")!!

        // Nothing is selected yet, so batch operations start disabled.
        enableOperationItems(false)

        model.initData(defaultList)

        model.resultData.observe(this, Observer {
            when (it) {
                is Result.Loading -> {
                    showProgressDialog()
                }
                is Result.Success -> {
                    dismissProgressDialog()
                    // An empty success shows the loading view without calling setData, so the
                    // adapter keeps whatever rows it already had.
                    if (it.data.isNotEmpty()) {
                        showData()
                        dataAdapter.setData(it.data)
                    } else {
                        showLoading()
                    }

                }
                else -> {
                    showError()
                    dismissProgressDialog()
                }
            }
        })
    }

    //禁止刷新
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<LoadRefreshLayout>(R.id.refreshLayout).setRefreshEnable(false)
    }

    override fun onSettingClick(data: DefenceArea) {
        OperationDialog<DefenceArea>(this).showDefenceArea(
            requireFragmentManager(), data
        )
    }

    override fun onItemChecked(all: Boolean) {
        super.onItemChecked(all)

        // The adapter's selection is checked after the base class has updated it; for example,
        // unchecking the last checked row leaves an empty list and disables the items.
        val selected = dataAdapter.getSelectData()
        if (selected.isEmpty()) {
            enableOperationItems(false)
        } else {
            enableOperationItems(true)
        }
    }

    override fun selectAll(all: Boolean) {
        super.selectAll(all)

        // This follows the flag itself and does not look at how many rows the adapter holds.
        if (all) {
            enableOperationItems(true)
        } else {
            enableOperationItems(false)
        }
    }

    override fun createAdapter(): DefenceAreaAdapter {
        return DefenceAreaAdapter(requireContext(), this)
    }

    override fun createViewModel(): DefenceViewModel {
        // The provider is scoped to this fragment, so repeated calls return the same
        // DefenceViewModel instance.
        return ViewModelProvider(
            this,
            ViewModelFactory(ViewModelCreator(null, DefenceViewModel::class.java))
        ).get(DefenceViewModel::class.java)
    }

    override fun onOperateResult(data: Pair<Int, Int>) {
        // Only the first value is checked: any nonzero value, for example (1, 0), shows the
        // failure toast, and the second value is ignored.
        if (data.first != 0) {
            baseUiProxy.showToastResId(R.string.defence_operation_failed)
        }
    }

    override fun onBatchOperations(operation: Operation, selectData: List<DefenceArea>) {
        // With an empty selection, nothing is sent to the model.
        if (selectData.isEmpty()) return

        // Each Operation maps to one model call, and any value without a branch is ignored.
        when (operation) {
            Operation.CONTROL -> {
               model.arm(selectData)
            }
            Operation.CONTROL_DISPEL -> {
                model.disarm(selectData)
            }
            Operation.ALARM_DISPEL -> {
                model.disAlarm(selectData)
            }
            Operation.SECTOR -> {
                model.normal(selectData)
            }
            Operation.BYPASS -> {
                model.bypass(selectData)
            }
            Operation.ISOLATE -> {
                model.isolate(selectData)
            }
            else -> {
            }
        }
    }

    override fun onOperation(operation: Operation, data: DefenceArea) {
        // This uses the same mapping as the batch path and wraps the single area in a one-element
        // list.
        when (operation) {
            Operation.CONTROL -> {
               model.arm(listOf(data))
            }
            Operation.CONTROL_DISPEL -> {
                model.disarm(listOf(data))
            }
            Operation.ALARM_DISPEL -> {
                model.disAlarm(listOf(data))
            }
            Operation.SECTOR -> {
                model.normal(listOf(data))
            }
            Operation.BYPASS -> {
                model.bypass(listOf(data))
            }
            Operation.ISOLATE -> {
                model.isolate(listOf(data))
            }
            else -> {
            }
        }
    }

    override fun onAlarmHostDefenceAreaStatusChanged(
        channelId: String,
        defenceAreaId: String,
        deviceCode: String,
        status: String
    ) {
        // Only the channel id, the new status and the adapter's current rows go to the model;
        // defenceAreaId and deviceCode are not passed on.
        model.notifyDefenceAreaStatusChanged(channelId, status, dataAdapter.data)
    }

    override fun onDeviceOnlineStatusChanged(deviceId: String, isOnline: Boolean) {
        // 当前设备离线，并且未处于断开连接提示界面，则弹出断开连接提示，并回到上个界面
        if (deviceCode == deviceId && !isOnline && isVisible) {
            // If alarmHostActivity() returns null, no dialog is shown and nothing below runs.
            alarmHostActivity()?.showOfflineDialog {
                // On confirmation, edit mode ends, any SubSystemFragment in the same manager stops
                // searching, and the fragment then goes back.
                finishEdit()

                val fragManager = requireFragmentManager()
                fragManager.fragments.forEach {
                    if (it is SubSystemFragment) {
                        it.finishSearch()
                    }
                }

                onBackPressed()
            }
        }
    }

    companion object {
        /**
         * These keys must match the ones initData reads.
         */
        fun newInstance(deviceCode: String, subSystemId: String, subSystemName: String): DefenceAreaFragment {
            val fragment = DefenceAreaFragment()
            val args = Bundle()
            args.putString("key_device_code", deviceCode)
            args.putString("key_subsystem_id", subSystemId)
            args.putString("key_subsystem_name", subSystemName)
            fragment.arguments = args
            return fragment
        }
    }
}
