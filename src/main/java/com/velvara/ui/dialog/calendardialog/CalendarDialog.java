/*
 * Builds a dialog fragment that shows one month of CalendarDay cells in a seven-column grid, with
 * arrow buttons that step the month. showMonth rebuilds the day list, draws it, then hands that
 * same list to CalendarDialogListener.onMonthChanged. The listener can mark days unavailable and
 * call refresh to redraw them. Tapping an available day reports it to both callback kinds and
 * closes the dialog. The setters must be called before the view is created.
 */
package com.velvara.ui.dialog.calendardialog;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talberel.uicommonlib.base.BaseDialogFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * A month of days to pick from, with buttons for the months before and after. The listener hears
 * each month shown (and may mark days unavailable, then call refresh) and the day picked.
 */
public class CalendarDialog extends BaseDialogFragment {
    /**
     * Only the year and month matter; every use clones it and sets day one.
     */
    private final Calendar month = Calendar.getInstance();
    /**
     * Rebuilt for each month with every day available. It is shared with the listener, which may
     * change availability on these very objects.
     */
    private final List<CalendarDay> days = new ArrayList<>();
    private CalendarCallBack callBack;
    private CalendarDialogListener listener;
    private View titleView;
    private TextView monthText;
    private GridLayout grid;

    public interface CalendarCallBack {
        void onDateSelected(long currentTime);

        void onSetSelectedDay(long currentTime);

        void onSetCurrentMonth(long currentTime);
    }

    public interface CalendarDialogListener {
        /** month is 1-based, as the record-date query takes it; the days' own months are 0-based. */
        void onMonthChanged(int year, int month, List<CalendarDay> days);

        void onDaySelected(CalendarDay selectedDay);
    }

    /** Opens on the month of the given date; today's month when null. */
    public void setCalendar(Calendar calendar) {
        if (calendar != null) {
            // Called after the view exists, this changes nothing on screen until a month button is
            // tapped.
            month.setTimeInMillis(calendar.getTimeInMillis());
        }
    }

    public void setTitleView(View titleView) {
        this.titleView = titleView;
    }

    public void setCallBack(CalendarCallBack callBack) {
        this.callBack = callBack;
    }

    public void setCallBack(CalendarDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        if (titleView != null) {
            // Added as is, so the view must not already have a parent.
            root.addView(titleView);
        }
        LinearLayout bar = new LinearLayout(getContext());
        bar.addView(button("<", -1));
        monthText = new TextView(getContext());
        monthText.setGravity(Gravity.CENTER);
        bar.addView(monthText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(button(">", 1));
        root.addView(bar);
        grid = new GridLayout(getContext());
        grid.setColumnCount(7);
        root.addView(grid);
        showMonth();
        return root;
    }

    private TextView button(String text, int step) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setPadding(40, 20, 40, 20);
        view.setOnClickListener(v -> {
            // add(MONTH) carries into the year, so stepping back from the first month shows the
            // last month of the year before.
            month.add(Calendar.MONTH, step);
            showMonth();
        });
        return view;
    }

    private void showMonth() {
        days.clear();
        Calendar first = (Calendar) month.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        int count = first.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int d = 1; d <= count; d++) {
            days.add(new CalendarDay(first.get(Calendar.YEAR), first.get(Calendar.MONTH), d));
        }
        refresh();
        if (listener != null) {
            // Runs after refresh, so days the listener disables stay enabled on screen until it
            // calls refresh itself.
            listener.onMonthChanged(first.get(Calendar.YEAR), first.get(Calendar.MONTH) + 1, days);
        }
        if (callBack != null) {
            // first keeps month's time of day, so this reports day one of the shown month at that
            // clock time.
            callBack.onSetCurrentMonth(first.getTimeInMillis());
        }
    }

    /** Redraws the days, for example after their availability changed. */
    public void refresh() {
        // There is no grid before onCreateView, so an early call does nothing.
        if (grid == null) {
            return;
        }
        monthText.setText(new SimpleDateFormat("MM/yyyy", Locale.US).format(month.getTime()));
        grid.removeAllViews();
        Calendar first = (Calendar) month.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // Adds one blank per weekday before day one, starting on Sunday. A month that starts on a
        // Wednesday (DAY_OF_WEEK 4) gets 3 blanks.
        for (int i = Calendar.SUNDAY; i < first.get(Calendar.DAY_OF_WEEK); i++) {
            grid.addView(new TextView(getContext()));
        }
        // An eighth of the screen width per cell keeps seven columns on screen: 1080 px gives 135
        // px cells, 945 px in all.
        int cell = getResources().getDisplayMetrics().widthPixels / 8;
        for (CalendarDay day : days) {
            TextView view = new TextView(getContext());
            view.setText(String.valueOf(day.getDay()));
            view.setGravity(Gravity.CENTER);
            view.setMinWidth(cell);
            view.setMinHeight(cell);
            // A disabled cell delivers no clicks, so select is reached only for available days.
            view.setEnabled(day.isAvailable());
            view.setTextColor(day.isAvailable() ? Color.BLACK : Color.LTGRAY);
            view.setOnClickListener(v -> select(day));
            grid.addView(view);
        }
    }

    private void select(CalendarDay day) {
        Calendar picked = Calendar.getInstance();
        // Only the date fields are set, so the reported time keeps the clock time of the tap.
        picked.set(day.getYear(), day.getMonth(), day.getDay());
        if (callBack != null) {
            callBack.onSetSelectedDay(picked.getTimeInMillis());
            callBack.onDateSelected(picked.getTimeInMillis());
        }
        if (listener != null) {
            listener.onDaySelected(day);
        }
        // Closes only after every callback has run.
        dismiss();
    }
}
