/*
 * Keeps one vertical and one horizontal ExpandDateSeekBar in step with per-window playback state.
 * The state is kept in windowStates, keyed by window index: a day start date, record clip
 * segments, a scale and a progress. Callers first bind the bars with initVerticalView or
 * initHorizontalView, then push data with setRecords, setWindowTime or setWindowProgress; refresh
 * methods copy a window's stored state onto a bar. Seek bar callbacks come back through this
 * object as listener: they update the stored scale or progress and forward times, ranges and
 * tracking starts to the PlaybackListener. Any method that finds no state for a window creates one
 * starting at today's midnight.
 */
package com.android.dahua.dhplaymodule.playback;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

import com.android.business.entity.RecordInfo;
import com.android.dahua.dhplaymodule.R;
import com.velvara.ui.seekbar.DateSeekBar;
import com.velvara.ui.seekbar.ExpandDateSeekBar;
import com.velvara.ui.seekbar.LabeledTimeSegment;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class PlaybackTimeController implements DateSeekBar.OnSeekBarChangeListener, ExpandDateSeekBar.OnRecyclerViewEventListener {
    private static final String TAG = "26499" + PlaybackTimeController.class.getSimpleName();

    private boolean dateBarEnabled = false;

    /**
     *  窗口dateBar当前的状态
     */
    private class WindowState {
        /**
         * A new state starts at scale 1 and progress 0. Its clipRects stay null until setRecords
         * or clearRecords runs, so a bar refreshed before then is given null.
         */
        private float scale = 1.0f;
        private float progress = 0;
        private Date startDate;
        /**
         * Segments are offsets in seconds from startDate, computed when they were built; later
         * changes to startDate do not rebuild them.
         */
        private ArrayList<LabeledTimeSegment> clipRects;

        public void setStartDate(Date d) {
            startDate = d;
        }

        public void setScale(float scale) {
            this.scale = scale;
        }


        public float getScale() {
            return scale;
        }

        public Date getStartDate() {
            return startDate;
        }

        public void setClipRects(ArrayList<LabeledTimeSegment> rects) {
            this.clipRects = rects;
        }

        public float getProgress() {
            return progress;
        }

        public ArrayList<LabeledTimeSegment> getClipRects() {
            return clipRects;
        }

        public void setProgress(float progress) {
            this.progress = progress;
        }
    }

    /**
     * 窗口的dateBar状态
     * */
    private HashMap<Integer, WindowState> windowStates = new HashMap<>();

    /**
     * Only setWindowProgress and setRecords check this; the other setters write to the bars
     * whatever window they name.
     */
    private int currentWindow  = 0;

    /**
     * Mirrors the last value passed to setShaderVisible, for isShaderShown.
     */
    private boolean shaderShown = false;


    /**
     * date barArea listener
     */
    public interface PlaybackListener {
        void onProgress(int winIndex, float scale);
        void onTimeSelected(int winIndex, long currentTime);
        void onRangeSelected(int winIndex, long timeStart, long timeEnd);
        void onDateSelected(int winIndex, String currentTime);
        void onStartTracking(int winIndex);
    }

    private PlaybackListener listener;

    /**
     * Both views stay unbound until initVerticalView and initHorizontalView are called; until then
     * every bar update is skipped by the null checks.
     */
    public static PlaybackTimeController create(Context context, boolean dateBarEnabled, PlaybackListener listener) {
        return new PlaybackTimeController(context, dateBarEnabled, listener);
    }

    private PlaybackTimeController(Context context, boolean dateBarEnabled, PlaybackListener listener) {
        this.dateBarEnabled = dateBarEnabled;
        this.listener = listener;
    }

    private ExpandDateSeekBar verticalSeekBar;

    private ExpandDateSeekBar horizontalSeekBar;

    public void initVerticalView(View parent) {
        verticalSeekBar = (ExpandDateSeekBar) parent.findViewById(R.id.play_back_time_date_ver_seekbar);
        if(verticalSeekBar != null) {
            // View ids 0 and 1 let onPressReleased tell the two bars apart. Both bars start on
            // window 0 until setCurrentWindow changes it.
            verticalSeekBar.setViewId(0);
            verticalSeekBar.setWinIndex(0);
            // The vertical bar is always seek-enabled, unlike the horizontal one, which follows
            // dateBarEnabled.
            verticalSeekBar.setSeekBarEnabled(true);
            verticalSeekBar.setOnSeekBarChangeListener(this);
            verticalSeekBar.setOnRecyclerViewEventListener(this);
            verticalSeekBar.getSeekTime();
            verticalSeekBar.setShaderFillGroundMarginColor(0x66000000);
        }
    }

    /**
     * 设置当前使用的窗口号
     * */
    public void setCurrentWindow(int winIndex) {
        // Recorded even when neither bar is bound, so later setRecords and setWindowProgress calls
        // still filter correctly.
        this.currentWindow = winIndex;
        if(verticalSeekBar != null) {
            verticalSeekBar.setWinIndex(winIndex);
            refreshVerticalWindow(winIndex);
        }

        if(horizontalSeekBar != null) {
            horizontalSeekBar.setWinIndex(winIndex);
            refreshHorizontalWindow(winIndex);
        }
    }

    /**
     * 水平模式下切换窗口,刷新dateBar的状态
     * */
    public void refreshHorizontalWindow(int winIndex) {
        if(horizontalSeekBar != null) {
            // A window seen for the first time gets a stored default state, so later updates to it
            // are kept.
            WindowState state = windowStates.get(winIndex);
            if(state == null) {
                state = new WindowState();
                state.setStartDate(startOfDay(System.currentTimeMillis()));
                windowStates.put(winIndex, state);
            }

            // Start date is applied before the clip rects, scale and progress, and the clip rects
            // are offsets from that date.
            horizontalSeekBar.setStartDate(state.getStartDate());
            horizontalSeekBar.setClipRects(state.getClipRects());
            horizontalSeekBar.setScale(state.getScale()) ;
            horizontalSeekBar.setProgress(state.getProgress());
        }
    }

    /**
     * 垂直模式下切换窗口,刷新dateBar的状态
     * */
    public void refreshVerticalWindow(int winIndex) {
        if(verticalSeekBar != null) {
            WindowState state = windowStates.get(winIndex);
            if(state == null) {
                state = new WindowState();
                state.setStartDate(startOfDay(System.currentTimeMillis()));
                windowStates.put(winIndex, state);
            }

            verticalSeekBar.setStartDate(state.getStartDate());
            verticalSeekBar.setClipRects(state.getClipRects());
            verticalSeekBar.setScale(state.getScale());
            verticalSeekBar.setProgress(state.getProgress());
        }
    }

    public void initHorizontalView(View parent) {
        horizontalSeekBar = (ExpandDateSeekBar) parent.findViewById(R.id.play_back_time_date_hor_seekbar);
        if(horizontalSeekBar != null) {
            horizontalSeekBar.setViewId(1);
            horizontalSeekBar.setWinIndex(0);
            // dateBarEnabled from create decides seeking here, until setShaderVisible overrides
            // it.
            horizontalSeekBar.setSeekBarEnabled(dateBarEnabled);
            horizontalSeekBar.setOnSeekBarChangeListener(this);
            horizontalSeekBar.setOnRecyclerViewEventListener(this);
            horizontalSeekBar.setFillGroundMarginColor(0x00000000);
        }
    }


    /**
     * 设置录像信息
     * */
    public void setRecords(int winIndex, List<RecordInfo> list) {
        // A null or empty list does nothing: it neither clears old records nor creates state;
        // clearRecords does that.
        if(list != null && list.size() > 0) {
            WindowState state = windowStates.get(winIndex);
            if(state == null) {
                state = new WindowState();
                state.setStartDate(startOfDay(System.currentTimeMillis()));
            }

            // Offsets are taken from the window's existing start date, or from today's midnight
            // for a new window.
            state.setClipRects(buildClipRects(state.getStartDate(), list));
            windowStates.put(winIndex, state);

            // Data for a background window is stored only and reaches the bars when
            // setCurrentWindow or a refresh runs.
            if(currentWindow != winIndex) {
                return;
            }

            if(horizontalSeekBar != null) {
                horizontalSeekBar.setClipRects(state.getClipRects());
            }

            if(verticalSeekBar != null) {
                verticalSeekBar.setClipRects(state.getClipRects());

            }
        }
    }

    /**
     * 设置窗口当前的时间
     * */
    public void setWindowTime(int winIndex, long dateMills) {
        WindowState state = windowStates.get(winIndex);
        if(state == null) {
            // A new state here gets its start date from dateMills, not today's date, and both bars
            // are refreshed whichever window is current.
            state = new WindowState();
        }

        state.setStartDate(startOfDay(dateMills));
        windowStates.put(winIndex, state);
        refreshVerticalWindow(winIndex);
        refreshHorizontalWindow(winIndex);
    }

    @Override
    public void onPressReleased(DateSeekBar seekBar, float pos1, float pos2, int winIndex) {
        // Copies the released range from the source bar to the other bar only; comparing view ids
        // avoids setting the range back on the bar that sent it.
        if (verticalSeekBar != null && seekBar.getViewId() != verticalSeekBar.getViewId()) {
            verticalSeekBar.setRange(pos1, pos2);
        }

        if (horizontalSeekBar != null && seekBar.getViewId() != horizontalSeekBar.getViewId()) {
            horizontalSeekBar.setRange(pos1, pos2);
        }

    }

    @Override
    public void onFirstRectReached(DateSeekBar seekBar, float pos1, float pos2, int winIndex) {

    }

    /**
     * RecordInfo times are in seconds, as they are compared with d.getTime()/1000. For example, a
     * record from 01:00 to 01:30 on the start day yields the segment 3600 to 5400.
     */
    private ArrayList<LabeledTimeSegment> buildClipRects(Date d, List<RecordInfo> list) {
        ArrayList<LabeledTimeSegment> rects = new ArrayList<LabeledTimeSegment>();
        for(RecordInfo info : list) {
            LabeledTimeSegment rect = new LabeledTimeSegment(info.getStartTime() - d.getTime()/1000,
                    info.getEndTime() - d.getTime()/1000);
            rects.add(rect);
        }
        return rects;
    }


    /**
     * 清空数据
     * */
    public void clearRecords(int winIndex) {
        // Unlike setRecords, this pushes the empty list to both bars even when winIndex is not the
        // current window.
        WindowState state = windowStates.get(winIndex);
        if(state == null) {
            state = new WindowState();
            state.setStartDate(startOfDay(System.currentTimeMillis()));
        }
        state.setClipRects(new ArrayList<LabeledTimeSegment>());
        windowStates.put(winIndex, state);

        if(horizontalSeekBar != null) {
            horizontalSeekBar.setClipRects(state.getClipRects());
        }

        if(verticalSeekBar != null) {
            verticalSeekBar.setClipRects(state.getClipRects());

        }
    }


    /**
     * 窗口移动的进度
     * */
    public void setWindowProgress(int winIndex, float progress) {
        WindowState state = windowStates.get(winIndex);
        if(state == null) {
            state = new WindowState();
            state.setStartDate(startOfDay(System.currentTimeMillis()));
        }

        state.setProgress(progress);
        windowStates.put(winIndex, state);

        if(currentWindow != winIndex) {
            return;
        }

        if(horizontalSeekBar != null) {
            horizontalSeekBar.setProgress(state.getProgress());
        }

        if(verticalSeekBar != null) {
            verticalSeekBar.setProgress(state.getProgress());

        }
    }

    public boolean isShaderShown() {
        return shaderShown;
    }

    /**
     * Uses the deprecated Date setters, so midnight is in the device's local time zone.
     */
    private Date startOfDay(long date) {
        Date d = new Date(date);
        d.setHours(0);
        d.setMinutes(0);
        d.setSeconds(0);
        return (Date) d.clone();
    }

    @Override
    public void onStartTrackingTouch(DateSeekBar seekBar, float pos1, float pos2, int winIndex) {
        if(listener != null) {
            listener.onStartTracking(winIndex);
        }
    }

    @Override
    public void onStopTrackingTouch(DateSeekBar seekBar, long currentTime, int winIndex) {
        if(listener != null) {
            listener.onTimeSelected(winIndex, currentTime);
        }
    }

    /**
     * 缩放dateBar的回调
     * */
    @Override
    public void onProgressStopped(DateSeekBar seekBar, float scale, int winIndex) {
        // Stores the zoom scale so that a later refresh puts it back on the bar.
        WindowState state = windowStates.get(winIndex);
        if(state == null) {
            state = new WindowState();
            state.setStartDate(startOfDay(System.currentTimeMillis()));
        }
        state.setScale(scale);
        windowStates.put(winIndex, state);

        if(listener != null) {
            listener.onProgress(winIndex, scale);
        }
    }

    @Override
    public void onProgressChanged(DateSeekBar seekBar, String currentTime, float offset, int winIndex) {
        // Forwards the time text first, then saves the offset as the window's progress for later
        // refreshes. It does not call other bars.
        if(listener != null) {
            listener.onDateSelected(winIndex, currentTime);
        }

        WindowState state = windowStates.get(winIndex);
        if(state == null) {
            state = new WindowState();
            state.setStartDate(startOfDay(System.currentTimeMillis()));
        }
        state.setProgress(offset);
        windowStates.put(winIndex, state);
    }

    @Override
    public void onRangeChanged(DateSeekBar seekBar, long timeStart, long timeEnd, int winIndex) {
        if(listener != null) {
            listener.onRangeSelected(winIndex, timeStart, timeEnd);
        }
    }

    @Override
    public void onScrollStart(int winIndex) {
        if(listener != null) {
            listener.onStartTracking(winIndex);
        }
    }

    @Override
    public void onScrollEnd(int winIndex, long currentTime) {
        if(listener != null) {
            listener.onTimeSelected(winIndex, currentTime);
        }
    }

    @Override
    public void onTimeChanged(int winIndex, DateSeekBar seekBar, String currentTime, float offset) {
        if(listener != null) {
            listener.onDateSelected(winIndex, currentTime);
        }
        WindowState state = windowStates.get(winIndex);
        if(state == null) {
            state = new WindowState();
            state.setStartDate(startOfDay(System.currentTimeMillis()));
        }
        state.setProgress(offset);
        windowStates.put(winIndex, state);
    }

    /**
     * 将窗口进度置为1.0，按需刷新dateBar
     * */
    public void resetWindowScale(int winIndex, boolean refresh) {
        WindowState state = windowStates.get(winIndex);
        if(state == null) {
            state = new WindowState();
            state.setStartDate(startOfDay(System.currentTimeMillis()));
        }

        // Sets progress to 1.0, not scale; the stored scale stays as it was.
        state.setProgress(1.0f);
        windowStates.put(winIndex, state);
        if(refresh) {
            refreshVerticalWindow(winIndex);
            refreshHorizontalWindow(winIndex);
        }
    }

    /**
     * While the shader is shown, item clicks and scrolling are turned off on both bars.
     */
    public void setShaderVisible(boolean visible) {
        shaderShown = visible;
        if(verticalSeekBar != null) {
            verticalSeekBar.setShowShader(visible);
            verticalSeekBar.setItemClickable(!visible);
            verticalSeekBar.setScrollEnabled(!visible);
        }

        if(horizontalSeekBar != null) {
            horizontalSeekBar.setShowShader(visible);
            // The horizontal bar's seek state follows the shader, overriding dateBarEnabled from
            // create.
            horizontalSeekBar.setSeekBarEnabled(visible);
            horizontalSeekBar.setItemClickable(!visible);
            horizontalSeekBar.setScrollEnabled(!visible);
        }
    }

    public void updateOrientation(Configuration cfg) {
        if(verticalSeekBar != null) {
            // Only the bar for the current orientation may send the shader: vertical in portrait,
            // horizontal in landscape.
            verticalSeekBar.setSendShaderEnable(cfg.orientation == Configuration.ORIENTATION_PORTRAIT);
        }

        if(horizontalSeekBar != null) {
            horizontalSeekBar.setSendShaderEnable(cfg.orientation == Configuration.ORIENTATION_LANDSCAPE);
        }
    }

    public void hideSeekBars() {
        if(verticalSeekBar != null) {
            // INVISIBLE keeps the bars' layout space, and nothing here makes them visible again.
            verticalSeekBar.setVisibility(View.INVISIBLE);

        }

        if(horizontalSeekBar != null) {
            horizontalSeekBar.setVisibility(View.INVISIBLE);

        }

    }

}
