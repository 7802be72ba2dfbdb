/*
 * Shows a full-width sheet at the bottom of the screen with one red action row above a cancel row.
 * The action row is labelled with the given text, or with the common delete string. A tap on the
 * action first closes the sheet, then calls each listener that is set, both of them when both are.
 * The listeners live only in fields, so they must be set before showing, and a recreated fragment
 * has none.
 */
package com.velvara.ui.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talberel.uicommonlib.base.BaseDialogFragment;

import ui.dahua.com.uiframe.R;

/**
 * A bottom sheet that asks to confirm one action (delete, export, log out ...) or cancel.
 */
public class SelectModeDialog extends BaseDialogFragment {
    /**
     * Null selects the common delete label. A fragment recreated by the system goes through the
     * no-argument constructor and also gets null.
     */
    private final String actionText;
    private OnConfirmListener confirmListener;
    private SelectModeListener selectModeListener;

    public interface OnConfirmListener {
        void onConfirm();
    }

    public interface SelectModeListener {
        void onClearOverdue();
    }

    public static SelectModeDialog newInstance() {
        return new SelectModeDialog(null);
    }

    public static SelectModeDialog newInstance(String actionText) {
        return new SelectModeDialog(actionText);
    }

    public SelectModeDialog() {
        this(null);
    }

    public SelectModeDialog(String actionText) {
        this.actionText = actionText;
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.confirmListener = listener;
    }

    public void setListener(SelectModeListener listener) {
        this.selectModeListener = listener;
    }

    public boolean isShowing() {
        // False before the dialog has been created, as well as after it closes.
        return getDialog() != null && getDialog().isShowing();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Rebuilt by the fragment manager after a restore, it has no listener: the screen that
        // set it is gone, so it closes and the screen opens a new one.
        if (confirmListener == null && selectModeListener == null) {
            dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        // Together with the full width set in onStart, this pins the dialog to the bottom edge
        // like a sheet.
        window.setGravity(Gravity.BOTTOM);
        window.getAttributes().windowAnimations = R.style.dialog_anim_translate;
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        TextView action = addRow(root, actionText != null ? actionText : getString(R.string.common_delete));
        action.setTextColor(Color.rgb(0xE5, 0x39, 0x35));
        action.setOnClickListener(v -> {
            // Dismissed before the listeners run, so the sheet closes even if a listener throws.
            dismiss();
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
            if (selectModeListener != null) {
                selectModeListener.onClearOverdue();
            }
        });
        addRow(root, getString(R.string.common_cancel)).setOnClickListener(v -> dismiss());
        return root;
    }

    private TextView addRow(LinearLayout root, String text) {
        TextView row = new TextView(getContext());
        row.setText(text);
        row.setGravity(Gravity.CENTER);
        // Converts 48 dp to pixels; at density 2.0 each row is at least 96 px high.
        row.setMinHeight((int) (48 * getResources().getDisplayMetrics().density));
        root.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Stretches the dialog window to the full screen width when it starts.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(params);
    }
}
