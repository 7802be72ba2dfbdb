package external.calendar.view.month.listener;

import external.calendar.view.month.model.CalendarMonth;

/**
 * Told when the month calendar shows another month.
 */
public interface MonthChangeListener {
    void onMonthChanged(CalendarMonth calendarMonth);
}
