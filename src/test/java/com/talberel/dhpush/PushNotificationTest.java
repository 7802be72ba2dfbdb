package com.talberel.dhpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;


import com.android.business.common.BroadCase;
import com.android.dahua.dhcommon.util.PreferenceStore;
import com.google.firebase.messaging.RemoteMessage;
import com.talberel.dhpush.impl.firebase.DHFirebaseService;
import com.defense.server.PlatformServer;
import com.mm.dss.app.StartSupport;
import com.talberel.framecomponent.MainActivity;
import com.talberel.framecomponent.ability.FrameComponentAbilityIndex;
import com.talberel.videotalkcomponent.activity.VideoTalkActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/**
 * Push as the application sets it up (DHPushModuleProxy.inject): an alarm the platform reports in
 * the app, and a video-talk call that FCM delivers, each become a notification; with the app not
 * running, a tap restarts it at its launcher, carrying the alarm or the calling device; once the
 * main page runs, a tapped call opens video talk.
 */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {
    private static final String LAUNCHER = "com.mm.dss.app.SplashActivity";
    private Application app;
    private NotificationManager notifications;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication(); // its onCreate injected the push module
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Taps the newest notification and returns the activity its receiver starts. */
    private Intent tapLatest() throws Exception {
        Notification[] posted = shadowOf(notifications).getAllNotifications().toArray(new Notification[0]);
        assertTrue(posted.length > 0);
        posted[posted.length - 1].contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        return started;
    }

    @Test
    public void pushedAlarmAndCallBecomeNotificationsWhoseTapOpensTheApp() throws Exception {
        Bundle alarm = new Bundle();
        alarm.putInt("Key_ALARM_TYPE", 9999); // a type the alarm configuration does not name
        alarm.putString("Key_ALARM_NAME", "Gate camera");
        alarm.putString("Key_ALARM_CODE", "alarm-42");
        BroadCase.send("MESSAGE_ACTION_MSG_GROUP_NEW_MESSAGE", alarm, app);
        shadowOf(Looper.getMainLooper()).idle();

        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Other alarm", shadowOf(shown).getContentTitle().toString());
        assertEquals("Gate camera", shadowOf(shown).getContentText().toString());
        Intent started = tapLatest();
        assertEquals(LAUNCHER, started.getComponent().getClassName());
        assertEquals("alarm-42", started.getStringExtra("KEY_ALARM_CODE"));

        // a call pushed through FCM, to the token the app registered
        assertTrue(PreferenceStore.getInstance(app).getString2("PUSH_FCM_DEVICEID").length() > 0);
        pushCall();
        started = tapLatest();
        assertEquals(LAUNCHER, started.getComponent().getClassName());
        assertTrue(PreferenceStore.getInstance(app).getBoolean("KEY_OFFLINE", false));
        assertEquals("2000001", PreferenceStore.getInstance(app).getString2("KEY_DEVICE_ID"));

        // the same call once the app is started and the main page runs
        PlatformServer server = new PlatformServer();
        try {
            StartSupport.logIn(StartSupport.toLoginScreen(), server.start(0), "system", "admin123");
            Intent mainPage = StartSupport.nextStarted();
            assertEquals(MainActivity.class.getName(), mainPage.getComponent().getClassName());
            Robolectric.buildActivity(MainActivity.class, mainPage).setup();
            while (shadowOf(app).getNextStartedActivity() != null) {
                shadowOf(Looper.getMainLooper()).idle();
            }
            pushCall();
            assertEquals(VideoTalkActivity.class.getName(), tapLatest().getComponent().getClassName());
        } finally {
            // the session ends before its server, or its keep-alive runs on into later tests
            FrameComponentAbilityIndex.logoutClearPswd();
            server.stop();
        }
    }

    /** A door station's call, as FCM delivers it. */
    private static void pushCall() {
        Map<String, String> data = new HashMap<>();
        data.put("title", "Video Talk");
        data.put("body", "Door station calling");
        data.put("operateType", "9");
        data.put("deviceCode", "2000001");
        Robolectric.buildService(DHFirebaseService.class).create().get().onMessageReceived(new RemoteMessage(data));
    }
}
