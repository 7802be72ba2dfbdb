package com.mm.dahua.sipbaseadaptermodule.info;

/**
 * Our call is ringing at the far end.
 */
public class RingNotifyInfo {
    private int callId;
    private int dlgId;

    public int getCallId() {
        return callId;
    }

    public void setCallId(int callId) {
        this.callId = callId;
    }

    public int getDlgId() {
        return dlgId;
    }
}
