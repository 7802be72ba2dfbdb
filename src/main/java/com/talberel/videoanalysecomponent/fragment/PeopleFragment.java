/*
 * Builds the person search form: a channel row, start and end time rows, a gender wheel and a
 * query button. The base fragment's hooks inflate the rows, send every tap to onClick, and fill
 * the time rows with today's bounds. Each picker writes its choice into the right-hand text of its
 * row. query reads those texts back, maps the gender label to a code through VideoFilterOptions
 * and starts PeopleActivity with a HumanSearchInfo. The channel comes from setChannel, and taps on
 * the channel row go to the listener given to setChannelListener.
 */
package com.talberel.videoanalysecomponent.fragment;

import lib.widget.picker.time.builder.TimePickerBuilder;
import lib.widget.picker.time.listener.OnTimeSelectListener;
import lib.widget.picker.time.view.TimePicker;
import lib.widget.picker.time.view.TimePickerDialog;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import com.android.business.entity.vdoanalyse.HumanSearchInfo;
import com.android.dahua.dhcommon.util.DateUtil;
import com.velvara.ui.dialog.BottomWheelDialog;
import com.velvara.ui.itemview.CommonItemView;
import com.talberel.uicommonlib.base.BaseFragment;
import com.talberel.videoanalysecomponent.R;
import com.talberel.videoanalysecomponent.VideoFilterOptions;
import com.talberel.videoanalysecomponent.activity.PeopleActivity;
import com.talberel.videoanalysecomponent.activity.VideoAnalyseActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PeopleFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Form rows whose right-hand text holds the current value that query reads back.
     */
    private CommonItemView channelItem,startTimeItem,endTimeItem,sexItem;
    private BottomWheelDialog  sexDialog;
    private Button queryButton;
    /**
     * Receives taps on the channel row; while it is null those taps do nothing.
     */
    private VideoAnalyseActivity.TabSelectListener channelListener;
    /**
     * Wheel position of the last confirmed gender, used to reopen the wheel on that entry.
     */
    private int sexIndex = 0;
    /**
     * Ids from setChannel, passed unchanged into each search.
     */
    private List<String> channelIds = new ArrayList<>();

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View layout = inflater.inflate(R.layout.fragment_people, null);

        channelItem = layout.findViewById(R.id.item_channel);
        startTimeItem = layout.findViewById(R.id.item_start_time);
        endTimeItem = layout.findViewById(R.id.item_end_time);
        sexItem = layout.findViewById(R.id.item_sex);
        queryButton = layout.findViewById(R.id.btn_videoanalyse_query);
        return layout;
    }

    @Override
    protected void initData() {
        startTimeItem.applyTimeStyle();
        endTimeItem.applyTimeStyle();

        channelItem.setLeftText(getString(R.string.videoanalyse_channel));
        startTimeItem.setLeftText(getString(R.string.videoanalyse_starttime));
        endTimeItem.setLeftText(getString(R.string.videoanalyse_endtime));
        sexItem.setLeftText(getString(R.string.videoanalyse_sex));

        setDefaultTimes();

        // The gender row is only given its default once the seventh dictionary has labels;
        // otherwise it stays blank.
        if(VideoFilterOptions.getInstance().getSeventhDictionaryLabels().size() > 0) {
            restoreDefaults();
        }
    }

    @Override
    protected void initListener() {
        channelItem.setOnClickListener(this);
        startTimeItem.setOnClickListener(this);
        endTimeItem.setOnClickListener(this);
        sexItem.setOnClickListener(this);
        queryButton.setOnClickListener(this);
    }

    private void showSexMenu() {
        // Built once and reused, so its label list and listener are fixed at first use.
        if (sexDialog == null) {
            sexDialog = BottomWheelDialog.newInstance("", VideoFilterOptions.getInstance().getSexLabels());
            sexDialog.setListener(new BottomWheelDialog.WheelSelectionListener() {
                @Override
                public void onItemClickPositive(int index) {
                    sexIndex = index;
                    sexItem.setRightText(VideoFilterOptions.getInstance().getSexLabels().get(index));
                }

                @Override
                public void onItemClickNegative(int index) {

                }
            });
        }
        // Skips a second show while the dialog is already attached or visible.
        if (!sexDialog.isAdded() && !sexDialog.isShowing()) {
            sexDialog.setSelectedIndex(sexIndex);
            sexDialog.show(getFragmentManager(), "showSexMenu");
        }
    }

    private void query() {
        // A channel must be chosen first; otherwise a toast is shown and no search starts.
        if (TextUtils.isEmpty(channelItem.getRightText())) {
            baseUiProxy.showToast(R.string.videoanalyse_query_message);
            return;
        }

        String startTimeStr = startTimeItem.getRightText();
        String endTimeStr = endTimeItem.getRightText();
        // Equal start and end times pass; only a start later than the end is rejected.
        if (DateUtil.parseDateTime(startTimeStr) > DateUtil.parseDateTime(endTimeStr)) {
            baseUiProxy.showToast(R.string.videoanalyse_time_message);
            return;
        }

        HumanSearchInfo searchInfo = new HumanSearchInfo();
        // Both bounds are the parsed values divided by 1000 with integer division, e.g. 86399999
        // becomes 86399.
        searchInfo.startTime = DateUtil.parseDateTime(startTimeItem.getRightText()) / 1000;
        searchInfo.endTime = DateUtil.parseDateTime(endTimeItem.getRightText()) / 1000;
        // The gender code is looked up by the label shown in the row, so a blank row or unknown
        // label gives whatever the map returns for a missing key.
        searchInfo.gender = VideoFilterOptions.getInstance().getSexCodes().get(sexItem.getRightText());
        searchInfo.channelIds = channelIds;

        PeopleActivity.start(getActivity(), searchInfo, channelItem.getRightText());
    }

    private void showTimePicker(final boolean isStart) {
        TimePickerBuilder builder = new TimePickerBuilder(2);
        builder.context = getContext();
        builder.type = new boolean[]{true, true, true, true, true, true};
        builder.startYear = 1970;
        builder.isDialog = true;
        int startColor = ContextCompat.getColor(getContext(), R.color.C0);
        int endColor = ContextCompat.getColor(getContext(), R.color.C1);
        builder.title = getString(isStart ? R.string.videoanalyse_starttime_title : R.string.videoanalyse_endtime_title);
        builder.titleColor = endColor;
        // The row's current text seeds the picker, parsed with the same pattern the picker writes
        // back, so reopening shows the last chosen time.
        String oldTimeStr = isStart ? startTimeItem.getRightText() : endTimeItem.getRightText();
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        try {
            Calendar calendar = Calendar.getInstance();
            Date oldTime = simpleDateFormat.parse(oldTimeStr);
            calendar.setTime(oldTime);
            builder.selectedDate = calendar;
            int cYear = Integer.valueOf(DateUtil.currentYear());
            builder.endYear = cYear + 1;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        TimePicker pvTime = new TimePickerDialog(builder);
        // The chosen time is written back in dd/MM/yyyy HH:mm:ss, the pattern parsed above.
        builder.timeSelectListener = new OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {
                if (isStart) {
                    startTimeItem.setRightText(new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(date));
                } else {
                    endTimeItem.setRightText(new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(date));
                }
            }
        };
        pvTime.show();
    }

    private void setDefaultTimes() {
        // Each bound comes from a fresh Calendar for the current moment, cut to the start or end
        // of today by DateUtil.
        String startTime = DateUtil.formatDateTime(DateUtil.startOfDay(Calendar.getInstance()));
        String endTime = DateUtil.formatDateTime(DateUtil.endOfDay(Calendar.getInstance()));
        startTimeItem.setRightText(startTime);
        endTimeItem.setRightText(endTime);
    }

    @Override
    public void onClick(View v) {
        if (v == startTimeItem) {
            showTimePicker(true);
        } else if (v == endTimeItem) {
            showTimePicker(false);
        } else if (v == channelItem) {
            if (channelListener != null)
                channelListener.onSelected();
        } else if (v == sexItem) {
            showSexMenu();
        } else if (v == queryButton)
            query();
    }

    /**
     * Shows the first sex label, which query then maps to a gender code.
     */
    public void restoreDefaults() {
        sexItem.setRightText(VideoFilterOptions.getInstance().getSexLabels().get(0));
    }

    /**
     * Shows the channel text and keeps the given id list as it is for the next query.
     */
    public void setChannel(String channelStr, List<String> channelIds) {
        channelItem.setRightText(channelStr);

        this.channelIds = channelIds;
    }

    public void setChannelListener(VideoAnalyseActivity.TabSelectListener channelListener) {
        this.channelListener = channelListener;
    }

}
