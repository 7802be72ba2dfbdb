/*
 * Builds a toolbar from normal_toolbar with a back button, a title, a text function area and two
 * image buttons, and stacks a DividerView beneath them. initView reads the NormalToolbar
 * attributes for colors, texts and icons, then wires each button to the matching ToolbarListener
 * callback. The click handlers read the listener field at click time, so setListener can be called
 * before or after inflation, and a null listener makes clicks do nothing. Only the constructors
 * that take an AttributeSet call initView; the single-argument one leaves the view empty and its
 * fields null.
 */
package com.velvara.ui.toolbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import ui.dahua.com.uiframe.R;

/**
 * 基础 toolbar
 */

public class NormalToolbar extends LinearLayout {

    ToolbarListener listener;
    ImageButton backButton;
    TextView titleView;
    TextView functionView;
    ImageButton img1Button;
    ImageButton img2Button;

    public void setListener(ToolbarListener listener) {
        this.listener = listener;
    }

    public NormalToolbar(Context context) {
        super(context);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Vertical orientation is what places the divider, added at the end of initView, below the
        // inflated bar.
        setOrientation(VERTICAL);
        View view = LayoutInflater.from(context).inflate(R.layout.normal_toolbar, this);
        backButton = view.findViewById(R.id.back_btn);
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBackClick();
                }
            }
        });
        titleView = view.findViewById(R.id.title_tv);
        functionView = view.findViewById(R.id.function_tv);
        img1Button = view.findViewById(R.id.img1);
        img2Button = view.findViewById(R.id.img2);

        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NormalToolbar);
        // The default 0x000000 has alpha 0, so without normalToolbar_back_color the background is
        // transparent.
        int backColor = typedArray.getColor(R.styleable.NormalToolbar_normalToolbar_back_color, 0x000000);
        //设置背景颜色
        setBackgroundColor(backColor);
        //设置返回按钮图标

        Drawable back_img = typedArray.getDrawable(R.styleable.NormalToolbar_normalToolbar_backImg);
        // Without normalToolbar_backImg, the back button falls back to common_back_gray_selector.
        if (back_img != null) {
            backButton.setImageDrawable(back_img);
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.common_back_gray_selector);
            backButton.setImageDrawable(drawable);
        }
        // An absent title yields null, which shows as empty text. The title color falls back to
        // C1.
        String title = typedArray.getString(R.styleable.NormalToolbar_normalToolbar_title);
        titleView.setText(title);
        int title_color = typedArray.getColor(R.styleable.NormalToolbar_normalToolbar_title_color, getResources().getColor(R.color.C1));
        titleView.setTextColor(title_color);
        //设置功能区的内容
        String function_content = typedArray.getString(R.styleable.NormalToolbar_normalToolbar_function_content);
        // An empty or absent function text hides the area with INVISIBLE, which keeps its space in
        // the layout.
        if (TextUtils.isEmpty(function_content)) {
            functionView.setVisibility(INVISIBLE);
        } else {
            functionView.setVisibility(VISIBLE);
            functionView.setText(function_content);
        }
        //设置功能图标
        Drawable img1 = typedArray.getDrawable(R.styleable.NormalToolbar_normalToolbar_img1);
        // With no img1 or img2 attribute, the button keeps whatever the layout gives it. These
        // buttons are never hidden here.
        if (img1 != null) {
            img1Button.setImageDrawable(img1);
        }
        Drawable img2 = typedArray.getDrawable(R.styleable.NormalToolbar_normalToolbar_img2);
        if (img2 != null) {
            img2Button.setImageDrawable(img2);
        }
        img1Button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onImg1Click();
                }
            }
        });
        img2Button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {

                    listener.onImg2Click();
                }
            }
        });
        functionView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Passes the clicked function view, so the callback can read or change its
                    // text.
                    listener.onFunctionClick(v);
                }
            }
        });
        // Recycled after the last attribute read; the TypedArray must not be used after this.
        typedArray.recycle();
        ProgressBar loadingBtn = view.findViewById(R.id.common_request_loading);

        // Added after the inflated content, so it becomes the last child.
        DividerView dividerView = new DividerView(context);
        addView(dividerView);
    }

    public NormalToolbar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public NormalToolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }
}
