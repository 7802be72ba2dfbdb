/*
 * Setters only: the holder is filled with the handle, the two media sessions and the call ids, and
 * none of them can be read back through a method.
 */
package com.mm.dahua.sipbaseadaptermodule.bean;

/**
 * End of a call that was set up with its handle and media sessions.
 */
public class StopVtCallReq {
    /**
     * A long, like the handles from StartVtCallResp and InviteVtCallResp, so all 64 bits carry
     * over.
     */
    private long handle;
    private int audioSessionId;
    private int videoSessionId;
    private int callId;
    private int dlgId;
    private String userId;

    public void setHandle(long handle) {
        this.handle = handle;
    }

    public void setAudioSessionId(int audioSessionId) {
        this.audioSessionId = audioSessionId;
    }

    public void setVideoSessionId(int videoSessionId) {
        this.videoSessionId = videoSessionId;
    }

    public void setCallId(int callId) {
        this.callId = callId;
    }

    public void setDlgId(int dlgId) {
        this.dlgId = dlgId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
