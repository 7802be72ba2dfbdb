package com.talberel.sipmobilemodule.bean;

/**
 * Status codes the SIP stack reports for an outgoing call (SIP response codes).
 */
public class SipMessageInfo {
    public final int SIP_MSG_VTCALL_TRYING = 100;
    public final int SIP_MSG_VTCALL_RINGING = 180;
    public final int SIP_MSG_VTCALL_OK = 200;
    public final int SIP_MSG_VTCALL_Transfer = 302;
    public final int SIP_MSG_VTCALL_BUSY = 486;
}
