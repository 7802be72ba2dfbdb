/*
 * Wraps whichever map engine the layout attributes name inside one RelativeLayout. The constructor
 * reads the attribute, records the platform as the map level in MapConfig, builds the engine by
 * reflection and adds it as a child view. Most methods then forward to the engine through one of
 * three typed references to the same object. When that reference is null they do nothing or return
 * a fixed default, so callers need not check whether construction succeeded. The map level written
 * here is what CoordTransform reads when converting coordinates.
 */
package com.velvara.android.mapadapter;

import map.api.MapController;
import map.api.MapDelegate;
import map.api.OfflineMapManager;
import map.api.Overlay2;
import map.model.InfoWindowOptions;
import map.model.LatLng2;
import map.model.LocationData;
import map.model.LocationOption;
import map.model.PoiSearchOptions;
import map.model.overlay.MarkerItem;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import java.util.List;

public class CommonMap extends RelativeLayout implements MapDelegate,MapController, OfflineMapManager{
	/**
	 * The engine built by reflection. The three fields below are casts of this same object,
	 * assigned in order, so a failed cast leaves the later ones null.
	 */
	private Object mapImpl;
	private MapDelegate mapDelegate;
	private MapController locationDelegate;
	private OfflineMapManager offlineDelegate;
	
	public CommonMap(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Inflating with this view as root attaches the layout to this view and returns this view,
		// which the cast relies on; the engine view is later added into it.
		RelativeLayout infoWindowLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.layout_common_map, this);
		TypedArray attributes = context.obtainStyledAttributes(attrs,R.styleable.map);
		String mapType = attributes.getString(R.styleable.map_map_type);
		
		// 2: Baidu map, 1: Google map
		int mapPlatform = mapType.equals(context.getString(R.string.map_type_baidu))?2:(1);
		
		int mapLevel = mapPlatform;
		
		// Written before the engine is constructed, so coordinate conversion sees the right level
		// from construction onward.
		MapConfig.getInstance().setMapLevel(mapLevel);
		
		// Recycled once the attribute has been read; the engine constructor gets the raw
		// AttributeSet instead.
		attributes.recycle();
		
		try {
			// the attribute holds the class name of the concrete map implementation
			Class<? extends Object> clazz = Class.forName(mapType);
			// The engine class must have a public (Context, AttributeSet) constructor; it receives
			// the same attributes as this view.
			mapImpl = clazz.getConstructor(Context.class,AttributeSet.class).newInstance(context,attrs);
			mapDelegate = (MapDelegate) mapImpl;
			locationDelegate = (MapController) mapImpl;
			offlineDelegate = (OfflineMapManager) mapImpl;
			// The engine must also be a RelativeLayout; it is added as a child so it draws inside
			// this view.
			RelativeLayout tempMapImpl = (RelativeLayout) mapImpl;
			if (tempMapImpl != null) {
				infoWindowLayout.addView(tempMapImpl);
			}
		} catch (Exception e) {
			// Any failure is only printed, so the view is still created and the delegates stay
			// null from the failing step on.
			e.printStackTrace();
		}
	}

	/**
	 * Shortcut for initMapView with platform 4 and no URL.
	 */
	public void initMap(Context context, OnCompassChangeListener listener) {
		initMapView(context,listener,4,null);
	}

	@Override
	public void initMapView(Context context, OnCompassChangeListener listener,int platform, String url) {
		// The platform is stored in MapConfig only when an engine exists. Without one, the
		// listener is told at once that initialisation failed, so it must not be null here.
		if (mapDelegate != null){
			MapConfig.getInstance().setPlatform(platform);
			mapDelegate.initMapView(context,listener,platform,url);
		}else{
			listener.onMapInitialized(false);
		}
	}

	@Override
	public void setIndoorEnabled(boolean enabled) {
		if (mapDelegate != null) {
			mapDelegate.setIndoorEnabled(enabled);
		}
	}
	
	@Override
	public boolean isMyLocationEnabled() {
		if (mapDelegate != null) {
			return mapDelegate.isMyLocationEnabled();
		}
		return false;
	}
	
	@Override
	public void setMyLocationEnabled(boolean enabled) {
		if (mapDelegate != null) {
			mapDelegate.setMyLocationEnabled(enabled);
		}
	}

	@Override
	public MarkerItem addMarker(InfoWindowOptions options) {
		// Returns null when there is no engine, so callers must check the marker before using it.
		if (mapDelegate == null){
			return null;
		}
		return mapDelegate.addMarker(options);
	}

	@Override
	public void setCenterOffset(float xOffset, float yOffset) {
		if (mapDelegate != null) {
			mapDelegate.setCenterOffset(xOffset, yOffset);
		}
	}

	@Override
	public void onPause() {
		if (mapDelegate != null) {
			mapDelegate.onPause();
		}
	}

	@Override
	public void onResume() {
		if (mapDelegate != null) {
			mapDelegate.onResume();
		}
	}

	@Override
	public List<Object> getLocalOfflineCities() {
		// Offline city queries go to the offline delegate, which can be null even when mapDelegate
		// is set. They then yield null rather than an empty list.
		if (offlineDelegate != null) {
            return offlineDelegate.getLocalOfflineCities();
        }
		return null;
	}

	@Override
	public List<Object> getOfflineCities() {
		if (offlineDelegate != null) {
            return offlineDelegate.getOfflineCities();
        }
		return null;
	}

	@Override
	public int getMapType() {
		// 0 stands for no engine here; the zoom getters below also fall back to 0, except
		// getMapZoom, which reports 4.
		return mapDelegate != null?mapDelegate.getMapType():0;
	}

	@Override
	public float getMapZoom() {
		return mapDelegate != null?mapDelegate.getMapZoom():4f;
	}

	@Override
	public float getMaxZoomLevel() {
		return mapDelegate != null?mapDelegate.getMaxZoomLevel():0;
	}

	@Override
	public float getMinZoomLevel() {
		return mapDelegate != null?mapDelegate.getMinZoomLevel():0;
	}

	@Override
	public LatLng2 getMyLocationData() {
		// With no engine a new default LatLng2 is returned instead of null, unlike getLocationData
		// further down.
		return mapDelegate != null?mapDelegate.getMyLocationData():new LatLng2();
	}

	@Override
	public void setAllGesturesEnabled(boolean enable) {
		if (mapDelegate != null) {
			mapDelegate.setAllGesturesEnabled(enable);
		}
	}

	@Override
	public void setCompassEnabled(boolean enable) {
		if (mapDelegate != null) {
			mapDelegate.setCompassEnabled(enable);
		}
	}

	@Override
	public void setMapType(int numberType) {
		if (mapDelegate != null) {
			mapDelegate.setMapType(numberType);
		}
	}

	@Override
	public void setMyLocationData(LocationData locationData) {
		if (mapDelegate != null) {
			mapDelegate.setMyLocationData(locationData);
		}
	}

	@Override
	public void setOnMapClickListener(OnMapClickListener onMapClickListener) {
		if (mapDelegate != null) {
			mapDelegate.setOnMapClickListener(onMapClickListener);
		}
	}

	@Override
	public void setOnMapDoubleClickListener(OnMapDoubleClickListener onMapDoubleClickListener) {
		if (mapDelegate != null) {
			mapDelegate.setOnMapDoubleClickListener(onMapDoubleClickListener);
		}
	}

	@Override
	public void setOnMapLoadedCallback(OnMapLoadedCallback onMapLoadedCallback) {
		if (mapDelegate != null) {
			mapDelegate.setOnMapLoadedCallback(onMapLoadedCallback);
		}
	}

	@Override
	public void setOnMapLongClickListener(OnMapLongClickListener onMapLongClickListener) {
		if (mapDelegate != null) {
			mapDelegate.setOnMapLongClickListener(onMapLongClickListener);
		}
	}

	@Override
	public void setOnMapRenderCallback(OnMapRenderCallback onMapRenderCallback) {
		if (mapDelegate != null) {
			mapDelegate.setOnMapRenderCallback(onMapRenderCallback);
		}
	}

	@Override
	public void setOnMapStatusChangeListener(OnMapStatusChangeListener onMapStatusChangeListener) {
		if (mapDelegate != null) {
			mapDelegate.setOnMapStatusChangeListener(onMapStatusChangeListener);
		}
	}

	@Override
	public void setOnMapTouchListener(OnMapTouchListener onMapTouchListener) {
		if (mapDelegate != null) {
			mapDelegate.setOnMapTouchListener(onMapTouchListener);
		}
	}

	@Override
	public void setOnMarkerClickListener(OnMarkerClickListener onMarkerClickListener) {
		if (mapDelegate != null) {
			mapDelegate.setOnMarkerClickListener(onMarkerClickListener);
		}
	}

	@Override
	public void setOverlookingGesturesEnable(boolean enable) {
		if (mapDelegate != null) {
			mapDelegate.setOverlookingGesturesEnable(enable);
		}
	}

	@Override
	public void setRotateGesturesEnabled(boolean enable) {
		if (mapDelegate != null) {
			mapDelegate.setRotateGesturesEnabled(enable);
		}
	}

	@Override
	public void setScrollGesturesEnabled(boolean enable) {
		if (mapDelegate != null) {
			mapDelegate.setScrollGesturesEnabled(enable);
		}
	}

	@Override
	public void setTrafficEnabled(boolean enable) {
		if (mapDelegate != null) {
			mapDelegate.setTrafficEnabled(enable);
		}
	}

	@Override
	public void setZoomGesturesEnabled(boolean enable) {
		if (mapDelegate != null) {
			mapDelegate.setZoomGesturesEnabled(enable);
		}
	}

	@Override
	public void zoomIn() {
		if (mapDelegate != null) {
			mapDelegate.zoomIn();
		}
	}

	@Override
	public void zoomOut() {
		if (mapDelegate != null) {
			mapDelegate.zoomOut();
		}
	}

	@Override
	public void startLocation() {
		// Location calls use the MapController view of the engine, so they do not depend on
		// mapDelegate being set.
		if(locationDelegate != null){
			locationDelegate.startLocation();
		}
	}

	@Override
	public LatLng2 getLocationData() {
		if(locationDelegate != null){
			return locationDelegate.getLocationData();
		}
		// Unlike getMyLocationData, no engine means null here.
		return null;
	}

	@Override
	public void stopLocation() {
		if(locationDelegate != null){
			locationDelegate.stopLocation();
		}
	}

	@Override
	public void setLocationInfo(LocationOption locationOption) {
		if(locationDelegate != null){
			locationDelegate.setLocationInfo(locationOption);
		}
	}

	@Override
	public void setOnLocationListener(OnLocationListener listener) {
		if(locationDelegate != null){
			locationDelegate.setOnLocationListener(listener);
		}
	}

	@Override
	public void setOnGetGeoCodeResultListener(OnGetGeoCodeResultListener listener) {
		if(locationDelegate != null){
			locationDelegate.setOnGetGeoCodeResultListener(listener);
		}
	}

	@Override
	public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener2 listener) {
		if(locationDelegate != null){
			locationDelegate.setOnGetSuggestionResultListener(listener);
		}
	}

	@Override
	public void animateMapStatus(LatLng2 centre, float zoom) {
		if (mapDelegate != null) {
			mapDelegate.animateMapStatus(centre, zoom);
		}
	}

	@Override
	public LatLng2 fromScreenLocation2(Point point) {
		if (mapDelegate != null) {
			return mapDelegate.fromScreenLocation2(point);
		}
		// Screen-to-map conversion falls back to a default LatLng2 rather than null.
		return new LatLng2();
	}

	@Override
	public void setTouchEnabled(boolean enabled) {
		if (mapDelegate != null) {
			mapDelegate.setTouchEnabled(enabled);
		}
	}
	
	@Override
	public void setBaiduHeatMapEnabled(boolean enabled) {
		if (mapDelegate != null) {
			mapDelegate.setBaiduHeatMapEnabled(enabled);
		}
	}
	
	@Override
	public void setOnOfflineMapListener(OnOfflineMapListener listener) {
		if (offlineDelegate != null) {
			offlineDelegate.setOnOfflineMapListener(listener);
		}
    }
	
	@Override
	public Overlay2 addOverlay(PoiSearchOptions options) {
		if (mapDelegate != null) {
            return mapDelegate.addOverlay(options);
        }
		// No engine means no overlay, so the caller gets null.
		return null;
	}
	
}
