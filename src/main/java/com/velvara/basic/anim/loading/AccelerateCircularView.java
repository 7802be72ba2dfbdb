/*
 * Draws a wide ring, a thinner ring of the same radius on top, and a dot that travels around the
 * ring. startAnimation runs a ValueAnimator whose angle, turned into radians, places the dot in
 * onDraw with cos and sin. An angle of -1 means stopped: the dot is drawn at angle 0, and the next
 * start builds a new animator with the current cycle time. onMeasure defaults to 200 dp and scales
 * the ring sizes down so the ring fits. No interpolator is set, so ValueAnimator's default
 * accelerate-decelerate timing applies.
 */
package com.velvara.basic.anim.loading;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.velvara.basic.anim.R;

public class AccelerateCircularView extends View {
    /**
     * Kept for the dpToPx calls in onMeasure.
     */
    private Context context;

    /*属性*/
    /*--大圆环属性--*/
    /*环的颜色*/
    private int ringColor;
    /*环的半径*/
    private float ringRadius;
    /*环的宽度*/
    private float ringWidth;

    /*--圆点属性--*/
    /*圆点的颜色*/
    private int globuleColor;
    /*圆点的半径*/
    private float globuleRadius;

    /*--小圆环属性--*/
    /*移动圆环的宽*/
    private float travelWidth;
    /*移动圆环的颜色*/
    private int travelColor;

    /*动画属性*/
    /*周期*/
    private int cycleTime;

    private ValueAnimator animator;
    /**
     * Dot position in radians, or -1 when not started or stopped.
     */
    private double angle;

    /*画笔*/
    private Paint paint;

    /**
     * attrs is null here, so initAttributes returns before reading anything, and every size,
     * colour and the cycle time stay 0 until set through the setters.
     */
    public AccelerateCircularView(Context context) {
        super(context);
        initAttributes(context, null, 0);
    }

    /**
     * 停止动画
     */
    public void stopAnimation() {
        // animator is only created by startAnimation, so it may still be null here. Setting -1
        // makes the next start build a fresh animator.
        if (animator != null) {
            animator.end();
        }
        /*这里添加是因为：点停止在新一次动画时能从头开始*/
        angle = -1;
    }


    public int getCycleTime() {
        return cycleTime;
    }

    public int getGlobuleColor() {
        return globuleColor;
    }

    public float getGlobuleRadius() {
        return globuleRadius;
    }

    public int getRingColor() {
        return ringColor;
    }

    public float getRingRadius() {
        return ringRadius;
    }

    public int getTravelColor() {
        return travelColor;
    }

    public float getTravelWidth() {
        return travelWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        /*获取控件的中心点*/
        int width = this.getWidth() / 2, height = this.getHeight() / 2;
        /*取属性设置值和临近边框的较小的一个值*/
        this.ringRadius = Math.min(this.ringRadius, Math.min(width, height));
        // Keeps the dot no wider than the ring stroke.
        this.globuleRadius = Math.min(this.globuleRadius, this.ringWidth / 2);
        /*绘制方式*/
        this.paint.setStyle(Paint.Style.STROKE);
        /*绘制宽度*/
        this.paint.setStrokeWidth(this.ringWidth);
        /*高度抗拒齿*/
        this.paint.setAntiAlias(true);
        /*设置颜色*/
        this.paint.setColor(this.ringColor);
        /*绘制一个圆*/
        canvas.drawCircle(width, height, this.ringRadius, this.paint);
        /*设置为填充模式*/
        this.paint.setStyle(Paint.Style.FILL);
        /*高度抗拒齿*/
        this.paint.setAntiAlias(true);
        /*设置颜色*/
        this.paint.setColor(this.globuleColor);
        /*绘制圆*/
        canvas.drawCircle((float) (this.ringRadius * Math.cos(this.angle == -1 ? 0 : this.angle)) + width,
                (float) (height + this.ringRadius * Math.sin(this.angle == -1 ? 0 : this.angle)),
                this.globuleRadius, this.paint);

        // The thin ring is drawn last, on the same radius, so it lies over the wide ring and the
        // dot.
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(this.travelWidth);
        this.paint.setAntiAlias(true);
        this.paint.setColor(this.travelColor);
        canvas.drawCircle(width, height, this.ringRadius, this.paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int width;
        int height;

        /*  这些情况其实就是  内容宽度和内容高度。我们自己指定一个默认的大小，但是不能超过父容器  */
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(dpToPx(context, 200f), widthSize);
        } else {
            width = dpToPx(context, 200f);
        }

        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(dpToPx(context, 200f), heightSize);
        } else {
            height = dpToPx(context, 200f);
        }

        setMeasuredDimension(width, height);

        /*兼容可能出现的情况*/
        float mins = Math.min(width, height) / 2f;
        float ringSides = this.ringRadius + this.ringWidth / 2;
        if (this.ringRadius + this.ringWidth / 2 > mins) {
            /*按比例缩小，使圆环不超出控件*/
            float proportion = mins / ringSides;
            this.ringRadius *= proportion;
            this.ringWidth *= proportion;
            this.globuleRadius *= proportion;
            this.travelWidth *= proportion;
        }
    }

    /**
     * The setters only store values and do not invalidate; a new cycle time is used only when
     * startAnimation next builds an animator.
     */
    public void setCycleTime(int cycleTime) {
        this.cycleTime = cycleTime;
    }

    public void setGlobuleColor(int globuleColor) {
        this.globuleColor = globuleColor;
    }

    public void setGlobuleRadius(float globuleRadius) {
        this.globuleRadius = globuleRadius;
    }

    public void setRingColor(int ringColor) {
        this.ringColor = ringColor;
    }

    public void setRingRadius(float ringRadius) {
        this.ringRadius = ringRadius;
    }

    public void setTravelColor(int travelColor) {
        this.travelColor = travelColor;
    }

    public void setTravelWidth(float travelWidth) {
        this.travelWidth = travelWidth;
    }

    public AccelerateCircularView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        // Starting at -1 makes the first startAnimation create the animator.
        this.angle = -1;
        this.context = context;
        /*创建画笔*/
        this.paint = new Paint();

        if (context == null || attrs == null) {
            return;
        }

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AccelerateCircularView);
        this.ringColor = typedArray.getColor(R.styleable.AccelerateCircularView_ringColor, Color.TRANSPARENT);
        this.ringRadius = typedArray.getDimension(R.styleable.AccelerateCircularView_ringRadius, dpToPx(context,95f));
        this.ringWidth = typedArray.getDimension(R.styleable.AccelerateCircularView_ringWidth, dpToPx(context,10f));

        this.globuleColor = typedArray.getColor(R.styleable.AccelerateCircularView_globuleColor, Color.BLUE);
        this.globuleRadius = typedArray.getDimension(R.styleable.AccelerateCircularView_globuleRadius, dpToPx(context,5f));

        this.travelWidth = typedArray.getInt(R.styleable.AccelerateCircularView_travelWidth, dpToPx(context,2f));
        this.travelColor = typedArray.getColor(R.styleable.AccelerateCircularView_travelColor, Color.BLUE);

        this.cycleTime = typedArray.getInt(R.styleable.AccelerateCircularView_cycleTime, 3000);
        typedArray.recycle();
    }

    public AccelerateCircularView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    /**************  动画开始  **************/
    /*开始动画*/
    public void startAnimation() {
        // A new animator is built only when angle is -1; otherwise the existing one is started
        // again.
        if (this.angle == -1) {
            animator = ValueAnimator.ofFloat(0, 360);
            animator.setDuration(this.cycleTime).setRepeatCount(ValueAnimator.INFINITE);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    Float angle = (Float) animation.getAnimatedValue();
                    // Converts degrees to radians for Math.cos and Math.sin; 90 becomes pi / 2.
                    AccelerateCircularView.this.angle = angle * Math.PI / 180;
                    AccelerateCircularView.this.invalidate();
                }
            });
        }
        animator.start();
    }

    public static int dpToPx(Context context,float dpVal) {
        // Adding 0.5 before the cast rounds to the nearest pixel; 5 dp at density 1.5 is 7.5 +
        // 0.5, giving 8.
        return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
