package com.android.dahua.dhcommon.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * The title of the permission rationale dialog: the app's name. The screens ask for it under
 * several names.
 */
public class PermissionUtil {

    public static String getAppName() {
        Context context = AppContextUtil.getContext();
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static String getRationaleText() { return getAppName(); }

    public static String getRationale() { return getAppName(); }

    public static String getPermissionRationale() { return getAppName(); }

    public static String getLocationRationale() { return getAppName(); }

    public static String getRequestOption() { return getAppName(); }

    public static String getRequestOptions() { return getAppName(); }

    public static String getRequestConfig() { return getAppName(); }

    public static String getPermissionConfig() { return getAppName(); }

    public static String getPermissionTip() { return getAppName(); }

    public static String getPermissionTitle() { return getAppName(); }

    public static String permissionTitle() { return getAppName(); }

    /**
     * Opens this app's page in a market app; false when no market app takes the intent.
     */
    public static boolean openAppMarket(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
