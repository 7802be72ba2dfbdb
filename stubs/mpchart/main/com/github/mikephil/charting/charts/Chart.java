// Stand-in for MPAndroidChart (not served by the registry): keeps the chart settings and data; draws only the marker.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * A chart view: its data, axes, legend and marker. A tap selects the entry of the first data set
 * at the tapped x and reports it to the selection listener; only the marker of a highlighted value
 * is drawn.
 */
public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends ViewGroup {
    protected T mData;
    protected IMarker mMarker;
    protected Highlight[] mIndicesToHighlight;
    protected ChartAnimator mAnimator;
    protected ViewPortHandler mViewPortHandler;
    protected XAxis mXAxis;
    private Legend legend;
    private Description description;
    private OnChartValueSelectedListener selectionListener;
    private boolean drawMarkers = true;

    public Chart(Context context) {
        super(context);
        init();
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    protected void init() {
        setWillNotDraw(false);
        mAnimator = new ChartAnimator();
        mViewPortHandler = new ViewPortHandler();
        mXAxis = new XAxis();
        legend = new Legend();
        description = new Description();
    }

    public T getData() {
        return mData;
    }

    public void setData(T data) {
        mData = data;
        mIndicesToHighlight = null;
        invalidate();
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public IMarker getMarker() {
        return mMarker;
    }

    public void setMarker(IMarker marker) {
        mMarker = marker;
    }

    public boolean isDrawMarkersEnabled() {
        return drawMarkers;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        selectionListener = l;
    }

    public boolean valuesToHighlight() {
        return mIndicesToHighlight != null && mIndicesToHighlight.length > 0 && mIndicesToHighlight[0] != null;
    }

    public Highlight[] getHighlighted() {
        return mIndicesToHighlight;
    }

    public void highlightValues(Highlight[] highs) {
        mIndicesToHighlight = highs;
        invalidate();
    }

    /** Highlights one value (null clears), and tells the listener when asked to. */
    public void highlightValue(Highlight high, boolean callListener) {
        Entry e = high == null || mData == null ? null : mData.getEntryForHighlight(high);
        mIndicesToHighlight = e == null ? null : new Highlight[]{high};
        if (callListener && selectionListener != null) {
            if (e == null) {
                selectionListener.onNothingSelected();
            } else {
                selectionListener.onValueSelected(e, high);
            }
        }
        invalidate();
    }

    /** The y range shown, from 0. */
    protected float getYMax() {
        return 1f;
    }

    /** Where a highlighted value sits on the view, in pixels. */
    protected float[] getMarkerPosition(Highlight high) {
        // This is a straight linear map of the axis ranges over the whole view, with no offsets,
        // zoom or scroll. MPAndroidChart instead returns the draw position its renderer stored in
        // the highlight.
        float xRange = mXAxis.getAxisMaximum() - mXAxis.getAxisMinimum();
        float x = xRange <= 0 ? 0 : (high.getX() - mXAxis.getAxisMinimum()) / xRange * mViewPortHandler.contentWidth();
        float y = getYMax() <= 0 ? 0 : mViewPortHandler.contentHeight() * (1 - high.getY() / getYMax());
        return new float[]{x, y};
    }

    protected void drawMarkers(Canvas canvas) {
        if (mMarker == null || !drawMarkers || !valuesToHighlight()) {
            return;
        }
        for (Highlight high : mIndicesToHighlight) {
            Entry e = high == null ? null : mData.getEntryForHighlight(high);
            if (e == null) {
                continue;
            }
            float[] pos = getMarkerPosition(high);
            if (!mViewPortHandler.isInBounds(pos[0], pos[1])) {
                continue;
            }
            mMarker.refreshContent(e, high);
            mMarker.draw(canvas, pos[0], pos[1]);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Only markers are drawn here, whereas MPAndroidChart also draws the axes, data, legend
        // and a no-data text.
        if (mData != null) {
            drawMarkers(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a finger lift selects a value, and only from the first data set. MPAndroidChart
        // passes touches to its touch listener, which also drags and zooms.
        if (event.getAction() != MotionEvent.ACTION_UP || mData == null || mData.getDataSetByIndex(0) == null
                || mViewPortHandler.contentWidth() <= 0) {
            return true;
        }
        float x = mXAxis.getAxisMinimum() + event.getX() / mViewPortHandler.contentWidth() * (mXAxis.getAxisMaximum() - mXAxis.getAxisMinimum());
        // The tapped x is rounded and must equal an entry's x exactly. For example, with an axis
        // from 0 to 10 over 200 px, a tap at 130 gives 6.5, which rounds to 7.
        Entry nearest = mData.getDataSetByIndex(0).getEntryForXValue(Math.round(x));
        highlightValue(nearest == null ? null : new Highlight(nearest.getX(), nearest.getY(), 0), true);
        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        mViewPortHandler.setChartDimens(w, h);
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * Children are not laid out here, unlike MPAndroidChart, which lays each child over the
     * chart's bounds.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }
}
