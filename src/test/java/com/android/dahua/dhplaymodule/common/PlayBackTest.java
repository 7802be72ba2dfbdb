package com.android.dahua.dhplaymodule.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.android.business.BusinessSession;
import com.android.business.device.ChannelModuleProxy;
import com.android.business.entity.ChannelInfo;
import com.android.dahua.dhcommon.util.AppContextUtil;
import com.android.dahua.dhplaycomponent.PlayWindowController;
import com.android.dahua.dhplaymodule.R;
import com.android.dahua.map.ability.MapModuleAbilityIndex;
import com.android.dahua.dhplaymodule.playback.PlayBackActivity;
import com.android.dahua.dhplaymodule.playback.PlayBackFragment;

import com.velvara.ui.seekbar.DateSeekBar;
import com.velvara.ui.wheelview.view.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Playback of a channel's records as the map opens it (the play unit's startPlayBackActivityByChannel through the router),
 * logged in to the platform stand-in, against the play SDK stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayBackTest {
    private PlayBackActivity screen;
    private PlayBackFragment fragment;
    private PlayWindowController windows;

    @Before
    public void setUp() throws Exception {
        BusinessSession.login();
        AppContextUtil.init(RuntimeEnvironment.getApplication()); // as the splash screen does
    }

    @After
    public void tearDown() throws Exception {
        if (screen != null) {
            screen.finish();
        }
        BusinessSession.logout();
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    private static View cell(View parent, String text) {
        if (parent instanceof TextView && text.equals(((TextView) parent).getText().toString())) {
            return parent;
        }
        if (parent instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) parent).getChildCount(); i++) {
                View found = cell(((ViewGroup) parent).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Both channels of the NVR: the gate camera has no playback right and is dropped with a tip;
     * a day from the calendar looks up the yard camera's records and plays them, the timeline seeks
     * within them and the wheel sets the speed.
     */
    @Test
    public void aCalendarDayPlaysTheRecordsAndTheTimelineAndSpeedMoveIt() throws Exception {
        List<ChannelInfo> channels = new ArrayList<>();
        channels.add(ChannelModuleProxy.getInstance().getChannel("1000001$1$0$0"));
        channels.add(ChannelModuleProxy.getInstance().getChannel("1000001$1$0$1"));
        AppCompatActivity caller = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MapModuleAbilityIndex.startPlayBackActivityByChannel(caller, channels);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        screen = Robolectric.buildActivity(PlayBackActivity.class, intent).setup().get();
        fragment = (PlayBackFragment) screen.getSupportFragmentManager().findFragmentById(R.id.content);
        windows = fragment.playWindowController;
        idle();
        assertEquals("Gate camera 1" + screen.getString(R.string.play_online_playback_no_right), toast());
        assertFalse(windows.isPlaying(0));

        screen.findViewById(R.id.play_back_ver_control_dateline_data).performClick();
        idle();
        List<Fragment> shown = fragment.getParentFragmentManager().getFragments();
        cell(shown.get(shown.size() - 1).requireView(), "14").performClick();
        idle();
        assertTrue(BusinessSession.server.requests.contains("POST /admin/API/SS/Record/QueryRecords"));
        assertTrue(windows.isPlaying(0));

        DateSeekBar timeline = (DateSeekBar) ((ViewGroup) screen.findViewById(R.id.play_back_time_date_ver_seekbar)).getChildAt(0);
        long before = timeline.getSeekTime();
        long now = SystemClock.uptimeMillis();
        timeline.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, 10, 0));
        timeline.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 200, 10, 0));
        timeline.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 200, 10, 0));
        assertTrue(timeline.getSeekTime() > before);
        assertEquals(timeline.getSeekTime(), windows.getWindowTime(0));

        screen.findViewById(R.id.play_back_ver_control_multiple).performClick();
        idle();
        View wheel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((WheelView) wheel.findViewById(R.id.wv_option)).setCurrentItem(4);
        wheel.findViewById(R.id.btnSubmit).performClick();
        assertEquals(2f, windows.getSpeed(0), 0f);
    }

    /**
     * The screen places each control it shows, in portrait and in landscape (where the code
     * switches to the hor views), inside the screen and apart from the others.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theShownControlsLieInsideTheScreenApart() throws Exception {
        List<ChannelInfo> channels = new ArrayList<>();
        channels.add(ChannelModuleProxy.getInstance().getChannel("1000001$1$0$1"));
        AppCompatActivity caller = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MapModuleAbilityIndex.startPlayBackActivityByChannel(caller, channels);
        ActivityController<PlayBackActivity> controller = Robolectric.buildActivity(PlayBackActivity.class, shadowOf(caller).getNextStartedActivity()).setup();
        screen = controller.get();
        idle();
        assertControlsApart(screen.getWindow().getDecorView(), R.id.play_back_ver_control_play);
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration());
        idle();
        assertControlsApart(screen.getWindow().getDecorView(), R.id.play_back_hor_control_play);
    }

    static void assertControlsApart(View root, int playId) {
        List<View> controls = new ArrayList<>();
        controls(root, controls);
        assertTrue(controls.contains(root.findViewById(playId)));
        Rect window = new Rect(0, 0, root.getWidth(), root.getHeight());
        List<Rect> placed = new ArrayList<>();
        for (View control : controls) {
            int[] at = new int[2];
            control.getLocationInWindow(at);
            Rect bounds = new Rect(at[0], at[1], at[0] + control.getWidth(), at[1] + control.getHeight());
            String name = control.getResources().getResourceEntryName(control.getId()) + " " + bounds;
            assertTrue(name, !bounds.isEmpty() && window.contains(bounds));
            for (Rect other : placed) {
                assertFalse(name + " over " + other, Rect.intersects(bounds, other));
            }
            placed.add(bounds);
        }
    }

    /** The shown views that answer a click, leaves only. */
    private static void controls(View view, List<View> found) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                controls(((ViewGroup) view).getChildAt(i), found);
            }
        } else if (view.hasOnClickListeners() && view.getId() != View.NO_ID) {
            found.add(view);
        }
    }

    private static String toast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.tv_toast)).getText().toString();
    }
}
