package common.ui.widget.calendar.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velvara.ui.cosmocalendar.view.CalendarView;

import external.calendar.view.month.model.CalendarMonth;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of months, each shown as a month calendar.
 */
public class MonthAdapter extends RecyclerView.Adapter<MonthAdapter.MonthHolder> {
    private final List<CalendarMonth> data = new ArrayList<>();

    public List<CalendarMonth> getData() {
        return data;
    }

    @NonNull
    @Override
    public MonthHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MonthHolder(new CalendarView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull MonthHolder holder, int position) {
        ((CalendarView) holder.itemView).scrollToTime(data.get(position).getFirstDay().getCalendar().getTimeInMillis());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class MonthHolder extends RecyclerView.ViewHolder {
        MonthHolder(CalendarView view) {
            super(view);
        }
    }
}
