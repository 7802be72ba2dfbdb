/*
 * Device transport request: five top-level Strings and a DataBean of deviceCode and inputData.
 * There are no constructors or setters, so every field is assigned directly.
 */
package com.talberel.autonet.dataadapterexpress_new.bean;

public class DMSDeviceTransportDataParam {
    public String clientMac;
    public String clientPushId;
    public String clientType;
    public String project;
    public String method;
    public DataBean data;

    public static class DataBean {
        public String optional;
        public String deviceCode;
        public String inputData;
    }
}
