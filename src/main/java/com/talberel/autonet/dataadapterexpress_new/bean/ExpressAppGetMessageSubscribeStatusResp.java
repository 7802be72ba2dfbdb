/*
 * Response holding a subscription status, msgData and msgType, all Strings.
 */
package com.talberel.autonet.dataadapterexpress_new.bean;

public class ExpressAppGetMessageSubscribeStatusResp {
    public DataBean data;

    public static class DataBean {
        public String status;
        public String msgData;
        public String msgType;
    }
}
