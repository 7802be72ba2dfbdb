/*
 * Wraps children into rows with a fixed 8 dp gap between items and between rows. onMeasure and
 * onLayout run the same wrapping walk over the children, so any change to the wrap rule must be
 * made in both, or children will be placed outside the measured height. onLayout reuses the sizes
 * found in onMeasure, so it depends on the framework calling measure before layout.
 */
package com.velvara.ui.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right, starting a new row when one does not fit.
 */
public class AutoItemLayout extends ViewGroup {
    private final int spacing;

    public AutoItemLayout(Context context) {
        this(context, null);
    }

    public AutoItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8 dp converted to pixels for this screen.
        spacing = (int) (8 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // Wraps only when the row already holds something, so a child wider than the row gets
            // a row to itself instead of an empty row first. Example: with 300 px available, a 16
            // px gap and 120 px children, the second child starts at 136 and ends at 256, so it
            // fits; the third would start at 272 and is wrapped.
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                // The new row starts below the tallest child of the row just ended.
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            x += child.getMeasuredWidth() + spacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // Height is the rows above plus the last row, which has no gap under it; resolveSize then
        // honours an exact or at-most height spec.
        int height = y + rowHeight + getPaddingTop() + getPaddingBottom();
        // Width always takes the spec's size, whatever the children need.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            int left = getPaddingLeft() + x, top = getPaddingTop() + y;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + spacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }
}
