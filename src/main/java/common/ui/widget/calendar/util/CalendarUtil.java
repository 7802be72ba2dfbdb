package common.ui.widget.calendar.util;

import common.ui.widget.calendar.rule.DateRules;
import external.calendar.view.month.model.CalendarMonth;

import java.util.Calendar;
import java.util.Date;

public class CalendarUtil {

    /**
     * True when the month of this calendar lies between the months of the rules' minimum and maximum dates.
     */
    public static boolean isInRange(Calendar calendar, DateRules rules) {
        int month = monthIndex(calendar);
        Calendar min = rules.getMinDate();
        Calendar max = rules.getMaxDate();
        return (min == null || month >= monthIndex(min)) && (max == null || month <= monthIndex(max));
    }

    /**
     * The month item of this date's month, known by its first day at midnight.
     */
    public static CalendarMonth createItem(Date date, DateRules rules) {
        Calendar firstDay = Calendar.getInstance();
        firstDay.setTime(date);
        firstDay.set(Calendar.DAY_OF_MONTH, 1);
        firstDay.set(Calendar.HOUR_OF_DAY, 0);
        firstDay.set(Calendar.MINUTE, 0);
        firstDay.set(Calendar.SECOND, 0);
        firstDay.set(Calendar.MILLISECOND, 0);
        return new CalendarMonth(firstDay);
    }

    private static int monthIndex(Calendar calendar) {
        return calendar.get(Calendar.YEAR) * 12 + calendar.get(Calendar.MONTH);
    }
}
