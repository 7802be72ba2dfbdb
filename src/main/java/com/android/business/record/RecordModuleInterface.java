package com.android.business.record;

import com.android.business.entity.RecordInfo;
import com.android.business.entity.RecordInfo.RecordEventType;
import com.android.business.entity.RecordInfo.RecordResource;
import com.android.business.entity.RecordInfo.StreamType;
import com.android.business.exception.BusinessException;

import java.util.List;

/**
 * Record queries. The cache and cloud-paging methods keep state between calls, while the query
 * methods return results without caching them.
 */
public interface RecordModuleInterface {
	/**
	 * Page size for cloud record queries, fixed at 15. A page with fewer records than this marks
	 * the end. RecordModuleProxy.AsynCloudQuery keeps calling queryCloudNext() while each page
	 * holds at least 15 records, so 15 records means fetch again and 14 means stop. Changing this
	 * value changes both the requested page size and that stop test.
	 */
	public static final int MAX_ONCE_FIND_RECORD_COUNT = 15;

	/**
	 * 查询云录像标记
	 * 
	 * @param mChnlUuid
	 *            通道UUID
	 * @param year
	 *            需要查询的年
	 * @param Month
	 *            需要查询的月
	 * @return boolean[]:每一个元素标记代表一个日期有无录像
	 * @throws BusinessException
	 */
	boolean[] QueryCloudMask(String mChnlUuid, int year, int Month) throws BusinessException;

	/**
	 * 查询设备录像标记
	 * 
	 * @param mChnlUuid
	 *            通道UUID
	 * @param year
	 *            需要查询的年
	 * @param month
	 *            需要查询的月
	 * @return boolean[]:每一个元素标记代表一个日期有无录像
	 * @throws BusinessException
	 */
	boolean[] QueryMask(String mChnlUuid, int year, int month) throws BusinessException;

	/**
	 * 清空缓存的查询数据
	 * 
	 * @throws BusinessException
	 */
	void clear() throws BusinessException;

	/**
	 * 获取缓存的所有录像记录
	 * 
	 * @return List<RecordInfo>:缓存的所有录像记录
	 * @throws BusinessException
	 */
	List<RecordInfo> getAllRecord() throws BusinessException;

	/**
	 * 获取录像
	 * 
	 * @param recordUuid
	 *            RecordInfo的Uuid
	 * @return RecordInfo
	 * @throws BusinessException
	 */
	RecordInfo getRecord(String recordUuid) throws BusinessException;

	/**
	 * 查询报警录像
	 * 
	 * @param alarmId
	 *            报警的Uuid
	 * @return List<RecordInfo>
	 * @throws BusinessException
	 */
	List<RecordInfo> queryAlarmRecord(String alarmId) throws BusinessException;

	/**
	 * 查询云录像的列表
	 * 
	 * @return List<RecordInfo>
	 * @throws BusinessException
	 */
	List<RecordInfo> queryCloud(String mChnlUuid, long startTime, long endTime, RecordEventType eventType)
			throws BusinessException;

	/**
	 * 查询更多云录像
	 * 
	 * @return List<RecordInfo>
	 * @throws BusinessException
	 */
	List<RecordInfo> queryCloudNext() throws BusinessException;

	/**
	 * 查询DSS录像
	 * 
	 * @throws BusinessException
	 */
	List<RecordInfo> queryDss(String chnlUuId, long startTime, long endTime, int streamType, int desc)
			throws BusinessException;

	/**
	 * 查询录像
	 * 
	 * @param chnlUuid
	 *            录像所属通道Uuid
	 * @param resourceType
	 *            录像资源，目前有设备录像和平台录像
	 * @param eventType
	 *            录像事件类别
	 * @param streamType
	 *            枚举类型
	 * @throws BusinessException
	 */
	List<RecordInfo> queryRecord(String chnlUuid, RecordResource resourceType, RecordEventType eventType,
			long startTime, long endTime, StreamType streamType) throws BusinessException;

	/**
	 * 查询录像
	 * 
	 * @param chnlUuid
	 *            录像所属通道Uuid
	 * @param resourceType
	 *            录像资源，目前有设备录像和平台录像
	 * @param eventType
	 *            录像事件类别
	 * @param streamType
	 *            枚举类型
	 * @throws BusinessException
	 */
	List<RecordInfo> queryRecord(String chnlUuid, RecordResource resourceType, RecordEventType eventType,
			long startTime, long endTime, StreamType streamType, int desc) throws BusinessException;

	/**
	 * 查询录像标记
	 * 
	 * @param chnlUuid
	 *            通道UUID
	 * @param resourceType
	 *            录像资源，目前有设备录像和平台录像
	 * @param eventType
	 *            录像事件类别
	 * @param year
	 *            需要查询的年
	 * @param month
	 *            需要查询的月
	 * @return boolean[]:每一个元素标记代表一个日期有无录像
	 * @throws BusinessException
	 */
	boolean[] queryRecordDate(String chnlUuid, RecordInfo.RecordResource resourceType,
			RecordInfo.RecordEventType eventType, int year, int month) throws BusinessException;

	/**
	 * 查询录像，包含视频联动使用
	 * 
	 * @param chnlUuid
	 *            录像所属通道Uuid
	 * @param resourceType
	 *            录像资源，目前有设备录像和平台录像
	 * @param eventType
	 *            录像事件类别
	 * @param streamType
	 *            枚举类型
	 * @throws BusinessException
	 */
	List<RecordInfo> queryRecordForAlarmLink(String chnlUuid, RecordResource resourceType, RecordEventType eventType,
			long startTime, long endTime, StreamType streamType) throws BusinessException;

}
