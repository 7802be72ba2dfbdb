/*
 * Shows a bottom sheet of alarm actions for one item and reports the tapped action to a listener.
 * A caller uses one of the three show methods, which store the item, its name as title and a Mode
 * before the dialog is shown. onViewCreated then reads those fields to fill the title and, for
 * hosts and subsystems, hide the alarm dispel button and the bottom row. A tap on any of the six
 * action views passes the matching AlarmState and the stored item to the listener, then closes the
 * dialog. The listener and item live only in fields, so both must be set before the view is built
 * and clicked.
 */
package com.talberel.alarmhostcomponent.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import com.talberel.alarmhostcomponent.R
import com.talberel.alarmhostcomponent.entity.BaseEditInfo
import com.talberel.alarmhostcomponent.util.AlarmState
import com.talberel.alarmhostcomponent.ui.dialog.base.BaseBottomDialog
import com.scwang.smart.refresh.layout.util.SmartUtil

class OperationDialog<T : BaseEditInfo>() : BaseBottomDialog(),
    View.OnClickListener {
    // The no-argument constructor is the one the fragment manager uses to rebuild a restored dialog.
    private lateinit var operationListener: OnOperationListener<T>

    constructor(operationListener: OnOperationListener<T>) : this() {
        this.operationListener = operationListener
    }

    private var title: String? = ""

    /**
     * Handed back to the listener; onClick asserts it non-null, so a show method must run first.
     */
    private var data: T? = null

    /**
     * Read in onViewCreated to decide which buttons stay visible; defaults to ALARM_HOST.
     */
    private var mode: Mode = Mode.ALARM_HOST

    /**
     * Fields are set before show() because the view that reads them is built only after this call.
     */
    fun showAlarmHost(manager: FragmentManager, data: T) {
        title = data.name
        this.data = data
        mode = Mode.ALARM_HOST
        show(manager, "OperationDialog")
    }

    fun showDefenceArea(manager: FragmentManager, data: T) {
        title = data.name
        this.data = data
        mode = Mode.DEFENCE_AREA
        show(manager, "OperationDialog")
    }

    fun showSubSystem(manager: FragmentManager, data: T) {
        title = data.name
        this.data = data
        mode = Mode.SUB_SYSTEM
        show(manager, "OperationDialog")
    }

    override fun onClick(v: View) {
        // Each branch compares v with a freshly looked-up view, so only the six action ids send a
        // callback.
        when (v) {
            view?.findViewById<TextView>(R.id.tvControl) -> {
                operationListener.onOperation(AlarmState.CONTROL, data!!)
            }
            view?.findViewById<TextView>(R.id.tvControlDispel) -> {
                operationListener.onOperation(AlarmState.CONTROL_DISPEL, data!!)
            }
            view?.findViewById<TextView>(R.id.tvAlarmDispel) -> {
                operationListener.onOperation(AlarmState.ALARM_DISPEL, data!!)
            }
            view?.findViewById<TextView>(R.id.tvSector) -> {
                operationListener.onOperation(AlarmState.SECTOR, data!!)
            }
            view?.findViewById<TextView>(R.id.tvBypass) -> {
                operationListener.onOperation(AlarmState.BYPASS, data!!)
            }
            view?.findViewById<TextView>(R.id.tvIsolate) -> {
                operationListener.onOperation(AlarmState.ISOLATE, data!!)
            }
        }
        // Runs after every click, including one that matched no branch.
        dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent, so the window's width and position come from
        // BaseBottomDialog.onStart.
        return inflater.inflate(R.layout.alarm_host_dialog_operation, null, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.tvTitle).apply { text = title }
        // Alarm hosts and subsystems have no alarm dispel or bottom row
        if (mode == Mode.ALARM_HOST || mode == Mode.SUB_SYSTEM) {
            view.findViewById<TextView>(R.id.tvAlarmDispel).apply { visibility = View.GONE }
            view.findViewById<LinearLayout>(R.id.layoutBottom).apply { visibility = View.GONE }
            // Adds 40 dp of side padding to the top row, only in these two modes.
            view.findViewById<LinearLayout>(R.id.layoutTop).apply {
                setPadding(SmartUtil.dp2px(40f), 0, SmartUtil.dp2px(40f), 0)
            }
        }

        view.findViewById<TextView>(R.id.tvControl).setOnClickListener(this)
        view.findViewById<TextView>(R.id.tvControlDispel).setOnClickListener(this)
        // Still wired when hidden; a GONE view gets no taps, so this has no effect for hosts and
        // subsystems.
        view.findViewById<TextView>(R.id.tvAlarmDispel).setOnClickListener(this)
        view.findViewById<TextView>(R.id.tvSector).setOnClickListener(this)
        view.findViewById<TextView>(R.id.tvBypass).setOnClickListener(this)
        view.findViewById<TextView>(R.id.tvIsolate).setOnClickListener(this)
    }
}
