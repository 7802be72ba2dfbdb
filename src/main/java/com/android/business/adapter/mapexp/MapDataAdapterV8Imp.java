/*
 * Adapts electronic-map queries to V8 REST endpoints. The constructor replaces the inherited URL
 * templates with V8 paths, and each override calls the shared mobile API from
 * DataAdapterExpressImpl, unwraps the reply with ResponseUnwrapper and maps the response beans
 * into EMapChannelPoint or GratingMap entities. Raster maps from a forced queryGratingMaps call
 * are cached in the inherited mGratingMaps list under lock_grating. filterBaseGratingMaps reads
 * that cache without a request, so a non-forced call sees whatever the last refresh left. Region
 * points are passed to the inherited calculatePoints for clustering.
 */
package com.android.business.adapter.mapexp;

import app.core.common.api.ResponseUnwrapper;

import android.text.TextUtils;

import com.android.business.adapter.DataAdapterExpressImpl;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.emap.EMapChannelPoint;
import com.android.business.entity.emap.EMapPoint;
import com.android.business.entity.emap.EMapQueryEntity;
import com.android.business.entity.emap.GratingMap;
import com.android.business.exception.BusinessException;
import com.talberel.autonet.dataadapterexpress_new.bean.V8BRMSMapGetMapResourceCountResp;
import com.talberel.autonet.dataadapterexpress_new.bean.V8BRMSMapGetMapResourcesResp;
import com.talberel.autonet.dataadapterexpress_new.bean.V8BRMSMapGetResourceDetailResp;
import com.talberel.autonet.dataadapterexpress_new.bean.V8EMAPMapGetBitChannelsResp;
import com.talberel.autonet.dataadapterexpress_new.bean.V8EMAPRasterGetRasterMapsResp;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MapDataAdapterV8Imp extends MapDataAdapterImp {
    /**
     * Templates that contain %s are filled in later with String.format, using a map id or a
     * channel id. The same list template serves both the GIS and the raster channel queries. The
     * count path is fixed to map 0.
     */
    public MapDataAdapterV8Imp() {
        EXPRESS_MAP_GETALLGISCHANNELS = "/brms/api/v1.1/map/%s/resource/list";
        EXPRESS_MAP_GETBITMAPINFOS = "/emap/api/v1.1/map/raster/list";//根据父级获取光栅地图
        EXPRESS_MAP_GETBITCHANNELS = "/brms/api/v1.1/map/%s/resource/list";
        EXPRESS_MAP_GETGISCHANNEL = "/brms/api/v1.1/map/resource/%s";//获取该通道
        EXPRESS_MAP_GETALLCHANNELSCOUNT = "/brms/api/v1.1/map/0/resource/count";
    }

    /**
     * Holder idiom: the JVM creates the instance once, during class initialization, on the first
     * getInstance call, so creation is thread-safe without explicit locking.
     */
    private static class Instance {
        static MapDataAdapterV8Imp instance = new MapDataAdapterV8Imp();
    }

    public static MapDataAdapterInterface getInstance() {
        return Instance.instance;
    }

    /**
     * Picks root maps from the cache by pid. A map with an empty pid always passes. For any other
     * parentType, parentId stays empty, so only maps with an empty pid match. Example: cached pids
     * "0", "-1" and "" with parentType 1 yield the first and third maps.
     */
    @Override
    protected List<GratingMap> filterBaseGratingMaps(int parentType) {
        List<GratingMap> list = new ArrayList<>();
        //1 取pid为"0"的地图，2 取pid为"-1"的地图，pid为空的地图总是保留
        String parentId = "";
        if (parentType == 1) {
            parentId = "0";
        } else if (parentType == 2) {
            parentId = "-1";
        }
        // Holding the lock keeps a concurrent forced refresh, which clears and refills
        // mGratingMaps under the same lock, from changing the list during iteration.
        synchronized (lock_grating) {
            for (GratingMap gratingMap : mGratingMaps) {
                if (!TextUtils.isEmpty(gratingMap.getPid())) {
                    if (TextUtils.equals(gratingMap.getPid(), parentId)) {
                        list.add(gratingMap);
                    }
                } else {
                    list.add(gratingMap);
                }
            }
        }
        return list;
    }

    /**
     * Sends the bounding box as strings. A BusinessException from the API is rethrown to the
     * caller. Any other exception, such as missing data or a count that is not numeric, yields 0
     * instead.
     */
    @Override
    public int queryChannelCounts(EMapQueryEntity queryEntity) throws BusinessException {
        try {
            V8BRMSMapGetMapResourceCountResp resp = ResponseUnwrapper.unwrap(DataAdapterExpressImpl.getInstance().getiMobileApi().
                    v8BRMSMapGetMapResourceCount(EXPRESS_MAP_GETALLCHANNELSCOUNT,
                    String.valueOf(queryEntity.minMapX), String.valueOf(queryEntity.maxMapX),
                    String.valueOf(queryEntity.minMapY), String.valueOf(queryEntity.maxMapY)));
            if (resp != null) {
                // The count arrives as text and is parsed; if it is empty or absent, 0 is
                // returned.
                if (resp != null && !TextUtils.isEmpty(resp.data.resourceCount)) {
                    return Integer.parseInt(resp.data.resourceCount);
                }
            }
            return 0;
        }catch (BusinessException e){
            throw e;
        }catch (Exception e){
            return 0;
        }
    }

    /**
     * Puts channelIP into the resource-detail path. A point is built only if cameraType is present
     * and either isQueryNoPos is set or at least one of gpsX, gpsY and mapId is non-empty.
     * Otherwise null is returned. Unlike the list queries, this one does not catch a
     * BusinessException from unwrap.
     */
    @Override
    public EMapChannelPoint queryEMapChannel(String channelIP, boolean isQueryNoPos) throws BusinessException {
        String url = String.format(EXPRESS_MAP_GETGISCHANNEL,channelIP);
        V8BRMSMapGetResourceDetailResp resp = ResponseUnwrapper.unwrap(DataAdapterExpressImpl.getInstance().getiMobileApi().
                v8BRMSMapGetResourceDetail(url));
        if(resp != null && resp.data != null){
            if(isQueryNoPos || !TextUtils.isEmpty(resp.data.gpsX) || !TextUtils.isEmpty(resp.data.gpsY) || !TextUtils.isEmpty(resp.data.mapId)){
                if(!TextUtils.isEmpty(resp.data.cameraType)){
                    EMapChannelPoint point = new EMapChannelPoint();
                    point.setChannelId(channelIP);
                    // Each coordinate is parsed only when present, so a resource without a
                    // position keeps the point's default value. Text that is not numeric throws
                    // NumberFormatException out of the method.
                    if (!TextUtils.isEmpty(resp.data.gpsX)) {
                        point.setGPSX(Double.parseDouble(resp.data.gpsX));
                    }
                    if (!TextUtils.isEmpty(resp.data.gpsY)) {
                        point.setGPSY(Double.parseDouble(resp.data.gpsY));
                    }
                    point.setDeviceCode(resp.data.deviceCode);
                    // Status "1" means online, matching the convention noted in
                    // queryGratingChannels.
                    point.setOnline(TextUtils.equals(resp.data.status,"1"));
                    point.setAssetCode(resp.data.deviceCode);
                    point.setAssetCompany(resp.data.manufacturerName);
                    point.setDeviceType(resp.data.deviceType);
                    point.setName(resp.data.channelName);
                    point.setCameraType(resp.data.cameraType);
                    point.setOrgCode(resp.data.orgCode);
                    point.setMapId(resp.data.mapId + "");
                    return point;
                }
            }
        }
        return null;
    }

    /**
     * Lists the resources of one raster map and keeps only video input channels and door channels
     * placed on that map. If unwrap throws a BusinessException, it is printed and the still-empty
     * list is returned.
     */
    @Override
    public List<EMapChannelPoint> queryGratingChannels(String gratMapIP) {
        List<EMapChannelPoint> list = new ArrayList<EMapChannelPoint>();
        try {
            String url = String.format(EXPRESS_MAP_GETBITCHANNELS,gratMapIP);
            V8EMAPMapGetBitChannelsResp resp = ResponseUnwrapper.unwrap(DataAdapterExpressImpl.getInstance().getiMobileApi().
                    v8EMAPMapGetBitChannels(url));

            if (resp != null) {
                if(resp.data != null && resp.data.results != null){
                    // An explicit Iterator allows removal during traversal. It filters
                    // resp.data.results in place before conversion.
                    Iterator<V8EMAPMapGetBitChannelsResp.DataBean.ResultsBean> iterator = resp.data.results.iterator();
                    while (iterator.hasNext()){
                        V8EMAPMapGetBitChannelsResp.DataBean.ResultsBean resultsBean = iterator.next();
                        // The ids are compared as text: a mapId of 12 becomes "12" and matches
                        // gratMapIP "12". Results belonging to another map are dropped.
                        if (!TextUtils.equals(resultsBean.mapId + "", gratMapIP)) {
                            iterator.remove();
                            continue;
                        }
                        // Video input channels skip this block and are kept. Door channels hit
                        // continue, which bypasses the remove. Every other unitType is removed.
                        if (resultsBean.unitType != ChannelInfo.ChannelCategory.videoInputChannel.getValue()) {
                            if (resultsBean.unitType == ChannelInfo.ChannelCategory.doorChannel.getValue()) {
                                continue;
                            }
                            iterator.remove();
                        }
                    }
                    for (V8EMAPMapGetBitChannelsResp.DataBean.ResultsBean resultsBean : resp.data.results) {
                        EMapChannelPoint point = new EMapChannelPoint();
                        point.setChannelId(resultsBean.channelId);
                        point.setGPSX(resultsBean.gpsX);
                        point.setGPSY(resultsBean.gpsY);
                        point.setDeviceCode(resultsBean.deviceCode);
                        // The numeric status is compared with 1 here, while the detail and region
                        // queries compare a string with "1".
                        point.setOnline(resultsBean.status == 1);//在线状态 1在线
                        point.setAssetCode(resultsBean.deviceCode);
                        point.setCameraType(resultsBean.cameraType);
                        point.setName(resultsBean.channelName);
                        point.setMapId(String.valueOf(resultsBean.mapId));
                        point.setUnitType(resultsBean.unitType + "");
                        list.add(point);
                    }
                }
            }
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Fetches the raster maps under parentGratingMap's id and builds GratingMap entries. It then
     * replaces the parent's children with the result and passes both to the inherited
     * checkAndAddGratingExist. If unwrap throws, the parent is left unchanged and an empty list is
     * returned.
     */
    @Override
    public List<GratingMap> queryGratingChildMaps(GratingMap parentGratingMap, int parentCategory) {
        List<GratingMap> list = new ArrayList<GratingMap>();
        try {
            V8EMAPRasterGetRasterMapsResp resp = ResponseUnwrapper.unwrap(DataAdapterExpressImpl.getInstance().getiMobileApi().
                    v8EMAPRasterGetRasterMaps(EXPRESS_MAP_GETBITMAPINFOS,parentGratingMap.getId(),0 + ""));
            if (resp != null && resp.data.results != null) {
                for (V8EMAPRasterGetRasterMapsResp.DataBean.ResultsBean resultsBean : resp.data.results) {
                    GratingMap map = new GratingMap();
                    // Double.parseDouble throws on null or on text that is not numeric. Both cases
                    // are caught, so a map without usable coordinates is left out entirely.
                    try {
                        map.setGPSX(Double.parseDouble(resultsBean.gpsX));
                        map.setGPSY(Double.parseDouble(resultsBean.gpsY));
                    } catch (Exception e) {
                        continue;
                    }
                    map.setId(resultsBean.id + "");
                    map.setName(resultsBean.name);
                    map.setPath(resultsBean.path);
                    map.setSmallCover(resultsBean.thumbnail);
                    map.setPid(resultsBean.pId + "");
                    list.add(map);
                }
                parentGratingMap.setChilds(list);
                checkAndAddGratingExist(parentGratingMap, list);
            }

        } catch (BusinessException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * A non-forced call only filters the cache. A forced call fetches all raster maps with an
     * empty parent id, rebuilds the cache and returns the filtered roots for category.
     */
    @Override
    public List<GratingMap> queryGratingMaps(boolean isForce, int category) {
        if (!isForce) {
            return filterBaseGratingMaps(category);
        } else {
            List<GratingMap> list = new ArrayList<GratingMap>();
            try {
                V8EMAPRasterGetRasterMapsResp resp = ResponseUnwrapper.unwrap(DataAdapterExpressImpl.getInstance().getiMobileApi().
                        v8EMAPRasterGetRasterMaps(EXPRESS_MAP_GETBITMAPINFOS,"",0+ ""));
                if (resp != null && resp.data.results != null) {
                    synchronized (lock_grating) {
                        // The cache is cleared only after a successful response. If unwrap throws,
                        // the old cache survives and an empty list is returned.
                        mGratingMaps.clear();
                        for (V8EMAPRasterGetRasterMapsResp.DataBean.ResultsBean resultsBean : resp.data.results) {
                            GratingMap map = new GratingMap();
                            try {
                                map.setGPSX(Double.parseDouble(resultsBean.gpsX));
                                map.setGPSY(Double.parseDouble(resultsBean.gpsY));
                            } catch (Exception e) {
                                continue;
                            }
                            map.setId(resultsBean.id + "");
                            map.setName(resultsBean.name);
                            map.setPath(resultsBean.path);
                            map.setSmallCover(resultsBean.thumbnail);
                            map.setPid(resultsBean.pId + "");
                            // Links the new map to its parent by pid. Only a parent that appeared
                            // earlier in the same response can receive it, because later maps are
                            // not yet in the cache.
                            for (GratingMap parent : mGratingMaps) {
                                if (TextUtils.equals(parent.getId(), map.getPid())) {
                                    parent.getChilds().add(map);
                                    break;
                                }
                            }
                            mGratingMaps.add(map);
                            // The filter runs again after each addition, so the final value covers
                            // every map kept. If no map survives coordinate parsing, list stays
                            // empty.
                            list = filterBaseGratingMaps(category);
                        }
                    }
                }
            } catch (BusinessException e) {
                e.printStackTrace();
            }
            return list;
        }
    }

    /**
     * Queries resources inside the bounding box on map 0. It drops entries without cameraType,
     * converts the rest and clusters them by zoom and isCluster. It returns null when the
     * response, its data or its results are missing. A BusinessException from unwrap propagates.
     */
    @Override
    public List<EMapPoint> queryRegionsPoints(EMapQueryEntity queryEntity) throws BusinessException {
        // Fills %s in the shared list template with map id "0".
        String url = String.format(EXPRESS_MAP_GETALLGISCHANNELS, "0");
        V8BRMSMapGetMapResourcesResp resp = ResponseUnwrapper.unwrap(DataAdapterExpressImpl.getInstance().getiMobileApi().
                v8BRMSMapGetMapResources(url,
                        String.valueOf(queryEntity.minMapX), String.valueOf(queryEntity.maxMapX),
                        String.valueOf(queryEntity.minMapY), String.valueOf(queryEntity.maxMapY)));

        if (resp != null && resp.data != null && resp.data.results != null) {
            List<EMapChannelPoint> list = new ArrayList<>();
            Iterator<V8BRMSMapGetMapResourcesResp.DataBean.ResultsBean> itInt = resp.data.results.iterator();
            while (itInt.hasNext()) {
                V8BRMSMapGetMapResourcesResp.DataBean.ResultsBean resultsBean = itInt.next();
                if(TextUtils.isEmpty(resultsBean.cameraType)){
                    itInt.remove();
                }
            }
            for (V8BRMSMapGetMapResourcesResp.DataBean.ResultsBean resultsBean : resp.data.results) {
                EMapChannelPoint point = new EMapChannelPoint();
                point.setChannelId(resultsBean.channelId);
                // Unlike the other queries, the coordinates here are parsed without a guard. A
                // missing or non-numeric value throws out of the method.
                point.setGPSX(Double.parseDouble(resultsBean.gpsX));
                point.setGPSY(Double.parseDouble(resultsBean.gpsY));
                point.setDeviceCode(resultsBean.deviceCode);
                point.setOnline(TextUtils.equals(resultsBean.status, "1"));
                point.setAssetCode(resultsBean.deviceCode);
                point.setCameraType(resultsBean.cameraType);
                point.setName(resultsBean.channelName);
                list.add(point);
            }
            return calculatePoints(list, queryEntity.zoom, queryEntity.isCluster);
        }
        return null;
    }


}
