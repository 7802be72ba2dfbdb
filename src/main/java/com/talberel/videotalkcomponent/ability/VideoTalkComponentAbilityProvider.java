/*
 * Methods marked @RegMethod that this unit exposes to other components. Each one forwards to
 * CallStateManager or NotificationHelper, or shows a VideoTalkDialog. Incoming and outgoing
 * hangups take different paths: dispatchHangUp for incoming calls and endCall for outgoing ones.
 */
package com.talberel.videotalkcomponent.ability;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.velvara.ability.annotation.RegMethod;
import com.talberel.videotalkcomponent.utils.CallStateManager;
import com.talberel.videotalkcomponent.dialog.VideoTalkDialog;
import com.talberel.videotalkcomponent.helper.NotificationHelper;

public class VideoTalkComponentAbilityProvider {
    @RegMethod
    public void CallInHangup(){
        CallStateManager.getInstance().dispatchHangUp();

    }

    @RegMethod
    public void startVideoTalkDialog(FragmentManager fragmentManager, String deviceId,String deviceName, String deviceNumber) {
        VideoTalkDialog videoTalkDialog = new VideoTalkDialog();
        // Device details go in as fragment arguments, which Android restores if the dialog is
        // recreated.
        Bundle b = new Bundle();
        b.putString("KEY_DEVICEID",deviceId);
        b.putString("KEY_DEVICENAME",deviceName);
        b.putString("KEY_DEVICENUMBER",deviceNumber);
        videoTalkDialog.setArguments(b);
        videoTalkDialog.show(fragmentManager,"");
    }

    @RegMethod
    public void setBackground(boolean isBackground){
        // The background flag turns full-screen notifications on: true while the app is in the
        // background.
        NotificationHelper.getInstance().setFullScreenEnabled(isBackground);
    }


    @RegMethod
    public void CallOutHangup(){
        CallStateManager.getInstance().endCall();
    }


    @RegMethod
    public void startVideoTalkCallInActivity(Context context,String deviceId) {
        NotificationHelper.getInstance().showIncomingCall(context, deviceId);
    }


    @RegMethod
    public void startVideoTalkActivity(Context context) {
        NotificationHelper.getInstance().openVideoTalk(context);
    }
}
