/*
 * Picture-based repository search request: five top-level Strings and a DataBean. The DataBean
 * holds image data, threshold, page, sTime and repository ids.
 */
package com.talberel.autonet.dataadapterexpress_new.bean;

public class BRMFaceRepositoryGetByPictureParam {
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
        public String queryByImage;
        public String sTime;
        public String page;
        public String imageData;
        /**
         * This is a single String rather than a list, unlike the channelIds lists in the record
         * search requests.
         */
        public String repositoryIds;
        public String threshold;

        public DataBean() {
        }

        /**
         * Seven String parameters in a fixed order; for partial filling, use the empty constructor
         * above instead.
         */
        public DataBean(String optional, String queryByImage, String sTime, String page, String imageData, String repositoryIds, String threshold) {
            this.optional = optional;
            this.queryByImage = queryByImage;
            this.sTime = sTime;
            this.page = page;
            this.imageData = imageData;
            this.repositoryIds = repositoryIds;
            this.threshold = threshold;
        }
    }
}
