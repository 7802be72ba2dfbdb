/*
 * Queries recorded video through the mobile API held by DataAdapterExpressImpl and turns the
 * replies into RecordInfo objects. Each public method fills a request with the client identity
 * from ClientSession, a method name and a data block that holds the query. It then unwraps the API
 * result and throws BusinessException(1) when that result is null. Enum arguments become numeric
 * strings on the way out, and numeric strings in replies are mapped back to RecordInfo enums, with
 * unmatched codes falling back to the All values. queryRecord sorts its list by start time using
 * MyRecordComparator.
 */
package com.android.business.adapter.recordexp;

import app.core.common.api.ClientSession;
import app.core.common.api.ResponseUnwrapper;

import android.text.TextUtils;

import com.android.business.adapter.DataAdapterExpressImpl;
import com.android.business.entity.RecordInfo;
import com.android.business.exception.BusinessException;
import com.android.dahua.dhcommon.util.DateUtil;
import com.talberel.autonet.dataadapterexpress_new.bean.SSRecordGetAlarmRecordsParam;
import com.talberel.autonet.dataadapterexpress_new.bean.SSRecordGetAlarmRecordsResp;
import com.talberel.autonet.dataadapterexpress_new.bean.SSRecordGetChannelMonthRecordStatusParam;
import com.talberel.autonet.dataadapterexpress_new.bean.SSRecordGetChannelMonthRecordStatusResp;
import com.talberel.autonet.dataadapterexpress_new.bean.SSRecordQueryRecordsParam;
import com.talberel.autonet.dataadapterexpress_new.bean.SSRecordQueryRecordsResp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RecordAdapterImpl implements RecordAdapterInterface {
    /**
     * Protected, non-final endpoint paths that a subclass can override; each one is also copied
     * into the optional field of its request's data block.
     */
    protected String SS_RECORD_GETCHANNELMONTHRECORDSTATUS = "/admin/API/SS/Record/GetChannelMonthRecordStatus";
    protected String SS_RECORD_GETALARMRECORDS = "/admin/API/SS/Record/GetAlarmRecords";
    protected String SS_RECORD_QUERYRECORDS = "/admin/API/SS/Record/QueryRecords";

    static class Instance
    {
        /**
         * Created lazily on first use of getInstance through holder-class initialization, giving
         * one shared adapter.
         */
        static RecordAdapterImpl instance = new RecordAdapterImpl();
    }

    /**
     * < 获得RecordAdapter实例 >
     *
     * @return 返回 RecordAdapter实例
     */
    public static RecordAdapterInterface getInstance()
    {
        return RecordAdapterImpl.Instance.instance;
    }


    /**
     * 查询报警录像信息
     * @param alarmCode 报警编码
     */
    @Override
    public List<RecordInfo> QueryAlarmRecord(String alarmCode) throws BusinessException {

        SSRecordGetAlarmRecordsParam ssRecordGetAlarmRecordsParam = new SSRecordGetAlarmRecordsParam();
        // Identity fields are read from ClientSession on every call, so they reflect the session
        // at request time; the same five header fields are set in every query method.
        ssRecordGetAlarmRecordsParam.clientMac = ClientSession.getInstance().getClientMac();
        ssRecordGetAlarmRecordsParam.clientPushId = ClientSession.getInstance().getClientPushId();
        ssRecordGetAlarmRecordsParam.clientType = ClientSession.getInstance().getClientType();
        ssRecordGetAlarmRecordsParam.project = ClientSession.getInstance().getProject();
        ssRecordGetAlarmRecordsParam.method = "SS.Record.GetAlarmRecords";

        SSRecordGetAlarmRecordsParam.DataBean dataBean = new SSRecordGetAlarmRecordsParam.DataBean();
        // The data block repeats the endpoint path in its optional field, matching
        // SS_RECORD_GETALARMRECORDS.
        dataBean.setOptional("/admin/API/SS/Record/GetAlarmRecords");
        dataBean.setAlarmCode(alarmCode);

        ssRecordGetAlarmRecordsParam.setData(dataBean);

        SSRecordGetAlarmRecordsResp ssRecordGetAlarmRecordsResp = ResponseUnwrapper.unwrap(DataAdapterExpressImpl.getInstance().getiMobileApi().sSRecordGetAlarmRecords(SS_RECORD_GETALARMRECORDS, ssRecordGetAlarmRecordsParam));
        // A null unwrapped response becomes BusinessException(1) with code 1, the same code the
        // other queries use.
        if (null == ssRecordGetAlarmRecordsResp) {
            throw new BusinessException(1);
        }
        List<RecordInfo> recordInfos = new ArrayList<>();
        for (SSRecordGetAlarmRecordsResp.DataBean.RecordsBean recordsBean : ssRecordGetAlarmRecordsResp.data.records) {
            RecordInfo recordInfo = new RecordInfo();
            // Times and length arrive as strings and are parsed as longs; a null or non-numeric
            // value throws NumberFormatException and aborts the whole list.
            recordInfo.setStartTime(Long.parseLong(recordsBean.startTime));
            recordInfo.setEndTime(Long.parseLong(recordsBean.endTime));
            recordInfo.setFileName(recordsBean.recordName);
            recordInfo.setFileLength(Long.parseLong(recordsBean.fileLength));

            // These defaults cover any code that the switches below do not match; for example,
            // recordType 9 leaves the event type All.
            RecordInfo.RecordEventType recordEventType = RecordInfo.RecordEventType.All;
            RecordInfo.RecordResource recordResource = RecordInfo.RecordResource.All;
            RecordInfo.StreamType streamType = RecordInfo.StreamType.All_Type;
            // Source codes are 1 All, 2 Device and 3 Platform, the same numbering that
            // QueryRecordDate and queryRecord send; Integer.valueOf throws on a non-numeric code.
            switch (Integer.valueOf(recordsBean.recordSource)) {
                case 1:
                    recordResource = RecordInfo.RecordResource.All;
                    break;
                case 2:
                    recordResource = RecordInfo.RecordResource.Device;
                    break;
                case 3:
                    recordResource = RecordInfo.RecordResource.Platform;
                    break;
            }
            recordInfo.setRecordResource(recordResource);
            // Codes 0 to 7 map in order to All, Manual, Alarm, Motion_Detect, Video_Lost,
            // Video_Shelter, Timer and All_Day; any other code, including 8, stays All.
            switch (Integer.valueOf(recordsBean.recordType)) {
                case 0:
                    recordEventType = RecordInfo.RecordEventType.All;
                    break;
                case 1:
                    recordEventType = RecordInfo.RecordEventType.Manual;
                    break;
                case 2:
                    recordEventType = RecordInfo.RecordEventType.Alarm;
                    break;
                case 3:
                    recordEventType = RecordInfo.RecordEventType.Motion_Detect;
                    break;
                case 4:
                    recordEventType = RecordInfo.RecordEventType.Video_Lost;
                    break;
                case 5:
                    recordEventType = RecordInfo.RecordEventType.Video_Shelter;
                    break;
                case 6:
                    recordEventType = RecordInfo.RecordEventType.Timer;
                    break;
                case 7:
                    recordEventType = RecordInfo.RecordEventType.All_Day;
                    break;
            }
            recordInfo.setEventType(recordEventType);
            // Stream codes are 0 All_Type, 1 Main_Type and 2 Assist_Type; for example, streamId 2
            // gives Assist_Type.
            switch (Integer.valueOf(recordsBean.streamId)) {
                case 0:
                    streamType = RecordInfo.StreamType.All_Type;
                    break;
                case 1:
                    streamType = RecordInfo.StreamType.Main_Type;
                    break;
                case 2:
                    streamType = RecordInfo.StreamType.Assist_Type;
                    break;
            }
            recordInfo.setStreamType(streamType);
            recordInfo.setSsId(recordsBean.ssId);
            recordInfo.setDiskId(recordsBean.diskId);
            // The file handle takes the numeric stream ID, which is also what
            // convertRecordResultToBean stores for queryRecord results.
            recordInfo.setFileHandle(Integer.valueOf(recordsBean.streamId));
            recordInfo.setStreamType(streamType);
            // The camera ID comes from each record's channelId, whereas queryRecord fills it with
            // the deviceId it was asked about.
            recordInfo.setCameraId(recordsBean.channelId);
            recordInfos.add(recordInfo);
        }
        return recordInfos;
    }

    /**
     * Asks for one channel's record status over a month and returns the server's days string
     * unchanged, throwing BusinessException(1) when the unwrapped reply is null.
     */
    @Override
    public String QueryRecordDate(String deviceId, RecordInfo.RecordResource recordResource, RecordInfo.RecordEventType recordEventType, long month) throws BusinessException {

        // Any resource other than Device or Platform, including null, is sent as 1; Device gives 2
        // and Platform gives 3.
        String recordSource = "1";
        if (recordResource == RecordInfo.RecordResource.Device) {
            recordSource = "2";
        }
        if (recordResource == RecordInfo.RecordResource.Platform) {
            recordSource = "3";
        }
        // month is multiplied by 1000 before formatting, dashes are removed and the first six
        // characters are kept, so a text shaped like yyyy-MM-dd yields yyyyMM; a formatted string
        // shorter than six characters after the dashes are removed would make substring throw.
        String myMonth = DateUtil.formatDate(month * 1000).replace("-", "").substring(0, 6);

        SSRecordGetChannelMonthRecordStatusParam ssRecordGetChannelMonthRecordStatusParam = new SSRecordGetChannelMonthRecordStatusParam();
        ssRecordGetChannelMonthRecordStatusParam.clientMac = ClientSession.getInstance().getClientMac();
        ssRecordGetChannelMonthRecordStatusParam.clientPushId = ClientSession.getInstance().getClientPushId();
        ssRecordGetChannelMonthRecordStatusParam.clientType = ClientSession.getInstance().getClientType();
        ssRecordGetChannelMonthRecordStatusParam.project = ClientSession.getInstance().getProject();
        ssRecordGetChannelMonthRecordStatusParam.method = "SS.Record.GetChannelMonthRecordStatus";

        SSRecordGetChannelMonthRecordStatusParam.DataBean dataBean = new SSRecordGetChannelMonthRecordStatusParam.DataBean();
        dataBean.setOptional("/admin/API/SS/Record/GetChannelMonthRecordStatus");
        dataBean.setChannelId(deviceId);
        dataBean.setMonth(myMonth);
        dataBean.setRecordSource(recordSource);
        ssRecordGetChannelMonthRecordStatusParam.setData(dataBean);

        SSRecordGetChannelMonthRecordStatusResp ssRecordGetChannelMonthRecordStatusResp = ResponseUnwrapper.unwrap(DataAdapterExpressImpl.getInstance().getiMobileApi().sSRecordGetChannelMonthRecordStatus(SS_RECORD_GETCHANNELMONTHRECORDSTATUS, ssRecordGetChannelMonthRecordStatusParam));
        if (null == ssRecordGetChannelMonthRecordStatusResp) {
            throw new BusinessException(1);
        }
        // The days value is passed through as the service sent it, with no parsing here.
        return ssRecordGetChannelMonthRecordStatusResp.data.days;
    }

    /**
     * Lists one channel's records between beginTime and endTime, filtered by source, event type
     * and stream type, and sorted by start time. All three enum arguments must be non-null,
     * because a switch on a null enum throws NullPointerException.
     */
    @Override
    public List<RecordInfo> queryRecord(String deviceId, RecordInfo.RecordResource recordResource, RecordInfo.RecordEventType recordEventType, long beginTime, long endTime, RecordInfo.StreamType streamType) throws BusinessException {
        String recordType = "0";
        String myStreamType = "";
        // Stream types map to All_Type 0, Main_Type 1 and Assist_Type 2; any other constant leaves
        // the empty string.
        switch (streamType){
            case All_Type:
                myStreamType = "0";
                break;
            case Main_Type:
                myStreamType = "1";
                break;
            case Assist_Type:
                myStreamType = "2";
                break;
        }

        String myRecordResource = "";
        // Resources map to All 1, Device 2 and Platform 3, the same codes QueryRecordDate sends.
        switch (recordResource){
            case All:
                myRecordResource = "1";
                break;
            case Device:
                myRecordResource = "2";
                break;
            case Platform:
                myRecordResource = "3";
                break;
        }

        // Only All, Manual, Alarm, Motion_Detect and Normal have codes, and every other type, for
        // example Timer, is sent as an empty string. Normal goes out as 7, which
        // convertRecordResultToBean reads back as All_Day.
        switch (recordEventType){
            case All:
                recordType = "0";
                break;
            case Manual:
                recordType = "1";
                break;
            case Alarm:
                recordType = "2";
                break;
            case Motion_Detect:
                recordType = "3";
                break;
            case Normal:
                recordType = "7";
                break;
            default:
                recordType = "";
                break;
        }

        SSRecordQueryRecordsParam ssRecordQueryRecordsParam = new SSRecordQueryRecordsParam();
        ssRecordQueryRecordsParam.clientMac = ClientSession.getInstance().getClientMac();
        ssRecordQueryRecordsParam.clientPushId = ClientSession.getInstance().getClientPushId();
        ssRecordQueryRecordsParam.clientType = ClientSession.getInstance().getClientType();
        ssRecordQueryRecordsParam.project = ClientSession.getInstance().getProject();
        ssRecordQueryRecordsParam.method = "SS.Record.QueryRecords";

        SSRecordQueryRecordsParam.DataBean dataBean = new SSRecordQueryRecordsParam.DataBean();
        dataBean.setOptional("/admin/API/SS/Record/QueryRecords");
        // Card number, disk path and paging indexes are sent empty, and the times are sent as
        // decimal strings of the long arguments, for example 1500 becomes "1500".
        dataBean.setCardNo("");
        dataBean.setChannelId(deviceId);
        dataBean.setDiskPath("");
        dataBean.setEndIndex("");
        dataBean.setEndTime(endTime+"");
        dataBean.setRecordSource(myRecordResource);
        dataBean.setRecordType(recordType);
        dataBean.setStartIndex("");
        dataBean.setStartTime(beginTime+"");
        dataBean.setStreamType(myStreamType);
        ssRecordQueryRecordsParam.setData(dataBean);

        SSRecordQueryRecordsResp ssRecordQueryRecordsResp = ResponseUnwrapper.unwrap(DataAdapterExpressImpl.getInstance().getiMobileApi().sSRecordQueryRecords(SS_RECORD_QUERYRECORDS, ssRecordQueryRecordsParam));
        if (null == ssRecordQueryRecordsResp) {
            throw new BusinessException(1);
        }
        List<RecordInfo> recordInfos = new ArrayList<>();
        SSRecordQueryRecordsResp.DataBean data = ssRecordQueryRecordsResp.data;
        // A missing data block or records list gives an empty list instead of an exception.
        if (null != data) {
            List<SSRecordQueryRecordsResp.DataBean.RecordsBean> recordsBeans = data.records;
            if (null != recordsBeans) {
                for (SSRecordQueryRecordsResp.DataBean.RecordsBean recordsBean : recordsBeans) {
                    // fileLength is parsed as an int here, so a non-numeric value or one above
                    // 2147483647 throws NumberFormatException.
                    recordInfos.add(convertRecordResultToBean(recordsBean.startTime, recordsBean.endTime, recordsBean.recordName, Integer.parseInt(recordsBean.fileLength), recordsBean.recordSource, recordsBean.recordType, recordsBean.streamId, deviceId, recordsBean.diskId, recordsBean.ssId));
                }
                // The list is sorted in place, ascending by start time, and only when a records
                // list was present.
                Collections.sort(recordInfos, new MyRecordComparator());
            }
        }
        return recordInfos;
    }

    /**
     * Builds one RecordInfo from the string fields of a QueryRecords record. The camera ID is the
     * queried deviceId, and the streamType argument, parsed with Integer.valueOf, becomes the file
     * handle.
     */
    private RecordInfo convertRecordResultToBean(String startTime, String endTime, String recordName, int fileLength, String recordSource, String recordType, String streamType, String deviceId, String diskId,String ssId) {
        RecordInfo recordInfo = new RecordInfo();
        recordInfo.setStartTime(Long.parseLong(startTime));
        recordInfo.setEndTime(Long.parseLong(endTime));
        recordInfo.setFileName(recordName);
        recordInfo.setCameraId(deviceId);
        recordInfo.setFileLength(fileLength);

        // Source 3 gives Platform and 2 gives Device; anything else, including 1, null or an
        // unknown code, stays All.
        RecordInfo.RecordResource recordResource = RecordInfo.RecordResource.All;
        if (TextUtils.equals(recordSource, "3")) {
            recordResource = RecordInfo.RecordResource.Platform;
        }
        if (TextUtils.equals(recordSource, "2")) {
            recordResource = RecordInfo.RecordResource.Device;
        }
        recordInfo.setRecordResource(recordResource);

        // Each check compares the whole string, so codes 1 to 8 map to Manual through
        // File_Transform, and anything else, for example 0 or 12, stays All; TextUtils.equals
        // treats null as unequal to every code.
        RecordInfo.RecordEventType recordEventType = RecordInfo.RecordEventType.All;
        if (TextUtils.equals(recordType, "1")) {
            recordEventType = RecordInfo.RecordEventType.Manual;
        }
        if (TextUtils.equals(recordType, "2")) {
            recordEventType = RecordInfo.RecordEventType.Alarm;
        }
        if (TextUtils.equals(recordType, "3")) {
            recordEventType = RecordInfo.RecordEventType.Motion_Detect;
        }
        if (TextUtils.equals(recordType, "4")) {
            recordEventType = RecordInfo.RecordEventType.Video_Lost;
        }
        if (TextUtils.equals(recordType, "5")) {
            recordEventType = RecordInfo.RecordEventType.Video_Shelter;
        }
        if (TextUtils.equals(recordType, "6")) {
            recordEventType = RecordInfo.RecordEventType.Timer;
        }
        if (TextUtils.equals(recordType, "7")) {
            recordEventType = RecordInfo.RecordEventType.All_Day;
        }
        if (TextUtils.equals(recordType, "8")) {
            recordEventType = RecordInfo.RecordEventType.File_Transform;
        }

        recordInfo.setEventType(recordEventType);
        // Integer.valueOf throws NumberFormatException when the stream value is null or
        // non-numeric, so one bad record aborts the whole query.
        recordInfo.setFileHandle(Integer.valueOf(streamType));
        recordInfo.setDiskId(diskId);
        recordInfo.setSsId(ssId);

        return recordInfo;

    }

    /**
     * Orders records by ascending start time from the sign of the difference: negative gives -1,
     * zero gives 0 and positive gives 1, so start times 200 and 100 compare as 1. If either side
     * is null the result is -1, whatever the order.
     */
    class MyRecordComparator implements Comparator<RecordInfo> {
        @Override
        public int compare(RecordInfo o1, RecordInfo o2) {
            int result = -1;
            if (null == o1 || null == o2) {
                return result;
            }
            long value = o1.getStartTime() - o2.getStartTime();
            if (value == 0) {
                return 0;
            }
            if (value > 0) {
                result = 1;
            }
            return result;
        }
    }
}
