/*
 * A form for handling the alarm that AlarmDataManager holds as current. The user picks a handling
 * type from a wheel dialog. The pending type is labelled as dispatch and also needs a user chosen
 * in AlarmUserActivity (request 4). A remark of up to 255 characters is optional. Submitting
 * checks these inputs, builds an AlarmConfirmInfo and sends it through MessageModuleProxy.dealMsg.
 * On success the screen closes and returns Key_Alarm_Status_Changed as true. Alarms that are not
 * unprocessed or pending, or that belong to another handle user, open read-only with submit
 * hidden.
 */
package com.talberel.alarm.activity;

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
import com.android.business.message.ability.MessageModuleAbilityIndex;
import com.velvara.business.AlarmBusinessManager;
import com.velvara.ui.dialog.BottomWheelDialog;
import com.velvara.ui.itemview.CommonItemView;
import com.velvara.ui.title.CommonTitle;
import com.talberel.alarm.R;
import com.talberel.alarm.common.AlarmDataManager;
import com.talberel.uicommonlib.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class AlarmDealActivity extends BaseActivity implements View.OnClickListener, CommonTitle.OnTitleClickListener{

    private EditText        remarkEdit;
    private CommonTitle     titleBar;
    private BottomWheelDialog handleTypeDialog;
    private CommonItemView  handleTypeItem;
    private CommonItemView  userSelectItem;
    private TextView        remarkLengthView;

    /**
     * Filled when the type dialog is first built. Dialog positions index into this list, so the
     * two must stay in the same order.
     */
    private List<AlarmDealwithType> dealTypes = new ArrayList<>();
    /**
     * Null until a type is chosen or preset in initData. Submitting is blocked while it is null.
     */
    private AlarmDealwithType       dealType;
    private AlarmMessageInfo        alarmInfo;
    private String                  currentUserName;
    private String                  selectedUserName;
    private String                  alarmTypeName;
    /**
     * Set only after a successful submit. finishWithResult returns it, so false means the caller
     * does not reload.
     */
    private boolean                 statusChanged;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_alarm_deal);
    }

    @Override
    protected void initData() {
        alarmInfo = AlarmDataManager.getInstance().getCurrentAlarm();
        AlarmBusinessManager manager = AlarmBusinessManager.getInstance();
        // The type name is passed to dealMsg along with the alarm.
        alarmTypeName = manager.getAlarmTypes(alarmInfo.getAlarmType());
        try {
            // If this throws, currentUserName stays null. The edit check below then treats the
            // alarm as editable only when its handle user is empty.
            currentUserName = MessageModuleAbilityIndex.getUserInfo().getName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        handleTypeItem.setRightText(getString(R.string.common_please_select));
        handleTypeItem.setLeftText(getString(R.string.alarm_handle));
        handleTypeItem.setOnClickListener(this);

        userSelectItem.setLeftText(getString(R.string.alarm_user_select));
        userSelectItem.setOnClickListener(this);

        // For these three states the current status is shown and preset, so the user can submit
        // without opening the type dialog.
        if (alarmInfo.getDealWith() == AlarmDealwithType.ALARM_DEALWITH_RESOLVE ||
                alarmInfo.getDealWith() == AlarmDealwithType.ALARM_DEALWITH_IGNORED ||
                alarmInfo.getDealWith() == AlarmDealwithType.ALARM_DEALWITH_SUGGESTTED) {
            handleTypeItem.setRightText(getString(AlarmDataManager.getDealStatusStringRes(alarmInfo.getDealWith())));
            dealType = alarmInfo.getDealWith();
        }


        // Editable only when the alarm is unprocessed or pending and its handle user is empty or
        // equals this user. The empty branch keeps the form as built above.
        if (( alarmInfo.getDealWith() == AlarmDealwithType.ALARM_DEALWITH_UNPROCESSED ||
                alarmInfo.getDealWith() == AlarmDealwithType.ALARM_DEALWITH_PENDING ) &&
                (TextUtils.equals(alarmInfo.getHandleUser(),currentUserName) || TextUtils.isEmpty(alarmInfo.getHandleUser())) ) {

        } else {
            // Read-only mode: the title's submit text is hidden, the remark is locked to the
            // stored message, and the type picker loses its listener. The user row's listener is
            // not removed.
            titleBar.setRightTextVisible(View.INVISIBLE);
            remarkEdit.setFocusable(false);
            remarkEdit.setFocusableInTouchMode(false);
            remarkEdit.setText(alarmInfo.getMessage());
            // Uses the same length/255 format as the text watcher, so the preset text shows a
            // correct count.
            remarkLengthView.setText(remarkEdit.getText().length() + "/255");
            handleTypeItem.setOnClickListener(null);

        }
    }

    @Override
    protected void initListener() {
        titleBar.setOnTitleClickListener(this);
        remarkEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Updated after every edit. The counter can exceed 255, because the limit is
                // enforced only at submit.
                remarkLengthView.setText(remarkEdit.getText().length() + "/255");
            }
        });
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.title_alarm_deal);

        handleTypeItem = findViewById(R.id.item_handle_type);
        userSelectItem = findViewById(R.id.item_user_select);
        remarkEdit = findViewById(R.id.edit_handle_remark);
        remarkLengthView = findViewById(R.id.tx_remark_length);
        titleBar.setLeftTextColor(getResources().getColor(R.color.C_T3));
        titleBar.setRightTextColor(getResources().getColor(R.color.C_T3));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 4 is started by selectUser. A null Intent keeps the previous selection and
        // label.
        if (requestCode == 4) {
            if (data != null) {
                selectedUserName = data.getStringExtra("Key_Alarm_User");
                userSelectItem.setRightText(selectedUserName);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Goes through finishWithResult, so the caller always gets the status flag, unlike title
        // id 0, which calls finish directly.
        finishWithResult();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.item_handle_type) {
            // Built once and reused. Labels are added in dealTypes order, so a wheel position maps
            // straight back to a type.
            if (handleTypeDialog == null) {
                List<String> typeNames = new ArrayList<>();
                dealTypes = AlarmDataManager.getDealwithTypes();
                for (AlarmDealwithType type : dealTypes) {
                    if (type == AlarmDealwithType.ALARM_DEALWITH_PENDING) {
                        typeNames.add(getString(R.string.alarm_handle_dispatch));
                    } else {
                        typeNames.add(getString(AlarmDataManager.getDealStatusStringRes(type)));
                    }
                }
                handleTypeDialog = BottomWheelDialog.newInstance(getString(R.string.alarm_history_select_handle_type),
                        typeNames);
                handleTypeDialog.setListener(new BottomWheelDialog.WheelSelectionListener() {
                    @Override
                    public void onItemClickNegative(int position) {

                    }

                    @Override
                    public void onItemClickPositive(int position) {
                        dealType = dealTypes.get(position);
                        // Choosing pending shows the user row and opens the picker right away.
                        // Other types hide the row, but selectedUserName is kept, and
                        // fillConfirmInfo uses it only for pending.
                        if (dealType == AlarmDealwithType.ALARM_DEALWITH_PENDING) {
                            userSelectItem.setVisibility(View.VISIBLE);
                            selectUser();
                            handleTypeItem.setRightText(getString(R.string.alarm_handle_dispatch));
                        } else {
                            userSelectItem.setVisibility(View.GONE);
                            handleTypeItem.setRightText(getString(AlarmDataManager.getDealStatusStringRes(dealType)));
                        }
                    }
                });
            }
            // Guards against a second show while the dialog is already attached. The wheel is
            // reset to the first entry each time it opens.
            if (!handleTypeDialog.isAdded() && !handleTypeDialog.isShowing()) {
                handleTypeDialog.setSelectedIndex(0);
                handleTypeDialog.show(getSupportFragmentManager(), "mHandleTypeWheel");
            }
        } else if (v.getId() == R.id.item_user_select) {
            selectUser();
        }
    }

    @Override
    public void onCommonTitleClick(int id) {
        switch (id) {
            // Id 0 closes without setting the status-changed result.
            case 0:
                finish();
                break;
            case 1:
                // Checks run in order: type chosen, remark within 255 characters, then a user for
                // dispatch. The first failing check shows its toast and stops the submit.
                if (dealType == null) {
                    baseUiProxy.showToastRes(R.string.alarm_select_type);
                    break;
                }
                if(remarkEdit.getText().length() > 255) {
                    baseUiProxy.showToastRes(R.string.alarm_remark_size);
                    break;
                }

                if (dealType == AlarmDealwithType.ALARM_DEALWITH_PENDING ) {
                    if (TextUtils.isEmpty(selectedUserName)) {
                        baseUiProxy.showToastRes(R.string.alarm_user_select);
                        break;
                    }
                }
                submitDeal();
                break;
        }
    }

    private void finishWithResult() {
        setResult(RESULT_OK,new Intent().putExtra("Key_Alarm_Status_Changed",statusChanged));
        finish();
    }

    private void selectUser() {
        startActivityForResult(new Intent(AlarmDealActivity.this,AlarmUserActivity.class).putExtra("Key_Alarm_User",selectedUserName),
                4);
    }

    private void submitDeal() {
        if (alarmInfo == null) {
            return;
        }
        AlarmConfirmInfo confirmInfoForSend = new AlarmConfirmInfo();
        fillConfirmInfo(confirmInfoForSend,alarmInfo);
        baseUiProxy.showProgressDialog(R.string.alarm_processing);
        // dealMsg reports back through this handler.
        MessageModuleProxy.instance().dealMsg(alarmTypeName, alarmInfo, confirmInfoForSend, new BaseHandler() {
            @Override
            public void handleBusiness(Message msg) {
                // If the screen is already finishing, the reply is ignored, so nothing touches the
                // dialog or UI after close.
                if (isFinishing()) {
                    return;
                }
                baseUiProxy.dismissProgressDialog();
                // what == 1 is handled as success and closes with the flag set. Any other value
                // keeps the form open for a retry.
                if (msg.what == 1) {
                    statusChanged = true;
                    finishWithResult();
                } else {
                    baseUiProxy.showToastRes(R.string.alarm_handle_failed);
                }
            }
        });
    }

    /**
     * 功能说明: 组件告警内容
     *
     * @param info 待发送的验证信息
     */
    private void fillConfirmInfo(AlarmConfirmInfo info, AlarmMessageInfo alarmInfo) {
        info.alarmId = alarmInfo.getAlarmId();
        info.dispatchUser = currentUserName;
        // Example: for dispatch to user B, dispatchUser is this user and handleUser is B. For any
        // other type, both fields are this user.
        info.handleUser = dealType == AlarmDealwithType.ALARM_DEALWITH_PENDING ? selectedUserName : currentUserName;
        // An empty remark is sent as an empty string, not null.
        if (!TextUtils.isEmpty(remarkEdit.getText().toString())) {
            info.alarmMessage = remarkEdit.getText().toString();
        } else {
            info.alarmMessage = "";
        }
        info.alarmSrcDevId = alarmInfo.getAlarmSourceId();
        info.alarmType = alarmInfo.getAlarmType();
        // The chosen type goes into the request as the int from AlarmDealwithType.parseToInt.
        info.dealWith = (AlarmDealwithType.parseToInt(dealType));
        info.alarmOccurTime = alarmInfo.getTime();
        info.comment = alarmInfo.getComment();
        info.channelNo = alarmInfo.getChannelNum();
    }
}
