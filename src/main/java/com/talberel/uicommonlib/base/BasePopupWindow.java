package com.talberel.uicommonlib.base;

import android.content.Context;
import android.widget.PopupWindow;
import android.widget.Toast;

/**
 * The base of the app's popup windows; each subclass builds its own content.
 */
public class BasePopupWindow extends PopupWindow {
    private final Context context;

    public BasePopupWindow(Context context) {
        super(context);
        this.context = context;
    }

    public void showToast(int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public void showToast(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
