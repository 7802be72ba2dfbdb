/*
 * Wraps recording queries in BaseRunnable tasks whose doBusiness posts each result to a
 * BaseHandler as a message with a numeric what code. Cloud and DSS list queries post their records
 * as message 3 and then message 4. AsynQueryAllMask posts the cloud mask as 3 and the merged mask
 * as 4. The other mask and record queries post message 1. The synchronous clear, getAllRecord and
 * getRecord go straight to the module's cache.
 */
package com.android.business.record;

import com.android.business.common.BaseHandler;
import com.android.business.common.BaseRunnable;
import com.android.business.entity.RecordInfo;
import com.android.business.entity.RecordInfo.RecordEventType;
import com.android.business.entity.RecordInfo.RecordResource;
import com.android.business.entity.RecordInfo.StreamType;
import com.android.business.exception.BusinessException;
import com.velvara.logmodule.FileLogger;

import java.util.Arrays;
import java.util.List;

public class RecordModuleProxy {
    /**
     * Set once in the constructor to the RecordModuleImpl singleton, so every task and every
     * synchronous call shares one cache and one cloud cursor.
     */
    private RecordModuleInterface recordModule = null;

    private static class Instance {
        static RecordModuleProxy instance = new RecordModuleProxy();
    }

    public static RecordModuleProxy getInstance() {
        return Instance.instance;
    }

    /**
     * Pages through cloud recordings and sends every page to the handler as message 3, including a
     * null or empty first page.
     */
    public void AsynCloudQuery(final String chnlUuid, final long startTime, final long endTime,
                               final RecordEventType eventType, BaseHandler handler) {

        new BaseRunnable(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                // Holds the module's lock for the whole paging, so another query cannot move the
                // shared cursor between its pages.
                synchronized (recordModule) {
                    List<RecordInfo> recordList = recordModule.queryCloud(chnlUuid, startTime, endTime, eventType);
                    this.handle.obtainMessage(3, recordList).sendToTarget();
                    // A full page of MAX_ONCE_FIND_RECORD_COUNT (15) records may have more behind
                    // it, so another page is fetched; a shorter page ends the loop, e.g. pages of
                    // 15, 15 and 7 give three messages 3, and a false handle.canRun() also stops
                    // it between pages.
                    while (recordList != null && recordList.size() >= RecordModuleInterface.MAX_ONCE_FIND_RECORD_COUNT && handle.canRun()) {
                        recordList = recordModule.queryCloudNext();
                        this.handle.obtainMessage(3, recordList).sendToTarget();
                    }
                }
                // Sent after the lock is released, and only when no query threw, since an
                // exception leaves doBusiness before this line.
                this.handle.sendEmptyMessage(4);
            }

        };
    }

    /**
     * Both masks are fetched separately; a failure in either is logged and swallowed, so the
     * merged result is still posted.
     */
    public void AsynQueryAllMask(final String chnlUuid, final int year, final int month, BaseHandler handler) {
        new BaseRunnable(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                boolean[] cloufDateMask = null;
                try {
                    cloufDateMask = recordModule.QueryCloudMask(chnlUuid, year, month);
                } catch (BusinessException e1) {
                    FileLogger.debug("AsynQueryAllMask QueryCloudMask BusinessException");
                    e1.printStackTrace();
                } catch (Exception e1) {
                    FileLogger.debug("AsynQueryAllMask QueryCloudMask error");
                    e1.printStackTrace();
                }
                // Posted even when the cloud query failed, in which case the message carries null.
                this.handle.obtainMessage(3, cloufDateMask).sendToTarget();
                // Fallback kept when QueryMask throws: 31 false days, so the merge still has a
                // device mask to read.
                boolean[] deviceDateMask = new boolean[31];
                Arrays.fill(deviceDateMask, false);
                try {
                    deviceDateMask = recordModule.QueryMask(chnlUuid, year, month);
                } catch (BusinessException e) {
                    FileLogger.debug("AsynQueryAllMask QueryMask BusinessException");
                    e.printStackTrace();
                } catch (Exception e) {
                    FileLogger.debug("AsynQueryAllMask QueryMask error");
                    e.printStackTrace();
                }
                // 合并云录像与设备录像标记
                int optimalLength = deviceDateMask.length;
                // The merged length is the longer of the two masks, or the device length when
                // there is no cloud mask.
                if(cloufDateMask != null){
                    optimalLength = deviceDateMask.length > cloufDateMask.length?deviceDateMask.length:cloufDateMask.length;
                }
                boolean[] lastResult = new boolean[optimalLength];
                for(int i = 0;i < optimalLength;i++) {
                    // A day is marked when either source has it; the length checks make the
                    // shorter mask count as false past its end, e.g. device {false, true} and
                    // cloud {true, false, false} give {true, true, false}.
                    if((deviceDateMask.length > i && deviceDateMask[i]) || (cloufDateMask != null && cloufDateMask.length > i && cloufDateMask[i])) {
                        lastResult[i] = true;
                    } else {
                        lastResult[i] = false;
                    }
                }
                this.handle.obtainMessage(4, lastResult).sendToTarget();
            }

        };
    }

    /**
     * Posts message 1 only for a non-null mask, so a null result sends nothing, and an exception
     * leaves doBusiness without any message.
     */
    public void AsynQueryCloundMask(final String chnlUuid, final int year, final int month, BaseHandler handler) {

        new BaseRunnable(handler) {
            @Override
            public void doBusiness() throws BusinessException {

                boolean[] dateMask = recordModule.QueryCloudMask(chnlUuid, year, month);
                if (dateMask != null) {
                    this.handle.obtainMessage(1, dateMask).sendToTarget();
                }

            }

        };
    }

    /**
     * sourceType is passed as queryDss's desc argument; the millisecond bounds are turned into
     * seconds inside queryDss.
     */
    public void AsynQueryDSS(final String chnlUuid, final long startTime, final long endTime,
                             final int streamType, final int sourceType, BaseHandler handler) {

        new BaseRunnable(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                List<RecordInfo> recordList = recordModule.queryDss(chnlUuid, startTime, endTime, streamType, sourceType);
                this.handle.obtainMessage(3, recordList).sendToTarget();
                // Message 4 follows the single message 3, the same pair of codes that
                // AsynCloudQuery ends with.
                this.handle.sendEmptyMessage(4);
            }

        };

    }

    /**
     * Same as AsynQueryCloundMask but for the device mask; nothing is posted for null.
     */
    public void AsynQueryMask(final String chnlUuid, final int year, final int month, BaseHandler handler) {
        new BaseRunnable(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                boolean[] dateMask = recordModule.QueryMask(chnlUuid, year, month);
                if (dateMask != null) {
                    this.handle.obtainMessage(1, dateMask).sendToTarget();
                }
            }
        };
    }

    /**
     * Posts the adapter's list for the alarm as message 1; these records are not added to the
     * cache.
     */
    public void asynQueryAlarmRecord(final String alarmId, BaseHandler handler) {
        new BaseRunnable(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                List<RecordInfo> recordInfos = recordModule.queryAlarmRecord(alarmId);
                this.handle.obtainMessage(1, recordInfos)
                        .sendToTarget();
            }
        };
    }

    /**
     * Fixes the query to device storage, all event types and all stream types; the platform
     * variants below differ only in using RecordResource.Platform.
     */
    public void asynQueryDeviceRecord(final String channelUuId, final long startTime, final long endTime,
                                      BaseHandler handler) {
        new BaseRunnable(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                List<RecordInfo> recordInfos = recordModule.queryRecord(channelUuId, RecordResource.Device,
                        RecordEventType.All, startTime, endTime, StreamType.All_Type);
                this.handle.obtainMessage(1, recordInfos).sendToTarget();
            }
        };
    }

    /**
     * Goes through queryRecordForAlarmLink, which hands the channel UUID itself to the adapter.
     */
    public void asynQueryDeviceRecordForAlarmLink(final String channelUuId, final long startTime, final long endTime,
                                                  BaseHandler handler) {
        new BaseRunnable(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                List<RecordInfo> recordInfos = recordModule.queryRecordForAlarmLink(channelUuId, RecordResource.Device,
                        RecordEventType.All, startTime, endTime, StreamType.All_Type);
                this.handle.obtainMessage(1, recordInfos).sendToTarget();
            }
        };
    }

    public void asynQueryPlatformRecord(final String channelUuId, final long startTime, final long endTime,
                                        BaseHandler handler) {
        new BaseRunnable(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                List<RecordInfo> recordInfos = recordModule.queryRecord(channelUuId, RecordResource.Platform,
                        RecordEventType.All, startTime, endTime, StreamType.All_Type);
                this.handle.obtainMessage(1, recordInfos).sendToTarget();
            }
        };
    }

    public void asynQueryPlatformRecordForAlarmLink(final String channelUuId, final long startTime, final long endTime,
                                                    BaseHandler handler) {
        new BaseRunnable(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                List<RecordInfo> recordInfos = recordModule.queryRecordForAlarmLink(channelUuId,
                        RecordResource.Platform, RecordEventType.All, startTime, endTime, StreamType.All_Type);
                this.handle.obtainMessage(1, recordInfos).sendToTarget();
            }
        };
    }

    /**
     * subordinateQuery is forwarded as the desc argument of the seven-argument queryRecord; event
     * and stream types are fixed to all.
     */
    public void asynQueryRecord(final String channelUuId, final RecordResource mResourceType, final long startTime,
                                final long endTime, BaseHandler handler, final int subordinateQuery) {
        new BaseRunnable(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                List<RecordInfo> recordInfos = recordModule.queryRecord(channelUuId, mResourceType,
                        RecordEventType.All, startTime, endTime, StreamType.All_Type, subordinateQuery);
                this.handle.obtainMessage(1, recordInfos).sendToTarget();
            }
        };
    }

    /**
     * Posts whatever array queryRecordDate returns as message 1, one element per day from its
     * comma-separated reply.
     */
    public void asynQueryRecordMask(final String channelUuId, final RecordResource mResourceType, final int year,
                                final int month, BaseHandler handler) {
        new BaseRunnable(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                boolean[] dateMask = recordModule.queryRecordDate(channelUuId, mResourceType, RecordEventType.All,
                        year, month);
                this.handle.obtainMessage(1, dateMask).sendToTarget();
            }
        };
    }

    /**
     * Synchronous pass-throughs to the shared module cache, run on the calling thread.
     */
    public void clear() throws BusinessException {
        recordModule.clear();
    }

    public List<RecordInfo> getAllRecord() throws BusinessException {
        return recordModule.getAllRecord();
    }

    /**
     * Returns the shared module, the same object AsynCloudQuery locks on, so callers can lock it
     * around their own paging.
     */
    public RecordModuleInterface getBusiness() {
        return recordModule;
    }

    public RecordInfo getRecord(String recordUuid) throws BusinessException {
        return recordModule.getRecord(recordUuid);
    }

    /**
     * Private so the holder's instance is the only proxy; it binds the module singleton at
     * creation.
     */
    private RecordModuleProxy() {
        recordModule = RecordModuleImpl.getInstance();
    }

}
