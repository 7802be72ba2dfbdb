// Stand-in for the play SDK: keeps window and camera state and calls back, no video.
package com.android.dahua.dhplaycomponent.windowcomponent.window;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.android.dahua.dhplaycomponent.camera.inner.Camera;
import com.android.dahua.dhplaycomponent.common.PlayStatus;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.FlashMode;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.WinCoordinateInfo;
import com.android.dahua.dhplaycomponent.windowcomponent.listener.IResource;
import com.android.dahua.dhplaycomponent.windowcomponent.listener.IWindowListener;
import com.android.dahua.dhplaycomponent.windowcomponent.utils.CustomBaseView;
import com.android.dahua.dhplaycomponent.windowcomponent.utils.Time;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

/**
 * The grid of play cells. Opening a cell reports a start request and then "played" (or a failed
 * result when its camera cannot be opened); a playing record or file advances one second per
 * second times the speed and reports its time, and ends at the camera's end time. Snapshots and
 * recordings are written as files. Nothing is decoded or drawn.
 */
public class PlayWindow extends FrameLayout {
    /** Result codes of onPlayerResult. */
    public static final int RESULT_OPEN_FAILED = 1, RESULT_BAD_FILE = 2;

    final Map<Integer, CellWindow> cells = new TreeMap<>();
    IResource resource;
    private IWindowListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int split = 1;
    private int page;
    private int pageCount = 1;
    private int selected;
    private boolean maximized;

    public PlayWindow(Context context) {
        super(context);
    }

    public PlayWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static PlayStatus statusOf(int code) {
        switch (code) {
            case 0: return PlayStatus.eStreamPlayed;
            case RESULT_OPEN_FAILED: return PlayStatus.ePlayFailed;
            case RESULT_BAD_FILE: return PlayStatus.eBadFile;
            default: return PlayStatus.eStatusUnknow;
        }
    }

    public void init(int split, int pageCount, int selected) {
        this.split = Math.max(1, split);
        this.pageCount = Math.max(1, pageCount);
        this.selected = selected;
    }

    public void uninit() {
        for (Integer i : new ArrayList<>(cells.keySet())) stop(i);
        handler.removeCallbacksAndMessages(null);
    }

    public void setWindowListener(IWindowListener listener) { this.listener = listener; }

    CellWindow cell(int index) {
        CellWindow c = cells.get(index);
        if (c == null) {
            c = new CellWindow(this, index);
            cells.put(index, c);
        }
        return c;
    }

    public CellWindow getWindow(int index) { return cells.get(index); }

    // ---- cameras and playing

    public void addCamera(int index, Camera camera) { cell(index).camera = camera; }

    public void replaceCamera(int index, Camera camera) {
        stop(index);
        addCamera(index, camera);
    }

    public void removeCamera(int index) {
        stop(index);
        cells.remove(index);
    }

    public void clearCameras() {
        uninit();
        cells.clear();
    }

    /** Opens the cell's camera; the outcome arrives through the listener. */
    public int playAsync(final int index) {
        final CellWindow c = cells.get(index);
        if (c == null || c.camera == null) return 1;
        c.state = CellWindow.OPENING;
        c.paused = false;
        c.time = c.camera.beginTime();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (c.state != CellWindow.OPENING || cells.get(index) != c) return;
                if (listener != null) listener.onStreamStartRequest(index);
                if (!c.camera.canOpen()) {
                    c.state = CellWindow.STOPPED;
                    if (listener != null) listener.onPlayerResult(index, RESULT_OPEN_FAILED, 0);
                    return;
                }
                c.state = CellWindow.PLAYING;
                if (listener != null) listener.onStreamPlayed(index);
                if (c.camera.endTime() > 0) {
                    if (listener != null) listener.onFileTime(index, new Time(c.camera.beginTime()), new Time(c.camera.endTime()));
                    tick(index, c);
                }
            }
        });
        return 0;
    }

    /** Reports the time of a playing record or file and moves it on once a second. */
    private void tick(final int index, final CellWindow c) {
        if (c.state != CellWindow.PLAYING || cells.get(index) != c) return;
        if (c.time >= c.camera.endTime()) {
            c.state = CellWindow.STOPPED;
            if (listener != null) listener.onPlayFinished(index);
            return;
        }
        if (listener != null) {
            listener.onPlayerTime(index, new Time(c.time), (int) (c.speed * 1000));
            listener.onPlayerTimeAndStamp(index, String.valueOf(c.time), c.time, 0);
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!c.paused) c.time += Math.max(1, (long) c.speed);
                tick(index, c);
            }
        }, 1000);
    }

    public int stop(int index) {
        CellWindow c = cells.get(index);
        if (c == null) return 1;
        if (c.recording) stopRecord(index);
        c.state = CellWindow.STOPPED;
        c.paused = false;
        c.audio = false;
        c.ptz = false;
        c.eZoom = false;
        c.fishEye = false;
        return 0;
    }

    public void stopAsync(int index) { stop(index); }

    public int pause(int index) {
        CellWindow c = cells.get(index);
        if (c == null || c.state != CellWindow.PLAYING) return 1;
        c.paused = true;
        return 0;
    }

    public int resume(int index) {
        CellWindow c = cells.get(index);
        if (c == null || !c.paused) return 1;
        c.paused = false;
        return 0;
    }

    public void resumeWindow(int index) { resume(index); }

    /** Moves a playing record or file to a time within its range. */
    public int seekAsync(int index, Time time) {
        CellWindow c = cells.get(index);
        if (c == null || c.camera == null) return 1;
        long t = time.toSeconds();
        if (t < c.camera.beginTime() || (c.camera.endTime() > 0 && t > c.camera.endTime())) return 1;
        c.time = t;
        return 0;
    }

    public void setPlaySpeed(int index, float speed) { cell(index).speed = speed; }

    public float getPlaySpeed(int index) { return cells.containsKey(index) ? cells.get(index).speed : 1f; }

    // ---- audio, record, snapshot

    public int playAudio(int index) {
        CellWindow c = cells.get(index);
        if (c == null || c.state != CellWindow.PLAYING) return 1;
        c.audio = true;
        return 0;
    }

    public int stopAudio(int index) {
        CellWindow c = cells.get(index);
        if (c == null || !c.audio) return 1;
        c.audio = false;
        return 0;
    }

    public void closeAllAudio() {
        for (CellWindow c : cells.values()) c.audio = false;
    }

    /** Starts writing a recording of a playing cell to the path. */
    public int startRecord(int index, String path, int type) {
        CellWindow c = cells.get(index);
        if (c == null || c.state != CellWindow.PLAYING || c.recording) return 1;
        if (!write(path, "0".getBytes())) return 1;
        c.recording = true;
        c.recordPath = path;
        c.recordStart = System.currentTimeMillis();
        return 0;
    }

    /** Ends a recording; the file holds its length in seconds. */
    public int stopRecord(int index) {
        CellWindow c = cells.get(index);
        if (c == null || !c.recording) return 1;
        c.recording = false;
        long seconds = Math.max(1, (System.currentTimeMillis() - c.recordStart) / 1000);
        write(c.recordPath, String.valueOf(seconds).getBytes());
        return 0;
    }

    /** Saves the cell's picture (a plain frame, as nothing is decoded) as a JPEG. */
    public int snapShot(int index, String path) {
        CellWindow c = cells.get(index);
        if (c == null || c.state != CellWindow.PLAYING) return 1;
        Bitmap frame = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.DKGRAY);
        try {
            File file = new File(path);
            if (file.getParentFile() != null) file.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                frame.compress(Bitmap.CompressFormat.JPEG, 80, out);
            }
            return 0;
        } catch (Exception e) {
            return 1;
        }
    }

    static boolean write(String path, byte[] bytes) {
        try {
            File file = new File(path);
            if (file.getParentFile() != null) file.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                out.write(bytes);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    // ---- modes

    public void enablePTZ(int index) { cell(index).ptz = true; }
    public void disablePTZ(int index) { cell(index).ptz = false; }
    public void enableEZoom(int index) { cell(index).eZoom = true; }
    public void disableEZoom(int index) { cell(index).eZoom = false; }
    public boolean enableFishEye(int index) {
        CellWindow c = cells.get(index);
        if (c == null || c.state != CellWindow.PLAYING) return false;
        c.fishEye = true;
        return true;
    }
    public void disableFishEye(int index) { cell(index).fishEye = false; }
    public boolean isFishEyeStream(int index) { return cells.containsKey(index) && cells.get(index).fishEye; }
    public void enableSitPostion(int index) { cell(index).sitPosition = true; }
    public void disableSitPostion(int index) { cell(index).sitPosition = false; }
    public float getScale(int index) { return 1f; }
    public boolean chooseAudio(int type, int channel, boolean open) { return true; }

    /** Fish-eye geometry is worked out by the decoder, which this stand-in does not have. */
    public boolean fishEyeSetOptInfo(int index, int viewType, int mode) { return false; }
    public boolean fishEyeGetOptInfo(int type, int mode, int ruleId, int w, int h, int[][] in, int[][] out) { return false; }
    public boolean fishEyeCheckPointPosition(int type, int w, int x, int y) { return false; }
    public boolean fishEyeDragPic(int mode, int x0, int y0, int x1, int y1, int[][] out) { return false; }
    public boolean fishEyeExtend(int mode, int rate, int index, int id, int[][] out) { return false; }
    public boolean fishEyeRotate(int type, int angle, int index, int[][] out) { return false; }
    public boolean fishEyeMove(int index, int x, int y, int id, int[][] out) { return false; }
    public void setCoordinateData(int index, WinCoordinateInfo info) { }

    // ---- custom views over a cell

    public void addCustomView(int index, CustomBaseView view, String key, int[] percent) {
        releaseCutomView(index, key);
        cell(index).views.put(key, view);
        view.setVisibility(View.GONE);
        addView(view);
    }

    public void setCustomView(int index, CustomBaseView view, int[] percent) { addCustomView(index, view, "", percent); }
    public void showCustomView(int index, String key) { setViewVisible(index, key, View.VISIBLE); }
    public void showCustomView(int index) { showCustomView(index, ""); }
    public void hideCutomView(int index, String key) { setViewVisible(index, key, View.GONE); }
    public void hideCutomView(int index) { hideCutomView(index, ""); }
    public void releaseCutomView(int index) { releaseCutomView(index, ""); }

    public void releaseCutomView(int index, String key) {
        CellWindow c = cells.get(index);
        View v = c == null ? null : c.views.remove(key);
        if (v != null) removeView(v);
    }

    private void setViewVisible(int index, String key, int visibility) {
        CellWindow c = cells.get(index);
        View v = c == null ? null : c.views.get(key);
        if (v != null) v.setVisibility(visibility);
    }

    // ---- layout and selection

    public void setSplitMode(int split, int page) {
        this.split = Math.max(1, split);
        this.page = page;
    }

    public int getSplitNumber() { return split; }
    public int getPageCellNumber() { return split; }
    public int getCurrentPage() { return page; }
    public int getPageCount() { return pageCount; }
    public int getWinIndex(int position) { return position; }
    public int getWinPosition(int index) { return index; }
    public int getWinIndexByPostion(int position) { return position; }
    public String getToolbarText(int index) { return ""; }
    public int getSelectedWindowIndex() { return selected; }

    public void onWindowUserClick(int index) {
        int old = selected;
        selected = index;
        page = index / split;
        if (listener != null) {
            listener.onWindowSelected(index);
            if (old != index) listener.onSelectWinIndexChange(index, old);
        }
    }

    public void maximizeWindow(int index) {
        onWindowUserClick(index);
        maximized = true;
    }

    public boolean isWindowMaximized() { return maximized || split == 1; }
    public void setCellWindowBorderColor(int color) { }
    public void setCellWindowCount(int selected, int total) { }
    public void setIdentity(int id) { }
    public void setToolbarHeight(int height) { }
    public void setRetainEmpty(boolean retain) { }
    public void setCloseUserFunction(boolean close) { }
    public void setEncryptKey(int index, String key) { }
    public void setWindowSwapInMoving(boolean moving) { }
    public void setFreezeMode(boolean freeze) { }
    public void setLongClickEnable(boolean enable) { setLongClickable(enable); }
    public void forceLayout(int width, int height) { requestLayout(); }
    public void hidePlayRander(int index) { }
    public void showPlayRander(int index) { }
    public void startToolbarBtnFlash(int index, int button, FlashMode mode) { }
    public void stopToolbarBtnFlash(int index, int button, FlashMode mode) { }
}
