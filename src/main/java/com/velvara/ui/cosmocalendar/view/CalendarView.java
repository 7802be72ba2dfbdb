/*
 * Draws a Sunday-first month grid of 42 day cells under a title row whose two arrow cells step the
 * shown month. The shown month is kept as a Calendar at midnight on day one. refresh rebuilds each
 * cell's number, date tag and shade from that month, the single selected date and the caller's set
 * of marked start-of-day times. moveMonth and scrollToTime redraw before telling the month
 * listener, and a cell tap replaces the selection before telling the day listener.
 */
package com.velvara.ui.cosmocalendar.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import external.calendar.view.month.listener.MonthChangeListener;
import external.calendar.view.month.model.CalendarMonth;
import external.calendar.view.month.select.DaySelectedListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A month calendar: a title with the previous and next month buttons over a grid of six weeks.
 * Marked days (start-of-day milliseconds) are shaded; tapping a day selects it.
 */
public class CalendarView extends LinearLayout {
    private static final int MARKED_COLOR = Color.rgb(0x9C, 0xE0, 0x9C);
    private static final int SELECTED_COLOR = Color.rgb(0x1A, 0x8C, 0xFF);

    /**
     * Held at midnight on the first of the month, so every clone made in refresh carries a
     * start-of-day time that can match the marked set and the selection.
     */
    private final Calendar month = Calendar.getInstance();
    private final TextView title;
    /**
     * Six rows of seven, enough for the largest case: 6 leading blanks plus 31 days is 37 cells.
     */
    private final TextView[] cells = new TextView[42];
    /**
     * Holds at most one date, replaced on each tap. It survives month changes and is shaded only
     * while its month is on screen.
     */
    private final List<Calendar> selectedDates = new ArrayList<>();
    private Set<Long> markedDays = new HashSet<>();
    private MonthChangeListener monthChangeListener;
    private DaySelectedListener daySelectedListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        startOfDay(month);
        month.set(Calendar.DAY_OF_MONTH, 1);

        LinearLayout header = new LinearLayout(context);
        TextView previous = cell(context, "<");
        title = cell(context, "");
        TextView next = cell(context, ">");
        previous.setOnClickListener(v -> moveMonth(-1));
        next.setOnClickListener(v -> moveMonth(1));
        header.addView(previous);
        header.addView(title);
        header.addView(next);
        addView(header);
        for (int week = 0; week < 6; week++) {
            LinearLayout row = new LinearLayout(context);
            for (int day = 0; day < 7; day++) {
                TextView cell = cell(context, "");
                // All day cells share one handler, which reads the date from the tag refresh gave
                // the cell.
                cell.setOnClickListener(this::onCellClick);
                cells[week * 7 + day] = cell;
                row.addView(cell);
            }
            addView(row);
        }
        refresh();
    }

    private TextView cell(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.BLACK);
        view.setPadding(0, 16, 0, 16);
        // Width 0 with weight 1 gives each cell an equal share of its row.
        view.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return view;
    }

    private static void startOfDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    private void moveMonth(int delta) {
        month.add(Calendar.MONTH, delta);
        refresh();
        if (monthChangeListener != null) {
            // A clone is handed out so the listener cannot shift the month this view draws.
            monthChangeListener.onMonthChanged(new CalendarMonth((Calendar) month.clone()));
        }
    }

    private void onCellClick(View view) {
        // Blank cells outside the month carry a null tag and ignore taps.
        Object tag = view.getTag();
        if (tag == null) {
            return;
        }
        selectedDates.clear();
        selectedDates.add((Calendar) tag);
        refresh();
        if (daySelectedListener != null) {
            daySelectedListener.onDaySelected();
        }
    }

    private void refresh() {
        title.setText(String.format("%04d-%02d", month.get(Calendar.YEAR), month.get(Calendar.MONTH) + 1));
        // Calendar.SUNDAY is 1, so a month starting on a Wednesday (DAY_OF_WEEK 4) leaves 3 blank
        // cells, and day 1 lands in cell 3.
        int leading = month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        long selected = selectedDates.isEmpty() ? -1 : selectedDates.get(0).getTimeInMillis();
        for (int i = 0; i < cells.length; i++) {
            // Maps a cell index to a day of the month. With 3 leading blanks, cell 3 gives day 1
            // and cell 33 gives day 31; anything below 1 or past the month's length becomes a
            // blank.
            int day = i - leading + 1;
            if (day < 1 || day > days) {
                cells[i].setText("");
                cells[i].setTag(null);
                cells[i].setBackgroundColor(Color.TRANSPARENT);
                continue;
            }
            Calendar date = (Calendar) month.clone();
            date.set(Calendar.DAY_OF_MONTH, day);
            long time = date.getTimeInMillis();
            cells[i].setText(String.valueOf(day));
            cells[i].setTag(date);
            // A day that is both selected and marked gets the selected shade.
            cells[i].setBackgroundColor(time == selected ? SELECTED_COLOR
                    : markedDays.contains(time) ? MARKED_COLOR : Color.TRANSPARENT);
        }
    }

    /**
     * Shades these days (start-of-day milliseconds); null clears the marks.
     */
    public void markDays(Set<Long> days) {
        // The caller's set is kept, not copied, so later changes to it show on the next refresh.
        markedDays = days == null ? new HashSet<Long>() : days;
        refresh();
    }

    /**
     * Shows the month of this time, telling the listener when the month changes.
     */
    public void scrollToTime(long timeMillis) {
        Calendar target = Calendar.getInstance();
        target.setTimeInMillis(timeMillis);
        // Counts whole months between the two. A target two years later and three months earlier
        // gives 2*12 - 3 = 21.
        int delta = (target.get(Calendar.YEAR) - month.get(Calendar.YEAR)) * 12
                + target.get(Calendar.MONTH) - month.get(Calendar.MONTH);
        if (delta != 0) {
            moveMonth(delta);
        }
    }

    public List<Calendar> getSelectedDates() {
        // Returns the live list, so changes a caller makes reach the next refresh.
        return selectedDates;
    }

    public void setOnMonthChangeListener(MonthChangeListener listener) {
        this.monthChangeListener = listener;
    }

    public void setDaySelectedListener(DaySelectedListener listener) {
        this.daySelectedListener = listener;
    }
}
