/*
 * Loads the next block of up to twenty calendar months before or after a given month off the main
 * thread, then splices them into a month adapter's data list. doInBackground reads direction,
 * rules and adapter from a LoadParams, steps one month at a time and returns the months in
 * chronological order. onPostExecute then runs on the main thread and inserts them at the end or
 * the start of the adapter data, reporting the inserted range. The direction and adapter are held
 * in fields so the second step can use what the first one read.
 */
package calendar.month;

import common.ui.widget.calendar.adapter.MonthAdapter;
import external.calendar.view.month.model.CalendarMonth;
import common.ui.widget.calendar.rule.DateRules;
import common.ui.widget.calendar.util.CalendarUtil;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MonthLoadTask extends AsyncTask<MonthLoadTask.LoadParams, Void, List<CalendarMonth>> {

    private MonthAdapter adapter;
    private boolean ascending;

    @Override
    protected List<CalendarMonth> doInBackground(LoadParams... params) {
        LoadParams loadParams = params[0];
        CalendarMonth month = loadParams.month;
        // Kept in fields because onPostExecute receives only the result list, not the params.
        ascending = loadParams.ascending;
        DateRules rules = loadParams.rules;
        adapter = loadParams.adapter;
        int position = loadParams.position;

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(month.getFirstDay().getCalendar().getTime());
        int increment = 20;
        List<CalendarMonth> monthItems = new ArrayList<>();
        for (int i = 0; i < increment; i ++) {
            if (isCancelled()) {
                break;
            }
            // The month is advanced before an item is built, so the start month itself is never
            // returned: going back from March, the first item is February.
            calendar.add(Calendar.MONTH, ascending ? 1 : -1);
            // Stops at the first month outside the rules' range, so a block can be shorter than
            // twenty, or empty.
            if (!CalendarUtil.isInRange(calendar, rules)) {
                break;
            }
            CalendarMonth calendarItem = CalendarUtil.createItem(calendar.getTime(), rules);
            if (ascending) {
                monthItems.add(calendarItem);
            } else {
                // Prepending keeps the list chronological: three steps back from March give
                // December, January, February, in that order.
                monthItems.add(0, calendarItem);
            }
        }
        return monthItems;
    }

    @Override
    protected void onPostExecute(List<CalendarMonth> items) {
        // AsyncTask does not call this method after cancellation, so a cancelled load inserts
        // nothing.
        if (!items.isEmpty()) {
            if (ascending) {
                int oldSize = adapter.getData().size();
                adapter.getData().addAll(items);
                // Appended rows start at the old size: with 12 months already loaded and 5 new
                // ones, positions 12 to 16 are reported.
                adapter.notifyItemRangeInserted(oldSize, items.size());
            } else {
                adapter.getData().addAll(0, items);
                adapter.notifyItemRangeInserted(0, items.size());
            }
        }
    }

    public static class LoadParams {
        private final boolean ascending;
        private final CalendarMonth month;
        private final DateRules rules;
        private final MonthAdapter adapter;
        private final int position;

        public LoadParams(boolean ascending, CalendarMonth month, DateRules rules, MonthAdapter adapter, int position) {
            this.ascending = ascending;
            this.month = month;
            this.rules = rules;
            this.adapter = adapter;
            this.position = position;
        }
    }
}
