/*
 * Shows a title and a non-cyclic wheel of strings in a window placed by the chosen gravity, which
 * defaults to bottom. The caller sets a listener and an initial index, then shows the dialog.
 * Either button reports the wheel's current index to the listener and closes the dialog.
 * setSelectedIndex is stored and applied when the view is built, or moves the wheel at once if the
 * view already exists.
 */
package com.velvara.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talberel.uicommonlib.base.BaseDialogFragment;
import com.velvara.ui.wheelview.view.WheelView;
import app.wheel.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

import ui.dahua.com.uiframe.R;

@SuppressLint("ValidFragment")
public class BottomWheelDialog extends BaseDialogFragment implements View.OnClickListener {

    private String title;
    /**
     * The constructors replace this with the caller's list, so setItems then clears and refills
     * that same list object.
     */
    private List<String> items = new ArrayList<>();
    private WheelSelectionListener listener;
    private WheelView wheelView;
    /**
     * Applied in onCreateView only when it is below items.size(); otherwise the wheel keeps its
     * default position.
     */
    private int selectedIndex = 0;
    private Dialog dialog;
    private int width=0;
    private int gravity = Gravity.BOTTOM;

    public static BottomWheelDialog newInstance(String title, List<String> items) {
        return new BottomWheelDialog(title, items);
    }

    /**
     * width is in pixels, with 0 meaning screen width; gravity is a Gravity constant applied to
     * the window.
     */
    public static BottomWheelDialog newInstance(String title, List<String> items,int width,int gravity) {
        return new BottomWheelDialog(title, items,width,gravity);
    }

    public BottomWheelDialog() {
    }

    public BottomWheelDialog(String title, List<String> items) {
        this.title = title;
        this.items = items;
    }

    public BottomWheelDialog(String title, List<String> items,int width,int gravity) {
        this.title = title;
        this.items = items;
        this.width = width;
        this.gravity = gravity;
    }

    public void setListener(WheelSelectionListener listener) {
        this.listener = listener;
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
        if (wheelView != null) {
            this.wheelView.setCurrentItem(index);
        }
    }

    public void setItems(List<String> items) {
        this.items.clear();
        this.items.addAll(items);
    }

    /**
     * Reads the dialog built in onCreateDialog, so it returns false before the first show.
     */
    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    @Override
    public void onClick(View view) {
        // Both buttons pass the wheel's index rather than its text, so the listener looks the
        // value up in its own list. The listener is optional.
        if (view.getId() == R.id.tx_sure) {
            if (listener != null) {
                listener.onItemClickPositive(wheelView.getCurrentItem());
            }
            dismiss();
        } else if (view.getId() == R.id.tx_cancel) {
            if (listener != null) {
                listener.onItemClickNegative(wheelView.getCurrentItem());
            }
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = super.onCreateDialog(savedInstanceState);
        // Together with setCanceledOnTouchOutside(false) in onViewCreated, this means back presses
        // and outside taps do not close the dialog; the user closes it with the two buttons.
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        window.setGravity(gravity);
        window.getAttributes().windowAnimations = R.style.dialog_anim_translate;
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_bottom_wheel, container, false);
        wheelView = rootView.findViewById(R.id.wheel_view);
        TextView txCancel = rootView.findViewById(R.id.tx_cancel);
        TextView txSure = rootView.findViewById(R.id.tx_sure);
        TextView txTitle = rootView.findViewById(R.id.tx_title);
        txTitle.setText(title);
        // The adapter is built from the list as it stands when the view is created.
        wheelView.setAdapter(new ArrayWheelAdapter<>(items, items.size()));
        wheelView.setCyclic(false);
        txCancel.setOnClickListener(this);
        txSure.setOnClickListener(this);
        if (selectedIndex < items.size()) {
            wheelView.setCurrentItem(selectedIndex);
        }
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        //设置dialog大小
        WindowManager.LayoutParams params = window.getAttributes();
        // A width of 0 falls back to baseUiProxy.getScreenWidth().
        params.width = width==0?baseUiProxy.getScreenWidth():width;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDialog().setCanceledOnTouchOutside(false);
    }

    public interface WheelSelectionListener {
        void onItemClickNegative(int position);

        void onItemClickPositive(int position);
    }
}
