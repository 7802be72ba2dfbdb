package com.android.dahua.dhcommon.util;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Sets the brightness of the activity's window from a level of 0 to MAX_LEVEL.
 */
public class BrightnessUtil {
    public static final int MAX_LEVEL = 24;

    public static void setBrightness(Activity activity, int level) {
        if (activity == null) {
            return;
        }
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.screenBrightness = Math.max(0, Math.min(level, MAX_LEVEL)) / (float) MAX_LEVEL;
        activity.getWindow().setAttributes(params);
    }
}
