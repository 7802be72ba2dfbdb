/*
 * A ViewGroup holding up to four CENTER_CROP ImageViews, one per entry of the array passed to
 * setSource, which rebuilds the children on every call. onLayout tiles them by count: one fills
 * the view, two sit side by side, three put one on the left with two stacked on the right, and
 * four form a 2x2 grid, with 2-pixel gaps between tiles. setSource must run before the first
 * layout, because onLayout reads sources.
 */
package com.talberel.mainpagemodule.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

public class MultipleImageDisplayLayout extends ViewGroup {
    public MultipleImageDisplayLayout(Context context) {
        super(context);
    }

    public MultipleImageDisplayLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultipleImageDisplayLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private String[] sources;

    private void addImageViews() {
        // An empty array still gets one view so that onLayout's single-image branch has a child 0
        // to place.
        if (sources.length == 0) {
            ImageView v = new ImageView(getContext());
            v.setScaleType(ImageView.ScaleType.CENTER_CROP);

            addView(v);
        }else {
            // Only the number of entries is used here; each entry adds one view.
            for (String source : sources) {
                ImageView v = new ImageView(getContext());
                v.setScaleType(ImageView.ScaleType.CENTER_CROP);
                addView(v);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The <= 1 case also covers the empty array and its single placeholder view.
        if (sources.length <= 1){
            getChildAt(0).layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
        }
        if (sources.length == 2){
            // Each half loses 1 pixel at the centre line; width 302 gives a left tile of 0..150
            // and a right tile of 152..302.
            getChildAt(0).layout(0, 0, (getMeasuredWidth() - 2) / 2, getMeasuredHeight());
            getChildAt(1).layout((getMeasuredWidth() + 2) / 2, 0, getMeasuredWidth(), getMeasuredHeight());
        }
        if (sources.length == 3){
            getChildAt(0).layout(0, 0, (getMeasuredWidth() - 2) / 2, getMeasuredHeight());
            // The right column is split vertically in the same way, leaving a 2-pixel gap at
            // mid-height.
            getChildAt(1).layout((getMeasuredWidth() + 2) / 2, 0, getMeasuredWidth(), (getMeasuredHeight() - 2) / 2);
            getChildAt(2).layout((getMeasuredWidth() + 2) / 2, (getMeasuredHeight() + 2) / 2, getMeasuredWidth(), getMeasuredHeight());
        }
        if (sources.length == 4){
            getChildAt(0).layout(0, 0,
                    (getMeasuredWidth() - 2) / 2, (getMeasuredHeight()- 2) / 2);

            getChildAt(1).layout(0, (getMeasuredHeight()+ 2) / 2,
                    (getMeasuredWidth() - 2) / 2, getMeasuredHeight());

            getChildAt(2).layout((getMeasuredWidth() + 2) / 2, 0,
                    getMeasuredWidth(), (getMeasuredHeight()- 2) / 2);

            getChildAt(3).layout((getMeasuredWidth() + 2) / 2, (getMeasuredHeight()+ 2) / 2,
                    getMeasuredWidth(), getMeasuredHeight());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Uses default View measuring from the specs; children only receive bounds in onLayout.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setSource(String[] sourceUrls) {
        if (sourceUrls == null) {
            throw new NullPointerException("sourceUrls for MultipleImageDisplayLayout cannot be null");
        }
        // Four is the largest count that onLayout has a tiling for.
        if (sourceUrls.length > 4) {
            throw new IllegalArgumentException("length of sourceUrls should not be over 4");
        }

        sources = sourceUrls;

        // Removing the old views first keeps the child count equal to the new source count.
        removeAllViews();
        addImageViews();
    }
}
