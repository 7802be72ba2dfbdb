package com.talberel.autonet.dataadapterexpress_new.bean;

public class BRMFaceReportGenderBarResp {
    public int code;
    public String desc;
    public DataBean data;

    public static class YAxisBean {
        public String total;
        public String male;
        public String female;
        public String unknow;
    }

    public static class DataBean {
        public YAxisBean yAxis;
    }
}
