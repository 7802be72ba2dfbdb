/*
 * Hosts one alarm detail fragment, either the face or the video variant depending on the intent,
 * and passes it the history flag. A title action opens the claim page for the fragment's alarm
 * type name. Both the back key and the title back action return whether the detail fragment
 * changed the alarm's status. Results for request code 3 refresh the fragment's action buttons,
 * and listener callbacks forward item actions to the fragment. Updated alarms are marked read in
 * pushFragment when it is present and added.
 */
package com.talberel.videoalarmcomponent.activities;

import alarm.common.fragment.base.AlarmActionListener;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.android.business.entity.AlarmMessageInfo;
import com.velvara.ui.title.CommonTitle;
import com.talberel.uicommonlib.base.BaseActivity;
import com.talberel.videoalarmcomponent.fragments.BaseAlarmDetailFragment;
import com.talberel.videoalarmcomponent.fragments.FaceAlarmDetailFragment;
import com.talberel.videoalarmcomponent.fragments.VideoAlarmDetailFragment;
import com.talberel.videoalarmcomponent.fragments.VideoAlarmPushChildFragment;
import com.mm.dss.alarmmsg.R;

/**
 * 视频报警详情页面
 */
public class VideoAlarmDetailActivity extends BaseActivity implements VideoAlarmPushChildFragment.AlarmPushListener,
        AlarmActionListener {
    private CommonTitle titleBar;
    private BaseAlarmDetailFragment detailFragment;
    private VideoAlarmPushChildFragment pushFragment;

    @Override
    protected void initData() {
        String listType = getIntent().getStringExtra("Key_Video_Alarm_List_Type");
        final boolean isHistory = getIntent().getBooleanExtra("Key_Detail_From_History", false);
        boolean isFaceAlarm = getIntent().getBooleanExtra("Key_From_Face_Alarm", false);
        // The claim icon is set only when this page is not already showing claim tasks, but the
        // right title item is made visible in every case.
        if (!TextUtils.equals(listType, "Type_Claim_Tasks")) {
            titleBar.setRightIcon(R.mipmap.icon_claim_task);
        }
        titleBar.setRightVisible(View.VISIBLE);
        if (isFaceAlarm) {
            detailFragment = new FaceAlarmDetailFragment();
        } else {
            detailFragment = new VideoAlarmDetailFragment();
        }
        Bundle args = new Bundle();
        args.putBoolean("Key_Platform_For_Pad", false);
        args.putBoolean("Key_Detail_From_History", isHistory);
        detailFragment.setArguments(args);
        // Replacing rather than adding leaves exactly one fragment in the detail container.
        getSupportFragmentManager().beginTransaction().replace(R.id.container_alarm_detail, detailFragment).commit();
    }

    @Override
    protected void initListener() {
        titleBar.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int position) {
                if (position == 0) {
                    finishWithResult();
                } else if (position == 1) {
                    // The extra carries the fragment's alarm type name, which the claim page
                    // compares with group ids to choose its start tab. Request code 3 matches the
                    // check in onActivityResult.
                    startActivityForResult(new Intent(VideoAlarmDetailActivity.this, VideoAlarmClaimActivity.class)
                            .putExtra("Key_Alarm_Group_Type", detailFragment.getAlarmTypeName()), 3);
                }
            }
        });
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.title_alarm_detail);
        FrameLayout listFrameLayout = findViewById(R.id.container_alarm_list);
        findViewById(R.id.view_divider);
    }

    @Override
    public void onAlarmUpdated(AlarmMessageInfo info) {
        // The call is skipped while pushFragment is null or not attached.
        if (pushFragment != null && pushFragment.isAdded()) {
            pushFragment.markAsRead(info);
        }
    }

    @Override
    public void onListStateChanged(boolean canDeleteAll) {

    }

    @Override
    public void onItemAction(int actionType, AlarmMessageInfo info) {
        detailFragment.bindAlarmInfo(info);
    }

    @Override
    public void onAlarmClaimed() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for code 3 triggers the refresh, whatever the result code or data.
        if (requestCode == 3) {
            if (pushFragment != null) {
                pushFragment.saveCurrentAlarm();
            }
            detailFragment.refreshActionButtons();
        }
    }

    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_video_alarm_detail);
    }

    private void finishWithResult() {
        // Callers read Key_Alarm_Status_Changed. Here it carries whether the detail fragment
        // changed the alarm's status, and both back paths send it.
        setResult(RESULT_OK, new Intent().putExtra("Key_Alarm_Status_Changed", detailFragment.isAlarmStatusChanged()));
        finish();
    }
}
