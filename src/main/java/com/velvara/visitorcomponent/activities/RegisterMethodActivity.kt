/*
 * Lets the user choose registration methods with two checkboxes and returns the choice to the
 * launching activity. start passes a mode and a comma-separated type string, and initData
 * pre-checks the boxes to match that string. In mode 2 the method row is hidden and only the
 * plate-number box counts. On confirm, finishActivity rebuilds the string from the boxes and
 * returns it under reg_method_back with result code 1. The title click finishes without setting a
 * result.
 */
package com.velvara.visitorcomponent.activities

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.core.app.ActivityCompat
import com.velvara.ui.title.CommonTitle
import com.velvara.visitorcomponent.R
import com.talberel.uicommonlib.base.BaseActivity

class RegisterMethodActivity : BaseActivity() {
    /**
     * The mode is 1 or 2; any other value pre-checks nothing and returns an empty string on
     * confirm.
     */
    private var method = 0
    private var methodType = ""

    override fun setContentView() {
        setContentView(R.layout.register_method_activity)
    }

    override fun initView() {}

    override fun initData() {
        method = intent.getIntExtra("reg_method", 0)
        methodType = intent.getStringExtra("reg_method_type") ?: ""
        // Only the exact strings "1", "2" and "1,2" are matched. For example, "2,1" leaves both
        // boxes unchecked.
        if (method == 1) {
            when (methodType) {
                "1" -> findViewById<CheckBox>(R.id.tv_plate_number).isChecked = true
                "2" -> findViewById<CheckBox>(R.id.tv_passport).isChecked = true
                "1,2" -> {
                    findViewById<CheckBox>(R.id.tv_plate_number).isChecked = true
                    findViewById<CheckBox>(R.id.tv_passport).isChecked = true
                }
            }
        } else if (method == 2) {
            // In mode 2 the row is hidden, so only a type of "1" is restored.
            findViewById<LinearLayout>(R.id.ll_reg_method).setVisibility(View.GONE)
            if (methodType == "1") {
                findViewById<CheckBox>(R.id.tv_plate_number).isChecked = true
            }
        }
    }

    override fun initListener() {
        findViewById<CommonTitle>(R.id.title_reg_method)
            .setOnTitleClickListener(object : CommonTitle.OnTitleClickListener {
                override fun onCommonTitleClick(type: Int) {
                    finish()
                }
            })
        findViewById<Button>(R.id.btn_reg_sure).setOnClickListener {
            finishActivity()
        }
    }

    /** 确定按钮点击 */
    private fun finishActivity() {
        // If no box is checked, the empty string is returned.
        var value = ""
        when (method) {
            1 -> {
                val plateNumberState = findViewById<CheckBox>(R.id.tv_plate_number)
                    .isChecked
                val passportState = findViewById<CheckBox>(R.id.tv_passport).isChecked
                if (plateNumberState && passportState) {
                    // Both boxes checked produce "1,2", the same form that initData accepts, so a
                    // reopened screen shows the same state.
                    value = "1" + "," + "2"
                } else if (plateNumberState) {
                    value = "1"
                } else if (passportState) {
                    value = "2"
                }
            }

            2 -> {
                val plateNumberState = findViewById<CheckBox>(R.id.tv_plate_number)
                    .isChecked
                if (plateNumberState) {
                    value = "1"
                }
            }
        }
        val intent = Intent()
        intent.putExtra("reg_method_back", value)
        // Result code 1 together with request code 100 from start lets the caller identify this
        // result.
        setResult(1, intent)
        finish()
    }

    companion object {

        fun start(context: Activity, method: Int, regMethod: String) {
            val intent = Intent(context, RegisterMethodActivity::class.java)
            intent.putExtra("reg_method", method)
            intent.putExtra("reg_method_type", regMethod)
            // Request code 100 is what the launching activity receives back in its result
            // callback.
            ActivityCompat.startActivityForResult(context, intent, 100, null)
        }
    }
}
