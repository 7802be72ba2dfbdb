package com.mm.dahua.sipbaseadaptermodule.bean;

/**
 * What the SIP module returns for an answered call: the media sessions and the call handle.
 */
public class InviteVtCallResp {
    private int audioSessionID;
    private int videoSessionID;
    private long handle;

    public int getAudioSessionID() {
        return audioSessionID;
    }

    public int getVideoSessionID() {
        return videoSessionID;
    }

    public long getHandle() {
        return handle;
    }
}
