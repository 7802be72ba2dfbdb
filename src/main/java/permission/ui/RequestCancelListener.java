/*
 * Negative-button handler of the retry dialog shown after a denial; it reports the denial to the
 * helper's callback unless the soft reference has been cleared.
 */
package permission.ui;

import android.content.DialogInterface;

class RequestCancelListener implements DialogInterface.OnClickListener {
    final RequestListener listener;

    RequestCancelListener(RequestListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (listener.helper.callbackRef.get() != null)
            listener.helper.callbackRef.get().onPermissionDenied();
    }
}
