/*
 * Shows selectable time-range options in an AdapterView. Each label gets the selected or normal
 * background and text colour according to its item's selected flag. Selection state lives in the
 * SelectableItem objects, held as the caller's list, so the caller changes the flags and refreshes
 * the view.
 */
package com.talberel.alarm.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.talberel.alarm.R;
import com.talberel.alarm.common.SelectableItem;

import java.util.List;

public class SearchTimeAdapter extends BaseAdapter {
    private List<SelectableItem> items;
    private Context context;

    public SearchTimeAdapter(Context context, List<SelectableItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call and convertView is ignored; the SuppressLint
        // annotation silences the lint warning about this.
        View v = LayoutInflater.from(context).inflate(R.layout.item_alarm_search_time, parent, false);
        TextView timeText = (TextView) v.findViewById(R.id.tx_time);
        timeText.setText(items.get(position).getLabel());
        timeText.setSelected(items.get(position).isSelected());
        // Selected items get the _h background and C_T3 text, and the rest get the _n background
        // and C_T1 text.
        timeText.setBackgroundResource(items.get(position).isSelected() ? R.drawable.shape_alarm_time_check_bg_h : R.drawable.shape_alarm_time_check_bg_n);
        timeText.setTextColor(ContextCompat.getColor(context,items.get(position).isSelected() ? R.color.C_T3 : R.color.C_T1));
        return v;
    }
}
