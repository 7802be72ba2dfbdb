/*
 * Holds one incoming call's SIP identifiers, call and audio types, caller id and RTP endpoint,
 * plus the local audio and video sessions and ports, and can be written to and rebuilt from an
 * Android Parcel. writeToParcel and the Parcel constructor walk the fields in one fixed order with
 * ints and strings mixed, so a rebuilt call matches only while both keep that order. Apart from
 * callId, the caller-side values have getters but no setters, while the local media values have
 * setters but no getters and leave the object only through the parcel.
 */
package com.mm.dahua.sipbaseadaptermodule.info;

import android.os.Parcel;

/**
 * An incoming call: its SIP ids, the caller and the caller's media. The local media sessions and
 * ports are filled in while the call is answered.
 */
public class InviteVtCallInfo {
    private int callId;
    private int dlgId;
    private int tid;
    private int callType;
    private int audioType;
    private String userId;
    private String rtpServerIP;
    private int rtpAPort;
    private int rtpVPort;
    private int audioBit;
    private int sampleRate;
    private int audioSession;
    private int audioLocalPort;
    private int videoSession;
    private int videoLocalPort;

    /**
     * Leaves every int at 0 and both strings null until something assigns them.
     */
    public InviteVtCallInfo() {
    }

    /**
     * Reads back each field at the position writeToParcel wrote it; a Parcel has no field names,
     * so reading an int where a string was written shifts every later value.
     */
    protected InviteVtCallInfo(Parcel parcel) {
        callId = parcel.readInt();
        dlgId = parcel.readInt();
        tid = parcel.readInt();
        callType = parcel.readInt();
        audioType = parcel.readInt();
        // userId and rtpServerIP are the only strings, and readString gives null back for a string
        // written as null, so both may be null after a round trip.
        userId = parcel.readString();
        rtpServerIP = parcel.readString();
        rtpAPort = parcel.readInt();
        rtpVPort = parcel.readInt();
        audioBit = parcel.readInt();
        sampleRate = parcel.readInt();
        audioSession = parcel.readInt();
        audioLocalPort = parcel.readInt();
        videoSession = parcel.readInt();
        videoLocalPort = parcel.readInt();
    }

    /**
     * Writes fifteen values, five ints, two strings and eight ints; a new field must be written
     * here and read in the constructor at the same position.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(callId);
        parcel.writeInt(dlgId);
        parcel.writeInt(tid);
        parcel.writeInt(callType);
        parcel.writeInt(audioType);
        parcel.writeString(userId);
        parcel.writeString(rtpServerIP);
        parcel.writeInt(rtpAPort);
        parcel.writeInt(rtpVPort);
        parcel.writeInt(audioBit);
        parcel.writeInt(sampleRate);
        parcel.writeInt(audioSession);
        parcel.writeInt(audioLocalPort);
        parcel.writeInt(videoSession);
        parcel.writeInt(videoLocalPort);
    }

    public int getCallId() {
        return callId;
    }

    /**
     * The only caller-side field that can change after the call is built.
     */
    public void setCallId(int callId) {
        this.callId = callId;
    }

    public int getDlgId() {
        return dlgId;
    }

    public int getTid() {
        return tid;
    }

    public int getCallType() {
        return callType;
    }

    public int getAudioType() {
        return audioType;
    }

    public String getUserId() {
        return userId;
    }

    public String getRtpServerIP() {
        return rtpServerIP;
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

    /**
     * The four local media setters fill values that writeToParcel then carries along.
     */
    public void setAudioSession(int audioSession) {
        this.audioSession = audioSession;
    }

    public void setAudioLocalPort(int audioLocalPort) {
        this.audioLocalPort = audioLocalPort;
    }

    public void setVideoSession(int videoSession) {
        this.videoSession = videoSession;
    }

    public void setVideoLocalPort(int videoLocalPort) {
        this.videoLocalPort = videoLocalPort;
    }
}
