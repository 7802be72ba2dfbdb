/*
 * Dialog fragment offering two talk targets. onCreateView strips the title and background and
 * anchors the window to the bottom. onStart then stretches the window to full width. Both icons
 * share a single click handler.
 */
package com.android.dahua.dhplaymodule.common.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import com.android.dahua.dhplaymodule.R;

/**
 * Bottom-anchored dialog choosing the talk target: a tap on the device reports 1, on the channel
 * 2, and the dialog closes.
 */
public class TalkModeVerDialog extends DialogFragment implements View.OnClickListener {

    private TalkModeListener listener;

    public interface TalkModeListener {
        void onTalkModeSelected(int talkType);
    }

    public void setListener(TalkModeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // Only the channel id is tested, so any other view using this handler counts as the
            // device choice.
            listener.onTalkModeSelected(v.getId() == R.id.play_online_ver_talk_type_popwindow_channel_iv ? 2 : 1);
        }
        // Dismisses even when no listener is set, so each tap closes the dialog.
        dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requestWindowFeature has to run before content is added, which is why it comes before
        // inflating.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
            getDialog().getWindow().setGravity(Gravity.BOTTOM);
        }
        // Inflated with no parent, so the root's own layout width and height are not applied;
        // onStart sizes the window instead.
        View rootView = inflater.inflate(R.layout.play_online_talk_type_ver_dialog, null);
        rootView.findViewById(R.id.play_online_ver_talk_type_popwindow_device_iv).setOnClickListener(this);
        rootView.findViewById(R.id.play_online_ver_talk_type_popwindow_channel_iv).setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // MATCH_PARENT width with WRAP_CONTENT height makes a full-width sheet as tall as its
        // content.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }
}
