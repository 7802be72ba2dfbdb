/*
 * Backs a fixed six-row, seven-column month grid of 42 cells, each a DayItem holding a label and a
 * marked flag. setMonth must run first: it fills the list with the tail of the previous month, the
 * current month's days and the next month's head. getView and isEnabled then use leadingDays and
 * currentMonthDays to find the current-month cells, hiding and disabling the rest. markDays sets
 * marks on current-month days, clearSelection removes them, and setTodayIndex or setMonth choose
 * which cell gets the "today" background.
 */
package com.android.dahua.dhplaymodule.playback;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.dahua.dhplaymodule.R;

import java.util.ArrayList;

/**
 * 日历适配器
 * */
public class CalendarAdapter extends BaseAdapter
{

	/**
	 * One grid cell: label is the text shown, and selected makes getView show the mark image on
	 * current-month cells.
	 */
	public static class DayItem {
		private String label;
		private boolean selected;
	}

	private Context context;
	/**
	 * The current month's day 1 sits at position leadingDays - 1, so leadingDays - 1 cells from
	 * the previous month come before it.
	 */
	private int leadingDays;
	private int currentMonthDays;
	private final ArrayList<DayItem> items;
	/**
	 * -1 means unset; setMonth derives it only while it is still negative, and setTodayIndex can
	 * set it at any time.
	 */
	private int todayIndex = -1;
	private final int todayDay;
	private boolean showToday = true;
	private boolean highlightEnabled;
	private boolean whiteText = false;

	public CalendarAdapter(Context context, int currentDay, boolean whiteText) {
		this.context = context;
		items = new ArrayList<DayItem>(42);
		todayDay = currentDay;
		highlightEnabled = true;
		this.whiteText = whiteText;
	}

	public void setTextWhite(boolean whiteOrNot) {
		whiteText = whiteOrNot;
	}

	public void clearSelection() {
		for(int i = 0; i < items.size(); i++) {
			items.get(i).selected = false;
		}
	}

	@Override
	public int getCount() {
		// Always 42 cells, so items must already hold 42 entries from setMonth, or getView fails
		// on an empty list.
		return 42;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;

		if (convertView != null) {
			holder = (ViewHolder) convertView.getTag();
		}else {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.pad_calendar_item, parent, false);
			holder.container = convertView.findViewById(R.id.pad_calender_item_layout);
			holder.contentText = (TextView) convertView.findViewById(R.id.pad_calender_item_content);
			holder.markImage = convertView.findViewById(R.id.pad_calender_item_img);
			convertView.setTag(holder);
		}

		// A recycled view may still have alpha 0 from an out-of-month cell, so full opacity is
		// restored before deciding again.
		convertView.setAlpha(1);

		holder.contentText.setTag(Integer.valueOf(position));

		holder.contentText.setText(items.get(position).label);
		holder.contentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.calendar_day_text_size));
		holder.container.setBackgroundColor(Color.TRANSPARENT);

		// Current-month cells span positions leadingDays - 1 to leadingDays + currentMonthDays -
		// 2. For example, leadingDays 3 and 31 days give positions 2 to 32, and any other cell is
		// made fully transparent.
		if (position < leadingDays - 1 || position > leadingDays + currentMonthDays - 2) {
			holder.contentText.setTextColor(context.getResources().getColor(R.color.C_T2));
			//背景的处理
			convertView.setAlpha(0);
		} else {
			int color = context.getResources().getColor(R.color.C_T2);
			holder.contentText.setTextColor(whiteText ? Color.WHITE : color);
			if(items.get(position).selected) {
				holder.markImage.setVisibility(View.VISIBLE);
			}else {
				holder.markImage.setVisibility(View.GONE);
			}

			// The day shown at a position is position - leadingDays + 2, so this matches the cell
			// whose day equals todayDay. For example, leadingDays 3 and todayDay 10 match position
			// 11.
			if (highlightEnabled && (position - leadingDays + 1) == todayDay - 1 ) {
				holder.contentText.setTextColor(context.getResources().getColor(R.color.C_T1));
			}
		}

		if(position == todayIndex && showToday) {
			holder.container.setBackgroundResource(R.mipmap.playback_calendar_current_data);
		}else {
			holder.container.setBackgroundColor(Color.TRANSPARENT);
		}

		return convertView;
	}

	@Override
	public boolean isEnabled(int position) {
		// Uses the same range test as getView, so hidden cells cannot be clicked.
		return !(position < leadingDays - 1 || position > leadingDays + currentMonthDays - 2) && super.isEnabled(position);

	}

	public void setTodayIndex(int index, boolean showTodayFlag) {
		todayIndex = index;
		showToday = showTodayFlag;
		notifyDataSetChanged();
	}

	@Override
	public DayItem getItem(int position) {
		// A negative position returns null, while a position past the list end still throws from
		// ArrayList.get.
		if(position < 0) {
			return null;
		}
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Rebuilds all cells with selected cleared. The first loop adds leadingDays - 1 labels
	 * counting up to todayDate: leadingDays 3 and todayDate 31 give "30", "31". Then come
	 * 1..currentMonthDays, then 43 - leadingDays - currentMonthDays trailing labels from 1, which
	 * totals 42 when leadingDays is at least 1.
	 */
	public void setMonth(int leadingDays, int currentMonthDays, int todayDate, boolean highlightEnabled , boolean todayVisible) {
		this.leadingDays = leadingDays;
		this.currentMonthDays = currentMonthDays;
		items.clear();
		// 42格，不同月份的时候，数据位置不一样
		for (int i = leadingDays - 2; i >= 0; i--) {
			DayItem item = new DayItem();
			item.label = String.valueOf(todayDate - i);
			items.add(item);
		}
		for (int i = 0; i < currentMonthDays; i++) {
			DayItem item = new DayItem();
			item.label = String.valueOf(i + 1);
			items.add(item);
		}
		for (int i = 0; i < 42 - leadingDays - currentMonthDays + 1; i++) {
			DayItem item = new DayItem();
			item.label = String.valueOf(i + 1);
			items.add(item);
		}
		this.highlightEnabled = highlightEnabled;

		if(todayIndex < 0) {
			// Same position as the highlight test in getView. For example, todayDay 10 and
			// leadingDays 3 give 11.
			todayIndex = todayDay + leadingDays - 2;
		}

		this.showToday = todayVisible;
		notifyDataSetChanged();
	}


	/**
	 * Entry i marks day i + 1 at position leadingDays + i - 1. Entries past currentMonthDays are
	 * ignored, and marks are only added, never removed.
	 */
	public void markDays(boolean markedDays[]) {
		if(markedDays == null) {
			return;
		}

		for(int i = 0; i < markedDays.length; i++) {
			if(i >= currentMonthDays) {
				break;
			}

			if(markedDays[i]) {
                items.get(leadingDays + i - 1).selected = true;
 			}
		}

		notifyDataSetChanged();
	}

	private static class ViewHolder {
		private RelativeLayout container;
		private TextView contentText;
		private ImageView markImage;
	}
}
