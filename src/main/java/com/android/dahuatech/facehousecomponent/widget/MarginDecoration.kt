/*
 * Gives every item the same density-scaled offsets.
 */
package com.android.dahuatech.facehousecomponent.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps a small gap around each result row.
 */
class MarginDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // 8 dp in pixels: at density 3 that is 24 px on the sides and 12 px above and below, so
        // two rows sit 24 px apart.
        val margin = (view.resources.displayMetrics.density * 8).toInt()
        outRect.set(margin, margin / 2, margin, margin / 2)
    }
}
