/*
 * Picture-based face-record search request: five top-level Strings plus a DataBean. The DataBean
 * holds channel ids, image data, a similarity value, a time window and paging options.
 */
package com.talberel.autonet.dataadapterexpress_new.bean;

import java.util.List;

public class BRMFaceRecordGetByPictureParam {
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
        public String locale;
        /**
         * The constructor stores this list reference, not a copy.
         */
        public List<String> channelIds;
        public String imageData;
        public String similarity;
        public String beginTime;
        public String endTime;
        public String page;
        public String pageSize;
        public String pageByTime;
        public String pageById;

        /**
         * There is no no-argument constructor, so this is the only way to build a DataBean. Ten of
         * its eleven parameters are Strings, and a mismatched order still compiles, so keep
         * arguments in this sequence.
         */
        public DataBean(String optional, String locale, List<String> channelIds, String imageData, String similarity, String beginTime, String endTime, String page, String pageSize, String pageByTime, String pageById) {
            this.optional = optional;
            this.locale = locale;
            this.channelIds = channelIds;
            this.imageData = imageData;
            this.similarity = similarity;
            this.beginTime = beginTime;
            this.endTime = endTime;
            this.page = page;
            this.pageSize = pageSize;
            this.pageByTime = pageByTime;
            this.pageById = pageById;
        }
    }
}
