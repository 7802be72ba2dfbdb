package com.talberel.sipmobilemodule.bean;

/**
 * The SIP stack's proxy settings; the stack takes them as this object's JSON.
 */
public class SipMobileServerInfo {
    public String account;
    public String primarySipServer;
    public int serverSipPort;
    public int localSipPort;
    public String userAgent;
    public int expireTime;
    public int keepAliveTime;
}
