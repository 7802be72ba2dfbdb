/*
 * Turns alarm bundles sent in-process through LocalBroadcastManager into notifications. attach
 * registers a PushBroadcastReceiver for one action, and that receiver looks this notifier up and
 * passes it the broadcast extras. onMessageReceived takes the notification title from the
 * alarm-type name cache and uses the alarm name as the text.
 */
package com.talberel.dhpush.impl.broadcast;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.velvara.business.names.AlarmNameCache;
import com.talberel.dhpush.notification.AbstractNotifier;

public class BroadcastPushImpl extends AbstractNotifier<Bundle> {
    private LocalBroadcastManager  localBroadcastManager;
    private PushBroadcastReceiver receiver;

    @Override
    public void attach(Application application) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("MESSAGE_ACTION_MSG_GROUP_NEW_MESSAGE");
        // The local manager delivers only broadcasts sent inside this process, and a broadcast
        // sent before this registration is not delivered to the receiver.
        localBroadcastManager = LocalBroadcastManager.getInstance(application);
        receiver = new PushBroadcastReceiver();
        localBroadcastManager.registerReceiver(receiver, intentFilter);
    }

    @Override
    public void onMessageReceived(Context context, Bundle data) {
        // A non-null bundle without the alarm type key also takes the else branch.
        if (data != null && data.containsKey("Key_ALARM_TYPE")) {
            // A tap hands the alarm on under the key the notification receiver reads.
            data.putString("KEY_ALARM_CODE", data.getString("Key_ALARM_CODE"));
            this.postNotification(context
                    , AlarmNameCache.getAlarmName(context,data.getInt("Key_ALARM_TYPE", -1))
                    , data.getString("Key_ALARM_NAME")
                    , data);
        } else {
            Log.w("BroadcastPushImpl", "onMessageReceived: data == null");
        }
    }
}
