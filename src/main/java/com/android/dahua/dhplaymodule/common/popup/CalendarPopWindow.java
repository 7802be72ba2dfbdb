/*
 * Shows a pop-up month calendar for picking a playback date and marks which days have recordings
 * for each playback window's channel. The constructor inflates the layout, builds the day-grid
 * adapter and draws the current month. Marks are fetched only after setRecordSource supplies the
 * window-to-channel map, and again whenever the month or the record source changes. Each fetch
 * sends one asynchronous query per window, and a generation counter drops replies that belong to
 * an earlier fetch. Tapping a day collects the windows whose marks include that day, reports them
 * to the listener with the calendar and source, and closes the pop-up.
 */
package com.android.dahua.dhplaymodule.common.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.business.common.BaseHandler;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.RecordInfo.RecordResource;
import com.android.business.record.RecordModuleProxy;
import com.android.dahua.dhcommon.util.DisplayUtils;
import com.android.dahua.dhcommon.util.PreferenceStore;
import com.android.dahua.dhplaymodule.R;
import com.android.dahua.dhplaymodule.playback.CalendarAdapter;
import com.velvara.logmodule.FileLogger;
import com.talberel.uicommonlib.base.BasePopupWindow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * @function 日历框 - 选择录像日期
 */
public class CalendarPopWindow extends BasePopupWindow implements View.OnClickListener, AdapterView.OnItemClickListener {
    private View popupView;
    private LinearLayout calendarLayout;
    private TextView centerTypeText;
    private TextView deviceTypeText;
    private ImageView preMonthButton;
    private ImageView nextMonthButton;
    private LinearLayout weekLayout;
    private TextView dateText;
    private GridView dayGrid;

    /**
     * Cursor for the displayed month. Month steps reset its day to 1, and onItemClick sets it to
     * the tapped day before handing this same instance to the listener.
     */
    private Calendar calendar;
    /**
     * Year, 1-based month and day of the moment the pop-up was built. They mark today in the grid
     * and stop paging forward past this month.
     */
    private int currentYear;
    private int currentMonth;
    private int today;
    /**
     * Year and 1-based month of the last tapped day. They are compared with the displayed month so
     * the adapter knows whether to show the selection.
     */
    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;
    /**
     * Calendar.DAY_OF_WEEK of the displayed month's first day, from 1 for Sunday to 7 for
     * Saturday. updateCalendarDisplay caches it, and onItemClick uses it to turn a grid position
     * into a day number.
     */
    private int firstWeekday;
    private CalendarAdapter calendarAdapter;
    private Context context;
    private OnCalendarSelectListener listener;

    /**
     * Number of playback windows. Window indexes 0 to windowCount - 1 are the keys looked up in
     * channelMap and recordMarks.
     */
    private int windowCount;

    /**
     * Maps a window index to its channel and is supplied by setRecordSource. While it is null or
     * empty, reloadRecordMarks does nothing.
     */
    private HashMap<Integer, ChannelInfo> channelMap;
    private RecordResource recordResource = RecordResource.Platform;
    /**
     * Maps a window index to a day-has-recording flag array for the displayed month, where index 0
     * is day 1. It is cleared at the start of every reload.
     */
    private HashMap<Integer, boolean[]> recordMarks = new HashMap<>();
    /**
     * Incremented by each reload. Callbacks compare it with the value they captured, so a reply
     * meant for a month or source shown earlier is ignored.
     */
    private int marksGeneration;

    private boolean horizontal;

    /**
     * The order of calls matters. initPopupWindow inflates popupView, which findViews reads.
     * findViews must run before initData uses dayGrid and dateText.
     */
    CalendarPopWindow(Context context, boolean horizontal, int windowCount, OnCalendarSelectListener listener) {
        super(context);
        this.context = context;
        this.horizontal = horizontal;
        this.windowCount = windowCount;
        this.listener = listener;
        initPopupWindow();
        findViews();
        initData();
        bindListeners();
    }

    /**
     * Acts only when the source actually changes: it redraws, refetches marks and stores code 1
     * for each channel. The tab buttons are restyled in either case.
     */
    private void switchToPlatform() {
        if (recordResource != RecordResource.Platform) {
            recordResource = RecordResource.Platform;
            updateCalendarDisplay();
            reloadRecordMarks();
            // 转储默认录像选择
            saveRecordResource(1);
        }

        updateRecordTypeButtons();
    }

    /**
     * Same as switchToPlatform but for device recordings, which are stored as code 2.
     */
    private void switchToDevice() {
        if (recordResource != RecordResource.Device) {
            recordResource = RecordResource.Device;
            updateCalendarDisplay();
            reloadRecordMarks();
            // 转储默认录像选择
            saveRecordResource(2);
        }

        updateRecordTypeButtons();
    }

    private void closePopup() {
        dismiss();
    }

    /**
     * Starts one asynchronous mask query for each window that has a channel, asking for the
     * displayed year and 1-based month. It returns early before the calendar exists or while no
     * channels are set, so the call made during construction fetches nothing.
     */
    private void reloadRecordMarks() {
        if (null == calendar) return;

        if (null == channelMap || channelMap.isEmpty()) return;

        recordMarks.clear();
        // Each callback keeps this value so it can tell when a newer reload has replaced it.
        final int generation = ++marksGeneration;
        if (null != calendarAdapter)
            calendarAdapter.clearSelection();
        showLoading();

        for (int i = 0; i < windowCount; ++i) {
            if (channelMap.containsKey(i)) {
                StringBuffer offline = new StringBuffer();
                // In device mode an offline channel gets no query. A toast names it, and the
                // loading indicator is hidden for that window before moving on.
                if (recordResource == RecordResource.Device && channelMap.get(i).getState() != ChannelInfo.ChannelState.Online) {
                    String channName = channelMap.get(i).getName();
                    if (!TextUtils.isEmpty(offline.toString())) {
                        offline.append(",");
                    }
                    offline.append(String.format(context.getString(R.string.calendar_window_id), channName));
                    if (!TextUtils.isEmpty(offline.toString())) {
                        showToast(offline.append(context.getString(R.string.common_channel_not_online)).toString());
                    }
                    hideLoading();
                    continue;
                }
                // Copied into a final local so the callback can file the returned mask under its
                // own window.
                final int window = i;
                RecordModuleProxy.getInstance().asynQueryRecordMask(channelMap.get(i).getUuid(),
                        recordResource, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                        new BaseHandler() {
                            @Override
                            public void handleBusiness(Message msg) {
                                // A stale reply returns before touching the loading state or the
                                // marks, because those now belong to the newer reload.
                                if (generation != marksGeneration) return;
                                hideLoading();
                                // what == 1 means success with a boolean[] in obj. Each window's
                                // mask is passed to the adapter as it arrives and is also kept in
                                // recordMarks for day taps.
                                if (msg.what == 1) {
                                    boolean[] recordMask = (boolean[]) msg.obj;
                                    FileLogger.debug("26499", "get mark: " + (recordMask == null ? null : Arrays.toString(recordMask)));
                                    if (null != calendarAdapter) {
                                        calendarAdapter.setTextWhite(horizontal);
                                        calendarAdapter.markDays(recordMask);
                                        recordMarks.put(window, recordMask);
                                    }
                                } else {
                                    // arg1 carries the failure code. Any failure other than 16
                                    // shows the empty-record toast.
                                    if (msg.arg1 == 16) { // 无权限才需要单独提示
                                        showToast(R.string.play_online_playback_no_right);
                                    } else {
                                        showToast(R.string.calendar_record_is_null);
                                    }
                                }
                            }
                        });
                if (!TextUtils.isEmpty(offline.toString())) {
                    showToast(offline.append(context.getString(R.string.common_channel_not_online)).toString());
                }
            }
        }
    }

    /**
     * Sets the moment of construction as both the displayed month and the selected month. initData
     * sets selectedDay afterwards.
     */
    private void initCalendar() {
        calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);
        currentMonth = calendar.get(Calendar.MONTH) + 1;
        today = calendar.get(Calendar.DAY_OF_MONTH);
        selectedYear = currentYear;
        selectedMonth = currentMonth;
    }

    private void initPopupWindow() {
        popupView = LayoutInflater.from(context).inflate(R.layout.pad_calendar_popwindow, null);
        setContentView(popupView);
        // Width and height are both half the screen width, which makes the window square.
        setHeight(DisplayUtils.getScreenWidth(context)/2);
        setWidth(DisplayUtils.getScreenWidth(context)/2);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        setOutsideTouchable(false);
    }

    /**
     * The calendar must exist before the adapter is given today, and the adapter must be attached
     * before updateCalendarDisplay feeds it the month.
     */
    private void initData() {
        initCalendar();
        calendarAdapter = new CalendarAdapter(context, today, horizontal);
        dayGrid.setAdapter(calendarAdapter);
        updateCalendarDisplay();
        reloadRecordMarks();
        selectedDay = today;
    }

    private void bindListeners() {
        centerTypeText.setOnClickListener(this);
        deviceTypeText.setOnClickListener(this);
        preMonthButton.setOnClickListener(this);
        nextMonthButton.setOnClickListener(this);
        dayGrid.setOnItemClickListener(this);
    }

    private void findViews() {
        calendarLayout = (LinearLayout) popupView.findViewById(R.id.pad_calendar_layout);
        centerTypeText = (TextView) popupView.findViewById(R.id.pad_calendar_record_type_center);
        deviceTypeText = (TextView) popupView.findViewById(R.id.pad_calendar_record_type_device);
        preMonthButton = (ImageView) popupView.findViewById(R.id.pad_calendar_pre_month);
        nextMonthButton = (ImageView) popupView.findViewById(R.id.pad_calendar_next_month);
        weekLayout = (LinearLayout) popupView.findViewById(R.id.pad_calendar_datetime_week);
        dateText = (TextView) popupView.findViewById(R.id.pad_calendar_date);
        dayGrid = (GridView) popupView.findViewById(R.id.pad_calendar_view);
    }

    /**
     * Works on a clone so the cursor calendar keeps its day while the month geometry is computed.
     */
    private void updateCalendarDisplay() {
        dateText.setText(String.format(context.getString(R.string.calendar_date), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1)); // 顶部显示当前年月

        /*
         * 计算当月的天数相关的逻辑
         */
        Calendar calendar = (Calendar) this.calendar.clone();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        firstWeekday = calendar.get(Calendar.DAY_OF_WEEK); // 取得当月第一天的星期

        // Worked case for a leap-year February: 1 Feb plus one month is 1 Mar, and minus one day
        // is 29 Feb, giving 29 days. Setting day 1 and subtracting a day then reaches 31 Jan, so
        // the previous month has 31 days.
        calendar.add(Calendar.MONTH, 1); // 加一个月
        calendar.add(Calendar.DAY_OF_MONTH, -1); // 当前天数减一 calendar便是当月的最后一日
        int dayeatMonth = calendar.get(Calendar.DAY_OF_MONTH); // 得到当月的天数

        calendar.set(Calendar.DAY_OF_MONTH, 1); // 切换到1号
        calendar.add(Calendar.DAY_OF_MONTH, -1); // 切换到上个月的最后一日
        int dayOfLastMonth = calendar.get(Calendar.DAY_OF_MONTH); //获取到上个月的最后一个天数

        calendarAdapter.setTextWhite(horizontal);
        // The first flag tells the adapter whether the displayed month is the current month, so it
        // can mark today. The second tells it whether the displayed month holds the last
        // selection.
        calendarAdapter.setMonth(firstWeekday, dayeatMonth, dayOfLastMonth, currentMonth == (this.calendar.get(Calendar.MONTH) + 1) && currentYear == this.calendar.get(Calendar.YEAR), selectedMonth == (this.calendar.get(Calendar.MONTH) + 1) && selectedYear == this.calendar.get(Calendar.YEAR));
    }

    /**
     * Horizontal mode uses the C5 and C6 backgrounds with white text; otherwise a light background
     * with C_T2 text is used. Each child of the week header is cast to TextView, so that layout
     * may hold only TextViews.
     */
    private void applyTheme() {
        calendarLayout.setBackgroundResource(horizontal ? R.color.C5 : R.color.C0);

        /*
         * 适应主题动态改变控件颜色
         */
        if (null != weekLayout) {
            weekLayout.setBackgroundColor(horizontal ? context.getResources().getColor(R.color.C6) : 0xB2F2F4F6);
            for (int index = 0; index < weekLayout.getChildCount(); ++index) {
                ((TextView) weekLayout.getChildAt(index)).setTextColor(horizontal ? 0xffffffff : context.getResources().getColor(R.color.C_T2)); // 星期几
            }
        }
        dateText.setTextColor(horizontal ? 0xffffffff : context.getResources().getColor(R.color.C_T2)); // 日期显示
        preMonthButton.setBackgroundResource(horizontal ? R.drawable.play_back_pad_time_pre_hor_selector : R.drawable.play_back_pad_time_pre_ver_selector); // 上一月
        nextMonthButton.setBackgroundResource(horizontal ? R.drawable.play_back_pad_time_next_hor_selector : R.drawable.play_back_pad_time_next_ver_selector); // 下一月
    }

    /**
     * Gives the active source's tab the selected background and colour and the other tab the
     * unselected style.
     */
    private void updateRecordTypeButtons() {
        if (null != centerTypeText) {
            if (recordResource == RecordResource.Platform) { // 中心录像选中
                centerTypeText.setBackgroundResource(R.drawable.calendar_select_left_type_bg);
                centerTypeText.setTextColor(context.getResources().getColor(R.color.C_T0));
            } else {
                centerTypeText.setBackgroundResource(R.drawable.calendar_unselect_left_type_bg);
                centerTypeText.setTextColor(context.getResources().getColor(R.color.C_T3));
            }
        }

        if (null != deviceTypeText) {
            if (recordResource == RecordResource.Device) { // 设备录像选中
                deviceTypeText.setBackgroundResource(R.drawable.calendar_select_right_type_bg);
                deviceTypeText.setTextColor(context.getResources().getColor(R.color.C_T1));
            } else {
                deviceTypeText.setBackgroundResource(R.drawable.calendar_unselect_right_type_bg);
                deviceTypeText.setTextColor(context.getResources().getColor(R.color.C_T3));
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.pad_calendar_record_type_center) { // 切换到中心录像
            switchToPlatform();
        } else if (view.getId() == R.id.pad_calendar_record_type_device) { // 设备录像
            switchToDevice();
        } else if (view.getId() == R.id.pad_calendar_pre_month) { // 上一月
            showPreviousMonth();
        } else if (view.getId() == R.id.pad_calendar_next_month) { // 下一月
            showNextMonth();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        calendarAdapter.setTextWhite(horizontal);
        calendarAdapter.setTodayIndex(position, true);
        selectedYear = calendar.get(Calendar.YEAR);
        selectedMonth = calendar.get(Calendar.MONTH) + 1;
        // Day 1 sits at index firstWeekday - 1. For a month starting on Wednesday (firstWeekday
        // 4), position 3 gives 3 - 2 = 1. Earlier cells give 0 or less: they fail the selectedDay
        // > 0 test below, and the lenient Calendar rolls such a day into the previous month.
        selectedDay = position - (firstWeekday - 2);// subtract 2 to adjust day number
        StringBuffer offline = new StringBuffer();
        calendar.set(Calendar.DAY_OF_MONTH, selectedDay); // 切换到选中的日子
        List<Integer> dayWithRecord = new ArrayList<>();
        // Windows without marks are left out silently. A window with marks but no recording on
        // this day is named in a toast only if its channel is online.
        for (int i = 0; i < windowCount; i++) {
            if (recordMarks.containsKey(i)) {
                // 判断当前的日期，是否有录像
                if (selectedDay > 0 && recordMarks.get(i).length > (selectedDay - 1) && recordMarks.get(i)[selectedDay - 1]) {
                    dayWithRecord.add(i);// 选择时间后，该窗口是否有录像
                }else if (channelMap.containsKey(i) && channelMap.get(i).getState() == ChannelInfo.ChannelState.Online) {
                    String channName = channelMap.get(i).getName();
                    if (!TextUtils.isEmpty(offline.toString())) {
                        offline.append(",");
                    }
                    offline.append(String.format(context.getString(R.string.calendar_window_id), channName));
                }
            }
        }
        if (!TextUtils.isEmpty(offline.toString())) {
            showToast(offline.append(context.getString(R.string.play_back_seek_cross_border)).toString());
        }
        // The listener receives the same Calendar instance that this pop-up keeps as its cursor.
        listener.onCalendarSelect(dayWithRecord, calendar, recordResource);
        closePopup();
    }

    /**
     * @desc 显示下个月
     */
    private void showNextMonth() {
        // Paging forward stops at the current month. With a current month of 5, a displayed month
        // of 5 in the same year shows the empty-record toast and stays put, while any month of an
        // earlier year pages forward.
        if (currentYear == calendar.get(Calendar.YEAR) && currentMonth <= (calendar.get(Calendar.MONTH) + 1)) {
            showToast(R.string.calendar_record_is_null);
            return;
        }
        // 切换到下个月
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // Day 1 is set first so that add does not clamp a remembered day, such as 31, to the end
        // of a shorter month.
        calendar.add(Calendar.MONTH, 1);
        updateCalendarDisplay();
        reloadRecordMarks();
    }

    private void showPreviousMonth() {
        // 切换到上个月
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // There is no lower bound, so any earlier month can be shown.
        calendar.add(Calendar.MONTH, -1);
        updateCalendarDisplay();
        reloadRecordMarks();
    }

    public static CalendarPopWindow create(Context context, boolean horizontal, int windowCount, OnCalendarSelectListener listener) {
        return new CalendarPopWindow(context, horizontal, windowCount, listener);
    }

    /**
     * Writes the source code under a key built from getChnSncode() for each window that has a
     * non-null channel.
     */
    private void saveRecordResource(int recordType) {
        for (int i = 0; i < windowCount; ++i) {
            if (channelMap.containsKey(i)) {
                ChannelInfo channel = channelMap.get(i);
                if (null != channel) {
                    PreferenceStore.getInstance(context).putInt(String.format("Key_record_resource_%s", channel.getChnSncode()), recordType);
                }
            }
        }
    }

    /**
     * Must be called after create for any marks to load. It sets the source, channels and
     * orientation, then re-themes the view, restyles the tabs and starts a reload.
     */
    public void setRecordSource(RecordResource source, HashMap<Integer, ChannelInfo> channelMap, boolean horizontal) {
        recordResource = source;
        this.channelMap = channelMap;
        this.horizontal = horizontal;

        applyTheme();
        updateRecordTypeButtons();
        reloadRecordMarks();
    }

    public interface OnCalendarSelectListener {
        void onCalendarSelect(List<Integer> dayWithRecord, Calendar calendar, RecordResource type);
    }
}
