/*
 * Lets the user record a handling decision for the alarm cached as current in AlarmCacheManager.
 * The user picks a deal type from a wheel dialog, chooses a handling user when dispatching, adds a
 * remark of up to 255 characters, and submits. initData decides whether the form is editable: an
 * unprocessed or pending alarm with no handle user, or with the current user as handle user, stays
 * editable, and any other alarm becomes read-only, showing its stored message. Submitting
 * validates the input, fillConfirmInfo copies the alarm fields and choices into an
 * AlarmConfirmInfo, and dealMsg sends it. Success sets statusChanged, which finishWithResult
 * returns to the caller under Key_Alarm_Status_Changed.
 */
package com.talberel.videoalarmcomponent.activities;

import android.content.Intent;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.business.common.BaseHandler;
import com.android.business.entity.AlarmConfirmInfo;
import com.android.business.entity.AlarmDealwithType;
import com.android.business.entity.AlarmMessageInfo;
import com.android.business.message.MessageModuleProxy;
import com.velvara.business.AlarmBusinessManager;
import com.velvara.ui.dialog.BottomWheelDialog;
import com.velvara.ui.itemview.CommonItemView;
import com.velvara.ui.title.CommonTitle;
import com.talberel.uicommonlib.base.BaseActivity;
import com.talberel.videoalarmcomponent.ability.VideoAlarmComponentAbilityIndex;
import com.talberel.videoalarmcomponent.common.AlarmCacheManager;
import com.talberel.videoalarmcomponent.common.AlarmUtils;
import com.mm.dss.alarmmsg.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频报警处理界面
 */
public class VideoAlarmDealActivity extends BaseActivity implements View.OnClickListener, CommonTitle.OnTitleClickListener {
    private CommonTitle titleBar; // 标题栏
    private CommonItemView handleTypeItem; // 处理类型选择
    private CommonItemView userSelectItem; // 处警人选择
    private EditText remarkEdit; // 处理备注
    private TextView remarkLengthText; // 备注长度
    private BottomWheelDialog handleTypeDialog; // 处理类型选择弹窗
    /**
     * Null until the user picks a type, or preset from an alarm already resolved, ignored or
     * suggested; submitting is refused while it is null.
     */
    private AlarmDealwithType dealType; // 处理类型
    private String selectedUserName; // 选中处警人名称
    /**
     * Replaced by the default list when the dialog is first built. Dialog positions index directly
     * into it.
     */
    private List<AlarmDealwithType> dealTypes = new ArrayList<>(); // 全部处理类型
    private AlarmMessageInfo alarmInfo; // 报警消息信息
    /**
     * Set to true only after dealMsg reports success.
     */
    private boolean statusChanged; // 报警处理状态标志位
    private String currentUserName; // 当前用户名
    private String alarmTypeKey; // 报警订阅类型

    @Override
    protected void initData() {
        alarmInfo = AlarmCacheManager.getInstance().getCurrentAlarm();
        // Derived from the alarm's type and passed as the first argument to dealMsg; it is null
        // when no alarm is cached.
        alarmTypeKey = alarmInfo != null ? AlarmBusinessManager.getInstance().getAlarmTypes(alarmInfo.getAlarmType()) : null;
        try {
            // If the lookup throws, currentUserName stays null. TextUtils.equals then matches only
            // a null handle user, which isEmpty already accepts.
            currentUserName = VideoAlarmComponentAbilityIndex.getUserInfo().getName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        handleTypeItem.setRightText(getString(R.string.alarm_please_select));
        handleTypeItem.setLeftText(getString(R.string.event_list_handle));
        handleTypeItem.setOnClickListener(this);
        userSelectItem.setLeftText(getString(R.string.alarm_user_select));
        userSelectItem.setOnClickListener(this);
        if (alarmInfo != null) {
            // Presetting dealType from an alarm's existing decision lets a resubmit keep that type
            // without opening the dialog.
            if (alarmInfo.getDealWith() == AlarmDealwithType.ALARM_DEALWITH_RESOLVE
                    || alarmInfo.getDealWith() == AlarmDealwithType.ALARM_DEALWITH_IGNORED
                    || alarmInfo.getDealWith() == AlarmDealwithType.ALARM_DEALWITH_SUGGESTTED) {
                handleTypeItem.setRightText(getString(AlarmUtils.getDealwithStatusText(alarmInfo.getDealWith())));
                dealType = alarmInfo.getDealWith();
            }
            // Example: a pending alarm whose handle user is someone else fails this test and takes
            // the read-only branch below.
            if ((alarmInfo.getDealWith() == AlarmDealwithType.ALARM_DEALWITH_UNPROCESSED
                    || alarmInfo.getDealWith() == AlarmDealwithType.ALARM_DEALWITH_PENDING)
                    && (TextUtils.equals(alarmInfo.getHandleUser(), currentUserName)
                    || TextUtils.isEmpty(alarmInfo.getHandleUser()))) {
                // Do nothing
            } else {
                // Read-only mode hides the submit text, blocks remark editing, shows the stored
                // message and stops the type item from opening the dialog. A 40-character message
                // shows the counter as "40/255".
                titleBar.setRightTextVisible(View.INVISIBLE);
                remarkEdit.setFocusable(false);
                remarkEdit.setFocusableInTouchMode(false);
                remarkEdit.setText(alarmInfo.getMessage());
                remarkLengthText.setText(remarkEdit.getText().length() + "/255");
                handleTypeItem.setOnClickListener(null);
            }
        }
    }

    @Override
    protected void initListener() {
        titleBar.setOnTitleClickListener(this);
        remarkEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter is not capped, so the user can type past 255; the length is rejected
                // only at submit.
                remarkLengthText.setText(remarkEdit.getText().length() + "/255");
            }
        });
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.title_alarm_deal);
        handleTypeItem = findViewById(R.id.item_handle_type);
        userSelectItem = findViewById(R.id.item_user_select);
        remarkEdit = findViewById(R.id.edit_handle_remark);
        remarkLengthText = findViewById(R.id.tx_remark_length);
        titleBar.setLeftTextColor(getResources().getColor(R.color.C_T3));
        titleBar.setRightTextColor(getResources().getColor(R.color.C_T3));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 4 is the one openUserSelect uses. A null intent keeps the previous
        // selection.
        if (requestCode == 4 && data != null) {
            selectedUserName = data.getStringExtra("Key_Alarm_User");
            userSelectItem.setRightText(selectedUserName);
        }
    }

    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.item_handle_type) {
            // The dialog is built once, and dealTypes is filled at the same moment, so each wheel
            // position maps to the same index in dealTypes. The pending type is labelled as
            // dispatch.
            if (handleTypeDialog == null) {
                List<String> typeList = new ArrayList<>();
                dealTypes = AlarmUtils.getDefaultDealwithTypes();
                for (AlarmDealwithType type : dealTypes) {
                    if (type == AlarmDealwithType.ALARM_DEALWITH_PENDING) {
                        typeList.add(getString(R.string.alarm_handle_dispatch));
                    } else {
                        typeList.add(getString(AlarmUtils.getDealwithStatusText(type)));
                    }
                }
                handleTypeDialog = BottomWheelDialog.newInstance(getString(R.string.alarm_history_select_handle_type), typeList);
                handleTypeDialog.setListener(new BottomWheelDialog.WheelSelectionListener() {
                    @Override
                    public void onItemClickPositive(int position) {
                        // Choosing pending reveals the user item and opens the user picker at
                        // once; any other type hides the item. selectedUserName is kept in either
                        // case, but fillConfirmInfo uses it only for pending.
                        dealType = dealTypes.get(position);
                        if (dealType == AlarmDealwithType.ALARM_DEALWITH_PENDING) { // 选择派单
                            userSelectItem.setVisibility(View.VISIBLE);
                            openUserSelect();
                            handleTypeItem.setRightText(getString(R.string.alarm_handle_dispatch));
                        } else { // 其他
                            userSelectItem.setVisibility(View.GONE);
                            handleTypeItem.setRightText(getString(AlarmUtils.getDealwithStatusText(dealType)));
                        }
                    }

                    @Override
                    public void onItemClickNegative(int position) {

                    }
                });
            }
            // Prevents a second show from repeated taps, and resets the wheel to the first entry
            // on each opening.
            if (!handleTypeDialog.isAdded() && !handleTypeDialog.isShowing()) {
                handleTypeDialog.setSelectedIndex(0);
                handleTypeDialog.show(getSupportFragmentManager(), "mHandleTypeWheel");
            }
        } else if (v.getId() == R.id.item_user_select) {
            openUserSelect();
        }
    }

    @Override
    public void onCommonTitleClick(int position) {
        if (position == 0) { // 返回按钮
            // This back path finishes without setting a result, while the back key goes through
            // finishWithResult.
            finish();
        } else if (position == 1) { // 提交按钮
            // Checks run in order: type chosen, remark length, then a user chosen for dispatch.
            // The first failure shows a toast and stops the submit.
            if (dealType == null) {
                baseUiProxy.showToast(R.string.alarm_select_type);
                return;
            }
            if (remarkEdit.getText().length() > 255) {
                baseUiProxy.showToast(R.string.alarm_remark_size);
                return;
            }
            if (dealType == AlarmDealwithType.ALARM_DEALWITH_PENDING && TextUtils.isEmpty(selectedUserName)) {
                baseUiProxy.showToast(R.string.alarm_user_select);
                return;
            }
            submitDeal();
        }
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_video_alarm_deal);
    }

    // 返回时告知调用页面报警状态是否已变更
    private void finishWithResult() {
        setResult(RESULT_OK, new Intent().putExtra("Key_Alarm_Status_Changed", statusChanged));
        finish();
    }

    // 打开用户选择器页面
    private void openUserSelect() {
        // Passes the current selection to the picker; the chosen name comes back through
        // onActivityResult with request code 4.
        startActivityForResult(new Intent(this, VideoAlarmUserActivity.class)
                        .putExtra("Key_Alarm_User", selectedUserName),
                4);
    }

    // 提交报警处理
    private void submitDeal() {
        // With no cached alarm, submitting does nothing: no progress dialog and no toast.
        if (alarmInfo != null) {
            AlarmConfirmInfo confirmInfo = new AlarmConfirmInfo();
            fillConfirmInfo(confirmInfo, alarmInfo);
            baseUiProxy.showProgressDialog(R.string.alarm_processing);
            MessageModuleProxy.instance().dealMsg(alarmTypeKey, alarmInfo, confirmInfo, new BaseHandler() {
                @Override
                public void handleBusiness(Message msg) {
                    // A reply that arrives while the activity is finishing is ignored entirely,
                    // including dismissing the progress dialog.
                    if (isFinishing()) {
                        return;
                    }
                    baseUiProxy.dismissProgressDialog();
                    // what == 1 is treated as success; any other value shows the failure toast and
                    // keeps the form open.
                    if (msg.what == 1) {
                        statusChanged = true;
                        baseUiProxy.showToast(R.string.alarm_handle_success);
                        finishWithResult();
                    } else {
                        baseUiProxy.showToast(R.string.alarm_handle_failed);
                    }
                }
            });
        }
    }

    // 填充报警确认信息
    private void fillConfirmInfo(AlarmConfirmInfo confirmInfo, AlarmMessageInfo alarmInfo) {
        confirmInfo.alarmId = alarmInfo.getAlarmId();
        // dispatchUser is always the current user. handleUser is the selected user only when
        // dispatching, for example pending with user "A" chosen gives handleUser "A"; every other
        // type gives the current user.
        confirmInfo.dispatchUser = currentUserName;
        confirmInfo.handleUser = dealType == AlarmDealwithType.ALARM_DEALWITH_PENDING ? selectedUserName : currentUserName;
        if (!TextUtils.isEmpty(remarkEdit.getText().toString())) {
            confirmInfo.alarmMessage = remarkEdit.getText().toString();
        } else {
            confirmInfo.alarmMessage = "";
        }
        confirmInfo.alarmSrcDevId = alarmInfo.getAlarmSourceId();
        confirmInfo.alarmType = alarmInfo.getAlarmType();
        // The chosen deal type is sent as the integer from AlarmDealwithType.parseToInt.
        confirmInfo.dealWith = AlarmDealwithType.parseToInt(dealType);
        confirmInfo.alarmOccurTime = alarmInfo.getTime();
        confirmInfo.comment = alarmInfo.getComment();
        confirmInfo.channelNo = alarmInfo.getChannelNum();
    }
}
