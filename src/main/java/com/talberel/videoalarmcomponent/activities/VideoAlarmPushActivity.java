/*
 * Hosts a VideoAlarmPushFragment for one alarm group. It passes the group type and name from its
 * intent as fragment arguments, with the pad-platform flag set to false. A back press calls the
 * fragment's finishWithResult in place of the default back behaviour.
 */
package com.talberel.videoalarmcomponent.activities;

import android.content.Intent;
import android.os.Bundle;

import com.talberel.uicommonlib.base.BaseActivity;
import com.talberel.videoalarmcomponent.fragments.VideoAlarmPushFragment;
import com.mm.dss.alarmmsg.R;

public class VideoAlarmPushActivity extends BaseActivity {

    private VideoAlarmPushFragment pushFragment;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_video_alarm_push);
    }

    @Override
    protected void initData() {
        String alarmName = getIntent().getStringExtra("Key_Alarm_Name");
        String alarmGroupType = getIntent().getStringExtra("Key_Alarm_Group_Type");
        pushFragment = new VideoAlarmPushFragment();
        Bundle args = new Bundle();
        args.putBoolean("Key_Platform_For_Pad",false);
        args.putString("Key_Alarm_Group_Type",alarmGroupType);
        args.putString("Key_Alarm_Name",alarmName);
        pushFragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.container_alarm_push,pushFragment).commit();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called here. If the fragment does not exist yet, a back
        // press does nothing.
        if(pushFragment!=null) {
            pushFragment.finishWithResult();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if((requestCode==1||requestCode==2)
                &&data!=null){
            data.getBooleanExtra("Key_Alarm_Status_Changed",false);

        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {

    }
}
