// Stand-in for the open play SDK that com.lorreno bridges: keeps state, no native code.
package com.lorreno.common.play;

/** Player of the open SDK; nothing is decoded, calls report the kept state. */
public class PlayManager {
    private boolean playing, paused, recording;
    private long timestamp;

    public int getBitrate() {
        return 0;
    }

    public int getChannelCount() {
        return 0;
    }

    public int getCurrentTime() {
        return (int) timestamp;
    }

    public float getDisplayRatio() {
        return 0f;
    }

    public float getFps() {
        return 0f;
    }

    public int getFrameCount() {
        return 0;
    }

    public int getFrameRate() {
        return 0;
    }

    public int getPlayState() {
        return 0;
    }

    public int getTrackIndex(String arg0) {
        return 0;
    }

    public float getVolumeLevel() {
        return 0f;
    }

    public float getZoomLevel() {
        return 0f;
    }

    public boolean isBuffering() {
        return false;
    }

    public boolean isLive() {
        return false;
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isReady() {
        return false;
    }

    public boolean isRecording() {
        return recording;
    }

    public boolean isStreamOpen() {
        return false;
    }

    public int openUrl(String arg0) {
        return 0;
    }

    public int openUrlWithOffset(String arg0, int arg1, long arg2) {
        return 0;
    }

    public void pauseDecoding() { }

    public void pausePlayback() {
        paused = true;
    }

    public int recordToFile() {
        recording = true;
        return 0;
    }

    public void release() {
        playing = false;
    }

    public void resumeDecoding() { }

    public void resumeDecodingInternal() { }

    public void resumePlayback() {
        paused = false;
    }

    public void saveSnapshot() { }

    public void seekPlayback() { }

    public void seekToTime(long arg0) {
        timestamp = arg0;
    }

    public boolean setAlarmRegions(int arg0, int arg1, int[][] arg2) {
        return false;
    }

    public void setAudio(boolean arg0) { }

    public boolean setAudioChannel(int arg0) {
        return false;
    }

    public boolean setAudioFlags(boolean arg0, boolean arg1) {
        return false;
    }

    public void setBuffer(int arg0) { }

    public boolean setCropRegions(int arg0, int arg1, int arg2, int[][] arg3) {
        return false;
    }

    public boolean setDisplayParams(int arg0, int arg1, int arg2) {
        return false;
    }

    public boolean setMaskRegionPairs(int arg0, int arg1, int arg2, int arg3, int[][] arg4, int[][] arg5) {
        return false;
    }

    public boolean setMaskRegions(int arg0, int arg1, int arg2, int arg3, int[][] arg4) {
        return false;
    }

    public boolean setMotionRegions(int arg0, int arg1, int arg2, int[][] arg3) {
        return false;
    }

    public boolean setOptionFlag(int arg0, boolean arg1) {
        return false;
    }

    public boolean setPanTilt(float arg0, float arg1) {
        return false;
    }

    public void setPlayCallback(PlayCallback arg0) { }

    public void setPlaySpeed(float arg0) { }

    public void setPlaybackRate(int arg0) { }

    public int setQualityLevel(int arg0, int arg1, int arg2) {
        return 0;
    }

    public void setRecordFilePath(String arg0) { }

    public boolean setRenderMode(int arg0, int arg1) {
        return false;
    }

    public void setScale(float arg0, float arg1) { }

    public void setSnapshotPath(String arg0) { }

    public void setStreamType(int arg0) { }

    public void setSubtitle(String arg0) { }

    public void setSurface(Object arg0) { }

    public boolean setSurfaceSize(int arg0, int arg1) {
        return false;
    }

    public boolean setTimeRange(long[] arg0, long[] arg1) {
        return false;
    }

    public int setTimestamp(long arg0) {
        timestamp = arg0;
        return 0;
    }

    public void setViewport(int arg0, int arg1, int arg2, int arg3) { }

    public void setVolume(int arg0) { }

    public void setZoom(float arg0, float arg1) { }

    public void setZoomLevel(float arg0) { }

    public void startDecoding() { }

    public void startFileRecording() {
        recording = true;
    }

    public void startPlayback() {
        playing = true;
        paused = false;
    }

    public boolean startRecording(String arg0) {
        recording = true;
        return true;
    }

    public void stepForward() { }

    public int stop() {
        playing = false;
        return 0;
    }

    public void stopDecoding() { }

    public void stopRecording() {
        recording = false;
    }

    public int stopStream() {
        playing = false;
        return 0;
    }
}
