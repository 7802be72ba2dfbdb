/*
 * A centred dialog fragment that shows a block of text with a confirm button that dismisses it.
 * Back press and outside touches do not close it, so the button is the only way to close it.
 */
package com.mm.android.commonlib.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mm.android.commonlib.R;
import com.mm.android.commonlib.base.BaseDialogFragment;

/**
 * 内容详情展示Dialog
 */
@SuppressLint("ValidFragment")
public class ContentDetailDialog extends BaseDialogFragment implements View.OnClickListener{

    private Dialog dialog;
    /**
     * Static, so all instances share one text: creating a dialog with text changes what any later
     * onCreateView shows, and the no-arg constructor shows the last text given.
     */
    private static String content;
    private TextView contentView;
    private TextView sureButton;

    public ContentDetailDialog() {
    }

    public ContentDetailDialog(String content) {
        ContentDetailDialog.content = content;
    }

    @Override
    public void onClick(View v) {
        // Only the confirm button is wired to this listener.
        dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCancelable(false);
        // The fragment's flag is the one DialogFragment applies to its dialog, so both are set to
        // false.
        setCancelable(false);
        dialog.getWindow().setGravity(Gravity.CENTER);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.common_detail_dialog,container,false);
        contentView = view.findViewById(R.id.tx_detail_content);
        sureButton = view.findViewById(R.id.btn_sure);
        sureButton.setOnClickListener(this);
        contentView.setText(content);
        // Lets text longer than the view scroll inside the TextView.
        contentView.setMovementMethod(new ScrollingMovementMethod());
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDialog().setCanceledOnTouchOutside(false);

    }
}
