/*
 * Opens a detail fragment for the alarm stored as current in AlarmDataManager. If the alarm's
 * message group id is the person or face-recognize type, it uses FaceAlarmDetailFragment;
 * otherwise it uses AlarmDetailFragment. The fragment gets the Key_Detail_From_History flag from
 * the launching Intent. Back and the title's left button close the screen and return the
 * fragment's status-changed flag.
 */
package com.talberel.alarm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.business.entity.AlarmGroupType;
import com.android.business.entity.AlarmMessageInfo;
import com.velvara.ui.title.CommonTitle;
import com.talberel.alarm.R;
import com.talberel.alarm.common.AlarmDataManager;
import com.talberel.alarm.fragment.AlarmDetailFragment;
import com.talberel.alarm.fragment.BaseAlarmDetailFragment;
import com.talberel.alarm.fragment.FaceAlarmDetailFragment;
import com.talberel.uicommonlib.base.BaseActivity;

public class AlarmDetailActivity extends BaseActivity {

    private CommonTitle              titleBar;
    private BaseAlarmDetailFragment  detailFragment;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_alarm_detail);
    }

    @Override
    protected void initData() {
        // Defaults to false when the launching Intent lacks the extra, as AlarmClaimActivity's
        // Intents do.
        boolean fromHistory = getIntent().getBooleanExtra("Key_Detail_From_History",false);
        AlarmMessageInfo alarmInfo = AlarmDataManager.getInstance().getCurrentAlarm();
        // An alarm with no group info gets the generic fragment.
        boolean isPersonAlarm = alarmInfo.getMsgGroupInfo() != null && (TextUtils.equals(alarmInfo.getMsgGroupInfo().getId(),AlarmGroupType.PERSON_TYPE) ||
                TextUtils.equals(alarmInfo.getMsgGroupInfo().getId(),AlarmGroupType.FACE_RECOGNIZE)) ;
        if (isPersonAlarm) {
            detailFragment = new FaceAlarmDetailFragment();
        } else {
            detailFragment = new AlarmDetailFragment();
        }
        Bundle args = new Bundle();
        args.putBoolean("Key_Detail_From_History",fromHistory);
        detailFragment.setArguments(args);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container_alarm_detail,detailFragment)
                .commit();
    }

    @Override
    protected void initListener() {
        titleBar.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int id) {
                // Only title id 0 is handled, and it returns the status flag the same way back
                // does.
                if (id == 0) {
                    finishWithResult();
                }
            }
        });
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.title_alarm_detail);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a request-3 result makes the fragment refresh its buttons. Its result code and data
        // are not checked.
        if (requestCode == 3) {
            detailFragment.refreshButtons();
        }
    }

    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    private void finishWithResult() {
        // The flag returned to the caller is the fragment's isAlarmStatusChanged() value, and the
        // claim list reloads when it is true.
        setResult(RESULT_OK,new Intent().putExtra("Key_Alarm_Status_Changed",detailFragment.isAlarmStatusChanged()));
        finish();
    }
}
