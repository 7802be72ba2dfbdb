package com.velvara.basic.anim.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.google.android.material.tabs.TabLayout;

/**
 * Tabs for the pages of a ViewPager, whose clicks can be turned off while a page loads.
 */
public class PagerSwitchTab extends TabLayout {

    public PagerSwitchTab(Context context) {
        super(context);
    }

    public PagerSwitchTab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabClickEnable(boolean enable) {
        // The first child holds one view per tab.
        ViewGroup strip = (ViewGroup) getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++) {
            strip.getChildAt(i).setClickable(enable);
        }
    }
}
