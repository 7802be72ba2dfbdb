/*
 * Builds a title bar with a center title plus an image and a text on each side, all inflated from
 * widget_common_title into this RelativeLayout. The constructor reads the CommonTitle attributes
 * once. Each part that has no icon or text is set INVISIBLE, and the side paddings, colors and
 * sizes fall back to shared defaults. Every part routes its click through onClick, which reports 0
 * for the left side, 1 for the right side and 2 for the title to a single OnTitleClickListener.
 * The setters change parts afterwards: the icon and title setters also make their part visible,
 * while the text setters leave visibility alone.
 */
package com.velvara.ui.title;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ui.dahua.com.uiframe.R;

/**
 * show common title
 */

public class CommonTitle extends RelativeLayout implements View.OnClickListener {

    private ImageView leftImage;
    private ImageView rightImage;
    private TextView rightText;
    private TextView leftText;
    private TextView titleView;

    /**
     * Single receiver for all title clicks. It is null until setOnTitleClickListener is called,
     * and while it is null onClick drops every click.
     */
    private OnTitleClickListener listener;

    /**
     * Receives 0 for a click on the left image or left text, 1 for the right side, and 2 for the
     * center title.
     */
    public interface OnTitleClickListener {
        void onCommonTitleClick(int id);
    }

    public CommonTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates with this as the root, so the layout's views become children of this view. The
        // findViewById calls below depend on the layout defining left, right, title_center,
        // text_left and text_right.
        LayoutInflater.from(context).inflate(R.layout.widget_common_title, this);
        leftImage = findViewById(R.id.left);
        rightImage = findViewById(R.id.right);
        titleView = findViewById(R.id.title_center);
        leftText = findViewById(R.id.text_left);
        rightText = findViewById(R.id.text_right);

        // One listener handles all five parts, and onClick tells them apart by view id.
        leftImage.setOnClickListener(this);
        rightImage.setOnClickListener(this);
        titleView.setOnClickListener(this);
        leftText.setOnClickListener(this);
        rightText.setOnClickListener(this);

        final TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.CommonTitle);
        // Side paddings default to 0 px. The left pair is reused for both the left image and the
        // left text, and the right pair is reused the same way.
        int left_padding_left = attributes.getDimensionPixelSize(R.styleable.CommonTitle_leftPaddingLeft, 0);
        int left_padding_right = attributes.getDimensionPixelSize(R.styleable.CommonTitle_leftPaddingRight, 0);
        int right_padding_left = attributes.getDimensionPixelSize(R.styleable.CommonTitle_rightPaddingLeft, 0);
        int right_padding_right = attributes.getDimensionPixelSize(R.styleable.CommonTitle_rightPaddingRight, 0);

        // -1 marks an absent drawableLeft. INVISIBLE, unlike GONE, keeps the part's space in the
        // layout.
        int leftIconId = attributes.getResourceId(R.styleable.CommonTitle_drawableLeft, -1);
        if (leftIconId != -1) {
            leftImage.setImageResource(leftIconId);
            leftImage.setPadding(
                    left_padding_left,
                    0,
                    left_padding_right,
                    0);
        } else {
            leftImage.setVisibility(INVISIBLE);
        }

        int rightIconId = attributes.getResourceId(R.styleable.CommonTitle_drawableRight, -1);
        if (rightIconId != -1) {
            rightImage.setImageResource(rightIconId);
            rightImage.setPadding(
                    right_padding_left,
                    0,
                    right_padding_right,
                    0);
        } else {
            rightImage.setVisibility(INVISIBLE);
        }

        // An absent attribute yields null, which TextUtils.isEmpty treats like an empty string, so
        // the title is hidden in both cases.
        String title = attributes.getString(R.styleable.CommonTitle_textCenter);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        } else {
            titleView.setVisibility(INVISIBLE);
        }

        // This local shadows the leftText field, which is why the view calls below use the this.
        // prefix.
        String leftText = attributes.getString(R.styleable.CommonTitle_textLeft);
        if (!TextUtils.isEmpty(leftText)) {
            this.leftText.setText(leftText);

            this.leftText.setPadding(
                    left_padding_left,
                    0,
                    left_padding_right,
                    0);
        } else {
            this.leftText.setVisibility(INVISIBLE);
        }

        String rightText = attributes.getString(R.styleable.CommonTitle_textRight);
        if (!TextUtils.isEmpty(rightText)) {
            this.rightText.setText(rightText);

            this.rightText.setPadding(
                    right_padding_left,
                    0,
                    right_padding_right,
                    0);
        } else {
            this.rightText.setVisibility(INVISIBLE);
        }

        // The center color defaults to 0, which is fully transparent. The side text colors default
        // to whatever center color was resolved; for example, textCenterColor red with no
        // leftTextColor gives red left text.
        int textColor = attributes.getColor(R.styleable.CommonTitle_textCenterColor, 0);
        titleView.setTextColor(textColor);
        this.leftText.setTextColor(attributes.getColor(R.styleable.CommonTitle_leftTextColor, textColor));
        this.rightText.setTextColor(attributes.getColor(R.styleable.CommonTitle_rightTextColor, textColor));

        // The default 16 is taken as pixels, not sp, because getDimensionPixelSize returns its
        // default unchanged and the sizes are applied with COMPLEX_UNIT_PX. Side sizes fall back
        // to the title size, so with no size attributes all three are 16 px.
        int titleSize = attributes.getDimensionPixelSize(R.styleable.CommonTitle_textCenterSize, 16);
        int leftsize = attributes.getDimensionPixelSize(R.styleable.CommonTitle_leftTextSize, titleSize);
        int rightsize = attributes.getDimensionPixelSize(R.styleable.CommonTitle_rightTextSize, titleSize);

        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,titleSize);
        this.leftText.setTextSize(TypedValue.COMPLEX_UNIT_PX,leftsize);
        this.rightText.setTextSize(TypedValue.COMPLEX_UNIT_PX,rightsize);
        // 0xffffff has alpha 0, so without backgroundColor the bar is transparent. A
        // drawableBackground, when given, replaces this color because it is set afterwards.
        int backgroundColor = attributes.getColor(R.styleable.CommonTitle_backgroundColor, 0xffffff);
        this.setBackgroundColor(backgroundColor);
        int backgroundId = attributes.getResourceId(R.styleable.CommonTitle_drawableBackground, -1);
        if (backgroundId != -1) {
            setBackgroundResource(backgroundId);
        }
        // Every value has already been read into locals, so the TypedArray can be recycled here.
        // It must not be read after recycle.
        attributes.recycle();
    }

    /**
     * Reflects only the selected state set through setLeftImgSelect or by other callers; onClick
     * does not toggle it.
     */
    public boolean isLeftImgSelected() {
        return leftImage.isSelected();
    }

    /**
     * Returns View.VISIBLE, INVISIBLE or GONE, as set by the constructor or the visibility
     * setters.
     */
    public int getLeftImgVisible() {
        return leftImage.getVisibility();
    }

    public int getLeftTextVisible() {
        return leftText.getVisibility();
    }

    public int getRightImgVisible() {
        return rightImage.getVisibility();
    }

    public int getRightTextVisible() {
        return rightText.getVisibility();
    }

    /**
     * Exposes the view itself, so callers can change it beyond what the setters cover.
     */
    public TextView getmText_Left() {
        return leftText;
    }

    public TextView getmText_Right() {
        return rightText;
    }

    public TextView getmTitle() {
        return titleView;
    }

    /**
     * 所有组件的点击事件
     */
    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }

        // The image and the text on one side report the same code, so the listener cannot tell
        // which of the two was clicked.
        if (v.getId() == R.id.left || v.getId() == R.id.text_left) {
            listener.onCommonTitleClick(0);
        } else if (v.getId() == R.id.right || v.getId() == R.id.text_right) {
            listener.onCommonTitleClick(1);
        } else if (v.getId() == R.id.title_center) {
            listener.onCommonTitleClick(2);
        }
    }

    /**
     * 修改标题的颜色
     *
     * @param resId 颜色值
     */

    public void setCommonTitleTextColor(int resId) {
        // The int goes straight to setTextColor, so it is read as a packed ARGB color such as
        // 0xFF000000, not as a resource id.
        titleView.setTextColor(resId);
    }

    /**
     * 修改左边的图标
     *
     * @param id 资源id
     */
    public void setLeftIcon(int id) {
        if (leftImage != null) {
            // Shown first so that an icon set here appears even when the constructor hid the image
            // because drawableLeft was absent.
            leftImage.setVisibility(VISIBLE);
            leftImage.setImageResource(id);
        }
    }

    public void setLeftImgSelect(boolean select) {
        leftImage.setSelected(select);
    }

    /**
     * Sets the text only. If textLeft was empty at inflation, the view stays INVISIBLE until
     * setLeftTextVisible(VISIBLE) is called.
     */
    public void setLeftText(int resId) {
        if (leftText != null) {
            leftText.setText(resId);
        }
    }

    /**
     * Follows the same rule as setCommonTitleTextColor: the int is a color value.
     */
    public void setLeftTextColor(int resId) {
        if (leftText != null) {
            leftText.setTextColor(resId);
        }
    }

    public void setLeftTextVisible(int visible) {
        if (leftText != null) {
            leftText.setVisibility(visible);
        }
    }

    public void setLeftVisible(int visible) {
        if (leftImage != null) {
            leftImage.setVisibility(visible);
        }
    }

    public void setOnTitleClickListener(OnTitleClickListener l) {
        listener = l;
    }

    /**
     * Like setLeftIcon, forces the right image visible before setting the image.
     */
    public void setRightIcon(int id) {
        if (rightImage != null) {
            rightImage.setVisibility(VISIBLE);
            rightImage.setImageResource(id);
        }
    }

    /**
     * Like setLeftText, leaves visibility unchanged, so a right text hidden at inflation needs
     * setRightTextVisible.
     */
    public void setRightText(int resId) {
        if (rightText != null) {
            rightText.setText(resId);
        }
    }

    public void setRightTextColor(int resId) {
        if (rightText != null) {
            rightText.setTextColor(resId);
        }
    }

    public void setRightTextVisible(int visible) {
        if (rightText != null) {
            rightText.setVisibility(visible);
        }
    }

    public void setRightVisible(int visible) {
        if (rightImage == null) {
            return;
        }
        rightImage.setVisibility(visible);
    }

    /**
     * Takes a string resource id. The title is made visible because the constructor hides it when
     * textCenter is empty.
     */
    public void setText(int resId) {
        if (titleView != null) {
            titleView.setText(resId);
            titleView.setVisibility(VISIBLE);
        }
    }

    /**
     * setTextValue and setTitle do the same with a plain string; null shows an empty but visible
     * title.
     */
    public void setTextValue(String string) {
        if (titleView != null) {
            titleView.setText(string);
            titleView.setVisibility(VISIBLE);
        }
    }

    public void setTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
            titleView.setVisibility(VISIBLE);
        }
    }

    /**
     * Alpha runs from 0 (fully transparent) to 1 (opaque) and affects only the center title.
     */
    public void setTitleAlpha(float alpha) {
        titleView.setAlpha(alpha);
    }

    public void setLeftText(String text) {
        if (leftText != null) {
            leftText.setText(text);
        }
    }

    public void setRightText(String text) {
        if (rightText != null) {
            rightText.setText(text);
        }
    }

}
