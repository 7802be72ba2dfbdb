package com.android.dahua.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.android.business.adapter.DataAdapterImpl;
import com.android.business.adapter.DataAdapterInterface;
import com.android.business.entity.EnvironmentInfo;
import com.android.dahua.dhcommon.util.AppContextUtil;
import com.android.dahua.map.ability.MapModuleAbilityProvider;
import com.defense.server.PlatformServer;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.Marker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;

/**
 * The map tab as the frame gets it from the map unit, logged in to the platform stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MapFragmentTest {
    private PlatformServer server;
    private DataAdapterInterface adapter;

    @Before
    public void setUp() throws Exception {
        server = new PlatformServer().set("mqtt", "127.0.0.1:1");
        int port = server.start(0);
        Application app = RuntimeEnvironment.getApplication();
        AppContextUtil.init(app); // as SplashActivity does
        EnvironmentInfo env = new EnvironmentInfo();
        env.setApplication(app);
        env.setHttps(false);
        env.setClientType("phone");
        env.setClientMac("02:00:00:00:00:01");
        adapter = DataAdapterImpl.getInstance();
        adapter.createDataAdapter("com.android.business.adapter.DataAdapterExpressImpl");
        adapter.initEnvironmentInfo(env);
        adapter.setMQEnable(false);
        adapter.initServer("127.0.0.1", port);
        adapter.login("system", "admin123", "", "02:00:00:00:00:01", 0, "0");
    }

    @After
    public void tearDown() throws Exception {
        adapter.logout();
        server.stop();
    }

    private static List<Marker> markers(GoogleMap map) throws Exception {
        Field field = GoogleMap.class.getDeclaredField("markers");
        field.setAccessible(true);
        return (List<Marker>) field.get(map);
    }

    @Test
    public void gisMapShowsTheChannelsOfTheVisibleRegion() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Fragment tab = new MapModuleAbilityProvider().getMapFragment(host);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        tab.setUserVisibleHint(true);
        shadowOf(Looper.getMainLooper()).idle();

        MapView mapView = host.findViewById(R.id.google_mapview);
        GoogleMap[] map = new GoogleMap[1];
        mapView.getMapAsync(m -> map[0] = m);
        for (int i = 0; i < 100 && (map[0] == null || markers(map[0]).isEmpty()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
            Thread.sleep(50);
        }
        if (map[0] == null || markers(map[0]).isEmpty()) {
            fail("no marker; requests: " + server.requests);
        }
        Marker marker = markers(map[0]).get(0);
        assertEquals(38.7223, marker.getPosition().latitude, 1e-6);
        assertEquals(-9.1393, marker.getPosition().longitude, 1e-6);
    }
}
