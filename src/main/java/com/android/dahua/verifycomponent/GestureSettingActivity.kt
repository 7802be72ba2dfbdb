/*
 * Lets the user draw a new gesture pattern, saves it through GestureLockManager and hands the
 * password back to the caller. Leaving the screen goes through a confirmation dialog. The
 * IS_SHOW_SKIP_TITLE extra decides both how the left side of the title looks and which message the
 * dialog shows.
 */
package com.android.dahua.verifycomponent

import android.content.Intent
import android.view.View
import android.widget.Toast
import com.android.business.exception.BusinessException
import com.velvara.lock.gesture.patternsetcheck.PatternSetView
import com.velvara.ui.dialog.CommonDialog
import com.velvara.ui.title.CommonTitle
import com.talberel.uicommonlib.base.BaseActivity

class GestureSettingActivity : BaseActivity() {
    private var isShowSkipTitle = false

    override fun setContentView() {
        intent.getBooleanExtra("isPad", false)
        setContentView(R.layout.activity_gesture_setting)
    }

    override fun initData() {}

    override fun initView() {
        // With the skip flag the title shows its left text instead of its left icon; without it,
        // the reverse.
        isShowSkipTitle = intent.getBooleanExtra("IS_SHOW_SKIP_TITLE", false)
        if (isShowSkipTitle) {
            findViewById<CommonTitle>(R.id.title_gesture_set).setLeftVisible(
                View.GONE
            )
            findViewById<CommonTitle>(R.id.title_gesture_set).setLeftTextVisible(
                View.VISIBLE
            )
        } else {
            findViewById<CommonTitle>(R.id.title_gesture_set).setLeftVisible(
                View.VISIBLE
            )
            findViewById<CommonTitle>(R.id.title_gesture_set).setLeftTextVisible(View.GONE)
        }
    }

    override fun initListener() {
        findViewById<CommonTitle>(R.id.title_gesture_set).setOnTitleClickListener(object :
            CommonTitle.OnTitleClickListener {
            override fun onCommonTitleClick(position: Int) {
                // Title position 0 asks before leaving, and position 1 clears the pattern drawn so
                // far.
                if (position == 0) {
                    showGestureSettingDialog()
                } else if (position == 1) {
                    val patternSetView = findViewById<PatternSetView>(R.id.patternsettingview)
                    patternSetView.reset()
                }
            }
        })
        val patternSetView = findViewById<PatternSetView>(R.id.patternsettingview)
        patternSetView.setListener(object : PatternSetView.SetListener {
            override fun onPatternSet(password: String) {
                try {
                    // After a successful save the password goes back with result code 1000. A
                    // BusinessException clears the view and shows a toast, and the user stays on
                    // this screen.
                    GestureLockManager.getInstance().savePattern(password)
                    val data = Intent()
                    data.putExtra("password", password)
                    setResult(1000, data)
                    finish()
                } catch (e: BusinessException) {
                    patternSetView.reset()
                    Toast.makeText(
                        this@GestureSettingActivity,
                        R.string.verify_dialog_message_gesture_setting_give_up,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        })
    }

    private fun showGestureSettingDialog() {
        val dialog = CommonDialog()
        dialog.setTitle(getString(R.string.verify_dialog_title_gesture_setting))
            .setNegativeButton(R.string.verify_cancel, null)
            .setPositiveButton(R.string.verify_give_up, object : View.OnClickListener {
                override fun onClick(v: View?) {
                    finish()
                }
            })
        if (isShowSkipTitle) {
            dialog.setMessage(getString(R.string.verify_dialog_message_gesture_setting_remind))
        } else {
            dialog.setMessage(getString(R.string.verify_dialog_message_gesture_setting_give_up))
        }
        dialog.show(supportFragmentManager, GestureSettingActivity::class.java.name)
    }

    /**
     * Back is routed through the same dialog, so pressing Back never closes the screen directly.
     */
    override fun onBackPressed() {
        showGestureSettingDialog()
    }

}
