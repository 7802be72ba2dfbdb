/*
 * Static helpers that turn epoch milliseconds into fixed-pattern text, parse such text back into
 * milliseconds, format a count of seconds as a clock-style duration, move a Calendar to the bounds
 * of its day, and build a localized "today/yesterday" label. Each call builds a fresh
 * SimpleDateFormat, so no formatter is shared between calls or threads. All patterns use the
 * default locale and time zone, except in formatTimeGmt. The day-first dd/MM/yyyy HH:mm(:ss)
 * patterns are shared by the now, format and parse methods, so text from formatDateTime can be
 * read back by parseDateTime.
 */
package com.android.dahua.dhcommon.util;

import android.content.Context;

import com.android.dahua.dhcommon.R;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateUtil {

    /**
     * Gives the same text as formatDateTime applied to System.currentTimeMillis().
     */
    public static String nowDateTime() {
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        return df.format(new Date(System.currentTimeMillis()));
    }

    /**
     * Gives the same text as formatDateMinutes applied to the current time.
     */
    public static String nowDateMinutes() {
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        return df.format(new Date(System.currentTimeMillis()));
    }

    public static String currentYear() {
        SimpleDateFormat df = new SimpleDateFormat("yyyy");
        return df.format(new Date(System.currentTimeMillis()));
    }

    /**
     * Parses with a pattern the caller supplies; on a ParseException the trace is printed and 0 is
     * returned, whereas parseDateTime and parseDateMinutes return -1.
     */
    public static long parseWithPattern(String time, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        Date date = null;
        long result = 0;
        try {
            date = sdf.parse(time);
            result = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 将秒数格式化为 HH:mm:ss
     */
    public static String formatDuration(long time) {
        // Works in whole seconds: 3725 gives duration 62 minutes, hour 1, minute 2 and second 3725
        // - 3600 - 120 = 5, so the result is "01:02:05".
        long duration = time / 60;
        int hour = (int) (duration / 60);
        int minute = (int) (duration % 60);
        int second = (int) (time - hour * 3600 - minute * 60);
        String durationStr = "";

        // Each field is padded to two digits, but hours are not capped, so 360000 seconds gives
        // hour 100 and the text "100:00:00".
        if (hour == 0) {
            durationStr = "00:";
        } else {
            if (hour < 10) {
                durationStr = durationStr + "0" + hour + ":";
            } else {
                durationStr = durationStr + hour + ":";
            }
        }

        if (minute == 0) {
            durationStr = durationStr + "00:";
        } else {
            if (minute < 10) {
                durationStr = durationStr + "0" + minute + ":";
            } else if (minute < 60) {
                durationStr = durationStr + minute + ":";
            }
        }

        if (second == 0) {
            durationStr = durationStr + "00";
        } else {
            if (second < 10) {
                durationStr = durationStr + "0" + second;
            } else if (second < 60) {
                durationStr = durationStr + second;
            }
        }

        return durationStr;

    }

    /**
     * Formats in the default time zone and locale; formatWithPatternAlt below gives the same
     * output for the same arguments.
     */
    public static String formatWithPattern(long time, String pattern) {

        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        Date date = new Date(time);

        return sdf.format(date);
    }

    public static String formatWithPatternAlt(long time, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        Date date = new Date(time);
        return sdf.format(date);
    }

    public static String formatDate(long time) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(time);

        return sdf.format(date);
    }

    public static String formatTime(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        Date date = new Date(time);

        return sdf.format(date);
    }

    /**
     * Unlike formatTime this uses GMT, so a duration in milliseconds renders as elapsed clock time
     * whatever the device zone: 3725000 ms gives "01:02:05", and 24 hours or more wraps back to
     * 00.
     */
    public static String formatTimeGmt(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        Date date = new Date(time);
        return sdf.format(date);
    }

    public static String formatDateTime(long time) {

        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        Date date = new Date(time);

        return sdf.format(date);
    }

    public static String formatDateMinutes(long time) {

        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        Date date = new Date(time);

        return sdf.format(date);
    }

    /**
     * Inverse of formatDateTime, returning -1 when the text does not fit the pattern; the default
     * lenient parser rolls out-of-range fields such as day 32 into the next month instead of
     * rejecting them.
     */
    public static long parseDateTime(String time) {

        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        Date date = null;
        try {
            date = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date != null ? date.getTime() : -1;
    }

    /**
     * Same as parseDateTime, but without the seconds field.
     */
    public static long parseDateMinutes(String time) {

        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        Date date = null;
        try {
            date = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date != null ? date.getTime() : -1;
    }

    /**
     * Changes the caller's Calendar to midnight of its current day, in the Calendar's own time
     * zone, and returns that instant; the Calendar keeps the new value after the call.
     */
    public static long startOfDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Changes the Calendar to the last millisecond of its day, so startOfDay and endOfDay on the
     * same date bound an inclusive range.
     */
    public static long endOfDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar.getTimeInMillis();
    }

    /**
     * Labels time as today or yesterday plus HH:mm, as MM-dd HH:mm within the current calendar
     * year, or as the full dd/MM/yyyy HH:mm otherwise; the today and yesterday words come from the
     * Context's string resources.
     */
    public static String formatRelative(Context context, long time) {
        SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
        SimpleDateFormat mfullFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        SimpleDateFormat houseMinuteFormat = new SimpleDateFormat("MM-dd HH:mm");
        SimpleDateFormat minuteFormat = new SimpleDateFormat("HH:mm");

        long now = System.currentTimeMillis();
        // One day in seconds (86400), compared with the difference in seconds computed below.
        long day = 60 * 60 * 24L;
        String timeStringSeperator = "-";
        String formatTime = "";
        int distanceYears;

        // Today's date is rebuilt as yyyy-MM-dd 00:00:00 text with a padded month and day, because
        // Timestamp.valueOf accepts only that form; it is read in the default zone, giving local
        // midnight.
        Calendar calendar = Calendar.getInstance();
        String year = String.valueOf(calendar.get(Calendar.YEAR));
        String month = String.valueOf(calendar.get(Calendar.MONTH)+1);
        String date = String.valueOf(calendar.get(Calendar.DATE));
        //设置month长度为两位数
        if(month.length()==1) {
            month = "0" + month;
        }
        //设置date长度为两位数
        if(date.length()==1) {
            date = "0" + date;
        }
        String timeStart = year+timeStringSeperator+month+timeStringSeperator+date+" 00:00:00";
        Timestamp ts = Timestamp.valueOf(timeStart);
        long hismills = ts.getTime();
        // Seconds from time up to today's midnight: zero or negative for anything at or after
        // midnight, future instants included; 22:00 yesterday gives 7200, which falls in the
        // yesterday range.
        long second = (hismills - time)/1000;

        // Compares the calendar years of now and time, both in the default zone; this is consulted
        // only after the today and yesterday checks fail.
        distanceYears = Integer.parseInt(yearFormat.format(now))
                - Integer.parseInt(yearFormat.format(time));  //比较年份差距

        if (second <= 0) { //今天
            formatTime = context.getString(R.string.today) + " " + minuteFormat.format(time);
        }
        else if ((second > 0) && (second <= day)) {
            formatTime = context.getString(R.string.yesterday) + " " + minuteFormat.format(time);
        } else if (distanceYears == 0) { //同一年
            formatTime = houseMinuteFormat.format(time);
        }
        else { //其它
            formatTime = mfullFormat.format(time);
        }
        return formatTime;
    }
}
