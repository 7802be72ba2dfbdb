/*
 * Pie-chart report whose data is a list of name/value String pairs. Each pair can be read through
 * its two getters or through the public fields.
 */
package com.talberel.autonet.dataadapterexpress_new.bean;

import java.util.List;

public class BRMFaceReportGenderPieResp {
    public int code;
    public String desc;
    public List<DataBean> data;

    public static class DataBean {
        public String name;
        public String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }
}
