package com.talberel.uicommonlib.base;

import android.content.Context;
import android.widget.PopupWindow;

/**
 * The base of the app's popup windows; each subclass builds its own content.
 */
public class BasePopupWindow extends PopupWindow {

    public BasePopupWindow(Context context) {
        super(context);
    }
}
