/*
 * Lets the user turn a gesture lock on or off and redraw it. The gestureSet field mirrors whether
 * a non-empty gesture is stored. initView reads it once, and it changes only when the gesture is
 * cleared or a newly drawn one is saved. updateView keeps two things in step with that field:
 * whether the redraw row is visible and whether the switch is selected. Turning the lock on or
 * redrawing it opens the gesture-setting screen for a result. onActivityResult then saves the
 * returned password and refreshes the view, so the switch turns on only after that reply arrives.
 */
package com.talberel.settingcomponet

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.android.business.exception.BusinessException
import com.velvara.logmodule.FileLogger
import com.velvara.ui.title.CommonTitle
import com.velvara.ui.widget.TipToastHelper
import com.talberel.settingcomponet.ability.SettingComponentAbilityIndex
import com.talberel.uicommonlib.base.BaseActivity

class SettingGestureActivity : BaseActivity() {
    companion object {
        /**
         * Request codes tell onActivityResult which launched screen is replying. resultCodeOk is
         * compared only for request codes 2 and 3. extraPassword is the key of the intent extra
         * that holds the drawn gesture.
         */
        private var requestCodeSetGesture = 1
        private var requestCodeVerifyClose = 2
        private var requestCodeModifyGesture = 3
        private var resultCodeOk = 1000
        private var extraPassword = "password"
    }

    private var gestureSet = false

    private fun clearGesturePswd() {
        SettingComponentAbilityIndex.closeGestureLock()
        gestureSet = false
    }

    /**
     * Returns true only when a stored gesture exists and is non-empty. A BusinessException while
     * reading it counts as not set.
     */
    private fun isGestureLockSetted(): Boolean {
        try {
            val oldGesture = SettingComponentAbilityIndex.getGesturePswd()
            if (oldGesture.isNotEmpty()) {
                return true
            }
        } catch (e: BusinessException) {
            return false
        }
        return false
    }

    private fun startSetActivity() {
        SettingComponentAbilityIndex.startGestureSettingActivityForResult(this,false,requestCodeSetGesture)
    }

    private fun updateSwitchState(){
        val ivSwitch = findViewById<ImageView>(R.id.iv_gesture_switch)
        ivSwitch.isSelected = gestureSet
    }

    private fun updateView() {
        val rlvRedraw = findViewById<RelativeLayout>(R.id.rly_gesture_redraw)
        if (gestureSet) {
            rlvRedraw.visibility = View.VISIBLE
        } else {
            rlvRedraw.visibility = View.GONE
        }
        updateSwitchState()
    }

    fun isGestureSet() : Boolean{
        return gestureSet
    }

    override fun initListener() {
        val title = findViewById<CommonTitle>(R.id.title_gesture_switch)
        title.setOnTitleClickListener(object : CommonTitle.OnTitleClickListener {
            override fun onCommonTitleClick(id: Int) {
                // 0: back button
                if (id == 0) {
                    finish()
                }
            }
        })

        val ivSwitch = findViewById<ImageView>(R.id.iv_gesture_switch)
        ivSwitch.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Clearing takes effect at once, but setting does not. gestureSet stays false
                // until onActivityResult stores the new gesture, so updateView below leaves the
                // switch off in the meantime.
                if (!isGestureSet()) {
                    startSetActivity()
                } else {
                    clearGesturePswd()
                }
                updateView()
            }
        })
        val rlvRedraw: RelativeLayout = findViewById<RelativeLayout>(R.id.rly_gesture_redraw)
        rlvRedraw.setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                // Redrawing uses the same request code as the first setup, so the new pattern is
                // saved through the same result branch and replaces the old one.
                startSetActivity()
            }
        })

    }

    override fun initView() {
        gestureSet = isGestureLockSetted()
        updateView()
    }

    override fun initData() {}

    override fun setContentView() {
        setContentView(R.layout.activity_gesture_switch)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == requestCodeSetGesture) {
            // For this request, resultCode is not checked: any returned intent has its password
            // extra saved. If no intent comes back, the state stays as it was.
            if (data != null) {
                val pswd = data.getStringExtra(extraPassword)
                try {
                    SettingComponentAbilityIndex.setGesturePswd(pswd)
                    // The flag flips only after the save succeeds. If the save throws, gestureSet
                    // stays false and only the error toast is shown.
                    gestureSet = true
                    updateView()
                    TipToastHelper.showSuccessRes(this, R.string.setting_gesture_pattern_success, 0).show()
                } catch (e: BusinessException) {
                    TipToastHelper.showErrorRes(this, R.string.setting_gesture_pattern_failed, 0).show()
                }
            }
        } else if (requestCode == requestCodeVerifyClose) {
            // A reply of 1000 to the close-verification request clears the stored gesture, hides
            // the redraw row and turns the switch off.
            if (resultCode == resultCodeOk) {
                FileLogger.debug("46085", "GESTURE_VERIFY_CLOSE_REQUEST_CODE -> GESTURE_VERIFY_REQUEST_CODE")
                clearGesturePswd()
                updateView()
            }
        } else if (requestCode == requestCodeModifyGesture) {
            // A reply of 1000 to the modify-verification request opens the setting screen, so the
            // new gesture comes back through request code 1.
            if (resultCode == resultCodeOk) {
                FileLogger.debug("46085", "GESTURE_VERIFY_MODIFY_REQUEST_CODE -> GESTURE_VERIFY_REQUEST_CODE")
                startSetActivity()
            }
        }
    }
}
