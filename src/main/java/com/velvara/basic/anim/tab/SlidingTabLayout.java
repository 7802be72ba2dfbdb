/*
 * Sets scrollable tab mode in both constructors, so tabs keep their width and the strip scrolls
 * instead of squeezing them. setViewPager links tabs and pages through setupWithViewPager.
 */
package com.velvara.basic.anim.tab;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * A scrolling tab strip for the pages of a ViewPager.
 */
public class SlidingTabLayout extends TabLayout {

    public SlidingTabLayout(Context context) {
        super(context);
        setTabMode(MODE_SCROLLABLE);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTabMode(MODE_SCROLLABLE);
    }

    public void setViewPager(ViewPager viewPager) {
        setupWithViewPager(viewPager);
    }
}
