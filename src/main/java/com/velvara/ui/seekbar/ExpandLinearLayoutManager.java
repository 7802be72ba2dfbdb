/*
 * LinearLayoutManager whose scrolling on both axes can be switched off at runtime through
 * setScrollEnabled.
 */
package com.velvara.ui.seekbar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

public class ExpandLinearLayoutManager extends LinearLayoutManager {
    private boolean scrollEnabled = true;

    public ExpandLinearLayoutManager(Context context) {
        super(context);
    }

    public ExpandLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    public void setScrollEnabled(boolean enabled) {
        this.scrollEnabled = enabled;
    }

    @Override
    public boolean canScrollHorizontally() {
        // The parent's answer still applies, so a horizontal manager stays unscrollable vertically
        // whatever the flag says.
        return scrollEnabled && super.canScrollHorizontally();
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }

}
