/*
 * Positive-button handler of the permanent-refusal dialog: it tries to open the system settings,
 * shows a long toast when that fails, then reports the outcome to the callback.
 */
package permission.ui;

import android.content.DialogInterface;
import android.widget.Toast;

import com.velvara.permission.core.PermissionManager;
import com.smart.permission.R;

class SettingClickListener implements DialogInterface.OnClickListener {
    final RequestListener listener;

    SettingClickListener(RequestListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The callback gets the result either way, false included, after any toast is shown.
        boolean isSuccess = PermissionManager.getInstance().openSettings(listener.context);
        if (!isSuccess)
            Toast.makeText(listener.context, R.string.permission_failed_by_rom, Toast.LENGTH_LONG).show();
        if (listener.helper.callbackRef.get() != null)
            listener.helper.callbackRef.get().onPermissionSetting(isSuccess);

    }
}
