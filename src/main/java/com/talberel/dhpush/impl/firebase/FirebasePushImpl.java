/*
 * Firebase notifier. attach initializes Firebase, registers each activity created afterwards with
 * PushManager until that activity is destroyed, and stores the instance-ID token asynchronously.
 * Each incoming RemoteMessage is flattened into a title, a body and a Bundle of extras whose keys
 * match the ones NotificationClickReceiver reads.
 */
package com.talberel.dhpush.impl.firebase;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.talberel.dhpush.PushManager;
import com.talberel.dhpush.notification.AbstractNotifier;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.RemoteMessage;

public class FirebasePushImpl extends AbstractNotifier<RemoteMessage> {

    @Override
    public void attach(Application application) {
        // This must come first, because FirebaseInstanceId.getInstance below needs the default
        // FirebaseApp to exist.
        FirebaseApp.initializeApp(application);
        registerLifecycleCallbacks(application);
        // The listener runs later. A failed task is ignored, so any token stored earlier, for
        // example by DHFirebaseService.onNewToken, stays in place.
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
            @Override
            public void onComplete(Task<InstanceIdResult> task) {
                if (task.isSuccessful()) {
                    String token = task.getResult().getToken();
                    PushManager.setDeviceToken(application, "PUSH_FCM_DEVICEID", token);
                }
            }
        });
    }

    private void registerLifecycleCallbacks(Application application) {

        // Only the create and destroy callbacks are overridden; the other lifecycle events fall to
        // ActivityLifecycleAdapter. Activities created before attach runs are never registered.
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleAdapter() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                PushManager.getInstance().registerActivity(activity);
            }


            @Override
            public void onActivityDestroyed(Activity activity) {
                PushManager.getInstance().unregisterActivity(activity);

            }
        });

    }


    @Override
    public void onMessageReceived(Context context, RemoteMessage data) {
        // Absent keys read as null and are stored as null. Only these keys reach the extras.
        String title = data.getData().get("title");
        String content = data.getData().get("body");
        // A new Bundle is built for each message, so no extras carry over between notifications.
        Bundle bundle =new Bundle();
        bundle.putString("KEY_ALARM_CODE",data.getData().get("alarmCode"));
        bundle.putString("KEY_ALARM_DATE",data.getData().get("alarmDate"));
        bundle.putString("operateType",data.getData().get("operateType"));
        bundle.putString("deviceCode",data.getData().get("deviceCode"));
        bundle.putString("fromNumb",data.getData().get("fromNumb"));
        this.postNotification(context, title, content, bundle);
    }
}
