/*
 * Popup activity opened from a system notification that routes its extra map to PushManager by the
 * same alarmCode rule that AliMessageReceiver.onNotificationOpened uses. It calls finish() on both
 * branches, so it closes once the message is handed over.
 */
package com.talberel.dhpush.impl.ali;

import android.text.TextUtils;

import com.alibaba.sdk.android.push.AndroidPopupActivity;
import com.velvara.logmodule.FileLogger;
import com.talberel.dhpush.PushManager;

import java.util.Map;

/**
 * 点击系统通知后打开的辅助弹窗页面，根据扩展参数分发推送消息
 */
public class PopupPushActivity extends AndroidPopupActivity {

    @Override
    protected void onSysNoticeOpened(String title, String summary, Map<String, String> extMap) {
        FileLogger.debug("46085", "onSysNoticeOpened, title: " + title + ", content: " + summary + ", extMap: " + extMap);

        String alarmCode = extMap.get("alarmCode");
        String alarmDate = extMap.get("alarmDate");
        // A non-empty alarmCode selects the offline alarm path. A missing or empty code sends the
        // other three fields to handlePushMessage, with null for any that are absent.
        if (!TextUtils.isEmpty(alarmCode)) {
            PushManager.handleOfflineAlarm(this, alarmCode, alarmDate);
            // The popup has no content of its own, so it closes right after dispatch.
            finish();
        } else {
            String operateType = extMap.get("operateType");
            String deviceCode = extMap.get("deviceCode");
            String fromNumb = extMap.get("fromNumb");
            PushManager.handlePushMessage(this, operateType, deviceCode, fromNumb);
            finish();
        }
    }
}
