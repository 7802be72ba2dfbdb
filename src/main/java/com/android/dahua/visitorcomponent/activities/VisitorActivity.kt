package com.android.dahua.visitorcomponent.activities

import android.content.Intent
import com.talberel.uicommonlib.base.BaseActivity
import com.velvara.visitorcomponent.R
import com.velvara.visitorcomponent.fragments.VisitorFragment

/**
 * The visitor entry: hosts VisitorFragment (pass, records, settings) and hands it the results of
 * the screens it starts for a result (the register-method choice).
 */
class VisitorActivity : BaseActivity() {
    private val visitorFragment = VisitorFragment.create()

    override fun setContentView() {
        setContentView(R.layout.visitor_activity)
    }

    override fun initView() {
        supportFragmentManager.beginTransaction().replace(R.id.fl_visitor, visitorFragment).commit()
    }

    override fun initData() {
    }

    override fun initListener() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        visitorFragment.setRegData(requestCode, resultCode, data)
    }
}
