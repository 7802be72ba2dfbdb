/*
 * Lays out children like a RelativeLayout over a white rounded rectangle with a downward triangle
 * at the bottom centre, the triangle taking a strip one tenth of the width tall.
 */
package com.android.dahua.map.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RectWithTriangleView extends RelativeLayout {


    private Paint paint;

    public RectWithTriangleView(Context context) {
        this(context,null,0);
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.FILL);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // With integer arithmetic, a 200x100 view gives a body ending at y=80 with corner radius
        // 10.
        canvas.drawRoundRect(new RectF(0,0, getMeasuredWidth(), getMeasuredHeight()-getMeasuredWidth() *1/10),10,10,paint);

        Path path = new Path();
        // Width 200 gives the triangle points (80,80), (100,100), (120,80).
        path.moveTo(getMeasuredWidth()*2/5,getMeasuredHeight()-getMeasuredWidth() *1/10);
        path.lineTo(getMeasuredWidth()/2,getMeasuredHeight());
        path.lineTo(getMeasuredWidth()*3/5,getMeasuredHeight()-getMeasuredWidth() *1/10);
        canvas.drawPath(path,paint);
        // Bottom padding equal to the strip keeps children off the triangle.
        setPadding(0,0,0,getMeasuredWidth() *1/10);

    }

    public RectWithTriangleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RectWithTriangleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
        // Without this the layout would skip onDraw and paint no shape.
        setWillNotDraw(false);
    }
}
