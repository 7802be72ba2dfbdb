// Stand-in for MPAndroidChart (not served by the registry): keeps the chart settings and data; draws only the marker.
package com.github.mikephil.charting.animation;

/** Animation progress; the stand-in does not animate, so both phases are complete. */
public class ChartAnimator {
    public float getPhaseX() {
        return 1f;
    }

    public float getPhaseY() {
        return 1f;
    }
}
