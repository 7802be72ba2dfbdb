package com.android.dahua.map.gis;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.dahua.map.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.Marker;
import com.mm.dss.app.StartSupport;
import com.talberel.login.LoginActivity;
import com.velvara.ability.aop.AbilityIndexAop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MapSignActivityTest {

    @Test
    public void mapSignShowsOneMarkerAtTheGivenLocation() throws Throwable {
        // The map unit's ability, as another module calls it through the router: latitude first.
        LoginActivity caller = StartSupport.toLoginScreen();
        AbilityIndexAop.invokeAbility("com.android.dahua.map.ability.MapModuleAbility", "startMapSignActivity", 1, "",
                new Object[]{caller, 38.7223, -9.1393, "Lisbon"});
        MapSignActivity activity = StartSupport.follow(MapSignActivity.class);
        assertEquals("Lisbon", activity.getIntent().getStringExtra("address"));
        shadowOf(Looper.getMainLooper()).idle();

        MapView mapView = activity.findViewById(R.id.google_mapview);
        GoogleMap[] map = new GoogleMap[1];
        mapView.getMapAsync(m -> map[0] = m);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(38.7223, map[0].getCameraPosition().target.latitude, 1e-6);
        assertEquals(-9.1393, map[0].getCameraPosition().target.longitude, 1e-6);
        assertEquals(15f, map[0].getCameraPosition().zoom, 0f);
        Field field = GoogleMap.class.getDeclaredField("markers");
        field.setAccessible(true);
        List<Marker> markers = (List<Marker>) field.get(map[0]);
        assertEquals(1, markers.size());
        assertEquals(38.7223, markers.get(0).getPosition().latitude, 1e-6);
        assertEquals(-9.1393, markers.get(0).getPosition().longitude, 1e-6);
    }
}
