package com.talberel.videotalkcomponent.view;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.android.dahua.dhplaycomponent.windowcomponent.utils.CustomBaseView;

/**
 * Laid over the play window while a call is recorded: shows the recording time.
 */
public class VideoTalkCustomView extends CustomBaseView {
    private final TextView timeView;

    public VideoTalkCustomView(Context context) {
        super(context);
        timeView = new TextView(context);
        timeView.setTextColor(Color.RED);
        addView(timeView);
    }

    public void setPlayRecordTime(String time) {
        timeView.setText(time);
    }
}
