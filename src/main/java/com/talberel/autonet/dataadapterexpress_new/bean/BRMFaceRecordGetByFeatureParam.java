/*
 * Face-record search request: five top-level Strings and a DataBean of filters. The filters cover
 * channel ids, a time window, an age range, appearance attributes and paging.
 */
package com.talberel.autonet.dataadapterexpress_new.bean;

import java.util.List;

public class BRMFaceRecordGetByFeatureParam {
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
         * The constructor keeps the caller's list itself, so later changes to that list show up in
         * this bean.
         */
        public List<String> channelIds;
        public String beginTime;
        public String endTime;
        public String beginAge;
        public String endAge;
        public String gender;
        public String glasses;
        public String emotion;
        public String page;
        public String pageSize;

        /**
         * Every filter except channelIds is a String, including the page and age bounds, so any
         * argument position accepts any text. The twelve parameters must be passed in exactly this
         * order.
         */
        public DataBean(String optional, String locale, List<String> channelIds, String beginTime, String endTime, String beginAge, String endAge, String gender, String glasses, String emotion, String page, String pageSize) {
            this.optional = optional;
            this.locale = locale;
            this.channelIds = channelIds;
            this.beginTime = beginTime;
            this.endTime = endTime;
            this.beginAge = beginAge;
            this.endAge = endAge;
            this.gender = gender;
            this.glasses = glasses;
            this.emotion = emotion;
            this.page = page;
            this.pageSize = pageSize;
        }
    }
}
