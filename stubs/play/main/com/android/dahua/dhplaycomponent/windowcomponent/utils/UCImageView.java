// Stand-in for the play SDK: keeps window and camera state and calls back, no video.
package com.android.dahua.dhplaycomponent.windowcomponent.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

/** A toolbar button with a normal and a focused picture. */
public class UCImageView extends ImageView {
    private Bitmap normal;
    private Bitmap focus;
    private boolean focused;
    private boolean touchEnable = true;

    public UCImageView(Context context) {
        super(context);
    }

    public void setNormalSrc(Bitmap bitmap) {
        normal = bitmap;
        if (!focused) setImageBitmap(bitmap);
    }

    public void setFocusSrc(Bitmap bitmap) {
        focus = bitmap;
        if (focused) setImageBitmap(bitmap);
    }

    public void setFocusState() {
        focused = true;
        setImageBitmap(focus);
    }

    public void setNormalState() {
        focused = false;
        setImageBitmap(normal);
    }

    public boolean isFocus() {
        return focused;
    }

    public void setTouchEnable(boolean enable) {
        touchEnable = enable;
        setClickable(enable);
    }
}
