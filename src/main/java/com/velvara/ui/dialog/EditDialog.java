/*
 * Shows a dialog with one text field and up to two buttons, 280 dp wide. The setters store
 * resource ids, text and listeners. onCreateView then inflates the layout, scales the field's end
 * icon, applies the stored values in initData and wires the touch and click listeners. Last, it
 * posts a focus request that opens the keyboard. Confirm hands the field's current text to
 * ConfirmListener, and dismiss hides the keyboard before closing.
 */
package com.velvara.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.DialogFragment;

import ui.dahua.com.uiframe.R;

public class EditDialog extends DialogFragment implements OnClickListener {
    /**
     * Screen density read in onCreate; onStart uses it to turn 280 dp into pixels.
     */
    protected float density;
    private CharSequence positiveText;
    /**
     * Starts empty, so the negative button stays hidden unless setNegativeButton supplies a string
     * resource.
     */
    private CharSequence negativeText = "";
    private String text;
    private CharSequence hint;
    private int positiveTextRes;
    private int negativeTextRes;
    private int hintRes;
    private Button negativeButton;
    private Button positiveButton;
    private ImageView divider;
    private EditText editText;
    private InputFilter[] filters;
    /**
     * When false, button taps still reach the listeners but the dialog stays open, leaving the
     * listener to decide when to close it.
     */
    private boolean dismissOnClick = true;

    private View rootView;
    private ConfirmListener confirmListener;
    private CancelListener cancelListener;
    private int positiveTextColor;
    private int negativeTextColor;

    /**
     * Reads only the fields set before the view is built; later calls to setText or the button
     * setters do not update the views.
     */
    private void initData() {
        if (positiveTextRes != 0) {
            positiveText = getString(positiveTextRes);
        }

        if (negativeTextRes != 0) {
            negativeText = getString(negativeTextRes);
        }

        if(hintRes!=0){
            hint =  getString(hintRes);
        }

        if (TextUtils.isEmpty(positiveText)) {
            positiveButton.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        } else {
            positiveButton.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            positiveButton.setText(positiveText);
        }

        if (TextUtils.isEmpty(negativeText)) {
            negativeButton.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        } else {
            negativeButton.setVisibility(View.VISIBLE);
            // The divider shows only when both buttons have text: each block hides it when its own
            // text is empty, and this line also checks the positive text.
            divider.setVisibility(TextUtils.isEmpty(positiveText) ? View.GONE : View.VISIBLE);
            negativeButton.setText(negativeText);
        }

        if (positiveTextColor != 0) {
            positiveButton.setTextColor(getResources().getColor(positiveTextColor));
        }

        if (negativeTextColor != 0) {
            negativeButton.setTextColor(getResources().getColor(negativeTextColor));
        }

        if (!TextUtils.isEmpty(hint)) {
            editText.setHint(hint);
        }

        // Pre-filled text places the cursor at its end.
        if (!TextUtils.isEmpty(text)) {
            editText.setText(text);
            editText.setSelection(text.length());
        }

        if (filters != null) {
            editText.setFilters(filters);
        }
    }

    /**
     * Index 2 of getCompoundDrawables is the right-hand drawable, which serves as the clear icon.
     */
    private void scaleClearIcon() {
        Drawable drawable = editText.getCompoundDrawables()[2];
        if (drawable == null) return;

        //缩放 View.setCompoundDrawables 图标并不会自适应，需手动缩放
        drawable.setBounds(0, 0, 32, 32);
        // Bounds are in pixels, so the icon is 32 px on every density; the touch check in
        // setupListeners reads these bounds.
        editText.setCompoundDrawables(null, null, drawable, null);
    }

    private void setupListeners() {
        editText.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Clears the text when a touch is released over the end icon. For example, width
                // 600, right padding 20 and icon bounds width 32 clear for x above 548. The drawn
                // bounds width is used, not the intrinsic width.
                Drawable drawable = editText.getCompoundDrawables()[2];
                if (drawable == null) return false;

                if (motionEvent.getAction() != MotionEvent.ACTION_UP) return false;

                if (motionEvent.getX() > editText.getWidth() - editText.getPaddingRight() - drawable.getBounds().width()) {
                    editText.setText("");
                }

                // Returns false so the field still handles the touch itself, for focus and cursor
                // placement.
                return false;
            }
        });
        positiveButton.setOnClickListener(this);
        negativeButton.setOnClickListener(this);
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Reads editText, so it only works after onCreateView; it hides the keyboard first so the
     * keyboard does not stay up over the page.
     */
    @Override
    public void dismiss() {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        super.dismiss();
    }

    public void setDismissOnClick(boolean dismissOnClick) {
        this.dismissOnClick = dismissOnClick;
    }

    public EditDialog setHintRes(@StringRes int hint) {
        // Before the view exists the id is stored for initData; afterwards the hint is set
        // directly.
        if(editText!=null){
            editText.setHint(getString(hint));
        }else {
            hintRes = hint;
        }

        return this;
    }

    public EditText getEditText() {
        return editText;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // dismiss runs before the listener, but the EditText reference is kept, so the listener
        // still receives the typed text.
        if (id == R.id.btn_pos) {
            if (dismissOnClick) {
                dismiss();
            }
            if (confirmListener != null) {
                confirmListener.onConfirm(editText.getText().toString());
            }
        } else if (id == R.id.btn_neg) {
            if (dismissOnClick) {
                dismiss();
            }
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the density is kept.
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        density = metrics.density;
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Inflated without a parent; onStart sets the window width.
        rootView = inflater.inflate(R.layout.layout_dialog_edit, null);

        editText = (EditText) rootView.findViewById(R.id.et_dialog_input);

        negativeButton = (Button) rootView.findViewById(R.id.btn_neg);
        positiveButton = (Button) rootView.findViewById(R.id.btn_pos);
        divider = (ImageView) rootView.findViewById(R.id.img_line);

        scaleClearIcon();

        initData();

        setupListeners();

        // Posted so the focus and keyboard request run once the field is attached.
        editText.post(new Runnable() {
            @Override
            public void run() {
                editText.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputManager != null) {
                    inputManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        });

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // For example, density 2.75 gives 770 px; the height follows the content.
        params.width = (int) (280 * density);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    public EditDialog setPositiveButton(@StringRes int details, ConfirmListener confirmListener) {
        this.positiveTextRes = details;
        this.confirmListener = confirmListener;
        return this;
    }

    public EditDialog setNegativeButton(@StringRes int service, CancelListener cancelListener) {
        this.negativeTextRes = service;
        this.cancelListener = cancelListener;
        return this;
    }

    /**
     * Receives the field's text as a String at the moment of the tap.
     */
    public interface ConfirmListener {
        void onConfirm(String text);
    }

    public interface CancelListener {
        void onCancel();
    }


}
