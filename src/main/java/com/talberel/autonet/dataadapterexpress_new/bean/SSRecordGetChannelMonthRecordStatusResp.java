/*
 * Response holding a single days String.
 */
package com.talberel.autonet.dataadapterexpress_new.bean;

public class SSRecordGetChannelMonthRecordStatusResp {
    public DataBean data;

    public static class DataBean {
        public String days;
    }
}
