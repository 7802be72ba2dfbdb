/*
 * Shows the face libraries from the presenter in one RecyclerView. Tapping a library fetches its
 * persons straight from FaceHouseModuleProxy and swaps the same RecyclerView over to the person
 * adapter. Tapping a person opens FaceDetailActivity with that person. The presenter is attached
 * before the first query and detached in onDestroy, after which its handler drops late answers.
 */
package com.android.dahuatech.facehousecomponent.check.db

import android.content.Context
import android.content.Intent
import android.os.Message
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.business.common.BaseHandler
import com.android.business.common.ErrorCodeParser
import com.android.business.entity.facehouse.FacePersonInfo
import com.android.business.entity.facehouse.FaceRepositoryInfo
import com.android.dahuatech.facehousecomponent.R
import com.android.dahuatech.facehousecomponent.check.adapter.DBFaceListAdapter
import com.android.dahuatech.facehousecomponent.check.adapter.FaceDBListAdapter
import com.android.dahuatech.facehousecomponent.check.detail.FaceDetailActivity
import com.android.dahuatech.facehousecomponent.common.FaceModuleConstants
import com.android.dahuatech.facehousecomponent.mvp.contract.IFaceBaseContract
import com.android.dahuatech.facehousecomponent.mvp.presenter.CheckByFeaturePresenter
import com.android.dahuatech.facehousemodule.FaceHouseModuleProxy
import com.talberel.uicommonlib.base.BaseActivity
import com.velvara.ui.title.CommonTitle

/**
 * The face libraries; a library opens the list of its persons, a person its details.
 */
class FaceDBManagerActivity : BaseActivity(), IFaceBaseContract.IFaceBaseView {
    /**
     * Used here only to load the library list, which comes back through onGetFaceRepositories.
     */
    private val mPresenter = CheckByFeaturePresenter()
    /**
     * Both adapters are created in initView; touching either lateinit field before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mDBAdapter: FaceDBListAdapter
    private lateinit var mPersonAdapter: DBFaceListAdapter

    override fun setContentView() {
        setContentView(R.layout.activity_face_db_manager)
    }

    override fun initView() {
        mDBAdapter = FaceDBListAdapter(this)
        mPersonAdapter = DBFaceListAdapter(this, DBFaceListAdapter.LIST)
        findViewById<RecyclerView>(R.id.rv_face_db).run {
            layoutManager = LinearLayoutManager(this@FaceDBManagerActivity)
            adapter = mDBAdapter
        }
        findViewById<CommonTitle>(R.id.ct_action_bar).setOnTitleClickListener {
            val list = findViewById<RecyclerView>(R.id.rv_face_db)
            if (it != 0) return@setOnTitleClickListener
            // The attached adapter tells which level is shown: on the person list, title click 0
            // goes back to the library list, whose data is still held, instead of closing the
            // page.
            if (list.adapter == mPersonAdapter) list.adapter = mDBAdapter else finish()
        }
    }

    override fun initData() {
        mPresenter.attachView(this)
        // Empty search key; the page number and size fall back to the default values of
        // queryFaceRepositories.
        mPresenter.queryFaceRepositories("")
    }

    override fun initListener() {
        mDBAdapter.setOnRecyclerItemClickListener(R.id.rv_face_db) { position, _ ->
            showPersons(mDBAdapter.getData()[position])
        }
        mPersonAdapter.setOnRecyclerItemClickListener(R.id.rv_face_db) { position, _ ->
            startActivity(Intent(this, FaceDetailActivity::class.java)
                .putExtra(FaceModuleConstants.KEY_FACE_CHECK_DB_TYPE, FaceModuleConstants.DB_TYPE_FACE_BY_FEATURE)
                .putExtra(FaceModuleConstants.INTENT_KEY_FACE_INFO, mPersonAdapter.getData()[position]))
        }
    }

    private fun showPersons(repository: FaceRepositoryInfo) {
        showLoading()
        // The list switches only after a successful answer; a failure leaves the library list in
        // place and shows the error text for arg1.
        FaceHouseModuleProxy.getInstance().queryFaceRepositoryPersons(repository.id, "", 1, 100, object : BaseHandler() {
            override fun handleBusiness(msg: Message) {
                dismissLoading()
                if (msg.what != 1) {
                    toast(ErrorCodeParser.getErrorDesc(msg.arg1))
                    return
                }
                // Clears the persons of any library opened before, so opening a second library
                // does not show both lists together.
                mPersonAdapter.reset()
                @Suppress("UNCHECKED_CAST")
                mPersonAdapter.addData(msg.obj as List<FacePersonInfo>)
                findViewById<RecyclerView>(R.id.rv_face_db).adapter = mPersonAdapter
            }
        })
    }

    override fun onGetFaceRepositories(repository: List<FaceRepositoryInfo>) {
        mDBAdapter.addData(repository)
    }

    override fun showLoading() {
        baseUiProxy?.showRequestDialog()
    }

    override fun dismissLoading() {
        baseUiProxy?.dismissDialog()
    }

    override fun toast(tip: String) {
        baseUiProxy?.showToast(tip)
    }

    override fun toast(tipResId: Int) {
        baseUiProxy?.showToastResId(tipResId)
    }

    override fun getContext(): Context? {
        return this
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching makes the presenter's handler ignore replies that arrive after the page is
        // gone.
        mPresenter.detachView()
    }
}
