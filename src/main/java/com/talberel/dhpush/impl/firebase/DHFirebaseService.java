/*
 * Entry point for Firebase messaging: incoming messages go to the FirebasePushImpl held by
 * PushManager, and refreshed tokens are stored through PushManager.
 */
package com.talberel.dhpush.impl.firebase;

import android.util.Log;

import com.talberel.dhpush.PushChannel;
import com.talberel.dhpush.PushManager;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class DHFirebaseService extends FirebaseMessagingService {

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        PushChannel notifier =PushManager.getInstance().getPush(FirebasePushImpl.class);
        if (notifier != null) {
            // The service itself is passed as the Context.
            notifier.init(this,remoteMessage);
        } else {
            Log.w("DHFirebaseService", "FirebasePushImpl not found when onMessageReceived.");
        }
    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        // FirebasePushImpl.attach writes to the same key, so a rotated token replaces the one
        // fetched at startup.
        PushManager.setDeviceToken(getApplicationContext(), "PUSH_FCM_DEVICEID", s);
    }
}
