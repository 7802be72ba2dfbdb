package com.mm.dahua.sipbaseadaptermodule.info;

/**
 * The far end hung up (a BYE); callerId is the call id as text.
 */
public class ByteVtCallInfo {
    private String callerId;

    public String getCallerId() {
        return callerId;
    }

    public void setCallerId(String callerId) {
        this.callerId = callerId;
    }
}
