// Stand-in for the play SDK: keeps window and camera state and calls back, no video.
package com.android.dahua.dhplaycomponent.windowcomponent.utils;

import android.content.Context;
import android.widget.RelativeLayout;

/** A view the app lays over one play window cell (recording time, talk state). */
public class CustomBaseView extends RelativeLayout {
    public CustomBaseView(Context context) {
        super(context);
    }
}
