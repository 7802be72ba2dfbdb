package com.mm.dahua.sipbaseadaptermodule.bean;

/**
 * Hang-up of a call by its call id.
 */
public class CancelVtCallReq {
    private int callId;

    public int getCallId() {
        return callId;
    }

    public void setCallId(int callId) {
        this.callId = callId;
    }
}
