/*
 * Acts as a short-lived pass-through screen that opens the detail page for one alarm named by the
 * "alarm_id" extra. It queries the alarm detail asynchronously by id and date. It then caches the
 * result as the current alarm in AlarmCacheManager and starts VideoAlarmDetailActivity. It
 * finishes itself on every path: missing id, failed query or success.
 */
package com.talberel.videoalarmcomponent.activities;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

import com.android.business.common.BaseHandler;
import com.android.business.entity.AlarmMessageInfo;
import com.android.business.message.MessageModuleProxy;
import com.talberel.uicommonlib.base.BaseActivity;
import com.talberel.videoalarmcomponent.common.AlarmCacheManager;
import com.mm.dss.alarmmsg.R;

public class VideoAlarmPendingActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_video_alarm_pending);
    }

    @Override
    protected void initData() {
        String alarmId = getIntent().getStringExtra("alarm_id");
        String alarmDate = getIntent().getStringExtra("alarm_date");
        // A missing or empty id finishes at once, without a query or a dialog.
        if(!TextUtils.isEmpty(alarmId)){
            baseUiProxy.showProgressDialog(true);
            MessageModuleProxy.instance().asynQueryAlarmDetail(alarmId, alarmDate, new BaseHandler() {

                @Override
                public void handleBusiness(Message message) {
                    baseUiProxy.dismissProgressDialog();
                    if(message.what==1){
                        AlarmMessageInfo alarmMessageInfo = (AlarmMessageInfo)message.obj;
                        // The current alarm is cached before the detail page starts. The face flag
                        // is true when the alarm carries face info.
                        AlarmCacheManager.getInstance().setCurrentAlarm(alarmMessageInfo);
                        startActivityForResult(new Intent(VideoAlarmPendingActivity.this,VideoAlarmDetailActivity.class).putExtra("alarm_id",alarmMessageInfo.getAlarmId()).
                                        putExtra("Key_From_Face_Alarm",alarmMessageInfo.getFaceInfo()!=null),0);
                        finish();
                    }else{
                        baseUiProxy.showToast(R.string.alarm_query_noresult);
                        finish();
                    }
                }
            });
        }else{
            finish();
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {

    }
}
