/*
 * Only callId and liveStreamInfo have setters. Every other field has a getter alone, so through
 * methods those can only be read.
 */
package com.mm.dahua.sipbaseadaptermodule.info;

/**
 * The far end answered our call: the call ids, and its media either as fields or as the
 * LiveStreamInfo JSON.
 */
public class AnswerNotifyInfo {
    private int callId;
    private int dlgId;
    private int callType;
    private String userId;
    /**
     * When the media arrives as the JSON instead, these may be unset (rtpServIP null and the ports
     * 0), so check them before use.
     */
    private String rtpServIP;
    private int rtpAPort;
    private int rtpVPort;
    private int audioBit;
    private int sampleRate;
    /**
     * Held as unparsed text, so a reader has to parse it.
     */
    private String liveStreamInfo;

    public int getCallId() {
        return callId;
    }

    public void setCallId(int callId) {
        this.callId = callId;
    }

    public String getLiveStreamInfo() {
        return liveStreamInfo;
    }

    public void setLiveStreamInfo(String liveStreamInfo) {
        this.liveStreamInfo = liveStreamInfo;
    }

    public int getDlgId() {
        return dlgId;
    }

    public int getCallType() {
        return callType;
    }

    public String getUserId() {
        return userId;
    }

    public String getRtpServIP() {
        return rtpServIP;
    }

    public int getRtpAPort() {
        return rtpAPort;
    }

    public int getRtpVPort() {
        return rtpVPort;
    }

    public int getAudioBit() {
        return audioBit;
    }

    public int getSampleRate() {
        return sampleRate;
    }
}
