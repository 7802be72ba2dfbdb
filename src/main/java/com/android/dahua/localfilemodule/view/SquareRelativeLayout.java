/*
 * Relative layout whose height is forced from its width. onMeasure keeps the parent's width spec
 * and replaces the height spec with an exact 80 percent of that width.
 */
package com.android.dahua.localfilemodule.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareRelativeLayout extends RelativeLayout {
    public SquareRelativeLayout(final Context context) {
        super(context);
    }

    public SquareRelativeLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareRelativeLayout(final Context context, final AttributeSet attrs,
                                final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        // A width of 500 px gives an exact height of 400 px, and the incoming height spec is
        // ignored.
        final int heightMeasureSpecNew = MeasureSpec.makeMeasureSpec((int)(width * (8.0 / 10)), MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpecNew);
    }
}
