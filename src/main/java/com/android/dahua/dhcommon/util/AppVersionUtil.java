/*
 * Reads this app's version code and name from the package manager, each falling back to a default
 * when the package info cannot be read.
 */
package com.android.dahua.dhcommon.util;

import android.content.Context;
import android.content.pm.PackageInfo;

public class AppVersionUtil {

    /**
     * 0 when the package cannot be read.
     */
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // The long version code is narrowed to int, keeping its low 32 bits.
        return info == null ? 0 : (int) info.getLongVersionCode();
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        // An empty string stands for an unreadable package.
        return info == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }
}
