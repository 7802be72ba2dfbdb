/*
 * Adapts a Google Maps MapView, inside a RelativeLayout, to the app's map, marker, overlay and
 * offline interfaces. initMapView must run first: it creates the LocationProvider, stores the
 * context and init callback, and requests the map asynchronously, and onMapReady then stores the
 * SDK map and starts location updates. Most setters and listener registrations return silently
 * while that map is still null, so anything registered before onMapReady is dropped. Markers and
 * polylines are kept by string id in HashMaps so later updates and removals can reach the SDK
 * objects, and every outgoing position is passed through CoordTransform.convertForMapType first.
 * Location calls are forwarded to the LocationProvider.
 */
package com.velvara.android.googlemap;

import map.api.MapController;
import map.api.MapDelegate;
import map.api.MarkerManager;
import map.api.OfflineMapManager;
import map.api.Overlay2;
import map.model.AlphaValue;
import map.model.InfoWindowOptions;
import map.model.LatLng2;
import map.model.LocationData;
import map.model.LocationOption;
import map.model.Marker2;
import map.model.OverlayManager;
import map.model.PoiSearchOptions;
import map.model.PolylineOverlay;
import map.model.overlay.MarkerItem;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.velvara.android.googlemap.util.GoogleMapUtil;
import com.velvara.android.mapadapter.CoordTransform;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class GoogleMap extends RelativeLayout implements MapDelegate, MapController, MarkerManager, OverlayManager, OnMapReadyCallback, com.google.android.gms.maps.GoogleMap.OnMarkerClickListener, OfflineMapManager {

    private MapView mapView;
    private Context context;
    /**
     * Told once, from onMapReady, whether a map object arrived.
     */
    private MapDelegate.OnCompassChangeListener mapCallback;
    /**
     * Set by setOnMarkerClickListener; onMarkerClick forwards known markers to it.
     */
    private MapDelegate.OnMarkerClickListener markerClickListener;
    private View rootView;

    /**
     * Created in initMapView; each location call delegates to it, so those calls need initMapView
     * to have run.
     */
    private MapController locationProvider;

    /**
     * Null until onMapReady; the null checks throughout this class test this field.
     */
    private com.google.android.gms.maps.GoogleMap googleMap;

    /**
     * Keyed by the UUID that addMarker also stores as the SDK marker's tag.
     */
    private HashMap<String , com.google.android.gms.maps.model.Marker> markers;
    /**
     * Keyed by the PolylineOverlay's id, which updatePoints and remove receive back.
     */
    private HashMap<String ,com.google.android.gms.maps.model.Polyline> polylines;
    /**
     * Shares its keys with markers; onMarkerClick and showInfoWindow look up the app-side marker
     * here.
     */
    private HashMap<String , Marker2> markerInfos;

    private View infoWindowView;        // 标记视图
    /**
     * Replaced by each showInfoWindow call and reused when the camera moves.
     */
    private int infoWindowOffset =  - 30 ;    // InfoWindow 偏移高度
    private String currentMarkerTag;    // 当前 Marker 标签
    /**
     * Refreshed only by the camera-move listener, so getMapZoom reports 4 until
     * setOnMapStatusChangeListener has been called and the camera has moved.
     */
    private float zoomLevel = 4;        // MapView 缩放等级

    /**
     * The map itself is not created here; initMapView calls onCreate and getMapAsync on the
     * MapView found in the inflated layout.
     */
    public GoogleMap(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.rootView = LayoutInflater.from(context).inflate(R.layout.layout_google_map, this);
        RelativeLayout overlayLayout = rootView.findViewById(R.id.rll_overlaylayout);
        this.markers = new HashMap<>();
        this.markerInfos = new HashMap<>();
        this.polylines = new HashMap<>();
        mapView = rootView.findViewById(R.id.google_mapview);
    }

    @Override
    public int getMapType() {
        // Returns 0 before onMapReady.
        if (googleMap == null) {
            return 0;
        }
        return googleMap.getMapType();
    }

    @Override
    public float getMapZoom() {
        // Returns the cached zoomLevel rather than reading the camera.
        return zoomLevel;

    }

    @Override
    public float getMaxZoomLevel() {
        return googleMap == null ? 0 : googleMap.getMaxZoomLevel();
    }

    @Override
    public float getMinZoomLevel() {
        return googleMap == null ? 0 : googleMap.getMinZoomLevel();
    }


    @Override
    public LatLng2 getMyLocationData() {
        // Yields the provider's last converted fix, which is null before the first one arrives.
        return locationProvider.getLocationData();
    }

    @Override
    public void onMapReady(com.google.android.gms.maps.GoogleMap map) {
        this.googleMap = map;
        if (this.googleMap == null) {
            // mapCallback was set by initMapView before getMapAsync, so it is present by the time
            // this runs.
            mapCallback.onMapInitialized(false);
            return;
        }
        mapCallback.onMapInitialized(true);
        // Location updates start only once a map exists.
        this.startLocation();
    }

    @Override
    public boolean onMarkerClick(com.google.android.gms.maps.model.Marker marker) {
         // The tag is the UUID addMarker assigned, which keys markerInfos.
         String markerTag = (String)marker.getTag();
         Marker2 markerInfo = markerInfos.get(markerTag);
         if (markerInfo== null) {
             // Returning true consumes the click for the SDK, so its default marker behaviour does
             // not run, including for markers this class does not know.
             return  true;
         }
         markerClickListener.onMarkerClick(markerInfo);
         return  true;
    }

    @Override
    public void onPause() {
         if (mapView != null) {
             mapView.onPause();
         }
    }

    @Override
    public void onResume() {
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    public void remove(String id) {
           // Looks up by overlay id; an unknown id does nothing.
           Polyline polyline = polylines.get(id);
           if (polyline  != null) {
               polyline.remove();
               polylines.remove(id);
           }
    }

    @Override
    public void setAllGesturesEnabled(boolean allGesturesEnabled) {
        if(googleMap != null) {
            googleMap.getUiSettings().setAllGesturesEnabled(allGesturesEnabled);
        }
    }

    @Override
    public void setCompassEnabled(boolean enabled) {
          if (googleMap != null) {
              googleMap.getUiSettings().setCompassEnabled(enabled);
          }
    }

    @Override
    public void setLocationInfo(LocationOption option) {
        locationProvider.setLocationInfo(option);
    }

    @Override
    public void setMapType(int mapType) {
        if (googleMap == null ) {
            return ;
        }
        // The five SDK type constants map to themselves and any other value falls back to normal;
        // for example 7 becomes MAP_TYPE_NORMAL.
        switch (mapType) {
            case com.google.android.gms.maps.GoogleMap.MAP_TYPE_NONE:
                googleMap.setMapType(com.google.android.gms.maps.GoogleMap.MAP_TYPE_NONE);
                break;
            case com.google.android.gms.maps.GoogleMap.MAP_TYPE_NORMAL:
                googleMap.setMapType(com.google.android.gms.maps.GoogleMap.MAP_TYPE_NORMAL);
                break;
            case com.google.android.gms.maps.GoogleMap.MAP_TYPE_SATELLITE:
                googleMap.setMapType(com.google.android.gms.maps.GoogleMap.MAP_TYPE_SATELLITE);
                break;
            case com.google.android.gms.maps.GoogleMap.MAP_TYPE_HYBRID:
                googleMap.setMapType(com.google.android.gms.maps.GoogleMap.MAP_TYPE_HYBRID);
                break;
            case com.google.android.gms.maps.GoogleMap.MAP_TYPE_TERRAIN:
                googleMap.setMapType(com.google.android.gms.maps.GoogleMap.MAP_TYPE_TERRAIN);
                break;
            default:
                googleMap.setMapType(com.google.android.gms.maps.GoogleMap.MAP_TYPE_NORMAL);
                break;
        }
    }

    @Override
    public void setMyLocationEnabled(boolean enabled) {
        if (googleMap == null) {
            return;
        }
        // The SDK's my-location layer needs a location permission, so without fine or coarse
        // permission the setting is left unchanged.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        googleMap.setMyLocationEnabled(enabled);
    }

    @Override
    public void setOnGetGeoCodeResultListener(OnGetGeoCodeResultListener listener) {
        locationProvider.setOnGetGeoCodeResultListener(listener);
    }

    @Override
    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener2 listener) {
        locationProvider.setOnGetSuggestionResultListener(listener);
    }

    @Override
    public void setOnLocationListener(OnLocationListener listener) {
        locationProvider.setOnLocationListener(listener);
    }

    @Override
    public void setOnMapClickListener(MapDelegate.OnMapClickListener listener) {
        if (googleMap == null) {
            return;
        }
        // Each SDK LatLng is converted to LatLng2 with GoogleMapUtil.toCoordinate before it
        // reaches the app listener.
        googleMap.setOnMapClickListener(new com.google.android.gms.maps.GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
            listener.onMapClick(GoogleMapUtil.toCoordinate(latLng));}
        });
    }

    @Override
    public void setOnMapDoubleClickListener(OnMapDoubleClickListener listener) {
    }

    @Override
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        if (googleMap == null){
            return;
        }
        googleMap.setOnMapLoadedCallback(new com.google.android.gms.maps.GoogleMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                callback.onMapLoaded();
            }
        });
    }

    @Override
    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
         if (googleMap == null) {
             return;
         }
         googleMap.setOnMapLongClickListener(new com.google.android.gms.maps.GoogleMap.OnMapLongClickListener() {
             @Override
             public void onMapLongClick(LatLng latLng) {
                  listener.onMapLongClick(GoogleMapUtil.toCoordinate(latLng));
             }
         });
    }

    @Override
    public void setOnMapRenderCallback(OnMapRenderCallback callback) {
         // The callback fires immediately if the map is ready and is never called later.
         if (googleMap != null) {
             callback.onMapRenderFinished();
         }
    }


    @Override
    public void setOnMapStatusChangeListener(final OnMapStatusChangeListener listener) {
        if (googleMap == null) {
            return;
        }
        // Three SDK camera listeners feed the app listener's start, change and finish events, each
        // carrying the current camera zoom in an AlphaValue.
        googleMap.setOnCameraMoveStartedListener(new com.google.android.gms.maps.GoogleMap.OnCameraMoveStartedListener() {
            @Override
            public void onCameraMoveStarted(int i) {
                listener.onMapStatusChangeStart(new AlphaValue(googleMap.getCameraPosition().zoom));
            }
        });

        googleMap.setOnCameraMoveListener(new com.google.android.gms.maps.GoogleMap.OnCameraMoveListener() {
            @Override
            public void onCameraMove() {
                // A visible info window is moved to follow its marker's new screen position as the
                // camera moves.
                if (infoWindowView != null && infoWindowView.getVisibility() == VISIBLE) {
                    showInfoWindow(currentMarkerTag, infoWindowOffset);
                }
                zoomLevel = googleMap.getCameraPosition().zoom;
                listener.onMapStatusChange(new AlphaValue(googleMap.getCameraPosition().zoom));
            }
        });

        googleMap.setOnCameraIdleListener(new com.google.android.gms.maps.GoogleMap.OnCameraIdleListener() {
            @Override
            public void onCameraIdle() {
                listener.onMapStatusChangeFinish(new AlphaValue(googleMap.getCameraPosition().zoom));
            }
        });
    }

    @Override
    public void setOnMapTouchListener(OnMapTouchListener listener) {

    }
    @Override
    public void setOnMarkerClickListener(MapDelegate.OnMarkerClickListener listener) {
         if (googleMap == null) {
             return;
         }
         // This class becomes the SDK's click listener and forwards through onMarkerClick.
         googleMap.setOnMarkerClickListener(this);
         this.markerClickListener = listener;
    }

    @Override
    public void setRotateGesturesEnabled(boolean enabled) {
        if(googleMap != null) {
            googleMap.getUiSettings().setRotateGesturesEnabled(enabled);
        }
    }

    @Override
    public void setScrollGesturesEnabled(boolean enabled) {
        if(googleMap != null) {
            googleMap.getUiSettings().setScrollGesturesEnabled(enabled);
        }
    }

    @Override
    public void setOverlookingGesturesEnable(boolean enabled) {

    }

    @Override
    public void setTrafficEnabled(boolean enabled) {
        if (googleMap == null) {
            return;
        }
        googleMap.setTrafficEnabled(enabled);
    }
    @Override
    public void setZoomGesturesEnabled(boolean enabled) {
        if(googleMap != null) {
            googleMap.getUiSettings().setZoomGesturesEnabled(enabled);
        }
    }

    @Override
    public void zoomIn() {
        if(googleMap != null) {
            googleMap.animateCamera(CameraUpdateFactory.zoomIn());
        }
    }

    @Override
    public void zoomOut() {
        if(googleMap != null) {
            googleMap.animateCamera(CameraUpdateFactory.zoomOut());
        }
    }

    @Override
    public void stopLocation() {
        locationProvider.stopLocation();
    }

    @Override
    public boolean isMyLocationEnabled() {
        // Reports whether Google Play services returns SUCCESS for the stored context; the map's
        // my-location layer is not read. The context is set only by initMapView.
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
        return resultCode == ConnectionResult.SUCCESS;
    }

    @Override
    public void initMapView(Context context, MapDelegate.OnCompassChangeListener onCompassChangeListener, int mapType, String apiKey) {
        // mapType and apiKey are not read here.
        locationProvider = new LocationProvider(context);
        this.context = context;
        this.mapCallback = onCompassChangeListener;
        // onCreate gets no saved state, and getMapAsync later calls onMapReady on this object.
        mapView.onCreate(null);
        mapView.getMapAsync(this);
    }

    @Override
    public void setIndoorEnabled(boolean enabled) {
        if(googleMap != null) {
            googleMap.setIndoorEnabled(enabled);
            // The map screens have zoom buttons of their own, so the SDK's zoom controls follow this too.
            googleMap.getUiSettings().setZoomControlsEnabled(enabled);
        }
    }

    @Override
    public void setBaiduHeatMapEnabled(boolean enabled) {
    }

    @Override
    public void hideInfoWindow(String markerTag) {
        // The markerTag argument is not used; the single shared info window view is hidden.
        if (infoWindowView != null) {
            infoWindowView.setVisibility(GONE);
        }
    }

    @Override
    public MarkerItem addMarker(InfoWindowOptions markerOptions) {
        // The random UUID identifies the marker in both maps and as its SDK tag.
        String uid = UUID.randomUUID().toString();
        // Marker2 keeps the position as given, while the SDK marker receives the converted one.
        Marker2 markerInfo = new Marker2(uid , this ,markerOptions.getPosition() , markerOptions.getView() , markerOptions.getYOffset());
        MarkerOptions options = new MarkerOptions().position(GoogleMapUtil.toLatLng(CoordTransform.convertForMapType(markerOptions.getPosition())));
        // A nonzero yOffset is used as a drawable resource id for the icon.
        if (markerOptions.getYOffset() != 0) {
             options.icon(BitmapDescriptorFactory.fromResource(markerOptions.getYOffset()));
        }
        // A view, when present, is rendered as the icon and replaces any resource icon set just
        // above.
        if (markerOptions.getView() != null){
             options.icon(GoogleMapUtil.viewToDescriptor(markerOptions.getView()));
        }
        // Requires onMapReady to have run, since googleMap is used here without a check.
        com.google.android.gms.maps.model.Marker marker = googleMap.addMarker(options);
        marker.setTag(uid);
        markers.put(uid , marker);
        markerInfos.put(uid , markerInfo );
        return  markerInfo;
    }

    @Override
    public void setCenterOffset(float maxZoom, float minZoom) {
        if (googleMap != null) {
            // Sets the map's maximum and minimum zoom preferences from the two arguments.
            googleMap.setMaxZoomPreference(maxZoom);
            googleMap.setMinZoomPreference(minZoom);
        }
    }

    @Override
    public void animateMapStatus(LatLng2 target, float zoom) {
        // A null target is ignored as well as a missing map.
        if (googleMap == null || target == null) {
            return ;
        }
        target = CoordTransform.convertForMapType(target);
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(GoogleMapUtil.toLatLng(target) , zoom));
    }

    @Override
    public LatLng2 fromScreenLocation2(Point point) {
        // Returns null until the map and its projection exist.
        if (googleMap == null || googleMap.getProjection() == null) {
            return null;
        }
        return GoogleMapUtil.toCoordinate(googleMap.getProjection().fromScreenLocation(point));
    }

    public Point toScreenPoint(LatLng2 latLng) {
        if (googleMap == null) {
            return null;
        }
        // Converted the same way as marker positions, so the screen point matches where the marker
        // was drawn.
        latLng = CoordTransform.convertForMapType(latLng);
        return googleMap.getProjection().toScreenLocation(GoogleMapUtil.toLatLng(latLng));
    }
    @Override
    public void setTouchEnabled(boolean enabled) {
        if(googleMap != null) {
            // Only the SDK's my-location button is toggled.
            googleMap.getUiSettings().setMyLocationButtonEnabled(enabled);
        }
    }

    @Override
    public void setMyLocationData(LocationData locationData) {
    }

    @Override
    public Overlay2 addOverlay(PoiSearchOptions polylineOptions) {
        // The bounds are the polyline's points, pageSize its width and pageNum its color.
        List<LatLng> points = new ArrayList<>();
        for (LatLng2 latLng2 : polylineOptions.getBounds()) {
             latLng2 = CoordTransform.convertForMapType(latLng2);
             points.add(new LatLng(latLng2.latitude , latLng2.longitude));
        }

        PolylineOptions options = new PolylineOptions().addAll(points).width(polylineOptions.getPageSize()).color(polylineOptions.getPageNum());
        PolylineOverlay overlay = new PolylineOverlay(polylineOptions.getPageNum() , polylineOptions.getPageSize() , polylineOptions.getBounds() , this);
        // Stored under the overlay's id so updatePoints and remove can find this polyline; needs
        // the map to be ready.
        polylines.put(overlay.getOverlayId() , googleMap.addPolyline(options));
        return overlay;
    }

    @Override
    public void updateInfoWindowView(String markerId, View view) {
        // A null view or an unknown id leaves the marker's icon unchanged.
        if (view == null) return ;

        com.google.android.gms.maps.model.Marker marker = markers.get(markerId);
        if (marker != null) {
            marker.setIcon(GoogleMapUtil.viewToDescriptor(view));
        }
    }

    @Override
    public void updateMarkerPosition(String markerId, LatLng2 position) {
        com.google.android.gms.maps.model.Marker marker = markers.get(markerId);
        if (marker != null) {
            // Same conversion as addMarker.
            marker.setPosition(GoogleMapUtil.toLatLng(CoordTransform.convertForMapType(position)));
        }
    }

    @Override
    public void removeMarker(String markerId) {
        com.google.android.gms.maps.model.Marker marker = markers.get(markerId);
        if (marker != null) {
            // Both maps drop the id before the SDK marker is removed, so no later lookup finds a
            // removed marker.
            markers.remove(markerId);
            markerInfos.remove(markerId);
            marker.remove();
        }
    }

    @Override
    public void updatePoints(String polylineId, List<LatLng2> points) {
        List<LatLng> list = new ArrayList<>();
        for (LatLng2 latLng2 : points) {
            latLng2 = CoordTransform.convertForMapType(latLng2);
            list.add(new LatLng(latLng2.latitude , latLng2.longitude));
        }
        // An unknown id converts the points and then changes nothing.
        Polyline  polyline = polylines.get(polylineId);
        if ( polyline != null){
              polyline.setPoints(list);
        }
    }

    @Override
    public void startLocation() {
        locationProvider.startLocation();
    }


    /**
     * 显示标记
     */
    public void showInfoWindow(String markerTag , int offset) {
        // The tag and offset are recorded before positioning so the camera-move listener can
        // reposition the same marker later, here placing the view at the marker's screen point
        // shifted by offset, which defaults to -30.
        if (infoWindowView == null) {
            return;
        }
        this.currentMarkerTag = markerTag;
        this.infoWindowOffset = offset;
        Marker2 markerInfo = markerInfos.get(markerTag);
        if (markerInfo != null) {
            GoogleMapUtil.positionView(infoWindowView, toScreenPoint(markerInfo.getPosition()), offset);
        }
    }

    @Override
    public List<Object> getLocalOfflineCities() {
        // The offline lists and getLocationData return null here, whatever the provider has
        // recorded.
        return null;
    }

    @Override
    public LatLng2 getLocationData() {
        return null;
    }

    @Override
    public List<Object> getOfflineCities() {
        return null;
    }

    @Override
    public void setOnOfflineMapListener(OnOfflineMapListener listener) {

    }
}
