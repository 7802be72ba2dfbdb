/*
 * Forwards electronic map queries to the EMapMoudleImpl instance stored in the constructor. Each
 * call either returns the result directly or wraps it in a BaseRunnable whose doBusiness posts the
 * result to the given BaseHandler as message what 1, with what 2 for an empty answer. When status
 * checking is requested, each channel point is looked up through ChannelModuleProxy and given its
 * online flag and camera type. A failed lookup for one point is printed and skipped, so the
 * remaining points are still processed.
 */
package com.android.business.emap;

import com.android.business.common.BaseHandler;
import com.android.business.common.BaseRunnable;
import com.android.business.device.ChannelModuleProxy;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.emap.EMapChannelPoint;
import com.android.business.entity.emap.EMapClusterPoint;
import com.android.business.entity.emap.EMapConfigInfo;
import com.android.business.entity.emap.EMapPoint;
import com.android.business.entity.emap.EMapQueryEntity;
import com.android.business.entity.emap.GratingMap;
import com.android.business.exception.BusinessException;

import java.util.List;
import java.util.Map;

/**
 * 电子地图模块代理
 * 
 */
public class EMapModuleProxy {

	/**
	 * Fixed to the EMapMoudleImpl singleton by the constructor; every query in this class goes
	 * through it.
	 */
	EMapModuleInterface emap;

	/**
	 * Holder-class idiom: the JVM creates the instance only on the first call to getInstance, and
	 * class initialization makes that creation thread-safe. The public constructor still allows
	 * separate instances.
	 */
	private static class Instance {
		static EMapModuleProxy instance = new EMapModuleProxy();
	}

	public static EMapModuleProxy getInstance() {
		return Instance.instance;
	}

	public EMapModuleProxy() {
		emap = EMapMoudleImpl.getInstance();
	}

	public void asynQueryGratingMaps(final boolean isFlush, final int maptype, BaseHandler handler) {

		new BaseRunnable(handler) {

			@Override
			public void doBusiness() throws BusinessException {
				List<GratingMap> result = emap.queryGratingMaps(isFlush, maptype);
				// Message what 1 carries the list as obj, and that list may be null if the query
				// returned null.
				handler.obtainMessage(1, result).sendToTarget();
			}

		};
	}

	public void queryGratingChildMapById(final String pId, BaseHandler handler) {

		new BaseRunnable(handler) {

			@Override
			public void doBusiness() throws BusinessException {
				List<GratingMap> result = emap.queryGratingChildMaps(pId);
				handler.obtainMessage(1, result).sendToTarget();
			}

		};
	}

	public void asynQueryGratingChannels(final String mapId, BaseHandler handler, final boolean needStatusCheck) {
		new BaseRunnable(handler) {
			@Override
			public void doBusiness() throws BusinessException {
				// The status check below changes these point objects in place, so the handler
				// receives the enriched list.
				List<EMapChannelPoint> result = emap.queryGratingChannels(mapId);

				// 如果需要查询在线状态，那么进行查询
				if (needStatusCheck) {
					if (result != null && result.size() > 0) {
						for (EMapChannelPoint eMapChannelPoint : result) {
							try {
								// One ChannelModuleProxy lookup per point. Points whose channel is
								// not found keep their default online flag and channel type.
								ChannelInfo channel = ChannelModuleProxy.getInstance()
										.getChannel(eMapChannelPoint.getChannelId());
								if (channel != null) {
									eMapChannelPoint.setOnline((channel.getState() == ChannelInfo.ChannelState.Online));
									eMapChannelPoint.setChannelType(channel.getCameraInputInfo().getCameraType().toString());
								}
							} catch (BusinessException e) {
								e.printStackTrace();
							}
						}
					}
				}

				handler.obtainMessage(1, result).sendToTarget();
			}

		};
	}

	public void asynQueryClusterChannels(final String geomBBOX, BaseHandler handler) {
		new BaseRunnable(handler) {
			@Override
			public void doBusiness() throws BusinessException {
				List<EMapChannelPoint> result = emap.queryClusterChannels(geomBBOX);
				handler.obtainMessage(1, result).sendToTarget();
			}

		};
	}

	public void asynQueryRegionChannels(final EMapQueryEntity mapQueryEntity, BaseHandler handler) {
		new BaseRunnable(handler) {
			@Override
			public void doBusiness() throws BusinessException {
				List<EMapPoint> result = emap.queryRegionsPoints(mapQueryEntity);
				handler.obtainMessage(1, result).sendToTarget();
			}
		};
	}

	public void asynQueryChannel(final String channelId, BaseHandler handler, final boolean needStatusCheck) {
		new BaseRunnable(handler) {

			@Override
			public void doBusiness() throws BusinessException {
				// The flush argument is always false here, whatever the caller wants.
				EMapChannelPoint result = emap.queryEMapChannel(channelId, false);
				if(result==null){
					// A missing channel is reported as what 2 with a null obj. The status check is
					// skipped and no what 1 message follows.
					handler.obtainMessage(2, null).sendToTarget();
					return;
				}

				// 如果需要查询在线状态，那么进行查询
				if (needStatusCheck) {
					try {
						// A lookup failure is only printed, so the point is still sent with what
						// 1, without status data.
						ChannelInfo channel = ChannelModuleProxy.getInstance().getChannel(result.getChannelId());
						if (channel != null) {
							result.setOnline((channel.getState() == ChannelInfo.ChannelState.Online) );
							result.setChannelType(channel.getCameraInputInfo().getCameraType().toString());
						}
					} catch (BusinessException e) {
						e.printStackTrace();
					}
				}

				handler.obtainMessage(1, result).sendToTarget();

			}
		};
	}

	/**
	 * 获取配置信息
	 * @param handler
	 */
	public void asynQueryMapConfigInfo(BaseHandler handler) {
		new BaseRunnable(handler) {

			@Override
			public void doBusiness() throws BusinessException {
				EMapConfigInfo eMapConfigInfo = emap.queryMapConfigInfo();
				handler.obtainMessage(1, eMapConfigInfo).sendToTarget();
			}
			
		};
	}
	
	/**
	 * 根据区域查找区域内的摄像机数量包括批量点与区域统计结果
	 * 
	 * @return
	 * @throws BusinessException
	 */
	public int queryChannelCounts(EMapQueryEntity mapQueryEntity) throws BusinessException {
		// Runs synchronously on the caller's thread, and any BusinessException from the query
		// reaches the caller.
		return emap.queryChannelCounts(mapQueryEntity);
	}

	/**
	 * 获取单点
	 * @param channelId
	 * @return
	 * @throws BusinessException
	 */
	public EMapChannelPoint queryChannel(String channelId) throws BusinessException {
		return emap.queryEMapChannel(channelId, false);
	}

	/**
	 * 获取批量点
	 * @param mapQueryEntity
	 * @param status_check
	 * @return
	 * @throws BusinessException
	 */
	public List<EMapPoint> queryRegionChannels(EMapQueryEntity mapQueryEntity, boolean status_check) throws BusinessException {
		// The returned list may mix single channel points and cluster points. Only these two types
		// get status data, and other point types pass through unchanged.
		List<EMapPoint> queryRegionsPoints = emap.queryRegionsPoints(mapQueryEntity);

		if (status_check) {
			if (queryRegionsPoints != null && queryRegionsPoints.size() > 0) {
				for (EMapPoint eMapPoint : queryRegionsPoints) {

					if (eMapPoint instanceof EMapChannelPoint) {

						EMapChannelPoint eMapChannelPoint = (EMapChannelPoint) eMapPoint;

						try {
							ChannelInfo channel = ChannelModuleProxy.getInstance()
									.getChannel(eMapChannelPoint.getChannelId());
							if (channel != null) {
								eMapChannelPoint.setOnline((channel.getState() == ChannelInfo.ChannelState.Online));
								eMapChannelPoint.setChannelType(channel.getCameraInputInfo().getCameraType().toString());
							}
						} catch (BusinessException e) {
							e.printStackTrace();
						}
					} else if (eMapPoint instanceof EMapClusterPoint) {

						EMapClusterPoint clusterPoint = (EMapClusterPoint) eMapPoint;
						// This makes one extra query per cluster, outside any try. A
						// BusinessException here aborts the whole method instead of skipping the
						// cluster.
						List<EMapChannelPoint> clusterChannels = queryClusterChannels(clusterPoint.getGeomBBOX());

						if (clusterChannels != null && clusterChannels.size() > 0) {
							// Starts true and is cleared by the first online channel. For example,
							// channels online, offline and offline give false. Channels whose
							// lookup fails or returns null do not clear it, so a cluster whose
							// lookups all fail is marked all offline.
							boolean alloffline = true;
							for (EMapChannelPoint eMapChannelPoint : clusterChannels) {
								try {
									ChannelInfo channel = ChannelModuleProxy.getInstance()
											.getChannel(eMapChannelPoint.getChannelId());
									if (channel != null) {
										eMapChannelPoint.setOnline((channel.getState() == ChannelInfo.ChannelState.Online) );
										if (eMapChannelPoint.isOnline()) {
											alloffline = false;
										}
										eMapChannelPoint.setChannelType(channel.getCameraInputInfo().getCameraType().toString());
									}
								} catch (BusinessException e) {
									e.printStackTrace();
								}
							}

							// Only set when the cluster has at least one channel. An empty or null
							// channel list leaves the cluster's flag as it was.
							clusterPoint.setAllChannelsOffline(alloffline);
						}
					}

				}

			}
		}

		// This is the same list the query returned, with its points updated in place.
		return queryRegionsPoints;
	}
	
	public List<EMapChannelPoint> queryClusterChannels(String geomBBOX) throws BusinessException{
		return emap.queryClusterChannels(geomBBOX);
	}

	public void setChannelPointsMapOutSide(Map<String, List<EMapChannelPoint>> map) {
		emap.setChannelPointsMapOutSide(map);
	}

	public Map<String, List<EMapChannelPoint>> getCacheChannelPointsMap() {
		return emap.getCacheChannelPointsMap();
	}

	public EMapConfigInfo getCacheMapConfigInfo() {
		return emap.getCacheMapConfigInfo();
	}
	
	public String getMapServerAddress(){
		return emap.getMapServerAddress();
	}

	public void asynGetHistoryGisinfo(final String deviceCode, final String beginTime, final String endTime,
			final int intervalForRecords, BaseHandler handler) {
		new BaseRunnable(handler) {

			@Override
			public void doBusiness() throws BusinessException {
				List<EMapPoint> result = emap.getHistoryGisinfo(deviceCode, beginTime, endTime,
						intervalForRecords);
				
				// Fewer than two points is reported as what 2 with no obj, so a single point is
				// handled the same as none. For example, a size of 1 gives what 2, and a size of 2
				// gives what 1 with the list.
				if(result==null || result.size()<2){
					handler.obtainMessage(2).sendToTarget();
				}else{
					handler.obtainMessage(1,result).sendToTarget();
				}

				
			}
		};
	}

}
