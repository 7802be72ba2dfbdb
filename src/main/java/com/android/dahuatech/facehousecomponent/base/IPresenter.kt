/*
 * Presenter contract pairing attachView with detachView; the in-variant V lets a presenter for a
 * wider view type serve narrower views.
 */
package com.android.dahuatech.facehousecomponent.base

interface IPresenter<in V: IBaseView> {
    /**
     * 绑定View
     */
    fun attachView(mRootView: V)

    /**
     * 解绑View。
     * 适用于：Presenter的生命周期与Activity生命周期一致，上下文完全一样（与View中context一致），这样可以在View与LifecycleOwner解绑时同步与Presenter绑定的View。
     */
    fun detachView()
}
