package com.android.dahua.map.widget

import com.android.dahua.map.grating.GratingItem

/**
 * Callback contract for reporting a chosen grating item or a reset of the selection.
 */
interface GratingSelectionListener {

    fun onItemSelected(item : GratingItem)

    fun onReset()
}
