/*
 * Binds access control log records to list rows, one row per record, showing a date, a time, a
 * device and channel label and an icon for the event subtype. setLogs swaps in the list and forces
 * a redraw, and getView reuses a row's LogViewHolder from its tag when the list hands back a
 * recycled view. The row at position 0 gets bold text and its own icon resources, and every later
 * row gets normal text and a second set of icons.
 */
package com.mm.dss.accesscontrol.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.business.entity.AccessControlLogInfo;
import com.mm.dss.accesscontrol.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AccessLogAdapter extends BaseAdapter {

    /**
     * Starts empty so getCount is 0 before setLogs runs. setLogs keeps the caller's list by
     * reference, and a null list also gives a count of 0.
     */
    private List<AccessControlLogInfo> logs = new ArrayList<AccessControlLogInfo>();
    private Context context;
    /**
     * No time zone or locale is given, so both formats use the device defaults. The two formats
     * split one timestamp across the date and time views.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
    /**
     * The context is used only to inflate rows.
     */
    public AccessLogAdapter(Context context) {
        this.context = context;
    }

    public void setLogs(List<AccessControlLogInfo> logs) {
        this.logs = logs;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return logs == null?0:logs.size();
    }

    @Override
    public Object getItem(int position) {
        return logs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids do not follow a record when setLogs changes the
        // order.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        LogViewHolder holder = null;
        // A new row is inflated only when no view is recycled. Its holder goes into the tag so
        // later binds skip the findViewById lookups.
        if(view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_access_userdetail, null);
            holder = new LogViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (LogViewHolder)view.getTag();
        }
        AccessControlLogInfo info = logs.get(position);
        try {
            // getTime is a string of seconds and is scaled to milliseconds, e.g. "60" becomes
            // 60000 ms. A null or non-numeric value throws, is caught, and the date and time views
            // are cleared.
            String local = dateFormat.format(new Date(Long.valueOf(info.getTime()).longValue()*1000));
            holder.dateView.setText(local);
            String time = timeFormat.format(new Date(Long.valueOf(info.getTime()).longValue()*1000));
            holder.timeView.setText(time);
        } catch(Exception e) {
            e.printStackTrace();
            holder.dateView.setText("");
            holder.timeView.setText("");
        }
        // Device and channel names are joined with an underscore, and a null name prints as
        // "null".
        String nodeName = info.getDeviceName() + "_" + info.getChannelName();
        holder.nameView.setText(nodeName);
        String type = info.getSubeventType();
        // The icon is cleared first so a recycled row does not keep the previous record's icon
        // when the type is empty or unknown.
        holder.typeView.setImageDrawable(null);
        if(!TextUtils.isEmpty(type)) {
            // Only "45" and "51" set the icon; any other type leaves the icon empty.
            if(type.equals("45")) {
                if(position == 0) {
                    holder.typeView.setImageResource(R.mipmap.door_record_fingerprint_p);
                } else {
                    holder.typeView.setImageResource(R.mipmap.door_record_fingerprint_n);
                }
            } else if(type.equals("51")) {
                if(position == 0) {
                    holder.typeView.setImageResource(R.mipmap.door_record_card_p);
                } else {
                    holder.typeView.setImageResource(R.mipmap.door_record_card_n);
                }
            }
        }
        // The typeface is set in both branches because views are reused; a recycled first row
        // would otherwise stay bold further down.
        if(position == 0) {
            holder.dateView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            holder.timeView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            holder.nameView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            holder.dateView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            holder.timeView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            holder.nameView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        return view;
    }

    /**
     * Caches the row's four child views, found once per inflated row.
     */
    private class LogViewHolder {
        private TextView dateView;
        private TextView timeView;
        private ImageView typeView;
        private TextView nameView;
        public LogViewHolder(View view) {
            dateView = view.findViewById(R.id.txt_time_up);
            timeView = view.findViewById(R.id.txt_time_down);
            typeView = view.findViewById(R.id.iv_type);
            nameView = view.findViewById(R.id.txt_name);
        }
    }
}
