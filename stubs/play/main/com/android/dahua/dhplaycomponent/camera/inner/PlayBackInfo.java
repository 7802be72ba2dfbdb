// Stand-in for the play SDK: keeps window and camera state and calls back, no video.
package com.android.dahua.dhplaycomponent.camera.inner;

import java.util.List;

/** Time range (seconds) and files of a platform playback. */
public class PlayBackInfo {
    int beginTime;
    int endTime;
    int needBeginTime;

    public void setBeginTime(int beginTime) { this.beginTime = beginTime; }
    public void setEndTime(int endTime) { this.endTime = endTime; }
    public void setNeedBeginTime(int needBeginTime) { this.needBeginTime = needBeginTime; }
    public void setIsBack(boolean back) { }
    public void setPlayBackByTime(boolean byTime) { }
    public void setRecordFileList(List<DPSRecordFile> files) { }
}
