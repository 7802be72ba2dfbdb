package com.android.dahua.dhcommon.util;

public class TimeUtil {

    /**
     * The whole seconds left of a countdown, as text: 29500 ms gives "30".
     */
    public static String formatRemaining(long millis) {
        return String.valueOf((millis + 999) / 1000);
    }
}
