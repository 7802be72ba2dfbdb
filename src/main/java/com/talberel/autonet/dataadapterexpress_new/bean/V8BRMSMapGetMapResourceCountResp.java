/*
 * Holds a single resourceCount under data, kept as a String.
 */
package com.talberel.autonet.dataadapterexpress_new.bean;

public class V8BRMSMapGetMapResourceCountResp {
    public DataBean data;

    public static class DataBean {
        public String resourceCount;
    }
}
