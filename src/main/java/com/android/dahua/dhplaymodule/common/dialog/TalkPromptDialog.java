/*
 * Keeps the prompt's state in fields that the host may set before or after showing it: name,
 * state, window index and speaker flag. updateState copies these fields into the views. It can be
 * called at any time, because it does nothing until onCreateView has found the views, and
 * refreshTalkState lets the host trigger it after a change. Clicks go three ways: cancel
 * dismisses, the speaker icon toggles audioOn and notifies the audio listener, and the message
 * retries only in the failed state.
 */
package com.android.dahua.dhplaymodule.common.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.android.dahua.dhplaymodule.R;

/**
 * Shown while a talk connects. State 0 is connecting; state 1 means the talk failed or stopped,
 * and a tap on the message then asks the listener to retry (result 1). The speaker icon turns the
 * window's sound on or off while talking.
 */
public class TalkPromptDialog extends DialogFragment implements View.OnClickListener {

    private OnTalkResultListener talkResultListener;
    private OnAudioChangeListener audioChangeListener;
    /**
     * 0 means connecting and 1 failed or stopped. updateState treats any non-zero value like 1,
     * but a retry tap needs exactly 1.
     */
    private int talkState;
    private String talkName = "";
    /**
     * The dialog itself does not use this; it is kept so the host can read it back through
     * getWindowIndex.
     */
    private int windowIndex;
    /**
     * Starts on. Only a tap on the speaker icon changes it, and the host reads it through
     * isAudioOn.
     */
    private boolean audioOn = true;
    private TextView titleView;
    private TextView messageView;
    private ImageView audioView;
    private View progressView;

    public interface OnTalkResultListener {
        void onTalkResult(int result);
    }

    public interface OnAudioChangeListener {
        void onAudioChanged();
    }

    public void setOnTalkResultListener(OnTalkResultListener listener) {
        this.talkResultListener = listener;
    }

    public void setOnAudioChangeListener(OnAudioChangeListener listener) {
        this.audioChangeListener = listener;
    }

    public void setTalkState(int talkState) {
        this.talkState = talkState;
    }

    public void setTalkName(String talkName) {
        this.talkName = talkName;
    }

    public void setWindowIndex(int windowIndex) {
        this.windowIndex = windowIndex;
    }

    public int getWindowIndex() {
        return windowIndex;
    }

    public boolean isAudioOn() {
        return audioOn;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        }
        View rootView = inflater.inflate(R.layout.play_online_talk_prompt_dialog, container, false);
        titleView = rootView.findViewById(R.id.play_online_talk_prompt_title_tv);
        messageView = rootView.findViewById(R.id.play_online_talk_prompt_message_tv);
        audioView = rootView.findViewById(R.id.play_online_talk_prompt_message_iv);
        progressView = rootView.findViewById(R.id.play_online_talk_prompt_message_acv);
        // The message, speaker and cancel views all go to the same onClick, which tells them apart
        // by id.
        messageView.setOnClickListener(this);
        audioView.setOnClickListener(this);
        rootView.findViewById(R.id.play_online_talk_prompt_cancel_iv).setOnClickListener(this);
        // Applies any state set before the dialog was shown, since earlier updateState calls found
        // no views.
        updateState();
        return rootView;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.play_online_talk_prompt_cancel_iv) {
            dismiss();
        } else if (v.getId() == R.id.play_online_talk_prompt_message_iv) {
            // The flag flips before the listener runs, so onAudioChanged can read the new value
            // through isAudioOn.
            audioOn = !audioOn;
            updateState();
            if (audioChangeListener != null) {
                audioChangeListener.onAudioChanged();
            }
        } else if (talkState == 1 && talkResultListener != null) {
            // Switching back to connecting first brings back the progress view, and a second tap
            // then cannot retry again.
            talkState = 0;
            updateState();
            talkResultListener.onTalkResult(1);
        }
    }

    public void refreshTalkState() {
        updateState();
    }

    /** Shows the name, the state text and the speaker state; does nothing before the view exists. */
    public void updateState() {
        if (titleView == null) {
            return;
        }
        titleView.setText(talkName);
        // Any state other than 0 shows the failure text and hides the progress view.
        messageView.setText(talkState == 0 ? R.string.play_module_video_talk_connect_ing : R.string.play_module_video_talk_connect_failed);
        progressView.setVisibility(talkState == 0 ? View.VISIBLE : View.GONE);
        // The icon is selected exactly while audioOn is true.
        audioView.setSelected(audioOn);
    }
}
