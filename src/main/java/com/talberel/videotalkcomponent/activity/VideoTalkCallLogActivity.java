/*
 * A query form for call logs with a device field, a start and end time, and a query button.
 * Tapping the device field toggles an organization-tree fragment in `fly_container`. The selected
 * device codes come back through `onMessageCallback` under the key `tag`, where they are resolved
 * to names for display and stored in `deviceCodes`. The time fields are edited with a picker
 * dialog and start out as the current day's range. The query validates the fields and opens the
 * result screen with the times converted by integer division by 1000.
 */
package com.talberel.videotalkcomponent.activity;

import lib.widget.picker.time.builder.TimePickerBuilder;
import lib.widget.picker.time.listener.OnTimeSelectListener;
import lib.widget.picker.time.view.TimePicker;
import lib.widget.picker.time.view.TimePickerDialog;
import app.event.ExtraStore;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.android.business.device.DeviceModuleProxy;
import com.android.business.entity.DeviceInfo;
import com.android.business.entity.VideoTalkRequestInfo;
import com.android.dahua.dhcommon.util.DateUtil;
import com.velvara.ui.itemview.CommonItemView;
import com.velvara.ui.title.CommonTitle;
import com.talberel.dssdecouplelibrary.OrganizTreeCompleteInterface;
import com.talberel.uicommonlib.base.BaseActivity;
import com.talberel.uicommonlib.base.BaseFragment;
import com.talberel.videotalkcomponent.R;
import com.talberel.videotalkcomponent.ability.VideoTalkComponentAbilityIndex;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class VideoTalkCallLogActivity extends BaseActivity implements View.OnClickListener, OrganizTreeCompleteInterface {

    private CommonItemView deviceItem;
    private CommonItemView startTimeItem;
    private CommonItemView endTimeItem;
    private Button queryButton;
    private BaseFragment frameFragment;
    private String tag = "VIDEOTALK";

    /**
     * Replaced as a whole by the list received in `onMessageCallback`, and sent unchanged with the
     * query.
     */
    private List<String> deviceCodes = new ArrayList<>();
    private CommonTitle titleBar;

    @Override
    protected void initData() {
        startTimeItem.applyTimeStyle();
        endTimeItem.applyTimeStyle();

        deviceItem.setLeftText(getString(R.string.videotalk_device));
        startTimeItem.setLeftText(getString(R.string.videotalk_starttime));
        endTimeItem.setLeftText(getString(R.string.videotalk_endtime));

        try {
            // Fragment lookup failures are only printed, leaving `frameFragment` null.
            frameFragment = VideoTalkComponentAbilityIndex.getOrganizTreeFrameFragmentForVideoTalk(tag, true, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initListener() {
        titleBar.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int index) {
                if (index ==0){
                    finish();
                }
            }
        });
        deviceItem.setOnClickListener(this);
        startTimeItem.setOnClickListener(this);
        endTimeItem.setOnClickListener(this);
        queryButton.setOnClickListener(this);

        // Runs after the views are bound, so both time fields start with today's range before the
        // user can open a picker.
        setDefaultTimeRange();

    }

    @Override
    protected void initView() {
        titleBar = $(R.id.title_videotalk);
        deviceItem = $(R.id.item_device);
        startTimeItem = $(R.id.item_start_time);
        endTimeItem = $(R.id.item_end_time);
        queryButton = $(R.id.btn_query);
    }

    @Override
    public void onBackPressed() {
        // While the tree fragment is visible, back hides it through the toggle in `showFragment`
        // instead of leaving the screen.
        if (frameFragment.isAdded() && !frameFragment.isHidden()) {
            showFragment(frameFragment);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected boolean isUseBrocast() {
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v == startTimeItem) {
            showTimePicker(true);
        } else if (v == endTimeItem) {
            showTimePicker(false);
        } else if (v == deviceItem) {
            showFragment(frameFragment);
        } else if (v == queryButton) {
            queryCallLog();
        }
    }

    @Override
    public void onComplete() {
        // Called while the tree is showing, so the toggle hides it.
        showFragment(frameFragment);
    }

    @Override
    protected void onMessageCallback(ExtraStore bundle) {
        super.onMessageCallback(bundle);
        // Device codes whose lookup throws are skipped for display, so the name list can be
        // shorter than the code list, but `deviceCodes` still receives every code.
        if (bundle.get(tag) != null) {
            List<DeviceInfo> datas = new ArrayList<>();
            List<String> codes = (List<String>) bundle.get(tag);
            for (String deviceCode: codes){
                try {
                    datas.add(DeviceModuleProxy.getInstance().getDeviceBySnCode(deviceCode));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            StringBuilder builder = new StringBuilder();
            // Names are joined with commas and no trailing comma. For example, devices A and B
            // give "A,B", and a single device gives just its name.
            for (int i = 0; i < datas.size(); i++) {
                if (i != datas.size() - 1) {
                    builder.append(datas.get(i).getName());
                    builder.append(",");
                } else {
                    builder.append(datas.get(i).getName());
                }
            }
            deviceItem.setRightText(builder.toString());
            deviceCodes = codes;
        }
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_videotalk_calllog);
    }

    /**
     * Acts as a toggle. A fragment not yet added replaces the container's content, a visible one
     * is hidden and a hidden one is shown, so two calls in a row hide what the first showed.
     */
    public void showFragment(Fragment nextFragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!nextFragment.isAdded()) {
            transaction.replace(R.id.fly_container, nextFragment);
        } else if (!nextFragment.isHidden()) {
            transaction.hide(nextFragment);
        } else {
            transaction.show(nextFragment);
        }
        transaction.commit();
    }

    private void showTimePicker(final boolean isStartTime) {

        TimePickerBuilder timePickerBuilder = new TimePickerBuilder(2);
        timePickerBuilder.context = this;
        timePickerBuilder.type = new boolean[]{true, true, true, true, true, true};//默认全部显示
        // Together with `endYear`, this bounds the years the picker offers.
        timePickerBuilder.startYear = 1970;
        timePickerBuilder.isDialog = true;

        timePickerBuilder.title = getString(isStartTime?R.string.videotalk_starttime_title:R.string.videotalk_endtime_title);
        int cancelColor = ContextCompat.getColor(this , R.color.C0);
        int confirmColor = ContextCompat.getColor(this , R.color.C1);
        timePickerBuilder.confirmColor = confirmColor;

        // The field's current text is parsed with the pattern `dd/MM/yyyy HH:mm:ss` to preselect
        // the picker. If parsing fails, both `selectedDate` and `endYear` keep the builder's
        // defaults, because both are set inside the `try`.
        String originTimeStr = isStartTime?startTimeItem.getRightText():endTimeItem.getRightText();
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        try {
            Calendar instance = Calendar.getInstance();
            instance.setTime(sdf.parse(originTimeStr));
            timePickerBuilder.selectedDate = instance;
            // The upper year bound is the current year plus one.
            timePickerBuilder.endYear = Integer.valueOf(DateUtil.currentYear()) + 1;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        TimePicker pvTime = new TimePickerDialog(timePickerBuilder);
        timePickerBuilder.timeSelectListener = new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Writes the choice back in the same pattern that is parsed above, so the next
                // time the picker opens it starts from this value.
                if (isStartTime) {
                    startTimeItem.setRightText(new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(date));
                } else {
                    endTimeItem.setRightText(new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(date));
                }
            }
        };
        pvTime.show();
    }


    /**
     * 查询列表
     */
    private void queryCallLog() {
        // A query needs at least one device name shown. An equal start and end time passes the
        // check, while a start after the end is rejected.
        if (TextUtils.isEmpty(deviceItem.getRightText())) {
            baseUiProxy.showToast(R.string.videotalk_query_message);
            return;
        }
        String startTime = startTimeItem.getRightText();
        String endTime = endTimeItem.getRightText();
        if (DateUtil.parseDateTime(startTime) > DateUtil.parseDateTime(endTime)) {
            baseUiProxy.showToast(R.string.videotalk_time_message);
            return;
        }

        VideoTalkRequestInfo callInfo = new VideoTalkRequestInfo();
        // Both times go through `parseDateTime`, are divided by 1000 with integer division, and
        // are sent as decimal strings. For example, a value of 1500 becomes "1".
        callInfo.setCallStartTime(DateUtil.parseDateTime(startTimeItem.getRightText()) / 1000 + "");
        callInfo.setCallEndTime(DateUtil.parseDateTime(endTimeItem.getRightText()) / 1000 + "");
        callInfo.setDeviceCodes(deviceCodes);
        VideoTalkCallLogResultActivity.start(this, callInfo);
    }


    /**
     * 设置默认时间范围-当天
     */
    private void setDefaultTimeRange() {
        String startTime = DateUtil.formatDateTime(DateUtil.startOfDay(Calendar.getInstance()));
        String endTime = DateUtil.formatDateTime(DateUtil.endOfDay(Calendar.getInstance()));
        startTimeItem.setRightText(startTime);
        endTimeItem.setRightText(endTime);
    }
}
