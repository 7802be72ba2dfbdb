/*
 * Holds a numeric code and a data record with an id and a face image url.
 */
package com.talberel.autonet.dataadapterexpress_new.bean;

public class V8BRMFacePersonAddPersonResp {
    public int code;
    public DataBean data;

    public static class DataBean {
        public String id;
        public String faceImageUrl;
    }
}
