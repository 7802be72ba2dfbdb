/*
 * An EditText whose right compound drawable acts as a clear button: it shows only while the field
 * has focus and text, and releasing a touch over it empties the field. The view is its own focus
 * and text listener, so both kinds of change feed setDrawableVisible. After every edit it reports
 * the character count to a ContentLengthCallback, and whenever the text becomes empty it calls the
 * RightClearListener.
 */
package com.mm.android.commonlib.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.mm.android.commonlib.R;

public class ClearEditTextEX extends EditText implements View.OnFocusChangeListener, TextWatcher {

    public ClearEditTextEX(Context context) {
        this(context, null);
    }

    public ClearEditTextEX(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearEditTextEX(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private Drawable clearIcon;// 删除按钮的引用
    private boolean focused; // 输入框获得焦点

    private void init() {
        clearIcon = getCompoundDrawables()[2];
        if (clearIcon == null) {
            clearIcon = getResources().getDrawable(R.drawable.btn_close);// 获得删除按钮的图片
        }

        // Bounds must be set here because setDrawableVisible uses setCompoundDrawables, which
        // draws a drawable at its existing bounds.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(),
                clearIcon.getIntrinsicHeight());
        // A view keeps one focus listener, so a later setOnFocusChangeListener call replaces this
        // one and the icon stops following focus.
        setOnFocusChangeListener(this);// 设置焦点改变的监听
        addTextChangedListener(this);// 设置输入框里面内容发生改变的监听
        setDrawableVisible(false);

        setFilterTouchesWhenObscured(true);
    }

    //输入字符串长度计数接口
    private ContentLengthCallback contentLengthCallback;

    /**
     * When focus changed, if the focus is in the EditText and it has content,
     * the right-bound icon will be displayed, or not.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.focused = hasFocus;
        if (hasFocus) {
            if (getText().length() > 0) {
                setDrawableVisible(true);
            } else {
                setDrawableVisible(false);
            }
        } else {
            setDrawableVisible(false);
        }
    }

    public void setContentLengthCallback(ContentLengthCallback callback){
        this.contentLengthCallback = callback;
    }

    /**
     * Set the cleared icon visible or invisible
     */
    protected void setDrawableVisible(boolean visible) {
        Drawable rightDrawable;
        if (visible) {
            rightDrawable = clearIcon;
        } else {
            rightDrawable = null;
        }

        // Sets the Drawables (if any) to appear to the left of, above, to the
        // right of, and below the text.
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], rightDrawable,
                getCompoundDrawables()[3]);
    }

    /**
     * When the right-bound icon is shown and the touch is released on it,
     * the content of the EditText will be cleared.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                Drawable rightDrawable = getCompoundDrawables()[2];
                // i is the left edge of the icon area. Example: width 500, paddingRight 20,
                // totalPaddingRight 60 gives i = 460, so x in (460, 500) clears; y is not checked.
                int i = getWidth() - getTotalPaddingRight() + getPaddingRight();
                // The icon is set only while focused with text, so a non-null right drawable
                // already implies both.
                if (rightDrawable != null
                        && (event.getX() > i
                        && event.getX() < getWidth())) {
                    // The afterTextChanged call that follows sees empty text and fires the
                    // RightClearListener.
                    this.setText("");
                }
                break;
        }

        return super.onTouchEvent(event);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int count, int after) {
        // Edits made while unfocused, such as setText from code, leave the icon hidden.
        if (this.focused) {
            setDrawableVisible(s.length() > 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String content = s.toString();
        // Any edit that empties the field fires onClear, not only the clear icon; hiding the icon
        // then is left to onTextChanged.
        if (TextUtils.isEmpty(content)) {
            if (null != contentLengthCallback) {
                contentLengthCallback.onLengthChanged(0);
            }
            if(mRightClearListener != null) {
                mRightClearListener.onClear();
            }
        } else {
            if (null != contentLengthCallback) {
                // The reported length is in chars, e.g. "ab中" reports 3.
                contentLengthCallback.onLengthChanged(content.length());
            }
            setDrawableVisible(this.focused && content.length()>0);
        }
    }


    public interface ContentLengthCallback {
        public void onLengthChanged(int length);
    }


    /**内容被清空时触发的监听*/
    private RightClearListener mRightClearListener;

    public void setOnRightClearListener (RightClearListener listener) {
        this.mRightClearListener = listener;
    }

    public interface RightClearListener {
        void onClear ();
    }
}
