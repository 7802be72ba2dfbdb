package com.android.dahua.verifycomponent;

import static com.mm.dss.app.StartSupport.follow;
import static com.mm.dss.app.StartSupport.logIn;
import static com.mm.dss.app.StartSupport.nextStarted;
import static com.mm.dss.app.StartSupport.startBehindTamperCheck;
import static com.mm.dss.app.StartSupport.toLoginScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.defense.server.PlatformServer;
import com.talberel.framecomponent.MainActivity;
import com.talberel.framecomponent.ability.FrameComponentAbilityIndex;
import com.talberel.framecomponent.registry.ComponentRegistry;
import com.talberel.settingcomponet.navigation.SettingNavigator;
import com.talberel.settingcomponet.fragment.MineFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.Consumer;

/** The gesture lock: set in the Me tab, it guards the next start; a wrong pattern is refused. */
@RunWith(RobolectricTestRunner.class)
public class GestureLockTest {
    private PlatformServer server;
    private int port;

    /**
     * Each start of the app is a new process on a device; here the tests share one, so the singletons
     * that keep the first start's tabs, the gesture store's application, and the event bus (on which
     * the live screens of earlier tests, never destroyed, would take this test's events) are dropped
     * before each start.
     */
    public static void newProcess() throws ReflectiveOperationException {
        for (Class<?> type : new Class<?>[]{ComponentRegistry.class, SettingNavigator.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        Field application = GestureLockManager.class.getDeclaredField("appContext");
        application.setAccessible(true);
        application.set(GestureLockManager.getInstance(), null);
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    @Before
    public void setUp() throws Exception {
        newProcess();
        server = new PlatformServer();
        port = server.start(0);
    }

    @After
    public void tearDown() throws Exception {
        // the session ends before its server, or its keep-alive runs on into later tests
        try {
            FrameComponentAbilityIndex.logoutClearPswd();
        } finally {
            server.stop();
        }
    }

    /** Lays the pattern grid out at 300 x 300 and drags a finger through the cells (0..8, row by row). */
    public static void draw(Activity activity, int... cells) {
        View locker = activity.findViewById(com.velvara.lock.gesture.patternlocker.R.id.patternLockerView);
        locker.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        locker.layout(0, 0, 300, 300);
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            float x = 50 + 100 * (cells[i] % 3), y = 50 + 100 * (cells[i] / 3);
            locker.dispatchTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        locker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    public static <T extends Fragment> T tab(MainActivity main, Class<T> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no tab " + type.getName());
    }

    /** Shows the screen the caller started for a result, and hands its result back to the caller. */
    public static Activity answer(Activity caller, Intent request, Consumer<Activity> user) throws ClassNotFoundException {
        Activity screen = Robolectric.buildActivity(Class.forName(request.getComponent().getClassName())
                .asSubclass(Activity.class), request).setup().get();
        user.accept(screen);
        assertTrue(screen.isFinishing());
        shadowOf(caller).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void aGestureSetInTheMeTabUnlocksTheNextStartAndAWrongOneIsRefused() throws Exception {
        logIn(toLoginScreen(), port, "system", "admin123");
        MainActivity main = follow(MainActivity.class);
        MineFragment mine = tab(main, MineFragment.class);
        mine.requireView().findViewById(com.talberel.settingcomponet.R.id.iv_gesture_switch).performClick();
        answer(main, nextStarted(), set -> {
            draw(set, 0, 1, 2, 5, 8);
            draw(set, 0, 1, 2, 5, 8);
        });
        assertEquals(View.VISIBLE, mine.requireView().findViewById(com.talberel.settingcomponet.R.id.tv_gesture_redraw).getVisibility());

        Activity splash = startBehindTamperCheck(true);
        Intent unlock = nextStarted();
        assertEquals(VerifyActivity.class.getName(), unlock.getComponent().getClassName());
        answer(splash, unlock, verify -> {
            draw(verify, 0, 3, 6, 7);
            assertFalse(verify.isFinishing());
            assertEquals(verify.getString(com.velvara.lock.gesture.patternlocker.R.string.pattern_check_pswd_err, 4),
                    ((TextView) verify.findViewById(com.velvara.lock.gesture.patternlocker.R.id.tv_errorMsg)).getText().toString());
            draw(verify, 0, 1, 2, 5, 8);
        });
        follow(MainActivity.class);
    }
}
