/*
 * Process-wide holder of map marker icons and of a few shared map display settings. getInstance
 * lazily creates one shared instance with double-checked locking on a volatile field.
 * loadDrawables must run with a Context before any drawable getter, because every drawable field
 * is null until then. Callers ask for icons either by numeric code through getDrawableByType or
 * through getCameraDrawable, which turns a camera type string, online state and highlight into
 * those same codes. The cluster and traffic flags and the map provider are plain fields seen by
 * every user of the instance.
 */
package com.android.dahua.map;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.android.business.entity.ChannelInfo;

import java.util.HashMap;

/**
 * Description: 缓存地图图标
 */
public class MapDrawableCache {

    /**
     * Volatile, so a thread that sees a non-null reference also sees a fully constructed object
     * under double-checked locking.
     */
    private static volatile MapDrawableCache instance;

    private Drawable normalOnline;
    private Drawable normalOffline;
    private Drawable halfPtzOffline;
    private Drawable ptzOnline;
    private Drawable ptzOffline;
    private Drawable ptzOnlineSecondary;
    private Drawable normalOnlineHighlight;
    private Drawable normalOfflineHighlight;
    private Drawable halfPtzOfflineHighlight;
    private Drawable ptzOnlineHighlight;
    private Drawable ptzOfflineHighlight;
    private Drawable ptzOnlineSecondaryHighlight;
    private Drawable numberOnline;
    private Drawable numberOffline;
    private Drawable numberOnlineHighlight;
    private Drawable numberOfflineHighlight;
    private Drawable numberOnly;
    private Drawable carOnline;
    private Drawable carOnlineHighlight;
    private Drawable carOffline;
    private Drawable carOfflineHighlight;
    private boolean clusterEnabled;
    private boolean trafficEnabled;
    private String mapProvider = "";

    public MapDrawableCache() {
        new HashMap<>();
    }

    public static MapDrawableCache getInstance() {
        if (instance == null) {
            synchronized (MapDrawableCache.class) {
                if (instance == null) {
                    instance = new MapDrawableCache();
                }
            }
        }
        return instance;
    }

    /**
     * Loads every icon from resources and replaces any earlier ones. The secondary PTZ pair uses
     * the same resources as the primary PTZ pair, so codes 2 and 4, and likewise 12 and 14, give
     * matching but separate drawables.
     */
    public void loadDrawables(Context context) {
        normalOffline = ContextCompat.getDrawable(context, R.drawable.map_device_normal_offline);
        normalOfflineHighlight = ContextCompat.getDrawable(context, R.drawable.map_device_normal_offline_h);
        normalOnline = ContextCompat.getDrawable(context, R.drawable.map_device_normal_online);
        normalOnlineHighlight = ContextCompat.getDrawable(context, R.drawable.map_device_normal_online_h);
        halfPtzOffline = ContextCompat.getDrawable(context, R.drawable.map_device_half_ptz_offline);
        halfPtzOfflineHighlight = ContextCompat.getDrawable(context, R.drawable.map_device_half_ptz_offline_h);
        ptzOnline = ContextCompat.getDrawable(context, R.drawable.map_device_ptz_online);
        ptzOnlineHighlight = ContextCompat.getDrawable(context, R.drawable.map_device_ptz_online_h);
        ptzOffline = ContextCompat.getDrawable(context, R.drawable.map_device_ptz_offline);
        ptzOfflineHighlight = ContextCompat.getDrawable(context, R.drawable.map_device_ptz_offline_h);
        ptzOnlineSecondary = ContextCompat.getDrawable(context, R.drawable.map_device_ptz_online);
        ptzOnlineSecondaryHighlight = ContextCompat.getDrawable(context, R.drawable.map_device_ptz_online_h);

        numberOnlineHighlight = ContextCompat.getDrawable(context, R.drawable.map_devic_number_online_h);
        numberOnline = ContextCompat.getDrawable(context, R.drawable.map_devic_number_online);
        numberOfflineHighlight = ContextCompat.getDrawable(context, R.drawable.map_devic_number_offline_h);
        numberOffline = ContextCompat.getDrawable(context, R.drawable.map_devic_number_offline);
        numberOnly = ContextCompat.getDrawable(context, R.drawable.map_devic_number_only);

        carOffline = ContextCompat.getDrawable(context, R.drawable.map_devic_car_offline);
        carOfflineHighlight = ContextCompat.getDrawable(context, R.drawable.map_devic_car_offline_h);
        carOnline = ContextCompat.getDrawable(context, R.drawable.map_devic_car_online);
        carOnlineHighlight = ContextCompat.getDrawable(context, R.drawable.map_devic_car_online_h);
    }

    /**
     * Codes 0 to 5 are the plain icons, and 10 to 15 are their highlighted counterparts at code
     * plus 10. Codes 21 to 24 are car icons. Any other code, including 6 to 9 and 16 to 20, falls
     * back to the normal online icon.
     */
    public Drawable getDrawableByType(int type) {

        switch (type) {
            case 0:
                return normalOnline;
            case 1:
                return normalOffline;
            case 2:
                return ptzOnline;
            case 3:
                return halfPtzOffline;
            case 4:
                return ptzOnlineSecondary;
            case 5:
                return ptzOffline;
            case 10:
                return normalOnlineHighlight;
            case 11:
                return normalOfflineHighlight;
            case 12:
                return ptzOnlineHighlight;
            case 13:
                return halfPtzOfflineHighlight;
            case 14:
                return ptzOnlineSecondaryHighlight;
            case 15:
                return ptzOfflineHighlight;

            case 21:
                return carOnline;
            case 22:
                return carOffline;
            case 23:
                return carOnlineHighlight;
            case 24:
                return carOfflineHighlight;

            default:
                return normalOnline;
        }
    }

    /**
     * False until setClusterEnabled is called; MapFragment sets it each time it switches map kind.
     */
    public boolean isClusterEnabled() {
        return clusterEnabled;
    }

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    /**
     * Null until loadDrawables has run.
     */
    public Drawable getNumberOnlyDrawable() {
        return numberOnly;
    }

    public void setShowLabels(boolean showLabel) {
    }

    public void setTrafficEnabled(boolean showTraffic) {
        this.trafficEnabled = showTraffic;
    }

    /**
     * Matches type against the enum constants' toString, so a null or unrecognised string gets the
     * normal icons. For example, CameraPtz online and highlighted gives code 14, the secondary PTZ
     * highlight. HalfSD online gives 2, the PTZ online icon, while HalfSD offline gives 3, the
     * half PTZ offline icon.
     */
    public Drawable getCameraDrawable(String type, boolean isOnline, boolean isHighlight) {
        if (ChannelInfo.CameraType.CameraPtz.toString().equals(type)) {
            return getDrawableByType(isOnline ? (isHighlight ? 14 : 4) : (isHighlight ? 15 : 5));
        } else if (ChannelInfo.CameraType.HalfSD.toString().equals(type)) {
            return getDrawableByType(isOnline ? (isHighlight ? 12 : 2) : (isHighlight ? 13 : 3));
        } else {
            return getDrawableByType(isOnline ? (isHighlight ? 10 : 0) : (isHighlight ? 11 : 1));
        }
    }

    /**
     * Returns resource ids rather than cached drawables, so it works before loadDrawables. Codes
     * 21 to 24 mirror the car codes of getDrawableByType, 100 and 101 give the start and end
     * markers, and any other code gives the car online id.
     */
    public int getCarIconRes(int type) {
        switch (type) {
            case 100:
                return R.drawable.map_devic_starting_h;
            case 101:
                return R.drawable.map_devic_end_h;
            case 21:
                return R.drawable.map_devic_car_online;
            case 22:
                return R.drawable.map_devic_car_offline;
            case 23:
                return R.drawable.map_devic_car_online_h;
            case 24:
                return R.drawable.map_devic_car_offline_h;
            default:
                return R.drawable.map_devic_car_online;
        }
    }

    /**
     * Highlight is checked first, then the offline flag picks within each pair.
     */
    public Drawable getNumberDrawable(boolean isHighlight, boolean isOffline) {
        if (isHighlight)
            return isOffline ? numberOfflineHighlight : numberOnlineHighlight;
        return isOffline ? numberOffline : numberOnline;
    }

    /**
     * Starts as an empty string and holds the fixed provider string after any call to
     * setMapProvider.
     */
    public String getMapProvider() {
        return mapProvider;
    }

    // 地图提供方固定为 google，参数不使用
    public void setMapProvider(String mapProvider) {
        this.mapProvider = "google";
    }

    public void setClusterEnabled(boolean clusterEnabled) {
        this.clusterEnabled = clusterEnabled;
    }
}
