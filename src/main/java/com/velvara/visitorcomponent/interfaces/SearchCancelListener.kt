package com.velvara.visitorcomponent.interfaces

/**
 * Declares one no-argument callback that reports that a search was cancelled.
 */
interface SearchCancelListener {
    fun onSearchCancelled()
}
