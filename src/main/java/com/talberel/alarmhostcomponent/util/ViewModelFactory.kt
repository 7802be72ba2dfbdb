/*
 * Lets ViewModelProvider build view models from a lambda; create ignores modelClass and casts
 * whatever creator returns to T.
 */
package com.talberel.alarmhostcomponent.util

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * VM工厂
 *
 */
class ViewModelFactory(private val creator: () -> ViewModel) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return creator.invoke() as T
    }
}
