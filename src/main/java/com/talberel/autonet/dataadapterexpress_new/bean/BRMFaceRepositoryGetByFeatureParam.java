/*
 * Feature-based repository search request: five top-level Strings and a DataBean of search inputs.
 * The inputs include a feature list, threshold, gender, time values, sign, eyeGlass and the y and
 * x Strings.
 */
package com.talberel.autonet.dataadapterexpress_new.bean;

import java.util.List;

public class BRMFaceRepositoryGetByFeatureParam {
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
        public String sTime;
        public String threshold;
        public List<String> feature;
        public String gender;
        public String time;
        public String queryByImage;
        public String sign;
        public String eyeGlass;
        public String y;
        public String x;

        /**
         * This constructor leaves every field null, so callers can set only the fields they need
         * by direct assignment.
         */
        public DataBean() {
        }

        /**
         * The feature list reference is stored as given. Note that y comes before x in the
         * parameter list, so passing them in the other order compiles but fills the wrong fields.
         */
        public DataBean(String optional, String sTime, String threshold, List<String> feature, String gender, String time, String queryByImage, String sign, String eyeGlass, String y, String x) {
            this.optional = optional;
            this.sTime = sTime;
            this.threshold = threshold;
            this.feature = feature;
            this.gender = gender;
            this.time = time;
            this.queryByImage = queryByImage;
            this.sign = sign;
            this.eyeGlass = eyeGlass;
            this.y = y;
            this.x = x;
        }
    }
}
