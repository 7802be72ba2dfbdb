/*
 * Supplies device location to the map adapter through Android's LocationManager. startLocation
 * picks a provider and registers one listener at the scan interval from the current
 * LocationOption. Each fix is converted from WGS-84 to GCJ-02, cached for getLocationData, and
 * passed with its accuracy to the OnLocationListener. stopLocation unregisters that listener, and
 * the geocode and suggestion setters only log.
 */
package com.velvara.android.googlemap;

import map.api.MapController;
import map.model.LatLng2;
import map.model.LocationData;
import map.model.LocationOption;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.velvara.android.mapadapter.CoordTransform;

public class LocationProvider implements MapController {

    private Context context;
    private LocationManager locationManager;
    /**
     * May stay null; fixes are still cached.
     */
    private OnLocationListener locationListener;
    /**
     * The listener startLocation registered, which stopLocation removes.
     */
    private LocationListener updateListener;
    /**
     * Null until the first fix; holds converted coordinates.
     */
    private LatLng2 locationData;
    /**
     * The scan interval is read when startLocation runs, so a later setLocationInfo applies from
     * the next start.
     */
    private LocationOption locationInfo = new LocationOption();
    public LocationProvider(Context context) {
        this.context =context;
    }


    /**
     * Order is GPS, network, then passive; with none enabled it returns the first listed provider,
     * or GPS if the list is empty.
     */
    private String getBestProvider() {
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return LocationManager.GPS_PROVIDER;
        } else if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            return LocationManager.NETWORK_PROVIDER;
        } else if (locationManager.isProviderEnabled(LocationManager.PASSIVE_PROVIDER)) {
            return LocationManager.PASSIVE_PROVIDER;
        }
        for (String provider : locationManager.getAllProviders()) {
            return provider;
        }
        return LocationManager.GPS_PROVIDER;
    }

    @Override
    public LatLng2 getLocationData() {
         return  locationData;
    }
    @Override
    public void setLocationInfo(LocationOption option) {
        this.locationInfo = option;
    }

    @Override
    public void setOnGetGeoCodeResultListener(OnGetGeoCodeResultListener listener) {
        Log.e("GoogleMap" , "setOnGetGeoCodeResultListener not imp"  );
    }

    @Override
    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener2 listener) {
        Log.e("GoogleMap" , "setOnGetGeoCodeResultListener not imp"  );
    }

    @Override
    public void setOnLocationListener(OnLocationListener listener) {
        locationListener = listener;
    }

    @Override
    public void stopLocation() {
        // Does nothing before a start, and clearing updateListener makes repeated calls harmless.
        if (locationManager != null && updateListener != null) {
            locationManager.removeUpdates(updateListener);
            updateListener = null;
        }
    }

    /**
     * locationManager is assigned before the permission check. Without fine or coarse permission
     * the method returns silently and requests nothing. Otherwise it first removes the listener an
     * earlier call registered, so one listener at most receives updates.
     */
    @Override
    public void startLocation() {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        stopLocation();
        String provider = getBestProvider();
        LocationListener listener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                if (location != null) {
                    // The cached field is updated before notifying, so getLocationData matches the
                    // value delivered.
                    locationData  = CoordTransform.wgs84ToGcj02(new LatLng2(location.getLatitude(), location.getLongitude()));
                }

                if (locationListener != null && location != null) {
                    LocationData.Builder builder = new LocationData.Builder();
                    // These read the converted field; the local declared below shadows it only
                    // from that point on.
                    builder.latitude(locationData.latitude);
                    builder.longitude(locationData.longitude);
                    builder.accuracy(location.getAccuracy());
                    LocationData locationData =  builder.build();
                    locationListener.onLocationReceived(locationData );
                }
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {

            }

            @Override
            public void onProviderEnabled(String provider) {

            }

            @Override
            public void onProviderDisabled(String provider) {

            }
        };
        // minTime is in milliseconds and minDistance is 0, so movement of any size is reported
        // once the interval allows.
        locationManager.requestLocationUpdates(provider , locationInfo.getScanInterval() , 0 ,listener);
        // Stored after registration so stopLocation can remove exactly this listener.
        updateListener = listener;
    }
}
