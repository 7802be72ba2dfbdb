package com.android.business.push;

import android.content.Context;
import android.content.Intent;

/**
 * Receives what a push channel delivers: the command code, the method and the message.
 */
public interface PushCallbackInterface {
    void callback(Context context, Intent intent, int cmd, String method, String message);
}
