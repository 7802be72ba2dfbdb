/*
 * Implements the four alarm operations the dispatcher exposes: building a brief-info fragment for
 * a channel, setting a flag in AlarmDataManager, and opening the alarm detail or pending screen
 * for a result.
 */
package com.talberel.alarm.ability;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.android.business.entity.AlarmMessageInfo;
import com.android.business.message.MessageModuleProxy;
import com.velvara.ability.annotation.RegMethod;
import com.talberel.alarm.activity.AlarmDetailActivity;
import com.talberel.alarm.activity.AlarmPendingActivity;
import com.talberel.alarm.common.AlarmDataManager;
import com.talberel.alarm.fragment.AlarmBriefFragment;
import com.talberel.uicommonlib.base.BaseFragment;

public class AlarmComponentAbilityProvider {

    @RegMethod
    public BaseFragment getAlarmBriefInfoFragment(String channelId) {
        AlarmBriefFragment alarmBriefFragment = new AlarmBriefFragment();
        Bundle bundle = new Bundle();
        // The channel id travels as the fragment argument KEY_CHANNEL_ID; a null id is stored as
        // null.
        bundle.putString("KEY_CHANNEL_ID",channelId);
        alarmBriefFragment.setArguments(bundle);
        return  alarmBriefFragment;
    }

    @RegMethod
    public void setAlarmVoiceEnable(boolean isEnable) {
        AlarmDataManager.getInstance().setShowDetail(isEnable);
    }

    @RegMethod
    public void startAlarmDetailActivityForResultByFragment(Fragment fragment, String msgGroupId, String msgId, int requestCode) {
        // The looked-up message goes into AlarmDataManager before the activity starts, because the
        // intent carries no message data. It is stored even when the lookup gives null.
        AlarmMessageInfo msgById = MessageModuleProxy.instance().getMsgById(msgGroupId, msgId);
        AlarmDataManager.getInstance().setCurrentAlarm(msgById);
        fragment.startActivityForResult(new Intent(fragment.getContext(), AlarmDetailActivity.class), requestCode);
    }

    @RegMethod
    public void startAlarmPendingActivityForResult(Context context, String alarmId, int requestCode) {
        // Only the alarm id is passed, as the alarm_id extra. The context is cast to Activity to
        // start for a result, so any other Context throws ClassCastException.
        Intent intent = new Intent(context, AlarmPendingActivity.class);
        intent.putExtra("alarm_id", alarmId);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }
}
