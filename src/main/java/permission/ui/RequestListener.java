/*
 * Receives the outcome of a PermissionManager request and turns it into either a granted callback
 * or a non-cancelable dialog. The denial dialogs name the refused groups through the helper's
 * label join. They hand their buttons to small listener classes that all report back through the
 * same helper and context held here.
 */
package permission.ui;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.velvara.permission.core.PermissionResultListener;
import com.smart.permission.R;

class RequestListener implements PermissionResultListener {
    final PermissionHelper helper;
    final Context context;

    RequestListener(PermissionHelper helper, Context context) {
        this.helper = helper;
        this.context = context;
    }

    /**
     * Only the permanently refused permissions are named in the message; the positive button leads
     * to system settings, the negative one reports denial.
     */
    @Override
    public void showRejectNeverDialog(String[] rejectPermissions, String[] rejectNeverPermissions) {
        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setMessage(String.format(context.getString(R.string.permission_request_due_to_reject_never),
                        helper.joinPermissionLabels(rejectNeverPermissions)))
                .setPositiveButton(R.string.permission_apply_setting, new SettingClickListener(this))
                .setNegativeButton(R.string.permission_cancel,
                        new CancelListener(this))
                .show();
    }

    @Override
    public void onPermissionGranted() {
        if (helper.callbackRef.get() != null)
            helper.callbackRef.get().onPermissionGranted();
    }

    /**
     * Retry asks again for exactly the permissions passed here; cancel reports denial.
     */
    @Override
    public void showRejectDialog(final String[] permissions) {
        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setMessage(String.format(context.getString(R.string.permission_request_due_to_reject),
                        helper.joinPermissionLabels(permissions)))
                .setPositiveButton(R.string.permission_apply_request, new RetryClickListener(this, permissions))
                .setNegativeButton(R.string.permission_cancel, new RequestCancelListener(this))
                .show();
    }
}
