package com.talberel.alarm;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.business.BusinessSession;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/** Waiting for the screens of the alarm and message tests, and starting the ones they open. */
public final class Screens {
    private Screens() {
    }

    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        fail("timed out");
    }

    /** Starts the activity an intent names, as the host does. */
    public static Activity start(Intent intent) {
        try {
            Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** How often the stand-in server got a request, e.g. "POST /admin/API/mobile/dealAlarm". */
    public static int count(String request) {
        return (int) BusinessSession.server.requests.stream().filter(request::equals).count();
    }

    /**
     * The sandbox keeps LocalBroadcastManager's instance from test to test: the next test's
     * broadcasts go to a new one, not to this test's screens, which stay undestroyed (the fragment
     * base clears its child fragment manager on detach, and the fragment library then fails).
     */
    public static void dropBroadcastReceivers() throws Exception {
        Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }
}
