/*
 * Callback that takes a MotionEvent and returns a boolean result.
 */
package com.android.dahua.map.widget;

import android.view.MotionEvent;

public interface TouchEventListener {
    boolean onTouchEvent(MotionEvent event);
}
