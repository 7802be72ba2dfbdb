// Stand-in for the play SDK: keeps window and camera state and calls back, no video.
package com.android.dahua.dhplaycomponent.camera.inner;

/** What a DPS live stream asks the platform for. */
public class RealInfo {
    private int mediaType;
    private int streamType;

    public void setStreamType(int streamType) { this.streamType = streamType; }
    public int getStreamType() { return streamType; }
    public void setMediaType(int mediaType) { this.mediaType = mediaType; }
    public int getMediaType() { return mediaType; }
    public void setStartChannelIndex(int index) { }
    public void setSeparateNum(String separateNum) { }
    public void setCheckPermission(boolean checkPermission) { }
}
