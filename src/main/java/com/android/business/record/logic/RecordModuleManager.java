package com.android.business.record.logic;

import com.android.business.entity.RecordInfo;
import com.android.business.exception.BusinessException;
import com.android.business.record.RecordModuleImpl;
import com.android.business.record.RecordModuleInterface;

import java.util.List;

/**
 * Facade over the record module: every method forwards unchanged to the interface taken from
 * RecordModuleImpl.getInstance(), and BusinessException propagates to the caller as is.
 */
public class RecordModuleManager {
    
    /**
     * 录像模块接口
     */
    private final RecordModuleInterface recordModuleInterface;
    /**
     * 录像模块类对象
     */
    private static volatile RecordModuleManager instance;
    
    /**
     * 构造函数
     */
    public RecordModuleManager(){
        // The constructor is public, so getInstance() does not stop other managers from being
        // created. Each one wraps whatever RecordModuleImpl.getInstance() returns.
        recordModuleInterface = RecordModuleImpl.getInstance();
    }
    
    /**
     * 获取类对象
     * 
     * @return RecordModuleManager对象
     */
    public static RecordModuleManager getInstance(){
        // Double-checked locking. The field is volatile so that a thread skipping the lock never
        // sees a partly constructed manager.
        if(instance == null){
            synchronized(RecordModuleManager.class){
                // Second check under the lock. Without it, two threads that both passed the first
                // check would each construct a manager.
                if(instance == null){
                    instance = new RecordModuleManager();
                }
            }
        }
        return instance;
    }
    
    /**
     * queryCloudMask 接口实现
     * 
     * @param deviceID 设备ID
     * @param year 年份
     * @param month 月份
     * @return boolean数组
     * @throws BusinessException 业务类异常
     */
    public boolean[] QueryCloudMask(String deviceID, int year, int month)
            throws BusinessException{
        // No range check on year or month here. Any validation happens in the module.
        return recordModuleInterface.QueryCloudMask(deviceID, year, month);
    }

    /**
     * getAllRecord 接口实现
     * 
     * @return RecordInfo数组
     * @throws BusinessException 业务异常
     */
    public List<RecordInfo> getAllRecord() throws BusinessException {
        return recordModuleInterface.getAllRecord();
    }

    /**
     * getRecord 接口实现
     * 
     * @param objectID 文件ID
     * @return RecordInfo类对象
     * @throws BusinessException 业务异常
     */
    public RecordInfo getRecord(String objectID) throws BusinessException {
        return recordModuleInterface.getRecord(objectID);
    }
    
    /**
     * queryAlarmRecord 接口实现
     * 
     * @param alarmID 告警ID
     * @return RecordInfo类数组
     * @throws BusinessException 业务异常
     */
    public List<RecordInfo> queryAlarmRecord(String alarmID) throws BusinessException{
        return recordModuleInterface.queryAlarmRecord(alarmID);
    }

    /**
     * queryCloud 接口实现
     * 
     * @param objectID 设备ID
     * @param beginTime 开始时间戳
     * @param endTime 结束时间戳
     * @param recordEventType 文件事件类型
     * @return RecordInfo类数组
     * @throws BusinessException 业务异常
     */
    public List<RecordInfo> queryCloud(String objectID, long beginTime,
            long endTime, RecordInfo.RecordEventType recordEventType)
                    throws BusinessException {
        return recordModuleInterface.queryCloud(objectID, beginTime, endTime, recordEventType);
    }

    /**
     * queryCloudNext 接口实现
     * 
     * @return RecordInfo类数组
     * @throws BusinessException 业务异常
     */
    public List<RecordInfo> queryCloudNext() throws BusinessException {
        return recordModuleInterface.queryCloudNext();
    }

    /**
     * queryDss 接口实现
     * 
     * @param objectID 设备ID
     * @param beginTime 开始时间戳
     * @param endTime 结束时间戳
     * @param page 页数
     * @param pageSize 页大小
     * @return RecordInfo类数组
     * @throws BusinessException 业务异常
     */
    public List<RecordInfo> queryDss(String objectID, long beginTime,
            long endTime, int page, int pageSize) throws BusinessException {
        return recordModuleInterface.queryDss(objectID, beginTime, endTime, page, pageSize);
    }

    /**
     * queryRecord 接口实现
     * 
     * @param objectID 设备ID
     * @param resource 存储位置类型
     * @param recordEventType 文件事件类型
     * @param beginTime 开始时间戳
     * @param endTime 结束时间戳
     * @param streamType 录像流类型
     * @return RecordInfo类数组
     * @throws BusinessException 业务异常
     */
    public List<RecordInfo> queryRecord(String objectID,
            RecordInfo.RecordResource resource, RecordInfo.RecordEventType recordEventType,
            long beginTime, long endTime, RecordInfo.StreamType streamType) throws BusinessException {
        return recordModuleInterface.queryRecord(objectID, resource, recordEventType, beginTime, endTime, streamType);
    }

    /**
     * queryRecordDate 接口实现
     * 
     * @param objectID 设备ID
     * @param resource 存储位置类型
     * @param recordEventType 文件事件类型
     * @param year 年份
     * @param month 月份
     * @return boolean数组
     * @throws BusinessException 业务异常
     */
    public boolean[] queryRecordDate(String objectID, RecordInfo.RecordResource resource,
            RecordInfo.RecordEventType recordEventType, int year, int month) throws BusinessException {
        return recordModuleInterface.queryRecordDate(objectID, resource, recordEventType, year, month);
    }

    /**
     * 带有下级查询功能的queryRecord 接口实现
     * 
     * @param objectID 设备ID
     * @param resource 文件存储位置
     * @param recordEventType 文件类型
     * @param beginTime 开始时间戳
     * @param endTime 结束时间戳
     * @param streamType 码流类型
     * @param subordinateQuery 下级查询开关
     * 
     * @return RecordInfo类数组
     * @throws BusinessException 业务类异常
     */
    public List<RecordInfo> queryRecordWithSubordinateQuery(String objectID,
            RecordInfo.RecordResource resource, RecordInfo.RecordEventType recordEventType, long beginTime,
            long endTime, RecordInfo.StreamType streamType, int subordinateQuery)
                    throws BusinessException {
        // Same as queryRecord but calls the overload that also takes subordinateQuery. The plain
        // queryRecord above never passes it.
        return recordModuleInterface.queryRecord(objectID, resource, recordEventType, beginTime, endTime, streamType, subordinateQuery);
    }
}
