/*
 * Gives every item the same inset on all four sides. Two neighbouring items therefore end up twice
 * the space apart, while items at the list edges sit one space from them. Drawing is left to the
 * default.
 */
package com.talberel.mainpagemodule.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * @desc: RecyclerView布局绘制
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public SpaceItemDecoration(int itemSpace) {
        this.space = itemSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The default sets all offsets to zero; each side is then overwritten below.
        super.getItemOffsets(outRect, view, parent, state);
        //设置左右间距
        outRect.left = space;
        //设置上下间距
        outRect.top = space;
        outRect.right = space;
        outRect.bottom = space;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }

}
