/*
 * Request made of five top-level Strings plus a nested DataBean describing one person record to
 * update. Callers assign the top-level fields directly and attach the DataBean through setData,
 * which stores the reference it is given.
 */
package com.talberel.autonet.dataadapterexpress_new.bean;

public class BRMFacePersonUpdatePersonParam {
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
        public String repositoryName;
        public String id;
        public String name;
        public String personId;
        public String gender;
        public String birthday;
        public String nationality;
        public String imageData;
        public String personTypeId;
        public String memo;
        public String repositoryId;

        /**
         * There is no no-argument constructor, so a DataBean can only be built here. Its twelve
         * String arguments must match this exact order, because swapped arguments still compile.
         */
        public DataBean(String optional, String repositoryName, String id, String name, String personId, String gender, String birthday, String nationality, String imageData, String personTypeId, String memo, String repositoryId) {
            this.optional = optional;
            this.repositoryName = repositoryName;
            this.id = id;
            this.name = name;
            this.personId = personId;
            this.gender = gender;
            this.birthday = birthday;
            this.nationality = nationality;
            this.imageData = imageData;
            this.personTypeId = personTypeId;
            this.memo = memo;
            this.repositoryId = repositoryId;
        }
    }
}
