/*
 * Holds the operations this alarm component registers for other modules: loading the alarm scheme
 * list in the background, and setting a static refresh flag on the scheme screen. It also opens
 * the detail, pending, claim and scheme activities and creates alarm fragments. The detail openers
 * store the chosen alarm in AlarmCacheManager before starting the activity and pass only its id as
 * the "alarm_id" extra. Methods that cast their context to Activity need an Activity caller.
 */
package com.talberel.videoalarmcomponent.ability;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import androidx.fragment.app.Fragment;

import com.android.business.common.BaseHandler;
import com.android.business.common.BroadCase;
import com.android.business.entity.AlarmGroupType;
import com.android.business.entity.AlarmMessageInfo;
import com.android.business.exception.BusinessException;
import com.android.business.message.MessageModuleProxy;
import com.android.business.scheme.SchemeModuleProxy;
import com.velvara.ability.annotation.RegMethod;
import com.talberel.uicommonlib.base.BaseFragment;
import com.talberel.videoalarmcomponent.activities.VideoAlarmClaimActivity;
import com.talberel.videoalarmcomponent.activities.VideoAlarmDetailActivity;
import com.talberel.videoalarmcomponent.activities.VideoAlarmPendingActivity;
import com.talberel.videoalarmcomponent.common.AlarmCacheManager;
import com.talberel.videoalarmcomponent.fragments.AlarmStayRuleFragment;
import com.talberel.videoalarmcomponent.fragments.VideoAlarmSubHistoryFragment;
import com.talberel.videoalarmcomponent.scheme.AlarmSchemeActivity;

public class VideoAlarmComponentAbilityProvider {

    @RegMethod
    public void loadSchemeList(Context context) {
        // The result arrives on the handler; only a message whose what equals 1 triggers the
        // SCHEME_LOAD_FINISH broadcast, and other messages are ignored.
        SchemeModuleProxy.getInstance().asynLoadSchemeList(new BaseHandler() {
            @Override
            public void handleBusiness(Message msg) {
                if (msg.what == 1) {
                    try {
                        BroadCase.send("SCHEME_LOAD_FINISH", null, context);
                    } catch (BusinessException e) {
                        // A failed broadcast is only logged; the caller is not told.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @RegMethod
    public void setCMSOnline(boolean online) {
        // A static field, so the flag applies to every AlarmSchemeActivity instance in this
        // process, present or future.
        AlarmSchemeActivity.refreshEnabled = online;
    }

    @RegMethod
    public void startVideoAlarmDetailActivity(Fragment fragment, AlarmMessageInfo alarmMessageInfo, int requestCode) {
        AlarmCacheManager.getInstance().setCurrentAlarm(alarmMessageInfo);
        Intent intent = new Intent(fragment.getContext(), VideoAlarmDetailActivity.class);
        intent.putExtra("alarm_id", alarmMessageInfo.getAlarmId());
        // The face flag comes from the alarm's own message group id; the FACE_RECOGNIZE and
        // PERSON_TYPE groups both set it.
        if (AlarmGroupType.FACE_RECOGNIZE.equals(alarmMessageInfo.getMsgGroupInfo().getId()) || AlarmGroupType.PERSON_TYPE.equals(alarmMessageInfo.getMsgGroupInfo().getId())) {
            intent.putExtra("Key_From_Face_Alarm", true);
        }
        // Starting through the fragment delivers the result to that fragment's onActivityResult.
        fragment.startActivityForResult(intent, requestCode);
    }

    @RegMethod
    public void startAlarmDetailActivityForResult(Context context, String alarmGroupType, String alarmId, int requestCode) {
        // The alarm is looked up by group type and id and cached, then the detail screen is opened
        // with the id; unlike the fragment variants, this one adds no face flag.
        AlarmMessageInfo alarmMessageInfo = MessageModuleProxy.instance().getMsgById(alarmGroupType, alarmId);
        AlarmCacheManager.getInstance().setCurrentAlarm(alarmMessageInfo);
        ((Activity) context).startActivityForResult(new Intent(context, VideoAlarmDetailActivity.class).putExtra("alarm_id", alarmId), requestCode);
    }

    @RegMethod
    public void startAlarmDetailActivityForResultByFragment(Fragment fragment, String groupType, String alarmId, int requestCode) {
        AlarmMessageInfo alarmMessageInfo = MessageModuleProxy.instance().getMsgById(groupType, alarmId);
        AlarmCacheManager.getInstance().setCurrentAlarm(alarmMessageInfo);
        Intent intent = new Intent(fragment.getContext(), VideoAlarmDetailActivity.class);
        intent.putExtra("alarm_id", alarmId);
        // Here the flag depends on the groupType argument, not on the fetched message.
        if (AlarmGroupType.FACE_RECOGNIZE.equals(groupType) || AlarmGroupType.PERSON_TYPE.equals(groupType))
            intent.putExtra("Key_From_Face_Alarm", true);
        fragment.startActivityForResult(intent, requestCode);
    }

    @RegMethod
    public void startAlarmPendingActivityForResult(Context context, String alarmId, int rquestCode) {
        ((Activity) context).startActivityForResult(new Intent(context, VideoAlarmPendingActivity.class).putExtra("alarm_id", alarmId), rquestCode);
    }

    /**
     * Passes the group type under Key_Alarm_Group_Type; the context must be an Activity for the
     * cast.
     */
    @RegMethod
    public void startAlarmClaimActivityForResult(Context context, String msgGroupType, int requestCode) {
        ((Activity) context).startActivityForResult(new Intent(context, VideoAlarmClaimActivity.class).putExtra("Key_Alarm_Group_Type", msgGroupType), requestCode);
    }

    @RegMethod
    public BaseFragment getAlarmRuleFragment() {
        // A new fragment is created on each call; nothing is cached.
        return new AlarmStayRuleFragment();
    }

    @RegMethod
    public BaseFragment getHistoryFragment(Context context, String alarmId) {
        return new VideoAlarmSubHistoryFragment();
    }

    @RegMethod
    public void startAlarmSchemeActivity(Context context) {
        // A plain start with no request code, so no result comes back.
        context.startActivity(new Intent(context, AlarmSchemeActivity.class));
    }


}
