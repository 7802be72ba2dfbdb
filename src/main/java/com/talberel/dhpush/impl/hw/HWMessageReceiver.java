/*
 * HMS message service that only forwards received messages and new tokens to the base class and
 * adds no handling of its own.
 */
package com.talberel.dhpush.impl.hw;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;

public class HWMessageReceiver extends HmsMessageService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
    }
}
