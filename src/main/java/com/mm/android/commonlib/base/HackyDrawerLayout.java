/*
 * Wraps DrawerLayout's touch interception and reports no interception whenever the superclass
 * throws IllegalArgumentException.
 */
package com.mm.android.commonlib.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * A DrawerLayout that survives the pointer-index errors zoomable children cause while intercepting
 * touches.
 */
public class HackyDrawerLayout extends DrawerLayout {
    public HackyDrawerLayout(Context context) {
        super(context);
    }

    /**
     * The constructor used when the layout is inflated from XML.
     */
    public HackyDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // False lets that event go on to the children instead of the exception leaving the
            // touch dispatch.
            return false;
        }
    }
}
