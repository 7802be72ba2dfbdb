/*
 * Monthly recording status query for one channel: five top-level Strings and a DataBean. The
 * DataBean holds optional, channelId, month and recordSource, each with a setter.
 */
package com.talberel.autonet.dataadapterexpress_new.bean;

public class SSRecordGetChannelMonthRecordStatusParam {
    public String clientMac;
    public String clientPushId;
    public String clientType;
    public String project;
    public String method;
    public DataBean data;

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        public String optional;
        public String channelId;
        public String month;
        public String recordSource;

        public void setOptional(String optional) {
            this.optional = optional;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        /**
         * The month format is not checked here; whatever String is passed is stored unchanged.
         */
        public void setMonth(String month) {
            this.month = month;
        }

        public void setRecordSource(String recordSource) {
            this.recordSource = recordSource;
        }
    }
}
