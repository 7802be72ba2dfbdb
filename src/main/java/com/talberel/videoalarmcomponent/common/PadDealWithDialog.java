/*
 * Centered dialog, one third of the screen wide, where the user submits a handling result for the
 * alarm held in AlarmCacheManager. The handling type comes from the Key_Select_Deal_With argument.
 * For the pending type it inflates an extra dispatch row and opens VideoAlarmUserActivity right
 * away so a handling user can be chosen. The chosen user returns through onActivityResult. On
 * submit, the alarm and form values are copied into an AlarmConfirmInfo and sent through
 * MessageModuleProxy.dealMsg. The dialog dismisses itself and notifies DealWithResultListener only
 * when the reply reports success.
 */
package com.talberel.videoalarmcomponent.common;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.business.common.BaseHandler;
import com.android.business.entity.AlarmConfirmInfo;
import com.android.business.entity.AlarmDealwithType;
import com.android.business.entity.AlarmMessageInfo;
import com.android.business.message.MessageModuleProxy;
import com.velvara.business.AlarmBusinessManager;
import com.velvara.ui.itemview.CommonItemView;
import com.talberel.uicommonlib.base.BaseDialogFragment;
import com.talberel.videoalarmcomponent.ability.VideoAlarmComponentAbilityIndex;
import com.talberel.videoalarmcomponent.activities.VideoAlarmUserActivity;
import com.mm.dss.alarmmsg.R;

public class PadDealWithDialog extends BaseDialogFragment implements View.OnClickListener, TextWatcher {
    private Dialog dialog;
    private TextView remarkLengthView;
    private EditText remarkEdit;
    private ViewStub dispatchStub;
    private CommonItemView dispatchItem;
    private String handleUser;
    private String dispatchUser;
    private AlarmMessageInfo alarmInfo;
    private String alarmTypeKey;
    private AlarmDealwithType dealWithType;
    private DealWithResultListener dealWithListener;

    private void startUserSelect() {
        // Request code 4 must match the check in onActivityResult; the current handleUser is
        // passed so the picker can show it.
        startActivityForResult(new Intent(getContext(), VideoAlarmUserActivity.class).putExtra("Key_Alarm_User", handleUser).putExtra("Key_Is_Pad", true), 4);
    }

    private void submitDealWith() {
        if (alarmInfo == null) {
            return;
        }
        // The pending type requires a picked handling user before anything is sent.
        if (dealWithType == AlarmDealwithType.ALARM_DEALWITH_PENDING && TextUtils.isEmpty(handleUser)) {
            baseUiProxy.showToastResId(R.string.alarm_user_select);
            return;
        }

        AlarmConfirmInfo confirmInfo = new AlarmConfirmInfo();
        fillConfirmInfo(confirmInfo, alarmInfo);
        baseUiProxy.showRequestDialogWithText(R.string.alarm_processing);
        MessageModuleProxy.instance().dealMsg(alarmTypeKey, alarmInfo, confirmInfo, new BaseHandler() {
            @Override
            public void handleBusiness(Message msg) {
                // The reply can arrive after the fragment has been removed, so isAdded is checked
                // before the UI is touched or dismiss is called.
                if (!isAdded()) {
                    return;
                }
                baseUiProxy.dismissDialog();
                // Only what == 1 counts as success; set the listener with setDealWithListener
                // before the user submits. Any other value keeps the dialog open so the user can
                // retry.
                if (msg.what == 1) {
                    baseUiProxy.showToastResId(R.string.alarm_handle_success);
                    dealWithListener.onResult(true);
                    dismiss();
                } else {
                    baseUiProxy.showToastResId(R.string.alarm_handle_failed);
                }
            }
        });
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Shows the current length over 255. Example: 12 typed characters display 12/255.
        remarkLengthView.setText(remarkEdit.getText().length() + "/" + 255);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 4 && data != null) {
            handleUser = data.getStringExtra("Key_Alarm_User");
            // dispatchItem is inflated only for the pending type, which is also the only type that
            // opens the picker.
            dispatchItem.setRightText(handleUser);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_alarm_handle) {
            submitDealWith();
        } else if (v.getId() == R.id.img_close) {
            dismiss();
        } else if (v.getId() == R.id.item_dispatch) {
            startUserSelect();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The alarm, type key and handling type are read here, before onCreateView. Both
        // onCreateView and onViewCreated branch on dealWithType, and getArguments must carry
        // Key_Select_Deal_With.
        alarmInfo = AlarmCacheManager.getInstance().getCurrentAlarm();
        alarmTypeKey = AlarmBusinessManager.getInstance().getAlarmTypes(alarmInfo.getAlarmType());
        dealWithType = AlarmDealwithType.getValue(getArguments().getInt("Key_Select_Deal_With"));
        try {
            // If the current user cannot be read, dispatchUser stays null and is sent as null in
            // fillConfirmInfo.
            dispatchUser = VideoAlarmComponentAbilityIndex.getUserInfo().getName();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().setGravity(Gravity.CENTER);
        // Together with setCanceledOnTouchOutside(false) in onViewCreated, this blocks back-press
        // and outside taps. The dialog closes only from the close button or a successful submit.
        dialog.setCancelable(false);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_pad_deal_with_layout, container, false);
        TextView confirmView = v.findViewById(R.id.btn_alarm_handle);
        remarkLengthView = v.findViewById(R.id.tx_remark_length);
        remarkEdit = v.findViewById(R.id.edit_handle_remark);
        ImageView closeIv = v.findViewById(R.id.img_close);
        confirmView.setOnClickListener(this);
        closeIv.setOnClickListener(this);
        remarkEdit.addTextChangedListener(this);

        // The pending type inflates the dispatch row from its stub and changes the remark title's
        // padding and gravity to suit the extra row.
        if (dealWithType == AlarmDealwithType.ALARM_DEALWITH_PENDING) {
            dispatchStub = v.findViewById(R.id.view_stub_dispatch);
            dispatchStub.inflate();
            dispatchItem = v.findViewById(R.id.item_dispatch);
            TextView remarkTitle = v.findViewById(R.id.tx_remark_title);
            remarkTitle.setPadding(remarkTitle.getPaddingLeft(), remarkTitle.getPaddingLeft(), 0, 0);
            remarkTitle.setGravity(Gravity.LEFT);
            dispatchItem.setOnClickListener(this);
        }
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Window size is applied in onStart because the dialog window exists and holds its
        // attributes only by then.
        params.width = baseUiProxy.getScreenWidth() / 3;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDialog().setCanceledOnTouchOutside(false);
        if (dealWithType == AlarmDealwithType.ALARM_DEALWITH_PENDING) {
            // The pending type opens the user picker as soon as the view exists, without waiting
            // for a tap on the dispatch row.
            startUserSelect();
        }
    }

    private void fillConfirmInfo(AlarmConfirmInfo info, AlarmMessageInfo alarmInfo) {
        info.alarmId = alarmInfo.getAlarmId();
        // Both users default to the current user; only the pending type replaces handleUser with
        // the picked user.
        info.handleUser = info.dispatchUser = dispatchUser;
        if (dealWithType == AlarmDealwithType.ALARM_DEALWITH_PENDING) {
            info.handleUser = handleUser;
        }
        // An empty remark is sent as an empty string, never null.
        if (!TextUtils.isEmpty(remarkEdit.getText().toString())) {
            info.alarmMessage = remarkEdit.getText().toString();
        } else {
            info.alarmMessage = "";
        }
        info.alarmSrcDevId = alarmInfo.getAlarmSourceId();
        info.alarmType = alarmInfo.getAlarmType();
        info.dealWith = AlarmDealwithType.parseToInt(dealWithType);
        info.alarmOccurTime = alarmInfo.getTime();
        info.comment = alarmInfo.getComment();
        info.channelNo = alarmInfo.getChannelNum();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    public void setDealWithListener(DealWithResultListener listener) {
        this.dealWithListener = listener;
    }

    public interface DealWithResultListener {
        void onResult(boolean result);
    }
}
