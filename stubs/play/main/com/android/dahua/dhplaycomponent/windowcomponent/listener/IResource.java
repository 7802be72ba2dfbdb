// Stand-in for the play SDK: keeps window and camera state and calls back, no video.
package com.android.dahua.dhplaycomponent.windowcomponent.listener;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.dahua.dhplaycomponent.windowcomponent.window.CellWindowBar;

/** Look of a cell's toolbar, supplied by the app. */
public interface IResource {
    int getImageBtnGap();
    int getImageBtnPaddingRight();
    int getTextPaddingLeft();
    int getToolbarImageID(int index, String deviceStyle, boolean normal);
    boolean isToolbarTextMarquee();
    void setPlayWinBackground(CellWindowBar bar);
    void setToolbarFocusBackground(RelativeLayout layout);
    void setToolbarNormalBackground(RelativeLayout layout);
    void setToolbarProperty(TextView textView);
}
