/*
 * Central entry point for opening the settings screens. Callers get the shared instance and call
 * an open method, which builds an explicit intent for one activity and starts it through the
 * supplied context. One method instead targets an activity by a hard-coded class name inside the
 * caller's own package, and another hands out a fresh MineFragment for embedding.
 */
package com.talberel.settingcomponet.navigation;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.talberel.settingcomponet.AboutActivity;
import com.talberel.settingcomponet.HelpActivity;
import com.talberel.settingcomponet.OpenSourceLicenseActivity;
import com.talberel.settingcomponet.SettingGestureActivity;
import com.talberel.settingcomponet.UserManualActivity;
import com.talberel.settingcomponet.UserMessageActivity;
import com.talberel.settingcomponet.VersionActivity;
import com.talberel.settingcomponet.fragment.MineFragment;

public class SettingNavigator {
    /**
     * Volatile, together with the second null check in getInstance, makes the double-checked lock
     * publish a fully constructed instance, so concurrent first calls share one object.
     */
    private static volatile SettingNavigator instance;
    /**
     * Holds only the fragment most recently returned by getMineFragment; each call overwrites it.
     */
    private MineFragment mineFragment;

    public static SettingNavigator getInstance() {
        if (instance == null) {
            synchronized (SettingNavigator.class) {
                if (instance == null) {
                    instance = new SettingNavigator();
                }
            }
        }
        return instance;
    }

    public void openAbout(Context context) {
        // No FLAG_ACTIVITY_NEW_TASK is added here or in the sibling open methods, so the context
        // passed should be an Activity.
        context.startActivity(new Intent(context, AboutActivity.class));
    }

    public void openHelp(Context context) {
        context.startActivity(new Intent(context, HelpActivity.class));
    }

    public void openLocalFile(Context context){
        Intent intent = new Intent();
        // The component pairs the caller's package name with a fixed class name, so it resolves
        // only if that activity is declared in the calling app; otherwise startActivity throws
        // ActivityNotFoundException.
        ComponentName componentName =
                new ComponentName(context.getPackageName(), "com.android.dahua.localfilemodule.main.LocalFileActivity");
        // 传入调用方的包名
        intent.putExtra("LocalFile_Apk_HostAPP_Package_Name", context.getPackageName());
        intent.setComponent(componentName);
        context.startActivity(intent);
    }

    public void openOpenSourceLicense(Context context) {
        context.startActivity(new Intent(context, OpenSourceLicenseActivity.class));
    }

    public void openGestureSetting(Context context){
        context.startActivity(new Intent(context, SettingGestureActivity.class));
    }

    public void openUserManual(Context context){
        context.startActivity(new Intent(context, UserManualActivity.class));
    }

    public void openUserMessage(Context context){
        context.startActivity(new Intent(context, UserMessageActivity.class));
    }
    public void openVersion(Context context){
        context.startActivity(new Intent(context, VersionActivity.class));
    }
    /**
     * Returns a new MineFragment on every call, so each host adds its own. The context is unused.
     */
    public Fragment getMineFragment(Context context){
        mineFragment =  new MineFragment();
        return mineFragment;
    }
    public void doNothing(Context context){

    }
}
