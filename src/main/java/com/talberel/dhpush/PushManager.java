/*
 * Keeps the app-wide push state: registered push channels, the notification config and the tracked
 * activity instances per name. Channels are created by class and attached once to the application
 * set through setApplication. handlePushMessage and handleOfflineAlarm use the activity map to
 * route a push. They broadcast to the main screen if it is tracked, else bring the login screen
 * forward, else relaunch the app and end the current process.
 */
package com.talberel.dhpush;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.android.business.common.BroadCase;
import com.android.business.exception.BusinessException;
import com.android.dahua.dhcommon.util.PreferenceStore;
import com.velvara.logmodule.FileLogger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * The Application is held in a static field, and this suppresses the lint warning for it.
 */
@SuppressLint("StaticFieldLeak")
public final class PushManager {
    private static volatile PushManager instance = null;
    /**
     * This field is static, so every caller shares it; it is set by setApplication on the
     * instance.
     */
    private static Application application;
    /**
     * Keys are "com.talberel.dhpush_" plus the class's simple name, so two channel classes with
     * the same simple name share one slot.
     */
    private final Map<String, PushChannel> pushChannels = new HashMap<>(4);
    /**
     * Maps an activity name to one weak reference per registered instance; a key exists only while
     * its list is non-empty.
     */
    private Map<String, List<WeakReference<Activity>>> activityRefs;

    public void setApplication(Application application) {
        PushManager.application = application;
    }

    /**
     * Double-checked locking singleton.
     */
    public static PushManager getInstance() {
        if (instance == null) {
            synchronized (PushManager.class) {
                if (instance == null) {
                    instance = new PushManager();
                }
            }
        }
        return instance;
    }

    private PushManager() {
        activityRefs = new HashMap<>();
    }

    /**
     * Unset until setConfig is called; until then getConfig throws NullPointerException with the
     * given message.
     */
    private PushConfig config;

    public PushManager setConfig(PushConfig config) {
        this.config = config;
        return this;
    }

    public PushConfig getConfig() {
        Objects.requireNonNull(config, "please init DHPushManager Config first!");
        return config;
    }

    /**
     * Registers a PushChannel once and attaches it to the application.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public PushManager registerPush(Class<? extends PushChannel> clz) {
        // Needs setApplication first; otherwise this throws NullPointerException.
        Objects.requireNonNull(application, "please call DHPushManager#inject method first!");
        String name = "com.talberel.dhpush_" + clz.getSimpleName();

        // A class that is already registered is skipped, so attach runs at most once per key.
        PushChannel channel = pushChannels.get(name);
        if (channel != null) {
            return this;
        }

        try {
            channel = clz.newInstance();
            // The channel is stored before attach, so it stays registered even if attach throws.
            pushChannels.put(name, channel);
            channel.attach(application);
        } catch (InstantiationException | IllegalAccessException e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * Gets an exists PushChannel instance.
     */
    @Nullable
    public PushChannel getPush(Class<? extends PushChannel> clz) {
        // Returns null when the class was never registered or its creation failed.
        return pushChannels.get("com.talberel.dhpush_" + clz.getSimpleName());
    }

    /**
     * Removes one tracked instance of the activity, keyed by its local class name.
     */
    public void unregisterActivity(Activity activity) {
        // Removes the oldest entry for that name, which is not necessarily this activity's own
        // reference. When the list empties the key is removed, so hasActivity turns false.
        String activityName = activity.getLocalClassName();
        List<WeakReference<Activity>> activityList = activityRefs.get(activityName);
        if (activityList != null) {
            if (activityList.size() > 0) {
                activityList.remove(0);
            }
            if (activityList.size() == 0) {
                activityRefs.remove(activityName);
            }
        }
    }

    /**
     * Tracks a live activity, keyed by its local class name.
     */
    public void registerActivity(Activity activity) {
        String activityName = activity.getLocalClassName();
        WeakReference<Activity> activityRef = new WeakReference<>(activity);
        List<WeakReference<Activity>> activityList;
        // The first instance of a name creates its list and later ones append, so two open copies
        // need two unregister calls.
        if (activityRefs.containsKey(activityName)) {
            activityList = activityRefs.get(activityName);
        } else {
            activityList = new ArrayList<>();
            activityRefs.put(activityName, activityList);
        }
        activityList.add(activityRef);
    }

    /**
     * Record the device token of the push platform
     */
    public static void setDeviceToken(Context context, String device, String deviceToken) {
        // The device string doubles as the preference key, so different device values keep
        // separate tokens.
        FileLogger.debug("DHPushManager---", "pushType---" + device + "------setDeviceToken");
        try {
            PreferenceStore.getInstance(context).putString(device, deviceToken);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only checks that the key is present; cleared weak references still count.
     */
    public boolean hasActivity(String activityName) {
        List<WeakReference<Activity>> list = activityRefs.get(activityName);
        return list != null;
    }

    /**
     * Acts only when name is "9"; any other name does nothing. The three branches try the tracked
     * main screen first, then the tracked login screen, then a full relaunch.
     */
    public static void handlePushMessage(Context context, String name, String deviceId, String sn) {
        if (TextUtils.equals(name, "9")) {
            /**
             * If the user is logged in and the homepage is not destroyed, the message will be forwarded to the homepage.
             */
            if (PushManager.getInstance().hasActivity("com.talberel.framecomponent.MainActivity")) {
                try {
                    BroadCase.send("MESSAGE_ACTION_VT_CALL", null, context);
                } catch (BusinessException e) {
                    e.printStackTrace();
                }
            }
            /**
             * The user has not logged in, jump to the login interface
             */
            else if (PushManager.getInstance().hasActivity("com.talberel.login.LoginActivity")) {
                Intent intent = new Intent();
                intent.setClassName(context, "com.talberel.login.LoginActivity");
                // REORDER_TO_FRONT brings an existing login activity forward instead of stacking a
                // new one, and NEW_TASK allows starting from a non-activity context.
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return;
            } else {
                /**
                 * Restart the app from its launch activity
                 */
                if (TextUtils.isEmpty(deviceId) || deviceId.equals("null")) {
                    deviceId = "";
                }
                Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                if (launchIntent != null) {
                    // Both values are written before the relaunch so they are in preferences after
                    // this process is killed.
                    PreferenceStore.getInstance(context).putBoolean("KEY_OFFLINE", true);
                    PreferenceStore.getInstance(context).putString("KEY_DEVICE_ID", deviceId);
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(launchIntent);
                    // Kills the current process after queuing the launch. If no launch intent
                    // exists, nothing happens and the push is dropped.
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            }
            return;
        }
    }

    /**
     * Uses the same three-way routing as handlePushMessage but with no name check. It carries the
     * device SN and alarm time as bundle or intent extras under the same two keys.
     */
    public static void handleOfflineAlarm(Context context, String deviceSN, String alarmTimeStamp) {
        /**
         * If the user is logged in and the homepage is not destroyed, the message will be forwarded to the homepage.
         */
        if (PushManager.getInstance().hasActivity("com.talberel.framecomponent.MainActivity")) {
            Bundle bundle = new Bundle();

            bundle.putString("KEY_ALARM_CODE", deviceSN);
            bundle.putString("KEY_ALARM_DATE", alarmTimeStamp);

            try {
                BroadCase.send("MESSAGE_ACTION_MSG_NEW_MESSAGE_OFFLINE", bundle, context);
            } catch (BusinessException e) {
                e.printStackTrace();
            }
        }
        /**
         * The user has not logged in, jump to the login interface
         */
        else if (PushManager.getInstance().hasActivity("com.talberel.login.LoginActivity")) {
            Intent intent = new Intent();
            intent.setClassName(context, "com.talberel.login.LoginActivity");
            intent.putExtra("KEY_ALARM_CODE", deviceSN);
            intent.putExtra("KEY_ALARM_DATE", alarmTimeStamp);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            context.startActivity(intent);
        } else {
            /**
             * Restart the app from its launch activity
             */
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (launchIntent != null) {
                launchIntent.putExtra("KEY_ALARM_CODE", deviceSN);
                launchIntent.putExtra("KEY_ALARM_DATE", alarmTimeStamp);
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(launchIntent);
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }

    }

    /**
     * Notification settings read through getConfig; this holds only the icon resource.
     */
    public static class PushConfig {

        /**
         * Push notification icon
         */
        @DrawableRes
        private int iconRes;

        public int getIconRes() {
            return iconRes;
        }

        /**
         * Returns this so setters can be chained, as inject does.
         */
        public PushConfig setIconRes(@DrawableRes int iconRes) {
            this.iconRes = iconRes;
            return this;
        }
    }
}
