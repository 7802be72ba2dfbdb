/*
 * Handles Aliyun push callbacks delivered to a MessageReceiver. Most callbacks only log to
 * FileLogger under tag 46085, while onNotificationOpened turns the notification's extra JSON into
 * a PushManager call. An extra with a non-empty alarmCode goes to PushManager.handleOfflineAlarm
 * together with alarmDate. Otherwise operateType, deviceCode and fromNumb go to handlePushMessage.
 * A JSONException from parsing is caught and printed rather than thrown out of the callback.
 */
package com.talberel.dhpush.impl.ali;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.common.util.JSONUtils;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.velvara.logmodule.FileLogger;
import com.talberel.dhpush.PushManager;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义继承阿里推送MessageReceiver，手机端收到推送消息后的回调
 */
public class AliMessageReceiver extends MessageReceiver {

    @Override
    public void onMessage(Context context, CPushMessage cPushMessage) {
        FileLogger.debug("46085", "收到一条推送消息 ： " + cPushMessage.getTitle() + ", content:" + cPushMessage.getContent());
        try {
            JSONObject object = new JSONObject(cPushMessage.getContent());
            object.optString("method");
            String extend = object.optString("extend");
            new JSONObject(extend);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 收到推送通知
     */
    @Override
    public void onNotification(Context context, String title, String summary, Map<String, String> extMap) {
        // A null extMap logs one fixed line instead of one line per key.
        if (extMap != null) {
            for (Map.Entry<String, String> entry : extMap.entrySet()) {
                FileLogger.debug("46085", "@Get diy param : Key=" + entry.getKey() + " , Value=" + entry.getValue());
            }
        } else {
            FileLogger.debug("46085", "@收到通知 && 自定义消息为空");
        }
        // The title and summary are logged after the extras, whether or not extMap is null.
        FileLogger.debug("46085", "收到一条推送通知 ： " + title + ", summary:" + summary);
        if (extMap != null) {
            StringBuffer sb = new StringBuffer();
            for (Map.Entry<String, String> entry : extMap.entrySet()) {
                sb.append("Key = " + entry.getKey() + " Value = " + entry.getValue());
            }
        }
    }

    /**
     * 通知没有跳转操作的回调接口
     */
    @Override
    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
        FileLogger.debug("46085", "onNotificationClickedWithNoAction ：  : " + title + " : " + summary + " : " + extraMap);
    }

    /**
     * 通知时点击回调接口
     */
    @Override
    public void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        FileLogger.debug("46085", "AliMessageReceiver onNotificationOpened ： " + title + " : " + summary + " : " + extraMap);
        // A null extra string ends the callback after logging, before any parsing is attempted.
        if (extraMap == null) {
            return;
        }
        try {
            // Example: an extra of {"alarmCode":"A1","alarmDate":"x"} yields alarmCode "A1", which
            // is not empty, so handleOfflineAlarm(context, "A1", "x") is called.
            JSONObject json = new JSONObject(extraMap);
            Map<String, String> json2map = JSONUtils.toMap(json);
            String alarmCode = json2map.get("alarmCode");
            String alarmDate = json2map.get("alarmDate");
            // TextUtils.isEmpty treats a missing key and an empty code the same, so both fall
            // through to the message branch.
            if (!TextUtils.isEmpty(alarmCode)) {
                PushManager.handleOfflineAlarm(context, alarmCode, alarmDate);
            } else {
                // Any of these three keys that is absent from the map is passed to
                // handlePushMessage as null.
                String operateType = json2map.get("operateType");
                String deviceCode = json2map.get("deviceCode");
                String fromNumb = json2map.get("fromNumb");
                PushManager.handlePushMessage(context, operateType, deviceCode, fromNumb);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * app运行时收到消息展示回调接口
     */
    @Override
    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap, int openType, String openActivity, String openUrl) {
        // Display parameters are logged only; no in-app notification is shown by this override.
        FileLogger.debug("46085", "onNotificationReceivedInApp ：  : " + title + " : " + summary + "  " + extraMap + " : " + openType + " : " + openActivity + " : " + openUrl);
    }

    /**
     * 通知删除回调
     */
    @Override
    public void onNotificationRemoved(Context context, String messageId) {
        FileLogger.debug("46085", "onNotificationRemoved ： " + messageId);
    }
}
