package com.android.dahua.dhcommon.util;

import android.app.Activity;

public class ActivityUtils {

    /**
     * Puts away the soft keyboard of a screen that is about to close.
     */
    public static void beforeFinish(Activity activity) {
        KeyboardUtil.hideKeyboard(activity);
    }
}
