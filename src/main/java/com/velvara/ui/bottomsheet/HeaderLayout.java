/*
 * Measures as a FrameLayout, except that when fixedHeight is not its starting value 1, the width
 * spec's size is replaced by fixedHeight while the parent's measure mode is kept.
 */
package com.velvara.ui.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

class HeaderLayout extends FrameLayout {

    private int fixedHeight = 1;

    public HeaderLayout(Context context) {
        super(context);
    }

    public HeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (fixedHeight != 1) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(fixedHeight, MeasureSpec.getMode(widthMeasureSpec));
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
