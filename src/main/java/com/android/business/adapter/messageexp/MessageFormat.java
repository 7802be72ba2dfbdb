package com.android.business.adapter.messageexp;

import com.android.business.common.PushMessageCode;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits an MQ payload into the push messages it carries: one JSON object with a "cmd", or an
 * array of them. Alarm reports are dropped while the alarm subscription is off.
 */
public class MessageFormat {

    private static volatile boolean subscribeAlarm = true;

    public static void setSubscribeAlarm(boolean subscribe) {
        subscribeAlarm = subscribe;
    }

    /** The messages of the payload, or null when it is not JSON. */
    public static List<String> format(String payload) {
        List<String> messages = new ArrayList<>();
        try {
            String text = payload.trim();
            JSONArray array = text.startsWith("[") ? new JSONArray(text) : new JSONArray().put(new JSONObject(text));
            for (int i = 0; i < array.length(); i++) {
                JSONObject message = array.getJSONObject(i);
                int cmd = message.optInt("cmd");
                if (subscribeAlarm || (cmd != PushMessageCode.DPSDK_CMD_REPORT_ALARM.getValue()
                        && cmd != PushMessageCode.DPSDK_CMD_REPORT_ALARM_PICTURE.getValue())) {
                    messages.add(message.toString());
                }
            }
        } catch (JSONException e) {
            return null;
        }
        return messages;
    }
}
