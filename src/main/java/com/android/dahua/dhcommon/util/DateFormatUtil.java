/*
 * Formats a date with the caller's SimpleDateFormat, whose pattern and time zone apply.
 */
package com.android.dahua.dhcommon.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormatUtil {

    public static String format(Date date, SimpleDateFormat format) {
        return format.format(date);
    }
}
