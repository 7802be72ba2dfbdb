/*
 * Reply of bRMConfigGetEmapInfo, holding just data.addr.
 */
package com.talberel.autonet.dataadapterexpress_new.bean;

public class BRMConfigGetEmapInfoResp {
    public DataBean data;

    public static class DataBean {
        public String addr;
    }
}
