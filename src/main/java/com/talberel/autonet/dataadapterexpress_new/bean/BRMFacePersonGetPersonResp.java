/*
 * Reply of bRMFacePersonGetPerson, a GET that sends nothing but its url. data holds one person as
 * twelve strings, the same fields each pageData entry of BRMFacePersonGetPersonsResp has.
 */
package com.talberel.autonet.dataadapterexpress_new.bean;

public class BRMFacePersonGetPersonResp {
    public DataBean data;

    public static class DataBean {
        public String birthday;
        public String name;
        public String gender;
        public String id;
        public String imageUrl;
        public String nationality;
        public String personId;
        public String personTypeId;
        public String personTypeName;
        public String repositoryId;
        public String repositoryName;
        public String memo;
    }
}
