package com.android.dahuatech.facehousecomponent.base

import android.content.Context
import androidx.annotation.StringRes
import androidx.lifecycle.LifecycleOwner

/**
 * MVP View
 */
interface IBaseView : LifecycleOwner {

    /**
     * 显示Loading View
     */
    fun showLoading()

    /**
     * 隐藏Loading View
     */
    fun dismissLoading()

    /**
     * 显示文本Toast
     */
    fun toast(tip: String)

    /**
     * 显示文本Toast
     */
    fun toast(@StringRes tipResId: Int)

    /**
     * 获取当前上下文
     */
    fun getContext(): Context?

}
