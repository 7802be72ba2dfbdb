package com.talberel.autonet.dataadapterexpress_new.bean;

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
    }
}
