/*
 * Places every subclass dialog at the bottom of the screen, full width, with the
 * dialog_anim_translate_ver window animation.
 */
package com.talberel.alarmhostcomponent.ui.dialog.base

import android.view.Gravity
import android.view.WindowManager

import com.talberel.alarmhostcomponent.R
import com.talberel.uicommonlib.base.BaseDialogFragment

abstract class BaseBottomDialog : BaseDialogFragment() {
    override fun onStart() {
        super.onStart()
        dialog!!.window!!.apply {
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(R.style.dialog_anim_translate_ver)
            // Attributes are read, changed and assigned back so the window applies the new width.
            val attributes  =  attributes
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            this.attributes = attributes
        }
    }
}
