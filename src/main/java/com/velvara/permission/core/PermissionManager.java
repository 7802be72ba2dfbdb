/*
 * requestPermissions checks each permission and, unless all are held, keeps the listener and
 * starts PermissionActivity. That activity calls onRequestResult with the system's answer. Only
 * one listener is held, so a second request before the answer replaces the first.
 */
package com.velvara.permission.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions through PermissionActivity and sorts the answer into granted,
 * refused, and refused for good.
 */
public class PermissionManager {
    private static final PermissionManager instance = new PermissionManager();
    private PermissionResultListener listener;

    public static PermissionManager getInstance() {
        return instance;
    }

    /**
     * When every permission is held already, the listener hears at once and nothing is asked.
     */
    public void requestPermissions(Context context, String[] permissions, int requestCode, PermissionResultListener listener) {
        boolean allGranted = true;
        // An empty array counts as all granted.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
            }
        }
        if (allGranted) {
            listener.onPermissionGranted();
            return;
        }
        this.listener = listener;
        Intent intent = new Intent(context, PermissionActivity.class)
                .putExtra(PermissionActivity.KEY_PERMISSIONS, permissions)
                .putExtra(PermissionActivity.KEY_REQUEST_CODE, requestCode);
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that is not an activity needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    void onRequestResult(Activity activity, String[] permissions, int[] grantResults) {
        PermissionResultListener current = listener;
        // Cleared before the callbacks run, so a listener that starts a new request keeps its new
        // listener; an answer arriving with none held is ignored.
        listener = null;
        if (current == null) {
            return;
        }
        List<String> rejected = new ArrayList<>();
        List<String> rejectedNever = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // A missing result, as when the answer comes back empty, counts as refused.
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                continue;
            }
            rejected.add(permissions[i]);
            // After a refusal, a false rationale answer is read as refused for good. Example:
            // camera granted and microphone refused for good gives rejected [microphone] and
            // rejectedNever [microphone], so showRejectNeverDialog runs.
            if (!activity.shouldShowRequestPermissionRationale(permissions[i])) {
                rejectedNever.add(permissions[i]);
            }
        }
        if (rejected.isEmpty()) {
            current.onPermissionGranted();
        } else if (rejectedNever.isEmpty()) {
            current.showRejectDialog(rejected.toArray(new String[0]));
        } else {
            current.showRejectNeverDialog(rejected.toArray(new String[0]), rejectedNever.toArray(new String[0]));
        }
    }

    /**
     * Opens this app's page in the system settings; false when no screen takes it.
     */
    public boolean openSettings(Context context) {
        // The package URI selects this app's own details page.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
