package com.velvara.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A header (first child) above a list (second child). Scrolling the list up first slides the
 * header away; scrolling down at the top of the list brings it back. The listener hears how far
 * the header has gone.
 */
public class StickyTopLayout extends LinearLayout {
    private OnStickTopListener listener;

    public interface OnStickTopListener {
        void onStickTop(int stickTopHeight, int height, boolean isListViewReachTop);
    }

    public StickyTopLayout(Context context) {
        this(context, null);
    }

    public StickyTopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnStickTopListener(OnStickTopListener listener) {
        this.listener = listener;
    }

    /** Hides the header (true) or shows it again (false). */
    public void setHideTopManual(boolean hide) {
        scrollTo(0, hide ? getTopHeight() : 0);
    }

    private int getTopHeight() {
        return getChildCount() > 1 ? getChildAt(0).getHeight() : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getChildCount() > 1) {
            // The list takes the whole height, so it fills the view once the header is gone.
            View list = getChildAt(1);
            list.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
            setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight());
        }
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        return (axes & SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        int top = getTopHeight();
        boolean hide = dy > 0 && getScrollY() < top;
        boolean show = dy < 0 && getScrollY() > 0 && !target.canScrollVertically(-1);
        if (hide || show) {
            int y = Math.max(0, Math.min(top, getScrollY() + dy));
            consumed[1] = y - getScrollY();
            scrollTo(0, y);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        int top = getTopHeight();
        if (listener != null && top > 0) {
            listener.onStickTop(top, t, t >= top);
        }
    }
}
