/*
 * Acts as a relay screen with no controls: it reads an alarm id and date from the launching intent
 * and queries that alarm's detail asynchronously. It stores the result as the current alarm in
 * AlarmDataManager, opens AlarmDetailActivity and closes itself. A missing id closes it at once,
 * and a failed query shows a no-result toast before closing.
 */
package com.talberel.alarm.activity;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

import com.android.business.common.BaseHandler;
import com.android.business.entity.AlarmMessageInfo;
import com.android.business.message.MessageModuleProxy;
import com.talberel.alarm.R;
import com.talberel.alarm.common.AlarmDataManager;
import com.talberel.uicommonlib.base.BaseActivity;

public class AlarmPendingActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_alarm_pending);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        String alarmId = getIntent().getStringExtra("alarm_id");
        String alarmDate = getIntent().getStringExtra("alarm_date");
        // An empty or missing id skips both the query and the progress dialog.
        if (!TextUtils.isEmpty(alarmId)) {
            baseUiProxy.showProgressDialog(true);
            MessageModuleProxy.instance().asynQueryAlarmDetail(alarmId, alarmDate, new BaseHandler() {
                @Override
                public void handleBusiness(Message msg) {
                    baseUiProxy.dismissProgressDialog();
                    if (msg.what == 1) {
                        AlarmMessageInfo alarmMessageInfo = (AlarmMessageInfo) msg.obj;
                        // Stored before the detail screen is started, so AlarmDataManager already
                        // holds it when that screen runs.
                        AlarmDataManager.getInstance().setCurrentAlarm(alarmMessageInfo);
                        startActivityForResult(new Intent(AlarmPendingActivity.this, AlarmDetailActivity.class), 0);
                        finish();
                    } else {
                        baseUiProxy.showToastRes(R.string.alarm_query_noresult);
                        finish();
                    }
                }
            });
        } else {
            finish();
        }
    }

    @Override
    protected void initListener() {
    }
}
