/*
 * Serves map data by forwarding each query to the platform's mobile interface under "map/" and by
 * keeping two in-memory caches. A flat list of raster maps, guarded by lock_grating, is rebuilt by
 * queryGratingMaps, extended by queryGratingChildMaps and edited by modifyGratingMap; lookups walk
 * it by id. queryRegionsPoints groups the returned channel points by zoom and stores each
 * cluster's channels under its bounding-box string, which queryClusterChannels later reads back.
 * setChannelPointsMapOutSide can replace that store wholesale. One shared instance is created
 * lazily.
 */
package com.android.business.adapter.mapexp;

import android.location.Location;
import android.text.TextUtils;

import com.android.business.adapter.DataAdapterExpressImpl;
import com.android.business.entity.GPSAlarmInfo;
import com.android.business.entity.emap.EMapChannelPoint;
import com.android.business.entity.emap.EMapClusterPoint;
import com.android.business.entity.emap.EMapConfigInfo;
import com.android.business.entity.emap.EMapPoint;
import com.android.business.entity.emap.EMapQueryEntity;
import com.android.business.entity.emap.GratingMap;
import com.android.business.exception.BusinessException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The platform's own map service, queried through the platform's mobile interface; it keeps the
 * raster (grating) maps and the channels of each cluster point. MapDataAdapterV8Imp queries the
 * V8 map paths (EXPRESS_MAP_*) instead.
 */
public class MapDataAdapterImp implements MapDataAdapterInterface {

    protected String EXPRESS_MAP_GETALLGISCHANNELS;
    protected String EXPRESS_MAP_GETBITMAPINFOS;
    protected String EXPRESS_MAP_GETBITCHANNELS;
    protected String EXPRESS_MAP_GETGISCHANNEL;
    protected String EXPRESS_MAP_GETALLCHANNELSCOUNT;

    /**
     * Guards mGratingMaps; every read and write of that list in this class takes it, and findMap
     * takes it again inside other synchronized blocks, which Java's reentrant monitors allow.
     */
    protected final Object lock_grating = new Object();
    /**
     * Flat list of every known raster map, roots and children alike; parent links exist only
     * through each map's pid and its childs list.
     */
    protected final List<GratingMap> mGratingMaps = new ArrayList<>();
    /**
     * Channels of each multi-channel cluster, keyed by its "minX,minY,maxX,maxY" bounding-box
     * string.
     */
    private final Map<String, List<EMapChannelPoint>> mChannelPointsMap = new ConcurrentHashMap<>();
    private String serverAddress;

    /**
     * The instance is built when getInstance first loads this holder class, and class
     * initialization runs only once.
     */
    private static class Instance {
        static MapDataAdapterImp instance = new MapDataAdapterImp();
    }

    public static MapDataAdapterInterface getInstance() {
        return Instance.instance;
    }

    /**
     * Every platform call goes to "map/<method>"; the TypeToken carries the full generic type,
     * such as List<EMapChannelPoint>, for the reply, and args pass through in order.
     */
    private static <T> T call(String method, TypeToken<T> type, Object... args) throws BusinessException {
        return DataAdapterExpressImpl.getInstance().mobileCall("map/" + method, type.getType(), args);
    }

    /** The maps of the first level: category 1 those without a parent ("" or "0"). */
    protected List<GratingMap> filterBaseGratingMaps(int parentType) {
        // Builds a new list under the lock so callers can iterate it without holding lock_grating;
        // its elements are the cached objects themselves.
        List<GratingMap> list = new ArrayList<>();
        synchronized (lock_grating) {
            for (GratingMap map : mGratingMaps) {
                if (TextUtils.isEmpty(map.getPid()) || TextUtils.equals(map.getPid(), "0")) {
                    list.add(map);
                }
            }
        }
        return list;
    }

    /** Adds the children of a map that the cache does not hold yet. */
    protected void checkAndAddGratingExist(GratingMap parent, List<GratingMap> childs) {
        // Each child is compared by id against the cache, including children added earlier in this
        // same loop, so an id repeated within childs is added only once.
        synchronized (lock_grating) {
            outer:
            for (GratingMap child : childs) {
                for (GratingMap map : mGratingMaps) {
                    if (TextUtils.equals(map.getId(), child.getId())) {
                        continue outer;
                    }
                }
                mGratingMaps.add(child);
            }
        }
    }

    /**
     * Joins channels closer than 30 m * 2^(19 - zoom) into cluster points (the centre of their
     * bounding box); the channels of each cluster are kept under its bbox for queryClusterChannels.
     */
    protected List<EMapPoint> calculatePoints(List<EMapChannelPoint> channels, int zoom, boolean isCluster) {
        // Parallel lists: members.get(i) holds the channels folded into clusters.get(i).
        List<EMapClusterPoint> clusters = new ArrayList<>();
        List<List<EMapChannelPoint>> members = new ArrayList<>();
        outer:
        for (EMapChannelPoint channel : channels) {
            // Greedy and order dependent: a channel joins the first cluster whose current centre
            // is in range, and that centre moves as the box grows, so later channels are measured
            // against a shifted point. With isCluster false every channel gets its own entry.
            if (isCluster) {
                for (int i = 0; i < clusters.size(); i++) {
                    EMapClusterPoint p = clusters.get(i);
                    float[] distance = new float[1];
                    // distanceBetween takes latitude first, so GPSY is read as latitude and GPSX
                    // as longitude; the metres land in distance[0].
                    Location.distanceBetween(p.getGPSY(), p.getGPSX(), channel.getGPSY(), channel.getGPSX(), distance);
                    // The threshold doubles for each zoom level out: zoom 19 gives 30 m, zoom 17
                    // gives 30 * 4 = 120 m and zoom 20 gives 15 m.
                    if (distance[0] <= 30 * Math.pow(2, 19 - zoom)) {
                        p.setMinGPSX(Math.min(p.getMinGPSX(), channel.getGPSX()));
                        p.setMinGPSY(Math.min(p.getMinGPSY(), channel.getGPSY()));
                        p.setMaxGPSX(Math.max(p.getMaxGPSX(), channel.getGPSX()));
                        p.setMaxGPSY(Math.max(p.getMaxGPSY(), channel.getGPSY()));
                        // The centre is the middle of the bounding box, not the mean: members at X
                        // 10, 11 and 14 give a centre of 12.
                        p.setGPSX((p.getMinGPSX() + p.getMaxGPSX()) / 2);
                        p.setGPSY((p.getMinGPSY() + p.getMaxGPSY()) / 2);
                        p.setCount(p.getCount() + 1);
                        members.get(i).add(channel);
                        continue outer;
                    }
                }
            }
            // No cluster in range, or clustering off: the channel starts its own cluster with a
            // zero-size box.
            EMapClusterPoint p = new EMapClusterPoint();
            p.setGPSX(channel.getGPSX());
            p.setGPSY(channel.getGPSY());
            p.setMinGPSX(channel.getGPSX());
            p.setMinGPSY(channel.getGPSY());
            p.setMaxGPSX(channel.getGPSX());
            p.setMaxGPSY(channel.getGPSY());
            p.setCount(1);
            clusters.add(p);
            List<EMapChannelPoint> list = new ArrayList<>();
            list.add(channel);
            members.add(list);
        }
        if (isCluster) {
            // Old cluster contents are dropped only when clustering; with isCluster false nothing
            // is added below either, so earlier entries stay.
            mChannelPointsMap.clear();
        }
        List<EMapPoint> result = new ArrayList<>();
        for (int i = 0; i < clusters.size(); i++) {
            EMapClusterPoint p = clusters.get(i);
            // Only clusters of two or more channels are returned as cluster points and stored; a
            // lone channel is returned as its original EMapChannelPoint.
            if (p.getCount() > 1) {
                p.setGeomBBOX(p.getMinGPSX() + "," + p.getMinGPSY() + "," + p.getMaxGPSX() + "," + p.getMaxGPSY());
                // This bbox string is the key that queryClusterChannels expects back.
                mChannelPointsMap.put(p.getGeomBBOX(), members.get(i));
                result.add(p);
            } else {
                result.add(members.get(i).get(0));
            }
        }
        return result;
    }

    @Override
    public EMapConfigInfo queryMapConfig() throws BusinessException {
        return call("queryMapConfig", new TypeToken<EMapConfigInfo>() {});
    }

    @Override
    public List<EMapPoint> queryRegionsPoints(EMapQueryEntity queryEntity) throws BusinessException {
        List<EMapChannelPoint> channels = call("queryRegionsPoints", new TypeToken<List<EMapChannelPoint>>() {}, queryEntity);
        // A null reply stays null rather than becoming an empty list; queryEntity is sent as it is
        // and also supplies zoom and isCluster.
        return channels == null ? null : calculatePoints(channels, queryEntity.zoom, queryEntity.isCluster);
    }

    @Override
    public int queryChannelCounts(EMapQueryEntity queryEntity) throws BusinessException {
        return call("queryChannelCounts", new TypeToken<Integer>() {}, queryEntity);
    }

    @Override
    public EMapChannelPoint queryEMapChannel(String channelId, boolean addressNeeded) throws BusinessException {
        return call("queryEMapChannel", new TypeToken<EMapChannelPoint>() {}, channelId, addressNeeded);
    }

    @Override
    public List<EMapChannelPoint> queryGratingChannels(String gratingId) {
        try {
            return call("queryGratingChannels", new TypeToken<List<EMapChannelPoint>>() {}, gratingId);
        } catch (BusinessException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /** Reloads the maps when forced (children after their parents); else answers from the cache. */
    @Override
    public List<GratingMap> queryGratingMaps(boolean forceUpdate, int category) {
        // Without forceUpdate nothing is fetched, and the answer comes from whatever the cache
        // holds, possibly nothing.
        if (forceUpdate) {
            try {
                List<GratingMap> maps = call("queryGratingMaps", new TypeToken<List<GratingMap>>() {});
                synchronized (lock_grating) {
                    // The cache is cleared first and a parent is searched only among maps already
                    // re-added, so a child listed before its parent gets no link in that parent's
                    // childs, though it still enters the flat list.
                    mGratingMaps.clear();
                    for (GratingMap map : maps) {
                        // Childs are reset so that links from an earlier load do not carry over.
                        map.setChilds(new ArrayList<GratingMap>());
                        GratingMap parent = findMap(map.getPid());
                        if (parent != null) {
                            parent.getChilds().add(map);
                        }
                        mGratingMaps.add(map);
                    }
                }
            } catch (BusinessException e) {
                e.printStackTrace();
            }
        }
        return filterBaseGratingMaps(category);
    }

    /**
     * Linear search by id; returns null when no cached map matches.
     */
    private GratingMap findMap(String id) {
        synchronized (lock_grating) {
            for (GratingMap map : mGratingMaps) {
                if (TextUtils.equals(map.getId(), id)) {
                    return map;
                }
            }
        }
        return null;
    }

    /** 1 reloads the maps, 2 updates the cached map of the same id, 3 removes it. */
    @Override
    public void modifyGratingMap(int operateType, GratingMap map) {
        // Type 1 ignores the map argument and does a full reload.
        if (operateType == 1) {
            queryGratingMaps(true, 1);
            return;
        }
        synchronized (lock_grating) {
            GratingMap cached = findMap(map.getId());
            // Unknown ids, and operate types other than 2 and 3, leave the cache unchanged.
            if (cached == null) {
                return;
            }
            if (operateType == 2) {
                // Only the name, path and GPS position are copied; the cached object keeps its
                // identity, so every list holding it sees the change.
                cached.setName(map.getName());
                cached.setPath(map.getPath());
                cached.setGPSX(map.getGPSX());
                cached.setGPSY(map.getGPSY());
            } else if (operateType == 3) {
                // The map leaves both the flat list and its parent's childs; its own children stay
                // in the flat list.
                mGratingMaps.remove(cached);
                GratingMap parent = findMap(cached.getPid());
                if (parent != null) {
                    parent.getChilds().remove(cached);
                }
            }
        }
    }

    @Override
    public void setChannelPointsMapOutSide(Map<String, List<EMapChannelPoint>> channelPointsOnMap) {
        // Replaces the contents rather than the map object, so a map returned earlier by
        // getCacheChannelPointsMap stays current.
        mChannelPointsMap.clear();
        mChannelPointsMap.putAll(channelPointsOnMap);
    }

    @Override
    public List<GratingMap> queryGratingChildMaps(GratingMap map, int type) {
        try {
            List<GratingMap> childs = call("queryGratingChildMaps", new TypeToken<List<GratingMap>>() {}, map.getId(), type);
            // The passed map takes the fetched list as its childs whether or not it is the cached
            // instance; on failure its childs are left as they were.
            map.setChilds(childs);
            checkAndAddGratingExist(map, childs);
            return childs;
        } catch (BusinessException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    @Override
    public List<GratingMap> getGratingChildMaps(String mapId) {
        // Null, not an empty list, when the id is not cached; otherwise the live childs list.
        GratingMap map = findMap(mapId);
        return map == null ? null : map.getChilds();
    }

    @Override
    public GratingMap getParentMap(GratingMap map) {
        return findMap(map.getPid());
    }

    @Override
    public Map<String, List<EMapChannelPoint>> getCacheChannelPointsMap() {
        // Returns the live map, so changes made through it also change what queryClusterChannels
        // answers.
        return mChannelPointsMap;
    }

    @Override
    public List<EMapChannelPoint> queryClusterChannels(String cluster) throws BusinessException {
        // Answers from memory only: the key must be a geomBBOX from the latest clustering or from
        // setChannelPointsMapOutSide, otherwise the result is null.
        return mChannelPointsMap.get(cluster);
    }

    @Override
    public void setMapServerAddress(String serverAddress) {
        // Only stored and returned here; no request in this class reads it.
        this.serverAddress = serverAddress;
    }

    @Override
    public String getMapServerAddress() {
        return serverAddress;
    }

    @Override
    public List<EMapPoint> getGpsTrack(String deviceCode, String startTime, String endTime, int interval) throws BusinessException {
        return call("getGpsTrack", new TypeToken<List<EMapPoint>>() {}, deviceCode, startTime, endTime, interval);
    }

    @Override
    public GPSAlarmInfo getLastGps(String code) throws BusinessException {
        return call("getLastGps", new TypeToken<GPSAlarmInfo>() {}, code);
    }
}
