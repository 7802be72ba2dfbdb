/*
 * Recording query results: a list of records with a time window, recordName, source, type,
 * streamId, diskId, ssId and fileLength. Unlike the alarm records, these records carry no
 * channelId.
 */
package com.talberel.autonet.dataadapterexpress_new.bean;

import java.util.List;

public class SSRecordQueryRecordsResp {
    public DataBean data;

    public static class DataBean {
        public List<RecordsBean> records;

        public static class RecordsBean {
            public String startTime;
            public String endTime;
            public String recordName;
            public String recordSource;
            public String recordType;
            public String streamId;
            public String diskId;
            public String ssId;
            public String fileLength;
        }
    }
}
