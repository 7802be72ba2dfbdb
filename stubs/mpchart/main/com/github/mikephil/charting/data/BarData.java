// Stand-in for MPAndroidChart (not served by the registry): keeps the chart settings and data; draws only the marker.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarData extends ChartData<IBarDataSet> {
    private float barWidth = 0.85f;

    public BarData() {
        super();
    }

    public BarData(List<IBarDataSet> dataSets) {
        super(dataSets);
    }

    public float getBarWidth() {
        return barWidth;
    }

    public void setBarWidth(float barWidth) {
        this.barWidth = barWidth;
    }

    /**
     * Puts the bars of the same x side by side: group i starts at fromX + i * (group width), and
     * set j sits at the centre of its slot within the group.
     */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        int sets = mDataSets.size();
        float groupWidth = sets * (barWidth + barSpace) + groupSpace;
        for (int j = 0; j < sets; j++) {
            BarDataSet set = (BarDataSet) mDataSets.get(j);
            for (BarEntry e : set.getValues()) {
                int group = Math.round(e.getX());
                e.setX(fromX + group * groupWidth + groupSpace / 2f + j * (barWidth + barSpace) + (barWidth + barSpace) / 2f);
            }
        }
    }
}
