/*
 * Runs the search screen in one of two modes, chosen by whether a picture path was passed. Without
 * a picture it hosts the attribute search fragment. With a picture it attaches the presenter and
 * lets the user pick either a face library or snapshot channels; channels arrive as a broadcast in
 * onMessageCallback. A search sends the picture file as Base64 text in a SearchFaceReq or a
 * RecordSearchInfo to the presenter. The presenter answers through the onQuery callbacks, which
 * open the result page or the no-result page. Results are handed over through FaceUtils, and the
 * picture text through a static field instead of the intent.
 */
package com.android.dahuatech.facehousecomponent.check.db

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.widget.Button
import android.widget.ImageView
import app.event.ExtraStore
import com.android.business.device.ChannelModuleProxy
import com.android.business.entity.facehouse.FacePersonInfo
import com.android.business.entity.facehouse.FaceRepositoryInfo
import com.android.business.entity.facehouse.SnapFaceInfo
import com.android.business.entity.fcs.RecordSearchInfo
import com.android.dahuatech.facehousecomponent.R
import com.android.dahuatech.facehousecomponent.bean.SearchFaceReq
import com.android.dahuatech.facehousecomponent.channel.ChannelSelectActivity
import com.android.dahuatech.facehousecomponent.check.result.FaceNoneResultActivity
import com.android.dahuatech.facehousecomponent.check.result.FaceSearchResultActivity
import com.android.dahuatech.facehousecomponent.common.FaceModuleConstants
import com.android.dahuatech.facehousecomponent.common.FaceUtils
import com.android.dahuatech.facehousecomponent.mvp.contract.ICheckByPicContract
import com.android.dahuatech.facehousecomponent.mvp.presenter.CheckByFeaturePresenter
import com.bumptech.glide.Glide
import com.talberel.uicommonlib.base.BaseActivity
import com.velvara.ui.dialog.BottomWheelDialog
import com.velvara.ui.itemview.CommonItemView
import com.velvara.ui.title.CommonTitle
import java.io.File
import java.io.Serializable

/**
 * Searches the face library (type 1) or the snapshots (type 4). With a picture ("pic_url_key") it
 * searches by that picture in the chosen library or channel; without one it hosts the search by
 * attributes.
 */
class DBCheckActivity : BaseActivity(), ICheckByPicContract.ICheckByPicView {
    /**
     * Used when the intent has no type. It decides between a library search and a channel search.
     */
    private var mFaceDBType = FaceModuleConstants.DB_TYPE_FACE_BY_PIC
    private var mPicPath: String? = null
    private val mPresenter = CheckByFeaturePresenter()
    private val mSearchFaceReq = SearchFaceReq()
    private val mRecordSearchInfo = RecordSearchInfo()
    /**
     * Stays null until repositories arrive; a tap on the library row shows it, or queries again if
     * it is still null.
     */
    private var mFaceDBDialog: BottomWheelDialog? = null

    override fun setContentView() {
        setContentView(R.layout.activity_face_db_check)
    }

    /**
     * Turns on broadcasts, so the channels posted by the org tree reach onMessageCallback.
     */
    override fun isUseBrocast(): Boolean {
        return true
    }

    override fun initView() {
        mFaceDBType = intent.getIntExtra(FaceModuleConstants.KEY_FACE_CHECK_DB_TYPE, FaceModuleConstants.DB_TYPE_FACE_BY_PIC)
        mPicPath = intent.getStringExtra(FaceModuleConstants.INTENT_KEY_PIC_URL)
        findViewById<CommonTitle>(R.id.ct_action_bar).setOnTitleClickListener { if (it == 0) finish() }
        // Attribute mode: the fragment gets the database type and does its own work, so the
        // presenter is not attached.
        if (mPicPath.isNullOrEmpty()) {
            val fragment = CheckByFeatureFrg()
            fragment.arguments = Bundle().apply { putInt(FaceModuleConstants.KEY_FACE_CHECK_DB_TYPE, mFaceDBType) }
            supportFragmentManager.beginTransaction().replace(R.id.fl_db_check_content, fragment).commit()
            return
        }
        // Attached before any query, since the presenter reports back through this view.
        mPresenter.attachView(this)
        findViewById<View>(R.id.ll_pic_search).visibility = View.VISIBLE
        Glide.with(this).load(mPicPath).into(findViewById<ImageView>(R.id.iv_search_pic))
        val faceDBItem = findViewById<CommonItemView>(R.id.miv_pic_face_db)
        val channelItem = findViewById<CommonItemView>(R.id.miv_pic_channel)
        if (mFaceDBType == FaceModuleConstants.DB_TYPE_FACE_BY_PIC) {
            channelItem.visibility = View.GONE
            faceDBItem.setOnClickListener {
                // show returns Unit rather than null, so the query runs only when the dialog has
                // not been built yet.
                mFaceDBDialog?.show(supportFragmentManager, "mFaceDBDialog") ?: mPresenter.queryFaceRepositories("")
            }
            mPresenter.queryFaceRepositories("")
        } else {
            faceDBItem.visibility = View.GONE
            channelItem.setOnClickListener {
                // Picture-compare type, so the tree opened is the single-mode one whose key
                // onMessageCallback reads.
                startActivity(Intent(this, ChannelSelectActivity::class.java)
                    .putExtra(FaceModuleConstants.KEY_FACE_CHECK_TYPE, FaceModuleConstants.CHECK_FACE_BY_PIC))
            }
        }
        findViewById<Button>(R.id.btn_pic_start_search).setOnClickListener { search() }
    }

    override fun initData() {
    }

    override fun initListener() {
    }

    private fun search() {
        // Reads and encodes the whole file on each search; NO_WRAP leaves out line breaks. The
        // path is non-null here because this button is wired only in picture mode.
        val imageData = Base64.encodeToString(File(mPicPath!!).readBytes(), Base64.NO_WRAP)
        if (mFaceDBType == FaceModuleConstants.DB_TYPE_FACE_BY_PIC) {
            // A library must be chosen; onGetFaceRepositories picks the first one as soon as the
            // list arrives.
            if (mSearchFaceReq.repositoryId.isNullOrEmpty()) {
                toast(R.string.str_none_repository_select_tip)
                return
            }
            mSearchFaceReq.imageData = imageData
            mSearchFaceReq.localPicPath = mPicPath
            mPresenter.queryFacePersonsByPicture(mSearchFaceReq)
        } else {
            if (mRecordSearchInfo.channelIds.isEmpty()) {
                toast(R.string.str_select_channel_tip)
                return
            }
            mRecordSearchInfo.imageData = imageData
            mRecordSearchInfo.localPicPath = mPicPath
            // A picture search of snapshots always asks for the first page of 20.
            mRecordSearchInfo.page = "1"
            mRecordSearchInfo.pageSize = "20"
            mPresenter.querySnapFacePersonsByPicture(mRecordSearchInfo)
        }
    }

    override fun onGetFaceRepositories(repository: List<FaceRepositoryInfo>) {
        if (repository.isEmpty()) {
            toast(R.string.str_none_repository_select_tip)
            return
        }
        // The wheel lists names in repository order, so the picked index maps straight back into
        // repository.
        mFaceDBDialog = BottomWheelDialog(getString(R.string.str_repository_select), repository.map { it.name })
        mFaceDBDialog?.setListener(object : BottomWheelDialog.WheelSelectionListener {
            override fun onItemClickPositive(index: Int) {
                selectRepository(repository[index])
                mFaceDBDialog?.setSelectedIndex(index)
            }

            override fun onItemClickNegative(index: Int) {
            }
        })
        // Preselects the first library so a search can run without opening the dialog.
        selectRepository(repository[0])
    }

    private fun selectRepository(repository: FaceRepositoryInfo) {
        mSearchFaceReq.repositoryId = repository.id
        mSearchFaceReq.repositoryName = repository.name
        findViewById<CommonItemView>(R.id.miv_pic_face_db).setRightText(repository.name)
    }

    /**
     * The channels picked in the single-mode face tree.
     */
    override fun onMessageCallback(eventStore: ExtraStore) {
        // Ignores events that hold no list under the single-mode key.
        val data = eventStore.get("FACERECONGNITION_SINGLEMODE") as? List<*> ?: return
        mRecordSearchInfo.channelIds.clear()
        // Replaces the earlier selection; each element is cast to String.
        data.forEach { mRecordSearchInfo.channelIds.add(it as String) }
        // One channel shows its name; several show their count, for example 3 channels show "3".
        findViewById<CommonItemView>(R.id.miv_pic_channel).setRightText(
            if (data.size == 1) ChannelModuleProxy.getInstance().getChannel(data[0] as String).name else data.size.toString())
    }

    override fun onQueryFacePersonsByPicture(facePersonInfoList: List<FacePersonInfo>, picPath: String?) {
        if (facePersonInfoList.isEmpty()) {
            showNoneResult()
            return
        }
        // The result list goes through FaceUtils and the picture text through the static field.
        // imageData is cleared before the request is put into the intent, and search sets it again
        // next time.
        FaceUtils.getInstance().setTempSearchPersons(facePersonInfoList)
        FaceSearchResultActivity.IMAGE_DATA = mSearchFaceReq.imageData ?: ""
        mSearchFaceReq.imageData = null
        startActivity(Intent(this, FaceSearchResultActivity::class.java)
            .putExtra(FaceModuleConstants.KEY_FACE_CHECK_DB_TYPE, FaceModuleConstants.DB_TYPE_FACE_BY_PIC)
            .putExtra(FaceModuleConstants.INTENT_KEY_RECORD_SEARCH_INFO, mSearchFaceReq as Serializable))
    }

    override fun onQuerySnapFacePersonsByPicture(snapFaceInfoList: List<SnapFaceInfo>, picPath: String?) {
        if (snapFaceInfoList.isEmpty()) {
            showNoneResult()
            return
        }
        FaceUtils.getInstance().setTempSnapFaces(snapFaceInfoList)
        // Same handover as the library search, but with the snapshot list and the snapshot query.
        FaceSearchResultActivity.IMAGE_DATA = mRecordSearchInfo.imageData ?: ""
        mRecordSearchInfo.imageData = null
        startActivity(Intent(this, FaceSearchResultActivity::class.java)
            .putExtra(FaceModuleConstants.KEY_FACE_CHECK_DB_TYPE, FaceModuleConstants.DB_TYPE_SNAP_BY_PIC)
            .putExtra(FaceModuleConstants.INTENT_KEY_RECORD_SEARCH_INFO, mRecordSearchInfo as Serializable))
    }

    private fun showNoneResult() {
        // Passes the picture path along with the marker for a picture search.
        startActivity(Intent(this, FaceNoneResultActivity::class.java)
            .putExtra(FaceModuleConstants.INTENT_KEY_PIC_URL, mPicPath)
            .putExtra(FaceModuleConstants.INTENT_SEARCH_RESULT_KEY, FaceModuleConstants.PIC_SEARCH_RESULT))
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
        // Detaches so that answers arriving after the screen closes are not sent to it.
        mPresenter.detachView()
    }
}
