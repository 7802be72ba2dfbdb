/*
 * A FrameLayout that shows one state at a time: loading, failed or empty. Each show method removes
 * every child and adds the one view for that state, and showContent removes all children and hides
 * the layout. The state views are built at first use by overridable factory methods and then
 * reused. The empty and failed views forward clicks to the retry listener. Images and texts come
 * from XML attributes or setters, but they are read only when a view is first built.
 */
package com.velvara.basic.anim.loading;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velvara.basic.anim.R;

/**
 * 加载数据的时候，使用的封装
 * 常见的：loading，加载异常，可以重试，但是已经加载出来了，只是为空-》空数据（也可以重试）
 */
public class LoadingLayout extends FrameLayout {

    /**
     * Each is null until its show method first runs, then cached and re-added on later calls.
     */
    private View loadingView;
    private View failedView;
    private View emptyView;

    //控件的相关属性
    private int bgColor;
    /**
     * When built without attributes, the images stay 0, which shows no top image, and the texts
     * stay null.
     */
    private int emptyImgRes;
    private int failedImgRes;
    private String failedText;
    private String emptyText;

    /**
     * May be null; clicks on the empty or failed view then do nothing.
     */
    private RetryListener retryListener;

    public LoadingLayout(@NonNull Context context) {
        super(context);
        initAttributes(null);
    }

    public LoadingLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public LoadingLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    /**
     * 空数据。
     * 添加到FrameLayout 中来
     */
    public void showEmpty() {
        setVisibility(VISIBLE);
        // Every child is removed, including any declared inside this layout in XML, so only the
        // state view stays.
        removeAllViews();//把loadingview移除
        // The click listener is attached only once, when the view is first built.
        if (emptyView == null) {
            emptyView = getEmptyView();

            //空数据是可以进行重试的
            emptyView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (retryListener != null) {
                        retryListener.onClickRetry();
                    }
                }
            });
        }

        addView(emptyView);
    }

    public void showFailed() {
        setVisibility(VISIBLE);
        // As in showEmpty, clearing the children first keeps only one state view in the frame.
        removeAllViews();
        if (failedView == null) {
            failedView = getFailedView();

            failedView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (retryListener != null) {
                        retryListener.onClickRetry();
                    }
                }
            });
        }

        addView(failedView);
    }

    public void showLoading() {
        setVisibility(VISIBLE);
        removeAllViews();
        if (loadingView == null) {
            loadingView = getLoadingView();
        }
        addView(loadingView);
    }

    /**
     * 隐藏加载布局，显示内容
     */
    public void showContent() {
        // Children are removed before hiding, so the next show call starts from an empty frame.
        removeAllViews();
        setVisibility(GONE);
    }

    protected View getEmptyView() {
        TextView textView = new TextView(getContext());
        textView.setText(emptyText);
        // The image is placed above the text; a resource id of 0 means no image.
        textView.setCompoundDrawablesWithIntrinsicBounds(0, emptyImgRes, 0, 0);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        textView.setLayoutParams(layoutParams);

        return textView;
    }

    protected View getFailedView() {
        TextView textView = new TextView(getContext());
        textView.setText(failedText);
        textView.setCompoundDrawablesWithIntrinsicBounds(0, failedImgRes, 0, 0);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        textView.setLayoutParams(layoutParams);
        return textView;
    }

    protected View getLoadingView() {
        //xml 创建View
        View loadingView = LayoutInflater.from(getContext()).inflate(R.layout.default_loading_layout, null, false);

        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;


        loadingView.setLayoutParams(layoutParams);
        return loadingView;
    }

    /**
     * 定义一个内部接口
     * 对于空数据，是可以进行重试
     */
    public interface RetryListener {//回调接口
        void onClickRetry();
    }

    /**
     * The setters only affect views not yet built; once a state view exists, later values are not
     * applied to it.
     */
    public void setEmptyImg(int emptyImg) {
        this.emptyImgRes = emptyImg;
    }

    public void setEmptyText(String emptyText) {
        this.emptyText = emptyText;
    }

    public void setFailedImg(int failedImg) {
        this.failedImgRes = failedImg;
    }

    public void setFailedText(String failedText) {
        this.failedText = failedText;
    }

    public void setOnLoadRetryListener(RetryListener retryListener) {
        this.retryListener = retryListener;
    }


    /**
     * 获取控件属性
     */
    private void initAttributes(AttributeSet attrs) {
        if (attrs == null) {
            return;
        }

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.LoadingLayout);
        // bgRes is read as a colour, white by default, and applied below; without attributes no
        // background is set here.
        bgColor = typedArray.getColor(R.styleable.LoadingLayout_bgRes, Color.WHITE);
        emptyImgRes = typedArray.getResourceId(R.styleable.LoadingLayout_empty_img_res, R.drawable.icon_comm_empty);
        failedImgRes = typedArray.getResourceId(R.styleable.LoadingLayout_failed_img_res, R.drawable.icon_comm_empty);

        emptyText = typedArray.getString(R.styleable.LoadingLayout_empty_text);
        // A missing or empty attribute falls back to the string resource; the failed text does the
        // same below.
        if (TextUtils.isEmpty(emptyText)) {
            emptyText = getContext().getString(R.string.anim_str_data_empty);
        }

        failedText = typedArray.getString(R.styleable.LoadingLayout_failed_text);
        if (TextUtils.isEmpty(failedText)) {
            failedText = getContext().getString(R.string.anim_str_data_get_failed);
        }

        setBackgroundColor(bgColor);

        typedArray.recycle();
    }
}
