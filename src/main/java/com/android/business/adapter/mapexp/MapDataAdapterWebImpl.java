/*
 * Turns GIS web-service data into map points, cluster points, channel points and grating-map trees
 * for the map screens, and keeps two caches between calls. Channel queries fetch ChannelInfo2
 * records, and calculatePoints groups nearby ones into cluster points by ground distance and zoom
 * level, converting each record through transformChannel. Each cluster's channels are stored under
 * its bounding-box string so queryClusterChannels can return them later. Grating maps are held in
 * one flat list whose entries are also linked to their parents' child lists, and all reads and
 * writes of it go through lock_grating except getParentMap. Most service failures are printed and
 * turned into a null, -1 or empty result, not thrown.
 */
package com.android.business.adapter.mapexp;

import android.location.Location;
import android.text.TextUtils;

import com.android.business.entity.GPSAlarmInfo;
import com.android.business.entity.emap.EMapChannelPoint;
import com.android.business.entity.emap.EMapClusterPoint;
import com.android.business.entity.emap.EMapConfigInfo;
import com.android.business.entity.emap.EMapPoint;
import com.android.business.entity.emap.EMapQueryEntity;
import com.android.business.entity.emap.GratingMap;
import com.android.business.exception.BusinessException;
import com.mm.dss.webservice.api.GisService;
import com.mm.dss.webservice.impl.GisServiceImpl;
import com.mm.dss.webservice.model.BitMapInfo;
import com.mm.dss.webservice.model.ChannelInfo2;
import com.mm.dss.webservice.model.ChannelQuery;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Single shared instance, created lazily by getInstance.
 */
public class MapDataAdapterWebImpl implements MapDataAdapterInterface {
    /**
     * Cluster cache keyed by the "minX,minY,maxX,maxY" string of each multi-channel cluster,
     * holding the channel points merged into it.
     */
    private Map<String, List<EMapChannelPoint>> mChannelPointsMap = new ConcurrentHashMap<>();
    /**
     * Flat list of every loaded grating map, top-level and nested alike; nested maps also appear
     * in their parent's child list.
     */
    private List<GratingMap> mGratingMaps = new ArrayList<>();
    private GisService mDssServiceStub;
    /**
     * Lock guarding mGratingMaps; the cluster cache uses the instance monitor instead.
     */
    private final byte[] lock_grating = new byte[0];
    /**
     * Last value passed to setMapServerAddress, returned as given by getMapServerAddress.
     */
    private String serverAddress;

    /**
     * 计算点集合
     */
    private List<EMapPoint> calculatePoints(List<ChannelInfo2> allChannels, int zoom, boolean isClustered) {
        // 聚合点（将相邻的内容聚合成一个点）
        List<EMapClusterPoint> clusterPoints = new ArrayList<>();
        // 点集合
        List<EMapPoint> resultPoints = new ArrayList<>();

        // 遍历所有设备
        outer:
        for (ChannelInfo2 channel : allChannels) {
            // A channel joins the first existing cluster within range, so the result depends on
            // the order of allChannels.
            if (isClustered) {
                // 判断当前channel是否已经在聚合点中，或者与聚合点距离近
                for (EMapClusterPoint p : clusterPoints) {
                    // Distance in metres from the cluster's current centre, which moves as
                    // channels join, so later channels are measured against the shifted centre.
                    double length = getCircleLength(p.getGPSX(), p.getGPSY(), channel.getMapX(), channel.getMapY());
                    // 视图中两个聚合点之间的合并边界限制（这值太小则聚合点合并数量过多，太大则相近的聚合点过少）
                    double x = 30;
                    // The merge radius doubles with each zoom step out: zoom 19 gives 30 m, zoom
                    // 17 gives 30 × 4 = 120 m, and zoom 15 gives 480 m.
                    if (length <= x * Math.pow(2, 19 - zoom)) {
                        double maxGPSY = p.getMaxGPSY();
                        double maxGPSX = p.getMaxGPSX();
                        double minGPSY = p.getMinGPSY();
                        double minGPSX = p.getMinGPSX();

                        // Widen the cluster's bounding box to include the new channel.
                        if (channel.getMapY() > maxGPSY) {
                            maxGPSY = channel.getMapY();
                        }
                        if (channel.getMapX() > maxGPSX) {
                            maxGPSX = channel.getMapX();
                        }
                        if (channel.getMapY() < minGPSY) {
                            minGPSY = channel.getMapY();
                        }
                        if (channel.getMapX() < minGPSX) {
                            minGPSX = channel.getMapX();
                        }

                        p.setMaxGPSX(maxGPSX);
                        p.setMaxGPSY(maxGPSY);;
                        p.setMinGPSX(minGPSX);
                        p.setMinGPSY(minGPSY);

                        // The centre is the middle of the bounding box, not the average of its
                        // channels: channels at X 10, 11 and 16 give centre X 13.
                        p.setGPSX((maxGPSX + minGPSX) / 2);
                        p.setGPSY((maxGPSY + minGPSY) / 2);
                        p.setCount(p.getCount() + 1);
                        // Each cluster carries its source channels in an extra attribute until the
                        // second loop reads them back.
                        List<ChannelInfo2> clusterChannels = (List<ChannelInfo2>) p.getExtandAttributeValue("channelEntities");
                        clusterChannels.add(channel);

                        // Skips the new-cluster code below, so each channel is counted in exactly
                        // one cluster.
                        continue outer;
                    }
                }
            }

            // 设备无法合并，就添加到聚合点中（也自动考虑了非聚合数据）
            EMapClusterPoint newPoint = new EMapClusterPoint();
            // A new cluster starts as a zero-size box around its single channel; with clustering
            // off every channel goes through here and stays alone.
            newPoint.setGPSX(channel.getMapX());
            newPoint.setGPSY(channel.getMapY());
            newPoint.setMinGPSX(channel.getMapX());
            newPoint.setMinGPSY(channel.getMapY());
            newPoint.setMaxGPSX(channel.getMapX());
            newPoint.setMaxGPSY(channel.getMapY());
            newPoint.setCount(1);
            List<ChannelInfo2> channelInfos = new ArrayList<>();
            channelInfos.add(channel);
            newPoint.setExtandAttributeValue("channelEntities", channelInfos);
            clusterPoints.add(newPoint);
        }

        // Only a clustered run replaces the cache; an unclustered run leaves the previous cluster
        // entries in place.
        if (isClustered) {
            // 如果是聚合
            synchronized (this) {
                mChannelPointsMap.clear();
            }
        }
        // 处理所有聚合点
        for (EMapClusterPoint p : clusterPoints) {
            // Only groups of two or more become cluster points; a group of one is returned as a
            // plain channel point.
            if (p.getCount() > 1) {
                // 多个合并点
                List<EMapChannelPoint> points = new ArrayList<>();
                List<ChannelInfo2> clusterChannels = (List<ChannelInfo2>) p.getExtandAttributeValue("channelEntities");
                for (ChannelInfo2 channel : clusterChannels) {
                    points.add(transformChannel(channel));
                }
                // The raw channel list is removed before the point is returned to callers; the
                // converted points are kept only in the cache.
                p.removeExtandAttributeValue("channelEntities");
                // 设置聚合点的bbox信息
                p.setGeomBBOX(p.getMinGPSX() + "," + p.getMinGPSY() + "," + p.getMaxGPSX()
                        + "," + p.getMaxGPSY());
                // The bounding-box string set just above becomes the cache key that
                // queryClusterChannels later looks up.
                resultPoints.add(p);

                // Two clusters with an identical bounding-box string share one key, and the later
                // put replaces the earlier list.
                synchronized (this) {
                    // 缓存聚合点对应的多个Channel点
                    mChannelPointsMap.put(p.getGeomBBOX(), points);
                }
            } else {
                // 1个不需要合并
                ChannelInfo2 channel = ((List<ChannelInfo2>) p.getExtandAttributeValue("channelEntities")).get(0);
                resultPoints.add(transformChannel(channel));
            }
        }

        return resultPoints;
    }

    /**
     * 递归查找父地图，并从其子地图中移除该地图
     */
    private void deleChildGratingMap(GratingMap gratingMap, List<GratingMap> childs) {
        // Walks the tree depth-first, looking for the node whose id equals the removed map's pid.
        Iterator<GratingMap> iterator = childs.iterator();
        while (iterator.hasNext()) {
            GratingMap map = iterator.next();
            if (TextUtils.equals(gratingMap.getPid(), map.getId())) {
                if (map.getChilds() != null) {
                    map.getChilds().remove(gratingMap);
                }
                // Returning ends only this level of recursion; enclosing levels go on scanning
                // their remaining siblings.
                return;
            } else {
                deleChildGratingMap(gratingMap, map.getChilds());
            }
        }
    }



    /**
     * 获取第一层级地图
     */
    private List<GratingMap> filterBaseGratingMaps() {
        List<GratingMap> childs = new ArrayList<>();
        synchronized (lock_grating) {
            Iterator<GratingMap> iterator = mGratingMaps.iterator();
            while (iterator.hasNext()) {
                GratingMap map = iterator.next();
                // A map counts as top level when its pid is empty or "0"; all others are reached
                // through child lists.
                if (!TextUtils.isEmpty(map.getPid()) && !TextUtils.equals(map.getPid(), "0")) {
                    continue;
                }
                childs.add(map);
            }
        }
        return childs;
    }

    /**
     * 两点间距离
     */
    private double getCircleLength(double lon1, double lat1, double lon2, double lat2) {
        float[] results = new float[3];
        // Location.distanceBetween takes latitude first, so the longitude/latitude arguments are
        // swapped here; results[0] is the distance in metres.
        Location.distanceBetween(lat1, lon1, lat2, lon2, results);
        return results[0];
    }

    /**
     * 获取单例
     */
    public static MapDataAdapterInterface getInstance() {
        // Double-checked locking: the volatile field lets the unlocked first read see a fully
        // built instance, and the second read inside the lock stops two threads from each creating
        // one.
        MapDataAdapterInterface interf = mInstance;
        if (interf == null) {
            synchronized (MapDataAdapterInterface.class) {
                interf = mInstance;
                if (interf == null) {
                    interf = new MapDataAdapterWebImpl();
                    mInstance = interf;
                }
            }
        }
        return interf;
    }

    private static volatile MapDataAdapterInterface mInstance;

    /**
     * channelInfo数据转Emap跟数据
     */
    private EMapChannelPoint transformChannel(ChannelInfo2 channel) {
        EMapChannelPoint channelPoint = new EMapChannelPoint();
        channelPoint.setChannelId(channel.getChannelId());
        channelPoint.setGPSX(channel.getMapX());
        channelPoint.setGPSY(channel.getMapY());
        channelPoint.setDeviceCode(channel.getDeviceCode());
        // Only state 1 counts as online; every other value is offline.
        channelPoint.setOnline(channel.getState() == 1 ? true : false);
        // The asset code takes the device code as well.
        channelPoint.setAssetCode(channel.getDeviceCode()); //和设备编号一致
        channelPoint.setAssetCompany(channel.getManufacture());
        // String concatenation turns the numeric device type into text.
        channelPoint.setDeviceType(channel.getDeviceType() + "");
        channelPoint.setName(channel.getName());
        channelPoint.setOrgCode(channel.getOrg());
        return channelPoint;
    }

    @Override
    public EMapConfigInfo queryMapConfig() throws BusinessException {
        // Each query fetches the service singleton again rather than relying on an earlier call.
        mDssServiceStub = GisServiceImpl.getInstance();
        // 地图配置信息
        EMapConfigInfo config = new EMapConfigInfo();
        // 地图类型
        String gisMode = null;
        try {
            gisMode = mDssServiceStub.getMapType();
        } catch (IOException e) {
            e.printStackTrace();
            // Any failure to read the map type falls back to offline Google mode.
            gisMode = "google_offline";
        } catch (JSONException e) {
            e.printStackTrace();
            gisMode = "google_offline";
        } catch (XmlPullParserException e) {
            e.printStackTrace();
            gisMode = "google_offline";
        }
        // Both Google variants collapse to "google" with the online flag set; baidu and tianditu
        // are renamed without setting it, and any other value passes through unchanged.
        if (TextUtils.equals(gisMode, "google_offline")) {
            // 离线
            gisMode = "google";
            config.setIsOnline("0");
        } else if (TextUtils.equals(gisMode, "google_online")) {
            // online
            gisMode = "google";
            config.setIsOnline("1");
        } else if (TextUtils.equals(gisMode, "baiduMap")) {
            gisMode = "baidu";
        } else if (TextUtils.equals(gisMode, "Tianditu")) {
            gisMode = "tianditu";
        }
        config.setGisMode(gisMode);
        return config;
    }

    @Override
    public List<EMapPoint> queryRegionsPoints(EMapQueryEntity queryEntity)
            throws BusinessException {
        // Returns null when the service fails or returns no channel list, and a possibly empty
        // point list otherwise.
        mDssServiceStub = GisServiceImpl.getInstance();
        List<EMapPoint> resultPoints = null;

        try {
            ChannelQuery query = new ChannelQuery();
            query.setMinMapX(queryEntity.minMapX);
            query.setMinMapY(queryEntity.minMapY);
            query.setMaxMapX(queryEntity.maxMapX);
            query.setMaxMapY(queryEntity.maxMapY);
            // 视窗宽高
            query.setPageIndex(queryEntity.windowWidth);
            query.setCurrentPage(queryEntity.windowHeight);
            // 获取多少个channel(机制：会先获取最多这么多channel,然后合并后留下合并点(或单个channel))
            query.setPageSize(queryEntity.counts);

            List<ChannelInfo2> allChannels = mDssServiceStub.getAllChannels(query);
            if(allChannels !=null)
                resultPoints = calculatePoints(allChannels, queryEntity.zoom,
                    queryEntity.isCluster);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        return resultPoints;
    }

    /**
     * 获取Channel总数
     */
    @Override
    public int queryChannelCounts(EMapQueryEntity queryEntity) throws BusinessException {
        // -1 means the count could not be fetched.
        mDssServiceStub = GisServiceImpl.getInstance();
        int gisMode = -1;
        try {
            ChannelQuery query = new ChannelQuery();
            query.setMinMapX(queryEntity.minMapX);
            query.setMinMapY(queryEntity.minMapY);
            query.setMaxMapX(queryEntity.maxMapX);
            query.setMaxMapY(queryEntity.maxMapY);
            gisMode = mDssServiceStub.getAllChannelsCount(query);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        return gisMode;
    }

    @Override
    public EMapChannelPoint queryEMapChannel(String channelId, boolean addressNeeded)
            throws BusinessException {
        mDssServiceStub = GisServiceImpl.getInstance();
        ChannelInfo2 paramInfo = new ChannelInfo2();
        // An id of the form device$…$channel is split: "A$0$5" gives device code "A" and channel
        // 5; without "$" the query is sent with an empty ChannelInfo2.
        if(!TextUtils.isEmpty(channelId) && channelId.contains("$")){
            String deviceCode = channelId.substring(0,channelId.indexOf("$"));
            // A non-numeric tail after the last "$" throws NumberFormatException, which the catch
            // blocks below do not handle.
            int channelNum = Integer.valueOf(channelId.substring(channelId.lastIndexOf("$") + 1));
            paramInfo.setDeviceCode(deviceCode);
            paramInfo.setChannelNum(channelNum);
        }
        ChannelInfo2 channelInfo = null;
        EMapChannelPoint channelPoint = null;
        try {
            channelInfo = mDssServiceStub.getChannel(paramInfo);
            // No point is made for a missing channel, one at coordinates (0, 0), or one bound to a
            // grating map id, since such a channel has no place on the GPS map.
            if(channelInfo == null
                    || (channelInfo.getMapY() == 0
                    && channelInfo.getMapX() == 0 )
                    || !TextUtils.isEmpty(channelInfo.getMapId())){
                return null;
            }
            channelPoint = transformChannel(channelInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        return channelPoint;
    }

    @Override
    public List<EMapChannelPoint> queryGratingChannels(String gratingId) {
        mDssServiceStub = GisServiceImpl.getInstance();
        List<EMapChannelPoint> resultPoints = new ArrayList<>();
        ChannelQuery query = new ChannelQuery();
        // Asks for channels of any class placed on the given grating map, ignoring GPS map
        // placement.
        query.setChannelClass(null);
        query.setIgnoreMapInfo(true);
        query.setMapId(gratingId);

        List<ChannelInfo2> channels = null;
        try {
            channels = mDssServiceStub.getAllChannels(query);
            if(channels != null) {
                // Results are filtered again on the client, keeping only exact map-id matches.
                for (Iterator<ChannelInfo2> iterator = channels.iterator(); iterator.hasNext(); ) {
                    ChannelInfo2 channelInfo2 = iterator.next();
                    if (!channelInfo2.getMapId().equals(gratingId)) {
                        iterator.remove();
                    }
                }
                for (ChannelInfo2 channel : channels) {
                    resultPoints.add(transformChannel(channel));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }

        return resultPoints;
    }

    @Override
    public List<GratingMap> queryGratingMaps(boolean forceUpdate, int distance) {
        List<GratingMap> returnGratingMaps = new ArrayList<>();
        // 判断是不需要实时取最新数据
        if (!forceUpdate) {
            // 从缓存取
            returnGratingMaps = filterBaseGratingMaps();
            return returnGratingMaps;
        } else {
            synchronized (lock_grating) {
                // The cache is emptied before fetching, so a failed fetch leaves it empty and the
                // method returns an empty list.
                mGratingMaps.clear();
            }
        }

        mDssServiceStub = GisServiceImpl.getInstance();
        List<BitMapInfo> bitMapList = null;
        try {
            bitMapList = mDssServiceStub.getBitMapInfos();
            // 转换成内部支持的GratingMap
            GratingMap grating;
            synchronized (lock_grating) {
                // The list is rebuilt under the lock, so readers see either the empty cache or the
                // complete new tree.
                if (null != bitMapList) {
                    for (BitMapInfo bitMapInfo : bitMapList) {
                        grating = new GratingMap();
                        // 缺少经纬度的栅格地图跳过
                        if(TextUtils.isEmpty(bitMapInfo.getMapX()) ||
                                TextUtils.isEmpty(bitMapInfo.getMapY())){
                            continue;
                        }
                        grating.setGPSX(Double.valueOf(bitMapInfo.getMapX()));
                        grating.setGPSY(Double.valueOf(bitMapInfo.getMapY()));
                        grating.setId(bitMapInfo.getId());
                        grating.setName(bitMapInfo.getName());
                        grating.setPath(bitMapInfo.getPath());
                        grating.setPid(bitMapInfo.getPid());
                        // A child is linked only if its parent appeared earlier in the server list
                        // and is already in mGratingMaps.
                        for (GratingMap tempMap : mGratingMaps) {
                            if (TextUtils.equals(tempMap.getId(), grating.getPid())) {
                                tempMap.getChilds().add(grating);
                                break;
                            }
                        }
                        // Every map, child or not, also goes into the flat list.
                        mGratingMaps.add(grating);
                    }
                }

                // Called while lock_grating is held; the monitor is reentrant, so the nested lock
                // in filterBaseGratingMaps does not block.
                returnGratingMaps = filterBaseGratingMaps();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }

        return returnGratingMaps;
    }

    @Override
    public void modifyGratingMap(int operateType, GratingMap map) {
        // 1 reloads from the server, 2 copies name, path and coordinates onto the cached map with
        // the same id, and 3 deletes it; other values do nothing.
        switch (operateType) {
            case 1:
                // 重新查询
                queryGratingMaps(true, 1);
                break;
            case 2:
                // 修改
                synchronized (lock_grating) {
                    for (GratingMap gratingMap : mGratingMaps) {
                        if (TextUtils.equals(gratingMap.getId(), map.getId())) {
                            gratingMap.setName(map.getName());
                            gratingMap.setPath(map.getPath());
                            gratingMap.setGPSY(map.getGPSY());
                            gratingMap.setGPSX(map.getGPSX());
                            break;
                        }
                    }
                }
                break;
            case 3:
                // 删除
                synchronized (lock_grating) {
                    // Removal from the flat list uses equals on GratingMap, while the edit case
                    // above matches by id.
                    mGratingMaps.remove(map);
                    // A map without a pid has no parent list to detach it from.
                    if (TextUtils.isEmpty(map.getPid())) {
                        return;
                    }
                    deleChildGratingMap(map, mGratingMaps);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void setChannelPointsMapOutSide(Map<String, List<EMapChannelPoint>> channelPointsOnMap) {
        synchronized (this) {
            // Replaces the whole cluster cache with the caller's entries under the same monitor
            // that calculatePoints uses.
            mChannelPointsMap.clear();
            mChannelPointsMap.putAll(channelPointsOnMap);
        }
    }

    @Override
    public List<GratingMap> queryGratingChildMaps(GratingMap map, int type) {
        // Always returns a new empty list.
        return new ArrayList<>();
    }

    @Override
    public List<GratingMap> getGratingChildMaps(String mapId) {
        // Returns null when no cached map has the given id, and otherwise that map's own child
        // list rather than a copy.
        List<GratingMap> childs = null;
        synchronized (lock_grating) {
            Iterator<GratingMap> iterator = mGratingMaps.iterator();
            while (iterator.hasNext()) {
                GratingMap tmp = iterator.next();
                if (!TextUtils.equals(tmp.getId(), mapId)) {
                    continue;
                }
                childs = tmp.getChilds();
                break;
            }
        }
        return childs;
    }

    @Override
    public GratingMap getParentMap(GratingMap map) {
        // Linear scan for the map whose id equals the given pid; null when none is cached.
        Iterator<GratingMap> iterator = mGratingMaps.iterator();
        while (iterator.hasNext()) {
            GratingMap tmp = iterator.next();
            if (!TextUtils.equals(tmp.getId(), map.getPid())) {
                continue;
            }
            return tmp;
        }
        return null;
    }

    @Override
    public Map<String, List<EMapChannelPoint>> getCacheChannelPointsMap() {
        // Returns the cache object itself, so callers see later changes to it.
        synchronized (this) {
            return mChannelPointsMap;
        }
    }

    @Override
    public List<EMapChannelPoint> queryClusterChannels(String cluster) throws BusinessException {
        synchronized (this) {
            // The key must be a bounding-box string as produced by calculatePoints or supplied to
            // setChannelPointsMapOutSide; an unknown key yields null.
            return mChannelPointsMap.get(cluster);
        }
    }

    @Override
    public void setMapServerAddress(String serverAddress) {
        this.serverAddress = serverAddress;
        GisService gisService = GisServiceImpl.getInstance();
        // 根据地址协议设置是否使用https
        boolean isHttps = serverAddress.startsWith("https://");
        gisService.setSecure(isHttps);
        int index = isHttps ? 8 : 7; //是否去掉http://或https://
        try {
            gisService.setServerInfo(serverAddress.substring(index, serverAddress.lastIndexOf(":")),
                    serverAddress.substring(serverAddress.lastIndexOf(":") + 1));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getMapServerAddress() {
        return serverAddress;
    }

    @Override
    public List<EMapPoint> getGpsTrack(String userName, String startTime, String endTime,
                                       int version) throws BusinessException {
        // Always returns null; no track is queried.
        return null;
    }

    @Override
    public GPSAlarmInfo getLastGps(String code) throws BusinessException {
        // Always returns null.
        return null;
    }
}
