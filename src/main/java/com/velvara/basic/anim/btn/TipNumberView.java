/*
 * A text view drawn on top of a filled circle and measured as a square of its larger side; when
 * its tracked text is empty it measures as an 8 dp dot. The text is kept in its own field through
 * setNotifiText, and onMeasure reads that field. setBackgroundColor recolours the circle instead
 * of the view background.
 */
package com.velvara.basic.anim.btn;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.android.dahua.dhcommon.util.DisplayUtils;

/**
 * 圆形背景的提示数字控件，没有文字时显示为一个小圆点。
 */
public class TipNumberView extends AppCompatTextView {

    private Paint paint = new Paint();

    private PaintFlagsDrawFilter drawFilter;

    private String text;

    public TipNumberView(Context context) {
        this(context,null);
    }

    public TipNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.RED);
        paint.setAntiAlias(true);
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

        // onMeasure checks this field, not getText, so text set through plain setText does not
        // change the dot sizing.
        text = getText().toString();

    }

    @Override
    public void draw(Canvas canvas) {
        canvas.setDrawFilter(drawFilter);
        // The radius is max(width / 2, height) / 2; for a 40 by 40 view that is max(20, 40) / 2 =
        // 20, which fills the square.
        canvas.drawCircle(getWidth()/2,getHeight()/2,Math.max(getWidth()/2,getHeight())/2,paint);
        super.draw(canvas);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Both sides take the larger measured side, so the circle drawn in draw fits the view.
        int size = Math.max(getMeasuredWidth(), getMeasuredHeight());
        if(TextUtils.isEmpty(text)) {
            size = DisplayUtils.dpToPx(getContext(), 8.0F);
        }
        setMeasuredDimension(size,size);
    }

    @Override
    public void setBackgroundColor(int color) {
        // super is not called, so only the circle paint changes.
        paint.setColor(color);
    }

    public void setNotifiText(int count) {
        text = "" + count;
        setText(text);
    }

    public void setNotifiText(String text) {
        this.text = text;
        setText(this.text);
    }
}
