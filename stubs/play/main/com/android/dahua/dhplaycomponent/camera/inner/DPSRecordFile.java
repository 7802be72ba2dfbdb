// Stand-in for the play SDK: keeps window and camera state and calls back, no video.
package com.android.dahua.dhplaycomponent.camera.inner;

/** One record file of a DPS playback. */
public class DPSRecordFile {
    public void setBeginTime(int beginTime) { }
    public void setEndTime(int endTime) { }
    public void setRecordSource(int recordSource) { }
    public void setDiskId(String diskId) { }
    public void setSsId(String ssId) { }
    public void setFileHandler(Integer handler) { }
    public void setFileName(String name) { }
    public void setFileLength(long length) { }
}
