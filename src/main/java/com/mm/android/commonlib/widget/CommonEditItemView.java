/*
 * A labelled edit row: a LinearLayout that inflates layout_common_edit_item and exposes its title
 * TextView and content EditText through setters. The constructor reads the title, content size,
 * color and hint attributes, recycles the TypedArray, inflates the layout and then applies them.
 * The setters can change the same properties later.
 */
package com.mm.android.commonlib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mm.android.commonlib.R;

/**
 * 自定义通用编辑控件
 */
public class CommonEditItemView extends LinearLayout {
    private TextView titleView;
    private EditText contentEdit;

    public CommonEditItemView(Context context) {
        // Delegates through the other constructors to the three-argument one, which does all
        // setup.
        this(context, null);
    }

    public CommonEditItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonEditItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // All attributes are read and the TypedArray recycled before inflating. Size is in pixels;
        // when it is not set the text size defaults to 16 scaled pixels.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonEditItemView);
        String title = typedArray.getString(R.styleable.CommonEditItemView_edit_title);
        boolean hasContentSize = typedArray.hasValue(R.styleable.CommonEditItemView_edit_content_size);
        int contentSize = typedArray.getDimensionPixelSize(R.styleable.CommonEditItemView_edit_content_size, 16);
        // Text color defaults to black; a missing title or hint attribute yields null.
        int contentColor = typedArray.getColor(R.styleable.CommonEditItemView_edit_content_color, Color.BLACK);
        String contentHint = typedArray.getString(R.styleable.CommonEditItemView_edit_content_hint);

        typedArray.recycle();

        // Inflating with this as root attaches the layout's children to this view, which is why
        // findViewById below finds them.
        LayoutInflater.from(context).inflate(R.layout.layout_common_edit_item,this);
        titleView = (TextView)findViewById(R.id.tx_title);
        contentEdit = (EditText)findViewById(R.id.edit_content);

        //属性设置
        setTitle(title);
        if (hasContentSize) {
            contentEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentSize);
        } else {
            setContentSize(contentSize);
        }
        setContentColor(contentColor);
        contentEdit.setHint(contentHint);
    }

    public String getContent() {
        return contentEdit.getText().toString();
    }

    public void setContent(String content) {
        contentEdit.setText(content);
    }

    public void setContentColor(int color) {
        contentEdit.setTextColor(color);
    }

    /**
     * Replaces every existing input filter with a single limit on the character count.
     */
    public void setContentMaxLength(int maxLength) {
        InputFilter inputFilter = new InputFilter.LengthFilter(maxLength);
        contentEdit.setFilters(new InputFilter[]{inputFilter});
    }

    /**
     * The float overload reads size as scaled pixels, unlike the pixel size applied from XML.
     */
    public void setContentSize(float size) {
        contentEdit.setTextSize(size);
    }

    /**
     * Disabling the EditText blocks typing while the text stays visible.
     */
    public void setEdit(boolean enable) {
        contentEdit.setEnabled(enable);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
