/*
 * Shows the cached alarm history results through a VideoAlarmPushChildFragment. A title bar
 * toggles a multi-select mode, and a floating button opens the claim page. initData hands the
 * fragment the same list object that this activity later walks in onReceive and onItemAction. A
 * group-handling broadcast copies message, status and handler from MessageModuleProxy onto
 * matching entries, then refreshes the fragment. Leaving by back or by the title's left item
 * clears the whole AlarmCacheManager cache before finishing.
 */
package com.talberel.videoalarmcomponent.activities;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.android.business.entity.AlarmDealwithType;
import com.android.business.entity.AlarmMessageInfo;
import com.android.business.message.MessageModuleProxy;
import com.velvara.ui.title.CommonTitle;
import com.talberel.uicommonlib.base.BaseActivity;
import com.talberel.videoalarmcomponent.common.AlarmCacheManager;
import com.talberel.videoalarmcomponent.fragments.VideoAlarmPushChildFragment;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mm.dss.alarmmsg.R;

import java.util.List;

/**
 * 历史报警查询结果页面.
 * 包含历史报警列表.
 */
public class VideoAlarmHistoryResultActivity extends BaseActivity implements CommonTitle.OnTitleClickListener,View.OnClickListener,VideoAlarmPushChildFragment.AlarmPushListener {

    private CommonTitle titleBar;
    private RelativeLayout rootLayout;
    private VideoAlarmPushChildFragment pushFragment;
    private FloatingActionButton claimButton;

    private List<AlarmMessageInfo> alarmMessages;

    /**
     * Changed only by the title's right item; updateTitleBar pushes it to the fragment.
     */
    private boolean selectMode;
    private String alarmGroupType;

    /**
     * In select mode the left item becomes an unchecked "all" checkbox and the right item becomes
     * a "finish" text. Outside it, the back icon and the right icon return. Selection is cleared
     * on entering select mode, so each selection pass starts empty.
     */
    private void updateTitleBar(){
        titleBar.setLeftImgSelect(!selectMode);
        titleBar.setRightVisible(selectMode?View.INVISIBLE:View.VISIBLE);
        titleBar.setRightTextVisible(selectMode?View.VISIBLE:View.INVISIBLE);
        titleBar.setRightText(selectMode ? getString(R.string.alarm_finish) : "");
        titleBar.setLeftText(selectMode?getString(R.string.common_all):"");
        titleBar.setLeftTextVisible(selectMode?View.VISIBLE:View.INVISIBLE);
        titleBar.setLeftIcon(selectMode? R.drawable.selector_common_check_status : R.drawable.common_back_gray_selector);
        if(selectMode){
            pushFragment.setAllSelected(false);
        }
        pushFragment.setSelectMode(selectMode);
    }

    /**
     * The cache is cleared before the fragment refresh and finish. The null check covers a back
     * press before initData has created the fragment.
     */
    private void exitHistory(){
        AlarmCacheManager.getInstance().clearAll();
        if(pushFragment!=null){
            pushFragment.refreshList();
        }
        finish();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_video_alarm_history_result);
    }

    @Override
    protected void initData() {
        // The group type is reused three ways: in the fragment arguments, in the claim page
        // intent, and in the per-message lookups in onReceive.
        alarmGroupType = getIntent().getStringExtra("Key_Alarm_Group_Type");
        alarmMessages = AlarmCacheManager.getInstance().getAlarmList();
        // The fragment receives the same list object as alarmMessages, not a copy made here.
        pushFragment = new VideoAlarmPushChildFragment(alarmMessages);
        pushFragment.setListener(this);
        pushFragment.setAnimContainer(rootLayout);
        pushFragment.setClaimTargetView(claimButton);
        claimButton.setVisibility(View.VISIBLE);

        titleBar.setRightVisible(View.VISIBLE);

        // The list type argument marks this fragment instance as showing history results.
        Bundle bundle = new Bundle();
        bundle.putString("Key_Video_Alarm_List_Type","Type_History_Result");
        bundle.putString("Key_Alarm_Group_Type",alarmGroupType);
        pushFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.container_history_result,pushFragment).commit();
    }

    @Override
    protected void initListener() {
        titleBar.setOnTitleClickListener(this);
        claimButton.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        rootLayout = (RelativeLayout) findViewById(R.id.layout_root);
        claimButton = (FloatingActionButton) findViewById(R.id.fab_claim_tasks);
        titleBar = (CommonTitle) findViewById(R.id.title_alarm_result);
    }

    @Override
    protected boolean isUseBrocast() {
        return true;
    }

    @Override
    protected IntentFilter createBroadCast() {
        IntentFilter intentFilter =  new IntentFilter();
        intentFilter.addAction("MESSAGE_ACTION_MSG_GROUP_HANDLE_MESSAGE");
        return intentFilter;
    }

    @Override
    protected void onReceive(Context context, Intent intent){
        super.onReceive(context,intent);
        // Each cached alarm is looked up by group type and id; alarms with no match keep their
        // values. The list is refreshed only if at least one alarm matched. For example, 5 alarms
        // with 2 found gives count 2 and a refresh; 0 found skips it.
        if (TextUtils.equals(intent.getAction(), "MESSAGE_ACTION_MSG_GROUP_HANDLE_MESSAGE")) {
            int count = 0;
            for(AlarmMessageInfo info:alarmMessages){
                AlarmMessageInfo dealWithInfo = MessageModuleProxy.instance().getMsgById(alarmGroupType,info.getAlarmId());
                if(dealWithInfo!=null){
                    info.setMessage(dealWithInfo.getMessage());
                    info.setDealWith(dealWithInfo.getDealWith());
                    info.setHandleUser(dealWithInfo.getHandleUser());
                    count++;
                }
            }
            if(count > 0)
            {
                pushFragment.refreshList();
            }
        }
    }

    @Override
    public void onCommonTitleClick(int id) {
        switch (id){
            // Id 0 is the left item. Outside select mode it exits. In select mode it flips the
            // select-all checkbox and applies the new state to every item through the fragment.
            case 0:
                if(!pushFragment.isSelectMode()){
                    exitHistory();
                }else{
                    titleBar.setLeftImgSelect(!titleBar.isLeftImgSelected());
                    pushFragment.setAllSelected(titleBar.isLeftImgSelected());
                }
                break;
            // Id 1 is the right item; it does nothing on an empty list and otherwise toggles
            // select mode.
            case 1:
                if(alarmMessages.size()==0){
                    return;
                }
                selectMode = !selectMode;
                updateTitleBar();
                break;
        }

    }

    @Override
    public void onBackPressed() {
        exitHistory();
    }

    @Override
    public void onClick(View view) {
        // Opens the claim page for the same alarm group.
        if (view.getId() == R.id.fab_claim_tasks) {
            startActivity(new Intent(this,VideoAlarmClaimActivity.class).putExtra("Key_Alarm_Group_Type",alarmGroupType));
        }
    }

    @Override
    public void onListStateChanged(boolean hasData) {

    }

    /**
     * Recomputes the select-all checkbox after any item action. It is checked only when every
     * unprocessed or pending alarm is selected; alarms in other states are ignored. For example,
     * one processed unselected alarm plus two selected pending alarms gives checked. An empty list
     * also gives checked.
     */
    @Override
    public void onItemAction(int actionType, AlarmMessageInfo alarmMessageInfo) {
        boolean allSelected = true;
        for(AlarmMessageInfo info : alarmMessages){
            if(!info.isSelected() && (info.getDealWith()== AlarmDealwithType.ALARM_DEALWITH_UNPROCESSED || info.getDealWith()==AlarmDealwithType.ALARM_DEALWITH_PENDING)){
                allSelected = false;
                break;
            }
        }
        titleBar.setLeftImgSelect(allSelected);
    }

    @Override
    public void onAlarmClaimed() {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with request code 1 or 2 refreshes the list only when it reports
        // Key_Alarm_Status_Changed as true; a null intent or a false flag leaves the list as is.
        if((requestCode==1||requestCode==2)
                &&data!=null
                &&data.getBooleanExtra("Key_Alarm_Status_Changed",false)){
            pushFragment.refreshList();
        }
    }
}
