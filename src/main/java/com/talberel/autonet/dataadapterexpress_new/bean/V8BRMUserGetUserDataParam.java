/*
 * Carries client identification, project and method Strings plus a data record naming a file and
 * an optional String.
 */
package com.talberel.autonet.dataadapterexpress_new.bean;

public class V8BRMUserGetUserDataParam {
    public String clientMac;
    public String clientPushId;
    public String clientType;
    public String project;
    public String method;
    public DataBean data;

    public static class DataBean {
        public String fileName;
        public String optional;
    }
}
