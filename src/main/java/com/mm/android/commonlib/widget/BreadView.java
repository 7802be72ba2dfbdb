package com.mm.android.commonlib.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.TextView;

import com.mm.android.commonlib.R;

/**
 * One crumb of CrumbViewEx. The root crumb is bold; the end crumb (the current level) is plain text
 * and the others look like links. The trans skin is for a dark or transparent bar.
 */
public class BreadView extends TextView {
    private boolean root;
    private boolean end;

    public BreadView(Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setRoot(boolean root) {
        this.root = root;
    }

    public void setEnd(boolean end) {
        this.end = end;
    }

    public void applySkin(boolean transSkin) {
        int color;
        if (transSkin) {
            color = end ? 0xFFFFFFFF : getResources().getColor(R.color.C7);
        } else {
            color = getResources().getColor(end ? R.color.C1 : R.color.C9);
        }
        setTextColor(color);
        setTypeface(null, root ? Typeface.BOLD : Typeface.NORMAL);
    }
}
