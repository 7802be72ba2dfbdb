/*
 * Shows a side popup with two voice channel choices and reports 0 for the first and 1 for the
 * second through VoiceChannelListener, then dismisses. The constructor inflates the layout and
 * only then finds and binds the two buttons, which needs rootView set.
 */
package com.android.dahua.dhplaymodule.common.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.android.dahua.dhplaymodule.R;
import com.talberel.uicommonlib.base.BasePopupWindow;

public class VoiceChannelPopup extends BasePopupWindow implements View.OnClickListener {
    private Context context;

    private View rootView;

    private TextView voiceOneView;
    private TextView voiceTwoView;

    private VoiceChannelListener listener;

    VoiceChannelPopup(Context context, VoiceChannelListener listener) {
        super(context);
        this.listener = listener;
        this.context = context;

        initWindow();

        initViews();
    }

    public static VoiceChannelPopup create(Context context, VoiceChannelListener listener) {
        return new VoiceChannelPopup(context, listener);
    }

    /**
     * 初始化弹窗设置
     */
    private void initWindow() {
        rootView = LayoutInflater.from(context)
                .inflate(R.layout.play_online_audio_channel_hor_popwindow, null);
        this.setContentView(rootView);
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        this.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(dw);
        this.setFocusable(true);
        this.setOutsideTouchable(false);
    }

    private void initViews() {
        voiceOneView = rootView.findViewById(R.id.tv_play_online_voice_hor_voice_one);
        voiceTwoView = rootView.findViewById(R.id.tv_play_online_voice_hor_voice_two);

        voiceOneView.setOnClickListener(this);
        voiceTwoView.setOnClickListener(this);

        afterInit();
    }

    public void onVoiceChanged(int newVoiceIndex) {
    }

    private void afterInit() {

    }

    @Override
    public void onClick(View v) {
        if (null != listener) {
            if (v.getId() == R.id.tv_play_online_voice_hor_voice_one) {
                listener.onVoiceSelected(0);
            } else if (v.getId() == R.id.tv_play_online_voice_hor_voice_two) {
                listener.onVoiceSelected(1);
            }
            this.dismiss();
        }
    }

    public interface VoiceChannelListener {
        void onVoiceSelected(int voiceIndex);
    }
}
