/*
 * Response whose data carries one outputData String.
 */
package com.talberel.autonet.dataadapterexpress_new.bean;

public class DMSDeviceTransportDataResp {
    public DataBean data;

    public static class DataBean {
        public String outputData;
    }
}
