package external.calendar.view.month.model;

import java.util.Calendar;

/**
 * A month of the month calendar, known by its first day.
 */
public class CalendarMonth {
    private final Day firstDay;

    public CalendarMonth(Calendar firstDay) {
        this.firstDay = new Day(firstDay);
    }

    public Day getFirstDay() {
        return firstDay;
    }

    public static class Day {
        private final Calendar calendar;

        public Day(Calendar calendar) {
            this.calendar = calendar;
        }

        public Calendar getCalendar() {
            return calendar;
        }
    }
}
