/*
 * Abstracts one map view: setup through initMapView, camera and gesture switches, overlay and
 * marker creation, lifecycle forwarding, and the event callbacks set through the listener setters.
 * Creation methods return handles (Overlay2, MarkerItem), so later changes go through those
 * objects and not through this interface.
 */
package map.api;

import map.model.InfoWindowOptions;
import map.model.LatLng2;
import map.model.LocationData;
import map.model.PoiSearchOptions;
import map.model.overlay.AlphaProvider;
import map.model.overlay.MarkerItem;

import android.content.Context;
import android.graphics.Point;
import android.view.MotionEvent;

/**
 * @Description 地图能力抽象类
 */
public interface MapDelegate {
    /**
     * 地图初始化
     */
    void initMapView(Context context, OnCompassChangeListener listener, int mapType, String customMapStylePath);

    /**
     * Converts a screen pixel point into a map coordinate, the inverse of placing a coordinate on
     * screen.
     */
    LatLng2 fromScreenLocation2(Point point);

    /**
     * The returned Overlay2 is the only handle for later removing the overlay or replacing its
     * points.
     */
    Overlay2 addOverlay(PoiSearchOptions poiSearchOptions);

    // camera
    void zoomIn();
    void zoomOut();

    void setIndoorEnabled(boolean isIndoorEnabled);

    void setBaiduHeatMapEnabled(boolean isHeatMapEnabled);

    void setTouchEnabled(boolean enabled);

    void setAllGesturesEnabled(boolean isAllGesturesEnabled);

    void setCompassEnabled(boolean isCompassEnabled);

    /**
     * Paired with setMapType; the int values follow whatever the implementing map backend defines.
     */
    int getMapType();
    boolean isMyLocationEnabled();
    void setMapType(int mapType);

    void setMyLocationEnabled(boolean isMyLocationEnabled);

    /**
     * Sets the position shown for the user's location; getMyLocationData reads it back as a
     * LatLng2.
     */
    void setMyLocationData(LocationData locationData);

    LatLng2 getMyLocationData();

    void setOverlookingGesturesEnable(boolean isOverlookingGesturesEnable);

    void setRotateGesturesEnabled(boolean isRotateGesturesEnabled);

    void setScrollGesturesEnabled(boolean isScrollGesturesEnabled);

    void setTrafficEnabled(boolean isTrafficEnabled);

    void setZoomGesturesEnabled(boolean isZoomGesturesEnabled);

    /**
     * Together with getMinZoomLevel, this gives the valid range for the level passed to
     * animateMapStatus.
     */
    float getMaxZoomLevel();
    float getMinZoomLevel();
    float getMapZoom();

    /**
     * 地图状态动画
     * @param latLng2 目标坐标
     * @param level 缩放级别
     */
    void animateMapStatus(LatLng2 latLng2, float level);
    /**
     * 设置中心点偏移
     * @param x   x方向偏移
     * @param y   y方向偏移
     */
    void setCenterOffset(float x, float y);

    /**
     * Creates a marker from the position, view and y offset in InfoWindowOptions and returns the
     * handle used to move, hide or remove it.
     */
    MarkerItem addMarker(InfoWindowOptions options);

    /**
     * Together with onPause, this is meant to be forwarded from the hosting component's matching
     * lifecycle callbacks.
     */
    void onResume();

    void onPause();

    void setOnMapTouchListener(OnMapTouchListener listener);

    // MapView listener
    void setOnMarkerClickListener(OnMarkerClickListener listener);

    void setOnMapClickListener(MapDelegate.OnMapClickListener listener);

    void setOnMapLongClickListener(MapDelegate.OnMapLongClickListener listener);

    void setOnMapDoubleClickListener(MapDelegate.OnMapDoubleClickListener listener);

    void setOnMapStatusChangeListener(OnMapStatusChangeListener listener);

    void setOnMapLoadedCallback(OnMapLoadedCallback listener);

    void setOnMapRenderCallback(OnMapRenderCallback listener);


    /**
     * Called once setup finishes, with whether the compass is on; initMapView receives this
     * listener directly.
     */
    interface OnCompassChangeListener{
        void onMapInitialized(boolean isCompassEnabled);
    }

    interface OnMapClickListener{
        void onMapClick(LatLng2 point);
    }

    interface OnMapDoubleClickListener{

    }

    interface OnMapLongClickListener{
        void onMapLongClick(LatLng2 latLng2);
    }

    /**
     * The implementation receives the listener's boolean result.
     */
    interface OnMarkerClickListener{
        boolean onMarkerClick(MarkerItem marker);
    }

    interface OnMapTouchListener{
        void onMapTouch(MotionEvent rawEvent);
    }

    /**
     * Reports the three phases of a map status change, each with an AlphaProvider carrying the
     * current alpha value.
     */
    interface OnMapStatusChangeListener{
        void onMapStatusChangeStart(AlphaProvider alphaProvider);
        void onMapStatusChange(AlphaProvider alphaProvider);
        void onMapStatusChangeFinish(AlphaProvider alphaProvider);
    }

    interface OnMapLoadedCallback{
        void onMapLoaded();
    }

    interface OnMapRenderCallback{
        void onMapRenderFinished();
    }
}
