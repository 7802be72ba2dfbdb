/*
 * Holds one person record under data. Every field, including the birthday and the ids, is a
 * String, and unlike the other response beans no code field is declared.
 */
package com.talberel.autonet.dataadapterexpress_new.bean;

public class V8BRMFacePersonGetPersonResp {
    public DataBean data;

    public static class DataBean {
        public String birthday;
        public String name;
        public String gender;
        public String id;
        public String faceImageUrl;
        public String nationality;
        public String certNo;
        public String personTypeId;
        public String personTypeName;
        public String repositoryId;
        public String repositoryName;
        public String memo;
    }
}
