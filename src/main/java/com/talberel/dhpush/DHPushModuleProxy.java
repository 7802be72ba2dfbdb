/*
 * Chooses and registers push channels at startup. inject stores the application in PushManager and
 * picks the Huawei channel on Huawei devices and the Firebase channel otherwise. It always adds
 * the broadcast channel and sets the notification icon. Channels are registered only in the
 * process whose name equals the package name.
 */
package com.talberel.dhpush;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.sdk.android.push.impl.HuaweiMsgParseImpl;
import com.alibaba.sdk.android.push.register.ThirdPushManager;
import com.talberel.dhpush.impl.broadcast.BroadcastPushImpl;
import com.talberel.dhpush.impl.firebase.FirebasePushImpl;
import com.talberel.dhpush.impl.hw.HWPushImpl;
import com.google.android.gms.common.GoogleApiAvailability;

import java.util.List;

public class DHPushModuleProxy {

    private final PushManager mDHPushManager;
    /**
     * Set to 3 by inject on a Huawei device and to 1 otherwise; it is 0 before inject runs.
     */
    private int pushType;

    private static volatile DHPushModuleProxy sInstance = null;

    private DHPushModuleProxy() {
        mDHPushManager = PushManager.getInstance();
    }

    public static DHPushModuleProxy getInstance() {
        if (null == sInstance) {
            // Locks on PushManager.class, the same monitor that PushManager.getInstance uses.
            synchronized (PushManager.class) {
                if (null == sInstance) {
                    sInstance = new DHPushModuleProxy();
                }
            }
        }
        return sInstance;
    }

    public int getPushType() {
        return pushType;
    }

    /**
     * setApplication must come first, because registerPush throws when no application is set. The
     * Huawei parser is registered in every process, but channels are registered only in the
     * package-named process.
     */
    public void inject(Application application, int iconRes) {
        mDHPushManager.setApplication(application);
        if (isHuaWei()) {
            pushType = 3;
            ThirdPushManager.registerImpl(new HuaweiMsgParseImpl());
            if (isCurProcessName(application)) {
                mDHPushManager.registerPush(HWPushImpl.class);
            }
        } else {
            pushType = 1;
            if (isCurProcessName(application)) {
                mDHPushManager.registerPush(FirebasePushImpl.class);
            }
        }
        // The platform's own alarms, broadcast in the app, become notifications too.
        if (isCurProcessName(application)) {
            mDHPushManager.registerPush(BroadcastPushImpl.class);
        }
        // Runs in every process and replaces any earlier config.
        mDHPushManager.setConfig(new PushManager.PushConfig().setIconRes(iconRes));
    }

    /**
     * Checks whether Google Play services are available on the device.
     */
    public static boolean checkGooglePlayService(Context context) {
        // Zero is the Play services success result code.
        return 0 == GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(context);
    }

    /**
     * Finds this pid among the running processes and returns true only when that process's name
     * equals the package name. A missing service, list or entry gives false.
     */
    protected boolean isCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager activityManager =
                (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processInfos =
                activityManager.getRunningAppProcesses();
        if (processInfos == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo processInfo : processInfos) {
            if (null == processInfo) {
                continue;
            }
            if (processInfo.pid == pid) {
                return TextUtils.equals(context.getPackageName(), processInfo.processName);
            }
        }
        return false;
    }

    public boolean isHuaWei() {
        // The comparison is case-insensitive, so "HUAWEI" and "Huawei" both match.
        if ("huawei".equalsIgnoreCase(Build.MANUFACTURER)) {
            return true;
        } else {
            return false;
        }
    }
}
