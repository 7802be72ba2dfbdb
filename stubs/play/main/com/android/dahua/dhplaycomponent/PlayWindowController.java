// Stand-in for the play SDK: keeps window and camera state and calls back, no video.
package com.android.dahua.dhplaycomponent;

import android.content.Context;
import android.content.pm.PackageManager;

import com.android.dahua.dhplaycomponent.audiotalk.AudioTalker;
import com.android.dahua.dhplaycomponent.audiotalk.param.AudioBaseTalk;
import com.android.dahua.dhplaycomponent.camera.inner.Camera;
import com.android.dahua.dhplaycomponent.common.PlayStatus;
import com.android.dahua.dhplaycomponent.livelistener.TalkListener;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.WinCoordinateInfo;
import com.android.dahua.dhplaycomponent.windowcomponent.listener.BaseWindowListener;
import com.android.dahua.dhplaycomponent.windowcomponent.utils.CustomBaseView;
import com.android.dahua.dhplaycomponent.windowcomponent.utils.Time;
import com.android.dahua.dhplaycomponent.windowcomponent.window.CellWindow;
import com.android.dahua.dhplaycomponent.windowcomponent.window.PlayWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Drives a PlayWindow for the play screens: windows, cameras, play state, audio, talk, record,
 * PTZ, zoom and fish-eye flags, and hands the window's events to the listeners. Methods that the
 * screens call under several names share one body. Results: 0 is success.
 */
public class PlayWindowController {
    private Context context;
    private PlayWindow window;
    private int split = 1;
    private int windowCount = 1;
    private final List<PlayerEventAdapter> players = new ArrayList<>();
    private final List<GestureEventAdapter> gestures = new ArrayList<>();
    private final List<RecordCallback> records = new ArrayList<>();
    private ControlEventAdapter control;
    private RegionEventAdapter region;
    private final Map<Integer, AudioTalker> talkers = new HashMap<>();
    private final Set<Integer> active = new HashSet<>(), mirror = new HashSet<>(), ptzLocate = new HashSet<>(),
            pendingAudio = new HashSet<>(), fishEyeStream = new HashSet<>();
    private final Map<Integer, Long> windowTimes = new HashMap<>();
    private boolean freeze;

    public void init(Context context, int split, int pageCount, PlayWindow window) {
        this.context = context;
        this.window = window;
        this.split = Math.max(1, split);
        this.windowCount = this.split * Math.max(1, pageCount);
        window.init(this.split, Math.max(1, pageCount), 0);
        window.setWindowListener(new Events());
    }

    /** Hands the window's events to the adapters, as the SDK names them there. */
    private class Events extends BaseWindowListener {
        @Override
        public void onStreamStartRequest(int i) { status(i, PlayStatus.eStreamStartRequest, -1); }

        @Override
        public void onStreamPlayed(int i) { status(i, PlayStatus.eStreamPlayed, -1); }

        @Override
        public void onPlayerResult(int i, int result, int type) { status(i, PlayWindow.statusOf(result), result); }

        @Override
        public void onPlayFinished(int i) { status(i, PlayStatus.ePlayEnd, -1); }

        @Override
        public void onFileTime(int i, Time start, Time end) {
            for (PlayerEventAdapter p : new ArrayList<>(players)) p.onLongRangeEvent(i, start.toSeconds(), end.toSeconds());
        }

        @Override
        public void onPlayerTime(int i, Time time, int rate) {
            for (PlayerEventAdapter p : new ArrayList<>(players)) p.onLongEvent(i, time.toSeconds());
        }

        @Override
        public void onPlayerTimeAndStamp(int i, String time, long timestamp, long frame) {
            for (PlayerEventAdapter p : new ArrayList<>(players)) p.onLongRangeChanged(i, timestamp, frame);
        }

        @Override
        public void onWindowSelected(int i) {
            for (GestureEventAdapter g : new ArrayList<>(gestures)) g.onDoubleTap(i);
        }

        @Override
        public void onSelectWinIndexChange(int newIndex, int oldIndex) {
            for (GestureEventAdapter g : new ArrayList<>(gestures)) g.onIntGesture(oldIndex, newIndex);
        }
    }

    private void status(int i, PlayStatus status, int code) {
        for (PlayerEventAdapter p : new ArrayList<>(players)) p.onTypedEvent(i, status, code);
    }

    // ---- listeners

    public void setPlayerEventListener(PlayerEventAdapter l) { players.clear(); addPlayerListener(l); }
    public void addPlayerListener(PlayerEventAdapter l) { if (l != null) players.add(l); }
    public void setGestureEventListener(GestureEventAdapter l) { gestures.clear(); addGestureListener(l); }
    public void addGestureListener(GestureEventAdapter l) { if (l != null) gestures.add(l); }
    public void setRecordCallback(RecordCallback l) { records.clear(); addRecordListener(l); }
    public void addRecordListener(RecordCallback l) { if (l != null) records.add(l); }
    public void setControlEventListener(ControlEventAdapter l) { control = l; }
    public void setRegionEventListener(RegionEventAdapter l) { region = l; }

    public void release() {
        stopAll();
        window.uninit();
        players.clear();
        gestures.clear();
        records.clear();
    }

    // ---- windows and layout

    private CellWindow cell(int i) { return window == null ? null : window.getWindow(i); }

    public int getSelectedWindowIndex() { return window.getSelectedWindowIndex(); }
    public int getSelectedIndex() { return getSelectedWindowIndex(); }
    public int getCurrentWindow() { return getSelectedWindowIndex(); }
    public int getWindowId() { return getSelectedWindowIndex(); }

    public void selectWindow(int i) { if (isWindowValid(i)) window.onWindowUserClick(i); }

    public void setSelectedWindow(int i, boolean selected) { if (selected) selectWindow(i); }
    public boolean isWindowSelected(int i) { return i == getSelectedWindowIndex(); }
    public int getWindowIndex(int position) { return window.getWinIndex(position); }
    public int getChannelPosition(int i) { return window.getWinPosition(i); }
    public boolean isWindowValid(int i) { return i >= 0 && i < windowCount; }
    public int getWindowCount() { return windowCount; }
    public int getPageSize() { return split; }
    public int getSplitMode() { return split; }
    public int getSplitCount() { return split; }
    public int getWindowMode() { return split == 1 ? 1 : 0; }
    public int getCurrentPage() { return getSelectedWindowIndex() / split; }
    public int getPageCount() { return (windowCount + split - 1) / split; }

    public void updateSplit(int page, int split) {
        this.split = Math.max(1, split);
        windowCount = Math.max(windowCount, this.split);
        window.setSplitMode(this.split, page);
    }

    public void resetWindowLayout(int split, int pageCount) {
        this.split = Math.max(1, split);
        windowCount = this.split * Math.max(1, pageCount);
        window.init(this.split, Math.max(1, pageCount), getSelectedWindowIndex());
    }

    public void setMaxWindowCount(int count) { windowCount = Math.max(windowCount, count); }
    public void refreshWindows() { window.requestLayout(); }
    public void maximizeWindow(int i) { window.maximizeWindow(i); }
    public void prepareWindow(int i) { maximizeWindow(i); }
    public boolean isWindowMax(int i) { return i == getSelectedWindowIndex() && window.isWindowMaximized(); }
    public boolean isMovingWindow() { return false; }
    public boolean isControlsLocked(int i) { return freeze; }
    public void setWindowSwitchEnabled(boolean enabled) { }
    public void setDragEnabled(boolean enabled) { }
    public void setReplayFlag(boolean replay) { }
    public void setOption(int option, int value) { }
    public void setSelectedBorderColor(int color) { window.setCellWindowBorderColor(color); }
    public void setBorderColor(int color) { setSelectedBorderColor(color); }
    public void setWindowEnabled(int i, boolean enabled) { }
    public void setLoading(int i, boolean loading) { }

    // ---- cameras and playing

    public void addCamera(int i, Camera camera) { window.addCamera(i, camera); }

    public void addCameras(List<Camera> cameras) {
        for (int i = 0; i < cameras.size(); i++) window.addCamera(getWindowIndex(i), cameras.get(i));
    }

    public void setCamera(int i, Camera camera) { window.replaceCamera(i, camera); }
    public void removeCamera(int i) { window.removeCamera(i); }
    public void removeWindow(int i) { stopWindow(i); window.removeCamera(i); }
    public void clearWindows() { window.clearCameras(); }
    public void setPsk(int i, String psk) { window.setEncryptKey(i, psk); }
    public void setWindowCover(int i, String path, boolean show) { }
    public void setCoverPath(int i, String path, boolean show) { setWindowCover(i, path, show); }

    public CellWindow getWindow(int i) { return cell(i); }
    public Info getWindowInfo(int i) { return cell(i) == null ? null : new Info(cell(i)); }

    /** A window's camera and play position (seconds). */
    public static class Info {
        private final CellWindow cell;

        Info(CellWindow cell) { this.cell = cell; }

        public Camera getCamera() { return cell.getCamera(); }
        public long getPosition() { return cell.getTime(); }
    }

    public int playWindow(int i) { return window.playAsync(i); }
    public int startPlay(int i) { return playWindow(i); }
    public int play(int i) { return playWindow(i); }

    public void playAll() {
        for (int i = 0; i < windowCount; i++) if (cell(i) != null && cell(i).getCamera() != null) playWindow(i);
    }

    public void replayAll() { playAll(); }

    public int stopWindow(int i) {
        stopTalk(i);
        pendingAudio.remove(i);
        return window.stop(i);
    }

    public int stop(int i) { return stopWindow(i); }
    public void stopSelectedPlay() { stopWindow(getSelectedWindowIndex()); }
    public void resetWindow(int i) { stopWindow(i); }

    public void stopAll() {
        for (int i = 0; i < windowCount; i++) if (cell(i) != null) stopWindow(i);
    }

    public boolean isAllStopped() {
        for (int i = 0; i < windowCount; i++) if (isWindowOpened(i)) return false;
        return true;
    }

    public int changeWindowState(int i, boolean open) { return open ? playWindow(i) : stopWindow(i); }
    public void resetWindowState(int i, boolean open) { setActive(i, open); }
    public void refreshWindow(int i) { window.requestLayout(); }

    public boolean isPlaying(int i) { return cell(i) != null && cell(i).isPlaying(); }
    public boolean isWindowPlaying(int i) { return isPlaying(i); }
    public boolean isStreamPlaying(int i) { return isPlaying(i); }
    public boolean isConnected(int i) { return isPlaying(i); }
    public boolean hasPlayer(int i) { return isPlaying(i); }
    public int getPlayStatus(int i) { return isPlaying(i) ? 1 : 0; }
    public boolean isOpened(int i) { return cell(i) != null && (cell(i).isPlaying() || cell(i).isOpening()); }
    public boolean isWindowOpened(int i) { return isOpened(i); }

    public boolean isActive(int i) { return active.contains(i); }
    public void setActive(int i, boolean on) { if (on) active.add(i); else active.remove(i); }
    public void setWindowActive(int i, boolean on) { setActive(i, on); }
    /** A recording window is flagged (red border). */
    public boolean isAlarmWindow(int i) { return isRecording(i); }
    public boolean isFlagged(int i) { return isRecording(i); }

    public int getStreamType(int i) { return cell(i) == null || cell(i).getCamera() == null ? -1 : cell(i).getCamera().streamType(); }
    public void setStreamTypeChecked(int i, int type, boolean checked) { }

    // ---- pause, seek, speed

    public int pause(int i) { return window.pause(i); }
    public int pauseWindow(int i) { return pause(i); }
    public int resume(int i) { return window.resume(i); }
    public int resumeWindow(int i) { return resume(i); }
    public boolean isPaused(int i) { return cell(i) != null && cell(i).isPaused(); }
    public boolean isPause(int i) { return isPaused(i); }
    public int seek(int i, int seconds) { return seekWindow(i, seconds); }

    public int seekWindow(int i, long seconds) {
        CellWindow c = cell(i);
        long t = c != null && c.getCamera() != null && seconds < c.getCamera().beginTime() ? c.getCamera().beginTime() + seconds : seconds;
        int ret = window.seekAsync(i, new Time(t));
        status(i, ret == 0 ? PlayStatus.eSeekSuccess : PlayStatus.eSeekFailed, ret);
        return ret;
    }

    public void setWindowTime(int i, long seconds) { windowTimes.put(i, seconds); }
    public long getWindowTime(int i) { return windowTimes.containsKey(i) ? windowTimes.get(i) : 0L; }
    public void setPlaySpeed(int i, float speed) { window.setPlaySpeed(i, speed); }
    public void setSpeed(int i, float speed) { setPlaySpeed(i, speed); }
    public float getSpeed(int i) { return window.getPlaySpeed(i); }
    public boolean isSlowPlay(int i) { return Math.abs(getSpeed(i)) < 1f; }
    public void stopSlowPlay(int i) { if (isSlowPlay(i)) setPlaySpeed(i, 1f); }

    // ---- audio

    public int openAudio(int i) {
        int ret = window.playAudio(i);
        if (ret == 0) pendingAudio.remove(i);
        return ret;
    }

    public int closeAudio(int i) { return window.stopAudio(i); }
    public void applyPlayback(int i) { closeAudio(i); }
    public boolean isAudioOpened(int i) { return cell(i) != null && cell(i).isAudioOpen(); }
    public boolean isAudioOpen(int i) { return isAudioOpened(i); }
    public boolean isSoundOn(int i) { return isAudioOpened(i); }
    public boolean isSoundOpen(int i) { return isAudioOpened(i); }

    /** Marks a window's audio to be opened once it is selected and plays. */
    public void setAudioState(int i, boolean open) { if (open && !isAudioOpened(i)) pendingAudio.add(i); else pendingAudio.remove(i); }
    public void setAudioEnabled(int i, boolean enabled) { setAudioState(i, enabled); }
    public boolean hasPendingAudio(int i) { return pendingAudio.contains(i); }
    public void setAudioChannel(int i, int channel, boolean open) { window.chooseAudio(i, channel, open); }
    public void setAudioChannelEnabled(int i, int channel, boolean open) { setAudioChannel(i, channel, open); }

    public boolean hasAudioDevice() {
        return context != null && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_MICROPHONE);
    }

    /** Talk closes any open audio first. */
    public boolean needsAudioClose() {
        for (int i = 0; i < windowCount; i++) if (isAudioOpened(i)) return true;
        return false;
    }

    // ---- record and snapshot

    /** paths[0] is the video, paths[1] its cover picture. */
    public int startRecord(int i, String[] paths, int type) {
        int ret = window.startRecord(i, paths[0], type);
        if (ret == 0 && paths.length > 1) window.snapShot(i, paths[1]);
        return ret;
    }

    public int stopRecord(int i) { return window.stopRecord(i); }
    public boolean isRecording(int i) { return cell(i) != null && cell(i).isRecording(); }

    public boolean hasRecordingWindow() {
        for (int i = 0; i < windowCount; i++) if (isRecording(i)) return true;
        return false;
    }

    public int capture(int i, String path, boolean sound) { return window.snapShot(i, path); }
    public int snapShot(int i, String path, boolean sound) { return capture(i, path, sound); }

    // ---- talk

    /** Starts a talk on a playing window; its result reaches the region listener. */
    public int startAudioTalk(int i, AudioBaseTalk talk) {
        stopTalk(i);
        for (int w = 0; w < windowCount; w++) closeAudio(w);
        AudioTalker talker = new AudioTalker(talk);
        talker.setListener(new TalkListener(i, region, null));
        talkers.put(i, talker);
        int ret = talker.startTalk();
        if (ret != 0) talkers.remove(i);
        return ret;
    }

    public int stopTalk(int i) {
        AudioTalker talker = talkers.remove(i);
        if (talker == null) return 1;
        talker.destroy();
        return 0;
    }

    public boolean isTalking(int i) { return talkers.containsKey(i) && talkers.get(i).isTalking(); }

    public boolean isTalking() {
        for (Integer i : talkers.keySet()) if (isTalking(i)) return true;
        return false;
    }

    // ---- PTZ, zoom, mirror

    public int setPtzMode(int i, boolean on) {
        if (on && !isPlaying(i)) return 1;
        if (on) window.enablePTZ(i); else window.disablePTZ(i);
        if (!on) ptzLocate.remove(i);
        freeze = on;
        return 0;
    }

    public boolean isPtzMode(int i) { return cell(i) != null && cell(i).isPtz(); }
    public boolean isPtzOpen(int i) { return isPtzMode(i); }
    public boolean supportsPtz(int i) { return isPlaying(i); }

    public int getPtzWindowIndex() {
        for (int i = 0; i < windowCount; i++) if (isPtzMode(i)) return i;
        return -1;
    }

    public void setPtzLocate(int i, boolean on) { if (on) ptzLocate.add(i); else ptzLocate.remove(i); }
    public boolean isPtzLocateOpen(int i) { return ptzLocate.contains(i); }

    public void setElectronicZoom(int i, boolean on) { if (on) window.enableEZoom(i); else window.disableEZoom(i); }
    public boolean isElectronicZoomOpen(int i) { return cell(i) != null && cell(i).isEZoom(); }
    public void resetElectronicZoom(int i) { }
    public void setDigitalZoom(int i, boolean on) { setElectronicZoom(i, on); }
    public boolean isDigitalZoomOn(int i) { return isElectronicZoomOpen(i); }
    public boolean isZoomMode(int i) { return isElectronicZoomOpen(i); }
    public void setMirror(int i, boolean on) { if (on) mirror.add(i); else mirror.remove(i); }
    public boolean isMirror(int i) { return mirror.contains(i); }

    // ---- fish-eye

    public boolean isFisheyeSupported(int i) { return isPlaying(i); }
    public boolean isFishEyeAvailable(int i) { return isFisheyeSupported(i); }
    public boolean canOpenFisheye(int i) { return isFisheyeSupported(i); }
    public boolean isFishEyeMode(int i) { return cell(i) != null && cell(i).isFishEye(); }
    public boolean isFisheyeMode(int i) { return isFishEyeMode(i); }
    public boolean isFishEyeOpen(int i) { return isFishEyeMode(i); }
    public boolean isFisheyeActive(int i) { return isFishEyeMode(i); }
    public void closeFishEye(int i) { window.disableFishEye(i); freeze = false; }
    public void setFishEyeMode(int i, int mount, int calibrate) { window.fishEyeSetOptInfo(i, mount, calibrate); }
    public boolean isFisheyeStreamOn(int i) { return fishEyeStream.contains(i); }
    public void setFisheyeStreamOn(int i, boolean on) { if (on) fishEyeStream.add(i); else fishEyeStream.remove(i); }
    public void startFisheyeStream(int i) { freeze = window.enableFishEye(i); }
    public void stopFisheyeStream(int i) { closeFishEye(i); }

    public int getFisheyeWindowIndex() {
        for (int i = 0; i < windowCount; i++) if (isFishEyeMode(i)) return i;
        return -1;
    }

    public boolean hitTest(int i, int sub, int x, int y) { return window.fishEyeCheckPointPosition(i, sub, x, y); }
    public boolean computeFishEyeMap(int i, int type, int mode, int w, int h, int[][] in, int[][] out) { return window.fishEyeGetOptInfo(type, mode, i, w, h, in, out); }
    public boolean moveRegion(int i, int type, int sub, int dx, int dy, int[][] out) { return window.fishEyeMove(i, dx, dy, sub, out); }
    public boolean rotateWindow(int i, int angle, int sub, int[][] out) { return window.fishEyeRotate(i, angle, sub, out); }
    public boolean dragWindow(int i, int type, int scale, int sub, int[][] out) { return window.fishEyeDragPic(type, scale, i, sub, 0, out); }
    public boolean zoomWindow(int i, int type, int rate, int sub, int[][] out) { return window.fishEyeExtend(type, rate, i, sub, out); }
    public void updateCoordinates(int i, WinCoordinateInfo info) { window.setCoordinateData(i, info); }

    // ---- views over a window

    public void addCustomView(int i, CustomBaseView view, String key, int[] percent) { window.addCustomView(i, view, key, percent); }
    public void showCustomView(int i, String key) { window.showCustomView(i, key); }
    public void hideCustomView(int i, String key) { window.hideCutomView(i, key); }
    public void removeCustomView(int i, String key) { window.releaseCutomView(i, key); }
    public void restoreDefaultView(int i, String key) { window.hideCutomView(i, key); }
}
