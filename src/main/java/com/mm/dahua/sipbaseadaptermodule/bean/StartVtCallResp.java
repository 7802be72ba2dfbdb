package com.mm.dahua.sipbaseadaptermodule.bean;

/**
 * What the SIP module returns for an outgoing call: its handle.
 */
public class StartVtCallResp {
    private long handle;

    public long getHandle() {
        return handle;
    }
}
