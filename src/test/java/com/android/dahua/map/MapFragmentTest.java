/*
 * Drives the map tab of the main frame after a real login, covering the GIS map with its clustered
 * markers, the raster maps from the side menu, live GPS updates of a vehicle, and the sheets that
 * open live view, playback and the trajectory. Each test starts a new process, logs in to a fresh
 * PlatformServer and builds the main frame from the intent the login started; tearDown clears the
 * login and stops the server. The GoogleMap markers and polylines are read by reflection from the
 * map's own lists, so counts checked later include markers added since. Sheets shown from the GIS
 * map live in the activity's fragment manager, while those from a raster map live in the tab's
 * child fragment manager.
 */
package com.android.dahua.map;

import static com.android.dahua.verifycomponent.GestureLockTest.answer;
import static com.android.dahua.verifycomponent.GestureLockTest.newProcess;
import static com.android.dahua.verifycomponent.GestureLockTest.tab;
import static com.mm.dss.app.StartSupport.follow;
import static com.mm.dss.app.StartSupport.logIn;
import static com.mm.dss.app.StartSupport.nextStarted;
import static com.mm.dss.app.StartSupport.toLoginScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.android.business.entity.AlarmMessageInfo;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.LoginInfo;
import com.android.business.message.GPSAlarmManager;
import com.android.dahua.dhcommon.util.PreferenceStore;
import com.android.dahua.dhplaymodule.playback.PlayBackActivity;
import com.android.dahua.dhplaymodule.playonline.PlayOnlineActivity;
import com.android.dahua.map.ability.MapModuleAbilityIndex;
import com.android.dahua.map.gis.CommonMapFragment;
import com.android.dahua.map.gis.MapSignActivity;
import com.android.dahua.map.grating.GratingMapFragment;
import com.android.dahua.map.trajectory.MapTrajectoryActivity;
import com.defense.server.PlatformServer;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.material.tabs.TabLayout;
import com.talberel.framecomponent.MainActivity;
import com.talberel.framecomponent.ability.FrameComponentAbilityIndex;
import com.velvara.android.mapadapter.CommonMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The map tab of the main frame, reached from the app's start logged in to the platform stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MapFragmentTest {
    private PlatformServer server;
    /**
     * The controller is kept so a test can pause, stop and restart the frame.
     */
    private ActivityController<MainActivity> frame;
    private MainActivity main;
    private Fragment tab;

    @Before
    public void setUp() throws Exception {
        newProcess();
        server = new PlatformServer();
        logIn(toLoginScreen(), server.start(0), "system", "admin123");
        // The frame is built from the intent the login screen started, so it carries what the
        // login passed on.
        frame = Robolectric.buildActivity(MainActivity.class, nextStarted()).setup();
        main = frame.get();
    }

    @After
    public void tearDown() throws Exception {
        // The finally block stops the server even when clearing the login throws.
        try {
            FrameComponentAbilityIndex.logoutClearPswd();
        } finally {
            server.stop();
        }
    }

    /**
     * Reads the map's private marker list through reflection; the returned object is the one held
     * in the field, not a copy, so a later size check sees markers added after the call.
     */
    private static List<Marker> markers(GoogleMap map) throws Exception {
        Field field = GoogleMap.class.getDeclaredField("markers");
        field.setAccessible(true);
        return (List<Marker>) field.get(map);
    }

    /**
     * Checks the condition only after each 200 ms looper advance and 50 ms sleep; 400 rounds give
     * 80 s of looper time and at least 20 s of wall time before the test fails.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        fail("timed out");
    }

    /** Chooses the map tab in the main frame's tab strip. */
    private void selectMapTab() throws Exception {
        TabLayout tabs = main.findViewById(R.id.tablayout);
        // Matches tabs by their label text, since the map tab's index is not fixed; the loop does
        // not stop at the first match.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            TextView name = tabs.getTabAt(i).getCustomView().findViewById(R.id.tx_tab);
            if (main.getString(R.string.map).contentEquals(name.getText())) {
                tabs.getTabAt(i).select();
            }
        }
        tab = tab(main, MapFragment.class);
    }

    /** The map tab chosen in the main frame's tab strip, once the GIS map holds its markers. */
    private GoogleMap showMapTab() throws Exception {
        selectMapTab();
        shadowOf(Looper.getMainLooper()).idle();

        // A one-element array lets the callback store the map, since a lambda can only capture
        // effectively final locals.
        GoogleMap[] map = new GoogleMap[1];
        ((MapView) tab.requireView().findViewById(R.id.google_mapview)).getMapAsync(m -> map[0] = m);
        // Waits until the map exists and holds at least one marker, that is, until the channels of
        // the visible region have been placed.
        await(() -> {
            try {
                return map[0] != null && !markers(map[0]).isEmpty();
            } catch (Exception e) {
                // Reflection errors become an AssertionError so the condition fits
                // BooleanSupplier, which cannot throw checked exceptions.
                throw new AssertionError(e);
            }
        });
        return map[0];
    }

    /** Taps the marker on the map tab. */
    private void tap(GoogleMap map, Marker marker) {
        MapView mapView = tab.requireView().findViewById(R.id.google_mapview);
        // The marker's map position is projected to screen pixels so a touch can land on it.
        Point point = map.getProjection().toScreenLocation(marker.getPosition());
        long now = SystemClock.uptimeMillis();
        // Down and up share one time and one point, so the map sees a tap with no movement; the
        // point sits 5 pixels above the projected position.
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, point.x, point.y - 5, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, point.x, point.y - 5, 0));
    }

    /** Taps the marker: the cluster of the gate and yard cameras, which lists its channels. */
    private ListView tapCluster(GoogleMap map) throws Exception {
        // Marker 0 is the cluster of the two nearby cameras.
        tap(map, markers(map).get(0));
        await(() -> main.getSupportFragmentManager().findFragmentByTag(CommonMapFragment.class.getName()) != null);
        DialogFragment list = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(CommonMapFragment.class.getName());
        ListView rows = list.getDialog().findViewById(R.id.lv_drag_dialog_bottom);
        // The list fills asynchronously; two rows mean both clustered channels arrived.
        await(() -> rows.getCount() == 2);
        return rows;
    }

    @Test
    public void gisMapShowsTheChannelsOfTheVisibleRegion() throws Exception {
        GoogleMap map = showMapTab();
        List<Marker> shown = markers(map);
        assertEquals(2, shown.size()); // the cluster of the two cameras, and the van far away
        // A cluster sits at the mean of its members: latitude (38.7223 + 38.7229) / 2 = 38.7226
        // and longitude (-9.1393 - 9.1401) / 2 = -9.1397.
        assertEquals((38.7223 + 38.7229) / 2, shown.get(0).getPosition().latitude, 1e-6);
        assertEquals((-9.1393 - 9.1401) / 2, shown.get(0).getPosition().longitude, 1e-6);
        ListView rows = tapCluster(map);
        // Idling lets the ListView lay out its rows, so getChildAt returns views.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Gate camera 1", ((TextView) rows.getChildAt(0).findViewById(R.id.map_drag_dialog_channel_name)).getText().toString());
        assertEquals("Yard camera", ((TextView) rows.getChildAt(1).findViewById(R.id.map_drag_dialog_channel_name)).getText().toString());

        // The van's GPS puts a vehicle marker on the map, which later positions move.
        // (a refresh of the channel markers, which the tap's camera move may start late, puts them after it)
        vanMovesTo(-74.0100, 40.7200);
        // The same list object now holds three markers, the vehicle added to the cluster and the
        // van.
        assertEquals(3, shown.size());
        // The vehicle marker is found by its latitude rather than by index, because a refresh may
        // reorder the list.
        Marker vehicle = shown.stream().filter(m -> Math.abs(m.getPosition().latitude - 40.7200) < 1e-6).findFirst().get();
        vanMovesTo(-74.0200, 40.7300);
        // The count staying at three and the same Marker object moving show that an update moves
        // the existing vehicle marker rather than adding one.
        assertEquals(3, shown.size());
        assertEquals(40.7300, vehicle.getPosition().latitude, 1e-6);
        assertEquals(-74.0200, vehicle.getPosition().longitude, 1e-6);

        // Location, once allowed, sends updates until the map stops it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        CommonMap common = tab.requireView().findViewById(R.id.common_map);
        common.startLocation();
        LocationManager locations = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
        // Exactly one location listener is registered once location is started.
        assertEquals(1, shadowOf(locations).getLocationUpdateListeners().size());
        common.stopLocation();
        assertTrue(shadowOf(locations).getLocationUpdateListeners().isEmpty());
    }

    /** A GPS alarm of the van, as the platform's push hands it on. */
    private void vanMovesTo(double longitude, double latitude) {
        // The device and channel ids are those of the van, so the map ties the GPS fix to its
        // vehicle.
        AlarmMessageInfo gps = new AlarmMessageInfo();
        gps.setDeviceId("3000001");
        gps.setChannelId("3000001$1$0$0");
        // The position travels inside the message text as longitude then latitude; Java prints
        // -74.01 and 40.72 in plain decimals here.
        gps.setMessage("longitude(" + longitude + "),latidude(" + latitude + ")");
        GPSAlarmManager.getInstance().dispatchGPSAlarm(main, gps);
        // Idling delivers the dispatched alarm to the map on the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the gate camera in the cluster's list and returns its detail sheet. */
    private View tapMarker() throws Exception {
        ListView rows = tapCluster(showMapTab());
        // Row 0 is the gate camera; the item click needs no row view here, so null is passed.
        rows.performItemClick(null, 0, 0);
        await(() -> main.getSupportFragmentManager().findFragmentByTag("BottomDetailFragment") != null);
        return ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("BottomDetailFragment")).requireView();
    }

    @Test
    public void tappedMarkerShowsItsChannelAndOpensLiveVideoWithTheLiveRightOnly() throws Exception {
        View sheet = tapMarker();
        assertEquals("Gate camera 1", ((TextView) sheet.findViewById(R.id.tx_channel_name)).getText().toString());
        assertEquals(main.getString(R.string.camera_ipc), ((TextView) sheet.findViewById(R.id.tx_detail_asset_type)).getText().toString());

        // The channel has the live right (1) but not the playback right (2).
        int toasts = ShadowToast.shownToastCount();
        sheet.findViewById(R.id.container_play_back).performClick();
        await(() -> ShadowToast.shownToastCount() > toasts);
        // No activity started means playback was refused for lack of the right.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        sheet.findViewById(R.id.container_live_preview).performClick();
        Intent live = nextStarted();
        assertEquals(PlayOnlineActivity.class.getName(), live.getComponent().getClassName());
        // The live view receives the gate camera's channel as the first entry of its list.
        assertEquals("1000001$1$0$0", ((List<ChannelInfo>) live.getSerializableExtra("Key_device_info_list")).get(0).getUuid());
    }

    @Test
    public void rasterMapFromTheSideMenuOpensItsChildMapAndTheChannelOnIt() throws Exception {
        showMapTab();
        // The exchange button opens the side menu of maps.
        tab.requireView().findViewById(R.id.img_map_exchange).performClick();
        DialogFragment menu = (DialogFragment) tab.getChildFragmentManager().findFragmentByTag("SideMapMenuFragment");
        ListView choices = menu.getDialog().findViewById(R.id.list_side_map);
        // Choice 0 is the GIS map, which the switch back below picks; choice 1 is the raster map
        // named Campus.
        await(() -> choices.getCount() == 2);
        assertEquals("Campus", choices.getItemAtPosition(1));
        choices.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();

        // The campus plan: its picture, the icon of its child map (right of the middle) and the
        // yard camera (left of it).
        RelativeLayout campus = shownRasterMap();
        // The three children come in the order named above: picture, child map icon, camera.
        await(() -> campus.getChildCount() == 3);
        assertTrue(campus.getChildAt(1).getX() > campus.getWidth() / 2f);
        assertTrue(campus.getChildAt(2).getX() < campus.getWidth() / 2f);
        // The search screen finds the yard camera on this plan and selects it.
        tab.requireView().findViewById(R.id.layout_group_search).performClick();
        answer(main, nextStarted(), search -> {
            ((EditText) search.findViewById(R.id.edit_grating_search)).setText("yard");
            ListView found = search.findViewById(R.id.list_grating_search);
            // Searching for yard leaves a single hit on this plan.
            assertEquals(1, found.getCount());
            found.performItemClick(null, 0, 0);
        });
        // The raster map's sheet is found in the tab's child fragment manager, not the activity's.
        DialogFragment selected = (DialogFragment) tab.getChildFragmentManager().findFragmentByTag("BottomDetailFragment");
        assertEquals("Yard camera", ((TextView) selected.requireView().findViewById(R.id.tx_channel_name)).getText().toString());
        // The yard camera has the playback right: its sheet opens playback.
        selected.requireView().findViewById(R.id.container_play_back).performClick();
        Intent playBack = nextStarted();
        assertEquals(PlayBackActivity.class.getName(), playBack.getComponent().getClassName());
        // The playback list starts with the yard camera's channel, ending in 1 where the gate
        // camera's ends in 0.
        assertEquals("1000001$1$0$1", ((List<ChannelInfo>) playBack.getSerializableExtra("Key_device_info_list")).get(0).getUuid());
        // Child 1 of the campus plan is the child map's icon, which opens the lobby plan.
        campus.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        RelativeLayout lobby = shownRasterMap();
        // The lobby holds its picture and one channel, the gate camera.
        await(() -> lobby.getChildCount() == 2);
        lobby.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment detail = (DialogFragment) tab.getChildFragmentManager().findFragmentByTag("BottomDetailFragment");
        assertEquals("Gate camera 1", ((TextView) detail.requireView().findViewById(R.id.tx_channel_name)).getText().toString());

        // Back to the GIS map (the user's choice is kept for the next start).
        tab.requireView().findViewById(R.id.img_map_exchange).performClick();
        // The same menu fragment is reused, so its dialog's list is looked up again after
        // reopening.
        ListView again = menu.getDialog().findViewById(R.id.list_side_map);
        again.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tab.getChildFragmentManager().findFragmentByTag("GisMapFragment").isAdded());
        assertEquals(null, tab.getChildFragmentManager().findFragmentByTag("GratingMapFragment"));
    }

    @Test
    public void aSwitchDeferredInTheBackgroundIsReplayedOnceOnly() throws Exception {
        // the user's default is the raster map; its list comes back while the app is in the background
        LoginInfo login = MapModuleAbilityIndex.getUserLoginInfo();
        // The default map type is kept per server address and user name; false makes the raster
        // map the default.
        PreferenceStore.getInstance(main).putBoolean(login.getIp() + login.getUserName() + "Key_Default_Map_Type_Gis", false);
        selectMapTab();
        // The latest dialog is the loading dialog shown while the raster map list is fetched.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // Saving state between pause and stop follows the activity lifecycle order, and after it a
        // fragment change is deferred instead of applied.
        frame.pause().saveInstanceState(new Bundle()).stop();
        // The list arrives while the frame is stopped, so the switch it triggers must wait.
        await(() -> !loading.isShowing());
        frame.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // After resume the deferred switch has been applied and the raster map is added.
        assertTrue(tab.getChildFragmentManager().findFragmentByTag("GratingMapFragment").isAdded());
        RelativeLayout campus = shownRasterMap();
        await(() -> campus.getChildCount() == 3);

        // the user picks the GIS map, then leaves the app and comes back
        tab.requireView().findViewById(R.id.img_map_exchange).performClick();
        DialogFragment menu = (DialogFragment) tab.getChildFragmentManager().findFragmentByTag("SideMapMenuFragment");
        ListView choices = menu.getDialog().findViewById(R.id.list_side_map);
        await(() -> choices.getCount() == 2);
        choices.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // A second trip to the background and back must not replay the old raster switch over the
        // GIS choice.
        frame.pause().saveInstanceState(new Bundle()).stop().restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tab.getChildFragmentManager().findFragmentByTag("GisMapFragment").isAdded());
        assertNull(tab.getChildFragmentManager().findFragmentByTag("GratingMapFragment"));
    }

    /** The picture area of the raster map on top of the map tab. */
    private RelativeLayout shownRasterMap() {
        List<Fragment> maps = tab.getChildFragmentManager().getFragments();
        // Scans from the end so the most recently added visible raster map wins, since a child map
        // is placed above its parent; hidden ones are skipped.
        for (int i = maps.size() - 1; i >= 0; i--) {
            if (maps.get(i) instanceof GratingMapFragment && !maps.get(i).isHidden()) {
                return maps.get(i).requireView().findViewById(R.id.container_map);
            }
        }
        throw new AssertionError("no raster map shown");
    }

    @Test
    public void liveViewPanelShowsTheChannelsPlaceAndOpensItOnTheMapSign() throws Exception {
        tapMarker().findViewById(R.id.container_live_preview).performClick();
        PlayOnlineActivity live = follow(PlayOnlineActivity.class);
        TextView info = live.findViewById(R.id.tv_map_brief_info);
        // The place text loads asynchronously; waiting for its W prefix means the coordinates are
        // in.
        await(() -> info.getText().toString().startsWith("W"));
        // The gate camera at -9.1393, 38.7223 prints as W 9.14 and N 38.72: the sign picks the
        // hemisphere and the value is rounded to two places.
        assertEquals("W 9.14°,  N 38.72°", info.getText().toString());

        live.findViewById(R.id.rl_map_brief).performClick();
        MapSignActivity sign = follow(MapSignActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        GoogleMap[] map = new GoogleMap[1];
        ((MapView) sign.findViewById(R.id.google_mapview)).getMapAsync(m -> map[0] = m);
        shadowOf(Looper.getMainLooper()).idle();
        // The sign map shows a single marker at the gate camera's exact position.
        assertEquals(1, markers(map[0]).size());
        assertEquals(38.7223, markers(map[0]).get(0).getPosition().latitude, 1e-6);
        assertEquals(-9.1393, markers(map[0]).get(0).getPosition().longitude, 1e-6);
    }

    /** Taps the van, an MDVR far from the cameras, and returns its detail sheet. */
    private View tapVan() throws Exception {
        GoogleMap map = showMapTab();
        // Marker 1 is the van, far from the camera cluster, still at its platform position.
        Marker van = markers(map).get(1);
        assertEquals(40.7128, van.getPosition().latitude, 1e-6);
        tap(map, van);
        await(() -> main.getSupportFragmentManager().findFragmentByTag("BottomDetailFragment") != null);
        View sheet = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("BottomDetailFragment")).requireView();
        assertEquals("Van 7 camera", ((TextView) sheet.findViewById(R.id.tx_channel_name)).getText().toString());
        return sheet;
    }

    @Test
    public void vehicleSheetPlaysTheVansChannelsThatHaveTheRight() throws Exception {
        View sheet = tapVan();
        // Live view and playback of a vehicle take its channels with the right; the rear camera has none.
        sheet.findViewById(R.id.container_live_preview).performClick();
        Intent live = nextStarted();
        assertEquals(PlayOnlineActivity.class.getName(), live.getComponent().getClassName());
        List<ChannelInfo> played = (List<ChannelInfo>) live.getSerializableExtra("Key_device_info_list");
        // Only one channel is passed, the one with the live right.
        assertEquals(1, played.size());
        assertEquals("3000001$1$0$0", played.get(0).getUuid());
        sheet.findViewById(R.id.container_play_back).performClick();
        Intent playBack = nextStarted();
        assertEquals(PlayBackActivity.class.getName(), playBack.getComponent().getClassName());
        // Playback likewise starts with the van's channel that has the right.
        assertEquals("3000001$1$0$0", ((List<ChannelInfo>) playBack.getSerializableExtra("Key_device_info_list")).get(0).getUuid());
    }

    @Test
    public void vehicleMarkerOpensTheTrajectoryWithTheLiveGpsAndTodaysTrack() throws Exception {
        View sheet = tapVan();
        // Only a vehicle (the platform's type 4, MDVR) offers its trajectory.
        View trajectory = sheet.findViewById(R.id.container_trajectory);
        // The trajectory entry is shown on this sheet.
        assertEquals(View.VISIBLE, trajectory.getVisibility());
        trajectory.performClick();
        MapTrajectoryActivity screen = follow(MapTrajectoryActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        GoogleMap[] map = new GoogleMap[1];
        ((MapView) screen.findViewById(R.id.google_mapview)).getMapAsync(m -> map[0] = m);
        shadowOf(Looper.getMainLooper()).idle();
        // Before any GPS update the car marker sits at the van's platform position, latitude
        // 40.7128.
        assertEquals(40.7128, markers(map[0]).get(0).getPosition().latitude, 1e-6);

        vanMovesTo(-74.0100, 40.7200);

        // The GPS update moves the single car marker rather than adding one.
        assertEquals(1, markers(map[0]).size());
        assertEquals(40.7200, markers(map[0]).get(0).getPosition().latitude, 1e-6);
        assertEquals(-74.0100, markers(map[0]).get(0).getPosition().longitude, 1e-6);
        // Polylines are read by reflection like the markers; the list object is the map's own, so
        // later checks see lines added after this.
        Field lines = GoogleMap.class.getDeclaredField("polylines");
        lines.setAccessible(true);
        List<Polyline> route = (List<Polyline>) lines.get(map[0]);
        assertEquals(1, route.size());
        // After one update the live route holds two points.
        assertEquals(2, route.get(0).getPoints().size());
        // The camera is centred on the new position.
        assertEquals(40.7200, map[0].getCameraPosition().target.latitude, 1e-6);

        // The track of today so far (from midnight to now, as the two steps of the picker offer).
        screen.findViewById(R.id.btn_history).performClick();
        // The time picker opens as a popup window; its first submit accepts the start step.
        View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        picker.findViewById(R.id.btnSubmit).performClick();
        // The flip to the second step: a device's draw pass initializes it, Robolectric's animation runner does not.
        picker.getAnimation().initialize(picker.getWidth(), picker.getHeight(), picker.getWidth(), picker.getHeight());
        // Back to the start step, which puts the chosen start on the wheel again, and on.
        picker.findViewById(R.id.btnCancel).performClick();
        picker.findViewById(R.id.btnSubmit).performClick();
        picker.getAnimation().initialize(picker.getWidth(), picker.getHeight(), picker.getWidth(), picker.getHeight());
        // The last submit accepts the end step and requests the track.
        picker.findViewById(R.id.btnSubmit).performClick();
        // The history track arrives as a second polyline next to the live route.
        await(() -> route.size() == 2);
        assertEquals(2, route.get(1).getPoints().size());
        // The track begins at latitude 40.7000, south of the live positions.
        assertEquals(40.7000, route.get(1).getPoints().get(0).latitude, 1e-6);
        assertEquals(3, markers(map[0]).size()); // the car, and the start and end of the track
        // The history button stays selected while the track is shown.
        assertTrue(screen.findViewById(R.id.btn_history).isSelected());
    }
}
