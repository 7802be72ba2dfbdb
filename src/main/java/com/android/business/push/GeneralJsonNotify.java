/*
 * Turns one general JSON notification into a "GENERAL_JSON_NOTIFY" broadcast through BroadCase,
 * carrying the JSON "method" value under "key" and the full unparsed text under "data". The single
 * instance is created by the holder class the first time getInstance is called. Parse and send
 * failures are only printed, and the notification is dropped.
 */
package com.android.business.push;

import android.content.Context;
import android.os.Bundle;

import com.android.business.common.BroadCase;
import com.android.business.exception.BusinessException;

import org.json.JSONException;
import org.json.JSONObject;

public class GeneralJsonNotify {

    static class InstancePiv {
        static GeneralJsonNotify instance = new GeneralJsonNotify();
    }

    static GeneralJsonNotify getInstance() {
        return InstancePiv.instance;
    }

    void handleGeneralJsonNotify(Context context, String data) {
        try {
            JSONObject dataObj = new JSONObject(data);
            // optString gives "" when "method" is absent, so the broadcast is still sent with an
            // empty key.
            String strMethod = dataObj.optString("method");
            Bundle bundle = new Bundle();
            bundle.putString("key", strMethod);
            bundle.putString("data", data);

            try {
                BroadCase.send("GENERAL_JSON_NOTIFY", bundle, context);
            } catch (BusinessException e) {
                e.printStackTrace();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
