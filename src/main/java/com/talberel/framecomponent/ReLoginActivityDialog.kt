/*
 * Shows a blocking, dialog-style screen with a message and one confirm button that logs the user
 * out and restarts the app. Callers open it through show(), which passes the text in the
 * KEY_MESSAGE extra that initView writes into the message view. Touches outside the dialog and the
 * Back key are ignored, so the button is the only way out. Pressing it clears the stored
 * credentials on a background coroutine. It then calls ActivityStack's finishAll, relaunches the
 * app's launch activity in a fresh task and kills the current process.
 */
package com.talberel.framecomponent

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Process
import android.text.TextUtils
import android.widget.TextView
import app.ui.activity.ActivityStack
import com.talberel.framecomponent.ability.FrameComponentAbilityIndex
import com.talberel.uicommonlib.base.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ReLoginActivityDialog : BaseActivity() {

    private var progressDialog: ProgressDialog? = null
    companion object {
        /**
         * The message may be null; initView then leaves the layout's default text unchanged.
         */
        fun show(context: Context, message: String?) {
            val intent = Intent(context, ReLoginActivityDialog::class.java)
            intent.putExtra("KEY_MESSAGE", message)
            context.startActivity(intent)
        }
    }
    override fun initData() {
        var message = ""
        intent.getStringExtra("RE_LOGIN_MESSAGE")?.let {
            message = it
            if (!TextUtils.isEmpty(message)) {
                findViewById<TextView>(R.id.tx_exit_message)?.text = message
            }
        }
    }

    override fun initListener() {
        findViewById<TextView>(R.id.tx_sure_to_exit)?.run {
            setOnClickListener {
                // Each click creates a new ProgressDialog. Canceling on an outside touch is turned
                // off, so it stays up until the finally block dismisses it.
                progressDialog = ProgressDialog(this@ReLoginActivityDialog)
                progressDialog!!.setMessage(getString(R.string.main_waiting))
                progressDialog!!.setCanceledOnTouchOutside(false)
                progressDialog!!.show()
                GlobalScope.launch(Dispatchers.Default) {

                    try {
                        //这里: 清空账号和密码的记录
                        FrameComponentAbilityIndex.logoutClearPswd()
                    }catch (e:Exception){
                        e.printStackTrace()
                    }finally {
                        // The dialog must be dismissed on the main thread, so the coroutine
                        // switches away from Dispatchers.Default here. The restart steps below run
                        // in the finally block even if clearing the credentials threw.
                        withContext(Dispatchers.Main){
                            progressDialog?.let {
                                if (it.isShowing){
                                    it.dismiss()
                                }
                            }
                        }
                        ActivityStack.getInstance().finishAll()
                        val packageManager: PackageManager = this@ReLoginActivityDialog.packageManager
                        val intent = packageManager.getLaunchIntentForPackage(
                            packageName
                        )!!
                        // NEW_TASK combined with CLEAR_TASK starts the launch activity in an empty
                        // task before the process is killed.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        startActivity(intent)
                        //杀进程
                        Process.killProcess(Process.myPid())
                    }
                }
            }

        }
    }

    override fun initView() {
        var message = ""
        intent.getStringExtra("KEY_MESSAGE")?.let {
            message = it
            if (!TextUtils.isEmpty(message)) {
                findViewById<TextView>(R.id.tx_exit_message)?.text = message
            }
        }
    }

    override fun setContentView() {
        setFinishOnTouchOutside(false)
        setContentView(R.layout.activity_re_login_dialog)
    }

    override fun onBackPressed() {

    }
}
