/*
 * Receives Aliyun push callbacks as an intent service and only writes each one to FileLogger under
 * tag 46085. None of the callbacks changes state or dispatches the message further.
 */
package com.talberel.dhpush.impl.ali;

import android.content.Context;

import com.alibaba.sdk.android.push.AliyunMessageIntentService;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.velvara.logmodule.FileLogger;

import java.util.Map;

/**
 * 接收阿里推送的消息与通知回调，并记录日志
 */
public class AliMessageIntentService extends AliyunMessageIntentService {

    /**
     * 推送消息
     */
    @Override
    protected void onMessage(Context context, CPushMessage cPushMessage) {
        // Title and content are joined by string concatenation, so a null field shows up as the
        // word null in the log instead of failing.
        FileLogger.debug("46085", "收到一条推送消息 ： " + cPushMessage.getTitle() + ", content:"
                + cPushMessage.getContent());
    }

    /**
     * 收到推送通知
     */
    @Override
    protected void onNotification(Context context, String title, String summary,
                                  Map<String, String> extMap) {
        // extMap is received but not logged here, only the title and summary.
        FileLogger.debug("46085", "收到一条推送通知 ： " + title + ", summary:" + summary);
    }

    /**
     * 通知没有跳转操作的回调接口
     */
    @Override
    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
        // Here the extras arrive as one string, not the map that onNotification gets, and are
        // logged unparsed.
        FileLogger.debug("46085", "onNotificationClickedWithNoAction ：  : " + title + " : " + summary + " : " + extraMap);
    }

    /**
     * 通知时点击回调接口
     */
    @Override
    protected void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        FileLogger.debug("46085", "AliMessageIntentService onNotificationOpened ： " + title + " : " + summary + " : " + extraMap);
    }

    /**
     * app运行时收到消息展示回调接口
     */
    @Override
    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap, int openType, String openActivity, String openUrl) {
        // openType, openActivity and openUrl are only recorded; no activity or URL is opened from
        // this callback.
        FileLogger.debug("46085", "onNotificationReceivedInApp ：  : " + title + " : " + summary + "  " + extraMap + " : " + openType + " : " + openActivity + " : " + openUrl);
    }

    /**
     * 通知删除回调
     */
    @Override
    protected void onNotificationRemoved(Context context, String messageId) {
        // Only the message id of the removed notification is available and logged.
        FileLogger.debug("46085", "onNotificationRemoved ： " + messageId);
    }
}
