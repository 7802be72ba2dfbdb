/*
 * Shows a full-width popup calendar for picking a playback day, marks the days of the shown month
 * that have recordings for one channel and source, and hands the picked day back through
 * DateSelectListener. The constructor inflates the layout, finds the calendar view, sets today as
 * the selected date and binds the listeners. setRecordQuery then supplies the channel and source,
 * scrolls the calendar and reloads the marks. Month changes and setRecordQuery both go through
 * loadMarkedDays, which clears the marks and starts an asynchronous month query; a counter tags
 * each query so only the newest reply paints marks.
 */
package com.android.dahua.dhplaymodule.common.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.android.business.common.BaseHandler;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.RecordInfo;
import com.android.business.record.RecordModuleProxy;
import com.android.dahua.dhcommon.util.DateUtil;
import com.android.dahua.dhplaymodule.R;
import com.velvara.logmodule.FileLogger;
import com.velvara.ui.cosmocalendar.view.CalendarView;
import com.talberel.uicommonlib.base.BasePopupWindow;
import external.calendar.view.month.listener.MonthChangeListener;
import external.calendar.view.month.model.CalendarMonth;
import external.calendar.view.month.select.DaySelectedListener;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;

public class CalendarPopup extends BasePopupWindow {
    private Context context;

    private View rootView;

    private CalendarView calendarView;

    private Calendar selectedDate;

    private DateSelectListener listener;

    private ChannelInfo channel;
    /**
     * Record source sent with each query and handed to the listener with the picked day; Platform
     * until setRecordQuery sets it.
     */
    private RecordInfo.RecordResource resource = RecordInfo.RecordResource.Platform;

    /**
     * Raised by each query that passes the null check; a reply whose captured token no longer
     * equals this value is dropped, so a slow reply for an earlier month cannot paint marks over
     * the month now shown.
     */
    private int queryToken;

    CalendarPopup(Context context, DateSelectListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;

        // Order matters: initWindow inflates rootView, which initCalendar searches, and
        // bindListeners needs calendarView set. initAndLoad runs before any channel is set, so its
        // loadMarkedDays returns at once.
        initWindow();
        initCalendar();
        initAndLoad();
        bindListeners();
    }

    private void bindListeners() {
        //  日历的月份切换后的监听
        calendarView.setOnMonthChangeListener(new MonthChangeListener() {
            @Override
            public void onMonthChanged(CalendarMonth calendarMonth) {
                // The month's first day becomes the query date, so the next query covers the month
                // now in view.
                selectedDate = calendarMonth.getFirstDay().getCalendar();

                loadMarkedDays();
            }
        });

        //  设置日期选择监听
        calendarView.setDaySelectedListener(new DaySelectedListener() {
            @Override
            public void onDaySelected() {
                // Only the first selected date is used; the listener receives a clone, a separate
                // Calendar object from selectedDate.
                selectedDate = calendarView.getSelectedDates().get(0);

                CalendarPopup.this.listener.onDateSelected((Calendar) selectedDate.clone(), resource);

                dismissWindow();
            }
        });
    }

    private void initCalendar() {
        calendarView = (CalendarView) rootView.findViewById(R.id.calendar_view);
    }

    private void dismissWindow() {
        this.dismiss();
    }

    /**
     * Clears the current marks, then asks RecordModuleProxy for the record mask of selectedDate's
     * month and turns the per-day boolean array into start-of-day millisecond values for
     * calendarView.markDays. It returns without querying when there is no date or channel, and,
     * after clearing the marks and showing a toast, when the source is Device and the channel is
     * not Online.
     */
    private void loadMarkedDays() {
        if (null == selectedDate || null == channel)
            return;

        // Raising the token here makes any query still in flight stale; the cloned date fixes the
        // month used to build marks if selectedDate moves before the reply arrives.
        final int token = ++queryToken;
        final Calendar queryDate = (Calendar) selectedDate.clone();

        if (null != calendarView) {
            calendarView.markDays(null);
        }

        if ((resource == RecordInfo.RecordResource.Device)
                && (channel.getState() != ChannelInfo.ChannelState.Online)) {
            showToast(R.string.calendar_record_null_by_channel_offline);
            return;
        }

        showLoading();

        // Calendar.MONTH is zero-based, so adding one sends months as 1 to 12: March is MONTH 2
        // and is sent as 3.
        RecordModuleProxy.getInstance().asynQueryRecordMask(channel.getUuid(), resource,
                selectedDate.get(Calendar.YEAR),
                selectedDate.get(Calendar.MONTH) + 1,
                new BaseHandler() {
                    @Override
                    public void handleBusiness(Message msg) {
                        // Loading is hidden before the stale check, so even a dropped reply hides
                        // the indicator.
                        CalendarPopup.this.hideLoading();

                        if (token != queryToken) {
                            return;
                        }

                        switch (msg.what) {
                            // A what of 1 carries the mask in obj, where index i stands for day i
                            // + 1 of the month.
                            case 1:
                                boolean[] marks = (boolean[]) msg.obj;

                                FileLogger.debug("26499", "get mark: "
                                        + (null == marks ? null : Arrays.toString(marks)));

                                if (null != calendarView && null != marks) {
                                    HashSet<Long> markedDays = new HashSet<>();

                                    Calendar temp = (Calendar) queryDate.clone();
                                    //  设置日历的指定到月份的制定天，也就是当前月份的第一天
                                    temp.set(Calendar.DAY_OF_MONTH, 1);
                                    for (int i = 0; i < marks.length; i++) {
                                        if (marks[i]) {
                                            // Each true index i becomes midnight of day 1 plus i
                                            // whole days: if marks[4] is true the value is day 1's
                                            // start plus 4 * 86,400,000 ms, the start of day 5.
                                            markedDays.add(DateUtil.startOfDay(temp) + i * 24L * 60 * 60 * 1000);
                                        }
                                    }
                                    calendarView.markDays(markedDays);
                                }
                                break;
                            // Any other reply leaves the marks that were cleared before the query
                            // empty and only shows a toast.
                            default:
                                // 16：无录像查询权限
                                if (msg.arg1 == 16) {
                                    CalendarPopup.this.showToast(R.string.calendar_record_null_by_channel_no_right);
                                } else {
                                    CalendarPopup.this.showToast(R.string.calendar_record_is_null);
                                }
                                break;
                        }
                    }
                });
    }

    private void initDate() {
        selectedDate = Calendar.getInstance();
    }

    private void initWindow() {
        rootView = LayoutInflater.from(context)
                .inflate(R.layout.calendar_popwindow, null);
        this.setContentView(rootView);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(dw);
        this.setFocusable(true);
        this.setOutsideTouchable(false);
    }

    private void initAndLoad() {
        initDate();
        loadMarkedDays();
    }

    public static CalendarPopup create(Context context, DateSelectListener listener) {
        return new CalendarPopup(context, listener);
    }

    /**
     * 设置查询的限制条件，设置后重新查询日历上的录像标记
     */
    public void setRecordQuery(RecordInfo.RecordResource resource, ChannelInfo channel, long timeToShow) {
        // Both fields must be set before loadMarkedDays, which returns early while channel is
        // null.
        this.resource = resource;
        this.channel = channel;
        calendarView.scrollToTime(timeToShow);
        loadMarkedDays();
    }

    public interface DateSelectListener {
        /**
         * 日期选择
         */
        void onDateSelected(Calendar date, RecordInfo.RecordResource resource);
    }
}
