/*
 * Base contract shared by face features: the presenter looks up face repositories by keyword with
 * paging, and the view receives the repository list.
 */
package com.android.dahuatech.facehousecomponent.mvp.contract

import com.android.business.entity.facehouse.FaceRepositoryInfo
import com.android.dahuatech.facehousecomponent.base.IBaseView
import com.android.dahuatech.facehousecomponent.base.IPresenter

/**
 * 人像相关基础功能合约接口
 */
interface IFaceBaseContract {

    /**
     * The defaults ask for page 1 with 100 entries. Overrides inherit these defaults and, by
     * Kotlin rules, cannot declare their own.
     */
    interface IFaceBasePresenter : IPresenter<IFaceBaseView> {
        /**
         * 获取人脸库
         * @param searchKey 搜索关键字
         * @param pageNum 页号
         * @param pageSize 页长度
         */
        fun queryFaceRepositories(searchKey : String,pageNum : Int = 1,pageSize : Int = 100)
    }

    interface IFaceBaseView : IBaseView {
        /**
         * 获取到人脸库回调
         */
        fun onGetFaceRepositories(repository : List<FaceRepositoryInfo>)
    }
}
