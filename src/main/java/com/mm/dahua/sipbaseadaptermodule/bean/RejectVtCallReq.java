package com.mm.dahua.sipbaseadaptermodule.bean;

/**
 * Refusal of an incoming call. A dlgId of 0 refuses as busy, any other as not allowed.
 */
public class RejectVtCallReq {
    private int callId;
    private int dlgId;
    private int tId;
    private String userId;

    public int getCallId() {
        return callId;
    }

    public void setCallId(int callId) {
        this.callId = callId;
    }

    public int getDlgId() {
        return dlgId;
    }

    public void setDlgId(int dlgId) {
        this.dlgId = dlgId;
    }

    public void settId(int tId) {
        this.tId = tId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
