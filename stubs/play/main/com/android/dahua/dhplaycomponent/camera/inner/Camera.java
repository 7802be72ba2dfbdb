// Stand-in for the play SDK: keeps window and camera state and calls back, no video.
package com.android.dahua.dhplaycomponent.camera.inner;

/** A source a play window opens: live stream, record or file. */
public abstract class Camera {
    /** Start and end of what the camera plays, in seconds; 0 for live. */
    public int beginTime() { return 0; }
    public int endTime() { return 0; }

    /** Whether the source can be opened: a camera id, or a file that exists. */
    public boolean canOpen() { return false; }

    /** The stream the camera asks for (0 main, 1 assist, ... as the caller counts). */
    public int streamType() { return 0; }

    public void setEnableLargePicAdjustment(boolean enable) { }

    /** Parameters shared by the platform cameras. */
    public static class Param {
        private String cameraID = "";
        private String psk = "";
        private int streamType;

        public String getCameraID() { return cameraID; }
        public void setCameraID(String cameraID) { this.cameraID = cameraID; }
        public String getPsk() { return psk; }
        public void setPsk(String psk) { this.psk = psk; }
        public int getStreamType() { return streamType; }
        public void setStreamType(int streamType) { this.streamType = streamType; }
        public void setEncrypt(boolean encrypt) { }
        public void setDpHandle(String dpHandle) { }
        public void setDpRestToken(String token) { }
        public void setServerIp(String ip) { }
        public void setServerIP(String ip) { }
        public void setServerPort(int port) { }
        public void setUseHttps(int useHttps) { }
        public void setLocation(String location) { }
        public void setUseTls(boolean useTls) { }
    }

    /** Parameters of a playback by time or by files, times in seconds. */
    public static class PBParam extends Param {
        int beginTime;
        int endTime;

        public void setBeginTime(int beginTime) { this.beginTime = beginTime; }
        public void setEndTime(int endTime) { this.endTime = endTime; }
        public void setNeedBeginTime(int needBeginTime) { }
        public void setPlayBackByTime(boolean byTime) { }
        public void setBackPlay(boolean back) { }
        public void setDPSRecordFiles(java.util.List<DPSRecordFile> files) { }
    }

    /** Times of a playback camera, read by the window. */
    protected static int begin(PBParam p) { return p.beginTime; }
    protected static int end(PBParam p) { return p.endTime; }
    protected static int begin(PlayBackInfo p) { return p.needBeginTime > 0 ? p.needBeginTime : p.beginTime; }
    protected static int end(PlayBackInfo p) { return p.endTime; }
}
