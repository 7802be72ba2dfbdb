/*
 * Request body of bRMFacePersonGetPersons: client fields at the top, and data carrying optional,
 * sTime, a search key, paging and ordering. Paging numbers travel as strings in pageNo and
 * pageSize.
 */
package com.talberel.autonet.dataadapterexpress_new.bean;

public class BRMFacePersonGetPersonsParam {
    public String clientPushId;
    public String clientMac;
    public String clientType;
    public String project;
    public String method;
    public DataBean data;

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class PageInfoBean {
        public String pageNo;
        public String pageSize;
    }

    public static class SearchInfoBean {
        public String searchKey;
    }

    /**
     * Declares no fields, so no sort order can be expressed through it.
     */
    public static class OrderInfoBean {
    }

    public static class DataBean {
        public String optional;
        public String sTime;
        public SearchInfoBean searchInfo;
        public PageInfoBean pageInfo;
        public OrderInfoBean orderInfo;

        public DataBean() {
        }

        /**
         * Sets the five parts in field order; the empty constructor leaves all of them null.
         */
        public DataBean(String optional, String sTime, SearchInfoBean searchInfo, PageInfoBean pageInfo, OrderInfoBean orderInfo) {
            this.optional = optional;
            this.sTime = sTime;
            this.searchInfo = searchInfo;
            this.pageInfo = pageInfo;
            this.orderInfo = orderInfo;
        }
    }
}
