package com.android.business.emap;

import com.android.business.entity.emap.EMapChannelPoint;
import com.android.business.entity.emap.EMapConfigInfo;
import com.android.business.entity.emap.EMapPoint;
import com.android.business.entity.emap.EMapQueryEntity;
import com.android.business.entity.emap.GratingMap;
import com.android.business.exception.BusinessException;

import java.util.List;
import java.util.Map;

/**
 * Implemented by EMapMoudleImpl, which forwards every call to the data adapter except the map
 * config, whose last non-null result it keeps for getCacheMapConfigInfo.
 */
public interface EMapModuleInterface {
	/**
	 * Both arguments reach the data adapter unchanged; unlike most queries here, this one declares
	 * no checked exception.
	 */
	public List<GratingMap> queryGratingMaps(boolean isFlush, int maptype);

	/**
	 * 获取一级地图对应的二级地图
	 * @param parentId
	 * @return
	 */
	public List<GratingMap> queryGratingChildMaps(String parentId);

	/**
	 * 获取栅格地图上的点
	 * @param mapId
	 * @return
	 */
	public List<EMapChannelPoint> queryGratingChannels(String mapId);

	/**
	 * 获取区域内部的点
	 * @param queryEntity
	 * @return
	 * @throws BusinessException
	 */
	public List<EMapPoint> queryRegionsPoints(EMapQueryEntity queryEntity) throws BusinessException;
	
	/**
	 * 获取单个点
	 * @param channelId
	 * @param flush
	 * @return
	 * @throws BusinessException
	 */
	public EMapChannelPoint queryEMapChannel(String channelId, boolean flush) throws BusinessException;
	
	/**
	 * 获取点数量
	 * @param queryEntity
	 * @return
	 * @throws BusinessException
	 */
	public int queryChannelCounts(EMapQueryEntity queryEntity) throws BusinessException;
	
	/**
	 * 获取地图配置
	 * @return
	 * @throws BusinessException
	 */
	public EMapConfigInfo queryMapConfigInfo() throws BusinessException;

	/**
	 * 将构建好的channelPointsMap传进来
	 * @param channelPointsMap
	 */
	public void setChannelPointsMapOutSide(Map<String, List<EMapChannelPoint>> channelPointsMap);

	/**
	 * 获取channelChannelPointsMap
	 * @return
	 */
	public Map<String, List<EMapChannelPoint>> getCacheChannelPointsMap();

	/**
	 * 获取配置信息
	 * @return
	 */
	public EMapConfigInfo getCacheMapConfigInfo();

	/**
	 * 根据点和级别取该点下所有的用于集合显示的点信息
	 * @param geomBBOX
	 * @return
	 * @throws BusinessException
	 */
	public List<EMapChannelPoint> queryClusterChannels(String geomBBOX)
			throws BusinessException;
	
	public String getMapServerAddress();

	/**
	 * Callers going through the proxy get message 2 when this returns null or fewer than two
	 * points.
	 */
	public List<EMapPoint> getHistoryGisinfo(String deviceCode, String beginTime, String endTime,
			int intervalForRecords) throws BusinessException;
}
