// Stand-in for Ali cloud push's message receiver: the SDK's broadcasts (a message or a notification received,
// a notification opened or removed) reach the app's subclass as callbacks. Extras: "type" (message,
// notification or inapp), "title", "content", "summary", "extraMap" (a JSON object), "openType" (1 app,
// 2 activity, 3 URL, 4 no action), "openActivity", "openUrl", "messageId".
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.common.util.JSONUtils;
import com.alibaba.sdk.android.push.notification.CPushMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public abstract class MessageReceiver extends BroadcastReceiver {
    public static final String ACTION_RECEIVE = "com.alibaba.sdk.android.push.RECEIVE";
    public static final String ACTION_NOTIFICATION_OPENED = "com.alibaba.push2.action.NOTIFICATION_OPENED";
    public static final String ACTION_NOTIFICATION_REMOVED = "com.alibaba.push2.action.NOTIFICATION_REMOVED";
    public static final int OPEN_TYPE_NO_ACTION = 4;

    protected abstract void onMessage(Context context, CPushMessage message);

    protected abstract void onNotification(Context context, String title, String summary, Map<String, String> extraMap);

    protected abstract void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap);

    protected abstract void onNotificationOpened(Context context, String title, String summary, String extraMap);

    protected abstract void onNotificationReceivedInApp(Context context, String title, String summary,
            Map<String, String> extraMap, int openType, String openActivity, String openUrl);

    protected abstract void onNotificationRemoved(Context context, String messageId);

    @Override
    public void onReceive(Context context, Intent intent) {
        String title = intent.getStringExtra("title");
        String summary = intent.getStringExtra("summary");
        String extraMap = intent.getStringExtra("extraMap");
        int openType = intent.getIntExtra("openType", 1);
        if (ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            if (openType == OPEN_TYPE_NO_ACTION) {
                onNotificationClickedWithNoAction(context, title, summary, extraMap);
            } else {
                onNotificationOpened(context, title, summary, extraMap);
            }
        } else if (ACTION_NOTIFICATION_REMOVED.equals(intent.getAction())) {
            onNotificationRemoved(context, intent.getStringExtra("messageId"));
        } else if (ACTION_RECEIVE.equals(intent.getAction())) {
            String type = intent.getStringExtra("type");
            if ("message".equals(type)) {
                onMessage(context, new CPushMessage(title, intent.getStringExtra("content")));
            } else if ("notification".equals(type)) {
                onNotification(context, title, summary, toMap(extraMap));
            } else if ("inapp".equals(type)) {
                onNotificationReceivedInApp(context, title, summary, toMap(extraMap), openType,
                        intent.getStringExtra("openActivity"), intent.getStringExtra("openUrl"));
            }
        }
    }

    /**
     * The extra pairs of a JSON object; none when absent or not JSON.
     */
    static Map<String, String> toMap(String json) {
        if (json == null) {
            return new HashMap<>();
        }
        try {
            return JSONUtils.toMap(new JSONObject(json));
        } catch (JSONException e) {
            return new HashMap<>();
        }
    }
}
