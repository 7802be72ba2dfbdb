package com.velvara.ui.dialog.calendardialog;

/**
 * One day of the month grid. Its tag is the day's date as yyyy-MM-dd; available tells whether it
 * may be picked (for example, whether it has records).
 */
public class CalendarDay {
    private final int year;
    private final int month;
    private final int day;
    private boolean available = true;

    public CalendarDay(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    /** Zero-based, as in Calendar. */
    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public String getTag() {
        return String.format("%04d-%02d-%02d", year, month + 1, day);
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }
}
