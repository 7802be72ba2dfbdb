package com.android.dahua.dhcommon.util;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application context for the helpers that are called without one.
 */
public class AppContextUtil {
    private static Context context;

    public static void init(Application application) {
        context = application.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
