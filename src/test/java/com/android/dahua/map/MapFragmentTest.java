package com.android.dahua.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.android.business.BusinessSession;
import com.android.business.entity.AlarmMessageInfo;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.emap.EMapChannelPoint;
import com.android.business.message.GPSAlarmManager;
import com.android.dahua.dhcommon.util.AppContextUtil;
import com.android.dahua.map.ability.MapModuleAbilityProvider;
import com.android.dahua.map.grating.GratingMapFragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import com.android.dahua.map.trajectory.MapTrajectoryActivity;
import com.velvara.ability.AbilityResponse;
import com.velvara.ability.AbilityResult;
import com.velvara.ability.interfaces.IAbilityUnit;
import com.velvara.ability.unit.UnitBinder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;
import java.util.List;

/**
 * The map tab as the frame gets it from the map unit, logged in to the platform stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MapFragmentTest {
    private AppCompatActivity host;
    private Fragment tab;

    @Before
    public void setUp() throws Exception {
        AppContextUtil.init(RuntimeEnvironment.getApplication()); // as the splash screen does on start
        BusinessSession.login();
    }

    @After
    public void tearDown() throws Exception {
        BusinessSession.logout();
    }

    private static List<Marker> markers(GoogleMap map) throws Exception {
        Field field = GoogleMap.class.getDeclaredField("markers");
        field.setAccessible(true);
        return (List<Marker>) field.get(map);
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        fail("timed out");
    }

    /** The map tab shown in a host screen, once the GIS map holds its markers. */
    private GoogleMap showMapTab() throws Exception {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        tab = new MapModuleAbilityProvider().getMapFragment(host);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        tab.setUserVisibleHint(true);
        shadowOf(Looper.getMainLooper()).idle();

        GoogleMap[] map = new GoogleMap[1];
        ((MapView) host.findViewById(R.id.google_mapview)).getMapAsync(m -> map[0] = m);
        await(() -> {
            try {
                return map[0] != null && !markers(map[0]).isEmpty();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        return map[0];
    }

    @Test
    public void gisMapShowsTheChannelsOfTheVisibleRegion() throws Exception {
        Marker marker = markers(showMapTab()).get(0);
        assertEquals(38.7223, marker.getPosition().latitude, 1e-6);
        assertEquals(-9.1393, marker.getPosition().longitude, 1e-6);
    }

    @Test
    public void tappedMarkerShowsItsChannelAndOpensLiveVideoWithTheLiveRightOnly() throws Exception {
        List<String> playCalls = new ArrayList<>();
        registerPlayUnit(playCalls);
        GoogleMap map = showMapTab();
        MapView mapView = host.findViewById(R.id.google_mapview);
        Point point = map.getProjection().toScreenLocation(markers(map).get(0).getPosition());
        long now = SystemClock.uptimeMillis();
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, point.x, point.y - 5, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, point.x, point.y - 5, 0));
        await(() -> host.getSupportFragmentManager().findFragmentByTag("BottomDetailFragment") != null);

        DialogFragment detail = (DialogFragment) host.getSupportFragmentManager().findFragmentByTag("BottomDetailFragment");
        View sheet = detail.requireView();
        assertEquals("Gate camera 1", ((TextView) sheet.findViewById(R.id.tx_channel_name)).getText().toString());

        // The channel has the live right (1) but not the playback right (2).
        sheet.findViewById(R.id.container_play_back).performClick();
        await(() -> ShadowToast.shownToastCount() > 0);
        assertTrue(playCalls.isEmpty());
        sheet.findViewById(R.id.container_live_preview).performClick();
        await(() -> !playCalls.isEmpty());
        assertEquals("startPlayOnlineActivity:1000001$1$0$0", playCalls.get(0));
    }

    @Test
    public void rasterMapFromTheSideMenuOpensItsChildMapAndTheChannelOnIt() throws Exception {
        showMapTab();
        host.findViewById(R.id.img_map_exchange).performClick();
        DialogFragment menu = (DialogFragment) tab.getChildFragmentManager().findFragmentByTag("SideMapMenuFragment");
        ListView choices = menu.getDialog().findViewById(R.id.list_side_map);
        await(() -> choices.getCount() == 2);
        assertEquals("Campus", choices.getItemAtPosition(1));
        choices.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();

        // The campus plan: its picture, the icon of its child map (right of the middle) and the
        // yard camera (left of it).
        RelativeLayout campus = shownRasterMap();
        await(() -> campus.getChildCount() == 3);
        assertTrue(campus.getChildAt(1).getX() > campus.getWidth() / 2f);
        assertTrue(campus.getChildAt(2).getX() < campus.getWidth() / 2f);
        campus.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        RelativeLayout lobby = shownRasterMap();
        await(() -> lobby.getChildCount() == 2);
        lobby.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment detail = (DialogFragment) tab.getChildFragmentManager().findFragmentByTag("BottomDetailFragment");
        assertEquals("Gate camera 1", ((TextView) detail.requireView().findViewById(R.id.tx_channel_name)).getText().toString());

        // Back to the GIS map (the user's choice is kept for the next start).
        host.findViewById(R.id.img_map_exchange).performClick();
        ListView again = menu.getDialog().findViewById(R.id.list_side_map);
        again.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tab.getChildFragmentManager().findFragmentByTag("GisMapFragment").isAdded());
        assertEquals(null, tab.getChildFragmentManager().findFragmentByTag("GratingMapFragment"));
    }

    /** The picture area of the raster map on top of the map tab. */
    private RelativeLayout shownRasterMap() {
        List<Fragment> maps = tab.getChildFragmentManager().getFragments();
        for (int i = maps.size() - 1; i >= 0; i--) {
            if (maps.get(i) instanceof GratingMapFragment && !maps.get(i).isHidden()) {
                return maps.get(i).requireView().findViewById(R.id.container_map);
            }
        }
        throw new AssertionError("no raster map shown");
    }

    @Test
    public void liveViewPanelShowsTheChannelsPlaceAndOpensItOnTheMapSign() throws Exception {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // What the play module asks the map unit for when live video shows a channel.
        Fragment panel = new MapModuleAbilityProvider().getMapBriefFragment("1000001$1$0$0");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, panel).commitNow();
        TextView info = host.findViewById(R.id.tv_map_brief_info);
        await(() -> info.getText().toString().startsWith("W"));
        assertEquals("W 9.14°,  N 38.72°", info.getText().toString());

        host.findViewById(R.id.rl_map_brief).performClick();
        Intent sign = shadowOf(host).getNextStartedActivity();
        assertEquals("com.android.dahua.map.gis.MapSignActivity", sign.getComponent().getClassName());
        assertEquals(38.7223, sign.getDoubleExtra("latitude", 0), 1e-6);
        assertEquals(-9.1393, sign.getDoubleExtra("longtitude", 0), 1e-6);
    }

    @Test
    public void vehicleTrajectoryFollowsTheGpsUpdatesOfTheCar() throws Exception {
        showMapTab(); // the trajectory is reached from the map tab, which loads the marker art
        // The channel the marker sheet hands to the trajectory screen.
        EMapChannelPoint car = new EMapChannelPoint();
        car.setChannelId("1000001$1$0$0");
        car.setDeviceCode("1000001");
        car.setGPSX(-9.1393);
        car.setGPSY(38.7223);
        Bundle bundle = new Bundle();
        bundle.putSerializable("Key_Map_ChannelEntity", car);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MapTrajectoryActivity.class)
                .putExtra("Key_Map_ChannelEntity", bundle);
        MapTrajectoryActivity screen = Robolectric.buildActivity(MapTrajectoryActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        GoogleMap[] map = new GoogleMap[1];
        ((MapView) screen.findViewById(R.id.google_mapview)).getMapAsync(m -> map[0] = m);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(38.7223, markers(map[0]).get(0).getPosition().latitude, 1e-6);

        // A GPS alarm of the vehicle, as the platform's push hands it on.
        AlarmMessageInfo gps = new AlarmMessageInfo();
        gps.setDeviceId("1000001");
        gps.setChannelId("1000001$1$0$0");
        gps.setMessage("longitude(-9.1400),latidude(38.7300)");
        GPSAlarmManager.getInstance().dispatchGPSAlarm(screen, gps);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, markers(map[0]).size());
        assertEquals(38.7300, markers(map[0]).get(0).getPosition().latitude, 1e-6);
        assertEquals(-9.1400, markers(map[0]).get(0).getPosition().longitude, 1e-6);
        Field lines = GoogleMap.class.getDeclaredField("polylines");
        lines.setAccessible(true);
        List<Polyline> route = (List<Polyline>) lines.get(map[0]);
        assertEquals(1, route.size());
        assertEquals(2, route.get(0).getPoints().size());
        assertEquals(38.7300, map[0].getCameraPosition().target.latitude, 1e-6);
    }

    /** The play module's unit as the router registers it, recording what it is asked to open. */
    private static void registerPlayUnit(List<String> calls) {
        IAbilityUnit play = new IAbilityUnit() {
            @Override
            public String getAbilityKey() {
                return "com.android.dahua.dhplaymodule.ability.DHPlayModuleAbility";
            }

            @Override
            public AbilityResponse onInvokeMethod(String method, List<AbilityResult> params) {
                for (ChannelInfo channel : (List<ChannelInfo>) params.get(1).getData()) {
                    calls.add(method + ":" + channel.getUuid());
                }
                AbilityResponse response = new AbilityResponse();
                response.setResult(new AbilityResult());
                response.setStatusCode(200);
                return response;
            }

            @Override
            public void registerUnit(Context context) {
                UnitBinder binder = new UnitBinder(context, this);
                binder.register();
                List<AbilityResult> types = new ArrayList<>();
                for (String type : new String[]{"android.content.Context", "java.util.List<com.android.business.entity.ChannelInfo>"}) {
                    AbilityResult param = new AbilityResult();
                    param.setCode("DT_Object");
                    param.setMessage(type);
                    types.add(param);
                }
                binder.registerMethod("startPlayOnlineActivity", types);
                binder.registerMethod("startPlayBackActivityByChannel", types);
            }

            @Override
            public void initUnit(Context context, String unitKey) {
            }

            @Override
            public void unInitUnit() {
            }
        };
        play.registerUnit(RuntimeEnvironment.getApplication());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
