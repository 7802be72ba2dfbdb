/*
 * Adds a red, centred text view to the top-right corner of a play window overlay. Callers push
 * already formatted time text through setPlayRecordTime.
 */
package com.android.dahua.dhplaymodule.common;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.android.dahua.dhplaycomponent.windowcomponent.utils.CustomBaseView;

/**
 * Overlay on a play window that shows the elapsed recording time.
 */
public class PlayOnlineCustiomView extends CustomBaseView {
    private final TextView timeView;

    public PlayOnlineCustiomView(Context context) {
        super(context);
        timeView = new TextView(context);
        timeView.setTextColor(Color.RED);
        // The label wraps its text, and the two rules pin it to the parent's top and right edges.
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_TOP);
        params.addRule(ALIGN_PARENT_RIGHT);
        timeView.setGravity(Gravity.CENTER);
        addView(timeView, params);
    }

    /**
     * No formatting happens here; the exact string passed is shown.
     */
    public void setPlayRecordTime(String time) {
        timeView.setText(time);
    }
}
