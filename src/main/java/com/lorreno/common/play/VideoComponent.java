/*
 * Adapts a SurfaceView for video playback. It owns one PlayManager, hands it the view's Surface as
 * the SurfaceHolder lifecycle reports it, and forwards playback, recording, decoding, display and
 * region calls to it. Nearly every forwarding method first checks playManager for null. When it is
 * null, the method returns -1 for numeric results, false for booleans, or nothing, and sometimes
 * logs an error. Seeking, stepping and changing audio first stop the stream if playback is
 * running. Visibility is toggled on the view itself, and the background alpha is used to cover or
 * reveal the video.
 */
package com.lorreno.common.play;

import android.graphics.PixelFormat;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.lorreno.common.log.Logger;

public class VideoComponent implements SurfaceHolder.Callback {
    /**
     * Created in the constructor and shared by every forwarding method; the null checks below
     * guard each use.
     */
    private PlayManager playManager = null;
    private SurfaceView surfaceView = null;


    /**
     * surfaceView is dereferenced at once, so passing null throws NullPointerException here. The
     * holder callback is registered before the PlayManager exists. Any surface callback that finds
     * playManager null only logs.
     */
    public VideoComponent(SurfaceView surfaceView) {
        this.surfaceView = surfaceView;
        this.surfaceView.getHolder().addCallback(this);
        // Requests a 32-bit RGBA pixel format for the surface.
        this.surfaceView.getHolder().setFormat(PixelFormat.RGBA_8888);
        playManager = new PlayManager();
    }

    /**
     * Returns the player's current playback position without stopping playback. Returns -1 if
     * there is no player.
     */
    public int getCurrentPosition() {
        if(null == playManager) {
            return -1;
        }

        // Makes the same underlying call as getCurrentTime below; both return -1 without a player.
        return playManager.getCurrentTime();
    }

    /**
     * seekPlayback, stepForward and setAudio also call this before acting on a playing stream.
     */
    public int stopStream() {
        if(null == playManager) {
            return -1;
        }
        return playManager.stopStream();
    }


    public void stopDecoding() {
        if(null == playManager) {
            return;
        }
        playManager.stopDecoding();
    }

    public void pauseDecoding() {
        if(null == playManager) {
            return;
        }
        playManager.pauseDecoding();
    }

    public void releasePlayer() {
        Logger.d("LCOpenSDK VideoComponent", "uninit and free playerComponent");
        if(null == playManager) {
            return;
        }
        // Stops, then releases. playManager keeps its reference afterwards, so every wrapper's
        // null check still passes and later calls keep reaching this same PlayManager.
        playManager.stop();
        playManager.release();
    }


    public View getSurfaceView() {return surfaceView;}

    /**
     * The boolean status getters return false with no player, so "no player" looks the same as
     * "not open" or "not playing".
     */
    public boolean isStreamOpen() {
        if(null == playManager) {
            return false;
        }
        return playManager.isStreamOpen();
    }

    public boolean isPlaying() {
        if(null == playManager) {return false;}
        return playManager.isPlaying();
    }

    public boolean isRecording() {
        if(null == playManager) {
            return false;
        }
        return playManager.isRecording();
    }

    public boolean isLive() {
        if(null == playManager) {
            return false;
        }
        return playManager.isLive();
    }

    public void stopRecording() {
        if(null == playManager) {
            return;
        }
        playManager.stopRecording();
    }

    public int getCurrentTime() {
        if(null == playManager) {
            return -1;
        }
        return playManager.getCurrentTime();
    }

    public int getFrameRate() {
        if(null == playManager) {
            return -1;
        }
        return playManager.getFrameRate();
    }

    public int recordToFile(String filePath) {
        if(null == playManager) {
            return -1;
        }
        // The path is stored on the player before recordToFile runs, because that call takes no
        // path of its own. The returned int is PlayManager's result.
        playManager.setRecordFilePath(filePath);
        return playManager.recordToFile();
    }

    public void startFileRecording(String filePath) {
        if(null == playManager) {
            return;
        }
        // As in recordToFile, the path must be set first because startFileRecording takes no
        // argument.
        playManager.setRecordFilePath(filePath);
        playManager.startFileRecording();
    }

    public void pausePlayback() {
        if(null == playManager) {return;}
        playManager.pausePlayback();
    }

    public void resumePlayback() {
        if(null == playManager) {
            return;
        }
        playManager.resumePlayback();
    }

    public void hideSurface() {
        if (null == surfaceView) {
            return;
        }

        // Alpha 255 makes the background drawable fully opaque (Drawable alpha runs 0 to 255). The
        // view is then hidden with GONE, which also removes it from layout.
        if (surfaceView.getBackground() != null) {
            surfaceView.getBackground().setAlpha(255);
        }
        surfaceView.setVisibility(View.GONE);
    }

    public void seekPlayback() {
        if(null == playManager) {
            return;
        }

        // A running stream is stopped before the seek. When nothing is playing, seekPlayback is
        // called directly.
        if(isPlaying()){
            stopStream();
        }
        playManager.seekPlayback();
    }

    /**
     * -1 stands for "no player"; any other value comes from PlayManager.
     */
    public int getPlayState() {
        if (null == playManager) {
            return -1;
        }
        return playManager.getPlayState();
    }

    public int getFrameCount() {
        if (null == playManager) {
            return -1;
        }
        return playManager.getFrameCount();
    }

    /**
     * The URL, stream type and time are passed unchanged; -1 means there was no player.
     */
    public int openUrlWithOffset(String relativeUrl, int streamType, long currentTime){
        if(null == playManager) {
            return -1;
        }
        return playManager.openUrlWithOffset(relativeUrl, streamType, currentTime);
    }

    public void stepForward(){
        if(null == playManager) {
            return;
        }
        // Same pattern as seekPlayback: a playing stream is stopped, then PlayManager steps
        // forward.
        if(isPlaying()){
            stopStream();
        }
        playManager.stepForward();
    }

    /**
     * Reverses hideSurface. The view becomes VISIBLE first, then its background goes fully
     * transparent (alpha 0) so the surface content shows through.
     */
    public void showSurface() {
        if (null == surfaceView) {
            return;
        }
        surfaceView.setVisibility(View.VISIBLE);
        if (surfaceView.getBackground() != null) {
            surfaceView.getBackground().setAlpha(0);
        }
    }


    public void startDecoding() {
        if (null == playManager) {
            return;
        }
        playManager.startDecoding();
    }


    public int setTimestamp(long timestamp) {
        if(null == playManager) {
            return -1;
        }
        return playManager.setTimestamp(timestamp);
    }

    public void resumeDecoding() {
        if (null == playManager) {
            return;
        }
        playManager.resumeDecoding();
    }

    public void setSubtitle(String subtitle) {
        if(null == playManager) {
            Logger.e("LCOpenSDK VideoComponent", "mPlayerManager is null");
            return;
        }
        playManager.setSubtitle(subtitle);
    }


    /**
     * Returns PlayManager's result for the URL, or logs and returns -1 when there is no player.
     */
    public int openUrl(String url) {
        if(null == playManager) {
            Logger.e("LCOpenSDK VideoComponent", "mPlayerManager is null");
            return -1;
        }
        return playManager.openUrl(url);
    }

    public void startPlayback() {
        if(null == playManager) {
            Logger.e("LCOpenSDK VideoComponent", "mPlayerManager is null");
            return ;
        }
        playManager.startPlayback();
    }


    public int getTrackIndex(String type) {
        if (null == playManager) {
            return -1;
        }
        return playManager.getTrackIndex(type);
    }

    /**
     * Fires after surfaceCreated and on every size or format change. The Surface is handed over
     * again each time; width and height are not used here.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Logger.d("LCOpenSDK VideoComponent", "surfaceChanged" + holder);
        Surface videoSurface = holder.getSurface();
        if (null == playManager) {
            Logger.d("LCOpenSDK VideoComponent", "mPlayerManager is null");
            return;
        }
        playManager.setSurface(videoSurface);
    }


    /**
     * Hands the new Surface to PlayManager. surfaceChanged does the same, so the player receives
     * it at creation and on each later change.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Logger.d("LCOpenSDK VideoComponent", "surfaceCreated" + Thread.currentThread().getName());
        Surface videoSurface = holder.getSurface();
        if(null == playManager) {
            Logger.d("LCOpenSDK VideoComponent", "mPlayerManager is null");
            return;
        }
        playManager.setSurface(videoSurface);
    }

    /**
     * Per SurfaceHolder's contract, the Surface must not be used once this callback returns, so
     * PlayManager is told here. The (Object) cast gives the null argument a fixed static type for
     * overload resolution.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Logger.d("LCOpenSDK VideoComponent", "surfaceDestroyed" + holder);
        if(null == playManager) {
            Logger.d("LCOpenSDK VideoComponent", "mPlayerManager is null");
            return;
        }
        // detach the surface from the player
        playManager.setSurface((Object) null);
    }

    public boolean setPanTilt(float zoomX, float zoomY){
        if(null == playManager) {
            Logger.e("LCOpenSDK VideoComponent", "mPlayerManager is null");
            return false;
        }
        return playManager.setPanTilt(zoomX, zoomY);
    }

    /**
     * The float getters (this one, getZoomLevel, getDisplayRatio and getVolumeLevel) return -1 as
     * a float when there is no player.
     */
    public float getFps(){
        if (null == playManager) {
            return -1;
        }

        return playManager.getFps();
    }

    public int getChannelCount() {
        if (null == playManager) {
            Logger.e("LCOpenSDK VideoComponent", "mPlayerManager is null");
            return -1;
        }
        return playManager.getChannelCount();
    }

    /**
     * All three ints are forwarded unchanged; -1 after a logged error means there is no player.
     */
    public int setQualityLevel(int value, int level, int mode){
        if(null == playManager) {
            Logger.e("LCOpenSDK VideoComponent", "mPlayerManager is null");
            return -1;
        }
        return playManager.setQualityLevel(value, level, mode);
    }

    public void setAudio(boolean audioEnable) {
        if(null == playManager) {
            return;
        }

        // Stops a playing stream before changing audio, as seekPlayback and stepForward do.
        if(isPlaying()){
            stopStream();
        }
        playManager.setAudio(audioEnable);
    }
    public boolean setAudioChannel(int channel){
        if(null == playManager) {
            Logger.e("LCOpenSDK VideoComponent", "mPlayerManager is null");
            return false;
        }
        return playManager.setAudioChannel(channel);
    }

    /**
     * Exposes the shared PlayManager, so callers can act on it outside these null-checked
     * wrappers.
     */
    public PlayManager getPlayManager(){
        return playManager;
    }

    public void setViewport(int left, int top, int right, int bottom) {
        if(null == playManager) {
            Logger.e("LCOpenSDK VideoComponent", "mPlayerManager is null");
            return;
        }
        playManager.setViewport(left, top, right, bottom);
    }

    public int getBitrate() {
        if (null == playManager) {
            return -1;
        }
        return playManager.getBitrate();
    }

    /**
     * Calls PlayManager's resumeDecodingInternal, which is a separate call from the resumeDecoding
     * used above.
     */
    public void resumeDecodingInternal(){
        if(null == playManager) {
            return;
        }
        playManager.resumeDecodingInternal();
    }

    public boolean setRenderMode(int fps, int renderMode){
        if(null == playManager) {
            Logger.e("LCOpenSDK VideoComponent", "mPlayerManager is null");
            return false;
        }
        return playManager.setRenderMode(fps, renderMode);
    }

    public boolean setDisplayParams(int mode, int value1, int value2) {
        if(null == playManager) {
            Logger.e("LCOpenSDK VideoComponent", "mPlayerManager is null");
            return false;
        }
        return playManager.setDisplayParams(mode, value1, value2);
    }

    /**
     * i and j are forwarded as given to PlayManager's setSurfaceSize.
     */
    public boolean setSurfaceSize(int i, int j){
        if(null == playManager) {
            Logger.e("LCOpenSDK VideoComponent", "mPlayerManager is null");
            return false;
        }
        return playManager.setSurfaceSize(i, j);
    }

    /**
     * The snapshot path is set first, because saveSnapshot takes no arguments.
     */
    public void saveSnapshot(String path) {
        if(null == playManager) {
            return;
        }
        playManager.setSnapshotPath(path);
        playManager.saveSnapshot();
    }

    /**
     * Reads the view's laid-out height in pixels, which is 0 before layout. playManager is not
     * consulted.
     */
    public int getSurfaceHeight() {
        return surfaceView.getHeight();
    }

    /**
     * Region arrays are passed through unchanged. As with the other region setters, false plus a
     * logged error means there is no player.
     */
    public boolean setMaskRegionPairs(int i, int j, int k, int l, int[][] regions, int[][] faces) {
        if (null == playManager) {
            Logger.e("LCOpenSDK VideoComponent", "mPlayerManager is null");
            return false;
        }
        return playManager.setMaskRegionPairs(i, j, k, l, regions, faces);
    }

    /**
     * Fixes the surface buffer size through the holder, independently of the view's on-screen
     * size.
     */
    public void setFixedSize2(int width, int height) {
        surfaceView.getHolder().setFixedSize(width, height);
    }

    /**
     * Returns the laid-out width in pixels, which is 0 before layout. It reads the view directly.
     */
    public int getSurfaceWidth() {
        return surfaceView.getWidth();
    }

    public void setStreamType(int streamType) {
        if(null == playManager) {
            Logger.e("LCOpenSDK VideoComponent", "mPlayerManager is null");
            return;
        }
        playManager.setStreamType(streamType);
    }

    /**
     * The callback is handed to PlayManager; with no player it is silently dropped.
     */
    public void setPlayCallback(PlayCallback playCallback){
        if(null == playManager) {
            return;
        }
        playManager.setPlayCallback(playCallback);
    }

    public boolean startRecording(String savePath) {
        if (null == playManager) {
            Logger.e("LCOpenSDK VideoComponent", "mPlayerManager is null");
            return false;
        }
        return playManager.startRecording(savePath);
    }

    /**
     * rateIndex is passed unchanged to PlayManager; no range is checked here.
     */
    public void setPlaybackRate(int rateIndex) {
        if (null == playManager) {
            return;
        }
        playManager.setPlaybackRate(rateIndex);
    }

    public boolean isReady() {
        if(null == playManager) {
            Logger.e("LCOpenSDK VideoComponent", "mPlayerManager is null");
            return false;
        }
        return playManager.isReady();
    }

    public boolean isBuffering() {
        if (null == playManager) {
            Logger.e("LCOpenSDK VideoComponent", "mPlayerManager is null");
            return false;
        }
        return playManager.isBuffering();
    }

    public boolean isPaused() {
        if (null == playManager) {
            Logger.e("LCOpenSDK VideoComponent", "mPlayerManager is null");
            return false;
        }
        return playManager.isPaused();
    }

    public float getVolumeLevel() {
        if (null == playManager) {
            return -1.0f;
        }
        return playManager.getVolumeLevel();
    }

    /**
     * bufferTime is passed through unchanged; no unit or range is enforced here.
     */
    public void setBuffer(int bufferTime) {
        if (null == playManager) {
            return;
        }
        playManager.setBuffer(bufferTime);
    }

    public boolean setOptionFlag(int flags, boolean isEnable) {
        if (null == playManager) {
            Logger.e("LCOpenSDK VideoComponent", "mPlayerManager is null");
            return false;
        }
        return playManager.setOptionFlag(flags, isEnable);
    }

    /**
     * Both floats are forwarded unchanged. Without a player nothing happens and nothing is logged.
     */
    public void setScale(float scaleFactor, float percentage) {
        if(null == playManager) {
            return;
        }
        playManager.setScale(scaleFactor, percentage);
    }

    public void setPlaySpeed(float speed) {
        if(null == playManager) {
            return;
        }
        playManager.setPlaySpeed(speed);
    }

    public void setZoomLevel(float zoom) {
        if(null == playManager) {
            return;
        }
        playManager.setZoomLevel(zoom);
    }

    /**
     * Touch handling attaches to the SurfaceView itself, not to the player.
     */
    public void setTouchListener(View.OnTouchListener onTouchListener) {
        surfaceView.setOnTouchListener(onTouchListener);
    }

    public void setZoom(float width, float height) {
        if (null == playManager) {
            Logger.e("LCOpenSDK VideoComponent", "mPlayerManager is null");
            return;
        }
        playManager.setZoom(width, height);
    }

    public float getZoomLevel() {
        if (null == playManager) {
            return -1;
        }
        return playManager.getZoomLevel();
    }

    public boolean setAudioFlags(boolean inputStreamFlag, boolean outputStreamFlag) {
        if(null == playManager) {
            return false;
        }
        return playManager.setAudioFlags(inputStreamFlag, outputStreamFlag);
    }

    /**
     * Unlike seekPlayback, this does not stop a playing stream first; it forwards the position
     * directly.
     */
    public void seekToTime(long timePosition) {
        if(null == playManager) {
            return;
        }
        playManager.seekToTime(timePosition);
    }
    /**
     * Both arrays go to PlayManager as given. With no player, an error is logged and the result is
     * false.
     */
    public boolean setTimeRange(long[] a, long[] b) {
        if(null == playManager) {
            Logger.e("LCOpenSDK VideoComponent", "mPlayerManager is null");
            return false;
        }
        return playManager.setTimeRange(a, b);
    }

    public boolean setMaskRegions(int cameraId, int used, int channel, int size, int[][] maskParams) {
        if (null == playManager) {
            Logger.e("LCOpenSDK VideoComponent", "mPlayerManager is null");
            return false;
        }
        return playManager.setMaskRegions(cameraId, used, channel, size, maskParams);
    }

    /**
     * volumeLevel is passed straight through; with no player only an error is logged.
     */
    public void setVolume(int volumeLevel) {
        if (null == playManager) {
            Logger.e("LCOpenSDK VideoComponent", "mPlayerManager is null");
            return;
        }
        playManager.setVolume(volumeLevel);
    }

    public float getDisplayRatio() {
        if (null == playManager) {
            return -1;
        }
        return playManager.getDisplayRatio();
    }

    public boolean setCropRegions(int width, int height, int levels, int[][] segmentSizes) {
        if(null == playManager) {
            Logger.e("LCOpenSDK VideoComponent", "mPlayerManager is null");
            return false;
        }
        return playManager.setCropRegions(width, height, levels, segmentSizes);
    }

    public boolean setAlarmRegions(int i, int h, int[][] items) {
        if (null == playManager) {
            Logger.e("LCOpenSDK VideoComponent", "mPlayerManager is null");
            return false;
        }
        return playManager.setAlarmRegions(i, h, items);
    }

    /**
     * Parameters reach PlayManager in the order given: height, then width, then channel.
     */
    public boolean setMotionRegions(int height, int width, int channel, int[][] regions) {
        if (null == playManager) {
            Logger.e("LCOpenSDK VideoComponent", "mPlayerManager is null");
            return false;
        }
        return playManager.setMotionRegions(height, width, channel, regions);
    }
}
