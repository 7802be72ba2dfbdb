/*
 * Draws a full-width horizontal line in color C7, with a height of 2 passed through
 * DisplayUtils.dp2px. Each constructor calls initView, so the line looks the same however it is
 * created.
 */
package com.velvara.ui.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.android.dahua.dhcommon.util.DisplayUtils;
import ui.dahua.com.uiframe.R;

/**
 * 分割线
 */

public class DividerView extends View {
    public DividerView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        int color = getResources().getColor(R.color.C7);
        setBackgroundColor(color);
        int height = DisplayUtils.dp2px(context, 2);
        // Width and height are set on the view itself, so callers that add it in code, such as
        // NormalToolbar and TabToolbar, need not pass layout params.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        setLayoutParams(params);
    }

    public DividerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DividerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
}
