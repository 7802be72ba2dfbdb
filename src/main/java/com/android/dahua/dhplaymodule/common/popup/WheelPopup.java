/*
 * Shows a full-screen popup with a non-cyclic wheel over the given items plus submit and cancel
 * buttons, and reports the wheel's current index through WheelSelectListener on submit. The
 * constructor inflates the layout, fills the wheel through ArrayWheelAdapter, applies selectedItem
 * and binds the buttons. Callers then set the starting row with setSelectedItem. A touch released
 * above the content container closes the popup without a choice.
 */
package com.android.dahua.dhplaymodule.common.popup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.android.dahua.dhplaymodule.R;
import com.talberel.uicommonlib.base.BasePopupWindow;
import com.velvara.ui.wheelview.view.WheelView;
import app.wheel.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

public class WheelPopup extends BasePopupWindow {
    private Context context;

    private View rootView;

    private WheelView wheelView;

    private List<?> items = new ArrayList<>();

    private int selectedItem = -1;

    private WheelSelectListener listener;

    WheelPopup(Context context, List<?> items, WheelSelectListener listener) {
        super(context);
        this.listener = listener;
        this.context = context;
        this.items = items;

        initWindow();

        initWheel();
    }

    private void restoreSelection() {
        scrollToItem();
    }

    private void bindButtons() {
        rootView.findViewById(R.id.btnSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then reads getCurrentItem from the wheel, which still holds its
                // position after the window closes.
                dismiss();
                listener.onWheelSelected(wheelView.getCurrentItem());
            }
        });

        rootView.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // A touch released above ll_container's top dismisses; returning true consumes each touch
        // that reaches the root view.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int height = v.findViewById(R.id.ll_container).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
    }

    /**
     * 初始化弹窗设置
     */
    private void initWindow() {
        rootView = LayoutInflater.from(context)
                .inflate(R.layout.layout_bottom_wheel_option, null);
        this.setContentView(rootView);
        this.setOutsideTouchable(true);
        setFocusable(true);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
    }

    private void initWheel() {
        wheelView = (WheelView) rootView.findViewById(R.id.wv_option);
        // 初始化时显示的数据
        wheelView.setAdapter(new ArrayWheelAdapter(items, items.size()));
        wheelView.setCyclic(false);
        wheelView.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.text_large));

        restoreSelection();

        bindButtons();
    }

    private void scrollToItem() {
        wheelView.setCurrentItem(selectedItem);
    }

    public interface WheelSelectListener {
        void onWheelSelected(int index);
    }

    public static WheelPopup create(Context context, List<?> items, WheelSelectListener listener) {
        return new WheelPopup(context, items, listener);
    }

    /**
     * The wheel is created in the constructor, so once create returns this call moves it right
     * away as well as storing the index.
     */
    public void setSelectedItem(int item) {
        this.selectedItem = item;
        if (wheelView != null) {
            wheelView.setCurrentItem(item);
        }
    }
}
