/*
 * Positive-button handler of the retry dialog: it asks again for the same permissions through a
 * fresh RequestListener, so deny and retry can repeat any number of times.
 */
package permission.ui;

import android.content.DialogInterface;

class RetryClickListener implements DialogInterface.OnClickListener {
    final RequestListener listener;
    final String[] permissions;

    RetryClickListener(RequestListener listener, String[] permissions) {
        this.listener = listener;
        this.permissions = permissions;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.helper.requestPermissions(listener.context, permissions);
    }
}
