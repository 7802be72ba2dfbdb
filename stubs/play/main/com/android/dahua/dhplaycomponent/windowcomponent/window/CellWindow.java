// Stand-in for the play SDK: keeps window and camera state and calls back, no video.
package com.android.dahua.dhplaycomponent.windowcomponent.window;

import com.android.dahua.dhplaycomponent.camera.inner.Camera;
import com.android.dahua.dhplaycomponent.windowcomponent.listener.IResource;
import com.android.dahua.dhplaycomponent.windowcomponent.listener.IWindow;
import com.android.dahua.dhplaycomponent.windowcomponent.utils.CustomBaseView;

import java.util.HashMap;
import java.util.Map;

/** One cell of the play window and the state of what it plays. */
public class CellWindow implements IWindow {
    static final int STOPPED = 0, OPENING = 1, PLAYING = 2;

    final PlayWindow parent;
    final int index;
    Camera camera;
    int state = STOPPED;
    boolean paused, recording, audio, ptz, eZoom, fishEye, sitPosition, waiting, refresh;
    float speed = 1f;
    /** Play position in seconds. */
    long time;
    String recordPath;
    long recordStart;
    final Map<String, CustomBaseView> views = new HashMap<>();

    CellWindow(PlayWindow parent, int index) {
        this.parent = parent;
        this.index = index;
    }

    public Camera getCamera() { return camera; }
    public boolean isPlaying() { return state == PLAYING; }
    public boolean isOpening() { return state == OPENING; }
    public boolean isPaused() { return paused; }
    public boolean isRecording() { return recording; }
    public boolean isAudioOpen() { return audio; }
    public boolean isPtz() { return ptz; }
    public boolean isEZoom() { return eZoom; }
    public boolean isFishEye() { return fishEye; }
    public float getSpeed() { return speed; }
    public long getTime() { return time; }

    /** Grid position of the cell. */
    public int getPosition() { return parent.getWinPosition(index); }
    public Object getCellPlayWin() { return this; }
    public IResource getCusResource() { return parent.resource; }
    public PlayWindow getPageHandle() { return parent; }

    @Override public void showRefreshBtn() { refresh = true; }
    @Override public void hideRefreshBtn() { refresh = false; }
    @Override public void showWaitProgress() { waiting = true; }
    @Override public void hideWaitProgress() { waiting = false; }
}
