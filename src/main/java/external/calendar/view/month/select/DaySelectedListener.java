package external.calendar.view.month.select;

/**
 * Told when a day of the month calendar is tapped; the calendar holds the selection.
 */
public interface DaySelectedListener {
    void onDaySelected();
}
