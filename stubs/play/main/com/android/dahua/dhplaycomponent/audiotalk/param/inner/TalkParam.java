// Stand-in for the play SDK: keeps window and camera state and calls back, no video.
package com.android.dahua.dhplaycomponent.audiotalk.param.inner;

/** Parameters shared by every talk kind. */
public class TalkParam {
    private String cameraID;
    private int talkType;

    public void setCameraID(String cameraID) { this.cameraID = cameraID; }
    public String getCameraID() { return cameraID; }
    public void setTalkType(int talkType) { this.talkType = talkType; }
    public int getTalkType() { return talkType; }
    public void setTransMode(int transMode) { }
    public void setSampleRate(int sampleRate) { }
    public void setSampleDepth(int sampleDepth) { }
    public void setEncodeType(int encodeType) { }
    public void setDpRestToken(String token) { }
    private String serverIp;

    public void setServerIp(String ip) { serverIp = ip; }
    String getServerIp() { return serverIp; }

    /** Who the talk goes to: the camera, or for an RTP talk the server. */
    public String target() { return cameraID; }
    public void setServerPort(int port) { }
}
