/*
 * Reply of bRMConfigGetMqConfig: data holds mqtt, addr, userName and password as strings.
 */
package com.talberel.autonet.dataadapterexpress_new.bean;

public class BRMConfigGetMqConfigResp {
    public DataBean data;

    public static class DataBean {
        public String mqtt;
        public String addr;
        public String password;
        public String userName;
    }
}
