/*
 * Feeds the thumbnail strip. It lays out a blank head cell half a screen wide, one fixed-size cell
 * per segment, and a blank tail cell half a screen wide, so the first and last segments can scroll
 * to the middle of a screen-wide strip. Each segment cell shows its start as a clock time counted
 * from today's local midnight, and a tap reports the adapter position together with the segment.
 */
package com.velvara.ui.seekbar;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.dahua.dhcommon.util.DisplayUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import ui.dahua.com.uiframe.R;

public class PhotoTimeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Segment cells in display order; the segment at index i sits at adapter position i + 1.
     */
    private List<LabeledTimeSegment> items = new ArrayList<>();

    public final int headWidth,headHeight;
    /**
     * itemWidth is public because ExpandDateSeekBar computes every scroll offset from it, so each
     * data cell has to be exactly this wide for the offsets to match.
     */
    public final int itemWidth,itemHeight;
    public final int tailWidth,tailHeight;
    private OnItemClickListener clickListener;

    interface OnItemClickListener {
        void onItemClick(int position, LabeledTimeSegment item);
    }

    public PhotoTimeAdapter(Context context) {
        this.context = context;
        itemWidth = DisplayUtils.dpToPx(context, 72);
        itemHeight = DisplayUtils.dpToPx(context, 54);
        // Half the screen width on each side lets the scroll offset double as the distance from
        // the strip's centre.
        headWidth = DisplayUtils.getScreenWidth(context)/2;
        headHeight = ViewGroup.LayoutParams.MATCH_PARENT;
        tailWidth = DisplayUtils.getScreenWidth(context)/2;;
        tailHeight = ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getItemCount() {
        // The two extra cells are the head and the tail, which are present even when there are no
        // segments.
        return items.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is the head, 2 the tail and 3 a segment. With no items, position 1 equals
        // items.size() + 1 and becomes the tail.
        if (position == 0) {
            return 1;
        } else if (position == items.size() + 1) {
            return 2;
        } else {
            return 3;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof DataViewHolder) {
            // Position 0 is the head, so the segment index is one less than the position.
            LabeledTimeSegment item = items.get(position - 1);
            if (TextUtils.isEmpty(item.getLabel())) {
                ((DataViewHolder) holder).thumbnail.setImageResource(R.mipmap.date_seek_bar_default);
            }
            // Counts from today's local midnight; milliseconds are left as they are, which the
            // HH:mm:ss format does not show. For example, startTime 3725 displays as 01:02:05.
            Calendar nativeCalendar = (Calendar) Calendar.getInstance().clone();
            nativeCalendar.set(Calendar.HOUR_OF_DAY, 0);
            nativeCalendar.set(Calendar.MINUTE, 0);
            nativeCalendar.set(Calendar.SECOND, 0);
            Date startDate = new Date(nativeCalendar.getTimeInMillis() + item.startTime * 1000);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
            try {
                String timeString = simpleDateFormat.format(startDate);
                ((DataViewHolder) holder).timeText.setText(timeString);
            } catch (Exception e) {
                e.printStackTrace();
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured at bind time.
                    // NO_POSITION means the holder is no longer bound, so that click is dropped.
                    int adapterPosition = holder.getAdapterPosition();
                    if (clickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                        clickListener.onItemClick(adapterPosition,items.get(adapterPosition-1));
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // The inflated root's size is replaced with the fixed head, tail or item dimensions.
        if (viewType == 1) {
            View headView = LayoutInflater.from(context).inflate(R.layout.item_date_seek_bar_photo_head, parent, false);
            headView.setLayoutParams(new ViewGroup.LayoutParams(headWidth,headHeight));
            holder = new HeadViewHolder(headView);
        } else if (viewType == 2) {
            View tailView = LayoutInflater.from(context).inflate(R.layout.item_date_seek_bar_photo_tail, parent, false);
            tailView.setLayoutParams(new ViewGroup.LayoutParams(tailWidth,tailHeight));
            holder = new TailViewHolder(tailView);
        } else {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_date_seek_bar_photo_data, parent, false);
            itemView.setLayoutParams(new ViewGroup.LayoutParams(itemWidth,itemHeight));
            holder = new DataViewHolder(itemView);
        }
        return holder;
    }

    class DataViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        TextView timeText;

        DataViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.iv_date_seek_bar_photo);
            timeText = itemView.findViewById(R.id.tv_date_seek_bar_time);
        }
    }

    class HeadViewHolder extends RecyclerView.ViewHolder {
        HeadViewHolder(View itemView) {
            super(itemView);
        }
    }

    class TailViewHolder extends RecyclerView.ViewHolder {
        TailViewHolder(View itemView) {
            super(itemView);
        }
    }

    public void addItems(List<LabeledTimeSegment> newItems) {
        // Appends to the current items, so a full replacement needs clearItems first.
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }
}
