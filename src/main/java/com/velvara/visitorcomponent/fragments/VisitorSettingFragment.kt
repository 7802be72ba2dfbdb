/*
 * Shows and edits the visitor configuration: switches, registration-method labels and a daily
 * clearing hour. A config arrives from VisitorModuleProxy when data is first set up and each time
 * the fragment is shown again. It can also arrive as JSON in a broadcast. Either way, updateConfig
 * writes it into the views and caches the fields that have no control here. Registration methods
 * are picked in RegisterMethodActivity and come back through onActivityResult, and the hour is
 * picked in a wheel dialog. When the fragment is hidden, setVisitorConfig rebuilds a
 * VisitorConfigInfo from the switches and cached fields and sends it, but only once configLoaded
 * is true.
 */
package com.velvara.visitorcomponent.fragments

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import com.android.business.common.BaseHandler
import com.android.business.entity.VisitorConfigInfo
import com.android.business.visitor.VisitorModuleProxy
import com.velvara.ui.dialog.BottomWheelDialog
import com.velvara.ui.dialog.SelectModeDialog
import com.velvara.visitorcomponent.R
import com.velvara.visitorcomponent.activities.RegisterMethodActivity
import com.talberel.uicommonlib.base.BaseFragment
import com.google.gson.Gson

class VisitorSettingFragment : BaseFragment() {

    /**
     * Index into times rather than an hour string. It is kept within 0..23 when loaded and sent as
     * the index text, so index 8 is sent as "8" and shown as "08:00:00".
     */
    private var regularClearTime = 0                                            // 定时清离开时间
    /**
     * Holds "1", "2" or "1,2", which updateRegStyleText turns into label text; any other value
     * shows visit_null.
     */
    private var visitRegMethod: String = ""                                     // 访客登记方式
    private var leaveRegMethod: String = ""                                     // 离开登记方式
    private var enableDefaultRight: String = ""                                 // 是否配置默认开门权限
    /**
     * These three lists are copied from the last loaded config and sent back unchanged, so a save
     * from this screen keeps values it cannot edit.
     */
    private var acsChannelIds: List<String>? = null
    private var vtoChannelIds: List<String>? = null
    private var entranceDeviceCodes: List<String>? = null                       // 入口设备编号列表
    /**
     * Stays false until updateConfig has applied every field. setVisitorConfig returns early while
     * it is false, so defaults are never sent before a real config has been shown.
     */
    private var configLoaded = false

    private var selectModeDialog: SelectModeDialog? = null

    /**
     * Set to 1 or 2 just before RegisterMethodActivity starts, so onActivityResult knows whether
     * the returned value belongs to visitRegMethod or leaveRegMethod.
     */
    private var regMethodTarget = 0
    /**
     * Filled once in initData with 24 entries, "00:00:00" through "23:00:00".
     */
    private val times = kotlin.collections.ArrayList<String>()
    private var bottomWheelDialog: BottomWheelDialog? = null
    companion object {
        fun newInstance() = VisitorSettingFragment()
    }

    /**
     * 查询配置
     */
    private fun queryVisitorConfig() {
        // The result comes back through the handler, with msg.obj expected to be a
        // VisitorConfigInfo. Any exception from the cast or from updateConfig is caught, and the
        // screen keeps its current values.
        VisitorModuleProxy.getInstance().asyncQueryVisitorConfigInfo(object : BaseHandler() {
            override fun handleBusiness(msg: Message?) {
                try {
                    val configInfo = msg?.obj as VisitorConfigInfo
                    updateConfig(configInfo)
                }catch (e: Exception){}
            }
        })
    }

    private fun showSelectModeDialog() {
        // The dialog and its listener are built on first use and then reused.
        if (selectModeDialog == null) {
            selectModeDialog = SelectModeDialog.newInstance()
            selectModeDialog?.setListener(object : SelectModeDialog.SelectModeListener {
                override fun onClearOverdue() {
                    // The loading dialog stays up until the handler runs. The success toast
                    // appears only when msg.what is 1, but the dialog is dismissed in every case.
                    baseUiProxy.showRequestDialog()
                    VisitorModuleProxy.getInstance().asyncClearOverdueVisitor(object : BaseHandler() {
                        override fun handleBusiness(msg: Message) {
                            if (msg.what == 1) {
                                baseUiProxy.showToast(getString(R.string.visitor_leave_success))
                            }
                            baseUiProxy.dismissDialog()
                        }
                    })
                }
            })
        }
        // Skips show when the dialog is already added or showing, so a double tap does not add it
        // twice.
        if (!selectModeDialog!!.isAdded
            && !selectModeDialog!!.isShowing) {
            selectModeDialog!!.show(parentFragmentManager, selectModeDialog!!.tag)
        }
    }

    private fun updateRegStyleText() {
        val tv_visit_register_style = requireView().findViewById<AppCompatTextView>(R.id.tv_visit_register_style)
        // Matches the exact string, so "1,2" gives both labels joined by "/", while "2,1" falls
        // through to visit_null.
        tv_visit_register_style.text = when (visitRegMethod) {
            "1" -> getString(R.string.visit_plate_number)
            "2" -> getString(R.string.visit_passport)
            "1,2" -> getString(R.string.visit_plate_number) + "/" + getString(R.string.visit_passport)
            else -> getString(R.string.visit_null)
        }

        val tv_leave_register_style = requireView().findViewById<AppCompatTextView>(R.id.tv_leave_register_style)
        // The leave method has only one recognised code, "1".
        tv_leave_register_style.text = if (leaveRegMethod == "1") {
            getString(R.string.visit_plate_number)
        } else {
            getString(R.string.visit_null)
        }
    }

    // 定时清离开时间
    private fun showTimeStepDialog() {
        if (bottomWheelDialog == null) {
            bottomWheelDialog = BottomWheelDialog.newInstance(
                getString(R.string.visitor_leave_time), times, baseUiProxy.screenWidth, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            )
            bottomWheelDialog!!.setListener(object : BottomWheelDialog.WheelSelectionListener {
                override fun onItemClickNegative(index: Int) {

                }

                // Stores the chosen index and updates the label only. Nothing is sent until the
                // fragment is hidden.
                override fun onItemClickPositive(index: Int) {
                    val timeStep = times[index]
                    regularClearTime = index
                    val tv_leave_time = requireView().findViewById<AppCompatTextView>(R.id.tv_leave_time)
                    tv_leave_time.text = timeStep
                }

            })

        }
        if (!bottomWheelDialog!!.isAdded && !bottomWheelDialog!!.isShowing) {
            bottomWheelDialog!!.show(childFragmentManager, "bottomWheelDialog_cloudstep")
            // The wheel is preselected only when the stored index is within the list.
            if (regularClearTime < times.size) {
                bottomWheelDialog!!.setSelectedIndex(regularClearTime)
            }
        }
    }

    override fun initData() {
        // For example, j = 5 gives "05:00:00".
        for (j in 0..23) {
            times.add(java.lang.String.format("%02d", j) + ":00:00")
        }
        // Runs after times is filled, because updateConfig indexes into times.
        queryVisitorConfig()
    }

    override fun initListener() {
        // 访客登记方式界面界面
        val tv_visit_register_style = requireView().findViewById<AppCompatTextView>(R.id.tv_visit_register_style)
        tv_visit_register_style.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                regMethodTarget = 1
                // regMethodTarget is set before the activity starts so the later result is routed
                // to the visit method.
                RegisterMethodActivity.start(activity!!, 1, visitRegMethod)
            }
        })

        // 离开登记方式界面界面
        val tv_leave_register_style = requireView().findViewById<AppCompatTextView>(R.id.tv_leave_register_style)
        tv_leave_register_style.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                regMethodTarget = 2
                // Same as above, but with target 2 for the leave method.
                RegisterMethodActivity.start(activity!!, 2, leaveRegMethod)
            }
        })

        // 自动定时清离开时间
        val tv_leave_time = requireView().findViewById<AppCompatTextView>(R.id.tv_leave_time)
        tv_leave_time.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                showTimeStepDialog()
            }

        })

        // 立即清离开回调
        val tv_leave_now = requireView().findViewById<AppCompatTextView>(R.id.tv_leave_now)
        tv_leave_now.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                showSelectModeDialog()
            }

        })
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.visitor_fragment_setting, container, false)
    }

    /**
     * 设置访客配置
     */
    fun setVisitorConfig() {
        // No save happens until a config has been applied.
        if (!configLoaded) return
        val configInfo = VisitorConfigInfo()
        val regMethod = leaveRegMethod

        // If the view is already gone, the method returns without sending anything.
        val sc_visit_control = view?.findViewById<SwitchCompat>(R.id.sc_visit_control) ?: return
        configInfo.enableAutoVisit = if (sc_visit_control.isChecked) {
            "1"
        } else {
            "0"
        }
        // The registration codes are sent exactly as cached, without checking them.
        configInfo.autoVisitMode = visitRegMethod

        val sc_leave_control = requireView().findViewById<SwitchCompat>(R.id.sc_leave_control)
        configInfo.enableAutoLeave = if (sc_leave_control.isChecked) {
            "1"
        } else {
            "0"
        }
        configInfo.autoLeaveMode = regMethod

        val sc_auto_leave_control = requireView().findViewById<SwitchCompat>(R.id.sc_auto_leave_control)
        configInfo.enableRegularClear = if (sc_auto_leave_control.isChecked) {
            "1"
        } else {
            "0"
        }
        // Sends the index as text, matching the toInt parsing in updateConfig.
        configInfo.regularClearTime = regularClearTime.toString()

        configInfo.enableDefaultRight = enableDefaultRight
        configInfo.acsChannelIds = acsChannelIds
        configInfo.vtoChannelIds = vtoChannelIds
        configInfo.entranceDeviceCodes = entranceDeviceCodes
        // The result of the update is ignored by UpdateConfigHandler.
        VisitorModuleProxy.getInstance().asyncUpdateVisitorConfigInfo(configInfo, UpdateConfigHandler())
    }

    // 更新结果不做处理
    class UpdateConfigHandler : BaseHandler() {
        override fun handleBusiness(msg: Message?) {
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 100 is handled, and a missing data intent is ignored. Both targets
        // read the same "reg_method_back" extra.
        if (requestCode == 100) {
            data ?: return

            if (regMethodTarget == 1) {
                visitRegMethod = data.getStringExtra("reg_method_back")!!
            }

            if (regMethodTarget == 2) {
                leaveRegMethod = data.getStringExtra("reg_method_back")!!
            }

            // Refreshes both labels, whichever field was changed.
            updateRegStyleText()
        }
    }

    /**
     * Hiding the fragment pushes the current settings to the server once they have been loaded. Showing it again reloads
     * them, so the screen reflects any change made elsewhere.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            setVisitorConfig()
        } else {
            queryVisitorConfig()
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        // Only the visitor-config update action is handled; other actions do nothing here.
        when(intent!!.action) {
            "MESSAGE_ACTION_MSG_VISITOR_UPDATE_CONFIG" -> {
                val json = intent.getStringExtra("KEY_MESSAGE_VISITOR_CONFIG_UPDATE")
                // The broadcast carries the config as JSON. Gson parses it into a
                // VisitorConfigInfo, which is then applied the same way as a queried result.
                val configInfo = Gson().fromJson<VisitorConfigInfo>(json, VisitorConfigInfo::class.java)
                updateConfig(configInfo)
            }
        }
    }

    /**
     * This filter decides which broadcasts reach onReceive.
     */
    override fun createBroadCast(): IntentFilter? {
        val intentFilter = IntentFilter()
        intentFilter.addAction("MESSAGE_ACTION_MSG_VISITOR_UPDATE_CONFIG")
        return intentFilter
    }


    private fun updateConfig(configInfo: VisitorConfigInfo) {
        // Cleared first, so if a later step throws (for example toInt on a non-numeric
        // regularClearTime), configLoaded stays false and no half-applied config is saved.
        configLoaded = false
        // 自动访客登记
        val sc_visit_control = requireView().findViewById<SwitchCompat>(R.id.sc_visit_control)
        // Only the exact string "1" turns a switch on. Any other value, including null, leaves it
        // off.
        sc_visit_control.isChecked = TextUtils.equals(configInfo.enableAutoVisit, "1")

        // 自动离开登记
        val sc_leave_control = requireView().findViewById<SwitchCompat>(R.id.sc_leave_control)
        sc_leave_control.isChecked = TextUtils.equals(configInfo.enableAutoLeave, "1")

        // 自动定时清离开
        val sc_auto_leave_control = requireView().findViewById<SwitchCompat>(R.id.sc_auto_leave_control)
        sc_auto_leave_control.isChecked = TextUtils.equals(configInfo.enableRegularClear, "1")

        // Clamps values past the end of the list; for example, 30 becomes 23 and shows "23:00:00".
        regularClearTime = configInfo.regularClearTime.toInt()
        if (regularClearTime >= times.size) {
            regularClearTime = times.size - 1
        }
        val tv_leave_time = requireView().findViewById<AppCompatTextView>(R.id.tv_leave_time)
        tv_leave_time.text = times[regularClearTime]

        // 访客登记方式
        visitRegMethod = configInfo.autoVisitMode

        // 离开登记方式
        leaveRegMethod = configInfo.autoLeaveMode

        // 是否启用默认开门权限
        enableDefaultRight = configInfo.enableDefaultRight

        // 门禁通道
        acsChannelIds = configInfo.acsChannelIds

        // 可视对讲门口机通道
        vtoChannelIds = configInfo.vtoChannelIds

        // 入口设备编号列表
        entranceDeviceCodes = configInfo.entranceDeviceCodes

        // Set only after every field is cached, which allows setVisitorConfig to send again.
        configLoaded = true
        // The labels are refreshed last, from the registration methods just cached.
        updateRegStyleText()
    }
}
