/*
 * Response made of an int code and a nested object carrying one faceUrl String.
 */
package com.talberel.autonet.dataadapterexpress_new.bean;

public class BRMFacePersonUpdatePersonResp {
    public int code;
    public DataBean data;

    public static class DataBean {
        public String faceUrl;
    }
}
