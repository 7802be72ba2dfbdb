/*
 * Reads a JSON string from the data extra and hands it to PushManager as an offline alarm when it
 * has an alarm code, or as a push message otherwise, then finishes. With no data, it relaunches
 * the app's launcher activity instead.
 */
package com.talberel.dhpush.impl.hw;

import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.talberel.dhpush.PushManager;

import org.json.JSONException;
import org.json.JSONObject;

public class HWNotifyActivity extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        Intent intent = getIntent();
        if (intent != null) {
            String data = intent.getStringExtra("data");
            if(TextUtils.isEmpty(data)){
                // This is the launcher intent of this package. It is null when the package has
                // none, and in that case the activity just returns.
                Intent LaunchIntent = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());

                if (LaunchIntent != null) {
                    LaunchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(LaunchIntent);
                    // Ends the current process right after requesting the relaunch.
                    Process.killProcess(Process.myPid());
                }
                return;
            }
            try {
                JSONObject dataJson = new JSONObject(data);

                String alarmCode = dataJson.optString("alarmCode");
                String alarmDate = dataJson.optString("alarmDate");
                // optString yields an empty string for a missing key, so JSON without alarmCode
                // takes the push-message branch, with empty strings for any absent fields.
                if (!TextUtils.isEmpty(alarmCode)) {
                    PushManager.handleOfflineAlarm(this, alarmCode,
                            alarmDate);
                    finish();
                } else {
                    PushManager.handlePushMessage(this, dataJson.optString("operateType"),
                            dataJson.optString("deviceCode"), dataJson.optString("fromNumb"));
                    finish();
                }
            } catch (JSONException e) {
                // Malformed JSON is only printed, and finish is not called.
                e.printStackTrace();
            }

        }
    }
}
