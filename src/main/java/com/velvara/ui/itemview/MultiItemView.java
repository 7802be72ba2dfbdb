package com.velvara.ui.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;

import com.mm.android.commonlib.R;
import com.mm.android.commonlib.widget.CommonEditItemView;

/**
 * A search row: the label (edit_title) on the left, on the right a field that takes typing, or,
 * once the row opens a picker, shows what was picked.
 */
public class MultiItemView extends CommonEditItemView {
    private final EditText field;

    public MultiItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        field = findViewById(R.id.edit_content);
        field.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
    }

    public void setRightText(String text) {
        setContent(text);
    }

    public String getRightTex() {
        return getContent();
    }

    /** A row with a picker takes no typing: a tap on its field is the row's. */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        super.setOnClickListener(listener);
        setEdit(false);
        field.setClickable(false);
        field.setFocusable(false);
    }
}
