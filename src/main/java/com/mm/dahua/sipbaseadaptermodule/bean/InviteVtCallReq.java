package com.mm.dahua.sipbaseadaptermodule.bean;

/**
 * Answer to an incoming call, by its call id.
 */
public class InviteVtCallReq {
    private int callId;

    public int getCallId() {
        return callId;
    }

    public void setCallId(int callId) {
        this.callId = callId;
    }
}
