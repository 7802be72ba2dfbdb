/*
 * Base fragment for map screens that holds a CommonMap, configures it once it reports loaded, and
 * reacts to location fixes. mapView is never assigned in this class and is null-checked before
 * zoom and lifecycle calls. onMapInitialized applies fixed settings, registers this fragment as
 * listener and then calls onMapSetup, while onLocationReceived recentres the map on an awaited
 * fix. Coordinate helpers convert between the system chosen by the MapConfig map level (BD-09 at
 * level 2, GCJ-02 otherwise) and the system of the provider named in MapDrawableCache.
 * getVisibleQueryEntity uses them to turn the visible screen rectangle into an EMapQueryEntity.
 */
package com.android.dahua.map.base;

import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.business.entity.emap.EMapQueryEntity;
import com.android.dahua.map.MapDrawableCache;
import com.android.dahua.map.R;
import com.velvara.android.mapadapter.CommonMap;
import com.velvara.android.mapadapter.MapConfig;
import com.velvara.logmodule.FileLogger;
import com.talberel.uicommonlib.base.BaseFragment;

import map.api.MapDelegate.OnCompassChangeListener;
import map.api.MapDelegate.OnMapClickListener;
import map.api.MapDelegate.OnMapStatusChangeListener;
import map.api.MapDelegate.OnMapTouchListener;
import map.api.MapDelegate.OnMarkerClickListener;
import map.api.MapController.OnLocationListener;
import map.model.LatLng2;
import map.model.LocationData;

/**
 * 地图基类
 */
public abstract class MapBaseCommonFragment extends BaseFragment implements
        OnMapStatusChangeListener,
        OnMapClickListener,
        OnMarkerClickListener,
        OnCompassChangeListener,
        OnMapTouchListener,
        OnLocationListener {
    //地图数据对象
    protected CommonMap mapView;
    /**
     * Read by onMapInitialized when the map loads; changing it afterwards does not re-run
     * setMyLocationEnabled.
     */
    protected boolean locationDisabled;//是否禁用定位功能
    //是否等待定位
    protected boolean waitingForLocation;


    /**
     * Reads the platform's status_bar_height dimen; getIdentifier returns 0 when the name does not
     * exist, and the module's own default dimen is used instead.
     */
    private int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        } else {
            result = (int) getResources().getDimension(R.dimen.status_bar_default_height);
        }
        return result;
    }

    @Override
    public void onLocationReceived(LocationData location) {
        // Only a fix that arrives while waiting moves the camera. The flag is cleared first, so
        // later fixes, even after a failed one, do not repeat the toast or animation.
        if (waitingForLocation) {
            waitingForLocation = false;
            if (location == null) {
                baseUiProxy.toast(R.string.map_location_failed);
                // A null fix while waiting returns before setMyLocationData, whereas a null fix
                // outside the waiting state is still passed to the map.
                return;
            }
            FileLogger.info("onReceiveLocation", "" + location.getLatitude() + location.getLongitude());
            // 经纬度均为 Double.MIN_VALUE 时视为定位失败
            if (TextUtils.equals("4.9E-324", String.valueOf(location.getLatitude()))) {
                if (TextUtils.equals("4.9E-324", String.valueOf(location.getLongitude()))) {
                    baseUiProxy.toast(R.string.map_location_failed);
                    return;
                }
            }
            // Centres on the fix at zoom level 15 without converting its coordinates first.
            mapView.animateMapStatus(new LatLng2(location.getLatitude(), location.getLongitude()), 15f);
        }

        // Reached for every fix outside the waiting path and for a valid awaited fix, so the
        // location marker keeps updating.
        mapView.setMyLocationData(location);
    }

    /**
     * 将计算出的中心点坐标转换为地图坐标
     */
    protected LatLng2 toMapCoordinate(LatLng2 centerPoint) {
        // The input is treated as WGS-84: map level 2 yields BD-09 and any other level yields
        // GCJ-02. Outside the converter's bounding box, the GCJ-02 stage leaves the point
        // unchanged.
        LatLng2 resultCenter=centerPoint;
        if (MapConfig.getInstance().getMapLevel()==2) {
            double[] baiduCenterCoordinates = CoordinateConverter.wgs84ToBd09(resultCenter.latitude,resultCenter.longitude);
            resultCenter = new LatLng2(baiduCenterCoordinates[0],baiduCenterCoordinates[1]);
        } else {
            double[] wgs84CenterCoordinates = CoordinateConverter.wgs84ToGcj02(resultCenter.latitude,resultCenter.longitude);
            resultCenter = new LatLng2(wgs84CenterCoordinates[0],wgs84CenterCoordinates[1]);
        }
        return resultCenter;
    }

    /**
     * 地图初始化完成后供子类扩展
     */
    protected void onMapSetup() {
    }

    @Override
    public void onMapInitialized(boolean loaded) {
        // When loaded is false, nothing is configured and onMapSetup is not called.
        if (loaded) {
            mapView.setMapType(1);
            mapView.setMyLocationEnabled(!locationDisabled);//启动定位
            mapView.setRotateGesturesEnabled(false);
            mapView.setCompassEnabled(true);
            mapView.setIndoorEnabled(false);
            mapView.setTouchEnabled(false);
            mapView.setTrafficEnabled(false);
            mapView.setOverlookingGesturesEnable(false);
            // The fragment registers itself for status, click, marker and touch callbacks before
            // onMapSetup runs, so subclass setup sees these listeners in place.
            mapView.setOnMapStatusChangeListener(this);
            mapView.setOnMapClickListener(this);
            mapView.setOnMarkerClickListener(this);
            mapView.setOnMapTouchListener(this);
            mapView.setCenterOffset(21f, 4f);
            onMapSetup();
        }
    }

    // 获取可视区域地图东北角与西南角经纬度，转换成查询参数
    public EMapQueryEntity getVisibleQueryEntity() {
        // The query rectangle runs from the top-right corner just below the status bar to the
        // bottom-left corner just above the bottom bar. For example, width 1080, screen height
        // 2340, bottom bar 150 and status bar 72 give corners (1080, 72) and (0, 2190),
        // windowWidth 1080 and windowHeight 2118.
        int width = baseUiProxy.getScreenWidth();
        int startY = getStatusBarHeight();
        int height = baseUiProxy.getScreenHeight() - getResources().getDimensionPixelSize(R.dimen.activity_home_bottom_height);
        Point nePoint = new Point(width, startY);
        Point swPoint = new Point(0, height);
        LatLng2 ne = mapView.fromScreenLocation2(nePoint);
        LatLng2 sw = mapView.fromScreenLocation2(swPoint);
        // If either corner fails to project to a coordinate, the whole query is null, which
        // callers must check.
        if (ne == null || sw == null) {
            return null;
        }
        // Corners come back in the map level's system and are converted into the provider's system
        // before becoming the bounds.
        ne = convertForMapType(ne,MapDrawableCache.getInstance().getMapProvider());
        sw = convertForMapType(sw,MapDrawableCache.getInstance().getMapProvider());
        // x holds longitude and y latitude, so the south-west corner supplies the minimums and the
        // north-east corner the maximums.
        double minx = sw.longitude;
        double miny = sw.latitude;
        double maxx = ne.longitude;
        double maxy = ne.latitude;

        EMapQueryEntity queryEntity = new EMapQueryEntity();
        queryEntity.minMapX = minx;
        queryEntity.minMapY = miny;
        queryEntity.maxMapX = maxx;
        queryEntity.maxMapY = maxy;
        queryEntity.windowWidth = width-0;
        queryEntity.windowHeight = height-startY;
        queryEntity.isCluster = MapDrawableCache.getInstance().isClusterEnabled();
        return queryEntity;
    }

    /**
     * 放大地图
     */
    protected void zoomInMap() {
        // mapView may still be null here, in which case the zoom is skipped.
        if (mapView == null) {
            return;
        }
        mapView.zoomIn();
    }

    /**
     * 缩小地图
     */
    protected void zoomOutMap() {
        if (mapView == null) {
            return;
        }
        mapView.zoomOut();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwards the fragment's pause and resume to the map view so it follows the fragment
        // lifecycle.
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    /**
     * 后端定位数据和坐标是不对应的
     * baidu 地图，百度坐标
     * 其他地图，火星坐标
     */
    protected LatLng2 convertForMapType(LatLng2 input, String mapType) {
        // Input is in the level's system: BD-09 at level 2, GCJ-02 otherwise. "baidu" wants BD-09,
        // the three listed types want WGS-84, and any other type, including null, wants GCJ-02.
        // For example, level 2 with "amap" goes BD-09 → GCJ-02 → WGS-84 and is rounded to six
        // decimals.
        if (MapConfig.getInstance().getMapLevel() == 2) {
            if (TextUtils.equals(mapType, "baidu")) {
                return input;
            } else if (TextUtils.equals(mapType, "supermap") ||
                    TextUtils.equals(mapType, "amap") ||
                    TextUtils.equals(mapType, "tianditu")) {
                // bd09ToWgs84 rounds its result to six decimals, while the GCJ-02 branch further
                // down returns gcj02ToWgs84's unrounded values.
                double[] doubles = CoordinateConverter.bd09ToWgs84(input.latitude, input.longitude);
                return new LatLng2(doubles[0], doubles[1]);
            } else {
                double[] doubles = CoordinateConverter.bd09ToGcj02(input.latitude, input.longitude);
                return new LatLng2(doubles[0], doubles[1]);
            }
        } else {
            if (TextUtils.equals(mapType, "baidu")) {
                double[] doubles = CoordinateConverter.gcj02ToBd09(input.latitude, input.longitude);
                return new LatLng2(doubles[0], doubles[1]);
            } else if (TextUtils.equals(mapType, "supermap") ||
                    TextUtils.equals(mapType, "amap") ||
                    TextUtils.equals(mapType, "tianditu")) {
                double[] doubles = CoordinateConverter.gcj02ToWgs84(input.latitude, input.longitude);
                return new LatLng2(doubles[0], doubles[1]);
            } else {
                return input;
            }
        }
    }

    /**
     * The reverse of convertForMapType: x and y are passed to the converters as latitude and
     * longitude in the provider's system and returned in the level's system. For example, level 1
     * with "tianditu" applies wgs84ToGcj02, and an unknown type at level 1 returns the pair
     * unchanged.
     */
    protected LatLng2 convertForMapTypeXY(double x, double y, String mapType) {
        if (MapConfig.getInstance().getMapLevel() == 2) {
            if (TextUtils.equals(mapType, "baidu")) {
                return new LatLng2(x, y);
            } else if (TextUtils.equals(mapType, "supermap") ||
                    TextUtils.equals(mapType, "amap") ||
                    TextUtils.equals(mapType, "tianditu")) {
                double[] doubles = CoordinateConverter.wgs84ToBd09(x, y);
                return new LatLng2(doubles[0], doubles[1]);
            } else {
                double[] doubles = CoordinateConverter.gcj02ToBd09(x, y);
                return new LatLng2(doubles[0], doubles[1]);
            }
        } else {
            if (TextUtils.equals(mapType, "baidu")) {
                double[] doubles = CoordinateConverter.bd09ToGcj02(x, y);
                return new LatLng2(doubles[0], doubles[1]);
            } else if (TextUtils.equals(mapType, "supermap") ||
                    TextUtils.equals(mapType, "amap") ||
                    TextUtils.equals(mapType, "tianditu")) {
                double[] doubles = CoordinateConverter.wgs84ToGcj02(x, y);
                return new LatLng2(doubles[0], doubles[1]);
            } else {
                return new LatLng2(x, y);
            }
        }
    }
}
