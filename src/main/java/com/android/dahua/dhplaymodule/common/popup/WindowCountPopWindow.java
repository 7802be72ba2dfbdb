/*
 * Landscape version of the window-count choice: three text options report 4, 8 or 16 to a
 * WindowCountListener and then close the window. It takes the full height and only its content's
 * width. It binds no cancel option, and outside touches do not close it. The constructor inflates
 * the layout before bindViews wires the three options.
 */
package com.android.dahua.dhplaymodule.common.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.dahua.dhplaymodule.R;
import com.talberel.uicommonlib.base.BasePopupWindow;

/**
 * 窗口模式改变（横屏）
 */
public class WindowCountPopWindow extends BasePopupWindow implements View.OnClickListener {
    private TextView fourText;
    private TextView eightText;
    private TextView sixteenText;
    private View contentView;
    private Context context;
    private WindowCountListener listener;


    public interface WindowCountListener {
        void onSelected(int windowCount);
    }

    /**
     * Order matters: initWindow creates contentView, which bindViews needs in order to find the
     * three options.
     */
    WindowCountPopWindow(Context context, WindowCountListener listener) {
        super(context);

        this.listener = listener;
        this.context = context;
        initWindow();
        bindViews();
    }

    public static WindowCountPopWindow create(Context context, WindowCountListener listener) {
        return new WindowCountPopWindow(context, listener);
    }


    private void initWindow() {
        contentView = LayoutInflater.from(context).inflate(R.layout.play_online_window_change_hor_popwindow, null);
        setContentView(contentView);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        setOutsideTouchable(false);
    }

    private void bindViews() {
        fourText = (TextView) contentView.findViewById(R.id.hor_window_four);
        eightText = (TextView) contentView.findViewById(R.id.hor_window_eight);
        sixteenText = (TextView) contentView.findViewById(R.id.hor_window_sixteen);
        fourText.setOnClickListener(this);
        eightText.setOnClickListener(this);
        sixteenText.setOnClickListener(this);

        afterBind();
    }

    private void afterBind() {
    }


    @Override
    public void onClick(View view) {
        // With no listener set, taps are ignored and the window stays open.
        if (listener != null) {
            if (view.getId() == R.id.hor_window_four) {
                listener.onSelected(4);
            } else if (view.getId() == R.id.hor_window_eight) {
                listener.onSelected(8);
            } else if (view.getId() == R.id.hor_window_sixteen) {
                listener.onSelected(16);
            }
            // Closes the window after any of the three options, once the count has been reported.
            dismiss();
        }
    }
}
