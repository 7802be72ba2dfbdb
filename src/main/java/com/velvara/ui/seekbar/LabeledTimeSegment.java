/*
 * Seek bar time segment that also carries a text label, read through getLabel.
 */
package com.velvara.ui.seekbar;

public class LabeledTimeSegment extends DateSeekBar.TimeSegment {
    private String label;

    public LabeledTimeSegment(long startTime, long endTime) {
        super(startTime, endTime);
    }

    public String getLabel() {
        return label;
    }
}
