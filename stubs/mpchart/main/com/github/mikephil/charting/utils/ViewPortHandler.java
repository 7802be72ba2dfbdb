// Stand-in for MPAndroidChart (not served by the registry): keeps the chart settings and data; draws only the marker.
package com.github.mikephil.charting.utils;

/** The drawing area of a chart and its zoom limits. */
public class ViewPortHandler {
    private float width;
    private float height;
    private float minScaleX = 1f;
    private float maxScaleX = Float.MAX_VALUE;

    public void setChartDimens(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public float contentWidth() {
        return width;
    }

    public float contentHeight() {
        return height;
    }

    public void setMinMaxScaleX(float minScaleX, float maxScaleX) {
        this.minScaleX = minScaleX;
        this.maxScaleX = maxScaleX;
    }

    public boolean isInBounds(float x, float y) {
        return x >= 0 && x <= width && y >= 0 && y <= height;
    }
}
