/*
 * Exposes the record operations the transfer invokes. Each method marked @RegMethod forwards its
 * arguments unchanged to RecordModuleManager.getInstance() and returns the manager's result as it
 * comes. A BusinessException from the manager is declared, not caught, so it propagates through
 * the transfer's invoke_ methods to the caller of invokeMethod. Apart from the lazily created
 * static singleton, the class keeps no state.
 */
package com.android.business.record.ability;

import com.android.business.entity.RecordInfo;
import com.android.business.exception.BusinessException;
import com.android.business.record.logic.RecordModuleManager;
import com.velvara.ability.annotation.RegMethod;

import java.util.List;

public class RecordModuleAbilityProvider {
    /**
     * Parameters arrive in the order reg_QueryCloudMask declares: device string, then two ints.
     */
    @RegMethod
    public boolean[] QueryCloudMask(String devSN, int type, int alarmType) throws BusinessException {
        return RecordModuleManager.getInstance().QueryCloudMask(devSN,  type, alarmType);
    }

    @RegMethod
    public List<RecordInfo> getAllRecord() throws BusinessException {
        return RecordModuleManager.getInstance().getAllRecord();
    }

    @RegMethod
    public RecordInfo getRecord(String recordId) throws BusinessException {
        return RecordModuleManager.getInstance().getRecord(recordId);
    }

    @RegMethod
    public List<RecordInfo> queryAlarmRecord(String channel) throws BusinessException {
        return RecordModuleManager.getInstance().queryAlarmRecord(channel);
    }

    /**
     * startTime and endTime are passed on without any check, so an end before the start is left to
     * the manager.
     */
    @RegMethod
    public List<RecordInfo> queryCloud( String devSN, long startTime, long endTime, RecordInfo.RecordEventType recordEventType) throws BusinessException {
        return RecordModuleManager.getInstance().queryCloud(devSN, startTime, endTime, recordEventType);
    }

    @RegMethod
    public List<RecordInfo> queryCloudNext() throws BusinessException {
        return RecordModuleManager.getInstance().queryCloudNext();
    }

    @RegMethod
    public List<RecordInfo> queryDss(String devSn, long startTime, long endTime, int channel, int planID) throws BusinessException {
        // devSn, the time range, channel and planID are forwarded in the same order the transfer
        // unboxes them.
        return RecordModuleManager.getInstance().queryDss(devSn,  startTime, endTime, channel, planID);
    }

    @RegMethod
    public List<RecordInfo> queryRecord(String channel, RecordInfo.RecordResource recordResource,
                                        RecordInfo.RecordEventType recordEventType, final long startTime, final long endTime,
                                        RecordInfo.StreamType streamType) throws BusinessException {
        return RecordModuleManager.getInstance().queryRecord(channel, recordResource, recordEventType, startTime, endTime, streamType);
    }

    /**
     * year and month go through as plain ints with no range check here.
     */
    @RegMethod
    public boolean[] queryRecordDate(String channel, RecordInfo.RecordResource recordResource,
                                    RecordInfo.RecordEventType recordEventType,
                                     int year, int month) throws BusinessException {
        return RecordModuleManager.getInstance().queryRecordDate(channel, recordResource, recordEventType, year, month);
    }

    /**
     * Same arguments as queryRecord plus previousSegmentRecordCount, kept last to match the
     * seventh descriptor the transfer registers.
     */
    @RegMethod
    public List<RecordInfo> queryRecordWithSubordinateQuery(String channel, RecordInfo.RecordResource recordResource,
                                                            RecordInfo.RecordEventType recordEventType, long startTime, long endTime,
                                                            RecordInfo.StreamType streamType, int previousSegmentRecordCount) throws BusinessException {
        return RecordModuleManager.getInstance().queryRecordWithSubordinateQuery(channel, recordResource, recordEventType, startTime, endTime, streamType, previousSegmentRecordCount);
    }

    private static volatile RecordModuleAbilityProvider instance;

    /**
     * Double-checked locking on the class object; the transfer creates its own provider with new
     * instead of calling this.
     */
    public static RecordModuleAbilityProvider getInstance() {
        if (instance == null) {
            synchronized (RecordModuleAbilityProvider.class) {
                if (instance == null) {
                    instance = new RecordModuleAbilityProvider();
                }
            }
        }
        return instance;
    }
}
