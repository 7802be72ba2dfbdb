/*
 * Builds the non-motor-vehicle search form: a channel row, start and end time rows, a vehicle-type
 * multi-select, a rider-count wheel and a query button. The base fragment's hooks inflate the
 * rows, route every tap to onClick and seed the time rows with today's bounds. Each picker writes
 * its choice into the right-hand text of its row. query later reads those texts back, maps labels
 * to codes through VideoFilterOptions and starts NonvehicleActivity with the resulting
 * NonVehicleSearchInfo. The channel is supplied from outside through setChannel, while taps on the
 * channel row go to the listener given to setChannelListener.
 */
package com.talberel.videoanalysecomponent.fragment;

import lib.widget.picker.time.builder.TimePickerBuilder;
import lib.widget.picker.time.listener.OnTimeSelectListener;
import lib.widget.picker.time.view.TimePicker;
import lib.widget.picker.time.view.TimePickerDialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import com.android.business.entity.vdoanalyse.NonVehicleSearchInfo;
import com.android.dahua.dhcommon.util.DateUtil;
import com.velvara.ui.dialog.BottomWheelDialog;
import com.velvara.ui.itemview.CommonItemView;
import com.talberel.uicommonlib.base.BaseFragment;
import com.talberel.videoanalysecomponent.R;
import com.talberel.videoanalysecomponent.VideoFilterOptions;
import com.talberel.videoanalysecomponent.activity.NonvehicleActivity;
import com.talberel.videoanalysecomponent.activity.VideoAnalyseActivity;
import com.talberel.videoanalysecomponent.view.MenuBottomMutilSelectDialog;
import com.talberel.videoanalysecomponent.view.MenuItem2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class NonvehicleFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Form rows whose right-hand text holds the chosen value; query reads the channel, the times
     * and the rider count straight from that text.
     */
    private CommonItemView channelItem,startTimeItem,endTimeItem,typeItem,numberItem;
    private Button queryButton;
    private BottomWheelDialog  numberDialog;
    /**
     * Receives taps on the channel row; while it is null those taps do nothing.
     */
    private VideoAnalyseActivity.TabSelectListener channelListener;
    /**
     * Types picked in the type dialog or seeded by restoreDefaults; query turns their names into
     * type codes.
     */
    private List<MenuItem2> selectedTypes = new ArrayList<>();
    /**
     * Wheel position of the last confirmed rider count, used to reopen the wheel on that entry.
     */
    private int numberIndex = 0;
    /**
     * Ids from setChannel, passed unchanged into each search.
     */
    private List<String> channelIds = new ArrayList<>();
    private MenuBottomMutilSelectDialog typeDialog;
    /**
     * Search built by the latest query run; replaced on every run.
     */
    private NonVehicleSearchInfo searchInfo;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        // Inflated without a parent, so the root's layout params are not resolved against the
        // container.
        View layout = inflater.inflate(R.layout.fragment_nonvehicle, null);

        channelItem = layout.findViewById(R.id.item_channel);
        startTimeItem = layout.findViewById(R.id.item_start_time);
        endTimeItem = layout.findViewById(R.id.item_end_time);
        typeItem = layout.findViewById(R.id.item_type);
        numberItem = layout.findViewById(R.id.item_number);
        queryButton = layout.findViewById(R.id.btn_videoanalyse_query);
        return layout;
    }

    @Override
    protected void initListener() {
        channelItem.setOnClickListener(this);
        startTimeItem.setOnClickListener(this);
        endTimeItem.setOnClickListener(this);
        typeItem.setOnClickListener(this);
        numberItem.setOnClickListener(this);
        queryButton.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        startTimeItem.applyTimeStyle();
        endTimeItem.applyTimeStyle();

        channelItem.setLeftText(getString(R.string.videoanalyse_channel));
        startTimeItem.setLeftText(getString(R.string.videoanalyse_starttime));
        endTimeItem.setLeftText(getString(R.string.videoanalyse_endtime));
        typeItem.setLeftText(getString(R.string.videoanalyse_cartype2));
        numberItem.setLeftText(getString(R.string.videoanalyse_ridernumber));

        // Seeds both time rows with today's start and end, so the form can be queried without
        // opening a picker.
        setDefaultTimes();

        // Defaults apply only once the seventh dictionary has labels; otherwise the number and
        // type rows stay blank and selectedTypes stays empty.
        if(VideoFilterOptions.getInstance().getSeventhDictionaryLabels().size() > 0) {
            restoreDefaults();
        }
    }

    private void showNumberMenu() {
        // The wheel is built once and reused, so its label list and listener are fixed at first
        // use.
        if (numberDialog == null) {
            numberDialog = BottomWheelDialog.newInstance("", VideoFilterOptions.getInstance().getNonVehicleNumberLabels());
            numberDialog.setListener(new BottomWheelDialog.WheelSelectionListener() {
                @Override
                public void onItemClickPositive(int index) {
                    // Remembered so the next opening starts on this entry.
                    numberIndex = index;
                    numberItem.setRightText(VideoFilterOptions.getInstance().getNonVehicleNumberLabels().get(index));
                }

                @Override
                public void onItemClickNegative(int index) {

                }
            });
        }
        // Skips a second show while the dialog is already attached or visible, for example after a
        // quick double tap.
        if (!numberDialog.isAdded() && !numberDialog.isShowing()) {
            numberDialog.setSelectedIndex(numberIndex);
            numberDialog.show(getFragmentManager(), "showNonvehicleNumberMenu");
        }
    }


    private void showTypeMenu() {
        // Built once with every type label preselected; after that the dialog keeps its own items
        // between openings.
        if (typeDialog == null) {
            List<MenuItem2> items = new ArrayList<>();
            for (String s : VideoFilterOptions.getInstance().getFifthDictionaryLabels()) {
                MenuItem2 item = new MenuItem2();
                item.setName(s);
                item.setSelected(true);
                items.add(item);
            }

            typeDialog = new MenuBottomMutilSelectDialog(getActivity(), "", items, new MenuBottomMutilSelectDialog.OnSelectListener() {
                @Override
                public void onSelected(List<MenuItem2> selectItems) {
                    // A null or empty confirmation is ignored, leaving the previous selection and
                    // row text untouched.
                    if (selectItems == null || selectItems.size() <= 0) {
                        return;
                    }

                    selectedTypes = selectItems;

                    // When the picked count equals the label count minus one the row shows the
                    // "all" string; otherwise the names are joined with commas, e.g. picks A and B
                    // give "A,B".
                    if (selectItems.size() != VideoFilterOptions.getInstance().getFifthDictionaryLabels().size() - 1) {
                        StringBuilder cammeraStr = new StringBuilder();
                        for (int j = 0; j < selectItems.size(); j++) {
                            if(j != selectItems.size()-1) {
                                cammeraStr.append(selectItems.get(j).getName());
                                cammeraStr.append(",");
                            } else {
                                cammeraStr.append(selectItems.get(j).getName());
                            }
                        }
                        typeItem.setRightText(cammeraStr.toString());
                    } else {
                        Activity mCurActivity = getActivity();
                        // getActivity returns null once the fragment is detached, and in that case
                        // the row text is left as it was.
                        if (mCurActivity != null) {
                            typeItem.setRightText(mCurActivity.getString(R.string.videoanalyse_sex_all));
                        }
                    }
                }
            });
        }

        if (!typeDialog.isAdded() && !typeDialog.isShowing()) {
            typeDialog.show(getFragmentManager(), "showNonvehicleTypeMenu");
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

        searchInfo = new NonVehicleSearchInfo();

        // Both bounds are the parsed values divided by 1000 with integer division, e.g. 86399999
        // becomes 86399.
        searchInfo.startTime = DateUtil.parseDateTime(startTimeItem.getRightText()) / 1000;
        searchInfo.endTime = DateUtil.parseDateTime(endTimeItem.getRightText()) / 1000;
        searchInfo.channelIds = channelIds;
        // The code is looked up by the label shown in the row, so it depends on that text being a
        // key of the code map.
        searchInfo.riderNum = VideoFilterOptions.getInstance().getNonVehicleNumberCodes().get(numberItem.getRightText());

        if (selectedTypes != null && selectedTypes.size() > 0) {
            List<String> typeCodes = new ArrayList<>();
            for (MenuItem2 item : selectedTypes) {
                // Names with no code or an empty code are skipped, so the code list can be shorter
                // than the selection.
                String key = VideoFilterOptions.getInstance().getFifthDictionaryCodes().get(item.getName());
                if (!TextUtils.isEmpty(key)) {
                    typeCodes.add(key);
                }
            }
            searchInfo.carType = typeCodes;
        } else {
            // With no selected types the search carries an empty type list rather than null.
            searchInfo.carType = new ArrayList<>();
        }
        // The channel text travels with the search info to the results screen.
        NonvehicleActivity.start(getActivity(), searchInfo, channelItem.getRightText());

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
        // The row's current text seeds the picker; it is parsed with the same pattern the picker
        // writes back, so reopening shows the last chosen time.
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
        // Each bound comes from a fresh Calendar for the current moment, which DateUtil cuts to
        // the start or end of today.
        String startTime = DateUtil.formatDateTime(DateUtil.startOfDay(Calendar.getInstance()));
        String endTime = DateUtil.formatDateTime(DateUtil.endOfDay(Calendar.getInstance()));

        startTimeItem.setRightText(startTime);
        endTimeItem.setRightText(endTime);
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity against the stored rows and the button.
        if (v == startTimeItem) {
            showTimePicker(true);
        } else if (v == endTimeItem) {
            showTimePicker(false);
        } else if (v == channelItem) {
            if (channelListener != null)
                channelListener.onSelected();
        } else if (v == numberItem) {
            showNumberMenu();
        } else if (v == typeItem) {
            showTypeMenu();
        } else if (v == queryButton)
            query();
    }

    /**
     * Sets the number and type rows to the first sex label and adds every type label, marked
     * selected, to selectedTypes, so a query run before the type menu is opened sends all type
     * codes.
     */
    public void restoreDefaults() {
        numberItem.setRightText(VideoFilterOptions.getInstance().getSexLabels().get(0));
        typeItem.setRightText(VideoFilterOptions.getInstance().getSexLabels().get(0));

        for (String s : VideoFilterOptions.getInstance().getFifthDictionaryLabels()) {
            MenuItem2 item = new MenuItem2();
            item.setName(s);
            item.setSelected(true);
            selectedTypes.add(item);
        }
    }

    /**
     * Shows the channel text and keeps the given id list as it is; query passes that same list
     * into the search.
     */
    public void setChannel(String channelStr, List<String> channelIds) {
        channelItem.setRightText(channelStr);

        this.channelIds = channelIds;
    }

    public void setChannelListener(VideoAnalyseActivity.TabSelectListener channelListener) {
        this.channelListener = channelListener;
    }

}
