/*
 * Converts dp to pixels and reads screen size and system bar heights from the context's resources;
 * the dp helpers differ only in name and all go through dp2px.
 */
package com.android.dahua.dhcommon.util;

import android.content.Context;
import android.util.DisplayMetrics;

public class DisplayUtils {

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static int dp2px(Context context, float dp) {
        // The cast truncates, so adding 0.5 rounds positive values to the nearest pixel. Example:
        // 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dp * getDensity(context) + 0.5f);
    }

    /**
     * Same result as dp2px.
     */
    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    /**
     * Same result as dp2px.
     */
    public static int getPxFromDp(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        return getSystemDimension(context, "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return getSystemDimension(context, "navigation_bar_height");
    }

    private static int getSystemDimension(Context context, String name) {
        // Looks the dimension up by name among the framework's own resources.
        int id = context.getResources().getIdentifier(name, "dimen", "android");
        // An identifier of 0 means the platform has no such dimension, and the height is reported
        // as 0.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
