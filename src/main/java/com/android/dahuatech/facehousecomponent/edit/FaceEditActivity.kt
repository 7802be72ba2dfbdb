/*
 * Loads the face picture from the path in the intent, asks the presenter for the face libraries,
 * and builds a wheel dialog from them for picking the target library. Save checks the name and the
 * choice, reads the picture file into Base64 and sends the new person straight through
 * FaceHouseModuleProxy, closing the page on success. Until a non-empty library list arrives no
 * dialog exists, so tapping the library item asks for the list again.
 */
package com.android.dahuatech.facehousecomponent.edit

import android.content.Context
import android.os.Message
import android.util.Base64
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import com.android.business.common.BaseHandler
import com.android.business.common.ErrorCodeParser
import com.android.business.entity.facehouse.FaceRepositoryInfo
import com.android.business.entity.facehouse.FacePersonInfo
import com.android.dahuatech.facehousecomponent.R
import com.android.dahuatech.facehousecomponent.common.FaceModuleConstants
import com.android.dahuatech.facehousecomponent.mvp.contract.IFaceBaseContract
import com.android.dahuatech.facehousecomponent.mvp.presenter.CheckByFeaturePresenter
import com.android.dahuatech.facehousemodule.FaceHouseModuleProxy
import com.bumptech.glide.Glide
import com.talberel.uicommonlib.base.BaseActivity
import com.velvara.ui.dialog.BottomWheelDialog
import com.velvara.ui.itemview.CommonItemView
import com.velvara.ui.title.CommonTitle
import java.io.File

/**
 * Adds the person of a captured face ("pic_url_key") to a face library; the name and the library
 * are required.
 */
class FaceEditActivity : BaseActivity(), IFaceBaseContract.IFaceBaseView {
    private val mPresenter = CheckByFeaturePresenter()
    /**
     * Used both as the Glide source and as a local file path in save, so it must name a readable
     * file for saving to work.
     */
    private var mPicPath: String? = null
    /**
     * Null until a library is picked in the dialog; save refuses to run while it is null.
     */
    private var mRepository: FaceRepositoryInfo? = null
    private var mFaceDBDialog: BottomWheelDialog? = null

    override fun setContentView() {
        setContentView(R.layout.activity_face_edit)
    }

    override fun initView() {
        mPicPath = intent.getStringExtra(FaceModuleConstants.INTENT_KEY_PIC_URL)
        Glide.with(this).load(mPicPath).into(findViewById<ImageView>(R.id.iv_edit_face))
        findViewById<CommonTitle>(R.id.ct_action_bar).setOnTitleClickListener { if (it == 0) finish() }
        findViewById<CommonItemView>(R.id.miv_edit_face_db).setOnClickListener {
            // show returns Unit, so the query after ?: runs only while the dialog is still null.
            mFaceDBDialog?.show(supportFragmentManager, "mFaceDBDialog") ?: mPresenter.queryFaceRepositories("")
        }
        findViewById<Button>(R.id.btn_edit_save).setOnClickListener { save() }
    }

    override fun initData() {
        mPresenter.attachView(this)
        mPresenter.queryFaceRepositories("")
    }

    override fun initListener() {
    }

    private fun save() {
        // Trimmed, so a name made only of spaces counts as empty.
        val name = findViewById<EditText>(R.id.et_edit_name).text.toString().trim()
        val repository = mRepository
        if (name.isEmpty()) {
            toast(R.string.str_name_empty_tip)
            return
        }
        // A missing library and a missing picture path get the same tip.
        if (repository == null || mPicPath.isNullOrEmpty()) {
            toast(R.string.str_none_repository_select_tip)
            return
        }
        val person = FacePersonInfo()
        person.name = name
        person.repositoryId = repository.id
        // Reads the whole file into memory; NO_WRAP keeps the Base64 text free of line breaks.
        person.imageData = Base64.encodeToString(File(mPicPath!!).readBytes(), Base64.NO_WRAP)
        showLoading()
        FaceHouseModuleProxy.getInstance().addFacePerson(repository.id, person, object : BaseHandler() {
            override fun handleBusiness(msg: Message) {
                dismissLoading()
                if (msg.what == 1) {
                    toast(R.string.str_save_success)
                    finish()
                } else {
                    toast(ErrorCodeParser.getErrorDesc(msg.arg1))
                }
            }
        })
    }

    override fun onGetFaceRepositories(repository: List<FaceRepositoryInfo>) {
        // An empty list leaves mFaceDBDialog null, so the next tap on the library item queries
        // again.
        if (repository.isEmpty()) return
        // Names are mapped in list order, so a wheel index maps straight back to
        // repository[index]; a later answer replaces the dialog.
        mFaceDBDialog = BottomWheelDialog(getString(R.string.str_repository_select), repository.map { it.name })
        mFaceDBDialog?.setListener(object : BottomWheelDialog.WheelSelectionListener {
            override fun onItemClickPositive(index: Int) {
                mRepository = repository[index]
                findViewById<CommonItemView>(R.id.miv_edit_face_db).setRightText(repository[index].name)
                mFaceDBDialog?.setSelectedIndex(index)
            }

            override fun onItemClickNegative(index: Int) {
            }
        })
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
        mPresenter.detachView()
    }
}
