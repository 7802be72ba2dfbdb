/*
 * Application base that installs MultiDex as soon as the base context is attached, and offers a
 * check for whether the current process is the app's main process.
 */
package com.talberel.uicommonlib.base;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.multidex.MultiDex;

import java.util.List;

public class BaseApplication extends Application {

    /**
     * 是否是主进程
     *
     * @param context context
     * @return true：主进程，false：其他子进程
     */
    public boolean isMainProcess(Context context) {

        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        if (mActivityManager == null) {
            return false;
        }

        List<ActivityManager.RunningAppProcessInfo> procInfoList = mActivityManager.getRunningAppProcesses();
        if (procInfoList == null) {
            return false;
        }

        // Finds the running-process entry whose pid matches this process and compares its name
        // with the package name, since the main process is named after the package. A missing
        // ActivityManager, a null list or no matching pid all yield false.
        for (ActivityManager.RunningAppProcessInfo appProcess : procInfoList) {
            if (appProcess != null && appProcess.pid == pid) {
                return TextUtils.equals(getPackageName(), appProcess.processName);
            }
        }

        return false;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed here, the earliest callback, so classes from secondary dex files are loadable
        // before onCreate runs.
        MultiDex.install(this);
    }
}
