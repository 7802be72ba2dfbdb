/*
 * Holds a numeric code and, under data, fileData as a String.
 */
package com.talberel.autonet.dataadapterexpress_new.bean;

public class V8BRMUserGetUserDataResp {
    public int code;
    public DataBean data;

    public static class DataBean {
        public String fileData;
    }
}
