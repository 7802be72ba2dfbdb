/*
 * Reacts to SIP signals from the adapter. An incoming video-talk call is turned into JSON with
 * Gson and started through VideoTalkModuleAbilityIndex, and a bye cancels the app notification
 * with id 100. Ring, answer and generic signal notifications are ignored.
 */
package com.talberel.videotalkmodule.adapter;

import sip.base.adapter.api.listener.SipSignalListener;

import android.app.NotificationManager;
import android.content.Context;

import com.talberel.videotalkmodule.ability.VideoTalkModuleAbilityIndex;
import com.google.gson.Gson;
import com.mm.dahua.sipbaseadaptermodule.info.AnswerNotifyInfo;
import com.mm.dahua.sipbaseadaptermodule.info.ByteVtCallInfo;
import com.mm.dahua.sipbaseadaptermodule.info.RingNotifyInfo;
import com.mm.dahua.sipbaseadaptermodule.info.VtCallNotifyInfo;

/**
 * 收到sip信令处理.
 */
public class SipSignalHandler implements SipSignalListener {

    /**
     * Holds the Application context from SipAdapterImpl.setConfig, used to start the call and to
     * reach the notification service.
     */
    private Context context;

    public SipSignalHandler(Context context) {
        this.context = context;
    }

    @Override
    public void onVtCallNotify(VtCallNotifyInfo sipInfo) {
        // Errors from serializing or starting the call are printed and swallowed, so this callback
        // does not throw.
        try {
            VideoTalkModuleAbilityIndex.startVideoTalkCallInActivity(context, new Gson().toJson(sipInfo));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onByeVtCall(ByteVtCallInfo sipInfo) {
        NotificationManager mNotificationManager;
        mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.cancel(100);
    }

    @Override
    public void onSignalNotify() {

    }

    @Override
    public void onRingNotify(RingNotifyInfo sipInfo) {

    }

    @Override
    public void onAnswerNotify(AnswerNotifyInfo sipInfo) {

    }
}
