/*
 * Implements the map module by handing almost every query to the DataAdapterImpl singleton.
 * Locally it keeps only the last non-null map configuration, which it returns from
 * getCacheMapConfigInfo. The constructor registers a push watcher. The watcher parses JSON for
 * grating map updates and map channel updates, applies grating map changes to the adapter, and
 * rebroadcasts both kinds through BroadCase in a Bundle. getCacheMapConfigInfo returns null until
 * queryMapConfigInfo has fetched a non-null configuration.
 */
package com.android.business.emap;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.business.adapter.DataAdapterImpl;
import com.android.business.adapter.DataAdapterInterface;
import com.android.business.common.BroadCase;
import com.android.business.common.PushMessageCode;
import com.android.business.common.PushWatcher;
import com.android.business.entity.emap.EMapChannelPoint;
import com.android.business.entity.emap.EMapConfigInfo;
import com.android.business.entity.emap.EMapPoint;
import com.android.business.entity.emap.EMapQueryEntity;
import com.android.business.entity.emap.GratingMap;
import com.android.business.exception.BusinessException;
import com.android.business.push.export.PushModuleProxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EMapMoudleImpl implements EMapModuleInterface {

	DataAdapterInterface dataAdapterInterface;
	/**
	 * Written only by queryMapConfigInfo, and only with non-null values, so a failed fetch keeps
	 * the previous configuration.
	 */
	private EMapConfigInfo mapConfigInfo;

	static class Instance {
		static EMapMoudleImpl instance = new EMapMoudleImpl();
	}

	public static EMapModuleInterface getInstance() {
		return Instance.instance;
	}

	public EMapMoudleImpl() {
		dataAdapterInterface = DataAdapterImpl.getInstance();

		// callBack is a field initializer. Java runs field initializers before the constructor
		// body, so the watcher is already non-null when it is registered here.
		PushModuleProxy.getInstance().addEventWatcher(callBack);
	}

	@Override
	public List<GratingMap> queryGratingMaps(boolean isFlush, int maptype) {
		return dataAdapterInterface.queryGratingMaps(isFlush, maptype);
	}

	@Override
	public List<EMapPoint> queryRegionsPoints(EMapQueryEntity queryEntity) throws BusinessException {
		return dataAdapterInterface.queryRegionsPoints(queryEntity);
	}

	@Override
	public List<GratingMap> queryGratingChildMaps(String parentId) {
		return dataAdapterInterface.queryGratingChildMaps(parentId);
	}

	@Override
	public List<EMapChannelPoint> queryGratingChannels(String mapId) {
		return dataAdapterInterface.queryGratingChannels(mapId);
	}

	@Override
	public EMapChannelPoint queryEMapChannel(String channelId , boolean flush) throws BusinessException {
		return dataAdapterInterface.queryEMapChannel(channelId , flush);
	}

	@Override
	public int queryChannelCounts(EMapQueryEntity queryEntity) throws BusinessException {
		return dataAdapterInterface.queryChannelCounts(queryEntity);
	}

	@Override
	public EMapConfigInfo queryMapConfigInfo() throws BusinessException {
		// This local shadows the field, so a null result is returned to the caller without
		// clearing the cached copy.
		EMapConfigInfo mapConfigInfo = dataAdapterInterface.getEMapConfigInfo();
		if (mapConfigInfo != null) {
			this.mapConfigInfo = mapConfigInfo;
		}

		return mapConfigInfo;

	}
	
	PushWatcher callBack = new PushWatcher() {
		
		@Override
		public void notify(Context context, Intent intent, int eventType, String typeDesc, String data) throws BusinessException {
			// Event codes that PushMessageCode does not map come back as null and are ignored.
			PushMessageCode messageCode = PushMessageCode.valueOf(eventType);
			if(messageCode==null)
				return;
			
			switch (messageCode) {
			case DPSDK_CMD_UPDATE_BITMAP_INFO:
				try {
					JSONObject obj = new JSONObject(data);
					GratingMap gratingMap = new GratingMap();
					gratingMap.setName(obj.optString("name"));
					// The pushed path is made relative to the upload folder. For example, "a.png"
					// becomes "upload/emap/a.png".
					gratingMap.setPath("upload/emap/"+obj.optString("path"));
					gratingMap.setPid(obj.optString("pId"));
					gratingMap.setId(obj.optString("id"));
					
					// Per org.json optInt, this is 0 when the key is missing. The same value goes
					// to the adapter and to the broadcast, so receivers can apply the same change.
					int operateType = obj.optInt("operateType");
					// The adapter's stored grating maps are updated before the broadcast goes out,
					// so receivers that query again see the change.
					dataAdapterInterface.modifyGratingMap(operateType, gratingMap);
					
					Bundle bundle = new Bundle();
					bundle.putInt("operateType", operateType);
					bundle.putSerializable("gratingMap", gratingMap);
					
					BroadCase.send("MAP_NOTIFY_BITMAP_CHANGED",bundle,context);
					
				} catch (JSONException e) {
					// Malformed JSON is only printed. Nothing is modified and nothing is broadcast
					// for this event.
					e.printStackTrace();
				}
				break;
			case DPSDK_CMD_UPDATE_MAP_CHANNEL_INFO:
				try {
					JSONObject obj = new JSONObject(data);
					JSONArray jsonArray = obj.optJSONArray("channels");
					List<EMapChannelPoint> eMapChannelPoints = new ArrayList<>();
					for(int i=0;i<jsonArray.length();i++){
						JSONObject channelObj = jsonArray.getJSONObject(i);
						// A point object is created for every entry, but only those passing the
						// unit type check below are added to the list.
						EMapChannelPoint channelPoint = new EMapChannelPoint();
						
						String deviceCode = channelObj.optString("deviceCode");
						String unitSeq = channelObj.optString("unitSeq");
						String unitType = channelObj.optString("unitType");
						
						// 只处理通道类型的单元
						if(TextUtils.equals(unitType, "1")){
							channelPoint.setDeviceCode(deviceCode);
							// Missing coordinates default to 0, and the name is left empty.
							channelPoint.setGPSY(channelObj.optDouble("gpsy",0));
							channelPoint.setGPSX(channelObj.optDouble("gpsx",0));
							channelPoint.setMapId(channelObj.optString("mapId"));
							channelPoint.setName("");
							// The channel id is built as deviceCode$1$0$channelSeq. For example,
							// device "D1" with channelSeq "3" gives "D1$1$0$3", and a missing
							// channelSeq gives "D1$1$0$".
							channelPoint.setChannelId(deviceCode+"$"+"1"+"$"+"0"+"$"+channelObj.optString("channelSeq").toString());
							eMapChannelPoints.add(channelPoint);
						}
					}
					Bundle bundle = new Bundle();
					// ArrayList is Serializable, so the cast succeeds. The list may be empty if no
					// entry had unit type "1".
					bundle.putSerializable("channelPoints", (Serializable) eMapChannelPoints);
										
					BroadCase.send("MAP_NOTIFY_CHANNEL_CHANGED",bundle,context);
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;

			default:
				break;
			}
		}
	};

	@Override
	public void setChannelPointsMapOutSide(Map<String, List<EMapChannelPoint>> map) {
		dataAdapterInterface.setChannelPointsMapOutSide(map);
	}

	@Override
	public Map<String, List<EMapChannelPoint>> getCacheChannelPointsMap() {
		return dataAdapterInterface.getCacheChannelPointsMap();
	}

	@Override
	public EMapConfigInfo getCacheMapConfigInfo() {
		// Returns the cached field without querying, so this is null until queryMapConfigInfo has
		// succeeded once.
		return mapConfigInfo;
	}

	@Override
	public List<EMapChannelPoint> queryClusterChannels(String geomBBOX) throws BusinessException {
		return dataAdapterInterface.queryClusterChannels(geomBBOX);
	}
	
	@Override
	public String getMapServerAddress(){
		return dataAdapterInterface.getMapServerAddress();
	}

	@Override
	public List<EMapPoint> getHistoryGisinfo(String deviceCode, String beginTime, String endTime,
			int intervalForRecords) throws BusinessException {
		return dataAdapterInterface.getHistoryGisinfo(deviceCode, beginTime, endTime,
				intervalForRecords);
	}
	

}
