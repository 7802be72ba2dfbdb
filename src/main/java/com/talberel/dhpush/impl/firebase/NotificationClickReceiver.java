/*
 * Routes a broadcast by its extras. An alarm code means an offline alarm with its date; otherwise
 * the operate type, device code and sender number go to the push-message handler.
 */
package com.talberel.dhpush.impl.firebase;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.talberel.dhpush.PushManager;

public class NotificationClickReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // An empty code is treated like a missing one and takes the push-message branch, where
        // absent extras are passed as null.
        if (!TextUtils.isEmpty(intent.getStringExtra("KEY_ALARM_CODE"))) {
            PushManager.handleOfflineAlarm(context, intent.getStringExtra("KEY_ALARM_CODE"),
                    intent.getStringExtra("KEY_ALARM_DATE"));
        } else {
            PushManager.handlePushMessage(context, intent.getStringExtra("operateType"), intent
                    .getStringExtra("deviceCode"), intent.getStringExtra("fromNumb"));
        }
    }
}
