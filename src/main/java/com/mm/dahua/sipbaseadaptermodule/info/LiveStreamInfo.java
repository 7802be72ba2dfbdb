package com.mm.dahua.sipbaseadaptermodule.info;

/**
 * The far end's media as the SIP stack reports it in JSON: its number, user agent, SIP ids, RTP
 * ports and audio format (a sample depth of 0 means none given).
 */
public class LiveStreamInfo {
    private String deviceID;
    private String userAgent;
    private int cid;
    private int did;
    private int tid;
    private int sendAudioStreamPort;
    private int sendVideoStreamPort;
    private int sampleDepth;
    private int sampleRate;

    public String getDeviceID() {
        return deviceID;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public int getCid() {
        return cid;
    }

    public int getDid() {
        return did;
    }

    public int getTid() {
        return tid;
    }

    public int getSendAudioStreamPort() {
        return sendAudioStreamPort;
    }

    public int getSendVideoStreamPort() {
        return sendVideoStreamPort;
    }

    public int getSampleDepth() {
        return sampleDepth;
    }

    public int getSampleRate() {
        return sampleRate;
    }
}
