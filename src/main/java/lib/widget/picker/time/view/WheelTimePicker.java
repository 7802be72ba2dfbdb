/*
 * Builds six number wheels (year, month, day, hour, minute, second), each followed by a label, in
 * a horizontal layout, and reads them back as a Date or a formatted string. Each wheel's adapter
 * holds a run of consecutive Integers, so an item's index maps to its value by an offset. Picking
 * a year or month rebuilds the day range through updateDays, which setPicker also calls between
 * setting the month and the day.
 */
package lib.widget.picker.time.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvara.ui.wheelview.view.WheelView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.wheel.adapter.ArrayWheelAdapter;

/**
 * Year, month, day, hour, minute and second wheels side by side in the given layout; the day wheel
 * follows the month and year. Hidden fields keep their value.
 */
public class WheelTimePicker {
    private static final String[] LABELS = {"Y", "M", "D", "h", "m", "s"};
    /**
     * Indexed 0..5 as year, month, day, hour, minute, second; labels use the same index.
     */
    private final WheelView[] wheels = new WheelView[6];
    private final TextView[] labels = new TextView[6];
    /**
     * The year bounds take effect only when setPicker rebuilds the year wheel.
     */
    private int startYear = 1900;
    private int endYear = 2100;

    public WheelTimePicker(LinearLayout view, boolean[] type, int gravity, int textSize) {
        view.setOrientation(LinearLayout.HORIZONTAL);
        float density = view.getResources().getDisplayMetrics().scaledDensity;
        for (int i = 0; i < 6; i++) {
            wheels[i] = new WheelView(view.getContext());
            wheels[i].setCyclic(i > 0);
            wheels[i].setTextSize(textSize * density);
            labels[i] = new TextView(view.getContext());
            labels[i].setText(LABELS[i]);
            labels[i].setVisibility(View.GONE);
            // A null type shows every wheel; otherwise type[i] decides wheel i.
            int visibility = type == null || type[i] ? View.VISIBLE : View.GONE;
            wheels[i].setVisibility(visibility);
            // Weight 1 with zero width shares the row evenly among the visible wheels, while each
            // label takes only its own width.
            view.addView(wheels[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            view.addView(labels[i], new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        wheels[0].setCyclic(false);
        wheels[0].setOnItemSelectedListener(index -> updateDays());
        wheels[1].setOnItemSelectedListener(index -> updateDays());
        setRange(1, 1, 12);
        setRange(2, 1, 31);
        setRange(3, 0, 23);
        setRange(4, 0, 59);
        setRange(5, 0, 59);
        setRange(0, startYear, endYear);
    }

    /**
     * Replaces the adapter with from..to inclusive, so index i stands for from + i; setRange(2, 1,
     * 31) gives 31 items, and index 0 is day 1.
     */
    private void setRange(int wheel, int from, int to) {
        List<Integer> values = new ArrayList<>();
        for (int v = from; v <= to; v++) {
            values.add(v);
        }
        wheels[wheel].setAdapter(new ArrayWheelAdapter<>(values, values.size()));
    }

    private int value(int wheel) {
        return (Integer) wheels[wheel].getAdapter().getItem(wheels[wheel].getCurrentItem());
    }

    /**
     * Keeps the chosen day within the month: for day 31 in February 2024, getActualMaximum gives
     * 29, the wheel becomes 1..29 and index 28 (day 29) is selected.
     */
    private void updateDays() {
        int day = value(2);
        Calendar calendar = Calendar.getInstance();
        // The month wheel counts from 1 and Calendar from 0; day 1 keeps the date inside the month
        // whose length is read.
        calendar.set(value(0), value(1) - 1, 1);
        int max = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        setRange(2, 1, max);
        wheels[2].setCurrentItem(Math.min(day, max) - 1);
    }

    public void setStartYear(int startYear) {
        this.startYear = startYear;
    }

    public void setEndYear(int endYear) {
        this.endYear = endYear;
    }

    public void setCyclic(boolean cyclic) {
        // The year wheel is left out and stays non-cyclic.
        for (int i = 1; i < 6; i++) {
            wheels[i].setCyclic(cyclic);
        }
    }

    public void setPicker(int year, int month, int day) {
        setPicker(year, month, day, 0, 0, 0);
    }

    /** month is zero-based, as in Calendar. */
    public void setPicker(int year, int month, int day, int hour, int minute, int second) {
        // Widens the end to the requested year: start 1900, end 2100 and year 2150 give
        // 1900..2150, with 2150 at index 250.
        setRange(0, startYear, Math.max(endYear, year));
        wheels[0].setCurrentItem(year - startYear);
        wheels[1].setCurrentItem(month);
        // Runs before the day is set, so the day wheel already holds this month's range.
        updateDays();
        // Clamps the day to the month's length: day 31 in April selects index 29, which is day 30.
        wheels[2].setCurrentItem(Math.min(day, wheels[2].getItemsCount()) - 1);
        // These wheels start at 0, so each index equals its value.
        wheels[3].setCurrentItem(hour);
        wheels[4].setCurrentItem(minute);
        wheels[5].setCurrentItem(second);
    }

    public void setLabelVisible(boolean visible) {
        for (int i = 0; i < 6; i++) {
            labels[i].setVisibility(visible && wheels[i].getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
        }
    }

    public Date getDate() {
        Calendar calendar = Calendar.getInstance();
        // Month returns to Calendar's zero base, and milliseconds are cleared so that equal picks
        // give equal Dates.
        calendar.set(value(0), value(1) - 1, value(2), value(3), value(4), value(5));
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /** The picked time as dd/MM/yyyy HH:mm:ss. */
    public String getTime() {
        return new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.US).format(getDate());
    }
}
