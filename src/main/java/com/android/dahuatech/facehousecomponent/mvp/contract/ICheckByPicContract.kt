/*
 * Pairs a presenter and a view for searching people by a picture. The presenter starts either a
 * face search from a SearchFaceReq or a snapshot search from a RecordSearchInfo. The view takes
 * the matching person or snapshot list, with a nullable picture path.
 */
package com.android.dahuatech.facehousecomponent.mvp.contract

import com.android.business.entity.facehouse.FacePersonInfo
import com.android.business.entity.facehouse.SnapFaceInfo
import com.android.business.entity.fcs.RecordSearchInfo
import com.android.dahuatech.facehousecomponent.bean.SearchFaceReq

/**
 * 以图搜人合约接口
 */
interface ICheckByPicContract {

    interface ICheckByPicPresenter : IFaceBaseContract.IFaceBasePresenter {
        /**
         * 以图搜图
         * @param searchFaceReq SearchFaceReq
         */
        fun queryFacePersonsByPicture(searchFaceReq: SearchFaceReq)

        /**
         * Snapshot variant of the picture search, taking a RecordSearchInfo instead of a
         * SearchFaceReq.
         */
        fun querySnapFacePersonsByPicture(recordSearchInfo: RecordSearchInfo)
    }

    /**
     * Both callbacks take a nullable picPath, so implementations must cope with no path.
     */
    interface ICheckByPicView : IFaceBaseContract.IFaceBaseView {

        /**
         * 专业人脸的结果
         */
        fun onQueryFacePersonsByPicture(facePersonInfoList: List<FacePersonInfo>,picPath:String?)

        /**
         * 抓拍人脸的结果
         */
        fun onQuerySnapFacePersonsByPicture(snapFaceInfoList: List<SnapFaceInfo>, picPath:String?)
    }
}
