// Stand-in for the play SDK: keeps window and camera state and calls back, no video.
package com.android.dahua.dhplaycomponent;

/** Hears recording, talk and audio start and stop per window; override what is needed. */
public abstract class RecordCallback {
    public void onRecordStarted(int winIndex) { }
    public void onRecordStopped(int winIndex) { }
    public void onTalkStarted(int winIndex) { }
    public void onTalkStopped(int winIndex) { }
    public void onAudioStarted(int winIndex) { }
    public void onAudioStopped(int winIndex) { }
}
