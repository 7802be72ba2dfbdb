/*
 * Negative-button handler of the dialog shown after a permanent refusal; it reports the denial to
 * the helper's callback if that is still reachable.
 */
package permission.ui;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnClickListener {
    final RequestListener listener;

    CancelListener(RequestListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (listener.helper.callbackRef.get() != null)
            listener.helper.callbackRef.get().onPermissionDenied();
    }
}
