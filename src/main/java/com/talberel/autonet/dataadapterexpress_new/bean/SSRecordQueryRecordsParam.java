/*
 * Recording query: five top-level Strings and a DataBean of eleven String filters. The filters
 * include channel, cardNo, diskPath, a time window, an index range, source, record type and stream
 * type.
 */
package com.talberel.autonet.dataadapterexpress_new.bean;

public class SSRecordQueryRecordsParam {
    public String clientMac;
    public String clientPushId;
    public String clientType;
    public String project;
    public String method;
    public DataBean data;

    /**
     * Stores the reference, so edits made to the DataBean afterwards still show in this request.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        public String optional;
        public String cardNo;
        public String channelId;
        public String diskPath;
        /**
         * The index bounds are Strings like the other filters, so nothing here checks that they
         * are numeric or that startIndex does not exceed endIndex.
         */
        public String endIndex;
        public String endTime;
        public String recordSource;
        public String recordType;
        public String startIndex;
        public String startTime;
        public String streamType;

        /**
         * Each setter stores its argument as given, including null. Because the fields are public,
         * setters and direct assignment have the same effect.
         */
        public void setOptional(String optional) {
            this.optional = optional;
        }

        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public void setDiskPath(String diskPath) {
            this.diskPath = diskPath;
        }

        public void setEndIndex(String endIndex) {
            this.endIndex = endIndex;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setRecordSource(String recordSource) {
            this.recordSource = recordSource;
        }

        public void setRecordType(String recordType) {
            this.recordType = recordType;
        }

        public void setStartIndex(String startIndex) {
            this.startIndex = startIndex;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setStreamType(String streamType) {
            this.streamType = streamType;
        }
    }
}
