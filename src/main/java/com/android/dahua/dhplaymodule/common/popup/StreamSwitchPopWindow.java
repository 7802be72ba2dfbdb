/*
 * Shows a three-option stream quality menu (HD, SD and fluent). Options are enabled according to a
 * support level, and the current stream is marked as selected. Unlike the other pop-ups here, it
 * extends the platform PopupWindow directly. Clicking an option calls the matching listener method
 * and closes the menu. showAtLocation centres the menu on the anchor above the screen bottom and
 * ignores the passed coordinates.
 */
package com.android.dahua.dhplaymodule.common.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.dahua.dhplaymodule.R;

public class StreamSwitchPopWindow extends PopupWindow implements View.OnClickListener {
    private View popupView;
    private OnStreamSwitchListener listener;
    /**
     * A value from 1 to 3 giving how many options are enabled, counting in HD, SD, fluent order.
     * Any other value leaves every option disabled.
     */
    private int enabledLevel;

    private Context context;

    /**
     * 1 selects HD, 2 selects SD and 3 selects fluent. Any other value leaves no option selected.
     */
    private int selectedStream;

    StreamSwitchPopWindow(Context context, int enabledLevel, int selectedStream, OnStreamSwitchListener listener) {
        super(context);
        this.listener = listener;
        this.enabledLevel = enabledLevel;
        this.selectedStream = selectedStream;
        this.context = context;
        initPopupView();
        bindStreamButtons();
    }

    public static StreamSwitchPopWindow create(Context context, int enabledLevel, int selectedStream, OnStreamSwitchListener listener) {
        return new StreamSwitchPopWindow(context, enabledLevel, selectedStream, listener);
    }

    private void bindStreamButtons() {
        TextView selectHdText = (TextView) popupView.findViewById(R.id.tv_stream_hd);
        TextView selectSdText = (TextView) popupView.findViewById(R.id.tv_stream_sd);
        TextView selectFluentText = (TextView) popupView.findViewById(R.id.tv_stream_fluent);
        selectHdText.setOnClickListener(this);
        selectSdText.setOnClickListener(this);
        selectFluentText.setOnClickListener(this);
        // Every button starts disabled and unselected, so the switches below only turn on what the
        // level and the selection allow.
        resetButtons(selectHdText, selectSdText, selectFluentText);
        switch (enabledLevel) {
            case 1: // 只支持主码流
                selectHdText.setEnabled(true);
                break;

            case 2: // 支持主码流和辅码流1
                selectHdText.setEnabled(true);
                selectSdText.setEnabled(true);
                break;

            case 3:
                selectHdText.setEnabled(true);
                selectSdText.setEnabled(true);
                selectFluentText.setEnabled(true);
                break;
        }

        switch (selectedStream) {
            case 1:
                selectHdText.setSelected(true);
                break;

            case 2:
                selectSdText.setSelected(true);
                break;

            case 3:
                selectFluentText.setSelected(true);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // When there is no listener, clicks are ignored and the menu stays open.
        if (null != listener) {
            if (v.getId() == R.id.tv_stream_hd) {
                listener.onHdSelected();
                dismiss();
            } else if (v.getId() == R.id.tv_stream_sd) {
                listener.onSdSelected();
                dismiss();
            } else if (v.getId() == R.id.tv_stream_fluent) {
                listener.onFluentSelected();
                dismiss();
            }
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        //获取控件位置信息
        int[] location = new int[2];
        // Placement matches the split-mode menu but uses three rows. With a screen height of 1600,
        // a bottom margin of 100, three rows of 90 (270) and 2 px dividers counted twice, y = 1600
        // - 100 - 270 - 4 = 1226.
        parent.getLocationOnScreen(location);

        //菜单宽度
        int menuWidth = context.getResources().getDimensionPixelOffset(R.dimen.play_online_pad_stream_menu_width);

        //定位坐标X .为控件中心
        int locationX = location[0] + (parent.getWidth() / 2) - (menuWidth / 2);

        // 计算码流切换菜单高度
        int streamSwitchTotalHeight = context.getResources().getDimensionPixelOffset(R.dimen.play_online_pad_stream_menu_height) * 3;
        // 计算窗口与屏幕底部的距离
        int streamSwitchBottomHeight = context.getResources().getDimensionPixelOffset(R.dimen.play_online_pad_window_margin_bottom);

        // 设置定位坐标Y
        int locationY = context.getResources().getDisplayMetrics().heightPixels - streamSwitchBottomHeight - streamSwitchTotalHeight - 2 * (int) (context.getResources().getDimension(R.dimen.play_online_pad_divider_height) + 0.5);

        super.showAtLocation(parent, gravity, locationX, locationY);
    }

    @SuppressLint("InflateParams")
    private void initPopupView() {
        popupView = LayoutInflater.from(context).inflate(R.layout.play_online_pad_stream_switch_menu, null);
        setContentView(popupView);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        // Touching outside closes this menu, whereas the split-mode menu turns outside touch off.
        setOutsideTouchable(true);
    }

    /**
     * Disables and deselects each given view, skipping null entries.
     */
    private void resetButtons(TextView... views) {
        for (TextView item : views) {
            if (null != item) {
                item.setEnabled(false);
                item.setSelected(false);
            }
        }
    }

    /**
     * One callback for each option. Each is followed by dismissing the menu.
     */
    public interface OnStreamSwitchListener {
        void onHdSelected();

        void onSdSelected();

        void onFluentSelected();
    }
}
