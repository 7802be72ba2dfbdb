/*
 * Combines a DateSeekBar with a horizontal strip of fixed-width thumbnail cells, one per time
 * segment, and keeps the two in step. setClipRects sorts the segments by start time, records each
 * segment's strip scroll offset in timePositions and fills the PhotoTimeAdapter. Scrolling the
 * strip interpolates a time inside the segment under the current offset and pushes it to the seek
 * bar. A seek bar progress change, or setProgress, does the reverse: it scrolls the strip to the
 * matching point, or to the nearest segment edge when the time lies in no segment. lastOffset,
 * scrollX and seekBarDragging are shared by both directions, and every listener event carries
 * windowIndex.
 */
package com.velvara.ui.seekbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.android.dahua.dhcommon.util.DisplayUtils;
import com.velvara.logmodule.FileLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import ui.dahua.com.uiframe.R;

public class ExpandDateSeekBar extends RelativeLayout {
    private RecyclerView recyclerView;
    private DateSeekBar seekBar;
    private PhotoTimeAdapter adapter;
    private ExpandLinearLayoutManager layoutManager;
    /**
     * Maps each segment to the strip scroll offset, in pixels, at which its cell starts. The
     * offset is itemWidth times the segment's index in start-time order, and insertion order keeps
     * that order for every loop below.
     */
    private LinkedHashMap<LabeledTimeSegment, Integer> timePositions = new LinkedHashMap<>();
    // Segment closest to the requested time when it falls outside every segment
    private Map.Entry<LabeledTimeSegment, Integer> nearestEntry;

    /**
     * Running strip offset that the progress-to-strip code measures its scroll deltas from.
     * onScrolled adds every dx to it, each programmatic scroll adds its truncated delta, and
     * setClipRects resets it to 0.
     */
    private float lastOffset = 0;
    /**
     * Sum of all scroll dx, never below 0. onScrolled uses it to find the segment under the strip.
     */
    private int scrollX = 0;
    /**
     * Passed unchanged as the win argument of every OnRecyclerViewEventListener call; set through
     * setWinIndex.
     */
    private int windowIndex = 0;
    /**
     * Offset picked for a time outside every segment; reset to 0 before and after each search.
     */
    private int targetOffset = 0;

    /**
     * True from onStartTrackingTouch until onStopTrackingTouch or onProgressStopped. While it is
     * set, strip scrolls do not write progress back, so the scrolls the seek bar itself triggers
     * cannot feed back into it.
     */
    private boolean seekBarDragging = false;
    private boolean galleryEnable;
    private boolean itemClickable = true;
    private boolean suppressScroll=false;
    private DateSeekBar.OnSeekBarChangeListener seekBarChangeListener;
    private OnRecyclerViewEventListener recyclerViewEventListener;

    private int backgroundColor,backgroundMarginColor;
    private int fillColor,fillBgColor,fillMarginColor;
    private int scaleTextSize,scaleTextColor;
    private int dateTextSize,dateTextColor;
    private int thumbColor;
    private int dateMarginSize;

    public ExpandDateSeekBar(Context context) {
        this(context, null);
    }

    public ExpandDateSeekBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandDateSeekBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    /**
     * Without attributes every colour stays white, galleryEnable stays true and the three sizes
     * stay -1, and those values are passed to the seek bar as they are.
     */
    private void initViews(Context context, AttributeSet attrs) {
        backgroundColor = Color.WHITE;
        backgroundMarginColor = Color.WHITE;
        fillColor = Color.WHITE;
        fillBgColor = Color.WHITE;
        fillMarginColor = Color.WHITE;
        scaleTextSize = -1;
        scaleTextColor = Color.WHITE;
        dateTextSize = -1;
        dateTextColor = Color.WHITE;
        thumbColor = Color.WHITE;
        dateMarginSize = -1;
        galleryEnable = true;

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TimeBar);
            backgroundColor = typedArray.getColor(R.styleable.TimeBar_background_color, Color.WHITE);
            backgroundMarginColor = typedArray.getColor(R.styleable.TimeBar_background_margin_color, Color.WHITE);
            fillColor = typedArray.getColor(R.styleable.TimeBar_fill_color, Color.WHITE);
            fillBgColor = typedArray.getColor(R.styleable.TimeBar_fill_bg_color, Color.WHITE);
            fillMarginColor = typedArray.getColor(R.styleable.TimeBar_fill_margin_color, Color.WHITE);
            // Text and margin sizes fall back to 12sp, 14sp and 20sp converted with spToPx.
            scaleTextSize = typedArray.getDimensionPixelSize(R.styleable.TimeBar_scale_text_size, spToPx(12));
            scaleTextColor = typedArray.getColor(R.styleable.TimeBar_scale_text_color, Color.WHITE);
            dateTextSize = typedArray.getDimensionPixelSize(R.styleable.TimeBar_date_text_size, spToPx(14));
            dateTextColor = typedArray.getColor(R.styleable.TimeBar_date_text_color, Color.WHITE);
            thumbColor = typedArray.getColor(R.styleable.TimeBar_thumb_color, Color.WHITE);
            dateMarginSize = typedArray.getDimensionPixelSize(R.styleable.TimeBar_date_margin_size, spToPx(20));
            galleryEnable = typedArray.getBoolean(R.styleable.TimeBar_gallery_enable, true);
            // The TypedArray has to be recycled once its values are read.
            typedArray.recycle();
        }

        recyclerView = new RecyclerView(context);
        // A generated id is needed because the seek bar's ABOVE rule below refers to the strip by
        // id.
        recyclerView.setId(View.generateViewId());
        layoutManager= new ExpandLinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        // The strip is 60dp tall and pinned to the bottom, and the seek bar fills the space above
        // it.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(context,60));
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        recyclerView.setLayoutParams(layoutParams);
        adapter = new PhotoTimeAdapter(context);
        // Reports the absolute time of the tapped segment's start in seconds: segment start
        // seconds are relative to the seek bar's start date. For example, a start date of
        // 1,000,000 s and item.startTime 3600 give 1,003,600. Taps are ignored while itemClickable
        // is false.
        adapter.setOnItemClickListener((position, item) -> {
            if (recyclerViewEventListener != null && itemClickable) {
                recyclerViewEventListener.onScrollEnd(windowIndex, item.startTime + seekBar.getStartDate().getTime() / 1000);
            }
        });
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        FileLogger.debug("46085", "mRecyclerView OnScrollListener SCROLL_STATE_IDLE");
                        // When the strip comes to rest, the current progress is reported in the
                        // same absolute seconds as an item tap.
                        if (recyclerViewEventListener != null) {
                            recyclerViewEventListener.onScrollEnd(windowIndex, seekBar.getStartDate().getTime() / 1000 + (long) seekBar.getProgress());
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        FileLogger.debug("46085", "mRecyclerView OnScrollListener SCROLL_STATE_DRAGGING");
                        if (recyclerViewEventListener != null) {
                            recyclerViewEventListener.onScrollStart(windowIndex);
                        }
                        break;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Both counters accumulate every dx, including scrolls started by scrollBy in this
                // class.
                lastOffset += dx;
                scrollX += dx;
                scrollX = scrollX < 0 ? 0 : scrollX;

                FileLogger.debug("46085","mRecyclerView OnScrollListener mRecyclerViewScrollX="+scrollX);
                // Offsets are still updated above so they stay accurate; only the write-back to
                // the seek bar is skipped.
                if(seekBarDragging)
                    return;
                if (suppressScroll) {
                    return;
                }
                // The loop does not break: at a shared boundary, where scrollX equals one cell's
                // end and the next cell's start, both match and the later segment sets the final
                // progress.
                for (Map.Entry<LabeledTimeSegment, Integer> entry : timePositions.entrySet()) {
                    DateSeekBar.TimeSegment timeRange = entry.getKey();
                    int position = entry.getValue();

                    if (scrollX>= position && scrollX <= position + adapter.itemWidth) {
                        // Linear interpolation across the cell. With itemWidth 216, a segment
                        // [100, 400] at position 216 and scrollX 324: 100 + 300 * 108 / 216 = 250.
                        float playTime=timeRange.startTime + (timeRange.endTime-timeRange.startTime) * (scrollX- position) / adapter.itemWidth;
                        seekBar.setProgress(playTime);
                        if (recyclerViewEventListener!=null){
                            // The listener receives both the progress and that progress rendered
                            // as a clock time by formatTime.
                            recyclerViewEventListener.onTimeChanged(windowIndex, seekBar, formatTime(seekBar.getStartDate(), seekBar.getProgress()), seekBar.getProgress());
                        }
                    }
                }
            }
        });

        RelativeLayout.LayoutParams seekBarParams;
        seekBar = new DateSeekBar(context);
        seekBar.setBackGroundColor(backgroundColor);
        seekBar.setBackGroundMarginColor(backgroundMarginColor);
        seekBar.setFillColor(fillColor);
        seekBar.setFillBgColor(fillBgColor);
        seekBar.setFillGroundMarginColor(fillMarginColor);
        seekBar.setScaleTextSize(scaleTextSize);
        seekBar.setScaleTextColrt(scaleTextColor);
        seekBar.setDateTextSize(dateTextSize);
        seekBar.setDateTextColor(dateTextColor);
        seekBar.setThumbColor(thumbColor);
        seekBar.setmDateMarginSize(dateMarginSize);
        seekBarParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        seekBarParams.addRule(RelativeLayout.ABOVE, recyclerView.getId());
        seekBar.setLayoutParams(seekBarParams);
        seekBar.setOnSeekBarChangeListener(new DateSeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStartTrackingTouch(DateSeekBar seekBar, float progress, float lastRectProgrss, int id) {
                seekBarDragging = true;
                if (seekBarChangeListener != null) {
                    seekBarChangeListener.onStartTrackingTouch(seekBar, progress, lastRectProgrss, id);
                }
            }

            @Override
            public void onFirstRectReached(DateSeekBar seekBar, float progress, float firstRectProgrss, int id) {
                if (seekBarChangeListener != null) {
                    seekBarChangeListener.onFirstRectReached(seekBar, progress, firstRectProgrss, id);
                }
            }

            @Override
            public void onPressReleased(DateSeekBar seekBar, float pressProgress, float releasePressProgress, int id) {
                if (seekBarChangeListener != null) {
                    seekBarChangeListener.onPressReleased(seekBar, pressProgress, releasePressProgress, id);
                }
            }

            @Override
            public void onStopTrackingTouch(DateSeekBar seekBar, long progress, int id) {
                seekBarDragging = false;
                if (seekBarChangeListener != null) {
                    seekBarChangeListener.onStopTrackingTouch(seekBar, progress, id);
                }
            }

            @Override
            public void onProgressStopped(DateSeekBar seekBar, float progress, int id) {
                seekBarDragging = false;
                if (seekBarChangeListener != null) {
                    seekBarChangeListener.onProgressStopped(seekBar, progress, id);
                }
            }

            @Override
            public void onProgressChanged(DateSeekBar seekBar, String time, float pos, int id) {
                FileLogger.debug("46085", "time = " + time + " pos = " + pos);
                // Search state is cleared first so a previous call's nearest segment cannot leak
                // into this one.
                nearestEntry = null;
                targetOffset = 0;
                boolean inRange = false;
                float startTime, endTime;

                for (Map.Entry<LabeledTimeSegment, Integer> entry : timePositions.entrySet()) {
                    startTime = entry.getKey().startTime;
                    endTime = entry.getKey().endTime;
                    // The bounds are inclusive, and the break below makes the first matching
                    // segment in start order win.
                    if (pos >= startTime && pos <= endTime) {
                        inRange = true;
                        // Fraction of the segment that has elapsed. A zero-length segment gives
                        // 0/0, a NaN offset that fails both threshold tests, so the strip does not
                        // move.
                        float scaleTemp = (pos - startTime) / (endTime - startTime);
                        FileLogger.debug("46085", "scaleTemp = " + scaleTemp);
                        // With itemWidth 216, a segment [100, 400] at offset 216 and pos 250:
                        // scaleTemp 0.5, offsetTemp 108 + 216 = 324.
                        float offsetTemp = scaleTemp * (adapter.itemWidth) + entry.getValue();
                        FileLogger.debug("46085", "offsetTemp = " + offsetTemp);
                        // Moves only for a gap of at least one pixel. The cast truncates toward
                        // zero, and lastOffset advances by the same truncated amount, so the
                        // fraction left over stays in the next gap.
                        if (offsetTemp - lastOffset >= 1 || lastOffset - offsetTemp >= 1) {
                            FileLogger.debug("46085", "offsetTemp - lastOffset = " + (offsetTemp - lastOffset));
                            recyclerView.scrollBy((int) (offsetTemp - lastOffset), recyclerView.getScrollY());
                            lastOffset = lastOffset + (int) (offsetTemp - lastOffset);
                        }
                        break;
                    } else {
                        // Picks the scroll target for a time outside all segments. With A[100,200]
                        // at 0 and B[300,400] at 216: pos 250 ends on B with target 216 (B's left
                        // edge); pos 50 keeps A with target 0; pos 450 takes the last branch with
                        // target 216 + 216 = 432 (B's right edge).
                        if (nearestEntry == null) {
                            nearestEntry = entry;
                        } else {
                            nearestEntry = Math.abs(entry.getKey().startTime - pos) < Math.abs(nearestEntry.getKey().startTime - pos) ? entry : nearestEntry;
                            if ((entry.getKey().startTime - pos) > 0 && (nearestEntry.getKey().startTime - pos) < 0) {//右边距离短
                                nearestEntry = entry;
                                targetOffset = nearestEntry.getValue();
                            } else if ((entry.getKey().startTime - pos) < 0 && (nearestEntry.getKey().startTime - pos) > 0) {//左边距离短
                                targetOffset = nearestEntry.getValue();
                            } else if ((entry.getKey().startTime - pos) > 0 && (nearestEntry.getKey().startTime - pos) > 0) {
                                nearestEntry = (entry.getKey().startTime - pos) < (nearestEntry.getKey().startTime - pos) ? entry : nearestEntry;
                                targetOffset = nearestEntry.getValue();
                            } else {//顺序的右边
                                nearestEntry = entry;
                                // Both start times are at or before pos, so the target is the
                                // right edge of this later segment's cell.
                                targetOffset = nearestEntry.getValue() + adapter.itemWidth;
                            }
                        }
                    }
                }
                // With only one segment no comparison runs, so targetOffset stays 0 and the strip
                // returns to offset 0 even for a time after that segment.
                if (!inRange && nearestEntry != null) {//时间不在范围内
                    recyclerView.scrollBy((int) (targetOffset - lastOffset), recyclerView.getScrollY());
                    lastOffset = lastOffset + (int) (targetOffset - lastOffset);
                    nearestEntry = null;
                    targetOffset = 0;
                }

                // The outer listener is told only after the strip has been moved.
                if (seekBarChangeListener != null) {
                    seekBarChangeListener.onProgressChanged(seekBar, time, pos, id);
                }
            }

            @Override
            public void onRangeChanged(DateSeekBar seekBar, long startTime, long endTime, int id) {
                if (seekBarChangeListener != null) {
                    seekBarChangeListener.onRangeChanged(seekBar, startTime, endTime, id);
                }
            }
        });
        addView(seekBar);
        if (galleryEnable)
            addView(recyclerView);
    }

    public void setStartDate(Date startDate) {
        seekBar.setStartDate(startDate);
    }

    public void getSeekTime() {
        seekBar.getSeekTime();
    }

    /**
     * Applies the same time-to-strip mapping as onProgressChanged for a progress set from code,
     * but it moves the seek bar first and calls no seekBarChangeListener method itself.
     */
    public void setProgress(float progress) {
        FileLogger.debug("46085", "progress = " + progress);
        nearestEntry = null;
        this.targetOffset = 0;
        boolean inRange = false;
        float startTime, endTime;

        seekBar.setProgress(progress);

        for (Map.Entry<LabeledTimeSegment, Integer> entry : timePositions.entrySet()) {
            startTime = entry.getKey().startTime;
            endTime = entry.getKey().endTime;
            if (progress >= startTime && progress <= endTime) {
                inRange = true;
                float scaleTemp = (progress - startTime) / (endTime - startTime);
                FileLogger.debug("46085", "scaleTemp = " + scaleTemp);
                float offsetTemp = scaleTemp * (adapter.itemWidth) + entry.getValue();
                FileLogger.debug("46085", "offsetTemp = " + offsetTemp);
                if (offsetTemp - lastOffset >= 1 || lastOffset - offsetTemp >= 1) {
                    FileLogger.debug("46085", "offsetTemp - lastOffset = " + (offsetTemp - lastOffset));
                    recyclerView.scrollBy((int) (offsetTemp - lastOffset), recyclerView.getScrollY());
                    lastOffset = lastOffset + (int) (offsetTemp - lastOffset);
                }
                break;
            } else {
                if (nearestEntry == null) {
                    nearestEntry = entry;
                } else {
                    nearestEntry = Math.abs(entry.getKey().startTime - progress) < Math.abs(nearestEntry.getKey().startTime - progress) ? entry : nearestEntry;
                    if ((entry.getKey().startTime - progress) > 0 && (nearestEntry.getKey().startTime - progress) < 0) {//右边距离短
                        nearestEntry = entry;
                        this.targetOffset = nearestEntry.getValue();
                    } else if ((entry.getKey().startTime - progress) < 0 && (nearestEntry.getKey().startTime - progress) > 0) {//左边距离短
                        this.targetOffset = nearestEntry.getValue();
                    } else if ((entry.getKey().startTime - progress) > 0 && (nearestEntry.getKey().startTime - progress) > 0) {
                        nearestEntry = (entry.getKey().startTime - progress) < (nearestEntry.getKey().startTime - progress) ? entry : nearestEntry;
                        this.targetOffset = nearestEntry.getValue();
                    } else {//顺序的右边
                        nearestEntry = entry;
                        this.targetOffset = nearestEntry.getValue() + adapter.itemWidth;
                    }
                }
            }
        }
        if (!inRange && nearestEntry != null) {//时间不在范围内
            recyclerView.scrollBy((int) (this.targetOffset - lastOffset), recyclerView.getScrollY());
            lastOffset = lastOffset + (int) (this.targetOffset - lastOffset);
            nearestEntry = null;
            this.targetOffset = 0;
        }
    }

    public void setScale(float scale) {
        seekBar.setScale(scale);
    }

    public int getViewId() {
        return seekBar.getViewId();
    }

    public void setViewId(int viewId) {
        seekBar.setViewId(viewId);
    }

    /**
     * Stored here for the strip's listener events and also handed to the seek bar.
     */
    public void setWinIndex(int mWinIndex) {
        windowIndex = mWinIndex;
        seekBar.setWinIndex(mWinIndex);
    }

    public void setSendShaderEnable(boolean mSendShader) {
        seekBar.setSendShaderEnable(mSendShader);
    }

    public void setShowShader(boolean mShowShader) {
        seekBar.setShowShader(mShowShader);
    }

    public void setShaderFillGroundMarginColor(int mShaderFillGroundMarginColor) {
        seekBar.setShaderFillGroundMarginColor(mShaderFillGroundMarginColor);
    }

    public void setFillGroundMarginColor(int mShaderFillGroundMarginColor) {
        seekBar.setFillGroundMarginColor(mShaderFillGroundMarginColor);
    }

    /**
     * Rebuilds the strip from scratch: offsets, scroll position, offset map and adapter are all
     * reset before the new segments are laid out.
     */
    public void setClipRects(ArrayList<LabeledTimeSegment> clipRects) {
        lastOffset = 0;
        scrollX= 0;
        // Returns the strip to its start so that its real position matches the zeroed lastOffset
        // and scrollX.
        recyclerView.scrollToPosition(0);
        timePositions.clear();
        adapter.clearItems();
        // The list reaches the seek bar before the in-place sort below, which then reorders that
        // same list object.
        seekBar.setClipRects(clipRects);
        if (clipRects != null && clipRects.size() > 0) {
            // Ascending start time; Collections.sort is stable, so segments with equal starts keep
            // their given order.
            Collections.sort(clipRects, (o1, o2) -> o1.startTime < o2.startTime ? -1 : (o1.startTime > o2.startTime ? 1 : 0));
            for (int i = 0; i < clipRects.size(); i++) {
                // With a half-screen head cell, scrolling by itemWidth * i puts cell i's left edge
                // at the middle of a screen-wide strip.
                timePositions.put(clipRects.get(i), adapter.itemWidth * i);
            }
            // The adapter gets the sorted list, so map index i is adapter position i + 1, after
            // the head cell.
            adapter.addItems(clipRects);
        }
    }

    public void setScrollEnabled(boolean enabled){
        if(layoutManager!=null){
            layoutManager.setScrollEnabled(enabled);
        }
    }

    public void setSeekBarEnabled(boolean enabled) {
        seekBar.setSeekBarEnabled(enabled);
    }

    public void setRange(float min, float max) {
        seekBar.setRange(min, max);
    }

    /**
     * Drops the fractional part of the offset and formats in the default time zone. For example, a
     * start at local midnight with 3725.9 s gives 01:02:05.
     */
    private String formatTime(Date startDate, float intervalSeconds) {
        long startTime = startDate.getTime() / 1000;
        long newTimeMillis = startTime + (long) intervalSeconds;
        Date newDate = new Date(newTimeMillis * 1000);
        return String.format("%02d:%02d:%02d", newDate.getHours(), newDate.getMinutes(), newDate.getSeconds());
    }

    public void setItemClickable(boolean clickable) {
        this.itemClickable = clickable;
    }

    /**
     * win is the windowIndex set through setWinIndex. newPosition is absolute seconds, as shown in
     * the item-tap example, and progressPos is the seek bar progress relative to its start date.
     */
    public interface OnRecyclerViewEventListener {
        void onScrollStart(int win);

        void onScrollEnd(int win, long newPosition);

        void onTimeChanged(int win, DateSeekBar seekBar, String text, float progressPos);
    }

    public void setOnRecyclerViewEventListener(OnRecyclerViewEventListener listener) {
        this.recyclerViewEventListener = listener;
    }

    public void setOnSeekBarChangeListener(DateSeekBar.OnSeekBarChangeListener listener) {
        this.seekBarChangeListener = listener;
    }

    public int spToPx(float sp) {
        final float scale = getContext().getResources().getDisplayMetrics().scaledDensity;
        // Rounds to the nearest pixel: 12sp at scaledDensity 2.625 gives 31.5 + 0.5, which becomes
        // 32.
        return (int) (sp * scale + 0.5f);
    }

}
