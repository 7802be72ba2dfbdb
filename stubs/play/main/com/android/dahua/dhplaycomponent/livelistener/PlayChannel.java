// Stand-in for the play SDK: keeps window and camera state and calls back, no video.
package com.android.dahua.dhplaycomponent.livelistener;

import com.android.dahua.dhplaycomponent.camera.inner.Camera;

import java.util.HashMap;
import java.util.Map;

/** What PlayController knows about one window's channel. */
public class PlayChannel {
    public int winIndex;
    private Camera camera;
    private boolean playing, paused, stopped, recording, talking, audioOpened, audioPlaying, ptzEnabled, sound;
    private long playTime, timestamp;
    private final Map<String, Object> properties = new HashMap<>();

    public int getWinIndex() { return winIndex; }
    public void setWinIndex(int winIndex) { this.winIndex = winIndex; }
    public Camera getCamera() { return camera; }
    public void setCamera(Camera camera) { this.camera = camera; }
    /** The stream is open (set while starting, cleared on stop). */
    public void setLoading(boolean loading) { playing = loading; }
    public boolean isPlaying() { return playing; }
    public boolean isOpened() { return playing; }
    public void setPaused(boolean paused) { this.paused = paused; }
    public boolean isPaused() { return paused; }
    /** The stream has played and can be stopped (set when it plays, cleared on stop). */
    public void setStopFlag(boolean stopped) { this.stopped = stopped; }
    public boolean isStopped() { return stopped; }
    public void setRecording(boolean recording) { this.recording = recording; }
    public boolean isRecording() { return recording; }
    public void setTalking(boolean talking) { this.talking = talking; }
    public boolean isTalking() { return talking; }
    public boolean isTalkEnabled() { return talking; }
    public void setAudioOpened(boolean opened) { audioOpened = opened; }
    public boolean isAudioOpened() { return audioOpened; }
    public void setAudioPlaying(boolean audioPlaying) { this.audioPlaying = audioPlaying; }
    public boolean isAudioPlaying() { return audioPlaying; }
    public void setPtzEnabled(boolean ptzEnabled) { this.ptzEnabled = ptzEnabled; }
    public boolean isPtzEnabled() { return ptzEnabled; }
    public void setSoundFlag(boolean sound) { this.sound = sound; }
    public boolean isSoundOn() { return sound; }
    public boolean isRenderHidden() { return false; }
    public void setPlayTime(long playTime) { this.playTime = playTime; }
    public long getPlayTime() { return playTime; }
    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }
    public long getStartTime() { return timestamp; }
    public Object getProperty(String key) { return properties.get(key); }
    public void setCloseUserFunction(boolean close) { }
    public void setRebackPlay(boolean reback) { }
    public void setSitPositionEnabled(boolean enabled) { }
}
