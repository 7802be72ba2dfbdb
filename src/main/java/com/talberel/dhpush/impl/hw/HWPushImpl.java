/*
 * HMS notifier. attach registers activity lifecycle tracking with PushManager, requests the open
 * device ID and starts a background fetch of the push token. A non-empty token is stored in
 * PushManager under its HMS key and also reported to ThirdPushManager. Incoming RemoteMessages are
 * not turned into notifications here.
 */
package com.talberel.dhpush.impl.hw;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.sdk.android.push.register.ThirdPushManager;
import com.talberel.dhpush.PushManager;
import com.talberel.dhpush.notification.AbstractNotifier;
import com.talberel.dhpush.impl.firebase.ActivityLifecycleAdapter;
import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.opendevice.OpenDevice;
import com.huawei.hms.push.RemoteMessage;
import com.huawei.hms.support.api.opendevice.OdidResult;

public class HWPushImpl extends AbstractNotifier<RemoteMessage> {

    /**
     * Holds the application context from attach. The token thread reads it, which is why attach
     * sets it before fetchHuaweiToken starts.
     */
    private Context context;

    private void registerLifecycleCallbacks(Application application) {

        // Each activity created after this call is registered with PushManager and unregistered
        // when it is destroyed.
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
    public void attach(Application application) {
        registerLifecycleCallbacks(application);

        context = application;
        // The ID request completes asynchronously and does not delay the token fetch below.
        OpenDevice.getOpenDeviceClient(context).getOdid().addOnSuccessListener(new OnSuccessListener<OdidResult>() {
            @Override
            public void onSuccess(OdidResult odidResult) {
                odidResult.getId();
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
            }
        });

        fetchHuaweiToken();
    }

    private void fetchHuaweiToken() {
        // Token retrieval blocks, so it runs off the calling thread.
        new Thread() {
            @Override
            public void run() {
                try {
                    // The app id comes from the AGConnect configuration, and "HCM" is the scope
                    // argument passed to getToken.
                    String appId = AGConnectServicesConfig.fromContext(context).getString("client/app_id");
                    String token = HmsInstanceId.getInstance(context).getToken(appId, "HCM");
                    // A null or empty token is neither stored nor reported.
                    if (!TextUtils.isEmpty(token)) {
                        PushManager.setDeviceToken(context, "PUSH_HUAWEI_DEVICEID", token);
                        ThirdPushManager.reportToken(context, ThirdPushManager.ThirdPushReportKeyword.HUAWEI.thirdTokenKeyword, token);
                    }
                } catch (ApiException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * The body is empty, so messages passed to this notifier produce no notification.
     */
    @Override
    protected void onMessageReceived(Context context, RemoteMessage data) {
    }
}
