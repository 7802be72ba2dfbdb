/*
 * Bar-chart report: an int code, a desc String and a yAxis holding four parallel String lists for
 * total, male, female and unknow counts.
 */
package com.talberel.autonet.dataadapterexpress_new.bean;

import java.util.List;

public class BRMFaceReportGenderBarResp {
    public int code;
    public String desc;
    public DataBean data;

    public static class YAxisBean {
        public List<String> total;
        public List<String> male;
        public List<String> female;
        public List<String> unknow;
    }

    public static class DataBean {
        public YAxisBean yAxis;
    }
}
