/*
 * Collects the outgoing call's values through setters. Only the call number and the two session
 * ids can be read back; the call type, audio coding and ports are write-only.
 */
package com.mm.dahua.sipbaseadaptermodule.bean;

/**
 * An outgoing call to a call number, with the local media ports and sessions.
 */
public class StartVtCallReq {
    private String userId;
    private int callType;
    private int audioType;
    private int audioPort;
    private int videoPort;
    private int audioSessionID;
    private int videoSessionID;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setCallType(int callType) {
        this.callType = callType;
    }

    /**
     * An AudioType ordinal: TALK_CODING_PCM, the enum's only constant, gives 0.
     */
    public void setAudioType(int audioType) {
        this.audioType = audioType;
    }

    /**
     * Ports are stored unchecked, and 0 is also the value when never set.
     */
    public void setAudioPort(int audioPort) {
        this.audioPort = audioPort;
    }

    public void setVideoPort(int videoPort) {
        this.videoPort = videoPort;
    }

    public int getAudioSessionID() {
        return audioSessionID;
    }

    public void setAudioSessionID(int audioSessionID) {
        this.audioSessionID = audioSessionID;
    }

    public int getVideoSessionID() {
        return videoSessionID;
    }

    public void setVideoSessionID(int videoSessionID) {
        this.videoSessionID = videoSessionID;
    }
}
