/*
 * Offers a menu of screen-split layouts and reports the chosen one to a listener as a mode code
 * from 1 to 5. The constructor inflates the layout, wires the five options and highlights the
 * current mode, which is 2 by default. setSplitMode records a mode and recolours the options.
 * Clicking an option only notifies the listener and closes the menu, so the owner must call
 * setSplitMode to move the highlight. showAtLocation ignores the passed coordinates and centres
 * the menu over the anchor view at a fixed distance above the screen bottom.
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

public class SplitModePopWindow extends BasePopupWindow implements View.OnClickListener {
    private TextView oneText;
    private TextView fourText;
    private TextView eightText;
    private TextView nineText;
    private TextView sixteenText;
    private View popupView;
    private OnSplitModeSelectListener listener;
    private Context context;
    /**
     * Mode code from 1 to 5, shared by setSplitMode and the click codes. It is 2 until it is set.
     */
    private int splitMode = 2;

    SplitModePopWindow(Context context, OnSplitModeSelectListener listener) {
        super(context);
        this.listener = listener;
        this.context = context;
        initPopupView();
        bindViews();
    }

    public static SplitModePopWindow create(Context context, OnSplitModeSelectListener listener) {
        return new SplitModePopWindow(context, listener);
    }

    /**
     * Reapplies the stored mode once the views exist, because setSplitMode skips recolouring
     * before bindViews has run.
     */
    private void highlightCurrentMode() {
        setSplitMode(splitMode);
    }

    private void initPopupView() {
        popupView = LayoutInflater.from(context).inflate(R.layout.play_online_splite_mode_popwindow, null);
        setContentView(popupView);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        setOutsideTouchable(false);
    }

    private void bindViews() {
        oneText = (TextView) popupView.findViewById(R.id.splite_one_hor_txt);
        fourText = (TextView) popupView.findViewById(R.id.splite_four_hor_txt);
        eightText = (TextView) popupView.findViewById(R.id.splite_eight_hor_txt);
        nineText = (TextView) popupView.findViewById(R.id.splite_nine_hor_txt);
        sixteenText = (TextView) popupView.findViewById(R.id.splite_sixteen_hor_txt);
        oneText.setOnClickListener(this);
        fourText.setOnClickListener(this);
        eightText.setOnClickListener(this);
        nineText.setOnClickListener(this);
        sixteenText.setOnClickListener(this);
        highlightCurrentMode();
    }

    public void setSplitMode(int mode) {
        this.splitMode = mode;
        // Before bindViews the mode is only stored; its colours are applied when
        // highlightCurrentMode runs.
        if (null == oneText || null == fourText || null == eightText || null == nineText || null == sixteenText)
            return;

        // Every option is reset to C_T0 so that only the chosen one ends up in C_T3. A code
        // outside 1 to 5 leaves no option highlighted.
        oneText.setTextColor(context.getResources().getColor(R.color.C_T0));
        fourText.setTextColor(context.getResources().getColor(R.color.C_T0));
        eightText.setTextColor(context.getResources().getColor(R.color.C_T0));
        nineText.setTextColor(context.getResources().getColor(R.color.C_T0));
        sixteenText.setTextColor(context.getResources().getColor(R.color.C_T0));

        switch (mode) {
            case 1: // 单分屏
                oneText.setTextColor(context.getResources().getColor(R.color.C_T3));
                break;

            case 2: // 4分屏
                fourText.setTextColor(context.getResources().getColor(R.color.C_T3));
                break;

            case 3: // 8分屏
                eightText.setTextColor(context.getResources().getColor(R.color.C_T3));
                break;

            case 4: // 9分屏
                nineText.setTextColor(context.getResources().getColor(R.color.C_T3));
                break;

            case 5: // 16分屏
                sixteenText.setTextColor(context.getResources().getColor(R.color.C_T3));
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // With no listener, a click neither reports a mode nor closes the menu.
        if (null != listener) {
            if (view.getId() == R.id.splite_one_hor_txt) { // 单分屏
                listener.onSplitModeSelect(1);
            } else if (view.getId() == R.id.splite_four_hor_txt) { // 4分屏
                listener.onSplitModeSelect(2);
            } else if (view.getId() == R.id.splite_eight_hor_txt) { // 8分屏
                listener.onSplitModeSelect(3);
            } else if (view.getId() == R.id.splite_nine_hor_txt) { // 9分屏
                listener.onSplitModeSelect(4);
            } else if (view.getId() == R.id.splite_sixteen_hor_txt) { // 16分屏
                listener.onSplitModeSelect(5);
            }
            dismiss();
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        //获取控件位置信息
        int[] location = new int[2];
        // The x coordinate centres the menu on the anchor. An anchor at 800 px that is 100 px
        // wide, with a 200 px menu, gives 800 + 50 - 100 = 750. The y coordinate lifts the menu by
        // its five rows plus the bottom margin and two dividers.
        parent.getLocationOnScreen(location);

        //菜单宽度
        int menuWidth = context.getResources().getDimensionPixelOffset(R.dimen.play_online_pad_stream_menu_width);

        //定位坐标X .为控件中心
        int locationX = location[0] + (parent.getWidth() / 2) - (menuWidth / 2);

        // 计算分屏模式菜单高度
        int splitModeTotalHeight = context.getResources().getDimensionPixelOffset(R.dimen.play_online_pad_stream_menu_height) * 5;
        // 计算窗口与屏幕底部的距离
        int splitModeBottomHeight = context.getResources().getDimensionPixelOffset(R.dimen.play_online_pad_window_margin_bottom);

        // 设置定位坐标Y
        int locationY = context.getResources().getDisplayMetrics().heightPixels - splitModeBottomHeight - splitModeTotalHeight - 2 * (int) (context.getResources().getDimension(R.dimen.play_online_pad_divider_height) + 0.5);

        // For example, with screen height 1600, margin 100, item height 90 x 5 = 450, and a 1 dp
        // divider at density 2 (2 px): each divider is (int)(2 + 0.5) = 2, counted twice, so y = 1600 -
        // 100 - 450 - 4 = 1046.
        super.showAtLocation(parent, gravity, locationX, locationY);
    }

    /**
     * Receives the mode code, from 1 to 5, of the clicked option.
     */
    public interface OnSplitModeSelectListener {
        void onSplitModeSelect(int mode);
    }
}
