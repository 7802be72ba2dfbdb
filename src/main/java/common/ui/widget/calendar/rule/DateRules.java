package common.ui.widget.calendar.rule;

import java.util.Calendar;

/**
 * The dates a calendar may show: from the minimum to the maximum date; a null bound leaves that side open.
 */
public class DateRules {
    private final Calendar minDate;
    private final Calendar maxDate;

    public DateRules(Calendar minDate, Calendar maxDate) {
        this.minDate = minDate;
        this.maxDate = maxDate;
    }

    public Calendar getMinDate() {
        return minDate;
    }

    public Calendar getMaxDate() {
        return maxDate;
    }
}
