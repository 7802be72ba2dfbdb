/*
 * A bottom-anchored dialog offers two audio channel buttons and reports the tapped one to a
 * registered listener as index 0 or 1, then closes. onCreateView inflates the layout, removes the
 * title and background, and routes both image buttons to this class's click handler. onStart then
 * sizes the window to full width and a fixed 160 dp height. The listener must be set through
 * setListener before a tap, because a click with no listener returns without dismissing.
 */
package com.android.dahua.dhplaymodule.common.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import com.android.dahua.dhcommon.util.DisplayUtils;
import com.android.dahua.dhplaymodule.R;

public class AudioChannelVerDialog extends DialogFragment implements View.OnClickListener {

    /**   声音通道_一      ImageView   */
    private ImageView voiceOneView;

    /**   声音通道_二      ImageView   */
    private ImageView voiceTwoView;

    /**   对话框视图      View   */
    private View rootView;

    /**   通道切换监听器      OnChannelSelectListener   */
    private OnChannelSelectListener listener;

    public void setChannel(int channelIndex) {

    }

    /**
     * Callback for the chosen channel: 0 means the first button, 1 means the second.
     */
    public interface OnChannelSelectListener {

        void onChannelSelected(int channelIndex);

    }

    public void setListener(OnChannelSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // With no listener the click is ignored entirely, so the dialog also stays open instead of
        // dismissing.
        if (listener == null) {
            return;
        }
        if (v.getId() == R.id.iv_play_online_voice_ver_voice_one) {
            listener.onChannelSelected(0);
        } else if (v.getId() == R.id.iv_play_online_voice_ver_voice_two) {
            listener.onChannelSelected(1);
        }
        // Reached after either button reports its index; a click from any other view id closes the
        // dialog without a callback.
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        //  获取屏幕的宽高分辨率
        DisplayMetrics dm = new DisplayMetrics();
        //  获取屏幕信息
        if (getActivity() != null && getActivity().getWindowManager() != null) {
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        }

        //  屏幕密度
        float density = dm.density;
        //  屏幕宽度
        int screenWidth = dm.widthPixels;
        //  屏幕高度
        int screenHeight = dm.heightPixels;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Remove the title bar
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        if (getDialog().getWindow() != null) {
            //  设置背景透明
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
            // A transparent window background lets only the inflated layout show, and bottom
            // gravity pins it to the lower screen edge.
            getDialog().getWindow().setGravity(Gravity.BOTTOM);
        }

        // Inflated with a null parent, so the root's layout params from XML are not applied; the
        // window size is set in onStart instead.
        rootView = inflater.inflate(R.layout.play_online_audio_channel_ver_dialog, null);

        //  声音通道_一
        voiceOneView = (ImageView) rootView.findViewById(R.id.iv_play_online_voice_ver_voice_one);
        //  声音通道_二
        voiceTwoView = (ImageView) rootView.findViewById(R.id.iv_play_online_voice_ver_voice_two);

        // Both images are assigned in code here, so the look of the buttons comes from these
        // drawables rather than from the layout file.
        voiceOneView.setImageResource(R.drawable.play_online_voice_one_ver_selector);
        voiceTwoView.setImageResource(R.drawable.play_online_voice_two_ver_selector);

        //  注册点击事件
        voiceOneView.setOnClickListener(this);
        voiceTwoView.setOnClickListener(this);

        return rootView;
    }


    @Override
    public void onStart() {
        super.onStart();

        //  设置宽高
        Window window = getDialog().getWindow();
        // Runs after the dialog window exists, so the window is used without a null check; the
        // final height is 160 dp converted to pixels for the current display.
        WindowManager.LayoutParams params = window.getAttributes();

        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = DisplayUtils.dpToPx(getContext(), 160);

        window.setAttributes(params);
    }
}
