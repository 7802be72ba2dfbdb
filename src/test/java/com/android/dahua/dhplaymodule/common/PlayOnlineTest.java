/*
 * Robolectric tests open the live-video screen with chosen channel ids and check splits, streams,
 * PTZ, capture, recording, talk, rights, the recent and favourite lists, orientation handling and
 * layout. open is the common entry: it resolves the ids to channels, asks the main page unit to
 * start the screen, builds the activity from the recorded intent and keeps its fragment and window
 * controller in fields. setUp logs in and grants permissions before each test, and tearDown
 * finishes the screen only if open ran. idle, tap and press drive the UI, while sent, shown and
 * toast read back the server calls, the open dialog and the last message.
 */
package com.android.dahua.dhplaymodule.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.android.business.device.ChannelModuleProxy;
import com.android.business.entity.ChannelInfo;
import com.android.dahua.dhplaycomponent.PlayWindowController;
import com.android.dahua.dhplaymodule.R;
import com.android.dahua.dhplaymodule.common.dialog.PTZVerDialog;
import com.android.dahua.dhplaymodule.common.dialog.StreamModeVerDialog;
import com.android.dahua.dhplaymodule.common.dialog.TalkModeVerDialog;
import com.android.dahua.dhplaymodule.playonline.PlayOnlineActivity;
import com.android.dahua.dhplaymodule.playonline.PlayOnlineFragment;
import com.android.business.entity.RecentChannel;
import com.android.business.favorite.FavoriteDBProxy;
import com.defense.server.PlatformServer;
import com.mm.dss.app.StartSupport;
import com.talberel.favoritecomponent.dialog.FavoriteVerDialog;
import com.talberel.framecomponent.MainActivity;
import com.talberel.mainpagemodule.ability.MainPageComponentAbilityIndex;
import com.velvara.ui.dialog.EditDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Live video as the main frame opens it (the play unit's startPlayOnlineActivity through the router),
 * behind the app's own start logged in to the platform stand-in, against the play SDK stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayOnlineTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own server with an empty
     * request log.
     */
    private final PlatformServer server = new PlatformServer();
    private MainActivity main;
    private ActivityController<PlayOnlineActivity> controller;
    private PlayOnlineActivity screen;
    private PlayOnlineFragment fragment;
    /**
     * Window controller of the opened fragment; tests read play, record, talk, stream, speed and
     * split state from it.
     */
    private PlayWindowController windows;

    @Before
    public void setUp() throws Exception {
        main = StartSupport.mainFrame(server);
        // Granted before any screen opens, so the screen's permission checks find storage and
        // microphone access already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void tearDown() throws Exception {
        // screen is still null when a test never called open.
        if (screen != null) {
            screen.finish();
        }
        StartSupport.logOut(server);
    }

    private void open(String... channelIds) throws Exception {
        List<ChannelInfo> channels = new ArrayList<>();
        for (String id : channelIds) {
            channels.add(ChannelModuleProxy.getInstance().getChannel(id));
        }
        MainPageComponentAbilityIndex.startPlayOnlineActivity(main, channels);
        // Robolectric only records the start, so the intent is taken from the main frame's shadow
        // and the activity is built and set up from it.
        Intent intent = shadowOf(main).getNextStartedActivity();
        controller = Robolectric.buildActivity(PlayOnlineActivity.class, intent).setup();
        screen = controller.get();
        fragment = (PlayOnlineFragment) screen.getSupportFragmentManager().findFragmentById(R.id.content);
        windows = fragment.playWindowController;
        // Idling before returning lets tests assert on the windows right after open.
        idle();
    }

    /**
     * Ten rounds of 100 ms move the main looper's clock 1 s in all and run the work that falls
     * due. The 20 ms real sleep in each round, 200 ms in total, gives other threads time to post
     * their results.
     */
    static void idle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    private void tap(int id) throws InterruptedException {
        screen.findViewById(id).performClick();
        idle();
    }

    /**
     * Fragments are scanned from the end of the parent manager's list, so the most recently added
     * dialog of the type is returned; when none matches, the error lists the fragments that are
     * there.
     */
    private <T extends DialogFragment> View shown(Class<T> type) {
        List<Fragment> shown = fragment.getParentFragmentManager().getFragments();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (type.isInstance(shown.get(i))) {
                return shown.get(i).requireView();
            }
        }
        throw new AssertionError(type + " not shown in " + shown);
    }

    /**
     * A down and an up at (1,1), 100 ms apart, go through dispatchTouchEvent, so touch listeners
     * see both the press and the release, which performClick would skip.
     */
    private static void press(View view) throws InterruptedException {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
    }

    /** Auto-rotate on and an accelerometer for the orientation sensor, before the screen opens. */
    private static void rotationOn() {
        // A value of 1 turns auto-rotate on; the accelerometer added to the shadow manager is the
        // one getDefaultSensor returns in tilt.
        Settings.System.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
        shadowOf(sensors()).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
    }

    private static SensorManager sensors() {
        return (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
    }

    /** The device held at the given rotation (0 upright, 270 on its side), as the accelerometer reports it. */
    private static void tilt(int degrees) throws InterruptedException {
        double angle = Math.toRadians(degrees);
        // A gravity of 9.8 is split as x = -9.8 sin(angle) and y = 9.8 cos(angle): 0 degrees gives
        // (0, 9.8), upright, and 270 gives (9.8, about 0), on its side.
        shadowOf(sensors()).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensors().getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
                .setValues(new float[]{(float) (-9.8 * Math.sin(angle)), (float) (9.8 * Math.cos(angle)), 0}).build());
        idle();
    }

    private List<String> sent() {
        List<String> calls = new ArrayList<>();
        for (String request : server.requests) {
            // Only the text after the last slash is kept, so a request ending in /operatePTZ
            // becomes operatePTZ and tests can match bare API names.
            calls.add(request.substring(request.lastIndexOf('/') + 1));
        }
        return calls;
    }

    @Test
    public void channelsPlayInTheirWindowsAndTheSplitChanges() throws Exception {
        open("1000001$1$0$0", "1000001$1$0$1");
        assertTrue(windows.isPlaying(0));
        assertTrue(windows.isPlaying(1));
        // Two channels open in a four-window split.
        assertEquals(4, windows.getSplitMode());

        tap(R.id.play_online_ver_control_split);
        // The split choice appears as a platform dialog, not a fragment, so it is read through
        // ShadowDialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.ver_frame9).performClick();
        idle();
        assertEquals(9, windows.getSplitMode());
    }

    @Test
    public void streamSwitchReopensTheWindowOnTheSubStream() throws Exception {
        open("1000001$1$0$0");
        // Stream type 1 before the switch and 2 after it, with window 0 still playing on the new
        // stream.
        assertEquals(1, windows.getStreamType(0));
        tap(R.id.play_online_ver_control_stream_mode);
        shown(StreamModeVerDialog.class).findViewById(R.id.assist_img).performClick();
        idle();
        assertEquals(2, windows.getStreamType(0));
        assertTrue(windows.isPlaying(0));
    }

    @Test
    public void ptzZoomsTheCameraAndGoesToAPreset() throws Exception {
        open("1000001$1$0$1");
        press(screen.findViewById(R.id.play_online_ver_control_cloud)); // a touch: the button is enabled
        View ptz = shown(PTZVerDialog.class);
        ptz.findViewById(R.id.iv_play_online_ptz_zoom_dialog).performClick();
        press(ptz.findViewById(R.id.iv_play_online_ptz_larger_dialog));
        // zoom in on press, stop on release
        assertEquals(2, Collections.frequency(sent(), "operatePTZ"));

        // Opening the preset list loads two presets; performItemClick with a null view still calls
        // the list's item listener, and position 1 picks the second preset.
        ptz.findViewById(R.id.iv_play_online_ptz_locate_dialog).performClick();
        idle();
        ListView presets = ptz.findViewById(R.id.lv_play_online_ptz_preset_dialog);
        assertEquals(2, presets.getAdapter().getCount());
        presets.performItemClick(null, 1, 1);
        idle();
        assertTrue(sent().contains("operatePtzPrePoint"));
    }

    @Test
    public void snapshotAndRecordingAreSavedAsFiles() throws Exception {
        // Mounted external storage is reported, and 1 << 20 = 1,048,576 blocks total, free and
        // available on the data directory, all before the screen opens.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1 << 20, 1 << 20, 1 << 20);
        open("1000001$1$0$0");
        tap(R.id.play_online_ver_control_capture);
        assertEquals(screen.getString(R.string.play_module_image_capture_success), toast());
        assertTrue(new File(fragment.lastCapturePath).isFile());

        tap(R.id.play_online_ver_control_record);
        // The same button starts and stops recording; the stop toast is checked after the second
        // tap.
        assertTrue(windows.isRecording(0));
        tap(R.id.play_online_ver_control_record);
        assertFalse(windows.isRecording(0));
        assertEquals(screen.getString(R.string.play_module_video_record_stop), toast());
        // After recording stops, lastCapturePath holds the .mp4 file's path in place of the
        // snapshot's.
        assertTrue(fragment.lastCapturePath.endsWith(".mp4"));
        assertTrue(new File(fragment.lastCapturePath).isFile());
    }

    @Test
    public void talkStartsAndStopsOnTheSelectedWindow() throws Exception {
        open("1000001$1$0$1");
        tap(R.id.play_online_ver_control_talk);
        // The device talk option is chosen in the talk dialog; a second tap on talk is enough to
        // end it.
        shown(TalkModeVerDialog.class).findViewById(R.id.play_online_ver_talk_type_popwindow_device_iv).performClick();
        idle();
        assertTrue(windows.isTalking(0));
        tap(R.id.play_online_ver_control_talk);
        assertFalse(windows.isTalking(0));
    }

    @Test
    public void aChannelWithoutTheLiveRightIsLeftOutWithATip() throws Exception {
        // The second id has no live right: its window stays idle, and the toast joins the channel
        // name and the no-right text with no separator.
        open("1000001$1$0$0", "2000001$1$0$0");
        assertTrue(windows.isPlaying(0));
        assertFalse(windows.isPlaying(1));
        assertEquals("Door station camera" + screen.getString(R.string.play_online_monitor_no_right), toast());
    }

    @Test
    public void talkAndPtzStayOffForASelectedChannelWithoutThoseRights() throws Exception {
        open("1000001$1$0$1", "1000001$1$0$0");
        windows.selectWindow(1); // the gate camera: live right only
        idle();
        // Both the portrait (ver) and landscape (hor) buttons are checked, and the resource entry
        // name is the failure message, so a failure names the button.
        for (int id : new int[]{R.id.play_online_ver_control_talk, R.id.play_online_hor_control_talk,
                R.id.play_online_ver_control_cloud, R.id.play_online_hor_control_cloud}) {
            assertFalse(screen.getResources().getResourceEntryName(id), screen.findViewById(id).isEnabled());
        }
    }

    @Test
    public void ptzStaysOffForAPtzCameraWithoutThePtzRight() throws Exception {
        ChannelInfo yard = ChannelModuleProxy.getInstance().getChannel("1000001$1$0$1");
        // Rights are restored in finally so the change does not outlast the test even when an
        // assertion fails; with rights of 15, clearing bit 8 leaves 7.
        long rights = yard.getRights();
        yard.setRights(rights & ~8); // the PTZ control right
        try {
            open("1000001$1$0$1");
            assertFalse(screen.findViewById(R.id.play_online_ver_control_cloud).isEnabled());
            assertFalse(screen.findViewById(R.id.play_online_hor_control_cloud).isEnabled());
            press(screen.findViewById(R.id.play_online_ver_control_cloud));
            assertFalse(windows.isPtzOpen(0));
        } finally {
            yard.setRights(rights);
        }
    }

    @Test
    public void playbackFromTheLiveScreenIsRefusedWithoutThePlaybackRight() throws Exception {
        open("1000001$1$0$0");
        tap(R.id.play_online_ver_control_playback_layout);
        assertEquals(screen.getString(R.string.play_online_playback_no_right), toast());
        // No activity was started, so the refusal is more than a toast shown over a launch.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void playedChannelsFillTheRecentList() throws Exception {
        long start = System.currentTimeMillis();
        open("1000001$1$0$1");
        // the list is kept for the session: what this play added is what is newer than its start
        List<String> recent = new ArrayList<>();
        // Up to 50 rounds of idle, about 50 s of looper time and at most 10 s of real sleep, until
        // an entry no older than start appears.
        for (int i = 0; i < 50 && recent.isEmpty(); i++) {
            idle();
            for (RecentChannel channel : MainPageComponentAbilityIndex.queryAll()) {
                if (channel.getTime() >= start) {
                    recent.add(channel.getChannelId());
                }
            }
        }
        assertEquals(Collections.singletonList("1000001$1$0$1"), recent);
    }

    @Test
    public void theChannelIsAddedToANewFavouriteFolder() throws Exception {
        open("1000001$1$0$0");
        tap(R.id.play_online_ver_control_favorite);
        // The add button comes from the favourite module's resources and opens an EditDialog for
        // the new folder's name.
        shown(FavoriteVerDialog.class).findViewById(com.defense.app.R.id.favorite_add).performClick();
        idle();
        View edit = shown(EditDialog.class);
        ((TextView) edit.findViewById(com.defense.app.R.id.et_dialog_input)).setText("Gates");
        edit.findViewById(com.defense.app.R.id.btn_pos).performClick();
        idle();
        FavoriteDBProxy favourites = FavoriteDBProxy.getInstance();
        // The folder is looked up by the name typed, and the channel must be inside it.
        assertTrue(favourites.checkChannelIsExists(favourites.getFolderDBO("Gates"), "1000001$1$0$0"));
    }

    @Test
    public void theOrientationSensorIsOffWhileTheScreenIsPaused() throws Exception {
        rotationOn();
        open("1000001$1$0$0");
        assertFalse(shadowOf(sensors()).getListeners().isEmpty());
        controller.pause();
        idle();
        assertTrue(shadowOf(sensors()).getListeners().isEmpty());
        controller.resume();
        idle();
        assertFalse(shadowOf(sensors()).getListeners().isEmpty());
    }

    @Test
    public void leavingFullScreenKeepsPortraitUntilTheDeviceIsHeldUpright() throws Exception {
        rotationOn();
        open("1000001$1$0$0");
        tilt(270);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.getRequestedOrientation());
        tap(R.id.play_online_hor_control_reduce);
        idle(); // past the 1 s the switch ignores the sensor
        tilt(268);
        // Right after leaving full screen, a sideways reading keeps portrait; only an upright
        // reading (0) followed by a sideways one switches back to landscape.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, screen.getRequestedOrientation());
        tilt(0);
        tilt(270);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.getRequestedOrientation());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theShownControlsLieOnTheScreenApartInBothOrientations() throws Exception {
        // At xhdpi, 360 by 640 dp gives a window of 720 by 1280 px.
        open("1000001$1$0$1", "1000001$1$0$0");
        assertPlaced(screen.getWindow().getDecorView());
        assertTrue(screen.findViewById(R.id.common_title).isShown());
        press(screen.findViewById(R.id.play_online_ver_control_cloud));
        View ptz = shown(PTZVerDialog.class);
        // The PTZ dialog has its own window, so its root view is checked separately, then closed
        // with its back button before rotating.
        assertPlaced(ptz.getRootView());
        ptz.findViewById(R.id.iv_play_online_ptz_back_dialog).performClick();

        RuntimeEnvironment.setQualifiers("+land");
        // After +land is added, the controller delivers a copy of the resulting configuration; the
        // hor capture button must then be shown.
        controller.configurationChange(new Configuration(screen.getResources().getConfiguration()));
        idle();
        assertTrue(screen.findViewById(R.id.play_online_hor_control_capture).isShown());
        assertPlaced(screen.getWindow().getDecorView());
    }

    /** Every control shown in the window (each drawn leaf view) lies inside it and covers no other. */
    private static void assertPlaced(View window) {
        // Unlike assertControlsApart in PlayBackTest, every shown leaf with a size counts,
        // clickable or not, with or without an id.
        List<View> shown = new ArrayList<>();
        collectShown(window, shown);
        Rect inside = new Rect(0, 0, window.getWidth(), window.getHeight());
        List<Rect> places = new ArrayList<>();
        for (View view : shown) {
            int[] at = new int[2];
            view.getLocationInWindow(at);
            Rect place = new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
            assertTrue(name(view) + " " + place + " outside " + inside, inside.contains(place));
            for (int i = 0; i < places.size(); i++) {
                assertFalse(name(view) + " over " + name(shown.get(i)), Rect.intersects(place, places.get(i)));
            }
            places.add(place);
        }
        // More than five leaves must be found, so a window that drew almost nothing cannot pass.
        assertTrue(shown.size() > 5);
    }

    private static void collectShown(View view, List<View> shown) {
        // Hidden or zero-sized views are skipped together with their subtrees; groups are never
        // added, only leaves.
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            return;
        }
        if (!(view instanceof ViewGroup)) {
            shown.add(view);
            return;
        }
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            collectShown(((ViewGroup) view).getChildAt(i), shown);
        }
    }

    private static String name(View view) {
        // getResourceEntryName throws for NO_ID, so views without an id are named by toString.
        return view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
    }

    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // Null when no toast has been shown; otherwise the text of the toast's custom tv_toast
        // view.
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.tv_toast)).getText().toString();
    }
}
