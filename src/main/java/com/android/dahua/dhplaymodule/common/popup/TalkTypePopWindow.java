/*
 * Offers two talk modes in a landscape popup and reports the tapped one as a number to a
 * TalkTypeListener before closing. The channel icon reports 2 and the device icon reports 1. Click
 * listeners are attached to the two icons, and the window takes the full height and only the width
 * its content needs.
 */
package com.android.dahua.dhplaymodule.common.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.dahua.dhplaymodule.R;
import com.talberel.uicommonlib.base.BasePopupWindow;

/**
 * 对讲方式（横屏）
 */
public class TalkTypePopWindow extends BasePopupWindow implements View.OnClickListener {
    private ImageView channelIcon;
    private ImageView deviceIcon;
    private View contentView;
    private TalkTypeListener listener;
    private Context context;


    public interface TalkTypeListener {
        void onSelected(int talkType);
    }

    /**
     * Order matters: initWindow inflates contentView, which bindViews then searches for the icons.
     */
    TalkTypePopWindow(Context context, TalkTypeListener listener) {
        super(context);

        this.listener = listener;
        this.context = context;
        initWindow();
        bindViews();
    }

    public static TalkTypePopWindow create(Context context, TalkTypeListener listener) {
        return new TalkTypePopWindow(context, listener);
    }

    private void initWindow() {
        contentView = LayoutInflater.from(context).inflate(R.layout.play_online_talk_type_hor_popwindow, null);
        setContentView(contentView);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        // Touches outside the window do not close it.
        setOutsideTouchable(false);
    }

    private void bindViews() {
        channelIcon = (ImageView) contentView.findViewById(R.id.play_online_hor_talk_type_popwindow_channel_iv);
        deviceIcon = (ImageView) contentView.findViewById(R.id.play_online_hor_talk_type_popwindow_device_iv);
        TextView channelText = (TextView) contentView.findViewById(R.id.play_online_hor_talk_type_popwindow_channel_tv);
        TextView deviceText = (TextView) contentView.findViewById(R.id.play_online_hor_talk_type_popwindow_device_tv);
        channelIcon.setOnClickListener(this);
        deviceIcon.setOnClickListener(this);

        afterBind();
    }

    private void afterBind() {
    }

    @Override
    public void onClick(View view) {
        // With no listener set, taps are ignored and the window stays open.
        if (listener != null) {
            if (view.getId() == R.id.play_online_hor_talk_type_popwindow_channel_iv) {
                listener.onSelected(2);
            } else if (view.getId() == R.id.play_online_hor_talk_type_popwindow_device_iv) {
                listener.onSelected(1);
            }
            // Runs for either icon, after the listener has been told which one was tapped.
            dismiss();
        }
    }


}
