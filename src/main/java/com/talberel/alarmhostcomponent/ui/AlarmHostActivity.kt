/*
 * Shows the alarm host screen. On view init it puts an AlarmHostFragment into the container and
 * sends back presses to its fragments before the default handling. It can also show one
 * non-cancelable offline dialog whose button runs an action the caller supplies. The dialog
 * reference is kept, so repeated calls do nothing while it is showing.
 */
package com.talberel.alarmhostcomponent.ui

import android.view.View
import androidx.annotation.IdRes
import com.velvara.ui.dialog.CommonDialog
import com.talberel.alarmhostcomponent.R
import com.talberel.alarmhostcomponent.ui.base.BaseHostFragment
import com.talberel.alarmhostcomponent.ui.host.AlarmHostFragment
import com.talberel.uicommonlib.base.BaseActivity

/**
 * 报警主机组件的主界面
 */
class AlarmHostActivity : BaseActivity() {

    override fun setContentView() {
        setContentView(R.layout.alarm_host_activity_alarm_host)
    }

    @IdRes
    fun getContainerId(): Int = R.id.container


    private var commonDialog: CommonDialog? = null

    override fun initView() {
        // commitAllowingStateLoss lets the replace go through even after the activity's state has
        // been saved, where a plain commit would throw.
        with(supportFragmentManager) {
            beginTransaction()
                .replace(
                    getContainerId(),
                    AlarmHostFragment()
                )
                .commitAllowingStateLoss()
        }
    }

    /**
     * 先由 fragment 对返回点击做处理，fragment 不想 处理时，由activity 做处理
     *
     * 子 Fragment 可以 重写 fun onBackPressed() : Boolean 来 调用自己的 onBackPressed()方法，
     */
    override fun onBackPressed() {
        supportFragmentManager
            .fragments
            .forEach {
                // Each fragment in the manager must be a BaseHostFragment for this cast to
                // succeed. The first one that returns true consumes the press, and the activity's
                // default handling is skipped.
                if ((it as BaseHostFragment).onBackPressed()) return
            }
        super.onBackPressed()
    }


    override fun initListener() {

    }

    override fun initData() {

    }

    ///////////////////////////////////////////////////////////////////////////
    // public method
    ///////////////////////////////////////////////////////////////////////////
    fun showOfflineDialog(f: () -> Unit) {
        // A non-null field means a dialog is already up, so a second call is ignored until its
        // button clears the field.
        if (commonDialog != null) return
        val dialog = CommonDialog()
        dialog.setCancelable(false)
        commonDialog = dialog
            .setMessage(getString(R.string.device_offline))
            .setPositiveButton(
                R.string.alarm_host_quit,
                View.OnClickListener {
                    f()
                    // Clearing the field after running the action lets a later call show the
                    // dialog again.
                    commonDialog = null
                }
            )
        commonDialog!!.show(
            supportFragmentManager,
            "CommonDialog"
        )
    }
}
