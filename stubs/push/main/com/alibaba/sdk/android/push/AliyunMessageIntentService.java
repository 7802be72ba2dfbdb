// Stand-in for Ali cloud push's message service: the same intents and callbacks as MessageReceiver,
// handled on the service's worker thread.
package com.alibaba.sdk.android.push;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import java.util.Map;

public abstract class AliyunMessageIntentService extends IntentService {

    public AliyunMessageIntentService() {
        super("AliyunMessageIntentService");
    }

    protected abstract void onMessage(Context context, CPushMessage message);

    protected abstract void onNotification(Context context, String title, String summary, Map<String, String> extraMap);

    protected abstract void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap);

    protected abstract void onNotificationOpened(Context context, String title, String summary, String extraMap);

    protected abstract void onNotificationReceivedInApp(Context context, String title, String summary,
            Map<String, String> extraMap, int openType, String openActivity, String openUrl);

    protected abstract void onNotificationRemoved(Context context, String messageId);

    @Override
    protected void onHandleIntent(Intent intent) {
        final AliyunMessageIntentService service = this;
        new MessageReceiver() {
            protected void onMessage(Context context, CPushMessage message) {
                service.onMessage(context, message);
            }

            protected void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
                service.onNotification(context, title, summary, extraMap);
            }

            protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
                service.onNotificationClickedWithNoAction(context, title, summary, extraMap);
            }

            protected void onNotificationOpened(Context context, String title, String summary, String extraMap) {
                service.onNotificationOpened(context, title, summary, extraMap);
            }

            protected void onNotificationReceivedInApp(Context context, String title, String summary,
                    Map<String, String> extraMap, int openType, String openActivity, String openUrl) {
                service.onNotificationReceivedInApp(context, title, summary, extraMap, openType, openActivity, openUrl);
            }

            protected void onNotificationRemoved(Context context, String messageId) {
                service.onNotificationRemoved(context, messageId);
            }
        }.onReceive(this, intent);
    }
}
