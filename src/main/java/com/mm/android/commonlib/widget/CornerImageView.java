/*
 * An ImageView that clips its drawing to a rounded rectangle whose corner radius comes from the
 * radius XML attribute. onLayout caches the view size, and onDraw rebuilds the outline from it on
 * every draw, clipping only when the radius is smaller than both sides.
 */
package com.mm.android.commonlib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.mm.android.commonlib.R;

/**
 * 圆角图片
 */
public class CornerImageView extends AppCompatImageView {

    private float viewWidth;
    private float viewHeight;
    /**
     * Overwritten in initAttributes, where a missing radius attribute gives 0.
     */
    private float radius = 20;//默认20

    public CornerImageView(Context context) {
        this(context,null);
        initAttributes(context,null);
    }

    public CornerImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
        initAttributes(context,attrs);
    }

    public CornerImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context,attrs);
    }

    private void initAttributes(Context context, AttributeSet attributeSet) {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        TypedArray array = context.obtainStyledAttributes(attributeSet, R.styleable.CornerImageView);
        int radius = array.getDimensionPixelSize(R.styleable.CornerImageView_radius, 0);
        this.radius = radius;
        array.recycle();
    }



    /**
     * Before the first layout both sizes are 0, so nothing is clipped; a radius of 0 clips to the
     * full rectangle.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // 仅当圆角半径小于宽和高时才裁剪圆角
        if (radius < viewWidth && radius < viewHeight) {
            // Straight edges inset by radius are joined by quadratic curves whose control point is
            // the corner. Example: 200 x 100 with radius 20 runs from (20,0) to (180,0) and curves
            // to (200,20).
            Path path = new Path();
            path.moveTo(radius, 0);
            path.lineTo(viewWidth - radius, 0);
            path.quadTo(viewWidth, 0, viewWidth, radius);
            path.lineTo(viewWidth, viewHeight - radius);
            path.quadTo(viewWidth, viewHeight, viewWidth - radius, viewHeight);
            path.lineTo(radius, viewHeight);
            path.quadTo(0, viewHeight, 0, viewHeight - radius);
            path.lineTo(0, radius);
            path.quadTo(0, 0, radius, 0);
            canvas.clipPath(path);
        }
        // The clip is set first so the image drawn by super stays inside it.
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Cached after every layout so a resized view gets a matching outline.
        viewWidth = getWidth();
        viewHeight = getHeight();
    }
}
