/*
 * Shows a side menu of extra playback actions, namely favorites, share, fisheye and a voice
 * button, and reports the tapped one as an int code through MoreActionListener, then dismisses.
 * Callers use setMenuState to enable or hide items for the current channel and setVoiceIndex to
 * pick the label and icon of the voice button.
 */
package com.android.dahua.dhplaymodule.common.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.dahua.dhplaymodule.R;
import com.talberel.uicommonlib.base.BasePopupWindow;

public class MorePopup extends BasePopupWindow implements View.OnClickListener {
    private Context context;

    private View rootView;

    private TextView favoritesView;
    private TextView shareView;
    private TextView fisheyeView;
    private TextView multiTrackerView;

    /**
     * Picks the voice button's look: 0 for voice one, 1 for voice two.
     */
    private int voiceIndex = 0;

    private MoreActionListener listener;

    MorePopup(Context context, MoreActionListener listener) {
        super(context);
        this.listener = listener;
        this.context = context;

        initWindow();
        initViews();
    }

    public static MorePopup create(Context context, MoreActionListener listener) {
        return new MorePopup(context, listener);
    }

    /**
     * 初始化弹窗设置
     */
    private void initWindow() {
        rootView = LayoutInflater.from(context).inflate(R.layout.play_online_more_hor_popwindow, null);
        this.setContentView(rootView);
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        this.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(dw);
        this.setFocusable(true);
        this.setOutsideTouchable(false);
    }

    private void initViews() {
        favoritesView = rootView.findViewById(R.id.play_online_hor_favorites);
        shareView = rootView.findViewById(R.id.play_online_hor_control_share);
        fisheyeView = rootView.findViewById(R.id.play_online_hor_control_fisheye);
        multiTrackerView = rootView.findViewById(R.id.play_online_hor_control_multi_tracker);

        favoritesView.setOnClickListener(this);
        shareView.setOnClickListener(this);
        fisheyeView.setOnClickListener(this);
        multiTrackerView.setOnClickListener(this);
    }

    /**
     * Index 0 sets the voice one text and icon, 1 the voice two ones; any other value leaves the
     * button as it was. setBounds is needed because setCompoundDrawables draws each drawable with
     * the bounds it already has, here its minimum size.
     */
    private void updateVoiceText() {
        switch (voiceIndex) {
            case 0:
                multiTrackerView.setText(R.string.play_online_control_voice_one);
                Drawable one = ContextCompat.getDrawable(context, R.drawable.play_online_voice_one_hor_selector);
                if (one != null) {
                    one.setBounds(0, 0, one.getMinimumWidth(), one.getMinimumHeight());
                }
                multiTrackerView.setCompoundDrawables(one, null, null, null);
                break;
            case 1:
                multiTrackerView.setText(R.string.play_online_control_voice_two);
                Drawable two = ContextCompat.getDrawable(context, R.drawable.play_online_voice_two_hor_selector);
                if (two != null) {
                    two.setBounds(0, 0, two.getMinimumWidth(), two.getMinimumHeight());
                }
                multiTrackerView.setCompoundDrawables(two, null, null, null);
                break;
            default:
                break;
        }
    }

    public void setVoiceIndex(int index){
        voiceIndex = index;
        updateVoiceText();
    }

    @Override
    public void onClick(View v) {
        if (null != listener) {
            if (v.getId() == R.id.play_online_hor_favorites) {
                listener.onMoreAction(1);
            } else if (v.getId() == R.id.play_online_hor_control_share) {
                listener.onMoreAction(2);
            } else if (v.getId() == R.id.play_online_hor_control_fisheye) {
                listener.onMoreAction(3);
            } else if (v.getId() == R.id.play_online_hor_control_multi_tracker) {
                listener.onMoreAction(4);
            }
            this.dismiss();
        }
    }

    public interface MoreActionListener {
        void onMoreAction(int action);
    }

    /**
     * Share is hidden with GONE so its space collapses, while fisheye and the voice button stay in
     * place but are disabled.
     */
    public void setMenuState(boolean fisheyeEnable, boolean showShare, boolean soundEnable) {
        fisheyeView.setEnabled(fisheyeEnable);
        shareView.setVisibility(showShare ?  View.VISIBLE: View.GONE);
        multiTrackerView.setEnabled(soundEnable);
    }
}
