/*
 * Alarm recording results: a list of records. Each record has start and end time, recordName,
 * fileLength, source, type, streamId, ssId, diskId and channelId, all Strings.
 */
package com.talberel.autonet.dataadapterexpress_new.bean;

import java.util.List;

public class SSRecordGetAlarmRecordsResp {
    public DataBean data;

    public static class DataBean {
        public List<RecordsBean> records;

        public static class RecordsBean {
            public String startTime;
            public String endTime;
            public String recordName;
            public String fileLength;
            public String recordSource;
            public String recordType;
            public String streamId;
            public String ssId;
            public String diskId;
            public String channelId;
        }
    }
}
