package com.android.business.adapter.recordexp;

import com.android.business.entity.RecordInfo;
import com.android.business.exception.BusinessException;

import java.util.List;

/**
 * Recordings of a channel, the days of a month that have any, and the recordings of an alarm.
 */
public interface RecordAdapterInterface {

    List<RecordInfo> QueryAlarmRecord(String alarmCode) throws BusinessException;

    String QueryRecordDate(String deviceId, RecordInfo.RecordResource recordResource, RecordInfo.RecordEventType recordEventType, long month) throws BusinessException;

    List<RecordInfo> queryRecord(String deviceId, RecordInfo.RecordResource recordResource, RecordInfo.RecordEventType recordEventType, long beginTime, long endTime, RecordInfo.StreamType streamType) throws BusinessException;
}
