/*
 * Holds the three text fields of a subscription state, each read and written through a plain
 * getter and setter with no checks. Any of them stays null until set, and the whole object can be
 * serialized.
 */
package com.android.business.entity;

import java.io.Serializable;

/**
 * Alarm subscription state: status "1" on, msgType, msgData (comma-separated ids).
 */
public class AlarmSubscribeStatus implements Serializable {
    private String status;
    private String msgType;
    private String msgData;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getMsgData() {
        return msgData;
    }

    public void setMsgData(String msgData) {
        this.msgData = msgData;
    }
}
