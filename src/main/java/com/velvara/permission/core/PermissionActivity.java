/*
 * PermissionManager starts this screen with the permissions and request code as extras. It asks
 * once, and on the answer it closes and passes itself and the results back so the manager can
 * check rationale state.
 */
package com.velvara.permission.core;

import android.app.Activity;
import android.os.Bundle;

/**
 * A see-through screen that only asks the system for the permissions and hands the answer back.
 */
public class PermissionActivity extends Activity {
    static final String KEY_PERMISSIONS = "permissions";
    static final String KEY_REQUEST_CODE = "requestCode";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped on recreation, so a rotation during the dialog does not ask twice.
        if (savedInstanceState == null) {
            requestPermissions(getIntent().getStringArrayExtra(KEY_PERMISSIONS),
                    getIntent().getIntExtra(KEY_REQUEST_CODE, 0));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        finish();
        PermissionManager.getInstance().onRequestResult(this, permissions, grantResults);
    }
}
