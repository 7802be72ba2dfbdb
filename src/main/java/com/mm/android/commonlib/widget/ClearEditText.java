/*
 * An EditText with a clear icon at its right end: releasing a touch on the icon while focused
 * empties the field and notifies a ClearListener. The TextWatcher registered in init runs after
 * every edit. It optionally strips characters through StringFilterUtils, trims the text to a
 * weighted length limit and refreshes the compound drawables. Focus changes flow from
 * onFocusChanged into onFocusStateChanged, which stores the focused flag that both the drawable
 * update and the touch check read. The filter and length setters only store values, so they take
 * effect on the next edit.
 */
package com.mm.android.commonlib.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.mm.android.commonlib.R;
import com.mm.android.commonlib.utils.StringFilterUtils;

public class ClearEditText extends EditText{

    private Drawable focusedDrawable = null;
    private Drawable unfocusedDrawable = null;
    private Drawable focusedClearDrawable = null;
    private Drawable unfocusedClearDrawable = null;
    private ClearListener clearListener;
    /**
     * -1 means no limit, because truncateToMaxLength returns at once for zero or below; after
     * setMaxLenth the value is always positive.
     */
    private int maxLength = -1;
    /**
     * Both filter flags are read in applyFilter on each edit; when both are true only the Chinese
     * filter runs.
     */
    private boolean unregFilterEnabled = false;
    private boolean chFilterEnabled = false;

    /**
     * Set by focus changes and also directly by setFocus; read by updateCompoundDrawables and the
     * touch check.
     */
    private boolean focused = false;

    private boolean rightImageShown = false;

    public interface ClearListener {
        public void onClear();
    }

    private int errorTip; //错误提示

    public ClearEditText(Context context) {
        super(context);
        init();
    }


    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    public int getErrorTip() {
        return errorTip;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction,
                                  Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        onFocusStateChanged(this, focused);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the release of a touch is checked, and super.onTouchEvent still runs afterwards so
        // normal cursor and focus handling happen.
        if (focusedClearDrawable != null && event.getAction() == MotionEvent.ACTION_UP) {
            int eventX = (int) event.getX();
            // The horizontal hit band lies between the text area and the right padding. Example:
            // width 400, paddingRight 10, totalPaddingRight 60 gives x in (340, 390).
            boolean isInnerWidth = (eventX > (getWidth() - getTotalPaddingRight())) && (eventX < (getWidth() - getPaddingRight()));
            // The bounds height is the intrinsic height that
            // setCompoundDrawablesWithIntrinsicBounds gave the drawable when it was shown.
            int height = focusedClearDrawable.getBounds().height();
            int eventY = (int) event.getY();
            // The icon is taken as vertically centred: view height 100 and icon height 40 give
            // distance 30 and a y band of (30, 70).
            int distance = (getHeight() - height) / 2;
            boolean isInnerHeight = (eventY > distance) && (eventY < (distance + height));

            if (isInnerWidth && isInnerHeight && focused) {
                // setText fires the TextWatcher, which hides the right icon when rightImageShown
                // is false.
                setText("");
                if (clearListener != null) {
                    clearListener.onClear();
                }
            }
        }

        return super.onTouchEvent(event);
    }

    public void setCHFilterEnbale(boolean enabled) {
        this.chFilterEnabled = enabled;
    }

    public void setClearListener(ClearListener clearListener) {
        this.clearListener = clearListener;
    }

    public void setCopyAble(boolean enabled) {
        this.setLongClickable(enabled);
    }

    public void setErrorTip(int errorTip) {
        this.errorTip = errorTip;
    }

    /**
     * Only changes the flag: the touch check sees it at once, the drawables only on the next edit
     * or focus change.
     */
    public void setFocus(boolean focus) {
        this.focused = focus;
    }

    public void setIsRightImgShow(boolean show) {
        this.rightImageShown = show;
    }

    /**
     * Zero or a negative value falls back to 20 instead of removing the limit.
     */
    public void setMaxLenth(int maxLenth) {
        if (maxLenth > 0) {
            this.maxLength = maxLenth;
        } else {
            this.maxLength = 20;
        }

    }

    public void setUnregFilterEnbale(boolean enabled) {
        this.unregFilterEnabled = enabled;
    }

    /**
     * The left icon is the same in both states; the right slot is empty when the text is empty and
     * rightImageShown is false.
     */
    private void updateCompoundDrawables() {
        if (focused) {
            if (length() == 0 && !rightImageShown) {//隐藏右侧被选中图标
                setCompoundDrawablesWithIntrinsicBounds(focusedDrawable, null, null, null);
            } else {
                setCompoundDrawablesWithIntrinsicBounds(focusedDrawable, null, focusedClearDrawable, null);
            }
        } else {
            if (length() == 0 && !rightImageShown) {
                setCompoundDrawablesWithIntrinsicBounds(unfocusedDrawable, null, null, null);
            } else {
                setCompoundDrawablesWithIntrinsicBounds(unfocusedDrawable, null, unfocusedClearDrawable, null);
            }
        }
    }

    private void init() {
        // The left icon and the clear icon come from the drawableLeft and drawableRight set in XML;
        // without a right one the common close icon is used. The clear icon shows only while focused.
        focusedDrawable = unfocusedDrawable = getCompoundDrawables()[0];
        focusedClearDrawable = getCompoundDrawables()[2] != null ? getCompoundDrawables()[2] : getResources().getDrawable(R.drawable.btn_close);
        setFilterTouchesWhenObscured(true);
        // textWatcher is already set here because field initializers run before the constructor
        // body that calls init.
        this.addTextChangedListener(textWatcher);
        updateCompoundDrawables();
    }

    public void onFocusStateChanged(View view, boolean hasFocus) {
        focused = hasFocus;
        updateCompoundDrawables();
    }

    /**
     * Weighted length: chars 1 to 126 count one, every other char (0, 127, non-ASCII) counts two.
     * Example: "ab中" gives 1 + 1 + 2 = 4.
     */
    private int countBytes(CharSequence cs) {
        int count = 0;
        for (int i = 0; i < cs.length(); i++) {
            char c = cs.charAt(i);
            if (c > 0 && c < 127) {
                count++;
            } else {
                count += 2;
            }
        }
        return count;
    }

    /**
     * Runs with the watcher detached, so the setText calls here do not re-enter it.
     */
    private void applyFilter(Editable editable) {
        String text = editable.toString();
        int selectionStart = getSelectionStart();
        if (chFilterEnabled) {
            text = StringFilterUtils.filterChinese(text);
            int removedCharCount = editable.length() - text.length();
            if (removedCharCount > 0) {
                setText(text);
                // The cursor moves back by the removed count; an out-of-range result skips
                // setSelection and the old cursor value is passed on.
                int newSelection = selectionStart - removedCharCount;
                if (newSelection >= 0 && newSelection <= text.length()) {
                    setSelection(newSelection);
                    selectionStart = newSelection;
                }
            }
        } else if (unregFilterEnabled) {
            text = StringFilterUtils.filterUnregular(editable.toString());
            int removedCharCount = editable.length() - text.length();
            if (removedCharCount > 0) {
                setText(text);
                int newSelection = selectionStart - removedCharCount;
                if (newSelection >= 0 && newSelection <= text.length()) {
                    setSelection(newSelection);
                    selectionStart = newSelection;
                }
            }
        }

        // Always runs, with the filtered text and adjusted cursor, even when no filter is enabled.
        truncateToMaxLength(text, selectionStart);
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {
            // Detaching before editing and re-attaching after keeps text replaced inside this
            // callback from recursing into it.
            removeTextChangedListener(textWatcher);
            applyFilter(editable);
            updateCompoundDrawables();
            addTextChangedListener(textWatcher);
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start,
                                      int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start,
                                  int before, int count) {

        }
    };

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Deletes one char at a time until the weighted count fits. Example with limit 4: "ab中c" with
     * the cursor at 3 drops '中', giving "abc" and cursor 2.
     */
    private void truncateToMaxLength(String text, int selectionStart) {

        if (maxLength <= 0) {
            return;
        }

        boolean shouldChangeText = false;

        if (countBytes(text) > maxLength) {
            shouldChangeText = true;
        }

        while (countBytes(text) > maxLength) {
            // A cursor inside the text removes the char just before it, otherwise the last char
            // goes; the cursor is decremented either way and may go negative, which skips
            // setSelection.
            if (selectionStart > 0 && selectionStart <= text.length()) {
                text = text.substring(0, selectionStart - 1) + text.substring(selectionStart, text.length());
            } else {
                text = text.substring(0, text.length() - 1);
            }
            selectionStart--;
        }

        // Text is replaced only when it was too long, so ordinary edits keep their cursor.
        if (shouldChangeText) {
            setText(text);
            if (selectionStart >= 0 && selectionStart <= text.length()) {
                setSelection(selectionStart);
            }
        }
    }

}
