/*
 * Drives the alarm search panel. The user picks a time range from a grid of presets or a custom
 * start and end, an alarm group, sources within that group, handle statuses and levels, and the
 * panel runs the query in the background. Source picks arrive through broadcast extras in
 * onMessageCallback. Status and level picks are read from shared option lists when their dialogs
 * close. After a query, the results, a copy of the request and a snapshot of every control go to
 * the AlarmDataManager singleton, the RefreshListener is called and the panel hides itself. Hiding
 * through closeSearch replays the saved snapshot, so edits made without querying are discarded;
 * with no snapshot it falls back to reset.
 */
package com.talberel.alarm.fragment;

import lib.widget.picker.time.builder.TimePickerBuilder;
import lib.widget.picker.time.listener.OnTimeSelectListener;
import lib.widget.picker.time.view.TimePicker;
import lib.widget.picker.time.view.TimePickerDialog;
import app.event.ExtraStore;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.android.business.device.ChannelModuleProxy;
import com.android.business.device.DeviceModuleProxy;
import com.android.business.entity.AlarmDealwithType;
import com.android.business.entity.AlarmGroupType;
import com.android.business.entity.AlarmMessageInfo;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DeviceInfo;
import com.android.business.entity.MsgGroupInfo;
import com.android.business.entity.passenger.PassengerRuleInfo;
import com.android.business.exception.BusinessException;
import com.android.business.message.MessageModuleImpl;
import com.android.business.message.MessageModuleProxy;
import com.android.business.message.group.BaseMsgGroup;
import com.android.dahua.dhcommon.util.DateUtil;
import com.velvara.basic.anim.transition.ViewAnimations;
import com.velvara.ui.dialog.BottomMutilSelectDialog;
import com.velvara.ui.dialog.BottomWheelDialog;
import com.velvara.ui.itemview.CommonItemView;
import com.velvara.ui.title.CommonTitle;
import com.talberel.alarm.R;
import com.talberel.alarm.adapter.SearchTimeAdapter;
import com.talberel.alarm.ability.AlarmComponentAbilityIndex;
import com.talberel.alarm.common.AlarmDataManager;
import com.talberel.alarm.common.AlarmQueryState;
import com.talberel.alarm.common.DealwithTypeOption;
import com.talberel.alarm.common.SelectableItem;
import com.talberel.alarm.common.ValueOption;
import com.talberel.asyncbuilder.AsyncBuilder;
import com.talberel.dssdecouplelibrary.OrganizTreeCompleteInterface;
import com.talberel.uicommonlib.base.BaseFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@SuppressLint("ValidFragment")
public class AlarmSearchFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Handle-status choices offered in the status dialog; each checked entry later expands to two
     * status codes in updateHandleStatusText.
     */
    private AlarmDealwithType[] dealTypeArray = new AlarmDealwithType[] {
            AlarmDealwithType.ALARM_DEALWITH_RESOLVE,
            AlarmDealwithType.ALARM_DEALWITH_UNPROCESSED
    };
    /**
     * Each value is used both to look up a display name through getLevelStringRes and, when
     * checked, as an alarm grade sent unchanged in the query.
     */
    private int[] levelArray = new int[]{1, 2, 3};/*获取从重要到一般的所有等级*/

    private LinearLayout startTimeText;

    private LinearLayout endTimeText;

    private TextView startTimeTxt;

    private TextView endTimeTxt;

    private LinearLayout customTimeShow;

    private GridView gridView;

    private CommonItemView type;

    private CommonItemView source;

    private CommonItemView state;

    private CommonItemView level;

    private Button buttonReset;

    private Button buttonQuery;

    private CommonTitle title;

    /**
     * A new wheel is built on every open of the type picker, after any instance still added or
     * showing is dismissed.
     */
    private BottomWheelDialog mVideoAlarmTypeWheel = null;

    /**
     * Built lazily and bound to mAlarmHandleOptions; reset nulls it so the next open builds a
     * fresh dialog over the refilled options.
     */
    private BottomMutilSelectDialog mVideoAlarmHandleDialog = null;

    /**
     * Built lazily and bound to mAlarmLevelOptions; reset nulls it for the same reason as the
     * status dialog.
     */
    private BottomMutilSelectDialog mVideoAlarmLevelDialog = null;

    /**
     * Dereferenced without a null check once results are stored, so setRefreshListener must run
     * before any query finishes.
     */
    private RefreshListener refresh;

    /**
     * Replaced asynchronously in initData by the loaded groups with an All entry of null id at
     * index 0; until then it is empty, and sourcePosition indexes into it.
     */
    private List<MsgGroupInfo> msgGroups = new ArrayList<>();

    /**
     * Channel ids from the organization tree, or passenger rule ids as strings; sent as
     * channelIds.
     */
    private List<String> mIds = new ArrayList<>();

    /**
     * Device serial codes, resolved to names with getDeviceBySnCode, for the device group; sent as
     * deviceIds.
     */
    private List<String> mNames = new ArrayList<>();

    private List<DealwithTypeOption> mAlarmHandleOptions = new ArrayList<>();

    private List<ValueOption> mAlarmLevelOptions = new ArrayList<>();

    /**
     * Status codes actually sent, derived from checked handle options; it holds two codes per
     * checked option.
     */
    private List<Integer> mAlarmHandles = new ArrayList<>();

    /**
     * Level values actually sent, rebuilt from the checked level options when the level dialog
     * closes or the options are reset or restored.
     */
    private List<Integer> mAlarmLevels = new ArrayList<>();

    private View line;

    /**
     * Id of the chosen message group; null means all groups, and it is also the id given to
     * buildGroupKey.
     */
    private String msgId = null;

    /**
     * Index of the chosen group in msgGroups; 0 is All, which hides the source row and its
     * divider.
     */
    private int sourcePosition = 0;

    /**
     * Index into selectableItems: 0 last hour, 1 today, 2 yesterday, 3 last seven days (the
     * default), 4 custom, matching the order the items are created in initData.
     */
    private int queryDatePosition = 3;

    /**
     * Query bounds in seconds, computed in queryAlarms and copied into the saved query parameters.
     */
    private long startTime = 0;

    private long endTime = 0;

    /**
     * Source picker used when the custom alarm group is selected; resetSourceSelection leaves it
     * in place across group changes.
     */
    private AlarmStayRuleFragment ruleFragment = null;

    /**
     * Organization tree for every other group; it is built for one group key, so
     * resetSourceSelection removes and nulls it when the group changes.
     */
    private BaseFragment mOrganizTreeFragment = null;

    private SearchTimeAdapter mAdapter = null;

    /**
     * After initData this is the same list object AlarmDataManager holds, so selection changes
     * here are visible there; snapshots store copies instead.
     */
    private List<SelectableItem> selectableItems = new ArrayList<>();

    @Override
    protected boolean isUseBrocast() {
        return true;
    }

    /**
     * Only looks up views; initData and initListener run afterwards and depend on these
     * references, since reset writes to the labels and rows.
     */
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View v = inflater.inflate(R.layout.fragment_alarm_search, null, false);
        title=(CommonTitle)v.findViewById(R.id.title_alarm_search);
        startTimeText=(LinearLayout) v.findViewById(R.id.layout_start_time);
        endTimeText=(LinearLayout) v.findViewById(R.id.layout_end_time);
        gridView=(GridView) v.findViewById(R.id.grid_time_check);
        customTimeShow=(LinearLayout)v.findViewById(R.id.layout_custom_time);
        type=(CommonItemView)v.findViewById(R.id.item_alarm_type);
        source=(CommonItemView)v.findViewById(R.id.item_alarm_source);
        level=(CommonItemView)v.findViewById(R.id.item_alarm_level);
        state=(CommonItemView)v.findViewById(R.id.item_handle_status);
        buttonReset=(Button) v.findViewById(R.id.btn_alarm_reset);
        buttonQuery=(Button) v.findViewById(R.id.btn_alarm_query);
        startTimeTxt=(TextView)v.findViewById(R.id.tx_start_time);
        endTimeTxt=(TextView)v.findViewById(R.id.tx_end_time);
        line=(View)v.findViewById(R.id.divider_alarm_source);
        return v;
    }

    /**
     * Starts the group load, binds the time grid and resets every filter. reset reaches mAdapter
     * through resetTimeRange, so the adapter must be set before it is called.
     */
    @Override
    protected void initData() {
        // The load finishes later. Code that reads msgGroups before then, such as the type wheel,
        // sees an empty list.
        AsyncBuilder.create(new AsyncBuilder.BackgroundTask<List<MsgGroupInfo>>() {
            @Override
            public List<MsgGroupInfo> doInBackground() throws Exception {
                return MessageModuleImpl.getInstance().getAllBaseMsgGroups();
            }
        }).subscribe(null, new AsyncBuilder.ResultCallback<List<MsgGroupInfo>>() {
            @Override
            public void onSuccess(List<MsgGroupInfo> msgGroupInfos) {
                msgGroups = msgGroupInfos;
                // The All entry has a null id, so choosing it sets msgId to null.
                MsgGroupInfo all = new MsgGroupInfo(null, getString(R.string.common_all));
                msgGroups.add(0, all);
            }

            // Load errors are ignored, which leaves msgGroups as the empty list it started as.
            @Override
            public void onError(BusinessException e) {

            }
        });
        // A later instance picks up the existing list and its selection. The first time, the items
        // are created here with last seven days selected.
        List<SelectableItem> selectableItems = AlarmDataManager.getInstance().getSelectableItems();
        if (selectableItems == null) {
            selectableItems = new ArrayList<>();
            selectableItems.add(new SelectableItem(getString(R.string.alarm_search_time_last_hour), false));
            selectableItems.add(new SelectableItem(getString(R.string.alarm_search_time_today), false));
            selectableItems.add(new SelectableItem(getString(R.string.alarm_search_time_yesterday), false));
            selectableItems.add(new SelectableItem(getString(R.string.alarm_search_time_last_7_days), true));
            selectableItems.add(new SelectableItem(getString(R.string.alarm_search_time_custom), false));
            AlarmDataManager.getInstance().setSelectableItems(selectableItems);
            this.selectableItems = selectableItems;
        } else {
            this.selectableItems = AlarmDataManager.getInstance().getSelectableItems();
        }
        mAdapter = new SearchTimeAdapter(getActivity(), this.selectableItems);
        gridView.setAdapter(mAdapter);
        gridView.setOnItemClickListener(this);

        reset();
    }

    /**
     * A title click with id 0 hides the panel directly, without closeSearch, so unsaved edits are
     * not rolled back on that path.
     */
    @Override
    protected void initListener() {
        title.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int id) {
                if(id==0){
                    FragmentTransaction fts1=getFragmentManager().beginTransaction();
                    fts1.setCustomAnimations(R.anim.anim_fragment_left_in, R.anim.anim_fragment_right_out);
                    fts1.hide(AlarmSearchFragment.this).commit();
                }
            }
        });
        startTimeText.setOnClickListener(this);
        endTimeText.setOnClickListener(this);
        type.setOnClickListener(this);
        source.setOnClickListener(this);
        state.setOnClickListener(this);
        level.setOnClickListener(this);
        buttonReset.setOnClickListener(this);
        buttonQuery.setOnClickListener(this);
    }

    /**
     * Back first closes an open source picker, then closes the panel through closeSearch. It
     * returns false when the panel is not added, not visible or hidden, leaving back to the host.
     */
    @Override
    public boolean onBackPressed() {
        if (!(this.isAdded() && this.isVisible())) {
            return false;
        }

        if (this.isTreeVisible()) {
            hideFragments();
            return true;
        }

        if (this.isHidden()) return false;
        closeSearch();
        return true;
    }

    @Override
    public void onClick(View v) {
        //选开始时间
        if (v.getId() == R.id.layout_start_time) {
            showDateTimePicker(true);

        } else if (v.getId() == R.id.layout_end_time) {//选结束时间
            showDateTimePicker(false);

        } else if (v.getId() == R.id.item_alarm_type) {//选择报警类型

            showAlarmTypeDialog();
        } else if (v.getId() == R.id.item_alarm_source) {//选择报警源

            showSourceTree();

        } else if (v.getId() == R.id.item_handle_status) {//选择处理状态

            showHandleStatusDialog();

        } else if (v.getId() == R.id.item_alarm_level) {//选择报警等级

            showLevelDialog();

        } else if (v.getId() == R.id.btn_alarm_reset) {//重置

            this.reset();

        } else if (v.getId() == R.id.btn_alarm_query) {//查询

            queryAlarms();
        }
    }
    /*查询同时，默认选择全部*/
    /*情况1.点击不选择，选择全部，查询*/
    /*情况2.进行选择条件，查询*/
    /*情况3.报警类型选择不为全部，选择报警源全部，查询*/
    /*情况4.报警类型选择不为全部，选择报警源非全部，查询*/

    private void queryAlarms() {
        // For the custom range (position 4) the label text is used as is; every other position
        // overwrites these strings with a computed range.
        String startDateText = startTimeTxt.getText().toString();
        String endDateText = endTimeTxt.getText().toString();

        if (queryDatePosition == 4) {
            startDateText = startTimeTxt.getText().toString();
            endDateText = endTimeTxt.getText().toString();

        } else if (queryDatePosition == 0) {
            // One hour is 3,600,000 ms before now; at 14:37 this gives a start of 13:37.
            long lastTempStart = System.currentTimeMillis() - 1*60*60*1000;
            startDateText = DateUtil.formatDateMinutes(lastTempStart);
            endDateText = DateUtil.nowDateMinutes();

        } else if (queryDatePosition == 1) {
            long todayStart = DateUtil.startOfDay(Calendar.getInstance());
            long todayEnd = DateUtil.endOfDay(Calendar.getInstance());
            startDateText = DateUtil.formatDateMinutes(todayStart);
            endDateText = DateUtil.formatDateMinutes(todayEnd);

        } else if (queryDatePosition == 2) {
            // Yesterday is today's start and end shifted back by 86,400,000 ms.
            long yesdayStart = DateUtil.startOfDay(Calendar.getInstance()) - 1 * 24 * 60 * 60 * 1000;
            long yesdayEnd = DateUtil.endOfDay(Calendar.getInstance()) - 1 * 24 * 60 * 60 * 1000;
            startDateText = DateUtil.formatDateMinutes(yesdayStart);
            endDateText = DateUtil.formatDateMinutes(yesdayEnd);

        } else {
            // Any other position, including the default 3, gives today's start minus six days
            // through now, which is seven calendar days counting today: on the 10th the range
            // starts on the 4th at 00:00. 518,400,000 ms fits in an int.
            long todayStart = DateUtil.startOfDay(Calendar.getInstance());
            long lastSevendayStart = todayStart - 6 * 24 * 60 * 60 * 1000;
            startDateText = DateUtil.formatDateMinutes(lastSevendayStart);
            endDateText = DateUtil.nowDateMinutes();
        }

        // Both bounds are parsed back from text and divided by 1000, so the query and the saved
        // parameters work in seconds.
        this.startTime = DateUtil.parseDateMinutes(startDateText) / 1000;
        this.endTime = DateUtil.parseDateMinutes(endDateText) / 1000;
        // An empty or reversed range, which is possible only with custom labels or unparseable
        // text, stops here with a toast and no query.
        if (this.startTime >= this.endTime) {
            baseUiProxy.showToast(R.string.alarm_start_endtime);
            return;
        }
        // The progress indicator is dismissed on both the success and the error path.
        baseUiProxy.showProgress();
        AsyncBuilder.create(new AsyncBuilder.BackgroundTask<List<AlarmMessageInfo>>() {
            @Override
            public List<AlarmMessageInfo> doInBackground() throws Exception {
                // The anonymous task reads these fields when it runs, not when it is created.
                return MessageModuleImpl.getInstance().queryAlarms(
                        msgId, mNames, mIds, startTime, endTime, mAlarmLevels, mAlarmHandles, 20);

            }
        }).subscribe(null, new AsyncBuilder.ResultCallback<List<AlarmMessageInfo>>() {
            @Override
            public void onSuccess(List<AlarmMessageInfo> alarmMessageInfos) {
                baseUiProxy.dismissProgress();
                // Each message gets its display name filled in before the list is stored.
                for (AlarmMessageInfo msg : alarmMessageInfos) {
                    AlarmDataManager.fillAlarmName(msg);
                }
                onAlarmsLoaded(alarmMessageInfos);
            }

            @Override
            public void onError(BusinessException e) {
                baseUiProxy.dismissProgress();
                // On failure an empty list is stored and the panel still closes, which replaces
                // the previous results.
                onAlarmsLoaded(new ArrayList<>());
            }
        });


    }

    /**
     * Redraws the grid after a selection change. Choosing custom reveals the custom row and
     * prefills it with the last-seven-days range, replacing whatever the labels held.
     */
    private void refreshTimeRange() {
        this.mAdapter.notifyDataSetChanged();
        if (this.queryDatePosition == 4) {
            showCustomTime();
            long lastSevendayStart = DateUtil.startOfDay(Calendar.getInstance()) - 6 * 24 * 60 * 60 * 1000;
            String start = DateUtil.formatDateMinutes(lastSevendayStart);
            String end = DateUtil.nowDateMinutes();
            startTimeTxt.setText(start);
            endTimeTxt.setText(end);
        } else {
            hideCustomTime();
        }
    }

    private void hideCustomTime() {
        if (this.customTimeShow.getVisibility() == View.GONE) return;
        customTimeShow.setVisibility(View.GONE);
    }

    /**
     * The visibility guards keep the scale animation from replaying when the row is already shown.
     */
    private void showCustomTime() {
        if (this.customTimeShow.getVisibility() == View.VISIBLE) return;
        customTimeShow.setVisibility(View.VISIBLE);
        ViewAnimations.scaleView(this.customTimeShow, 0.1f, 1.0f, 0.1f, 1.0f, 0.5f, 0.5f);
    }

    /**
     * Names are listed in msgGroups order, so the wheel index equals the msgGroups index.
     */
    private void showAlarmTypeDialog() {
        ArrayList<String> items = new ArrayList<>();
        for (MsgGroupInfo group : msgGroups) {
            items.add(group.getName());
        }
        if (mVideoAlarmTypeWheel != null && (mVideoAlarmTypeWheel.isAdded() || mVideoAlarmTypeWheel.isShowing())) {
            mVideoAlarmTypeWheel.dismiss();
        }
        this.mVideoAlarmTypeWheel = BottomWheelDialog.newInstance(getString(R.string.alarm_history_alarm_video_type), items, 0, 85);
        this.mVideoAlarmTypeWheel.setListener(new BottomWheelDialog.WheelSelectionListener() {
            @Override
            public void onItemClickPositive(int index) {

                // Only a changed group clears the sources and drops the tree fragment; picking the
                // same group again keeps them.
                if (AlarmSearchFragment.this.sourcePosition != index) {
                    sourcePosition = index;
                    resetSourceSelection();
                }
                msgId = msgGroups.get(index).getId();
                AlarmSearchFragment.this.type.setRightText(msgGroups.get(index).getName());
            }

            @Override
            public void onItemClickNegative(int index) {

            }
        });
        // This guard covers msgGroups not yet loaded, when items is empty.
        if (this.sourcePosition < items.size()) {
            this.mVideoAlarmTypeWheel.setSelectedIndex(this.sourcePosition);
        }
        this.mVideoAlarmTypeWheel.show(getFragmentManager(), "mVideoAlarmTypeWheel");
    }

    /**
     * Opens the picker that matches the group into container_group_tree: the rule fragment for the
     * custom alarm group, otherwise the organization tree.
     */
    private void showSourceTree() {

        FragmentTransaction fts1=getFragmentManager().beginTransaction();
        fts1.setCustomAnimations(R.anim.anim_fragment_left_in, R.anim.anim_fragment_right_out);

        String groupTypeInfo = this.buildGroupKey();
        if (AlarmGroupType.CUSTOM_ALARM.equals(this.msgId)) {//客流报警查询规则
            if (ruleFragment == null) {
                ruleFragment = new AlarmStayRuleFragment();
            }
            if (!ruleFragment.isAdded()) {
                fts1.replace(R.id.container_group_tree, ruleFragment);
            } else {
                fts1.show(ruleFragment);
            }
        } else {//通道等的查询树

            if (mOrganizTreeFragment == null) {
                try {
                    // The type string chosen here is the same string onMessageCallback uses as its
                    // extras key for the current group.
                    mOrganizTreeFragment = AlarmComponentAbilityIndex.getOrganizTreeFrameFragmentWithMessageType
                            (TextUtils.equals(msgId, AlarmGroupType.DEVICE) ? "ALARMTYPE_DEVICE" : "ALARMTYPE", groupTypeInfo,new OrganizTreeCompleteInterface(){

                                @Override
                                public void onComplete() {
                                    // When the tree reports completion, it triggers back on the
                                    // hosting activity.
                                    mOrganizTreeFragment.getActivity().onBackPressed();

                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // If creating the tree threw, nothing is committed and no picker is shown.
            if (mOrganizTreeFragment == null) return;
            if (!mOrganizTreeFragment.isAdded()) {
                fts1.replace(R.id.container_group_tree, mOrganizTreeFragment);
            } else {
                fts1.show(mOrganizTreeFragment);
            }

        }
        fts1.commit();
    }

    /**
     * The status codes and label are recomputed from mAlarmHandleOptions only when this dialog is
     * dismissed.
     */
    private void showHandleStatusDialog() {
        if (mVideoAlarmHandleDialog == null) {
            mVideoAlarmHandleDialog = new BottomMutilSelectDialog<>(getContext(), getString(R.string.alarm_history_select_handle_type), mAlarmHandleOptions, new BottomMutilSelectDialog.DismissListener() {
                @Override
                public void onDismiss() {
                    updateHandleStatusText();

                }
            },0);
        }
        // The isAdded check stops a second show while the dialog is already attached.
        if (mVideoAlarmHandleDialog.isAdded()) return;
        mVideoAlarmHandleDialog.show(getFragmentManager(), "mVideoAlarmHandleDialog");
    }

    private void showLevelDialog() {
        if(mVideoAlarmLevelDialog == null){
            mVideoAlarmLevelDialog = new BottomMutilSelectDialog<>(getContext(), getString(R.string.alarm_level), mAlarmLevelOptions, new BottomMutilSelectDialog.DismissListener() {
                @Override
                public void onDismiss() {
                    updateLevelText();
                }
            },0);
        }
        if (mVideoAlarmLevelDialog.isAdded()) return;
        mVideoAlarmLevelDialog.show(getFragmentManager(), "mVideoAlarmLevelDialog");
    }

    /**
     * Single selection: clears every item, marks the tapped one and makes its position the date
     * preset.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        for(SelectableItem item : selectableItems) {
            item.setSelected(false);
        }
        selectableItems.get(position).setSelected(true);
        queryDatePosition = position;
        refreshTimeRange();

    }

    /**
     * Rebuilds mAlarmLevels from the checked options and joins their names with the ideographic
     * comma U+3001. With all or none checked the label is empty, and mAlarmLevels then holds all
     * three values or none. Example: levels 1 and 3 checked give [1, 3] and two names with one
     * separator between them.
     */
    private void updateLevelText(){
        mAlarmLevels.clear();

        String unUseString = "\u3001";
        int levelCount = 0;
        StringBuilder sb = new StringBuilder();
        for (ValueOption option : this.mAlarmLevelOptions) {
            if (option.isChecked()) {
                levelCount++;
                sb.append(option.getName()).append(unUseString);
                mAlarmLevels.add(option.getValue());
            }
        }
        if (levelCount == this.mAlarmLevelOptions.size() || levelCount <= 0) {
            this.level.setRightText("");
            return;
        }
        // Removes the trailing separator, which is a single char.
        sb.deleteCharAt(sb.lastIndexOf(unUseString));
        this.level.setRightText(sb.toString());
    }

    /**
     * Each checked option adds two codes: unprocessed also covers pending, and resolved also
     * covers ignored. Example: only unprocessed checked gives two codes and that option's name as
     * the label; both checked give four codes and an empty label.
     */
    private void updateHandleStatusText(){
        mAlarmHandles.clear();

        String unUseString = "\u3001";
        int HandleCount = 0;
        StringBuilder sb = new StringBuilder();
        for (DealwithTypeOption option : this.mAlarmHandleOptions) {
            if (option.isChecked()) {
                HandleCount++;
                sb.append(getString(AlarmDataManager.getDealStatusStringRes(option.getDealwithType()))).append(unUseString);
                if (option.getDealwithType() == AlarmDealwithType.ALARM_DEALWITH_UNPROCESSED) {
                    mAlarmHandles.add(AlarmDealwithType.parseToInt(AlarmDealwithType.ALARM_DEALWITH_UNPROCESSED));
                    mAlarmHandles.add(AlarmDealwithType.parseToInt(AlarmDealwithType.ALARM_DEALWITH_PENDING));
                } else if (option.getDealwithType() == AlarmDealwithType.ALARM_DEALWITH_RESOLVE) {
                    mAlarmHandles.add(AlarmDealwithType.parseToInt(AlarmDealwithType.ALARM_DEALWITH_RESOLVE));
                    mAlarmHandles.add(AlarmDealwithType.parseToInt(AlarmDealwithType.ALARM_DEALWITH_IGNORED));
                }
            }
        }
        if (HandleCount == this.mAlarmHandleOptions.size() || HandleCount <= 0) {
            this.state.setRightText("");
            return;
        }
        sb.deleteCharAt(sb.lastIndexOf(unUseString));
        this.state.setRightText(sb.toString());
    }

    /**
     * When the organization tree is added, its visibility alone decides the result; the rule
     * fragment is checked only otherwise.
     */
    private boolean isTreeVisible(){
        if(mOrganizTreeFragment != null && mOrganizTreeFragment.isAdded()){
            return mOrganizTreeFragment.isVisible();
        }
        if(ruleFragment != null && ruleFragment.isAdded()){
            return ruleFragment.isVisible();
        }
        return false;
    }

    /**
     * Refills the same list object the status dialog was built with, checks every option, then
     * recomputes the codes and label.
     */
    private void initHandleStatusList() {
        mAlarmHandleOptions.clear();
        for (AlarmDealwithType dealType : dealTypeArray) {
            DealwithTypeOption option = new DealwithTypeOption();
            option.setDealwithType(dealType);
            option.setChecked(true);
            option.setName(getString(AlarmDataManager.getDealStatusStringRes(dealType)));
            mAlarmHandleOptions.add(option);
        }
        updateHandleStatusText();
    }

    /**
     * Refills the shared level list with every level checked, then recomputes mAlarmLevels and the
     * label.
     */
    private void initLevelList() {
        mAlarmLevelOptions.clear();
        for (int levelValue : levelArray) {
            ValueOption option = new ValueOption();
            option.setName(getString(AlarmDataManager.getLevelStringRes(levelValue)));
            option.setValue(levelValue);
            option.setChecked(true);
            mAlarmLevelOptions.add(option);
        }
        updateLevelText();
    }

    /**
     * More than one id shows a count; a single id shows the channel name looked up by id. A failed
     * lookup leaves the label as it was, but the ids are still stored. Null or empty input clears
     * both.
     */
    private void setChannelSources(List<String> sourceIds) {
        if (sourceIds != null && !sourceIds.isEmpty()) {
            if (sourceIds.size() > 1) {
                this.source.setRightText(String.format(getString(R.string.alarm_source_select_counts), sourceIds.size()));
            } else {
                try {
                    String sourceId = sourceIds.get(0);
                    ChannelInfo channel = ChannelModuleProxy.getInstance().getChannel(sourceId);
                    this.source.setRightText(channel.getName());
                } catch (BusinessException e) {
                    e.printStackTrace();
                }

            }
            this.mIds.clear();
            this.mIds.addAll(sourceIds);
        } else {
            this.source.setRightText("");
            this.mIds.clear();
        }
    }

    /**
     * Works like setChannelSources but looks names up by device serial code and stores the codes
     * in mNames.
     */
    private void setDeviceSources(List<String> sourceIds) {
        if (sourceIds != null && !sourceIds.isEmpty()) {
            if (sourceIds.size() > 1) {
                this.source.setRightText(String.format(getString(R.string.alarm_source_select_counts), sourceIds.size()));
            } else {
                try {
                    String sourceId = sourceIds.get(0);
                    DeviceInfo deviceInfo = DeviceModuleProxy.getInstance().getDeviceBySnCode(sourceId);
                    this.source.setRightText(deviceInfo.getName());
                } catch (BusinessException e) {
                    e.printStackTrace();
                }

            }
            this.mNames.clear();
            this.mNames.addAll(sourceIds);
        } else {
            this.source.setRightText("");
            this.mNames.clear();
        }
    }

    /**
     * Rule ids are stored as strings in mIds, so queries send them through channelIds.
     */
    private void setPassengerRules(List<PassengerRuleInfo> rules) {

        if (rules != null && !rules.isEmpty()) {

            if (rules.size() > 1) {
                this.source.setRightText(String.format(getString(R.string.alarm_source_select_counts), rules.size()));
            } else {
                PassengerRuleInfo rule = rules.get(0);
                this.source.setRightText(rule.getRuleName());
            }
            this.mIds.clear();
            for (PassengerRuleInfo r : rules) {
                this.mIds.add("" + r.getRuleId());
            }
        } else {
            this.source.setRightText("");
            this.mIds.clear();
        }
    }

    /**
     * Extras whose CUSTOM_ALARM string equals the custom alarm group carry passenger rules. They
     * are applied only while that group is selected, and the method stops there either way. Other
     * extras are read under ALARMTYPE_DEVICE for the device group, else under ALARMTYPE, and
     * passed to the device or channel setter.
     */
    @Override
    protected void onMessageCallback(ExtraStore extras) {
        super.onMessageCallback(extras);
        String str = extras.getString("CUSTOM_ALARM");
        if (TextUtils.equals( str, AlarmGroupType.CUSTOM_ALARM)) {//如果是自定义报警规则

            if (AlarmGroupType.CUSTOM_ALARM.equals(msgId)) {
                ArrayList<PassengerRuleInfo> rules = (ArrayList<PassengerRuleInfo>) extras.get(AlarmGroupType.CUSTOM_ALARM);
                setPassengerRules(rules);
            }
            return;
        }
        String type = (TextUtils.equals(msgId, AlarmGroupType.DEVICE) ? "ALARMTYPE_DEVICE" : "ALARMTYPE");
        // A missing key leaves the current sources unchanged.
        if (extras.get(type) != null) {
            Object data = extras.get(type);
            boolean isDeviceType = TextUtils.equals(msgId, AlarmGroupType.DEVICE);
            if (isDeviceType) {
                setDeviceSources((List<String>) data);
            } else {
                setChannelSources((List<String>) data);
            }

        }
    }

    /**
     * Saves the results, a copy of the request and a snapshot of every control, then refreshes and
     * closes. closeSearch restores from this fresh snapshot, so the controls keep what was just
     * queried.
     */
    private void onAlarmsLoaded(List<AlarmMessageInfo> msgs) {
        AlarmDataManager.getInstance().setAlarmList(msgs);
        AlarmDataManager.getInstance().setQueryParam(this.buildQueryParam());
        AlarmDataManager.getInstance().setQueryState(this.buildFilterState());
        this.refresh.refresh();
        closeSearch();
    }

    /**
     * Relies on sourcePosition already holding the new group. The tree is removed synchronously
     * with commitNowAllowingStateLoss and nulled, so the next showSourceTree builds one for the
     * new group key.
     */
    private void resetSourceSelection() {
        this.source.setRightText("");
        this.source.setVisibility(this.sourcePosition == 0 ? View.GONE : View.VISIBLE);
        this.line.setVisibility(this.sourcePosition != 0 ? View.VISIBLE : View.GONE);
        this.mNames.clear();
        this.mIds.clear();
        if (mOrganizTreeFragment != null) {
            getFragmentManager().beginTransaction().remove(mOrganizTreeFragment).commitNowAllowingStateLoss();
            mOrganizTreeFragment = null;
        }

    }

    /**
     * Seeds the picker from the current label in dd/MM/yyyy HH:mm; if the label does not parse,
     * selectedDate and endYear keep the builder's defaults. The picked date is written back to the
     * label in the same pattern, and queryAlarms reads that label for a custom range.
     */
    private void showDateTimePicker(boolean start) {
        TimePickerBuilder builder = new TimePickerBuilder(2);
        builder.context = getActivity();
        builder.type = new boolean[]{true, true, true, true, true, false};
        builder.startYear = 1970;
        builder.isDialog = true;
        ContextCompat.getColor(getContext(), R.color.C0);
        builder.title = getString(start ? R.string.alarm_start_time : R.string.alarm_end_time);
        builder.titleColor = ContextCompat.getColor(getContext(), R.color.C1);
        String time = start ? startTimeTxt.getText().toString() : endTimeTxt.getText().toString();
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        try {
            Calendar calendar = Calendar.getInstance();
            Date date = sdf.parse(time);
            calendar.setTime(date);
            builder.selectedDate = calendar;
            builder.endYear = Integer.valueOf(DateUtil.currentYear()) + 1;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        TimePicker imp = new TimePickerDialog(builder);
        builder.timeSelectListener = new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (start) {
                    startTimeTxt.setText(new SimpleDateFormat("dd/MM/yyyy HH:mm").format(date));

                } else {
                    endTimeTxt.setText(new SimpleDateFormat("dd/MM/yyyy HH:mm").format(date));
                }

            }
        };
        imp.show();
    }

    /**
     * AlarmQueryState fields are reused as buildFilterState fills them: pageIndex holds
     * sourcePosition, pageSize the date preset, keyword and sortField the start and end labels,
     * filters the status options and sortOptions the level options.
     */
    private void restoreState() {
        AlarmQueryState f = AlarmDataManager.getInstance().getQueryState();
        if(f == null){
            reset();
            return;
        }
        this.sourcePosition = f.pageIndex;
        // This indexes msgGroups, so a saved non-zero group needs the groups to be loaded.
        this.msgId = this.sourcePosition == 0 ? null : msgGroups.get(this.sourcePosition).getId();
        this.type.setRightText(this.sourcePosition == 0 ? "" : msgGroups.get(this.sourcePosition).getName());

        if (this.sourcePosition == 0) {
            this.source.setRightText("");
            this.mIds.clear();
            this.mNames.clear();
            this.source.setVisibility(View.GONE);
        } else {
            if (AlarmGroupType.DEVICE.equals(msgGroups.get(this.sourcePosition).getId())) {
                this.source.setVisibility(View.VISIBLE);
                this.setDeviceSources(f.names);
            } else {
                this.source.setVisibility(View.VISIBLE);
                this.setChannelSources(f.ids);
            }
        }

        // Flags are copied by index, so each snapshot list must have at least as many entries as
        // the matching live list.
        for (int i = 0; i < selectableItems.size(); i++) {
            selectableItems.get(i).setSelected(f.selectedItems.get(i).isSelected());
        }
        this.queryDatePosition = f.pageSize;
        refreshTimeRange();
        // refreshTimeRange prefills the custom labels, so the saved labels are written after it
        // and take precedence.
        this.startTimeTxt.setText(f.keyword);
        this.endTimeTxt.setText(f.sortField);

        for (int i = 0; i < mAlarmHandleOptions.size(); i++) {
            mAlarmHandleOptions.get(i).setChecked(f.filters.get(i).isChecked());
        }

        // Any existing dialog gets collectChecked after the options are rewritten, so it follows
        // the restored flags.
        if (this.mVideoAlarmHandleDialog != null) {
            this.mVideoAlarmHandleDialog.collectChecked();
        }
        for (int i = 0; i < mAlarmLevelOptions.size(); i++) {
            mAlarmLevelOptions.get(i).setChecked(f.sortOptions.get(i).isChecked());
        }
        if (this.mVideoAlarmLevelDialog != null) {
            this.mVideoAlarmLevelDialog.collectChecked();
        }
        // The labels and the codes sent are recomputed from the restored flags.
        updateLevelText();
        updateHandleStatusText();

    }

    /**
     * Rolls the controls back to the last saved query before hiding, which discards unsaved edits.
     */
    private void closeSearch() {
        restoreState();
        FragmentTransaction fts1=getFragmentManager().beginTransaction();
        fts1.setCustomAnimations(R.anim.anim_fragment_left_in, R.anim.anim_fragment_right_out);
        fts1.hide(this).commit();
    }

    /**
     * Hides whichever source picker is showing, in one transaction.
     */
    private void hideFragments() {
        FragmentTransaction fts1=getFragmentManager().beginTransaction();
        fts1.setCustomAnimations(R.anim.anim_fragment_left_in, R.anim.anim_fragment_right_out);
        if(mOrganizTreeFragment != null && mOrganizTreeFragment.isAdded() &&
                mOrganizTreeFragment.isVisible()){
            fts1.hide(mOrganizTreeFragment);
        }
        if(ruleFragment != null && ruleFragment.isAdded() &&
                ruleFragment.isVisible()){
            fts1.hide(ruleFragment);
        }
        fts1.commit();
    }

    /**
     * Each list is copied so that later edits here do not change the stored request.
     */
    private BaseMsgGroup.AlarmQueryParam buildQueryParam() {
        BaseMsgGroup.AlarmQueryParam q = new BaseMsgGroup.AlarmQueryParam();
        q.alarmGrade =  new ArrayList<>(mAlarmLevels);
        q.channelIds =  new ArrayList<>(mIds);
        q.deviceIds =  new ArrayList<>(mNames);
        q.alarmGroupId = msgId;
        q.handleStatus = new ArrayList<>(mAlarmHandles);
        q.startTime = startTime;
        q.endTime = endTime;
        return q;
    }

    /**
     * Builds fresh option and item objects, so later toggles on the live lists do not alter the
     * snapshot.
     */
    private AlarmQueryState buildFilterState() {
        AlarmQueryState f = new AlarmQueryState();
        List<DealwithTypeOption> deals = new ArrayList<>();
        for (DealwithTypeOption dealwithType : mAlarmHandleOptions) {
            DealwithTypeOption od = new DealwithTypeOption();
            od.setDealwithType(dealwithType.getDealwithType());
            od.setChecked(dealwithType.isChecked());
            od.setName(dealwithType.getName());
            deals.add(od);
        }
        f.filters = deals;
        List<ValueOption> levels = new ArrayList<>();
        for (ValueOption valueOption : mAlarmLevelOptions) {
            ValueOption ov = new ValueOption();
            ov.setValue(valueOption.getValue());
            ov.setChecked(valueOption.isChecked());
            ov.setName(valueOption.getName());
            levels.add(ov);
        }
        f.sortOptions = levels;
        List<SelectableItem> list = new ArrayList<>();
        for(SelectableItem item : selectableItems) {
            list.add(new SelectableItem(item.getLabel(), item.isSelected()));
        }

        f.selectedItems = list;
        f.ids = new ArrayList<>(mIds);
        f.names = new ArrayList<>(mNames);
        f.pageIndex = this.sourcePosition;
        f.pageSize = this.queryDatePosition;
        f.keyword = this.startTimeTxt.getText().toString();
        f.sortField = this.endTimeTxt.getText().toString();
        return f;

    }

    /**
     * sourcePosition is zeroed before resetSourceSelection so that the source row and divider are
     * hidden. The dialogs are dropped so they are rebuilt over the refilled options.
     */
    public void reset() {

        this.type.setRightText("");
        this.sourcePosition = 0;
        this.resetSourceSelection();
        this.msgId = null;
        this.initHandleStatusList();
        mVideoAlarmHandleDialog = null;
        mVideoAlarmLevelDialog = null;
        this.initLevelList();
        resetTimeRange();
    }

    /**
     * Selects index 3 (last seven days), so selectableItems needs at least four entries. The
     * labels get that range while the custom row is hidden.
     */
    private void resetTimeRange() {
        long lastSevendayStart = DateUtil.startOfDay(Calendar.getInstance()) - 6 * 24 * 60 * 60 * 1000;
        String start = DateUtil.formatDateMinutes(lastSevendayStart);
        String end = DateUtil.nowDateMinutes();
        startTimeTxt.setText(start);
        endTimeTxt.setText(end);
        hideCustomTime();
        for (SelectableItem item : selectableItems) {
            item.setSelected(false);
        }
        selectableItems.get(3).setSelected(true);
        this.queryDatePosition = 3;
        this.mAdapter.notifyDataSetChanged();
    }

    public void setRefreshListener(RefreshListener listener) {
        refresh = listener;

    }

    /**
     * The key is msgId and the group name joined by &. An unknown group gives an empty name, and a
     * null msgId is formatted as null.
     */
    private String buildGroupKey() {
        MsgGroupInfo info = MessageModuleProxy.instance().getMsgGroupInfoById(this.msgId);
        String name = info == null ? "" : info.getName();
        return String.format("%s&%s", this.msgId, name);
    }

    /**
     * Called once for each completed query, after the results and state are saved.
     */
    interface RefreshListener
    {
        public void refresh();
    }
}
