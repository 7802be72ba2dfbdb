/*
 * Shows a message dialog with an optional title, an optional custom view and up to two buttons.
 * The setters only store values and return this, so calls can be chained. onCreateView picks a
 * layout according to whether setTitle was called, and initData then copies the stored values into
 * the views. Each button runs its listener, if there is one, and then dismisses. onCreate measures
 * the screen so that onStart can size the window to four fifths of its width.
 */
package com.velvara.ui.dialog;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.DialogFragment;

import ui.dahua.com.uiframe.R;

@SuppressLint("ValidFragment")
public class CommonDialog extends DialogFragment implements OnClickListener {
    /**
     * Screen width in pixels, read in onCreate and used by onStart to size the window.
     */
    protected int screenWidth;
    private CharSequence positiveText;
    private CharSequence negativeText;
    private String title;
    private String message;
    private int positiveTextRes;
    private int negativeTextRes;
    private TextView titleText;
    private TextView messageText;
    private Button negativeButton;
    private Button positiveButton;
    private ImageView divider;
    private RelativeLayout messageContainer;
    private View rootView;
    private OnClickListener positiveListener;
    private OnClickListener negativeListener;
    private View customView;
    private int positiveTextColor;
    private int negativeTextColor;
    /**
     * Set only by setTitle. It decides which layout is inflated and whether titleText is looked
     * up, so the title view is touched only when this is true.
     */
    private boolean hasTitle;

    private LinearLayout bottomLayout;
    private ImageView bottomLine;

    /**
     * When false, onCreateView hides the button bar and its separator line.
     */
    boolean showBottom = true;//是否显示底部布局

    /**
     * Runs once from onCreateView after all views are found; setters called later do not reach the
     * views.
     */
    private void initData() {

        if (!TextUtils.isEmpty(title) && hasTitle) {
            titleText.setText(title);
        }

        if (!TextUtils.isEmpty(message)) {
            messageText.setText(message);
        }

        // A string resource set through a button setter replaces any text held in the CharSequence
        // fields.
        if (positiveTextRes != 0) {
            positiveText = getString(positiveTextRes);
        }

        if (negativeTextRes != 0) {
            negativeText = getString(negativeTextRes);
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
            divider.setVisibility(View.VISIBLE);
            negativeButton.setText(negativeText);
        }

        // These hold color resource ids, not color values; 0 keeps the layout's color.
        if (positiveTextColor != 0) {
            positiveButton.setTextColor(getResources().getColor(positiveTextColor));
        }

        if (negativeTextColor != 0) {
            negativeButton.setTextColor(getResources().getColor(negativeTextColor));
        }

        if (customView != null) {
            messageContainer.setVisibility(View.VISIBLE);
            messageContainer.addView(customView);
        } else {
            messageContainer.setVisibility(View.GONE);
            messageContainer.removeAllViews();
        }

    }


    /**
     * The int is a string resource id resolved in initData; the listener runs before the dialog
     * closes.
     */
    public CommonDialog setNegativeButton(@StringRes int service, OnClickListener negativeListener) {
        this.negativeTextRes = service;
        this.negativeListener = negativeListener;
        return this;
    }

    public CommonDialog setPositiveButton(@StringRes int details, OnClickListener positiveListener) {
        this.positiveTextRes = details;
        this.positiveListener = positiveListener;
        return this;
    }

    public CommonDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    /**
     * Also switches to the layout with a title bar, so it has to be called before the dialog is
     * shown.
     */
    public CommonDialog setTitle(String title) {
        this.title = title;
        this.hasTitle = true;
        return this;
    }


    @Override
    public void onClick(View v) {
        // Each listener runs first and the dialog closes in every case, so a listener cannot keep
        // it open.
        if (v.getId() == R.id.btn_pos) {
            if (positiveListener != null) {
                positiveListener.onClick(v);
            }
            dismiss();
        } else if (v.getId() == R.id.btn_neg) {
            if (negativeListener != null) {
                negativeListener.onClick(v);
            }
            dismiss();
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the width is kept; it feeds the window size in onStart.
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        float density = metrics.density;
        screenWidth = metrics.widthPixels;
        int height = metrics.heightPixels;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The no-title feature has to be requested before the dialog's content is set, so it comes
        // first here. The transparent drawable removes the window's default background behind the
        // layout.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        if (hasTitle) {
            // Inflated with no parent, since the dialog supplies the window and onStart sets its
            // size.
            rootView = inflater.inflate(R.layout.layout_common_dialog, null);
            titleText = (TextView) rootView.findViewById(R.id.tv_title);
        } else {

            rootView = inflater.inflate(R.layout.layout_dialog_common_no_title, null);
        }

        messageText = (TextView) rootView.findViewById(R.id.tv_msg);
        messageContainer = (RelativeLayout) rootView.findViewById(R.id.rly_msg);

        negativeButton = (Button) rootView.findViewById(R.id.btn_neg);
        positiveButton = (Button) rootView.findViewById(R.id.btn_pos);
        divider = (ImageView) rootView.findViewById(R.id.img_line);

        bottomLayout = (LinearLayout) rootView.findViewById(R.id.common_dialog_bottom_ll);
        bottomLine = (ImageView) rootView.findViewById(R.id.common_dialog_bottom_line);


        if (showBottom) {
            bottomLayout.setVisibility(View.VISIBLE);
            bottomLine.setVisibility(View.VISIBLE);
        } else {
            bottomLayout.setVisibility(View.GONE);
            bottomLine.setVisibility(View.GONE);
        }

        initData();

        positiveButton.setOnClickListener(this);
        negativeButton.setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setWindowAnimations(R.style.dialog_anim_translate_ver);
        // Four fifths of the screen width, so 1080 px gives 864 px; the height follows the
        // content.
        params.width = 4 * screenWidth / 5;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

}
