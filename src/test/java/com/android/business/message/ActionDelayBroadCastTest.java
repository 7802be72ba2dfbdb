package com.android.business.message;

import static org.junit.Assert.assertEquals;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** A burst of handled alarms of one group goes out as one broadcast that names every alarm. */
@RunWith(RobolectricTestRunner.class)
public class ActionDelayBroadCastTest {

    @Test
    public void mergedHandledAlarmsKeepEveryId() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        final List<Intent> received = new ArrayList<>();
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                received.add(intent);
            }
        }, new IntentFilter("MESSAGE_ACTION_MSG_GROUP_HANDLE_MESSAGE"));

        ActionDelayBroadCast delay = new ActionDelayBroadCast();
        for (String id : new String[]{"a1", "a2", "a3"}) {
            Bundle bundle = new Bundle();
            bundle.putString("msgGroupId", "7");
            bundle.putString("msgId", id);
            delay.send("MESSAGE_ACTION_MSG_GROUP_HANDLE_MESSAGE", "7", bundle, context);
        }
        delay.init(200);

        for (int i = 0; i < 50 && received.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, received.size());
        assertEquals("a1;a2;a3", received.get(0).getStringExtra("msgIds"));
    }
}
