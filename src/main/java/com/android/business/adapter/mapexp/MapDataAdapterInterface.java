/*
 * Methods that declare BusinessException pass platform failures to the caller.
 * queryGratingChannels, queryGratingMaps and queryGratingChildMaps also reach the platform in
 * MapDataAdapterImp, but they absorb failures and return cached or empty lists. The remaining
 * methods only read or change in-memory state.
 */
package com.android.business.adapter.mapexp;

import com.android.business.entity.GPSAlarmInfo;
import com.android.business.entity.emap.EMapChannelPoint;
import com.android.business.entity.emap.EMapConfigInfo;
import com.android.business.entity.emap.EMapPoint;
import com.android.business.entity.emap.EMapQueryEntity;
import com.android.business.entity.emap.GratingMap;
import com.android.business.exception.BusinessException;

import java.util.List;
import java.util.Map;

/**
 * A map service: its configuration, channel points on the GIS map (clustered by zoom), raster
 * (grating) maps and their channels, and GPS tracks.
 */
public interface MapDataAdapterInterface {

    EMapConfigInfo queryMapConfig() throws BusinessException;

    /**
     * In MapDataAdapterImp the points are channel points and cluster points mixed, and the result
     * is null when the platform replies with nothing.
     */
    List<EMapPoint> queryRegionsPoints(EMapQueryEntity queryEntity) throws BusinessException;

    int queryChannelCounts(EMapQueryEntity queryEntity) throws BusinessException;

    EMapChannelPoint queryEMapChannel(String channelId, boolean addressNeeded) throws BusinessException;

    List<EMapChannelPoint> queryGratingChannels(String gratingId);

    List<GratingMap> queryGratingMaps(boolean forceUpdate, int category);

    /**
     * In MapDataAdapterImp, 1 reloads every map, 2 updates the cached copy and 3 removes it.
     */
    void modifyGratingMap(int operateType, GratingMap map);

    void setChannelPointsMapOutSide(Map<String, List<EMapChannelPoint>> channelPointsOnMap);

    List<GratingMap> queryGratingChildMaps(GratingMap map, int type);

    List<GratingMap> getGratingChildMaps(String mapId);

    GratingMap getParentMap(GratingMap map);

    Map<String, List<EMapChannelPoint>> getCacheChannelPointsMap();

    /**
     * cluster is the bounding-box string of a cluster point from a clustered queryRegionsPoints
     * call.
     */
    List<EMapChannelPoint> queryClusterChannels(String cluster) throws BusinessException;

    void setMapServerAddress(String serverAddress);

    String getMapServerAddress();

    List<EMapPoint> getGpsTrack(String userName, String startTime, String endTime, int version) throws BusinessException;

    GPSAlarmInfo getLastGps(String code) throws BusinessException;
}
