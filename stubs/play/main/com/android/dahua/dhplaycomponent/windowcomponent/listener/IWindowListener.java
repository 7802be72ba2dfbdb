// Stand-in for the play SDK: keeps window and camera state and calls back, no video.
package com.android.dahua.dhplaycomponent.windowcomponent.listener;

import com.android.dahua.dhplaycomponent.windowcomponent.utils.Time;

/** What the play window reports about its cells. */
public interface IWindowListener {
    void onStreamStartRequest(int winIndex);
    void onStreamPlayed(int winIndex);
    void onPlayerResult(int winIndex, int result, int type);
    void onFileTime(int winIndex, Time start, Time end);
    void onPlayerTime(int winIndex, Time time, int rate);
    void onPlayerTimeAndStamp(int winIndex, String time, long timestamp, long frameIndex);
    void onPlayFinished(int winIndex);
    void onRecordStop(int winIndex, int status);
    void onWindowSelected(int winIndex);
    void onSelectWinIndexChange(int newWinIndex, int oldWinIndex);
}
