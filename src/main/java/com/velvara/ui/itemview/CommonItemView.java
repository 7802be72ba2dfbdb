/*
 * Lays out a horizontal row with a label at its natural width and a value that fills the rest of
 * the row, aligned to its end. Each setter styles one side directly.
 */
package com.velvara.ui.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A settings row: a label on the left and a value on the right.
 */
public class CommonItemView extends LinearLayout {
    private final TextView leftText;
    private final TextView rightText;

    public CommonItemView(Context context) {
        this(context, null);
    }

    public CommonItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        leftText = new TextView(context);
        rightText = new TextView(context);
        rightText.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        addView(leftText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Width 0 and weight 1 give the value all the width the label leaves, so its end gravity
        // puts the text against the row's right edge.
        addView(rightText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setLeftText(CharSequence text) {
        leftText.setText(text);
    }

    public void setLeftTextColor(int color) {
        leftText.setTextColor(color);
    }

    public void setRightText(CharSequence text) {
        rightText.setText(text);
    }

    public String getRightText() {
        // Returns a String copy of what is shown, which is empty when no text was set.
        return rightText.getText().toString();
    }

    public void setRightTextColor(int color) {
        rightText.setTextColor(color);
    }

    public void setRightTextSize(float sp) {
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE.
     */
    public void setRightTextVisible(int visibility) {
        rightText.setVisibility(visibility);
    }

    /**
     * A time value: one line, a smaller size, so a full date and time fits.
     */
    public void applyTimeStyle() {
        rightText.setSingleLine(true);
        // 12 sp, applied through setRightTextSize.
        setRightTextSize(12);
    }

    public void applyRightTextStyle() {
        applyTimeStyle();
    }
}
