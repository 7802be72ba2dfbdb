/*
 * Keeps one view between attachView and detachView and builds a BaseHandler through handler() for
 * each proxy call. On success the handler casts msg.obj to the expected list and passes it on. The
 * callback then casts the view to the feature or picture view, and a view of the other kind gets
 * nothing. getPersonTypes can answer at once from types the proxy already holds.
 */
package com.android.dahuatech.facehousecomponent.mvp.presenter

import android.os.Message
import com.android.business.common.BaseHandler
import com.android.business.common.ErrorCodeParser
import com.android.business.entity.facehouse.FacePersonInfo
import com.android.business.entity.facehouse.FacePersonType
import com.android.business.entity.facehouse.FaceRepositoryInfo
import com.android.business.entity.facehouse.SnapFaceInfo
import com.android.business.entity.fcs.RecordSearchInfo
import com.android.dahuatech.facehousecomponent.bean.SearchFaceReq
import com.android.dahuatech.facehousecomponent.mvp.contract.ICheckByFeatureContract
import com.android.dahuatech.facehousecomponent.mvp.contract.ICheckByPicContract
import com.android.dahuatech.facehousecomponent.mvp.contract.IFaceBaseContract
import com.android.dahuatech.facehousemodule.FaceHouseModuleProxy

/**
 * Runs the face searches through FaceHouseModuleProxy for the search by attributes
 * (ICheckByFeatureView) and by picture (ICheckByPicView); results come back on the main thread.
 */
class CheckByFeaturePresenter : ICheckByFeatureContract.ICheckByFeaturePresenter,
    ICheckByPicContract.ICheckByPicPresenter {

    /**
     * Typed as the base view, so a page that implements only IFaceBaseView still gets
     * onGetFaceRepositories, while every other result is skipped by the as? casts.
     */
    private var mView: IFaceBaseContract.IFaceBaseView? = null

    override fun attachView(mRootView: IFaceBaseContract.IFaceBaseView) {
        mView = mRootView
    }

    override fun detachView() {
        mView = null
    }

    /**
     * Shows the loading dialog until the answer; a failure is told with the error's text.
     */
    private fun <T> handler(onResult: (T) -> Unit): BaseHandler {
        // Runs when the handler is built, just before the proxy call, so the dialog shows even if
        // the view detaches before the answer.
        mView?.showLoading()
        return object : BaseHandler() {
            override fun handleBusiness(msg: Message) {
                // A detached view drops the answer entirely, with no dismiss and no toast.
                val view = mView ?: return
                view.dismissLoading()
                if (msg.what == 1) {
                    @Suppress("UNCHECKED_CAST")
                    onResult((msg.obj as T?) ?: return)
                } else {
                    view.toast(ErrorCodeParser.getErrorDesc(msg.arg1))
                }
            }
        }
    }

    override fun queryFaceRepositories(searchKey: String, pageNum: Int, pageSize: Int) {
        FaceHouseModuleProxy.getInstance().queryFaceRepositories(searchKey, pageNum, pageSize,
            handler<List<FaceRepositoryInfo>> { mView?.onGetFaceRepositories(it) })
    }

    /**
     * The person types are loaded with the face libraries; until then the libraries are asked for.
     */
    override fun getPersonTypes() {
        // When the proxy already has the types, the view gets them synchronously and no loading
        // dialog appears.
        val types = FaceHouseModuleProxy.getInstance().facePersonType
        if (types != null) {
            (mView as? ICheckByFeatureContract.ICheckByFeatureView)?.onGetPersonTypes(types)
            return
        }
        // The library list itself is ignored. If the types are still null afterwards, an empty
        // list is passed, so a successful answer reaches onGetPersonTypes even without types.
        FaceHouseModuleProxy.getInstance().queryFaceRepositories("", 1, 100, handler<List<FaceRepositoryInfo>> {
            (mView as? ICheckByFeatureContract.ICheckByFeatureView)?.onGetPersonTypes(
                FaceHouseModuleProxy.getInstance().facePersonType ?: ArrayList<FacePersonType>())
        })
    }

    override fun queryFacePersonsByFeature(searchFaceReq: SearchFaceReq) {
        searchFaceReq.run {
            // The fixed strings "20" and "1" go with every search, so no other values can be asked
            // for from here.
            FaceHouseModuleProxy.getInstance().queryFacePersonsByFeature(personName, beganAge, personTypeIdList,
                endAge, gender, repositoryId, "20", personId, "1", handler<List<FacePersonInfo>> {
                    (mView as? ICheckByFeatureContract.ICheckByFeatureView)?.onQueryFacePersonsByFeature(it)
                })
        }
    }

    override fun querySnapFacePersonsByFeature(recordSearchInfo: RecordSearchInfo) {
        FaceHouseModuleProxy.getInstance().querySnapFacePersonsByFeature(recordSearchInfo, handler<List<SnapFaceInfo>> {
            (mView as? ICheckByFeatureContract.ICheckByFeatureView)?.onQuerySnapFacePersonsByFeature(it)
        })
    }

    override fun queryFacePersonsByPicture(searchFaceReq: SearchFaceReq) {
        // localPicPath is not sent to the proxy; it is handed back unchanged with the results.
        FaceHouseModuleProxy.getInstance().queryFacePersonsByPicture(searchFaceReq.imageData, searchFaceReq.similarity,
            searchFaceReq.repositoryId, "20", "1", handler<List<FacePersonInfo>> {
                (mView as? ICheckByPicContract.ICheckByPicView)?.onQueryFacePersonsByPicture(it, searchFaceReq.localPicPath)
            })
    }

    override fun querySnapFacePersonsByPicture(recordSearchInfo: RecordSearchInfo) {
        FaceHouseModuleProxy.getInstance().querySnapFacePersonsByPicture(recordSearchInfo, handler<List<SnapFaceInfo>> {
            (mView as? ICheckByPicContract.ICheckByPicView)?.onQuerySnapFacePersonsByPicture(it, recordSearchInfo.localPicPath)
        })
    }
}
