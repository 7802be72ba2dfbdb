/*
 * Holds the answer's values as they are set one by one; ints left unset stay 0 and strings stay
 * null. Only callId can be read back through a getter; every other field is write-only here.
 */
package com.mm.dahua.sipbaseadaptermodule.bean;

/**
 * Answer to an incoming call: its ids, and for mode 2 the caller and the media to use.
 */
public class InviteVtCallReq {
    private int callId;
    private int dlgId;
    private int tid;
    private String userId;
    private int callType;
    private int audioType;
    private int audioBit;
    private int sampleRate;
    private String strRtpServIP;
    private int rtpAPort;
    private int rtpVPort;

    public int getCallId() {
        return callId;
    }

    public void setCallId(int callId) {
        this.callId = callId;
    }

    public void setDlgId(int dlgId) {
        this.dlgId = dlgId;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setCallType(int callType) {
        this.callType = callType;
    }

    public void setAudioType(int audioType) {
        this.audioType = audioType;
    }

    public void setAudioBit(int audioBit) {
        this.audioBit = audioBit;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    /**
     * No format check is made; a null or malformed address is kept as given.
     */
    public void setStrRtpServIP(String strRtpServIP) {
        this.strRtpServIP = strRtpServIP;
    }

    /**
     * Stored as given with no range check, so a port of 0 or above 65535 is kept as is.
     */
    public void setRtpAPort(int rtpAPort) {
        this.rtpAPort = rtpAPort;
    }

    public void setRtpVPort(int rtpVPort) {
        this.rtpVPort = rtpVPort;
    }
}
