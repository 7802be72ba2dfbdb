/*
 * Shows the results of a face search, chosen by a database type from the intent: types 1 and 2
 * list person records from a face repository, and any other type lists snapshot faces. initView
 * builds the search request from the intent plus the static IMAGE_DATA, creates the list and
 * adapter through handFaceSearchCommonUI, and fills the first page from lists cached in FaceUtils.
 * Scrolling to the end calls onLoadMore, which bumps mPage and starts one of four background
 * queries picked by the type. Each query's callbacks update the adapter and loading views and step
 * mPage back on error. Filter events from the drawer rewrite mSearchFaceReq and restart from page
 * 1, and onDestroy clears the cached lists.
 */
package com.android.dahuatech.facehousecomponent.check.result

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.business.common.ErrorCodeParser
import com.android.business.device.ChannelModuleProxy
import com.android.business.entity.facehouse.FacePersonInfo
import com.android.business.entity.facehouse.SnapFaceInfo
import com.android.business.entity.fcs.RecordSearchInfo
import com.android.business.exception.BusinessException
import com.android.dahua.dhcommon.util.DateUtil
import com.android.dahuatech.facehousecomponent.R
import com.android.dahuatech.facehousecomponent.bean.SearchFaceFilterEvent
import com.android.dahuatech.facehousecomponent.bean.SearchFaceReq
import com.android.dahuatech.facehousecomponent.check.adapter.FaceInfoListAdapter
import com.android.dahuatech.facehousecomponent.check.db.FaceSearchFilterFrg
import com.android.dahuatech.facehousecomponent.check.detail.FaceDetailActivity
import com.android.dahuatech.facehousecomponent.common.FaceUtils
import com.android.dahuatech.facehousecomponent.widget.MarginDecoration
import com.android.dahuatech.facehousemodule.FaceHouseModuleImpl
import com.bumptech.glide.Glide
import com.velvara.basic.anim.loading.LoadingLayout
import com.velvara.basic.anim.refresh.LoadRefreshLayout
import com.velvara.ui.title.CommonTitle
import com.mm.android.commonlib.widget.CornerImageView
import com.talberel.asyncbuilder.AsyncBuilder
import com.talberel.uicommonlib.base.BaseActivity
import com.google.android.material.appbar.AppBarLayout
import com.mm.android.commonlib.base.HackyDrawerLayout
import app.event.ExtraStore
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * describe：搜索结果展示界面
 */
class FaceSearchResultActivity : BaseActivity(), LoadRefreshLayout.LoadRefreshLayoutListener {
    //人脸搜索参数
    private var mSearchFaceReq: SearchFaceReq? = null

    //原生intent进来的参数
    private var mRawSearchFaceReq: SearchFaceReq? = null

    //实时布控库参数封装
    private var mRecordSearchInfo: RecordSearchInfo? = null

    /**
     * Created in handFaceSearchCommonUI and null until then, so any ?. call on it before that is
     * silently skipped.
     */
    private var mAdapter: FaceInfoListAdapter? = null

    /**
     * Last page number requested. The first page is not fetched here but taken from FaceUtils, so
     * the first load more asks for page 2.
     */
    private var mPage: Int = 1

    //默认人脸库
    private var mFaceDBType: Int? = 1

    //侧边栏
    private var mDrawerMenuFragment: Fragment? = null

    override fun isUseBrocast(): Boolean {
        return true
    }

    override fun setContentView() {
        setContentView(R.layout.activity_face_search_result)
    }

    override fun initData() {}

    override fun initListener() {}

    @SuppressLint("SetTextI18n")
    override fun initView() {
        // A missing extra falls back to 1. The value picks both the request class read below and
        // the query run by onLoadMore: 1 and 2 use SearchFaceReq, anything else uses
        // RecordSearchInfo.
        mFaceDBType = intent?.getIntExtra("face_check_db_type", 1)
        if (mFaceDBType == 1 || mFaceDBType == 2) {
            mRawSearchFaceReq = intent?.getSerializableExtra("record_search_info") as SearchFaceReq?
            mRawSearchFaceReq?.let {
                // mSearchFaceReq is a separate working copy. Filter events change its type list,
                // ages and gender, while mRawSearchFaceReq keeps the intent's values for the
                // header and the filter fragment. Only the fields copied here reach the person
                // queries.
                val searchFaceReq = SearchFaceReq()
                mSearchFaceReq = searchFaceReq
                searchFaceReq.repositoryId = mRawSearchFaceReq?.repositoryId
                searchFaceReq.personTypeIdList = it.personTypeIdList
                searchFaceReq.personTypeNameList = it.personTypeNameList
                searchFaceReq.gender = it.gender
                searchFaceReq.personId = it.personId
                searchFaceReq.personName = it.personName
                searchFaceReq.beganAge= it.beganAge
                searchFaceReq.endAge =it.endAge
                searchFaceReq.similarity =it.similarity
                // The image data does not come from the intent but from the static IMAGE_DATA. It
                // is emptied right after, so a later launch without a fresh value does not reuse
                // this image.
                searchFaceReq.imageData =IMAGE_DATA
                IMAGE_DATA=""
            }
        } else {
            // The intent's object itself is kept here, and the picture query later writes the page
            // into it. Image data is attached the same way as for the person types.
            mRecordSearchInfo = intent?.getSerializableExtra("record_search_info") as RecordSearchInfo?
            mRecordSearchInfo?.imageData = IMAGE_DATA
            IMAGE_DATA =""
        }
        // Must run before the listener calls below, because it creates mAdapter.
        handFaceSearchCommonUI()
        // Local copy of the type that the click listeners capture. The field is reached below as
        // this.mFaceDBType.
        val mFaceDBType = mFaceDBType
        if (mFaceDBType == 1 || mFaceDBType == 2) {
            mAdapter?.setOnFacePersonClickListener(object :
                FaceInfoListAdapter.OnFacePersonClickDetailListener {
                override fun onClickDetail(person: FacePersonInfo) {
                    val intent = Intent(
                        this@FaceSearchResultActivity,
                        FaceDetailActivity::class.java
                    )
                    intent.putExtra("intent_key_face_info", person)
                    intent.putExtra("pic_url_key", mRawSearchFaceReq?.localPicPath)
                    intent.putExtra("face_check_db_type", mFaceDBType!!)
                    startActivity(intent)
                }
            })
            // Type 2 gets the filter icon and side drawer with the header hidden. Type 1 gets a
            // header with the source picture, repository name and similarity.
            if (this.mFaceDBType != 1) {
                findViewById<CommonTitle>(R.id.ct_action_bar).setRightIcon(R.drawable.selector_filter)
                mDrawerMenuFragment = FaceSearchFilterFrg()
                val bundle = Bundle()
                // The fragment receives the unmodified request from the intent, not the working
                // copy.
                bundle.putSerializable("record_search_info", mRawSearchFaceReq)
                mDrawerMenuFragment?.arguments = bundle
                mDrawerMenuFragment?.let {
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.container_left_menu, it).commit()
                }
                findViewById<HackyDrawerLayout>(R.id.main_drawer_layout).closeDrawer(Gravity.END)
                findViewById<AppBarLayout>(R.id.layout_header_appbar).visibility = View.GONE
                // The first page is taken from the list cached in FaceUtils rather than queried.
                // onDestroy sets that list to null.
                mAdapter?.setSearchFaceInfoList(FaceUtils.getInstance().tempSearchPersons)
            } else {
                findViewById<AppBarLayout>(R.id.layout_header_appbar).visibility =
                    View.VISIBLE
                // The picture loads only when a local path was passed.
                if (mRawSearchFaceReq?.localPicPath.isNullOrEmpty().not()) {
                    Glide.with(this).load(mRawSearchFaceReq?.localPicPath).into(
                        findViewById<CornerImageView>(R.id.iv_src_pic_show)
                    )
                }
                if (mRawSearchFaceReq?.repositoryName?.isNotEmpty()!!) {
                    findViewById<TextView>(R.id.tv_item_one).text =
                        mRawSearchFaceReq?.repositoryName
                }
                if (!mRawSearchFaceReq?.similarity.isNullOrEmpty()) {
                    findViewById<TextView>(R.id.tv_item_two).text =
                        "${mRawSearchFaceReq?.similarity}%${getString(R.string.str_similar)}"
                }
                mAdapter?.setSearchFaceInfoList(FaceUtils.getInstance().tempSearchPersons)
            }
            // Content is shown at once, since no query is pending.
            findViewById<LoadingLayout>(R.id.loading_layout).showContent()
        } else {
            findViewById<AppBarLayout>(R.id.layout_header_appbar).visibility = View.GONE
            mAdapter?.setOnSnapFaceClickListener(object :
                FaceInfoListAdapter.OnSnapFaceClickDetailListener {
                override fun onClickDetail(info: SnapFaceInfo) {
                    val intent = Intent(
                        this@FaceSearchResultActivity,
                        FaceDetailActivity::class.java
                    )
                    intent.putExtra("intent_key_face_info", info)
                    intent.putExtra("face_check_db_type", mFaceDBType!!)
                    intent.putExtra("pic_url_key", mRecordSearchInfo?.localPicPath)
                    startActivity(intent)
                }
            })
            // Type 4 pages through querySnapFacePersonsByPicture. It shows a header with the
            // picture, first channel name, time span and similarity, while other snapshot types
            // hide the header.
            if (mFaceDBType == 4) {
                findViewById<AppBarLayout>(R.id.layout_header_appbar).visibility =
                    View.VISIBLE
                if (mRecordSearchInfo?.localPicPath.isNullOrEmpty().not()) {
                    Glide.with(this).load(mRecordSearchInfo?.localPicPath).into(
                        findViewById<CornerImageView>(R.id.iv_src_pic_show)
                    )
                }

                if (mRecordSearchInfo?.channelIds?.isNotEmpty()!!) {
                    // Only the first entry of channelIds names the header, even when several
                    // channels were searched.
                    val channelEntity =
                        ChannelModuleProxy.getInstance().getChannel(mRecordSearchInfo?.channelIds?.get(0))
                    findViewById<TextView>(R.id.tv_item_one).text = channelEntity.name
                }

                if (mRecordSearchInfo?.beginTime.isNullOrEmpty().not() && mRecordSearchInfo?.endTime.isNullOrEmpty().not()) {
                    // beginTime and endTime are strings of seconds, and times(1000) turns them
                    // into milliseconds for DateUtil. For example, "1000" becomes 1000000.
                    val beginTime = mRecordSearchInfo?.beginTime?.toLong()?.times(1000)
                    val endTime = mRecordSearchInfo?.endTime?.toLong()?.times(1000)
                    findViewById<TextView>(R.id.tv_item_two).text = "${
                        DateUtil.formatDateTime(
                            beginTime!!
                        )
                    }-${DateUtil.formatDateTime(endTime!!)}"
                }

                if (!mRecordSearchInfo?.similarity.isNullOrEmpty()) {
                    findViewById<TextView>(R.id.tv_express_item3).text =
                        "${mRecordSearchInfo?.similarity}%${getString(R.string.str_similar)}"
                }

                // Like the person types, the first page comes from the FaceUtils cache.
                mAdapter?.setSnapFaceInfoList(FaceUtils.getInstance().tempSnapFaces)
                findViewById<LoadingLayout>(R.id.loading_layout).showContent()
            } else {
                findViewById<AppBarLayout>(R.id.layout_header_appbar).visibility = View.GONE
                mAdapter?.setSnapFaceInfoList(FaceUtils.getInstance().tempSnapFaces)
                findViewById<LoadingLayout>(R.id.loading_layout).showContent()
            }
        }
    }

    /**
     * describe：处理搜索结果阵公共展示界面
     */
    private fun handFaceSearchCommonUI() {
        // Title index 0 closes the screen. Index 1, the filter icon set for type 2, opens the
        // drawer at the end edge.
        findViewById<CommonTitle>(R.id.ct_action_bar).setOnTitleClickListener(object :
            CommonTitle.OnTitleClickListener {
            override fun onCommonTitleClick(i: Int) {
                if (i == 0) {
                    finish()
                } else if (i == 1) {
                    findViewById<HackyDrawerLayout>(R.id.main_drawer_layout).openDrawer(Gravity.END)
                }

            }
        })
        findViewById<LoadRefreshLayout>(R.id.refresh_load_layout).run {
            // Pull-to-refresh is turned off and onRefresh does nothing, so paging only moves
            // forward through onLoadMore.
            setRefreshEnable(false)
            setLoadMoreEnable(true)
            setRefreshLayoutListener(this@FaceSearchResultActivity)
        }
        // Built with the type read in initView, so this must run after that read.
        mAdapter = FaceInfoListAdapter(this, mFaceDBType!!)
        findViewById<RecyclerView>(R.id.rlv_face_search_result).apply {
            layoutManager = LinearLayoutManager(this@FaceSearchResultActivity)
            itemAnimator = DefaultItemAnimator()
            addItemDecoration(MarginDecoration())
            adapter = mAdapter
        }
    }

    /**
     * describe：按特征分页查询人脸库人员
     */
    private fun queryFacePersonsByFeature(page: Int, showLoading: Boolean) {
        // showLoading true marks a fresh first-page search after a filter event: the full loading
        // view covers the list, and errors show the failed state. false marks a load-more step
        // that only ends the footer.
        if (showLoading) {
            findViewById<LoadingLayout>(R.id.loading_layout).showLoading()
        }
        val searchFacePersonTask =
            AsyncBuilder.create(object : AsyncBuilder.BackgroundTask<List<FacePersonInfo>> {
                override fun doInBackground(): List<FacePersonInfo> {
                    // Page size is fixed at "20", and the page number is sent as a string. The !!
                    // on personTypeIdList and gender means both must be set on the working
                    // request.
                    return FaceHouseModuleImpl.getInstance().queryFacePersonsByFeature(
                        mSearchFaceReq?.personName,
                        mSearchFaceReq?.beganAge,
                        mSearchFaceReq?.personTypeIdList!!,
                        mSearchFaceReq?.endAge,
                        mSearchFaceReq?.gender!!,
                        mSearchFaceReq?.repositoryId, "20",
                        mSearchFaceReq?.personId, "$page"
                    )
                }
            })
        searchFacePersonTask.subscribe(this, object : AsyncBuilder.ResultCallback<List<FacePersonInfo>> {
            override fun onError(e: BusinessException) {
                e.printStackTrace()
                if (showLoading) {
                    findViewById<LoadingLayout>(R.id.loading_layout).showFailed()
                } else {
                    findViewById<LoadRefreshLayout>(R.id.refresh_load_layout).finishLoadMore()
                }
                // The toast text is looked up from the error code and is shown in both modes.
                baseUiProxy?.showToast(ErrorCodeParser.getErrorDesc(e.errorCode))
                // Undoes the ++mPage of onLoadMore, so the next scroll asks for the same page
                // again: page 2 fails, mPage goes back to 1, and the retry asks for 2. After a
                // failed filter query with page 1, mPage drops to 0 and the next load more asks
                // for page 1.
                mPage -= 1
            }

            override fun onSuccess(result: List<FacePersonInfo>) {
                if (!showLoading) {
                    findViewById<LoadRefreshLayout>(R.id.refresh_load_layout).finishLoadMore()
                }
                // The adapter receives only the list returned for this page.
                mAdapter?.setSearchFaceInfoList(result)
                // Only an empty first page shows the empty state. An empty later page keeps the
                // content view.
                if (page == 1 && result.isEmpty()) {
                    findViewById<LoadingLayout>(R.id.loading_layout).showEmpty()
                } else {
                    findViewById<LoadingLayout>(R.id.loading_layout).showContent()
                }
            }

        })
    }

    /**
     * Person search by picture for type 1. It sends the image data, similarity threshold and
     * repository id with a fixed page size of "20", and its callbacks behave like those of
     * queryFacePersonsByFeature.
     */
    private fun queryFacePersonsByPicture(page: Int, showLoading: Boolean) {
        if (showLoading) {
            findViewById<LoadingLayout>(R.id.loading_layout).showLoading()
        }
        val queryFacePersonsByFace = AsyncBuilder.create(object : AsyncBuilder.BackgroundTask<List<FacePersonInfo>> {
            override fun doInBackground(): List<FacePersonInfo> {
                return FaceHouseModuleImpl.getInstance().queryFacePersonsByPicture(
                    mSearchFaceReq?.imageData, mSearchFaceReq?.similarity,
                    mSearchFaceReq?.repositoryId,
                    "20", "$page"
                )
            }
        })
        queryFacePersonsByFace.subscribe(this, object : AsyncBuilder.ResultCallback<List<FacePersonInfo>> {
            override fun onError(e: BusinessException) {
                e.printStackTrace()
                if (showLoading) {
                    findViewById<LoadingLayout>(R.id.loading_layout).showFailed()
                } else {
                    findViewById<LoadRefreshLayout>(R.id.refresh_load_layout).finishLoadMore()
                }
                baseUiProxy?.showToast(ErrorCodeParser.getErrorDesc(e.errorCode))
                mPage -= 1
            }

            override fun onSuccess(result: List<FacePersonInfo>) {
                if (!showLoading) {
                    findViewById<LoadRefreshLayout>(R.id.refresh_load_layout).finishLoadMore()
                }
                mAdapter?.setSearchFaceInfoList(result)
                if (page == 1 && result.isEmpty()) {
                    findViewById<LoadingLayout>(R.id.loading_layout).showEmpty()
                } else {
                    findViewById<LoadingLayout>(R.id.loading_layout).showContent()
                }
            }
        })
    }

    private fun querySnapFacePersonsByPicture(
        page: Int,
        showLoading: Boolean
    ) {
        if (showLoading) {
            findViewById<LoadingLayout>(R.id.loading_layout).showLoading()
        }
        val searchSnapFace = AsyncBuilder.create(object : AsyncBuilder.BackgroundTask<List<SnapFaceInfo>> {
            override fun doInBackground(): List<SnapFaceInfo> {
                // Writes the page into the shared mRecordSearchInfo on the background thread, so
                // the request keeps the last page asked for, even one that failed.
                mRecordSearchInfo?.run {
                    this.page = "$page"
                }
                return FaceHouseModuleImpl.getInstance()
                    .querySnapFacePersonsByPicture(mRecordSearchInfo)
            }
        })
        searchSnapFace.subscribe(this, object : AsyncBuilder.ResultCallback<List<SnapFaceInfo>> {
            override fun onError(e: BusinessException) {
                e.printStackTrace()
                if (showLoading) {
                    findViewById<LoadingLayout>(R.id.loading_layout).showFailed()
                } else {
                    findViewById<LoadRefreshLayout>(R.id.refresh_load_layout).finishLoadMore()
                }
                baseUiProxy?.showToast(ErrorCodeParser.getErrorDesc(e.errorCode))
                mPage -= 1
            }

            override fun onSuccess(result: List<SnapFaceInfo>) {
                // Unlike the other queries, an empty result here still shows the content view.
                // This onError steps mPage back like the other queries.
                if (showLoading) {
                    findViewById<LoadingLayout>(R.id.loading_layout).showContent()
                } else {
                    findViewById<LoadRefreshLayout>(R.id.refresh_load_layout).finishLoadMore()
                }
                mAdapter?.setSnapFaceInfoList(result)
            }
        })
    }

    private fun querySnapFacePersonsByFeature(
        page: Int,
        showLoading: Boolean
    ) {
        if (showLoading) {
            findViewById<LoadingLayout>(R.id.loading_layout).showLoading()
        }
        val searchSnapFaceTask = AsyncBuilder.create(object : AsyncBuilder.BackgroundTask<List<SnapFaceInfo>> {
            override fun doInBackground(): List<SnapFaceInfo> {
                // Builds a fresh request from selected fields, so mRecordSearchInfo is left
                // unchanged and its image data and similarity are not copied.
                val searchInfo = RecordSearchInfo()
                searchInfo.run {
                    beginAge = mRecordSearchInfo?.beginAge
                    endAge = mRecordSearchInfo?.endAge
                    searchInfo.channelIds = mRecordSearchInfo?.channelIds
                    gender = mRecordSearchInfo?.gender
                    this.page = page.toString()
                    // Page size comes from the intent's request, unlike the fixed "20" of the
                    // person queries.
                    pageSize = mRecordSearchInfo?.pageSize
                    optional = mRecordSearchInfo?.optional
                    beginTime = mRecordSearchInfo?.beginTime
                    endTime = mRecordSearchInfo?.endTime
                }
                return FaceHouseModuleImpl.getInstance().querySnapFacePersonsByFeature(searchInfo)
            }
        })
        searchSnapFaceTask.subscribe(this, object : AsyncBuilder.ResultCallback<List<SnapFaceInfo>> {
            override fun onError(e: BusinessException) {
                e.printStackTrace()
                if (showLoading) {
                    findViewById<LoadingLayout>(R.id.loading_layout).showFailed()
                } else {
                    findViewById<LoadRefreshLayout>(R.id.refresh_load_layout).finishLoadMore()
                }
                baseUiProxy?.showToast(ErrorCodeParser.getErrorDesc(e.errorCode))
                mPage -= 1
            }

            override fun onSuccess(result: List<SnapFaceInfo>) {
                if (!showLoading) {
                    findViewById<LoadRefreshLayout>(R.id.refresh_load_layout).finishLoadMore()
                }
                mAdapter?.setSnapFaceInfoList(result)
                if (page == 1 && result.isEmpty()) {
                    findViewById<LoadingLayout>(R.id.loading_layout).showEmpty()
                } else {
                    findViewById<LoadingLayout>(R.id.loading_layout).showContent()
                }
            }

        })
    }

    /**
     * The pre-increment sends the next page number, and each error callback takes it back. Types
     * outside 1, 2, 4 and 8 start no query.
     */
    override fun onLoadMore() {
        when (mFaceDBType) {
            1 -> queryFacePersonsByPicture(++mPage, false)
            2 -> queryFacePersonsByFeature(++mPage, false)
            4 -> querySnapFacePersonsByPicture(++mPage, false)
            8 -> querySnapFacePersonsByFeature(++mPage, false)
        }
    }

    /**
     * describe：侧边栏筛选项的通知回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onMessageCallback(messageEvent: ExtraStore) {
        // The drawer's filter values arrive under "search_face_filter_params". Events without that
        // key are ignored.
        messageEvent.get("search_face_filter_params")?.let {
                val event = it as SearchFaceFilterEvent
                findViewById<HackyDrawerLayout>(R.id.main_drawer_layout).closeDrawer(Gravity.END)
                // Only the working copy changes, so mRawSearchFaceReq keeps the intent's values.
                mSearchFaceReq?.personTypeIdList = event.personTypeIdList as MutableList<String>
                mSearchFaceReq?.beganAge = event.beganAge
                mSearchFaceReq?.endAge =
                    event.endAge
                mSearchFaceReq?.gender = event.gender
                // The list is cleared and paging restarts at 1 with the full loading view, so
                // errors land on the failed state instead of the footer. Type 1 reruns the picture
                // query and any other type the feature query.
                mAdapter?.reset()
                mPage = 1
                //以第一页更新当前界面的数据
                if (mFaceDBType != 1) {
                    queryFacePersonsByFeature(mPage, true)
                } else {
                    queryFacePersonsByPicture(mPage, true)
                }
        }

    }


    override fun onRefresh() {

    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the cached first pages that initView reads, so they are not held after this screen
        // is destroyed.
        FaceUtils.getInstance().apply {
            tempSearchPersons = null
            tempSnapFaces = null
        }
    }

    companion object Cons{
        /**
         * Process-wide holder for the image data read in initView, which empties it after each
         * read.
         */
        var IMAGE_DATA = ""
    }
}
