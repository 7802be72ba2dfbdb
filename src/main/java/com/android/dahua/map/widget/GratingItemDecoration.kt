/*
 * Spaces RecyclerView items as either a three-column grid or a single list. In list mode it can
 * also paint a small icon above each visible item after the first. Offsets come from the adapter
 * position, and the icon is decoded once on first draw and then kept in iconBitmap.
 */
package com.android.dahua.map.widget

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ItemDecoration
import androidx.recyclerview.widget.RecyclerView.State
import com.android.dahua.map.R

class GratingItemDecoration(private val spacing : Int, private val gridLayout : Boolean, private val drawSubIcon : Boolean) : ItemDecoration() {


    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: State) {
        super.getItemOffsets(outRect, view, parent, state)

        val pos = parent.getChildAdapterPosition(view)
        if (gridLayout) {
            // The column comes from pos % 3. With spacing 8, column 0 gets right 16, column 1 gets
            // 8 on each side and column 2 gets left 16, so both inner gaps are 24.
            when (pos %  3) {
                1 -> {
                    outRect.left = spacing
                    outRect.right = spacing
                }
                0 -> {
                    outRect.right = 2*spacing
                }
                else -> {
                    outRect.left = 2*spacing
                }
            }
        }
        // Only the first row has no top gap: positions 0 to 2 in the grid, position 0 in a list.
        if (pos > if (gridLayout) 2 else 0) {
            outRect.top = spacing
        } else {
            outRect.top = 0
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: State) {
        super.onDrawOver(c, parent, state)
        if (!gridLayout && drawSubIcon && parent.childCount > 1) {
            if (null == iconBitmap) {
                iconBitmap = BitmapFactory.decodeResource(parent.context.resources, R.drawable.icon_grating_child_sub)
            }
            for (index in 0 until parent.childCount) {
                // Index is the child's place among the attached views, not its adapter position,
                // so the topmost visible child gets no icon.
                if (0 == index) {
                    continue
                }
                val child = parent.getChildAt(index)
                val left = child.left
                val right = child.right
                val top = child.top
                val paint = Paint()
                if (null != iconBitmap && !iconBitmap!!.isRecycled) {
                    // The icon is centred on the child, and its top sits 1.2 icon heights above
                    // the child's top. With height 20 and top 100 it spans 76 to 96.
                    c.drawBitmap(iconBitmap!!, ((left+right)/2 - iconBitmap!!.width/2).toFloat(), (top - 1.2*iconBitmap!!.height).toFloat(), paint)
                }
            }
        }
    }

    private var iconBitmap : Bitmap? = null
}
