/*
 * Flat message subscription request of three Strings: msgData, msgType and status. Each can be set
 * through its own setter or by direct assignment.
 */
package com.talberel.autonet.dataadapterexpress_new.bean;

public class ExpressAppSubscribeMessageParam {
    public String msgData;
    public String msgType;
    public String status;

    public void setMsgData(String msgData) {
        this.msgData = msgData;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
