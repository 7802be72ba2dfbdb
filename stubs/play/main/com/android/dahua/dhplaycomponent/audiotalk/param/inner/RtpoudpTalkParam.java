// Stand-in for the play SDK: keeps window and camera state and calls back, no video.
package com.android.dahua.dhplaycomponent.audiotalk.param.inner;

public class RtpoudpTalkParam extends TalkParam {
    public void setPort(int port) { }
    public void setVPort(int port) { }
    public void setPackType(int packType) { }
    public void setUserId(String userId) { }
    public void setLocalIp(String ip) { }
    public void setCallId(int callId) { }
    public void setDlgId(int dlgId) { }
    public void setCallType(int callType) { }
    public void setTId(int tId) { }

    @Override
    public String target() { return getServerIp(); }
}
