/*
 * A TextView that measures itself as a square, using the larger of its measured width and height,
 * then shifts its drawing by half the added space so the content sits centered in the square.
 */
package com.velvara.android.baidumap.clusterutil.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

public class SquareTextView extends TextView {

    public SquareTextView(Context context) {
        super(context);
    }

    public SquareTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 补齐
     */
    private int verticalOffset = 0;
    private int horizontalOffset = 0;

    @Override
    public void draw(Canvas canvas) {
        // Half of each offset centers the content; integer division drops an odd pixel, so a gap
        // of 51 shifts by 25.
        canvas.translate(horizontalOffset / 2, verticalOffset / 2);
        super.draw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int i = getMeasuredWidth();
        int j = getMeasuredHeight();
        int k = Math.max(i, j);
        // Example: width 80 and height 50 give an 80 by 80 square with 30 pixels added vertically;
        // equal sides leave both offsets at zero.
        if (i > j) {
            verticalOffset = i - j;
            horizontalOffset = 0;
        } else {
            verticalOffset = 0;
            horizontalOffset = j - i;
        }
        setMeasuredDimension(k, k);
    }
}
