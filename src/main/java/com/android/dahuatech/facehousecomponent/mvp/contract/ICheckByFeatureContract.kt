/*
 * Pairs three feature-search requests of the presenter with three view callbacks, each answered by
 * the callback with the same name and an "on" prefix. Both sides extend the base contract of
 * IFaceBaseContract.
 */
package com.android.dahuatech.facehousecomponent.mvp.contract

import com.android.business.entity.facehouse.FacePersonInfo
import com.android.business.entity.facehouse.FacePersonType
import com.android.business.entity.facehouse.SnapFaceInfo
import com.android.business.entity.fcs.RecordSearchInfo
import com.android.dahuatech.facehousecomponent.bean.SearchFaceReq

/**
 * 特征搜人合约接口
 */
interface ICheckByFeatureContract {

    interface ICheckByFeaturePresenter : IFaceBaseContract.IFaceBasePresenter {
        fun getPersonTypes()

        fun queryFacePersonsByFeature(searchFaceReq: SearchFaceReq)

        fun querySnapFacePersonsByFeature(recordSearchInfo: RecordSearchInfo)
    }

    interface ICheckByFeatureView : IFaceBaseContract.IFaceBaseView {
        fun onGetPersonTypes(personTypeList: List<FacePersonType>)

        fun onQueryFacePersonsByFeature(facePersonInfoList: List<FacePersonInfo>)

        fun onQuerySnapFacePersonsByFeature(snapFaceInfoList: List<SnapFaceInfo>)
    }
}
