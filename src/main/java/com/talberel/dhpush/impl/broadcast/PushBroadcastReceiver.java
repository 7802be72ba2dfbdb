/*
 * Handles the local new-message broadcast that BroadcastPushImpl registers for, and forwards the
 * intent's extras to the BroadcastPushImpl instance that PushManager holds.
 */
package com.talberel.dhpush.impl.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.talberel.dhpush.PushChannel;
import com.talberel.dhpush.PushManager;

public class PushBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action, or a null one, is ignored, because TextUtils.equals accepts null.
        if (TextUtils.equals("MESSAGE_ACTION_MSG_GROUP_NEW_MESSAGE", intent.getAction())) {
            PushChannel notifier = PushManager.getInstance().getPush(BroadcastPushImpl.class);
            if (notifier != null) {
                notifier.init(context,intent.getExtras());
            } else {
                // If PushManager holds no such notifier, the message is dropped after this
                // warning.
                Log.w("PushBroadcastReceiver", "BroadcastPushImpl not found when onReceive.");
            }
        }
    }
}
