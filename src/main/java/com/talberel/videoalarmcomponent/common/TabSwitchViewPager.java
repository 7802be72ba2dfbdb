/*
 * ViewPager whose finger swiping can be turned off with setScrollEnable, and whose page changes
 * always jump without animation.
 */
package com.talberel.videoalarmcomponent.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class TabSwitchViewPager extends ViewPager {
    private boolean scrollEnabled = true;

    public TabSwitchViewPager(Context c, AttributeSet as) {
        super(c, as);
    }

    public TabSwitchViewPager(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When scrolling is disabled, touches are neither intercepted nor consumed, so they pass
        // to child views and parents.
        if (scrollEnabled) {
            return super.onInterceptTouchEvent(ev);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scrollEnabled) {
            return super.onTouchEvent(ev);
        }
        return false;
    }

    @Override
    public void setCurrentItem(int item) {
        // Both overloads ignore any smooth-scroll request and switch pages instantly.
        super.setCurrentItem(item, false);
    }

    public void setScrollEnable(boolean enable) {
        scrollEnabled = enable;
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, false);
    }
}
