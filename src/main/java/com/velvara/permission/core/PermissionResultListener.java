package com.velvara.permission.core;

/**
 * What PermissionManager reports once the user has answered a request.
 */
public interface PermissionResultListener {
    void onPermissionGranted();

    /** Some permissions were refused; they may be asked for again. */
    void showRejectDialog(String[] permissions);

    /** Some were refused with "don't ask again": only the settings can grant them now. */
    void showRejectNeverDialog(String[] rejectPermissions, String[] rejectNeverPermissions);
}
