/*
 * Builds a query form for historical alarms of one alarm group, with a source (device, channel or
 * rule), an alarm type, a start and end time, handling states and alarm levels as filters.
 * initView binds the rows and buttons. initData loads the group's alarm types and fills in the
 * defaults: today's time range, every handling state and every level checked. Tapping a row opens
 * a picker or dialog, which writes the choice back into that row's right text and into the id
 * lists. Source choices arrive as events in onMessageCallback, and only while the fragment is
 * user-visible. queryAlarms checks the form, sends an asynchronous query, caches any result in
 * AlarmCacheManager and opens the result activity.
 */
package com.talberel.videoalarmcomponent.fragments;

import app.event.ExtraStore;
import com.talberel.alarm.common.ValueOption;
import com.talberel.alarm.common.DealwithTypeOption;
import lib.widget.picker.time.builder.TimePickerBuilder;
import lib.widget.picker.time.listener.OnTimeSelectListener;
import lib.widget.picker.time.view.TimePicker;
import lib.widget.picker.time.view.TimePickerDialog;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.android.business.common.BaseHandler;
import com.android.business.device.ChannelModuleProxy;
import com.android.business.device.DeviceModuleProxy;
import com.android.business.entity.AlarmDealwithType;
import com.android.business.entity.AlarmGroupType;
import com.android.business.entity.AlarmMessageInfo;
import com.android.business.entity.AlarmTypeInfo;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DeviceInfo;
import com.android.business.entity.MsgGroupInfo;
import com.android.business.entity.passenger.PassengerRuleInfo;
import com.android.business.exception.BusinessException;
import com.android.business.message.MessageModuleProxy;
import com.android.dahua.dhcommon.util.DateUtil;
import com.velvara.business.AlarmBusinessManager;
import com.velvara.ui.dialog.BottomMutilSelectDialog;
import com.velvara.ui.dialog.BottomWheelDialog;
import com.velvara.ui.itemview.CommonItemView;
import com.talberel.uicommonlib.base.BaseFragment;
import com.talberel.videoalarmcomponent.ability.VideoAlarmComponentAbilityIndex;
import com.talberel.videoalarmcomponent.activities.VideoAlarmHistoryResultActivity;
import com.talberel.videoalarmcomponent.common.AlarmUtils;
import com.talberel.videoalarmcomponent.common.AlarmCacheManager;
import com.mm.dss.alarmmsg.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 视频复合告警查询主界面
 */
public class VideoAlarmSubHistoryFragment extends BaseFragment implements View.OnClickListener {
    /**
     * One row per filter; each row's right text shows the current choice, and queryAlarms reads
     * the source and time texts straight from these rows.
     */
    private CommonItemView channelItem;
    private CommonItemView alarmTypeItem;
    private CommonItemView startTimeItem;
    private CommonItemView endTimeItem;
    private CommonItemView handleTypeItem;
    private CommonItemView alarmLevelItem;

    private Button queryButton;
    private Button padQueryButton;
    private Button resetButton;

    /**
     * typeWheelDialog is rebuilt on every show, while the handle-type and level dialogs are built
     * once and reused until resetFilters or onDestroy clears them.
     */
    private BottomWheelDialog typeWheelDialog;
    private DialogFragment handleTypeDialog;
    private BottomMutilSelectDialog alarmLevelDialog;

    /**
     * Zero means no type has been chosen, and queryAlarms refuses to run while it stays zero.
     */
    private int alarmTypeId;
    /**
     * {@link com.android.business.entity.AlarmGroupType#DEVICE }表示设备类型，其余是通道类型
     */
    private String alarmGroupType;
    /**
     * Wheel position of the last chosen type, so the wheel reopens there; it goes back to 0
     * whenever the sources change or the filters are reset.
     */
    private int selectedTypeIndex;

    /**
     * Only these two states are offered in the dialog, and updateHandleTypeText expands each one
     * into two status codes.
     */
    private final AlarmDealwithType[] dealwithTypes =
            new AlarmDealwithType[]{AlarmDealwithType.ALARM_DEALWITH_RESOLVE, AlarmDealwithType.ALARM_DEALWITH_UNPROCESSED};
    /**
     * Level values 1, 2 and 3; initAlarmLevels turns each into an option labelled through
     * AlarmUtils.getAlarmLevelText, and the value itself becomes the query id.
     */
    private final int[] sourceTypeCodes = new int[]{1, 2, 3};
    private List<AlarmTypeInfo> alarmTypes = new ArrayList<>();
    /**
     * sourceIds holds rule ids or channel ids and deviceSnCodes holds device serial codes; each
     * update*Sources method clears and refills only its own list, and both lists go to the query.
     */
    private List<String> sourceIds = new ArrayList<>();
    private List<String> deviceSnCodes = new ArrayList<>();

    /**
     * Option lists handed to the multi-select dialogs; the dismiss listeners read their checked
     * flags back to rebuild the labels and ids.
     */
    private List<DealwithTypeOption> handleTypeItems = new ArrayList<>();
    private List<ValueOption> alarmLevelItems = new ArrayList<>();

    /**
     * Derived ids sent with the query, recomputed from the checked options by updateHandleTypeText
     * and updateAlarmLevelText.
     */
    private List<Integer> handleTypeIds = new ArrayList<>();
    private List<Integer> alarmLevelIds = new ArrayList<>();
    /**
     * Set by setUserVisibleHint; only a visible fragment handles source-selection events.
     */
    private boolean userVisible;

    /**
     * Opts in to the base class's event delivery, which onMessageCallback depends on.
     */
    @Override
    protected boolean isUseBrocast() {
        return true;
    }

    @Override
    protected void initData() {
        // The group type comes from the "Key_Alarm_Group_Type" argument; without arguments it
        // stays null and is passed on as null.
        if (null != getArguments()) {
            alarmGroupType = getArguments().getString("Key_Alarm_Group_Type");
        }
        // If loading fails or returns null, alarmTypes keeps its previous contents, and an empty
        // list makes showAlarmTypeDialog show a toast instead of a wheel.
        try {
            List<AlarmTypeInfo> types = AlarmBusinessManager.getInstance().getAlarmTypes(alarmGroupType);
            if (null != types) {
                alarmTypes.clear();
                alarmTypes.addAll(types);
            }
        } catch (BusinessException e) {
            e.printStackTrace();
        }

        // The time rows use a smaller font because they show a full date and time.
        startTimeItem.setRightTextSize(12.0F);
        endTimeItem.setRightTextSize(12.0F);

        startTimeItem.applyRightTextStyle();
        endTimeItem.applyRightTextStyle();
        channelItem.setLeftText(getString(R.string.alarm_history_device));
        alarmTypeItem.setLeftText(getString(R.string.alarm_history_alarm_video_type));
        startTimeItem.setLeftText(getString(R.string.alarm_history_start_time));
        endTimeItem.setLeftText(getString(R.string.alarm_history_end_time));
        handleTypeItem.setLeftText(getString(R.string.alarm_history_handle_type));
        alarmLevelItem.setLeftText(getString(R.string.alarm_level));

        // These defaults need the rows bound in initView, and resetFilters calls the same methods
        // again.
        initTimeRange();
        initHandleTypes();
        initAlarmLevels();
    }

    /**
     * 初始化告警级别
     */
    private void initAlarmLevels() {
        alarmLevelItems.clear();
        ValueOption option;
        for (int value : sourceTypeCodes) {
            option = new ValueOption();
            option.setName(getString(AlarmUtils.getAlarmLevelText(value)));
            option.setValue(value);
            option.setChecked(true);
            alarmLevelItems.add(option);
        }
        updateAlarmLevelText();
    }

    /**
     * 初始化告警处理状态
     */
    private void initHandleTypes() {
        handleTypeItems.clear();
        for (AlarmDealwithType dealwithType : dealwithTypes) {
            DealwithTypeOption dealwithStatusOption = new DealwithTypeOption();
            dealwithStatusOption.setDealwithType(dealwithType);
            dealwithStatusOption.setChecked(true);
            dealwithStatusOption.setName(getString(AlarmUtils.getDealwithStatusTitle(dealwithType)));
            handleTypeItems.add(dealwithStatusOption);
        }
        updateHandleTypeText();
    }

    @Override
    protected void initListener() {
        channelItem.setOnClickListener(this);
        alarmTypeItem.setOnClickListener(this);
        startTimeItem.setOnClickListener(this);
        endTimeItem.setOnClickListener(this);
        handleTypeItem.setOnClickListener(this);
        alarmLevelItem.setOnClickListener(this);
        queryButton.setOnClickListener(this);
        padQueryButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_video_alarm_sub_history, container, false);
        LinearLayout timeLayout = view.findViewById(R.id.layout_time_container);
        channelItem = view.findViewById(R.id.item_channel);
        alarmTypeItem = view.findViewById(R.id.item_video_alarm_type);
        startTimeItem = view.findViewById(R.id.item_start_time);
        endTimeItem = view.findViewById(R.id.item_end_time);
        alarmLevelItem = view.findViewById(R.id.item_alarm_level);
        handleTypeItem = view.findViewById(R.id.item_handle_type);
        view.findViewById(R.id.divider_alarm_level);

        queryButton = view.findViewById(R.id.btn_video_alarm_query);
        padQueryButton = view.findViewById(R.id.btn_pad_video_alarm_query);
        resetButton = view.findViewById(R.id.btn_video_alarm_reset);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.item_channel) {
            //选择通道
            try {
                // Opens the group picker with a "type&name" key; the chosen sources come back
                // through onMessageCallback and not as a return value, and a failure only prints
                // the trace.
                VideoAlarmComponentAbilityIndex.showGroupFragment(getFragmentManager().beginTransaction(), buildGroupKey());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (v.getId() == R.id.item_video_alarm_type) {
            //选择相应的告警类型
            showAlarmTypeDialog();
        } else if (v.getId() == R.id.item_start_time) {
            //选择开始时间
            showTimePicker(true);
        } else if (v.getId() == R.id.item_end_time) {
            //选择结束时间
            showTimePicker(false);
        } else if (v.getId() == R.id.item_handle_type) {
            //选择告警处理状态
            showHandleTypeDialog();
        } else if (v.getId() == R.id.item_alarm_level) {
            //选择告警级别
            showAlarmLevelDialog();
        } else if (v.getId() == R.id.btn_video_alarm_query || v.getId() == R.id.btn_pad_video_alarm_query) {
            //查询
            queryAlarms();
        } else if (v.getId() == R.id.btn_video_alarm_reset) {
            resetFilters();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        typeWheelDialog = null;
        handleTypeDialog = null;
        alarmLevelDialog = null;
    }

    private void showTimePicker(final boolean isStart) {
        TimePickerBuilder pvTime = new TimePickerBuilder(2);
        pvTime.context = getContext();

        pvTime.type = new boolean[]{true, true, true, true, true, true};
        pvTime.startYear = 1970;
        pvTime.isDialog = true;

        ContextCompat.getColor(getContext(), R.color.C0);

        pvTime.title = getString(isStart ? R.string.startime_history : R.string.endtime_history);
        pvTime.titleColor = ContextCompat.getColor(getContext(), R.color.C1);
        // Starts from the text already shown on the row, so the picker opens on the current value.
        String currentTime = (isStart ? startTimeItem : endTimeItem).getRightText();
        // If the text does not parse with this pattern, the ParseException leaves pvTime.selectedDate and
        // pvTime.endYear unset.
        SimpleDateFormat sim = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        // Example: a row showing "dd/MM/yyyy HH:mm:ss" text parses into the Calendar set as
        // selectedDate, and endYear is set to the current year plus one.
        try {
            Calendar cal = Calendar.getInstance();
            cal.setTime(sim.parse(currentTime));
            pvTime.selectedDate = cal;
            pvTime.endYear = Integer.valueOf(DateUtil.currentYear()).intValue() + 1;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        TimePicker pvTime1 = new TimePickerDialog(pvTime);
        pvTime.timeSelectListener = new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The choice is written back in the same pattern that this method parses, so
                // reopening the picker finds it again; queryAlarms parses it with
                // DateUtil.parseDateTime.
                if (isStart) {
                    startTimeItem.setRightText(new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(date));
                } else {
                    endTimeItem.setRightText(new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(date));
                }
            }
        };
        pvTime1.show();
    }

    private String buildGroupKey() {
        // Example: group type "X" whose group is named "Y" gives "X&Y"; an unknown group gives
        // "X&".
        MsgGroupInfo groupInfo = MessageModuleProxy.instance().getMsgGroupInfoById(alarmGroupType);
        String groupName = groupInfo == null ? "" : groupInfo.getName();
        return String.format("%s&%s", alarmGroupType, groupName);
    }

    private void updateRuleSources(List<PassengerRuleInfo> ruleInfoList) {
        // More than one rule shows a count, and exactly one shows its name; an empty list throws
        // at get(0).
        if (ruleInfoList.size() > 1) {
            channelItem.setRightText(String.format(getString(R.string.alarm_source_select_counts), ruleInfoList.size()));
        } else {
            channelItem.setRightText(ruleInfoList.get(0).getRuleName());
        }
        sourceIds.clear();
        for (PassengerRuleInfo ruleInfo : ruleInfoList) {
            sourceIds.add(String.valueOf(ruleInfo.getRuleId()));
        }
        // Resets the wheel position but keeps alarmTypeId, so an earlier type choice still
        // applies.
        selectedTypeIndex = 0;
    }

    private void updateDeviceSources(List<String> deviceIds) {
        // A single device is shown by the name looked up from its serial code; if the lookup
        // fails, the old label stays but the serial code is still stored.
        if (deviceIds.size() > 1) {
            channelItem.setRightText(String.format(getString(R.string.alarm_source_select_counts), deviceIds.size()));
        } else {
            try {
                DeviceInfo deviceInfo = DeviceModuleProxy.getInstance().getDeviceBySnCode(deviceIds.get(0));
                channelItem.setRightText(deviceInfo.getName());
            } catch (BusinessException e) {
                e.printStackTrace();
            }
        }
        deviceSnCodes.clear();
        deviceSnCodes.addAll(deviceIds);
        selectedTypeIndex = 0;

    }

    private void updateChannelSources(List<String> channelIds) {
        // Same pattern as the device case, with channels looked up by id and ids stored in
        // sourceIds.
        if (channelIds.size() > 1) {
            channelItem.setRightText(String.format(getString(R.string.alarm_source_select_counts), channelIds.size()));
        } else {
            try {
                ChannelInfo channelInfo = ChannelModuleProxy.getInstance().getChannel(channelIds.get(0));
                channelItem.setRightText(channelInfo.getName());
            } catch (BusinessException e) {
                e.printStackTrace();
            }
        }
        sourceIds.clear();
        sourceIds.addAll(channelIds);
        selectedTypeIndex = 0;
    }

    /**
     * 显示告警级别选择弹窗
     */
    private void showAlarmLevelDialog() {
        // Built lazily once; the dismiss listener recomputes the label and the level ids from
        // alarmLevelItems.
        if (null == alarmLevelDialog) {
            alarmLevelDialog = new BottomMutilSelectDialog<>(getActivity(), getString(R.string.alarm_level), alarmLevelItems, new BottomMutilSelectDialog.DismissListener() {
                @Override
                public void onDismiss() {
                    updateAlarmLevelText();
                }
            }, 0);
        }
        // Keeps a quick second tap from adding the same fragment twice.
        if (alarmLevelDialog.isAdded()) {
            return;
        }
        alarmLevelDialog.show(getFragmentManager(), "mVideoAlarmLevelDialog");
    }

    /**
     * 根据级别弹窗结果更新文本
     */
    private void updateAlarmLevelText() {
        // Rebuilds alarmLevelIds from the checked options and builds a "、"-joined label, e.g.
        // levels 1 and 3 checked give their two names and ids [1, 3].
        alarmLevelIds.clear();
        StringBuilder sb = new StringBuilder();
        int checkedCount = 0;
        for (ValueOption option : alarmLevelItems) {
            if (option.isChecked()) {
                checkedCount++;
                sb.append(option.getName() + "、");
                alarmLevelIds.add(option.getValue());
            }
        }
        // Both all and none checked show "all"; when none is checked, alarmLevelIds stays empty,
        // and queryAlarms does not check that list.
        if (checkedCount == alarmLevelItems.size() || checkedCount <= 0) {
            alarmLevelItem.setRightText(getString(R.string.alarm_all));
        } else {
            // This branch has at least one checked option, so a trailing separator exists to
            // remove.
            sb.deleteCharAt(sb.lastIndexOf("、"));
            alarmLevelItem.setRightText(sb.toString());
        }
    }

    /**
     * 显示告警类型选择对话框
     */
    private void showAlarmTypeDialog() {
        // With no types loaded there is nothing to pick, so a toast is shown instead.
        if (alarmTypes.size() == 0) {
            baseUiProxy.showToast(R.string.alarm_device_no_types);
            return;
        }
        // Names are collected in the same order as alarmTypes, so a wheel index maps straight back
        // to an AlarmTypeInfo.
        List<String> types = new ArrayList<>();
        for (AlarmTypeInfo info : alarmTypes) {
            types.add(info.getAlarmName());
        }
        // Any earlier wheel that is still attached is dismissed before a new one replaces the
        // reference.
        if (null != typeWheelDialog) {
            if (typeWheelDialog.isAdded() || typeWheelDialog.isShowing()) {
                typeWheelDialog.dismiss();
            }
        }
        typeWheelDialog = BottomWheelDialog.newInstance(getString(R.string.alarm_history_select_type), types, 0, 85);
        typeWheelDialog.setListener(new BottomWheelDialog.WheelSelectionListener() {
            @Override
            public void onItemClickPositive(int index) {
                // The index is used to look up both the type id sent with the query and the name
                // shown on the row.
                selectedTypeIndex = index;
                alarmTypeId = alarmTypes.get(index).getAlarmTypeId();
                alarmTypeItem.setRightText(alarmTypes.get(index).getAlarmName());
            }

            @Override
            public void onItemClickNegative(int index) {
            }
        });
        // Guards against a stale index pointing past the current list.
        if (selectedTypeIndex < types.size()) {
            typeWheelDialog.setSelectedIndex(selectedTypeIndex);
        }
        typeWheelDialog.show(getFragmentManager(), "mVideoAlarmTypeWheel");
    }

    private void showHandleTypeDialog() {
        // Built lazily once, like the level dialog; the dismiss listener rebuilds the handling
        // label and ids.
        if (null == handleTypeDialog) {
            handleTypeDialog = new BottomMutilSelectDialog<>(getActivity(), getString(R.string.alarm_history_select_handle_type), handleTypeItems,
                    new BottomMutilSelectDialog.DismissListener() {
                        @Override
                        public void onDismiss() {
                            updateHandleTypeText();
                        }
                    }, 0);
        }
        if (handleTypeDialog.isAdded()) {
            return;
        }
        handleTypeDialog.show(getFragmentManager(), "mVideoAlarmHandleDialog");
    }

    /**
     * 更新告警处理状态的文本显示
     */
    private void updateHandleTypeText() {
        // Each checked state becomes two codes: unprocessed adds unprocessed and pending, and
        // resolved adds resolved and ignored; any other state adds only its own code.
        handleTypeIds.clear();
        StringBuilder sb = new StringBuilder();
        int checkedCount = 0;
        for (DealwithTypeOption option : handleTypeItems) {
            if (option.isChecked()) {
                checkedCount++;
                sb.append(getString(AlarmUtils.getDealwithStatusTitle(option.getDealwithType())) + "、");
                if (option.getDealwithType() == AlarmDealwithType.ALARM_DEALWITH_UNPROCESSED) {
                    //未处理
                    handleTypeIds.add(AlarmDealwithType.parseToInt(AlarmDealwithType.ALARM_DEALWITH_UNPROCESSED));
                    handleTypeIds.add(AlarmDealwithType.parseToInt(AlarmDealwithType.ALARM_DEALWITH_PENDING));
                } else if (option.getDealwithType() == AlarmDealwithType.ALARM_DEALWITH_RESOLVE) {
                    //处理
                    handleTypeIds.add(AlarmDealwithType.parseToInt(AlarmDealwithType.ALARM_DEALWITH_RESOLVE));
                    handleTypeIds.add(AlarmDealwithType.parseToInt(AlarmDealwithType.ALARM_DEALWITH_IGNORED));
                } else {
                    handleTypeIds.add(AlarmDealwithType.parseToInt(option.getDealwithType()));
                }
            }
        }
        // Both all and none checked show the "all" title, but none checked leaves handleTypeIds
        // empty, and queryAlarms then blocks with a toast.
        if (checkedCount == handleTypeItems.size() || checkedCount <= 0) {
            handleTypeItem.setRightText(getString(AlarmUtils.getDealwithStatusTitle(AlarmDealwithType.ALARM_DEALWITH_ALL)));
        } else {
            sb.deleteCharAt(sb.lastIndexOf("、"));
            handleTypeItem.setRightText(sb.toString());
        }
    }

    private void queryAlarms() {
        // Checks run in this order: source label, alarm type, handling states, then time order;
        // the first failure shows a toast and stops.
        if (TextUtils.isEmpty(channelItem.getRightText())) {
            baseUiProxy.showToast(R.string.alarm_history_channel_empty);
            return;
        }
        if (alarmTypeId == 0) {
            baseUiProxy.showToast(R.string.alarm_toast_selectalarmtype);
            return;
        }
        if (handleTypeIds.size() == 0) {
            baseUiProxy.showToast(R.string.alarm_history_select_handle_type);
            return;
        }
        String startTimeText = startTimeItem.getRightText();
        String endTimeText = endTimeItem.getRightText();

        // DateUtil.parseDateTime turns the row texts into timestamps, which are divided by 1000
        // below, so the request gets them in seconds.
        long startTimeStamp = DateUtil.parseDateTime(startTimeText);
        long endTimeStamp = DateUtil.parseDateTime(endTimeText);
        // Equal times are refused as well as reversed ones.
        if (startTimeStamp >= endTimeStamp) {
            baseUiProxy.showToast(R.string.alarm_start_endtime);
            return;
        }

        baseUiProxy.showProgressDialog(R.string.alarm_history_alarm_querying);
        try {
            // Sends both source lists, the type, the levels and the handling codes, with 20 as a
            // fixed count argument; the result comes back on the handler.
            MessageModuleProxy.instance().asynQueryMsgGroupMulSrcAlarmsByPage(alarmGroupType, deviceSnCodes, sourceIds,
                    startTimeStamp / 1000, endTimeStamp / 1000, alarmTypeId,
                    alarmLevelIds, handleTypeIds, 20, new BaseHandler() {
                        @Override
                        public void handleBusiness(Message msg) {
                            // The reply can arrive after the fragment has been detached, and then
                            // no UI work is done.
                            if (!isAdded()) {
                                return;
                            }
                            baseUiProxy.dismissProgressDialog();
                            // A non-list reply is treated the same as an empty result.
                            if (null != msg.obj && msg.obj instanceof List) {
                                //查询结果
                                List<AlarmMessageInfo> alarms = (List<AlarmMessageInfo>) msg.obj;
                                if (null == alarms || alarms.size() == 0) {
                                    baseUiProxy.showToast(R.string.alarm_query_noresult);
                                } else {
                                    //保存到缓存
                                    for (AlarmMessageInfo info : alarms) {
                                        AlarmUtils.fillAlarmName(info);
                                    }
                                    AlarmCacheManager.getInstance().setAlarmList(alarms);
                                    AlarmCacheManager.getInstance().setCurrentAlarm(alarms.get(0));
                                    AlarmCacheManager.getInstance().addHandledAlarms(alarms);
                                    startActivity(new Intent(getActivity(), VideoAlarmHistoryResultActivity.class)
                                            .putExtra("Key_Alarm_Group_Type", alarmGroupType));
                                }
                            } else {
                                baseUiProxy.showToast(R.string.alarm_query_noresult);
                            }

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void resetFilters() {
        // Clearing the source label without clearing sourceIds or deviceSnCodes blocks queryAlarms
        // until a source is picked again.
        channelItem.setRightText("");
        alarmTypeItem.setRightText("");
        selectedTypeIndex = 0;
        alarmTypeId = 0;
        initHandleTypes();
        // The dialogs are rebuilt on next show over the refilled option lists, so everything is
        // checked again.
        handleTypeDialog = null;
        alarmLevelDialog = null;
        initAlarmLevels();

        initTimeRange();

    }

    private void initTimeRange() {
        // Today's range, from start of day to end of day in DateUtil's format; showTimePicker can
        // preselect these only if that format matches its dd/MM/yyyy HH:mm:ss pattern.
        String startTime = DateUtil.formatDateTime(DateUtil.startOfDay(Calendar.getInstance()));
        String endTime = DateUtil.formatDateTime(DateUtil.endOfDay(Calendar.getInstance()));
        startTimeItem.setRightText(startTime);
        endTimeItem.setRightText(endTime);
        startTimeItem.setRightTextColor(ContextCompat.getColor(getContext(), R.color.C_T1));
        endTimeItem.setRightTextColor(ContextCompat.getColor(getContext(), R.color.C_T1));
    }

    @Override
    protected void onMessageCallback(ExtraStore event) {
        super.onMessageCallback(event);
        // Events reaching a hidden fragment are ignored, so only the visible tab takes the
        // selection.
        if (!userVisible){
            return;
        }
        // A "CUSTOM_ALARM" marker means the event carries rule infos, and they are applied only
        // when this fragment's group is the custom group.
        boolean isCustom = TextUtils.equals(event.getString("CUSTOM_ALARM"), AlarmGroupType.CUSTOM_ALARM);
        if (isCustom) {
            if (alarmGroupType.equals(AlarmGroupType.CUSTOM_ALARM)) {
                updateRuleSources((ArrayList<PassengerRuleInfo>) event.get(AlarmGroupType.CUSTOM_ALARM));
            }
        } else {
            // Otherwise the payload key depends on the group: the device group reads
            // "ALARMTYPE_DEVICE" serial codes, and every other group reads "ALARMTYPE" channel
            // ids.
            String extraKey = TextUtils.equals(alarmGroupType, AlarmGroupType.DEVICE) ? "ALARMTYPE_DEVICE" : "ALARMTYPE";

            if (null != event.get(extraKey)) {
                Object result = event.get(extraKey);
                if (TextUtils.equals(alarmGroupType, AlarmGroupType.DEVICE)) {
                    //设备类型
                    updateDeviceSources((List<String>) result);
                } else {
                    //通道相关
                    updateChannelSources((List<String>) result);
                }
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stores the visibility that onMessageCallback checks before handling events.
        userVisible =  isVisibleToUser;
    }

}
