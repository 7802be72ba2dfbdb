/*
 * Supplies a ViewModel from the given lambda, or, when creator is null, builds one through clazz's
 * no-argument constructor by reflection.
 */
package com.talberel.alarmhostcomponent.util

import androidx.lifecycle.ViewModel

/**
 * VM创建者
 *
 * @property creator 创建函数，为空时通过反射创建
 * @property clazz ViewModel 类
 */
class ViewModelCreator(
    private val creator: (() -> ViewModel)?,
    private val clazz: Class<*>
) : Function0<ViewModel> {
    override fun invoke(): ViewModel {
        val newInstance = creator?.invoke() ?: clazz.newInstance() as ViewModel?
        return newInstance!!
    }
}
