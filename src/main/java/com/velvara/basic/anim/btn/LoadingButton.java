/*
 * A button that can switch into a loading state. showLoading first reads the laid-out width and
 * height, so it must run after layout. It then shrinks the rounded background to a height-wide
 * circle, clears the text and spins an arc over it. The background drawable, the loading flag, the
 * arc rectangle and the sweep angle are shared by the animators, onDraw and reset. hideLoading
 * only stops the animators and drops the arc. reset also gives back the full-size background, the
 * starting radius and the saved text.
 */
package com.velvara.basic.anim.btn;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatButton;

import com.velvara.basic.anim.R;

/**
 * 带loading转圈圈动画的button
 */
public class LoadingButton extends AppCompatButton {

    /**
     * The same drawable instance is shaped by setup, animated by showLoading and restored by
     * reset, so its bounds may be narrower than the view.
     */
    private GradientDrawable background;
    private Paint loadingPaint;
    private RectF ovalRect;
    /**
     * Start angle of the arc in degrees, 0 to 359, written by the spin listener and read in
     * onDraw.
     */
    private int sweepAngle;
    private ValueAnimator spinAnimator;

    private CharSequence originalText;

    //宽度和圆角一起变化的动画
    private AnimatorSet morphAnimator;
    /**
     * onDraw draws the arc only while this is true.
     */
    private boolean loading;
    //-----属性------
    //背景
    private int bgColor = 0xFF3387E4;
    //圆角
    private float bgRadius = 120.0F;

    //loading的画笔颜色
    private int loadingColor = 0xffffffff;

    public LoadingButton(Context context) {
        super(context, null);
        setup();
    }

    public LoadingButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes are read before setup so that setup builds the background and paint from the XML
     * values rather than the field defaults.
     */
    public LoadingButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LoadingButton);
        bgColor = typedArray.getColor(R.styleable.LoadingButton_bgColor, bgColor);
        bgRadius = typedArray.getDimension(R.styleable.LoadingButton_bgStartRadius, bgRadius);
        loadingColor = typedArray.getColor(R.styleable.LoadingButton_loadingColor, loadingColor);
        typedArray.recycle();
        setup();
    }

    private void setup() {
        background = new GradientDrawable();
        background.setColor(bgColor);
        background.setCornerRadius(bgRadius);
        setBackground(background);


        // reset restores this text, taken at construction, so text set on the button afterwards is
        // not what reset brings back.
        originalText = getText();
        setText(originalText);

        loadingPaint = new Paint();
        loadingPaint.setColor(loadingColor);
        loadingPaint.setStrokeWidth(3.0F);
        loadingPaint.setStyle(Paint.Style.STROKE);
        loadingPaint.setAntiAlias(true);
    }

    private void startSpin() {
        // Cancelling first stops a repeated showLoading from leaving an older infinite animator
        // still writing sweepAngle.
        if (spinAnimator != null) {
            spinAnimator.cancel();
        }
        // 0 to 360 over 1000 ms, linear and repeating forever, turns the arc one full turn per
        // second.
        spinAnimator = ValueAnimator.ofInt(0, 360);
        spinAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                sweepAngle = (int) animation.getAnimatedValue();
                invalidate();
            }
        });
        spinAnimator.setInterpolator(new LinearInterpolator());
        spinAnimator.setRepeatCount(ValueAnimator.INFINITE);
        spinAnimator.setDuration(1000);
        spinAnimator.start();

    }

    /**
     * 把执行中的动画全部取消
     */
    private void cancelAnimators() {
        if (spinAnimator != null) {
            spinAnimator.cancel();
        }
        if (morphAnimator != null) {
            morphAnimator.cancel();
        }
    }

    /**
     * 收缩 button 的宽度和背景半径，并开始 loading 动画
     */
    public void showLoading() {
        loading = true;

        // loading 圆弧所在的区域
        ovalRect = new RectF(getWidth() / 2 - getHeight() / 2 * 2 / 3,
                getHeight() / 2 / 3,
                getWidth() / 2 + getHeight() / 2 * 2 / 3,
                getHeight() - getHeight() / 2 / 3);

        //属性动画 一边变宽度 一边变半径
        ValueAnimator valueAnimator = ValueAnimator.ofInt(getWidth(), getHeight());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                int left = (getWidth() - value) / 2;
                int right = getWidth() - left;

                background.setBounds(left, 0, right, getHeight());
            }
        });

        // Starts at bgRadius. It ends at half the height, so the final
        // height-by-height shape is a circle.
        ObjectAnimator bgAnimator = ObjectAnimator.ofFloat(background, "cornerRadius", bgRadius, getHeight() / 2);

        morphAnimator = new AnimatorSet();
        // The set's duration applies to both child animators, so width and radius change together
        // over 300 ms.
        morphAnimator.setDuration(300);
        morphAnimator.playTogether(valueAnimator, bgAnimator);
        morphAnimator.start();

        // The text is cleared so only the arc shows; reset puts originalText back.
        setText("");

        // 开启旋转动画
        startSpin();
    }

    /**
     * 结束绘画loading，取消所有动画
     */
    public void hideLoading() {
        // The background stays shrunk and the text stays empty; only reset brings them back.
        loading = false;
        cancelAnimators();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (loading) {//只有在绘制loading的状态下才去绘制 loading
            // A 270 degree sweep leaves a 90 degree gap, and moving the start angle makes that gap
            // rotate.
            canvas.drawArc(ovalRect, sweepAngle, 270, false, loadingPaint);
        }
    }

    /**
     *  结束动画之后，需要进行状态变量还原
     */
    public void reset() {
        cancelAnimators();
        setVisibility(VISIBLE);

        // The morph animation narrowed the bounds and changed the radius, so both are set back to
        // the full size and bgRadius.
        background.setBounds(0, 0, getWidth(), getHeight());
        background.setCornerRadius(bgRadius);
        setBackground(background);
        setText(originalText);

        loading = false;
    }
}
