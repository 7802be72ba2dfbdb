/*
 * Request for the users tied to one resource: five top-level Strings and a DataBean. The DataBean
 * holds optional and resourceId, each with its own setter that stores the value unchanged.
 */
package com.talberel.autonet.dataadapterexpress_new.bean;

public class BRMUserGetRightUsersParam {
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
        public String resourceId;

        public void setOptional(String optional) {
            this.optional = optional;
        }

        public void setResourceId(String resourceId) {
            this.resourceId = resourceId;
        }
    }
}
