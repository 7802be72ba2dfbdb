/*
 * Lets the user pick the main, assist, third or self stream mode in landscape, reports the choice
 * to a StreamModeListener as 1, 2, 3 or 4, and then closes. updateClickable, setSelfEnabled and
 * setSelectedMode each store their argument in a field and then restyle the text views. They
 * return early while the views are not yet bound, and refreshState replays the stored values once
 * bindViews has found the views. The supported mode limits which options can be tapped and greys
 * out the rest. The selected mode marks one option as selected and gives it a highlight colour.
 */
package com.android.dahua.dhplaymodule.common.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.dahua.dhplaymodule.R;
import com.talberel.uicommonlib.base.BasePopupWindow;

/**
 * 选择码流模式（横屏）
 */
public class StreamModePopWindow extends BasePopupWindow implements View.OnClickListener {
    private TextView mainText;
    private TextView assistText;
    private TextView thirdText;
    private TextView selfText;
    private View contentView;
    private StreamModeListener listener;
    /**
     * Last mode passed to setSelectedMode; it stays 0 until set, which highlights no option.
     */
    private int selectedMode;
    /**
     * Last capability passed to updateClickable; the default of 0 matches no case and leaves
     * clickability unchanged.
     */
    private int streamMode;
    /**
     * Last value passed to setSelfEnabled; the default of false leaves the self option as the
     * layout defines it.
     */
    private boolean selfEnabled;
    private Context context;


    public interface StreamModeListener {
        void onSelected(int streamMode);
    }

    StreamModePopWindow(Context context, StreamModeListener listener) {
        super(context);

        this.listener = listener;
        this.context = context;
        initWindow();
        bindViews();
    }

    public static StreamModePopWindow create(Context context, StreamModeListener listener) {
        return new StreamModePopWindow(context, listener);
    }

    /**
     * setSelectedMode runs last, so its reset to C_T0 and its C_T3 highlight override the colours
     * set by updateClickable.
     */
    private void refreshState() {
        updateClickable(streamMode);
        setSelfEnabled(selfEnabled);
        setSelectedMode(selectedMode);
    }

    private void initWindow() {
        contentView = LayoutInflater.from(context).inflate(R.layout.play_online_stream_mode_hor_popwindow, null);
        setContentView(contentView);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        setOutsideTouchable(false);
    }

    private void bindViews() {
        mainText = (TextView) contentView.findViewById(R.id.main_hor_txt);
        assistText = (TextView) contentView.findViewById(R.id.assist_hor_txt);
        thirdText = (TextView) contentView.findViewById(R.id.third_hor_txt);
        selfText = (TextView) contentView.findViewById(R.id.self_hor_txt);
        mainText.setOnClickListener(this);
        assistText.setOnClickListener(this);
        thirdText.setOnClickListener(this);
        selfText.setOnClickListener(this);

        // This runs after the click listeners are set because setOnClickListener makes a view
        // clickable, which would undo the setClickable(false) calls in updateClickable.
        refreshState();
    }


    /**
     * May be called before the views exist: the value is kept in the field and applied later by
     * refreshState.
     */
    public void setSelectedMode(int streamMode) {
        selectedMode = streamMode;
        // Only these three views are restyled here; the self option has no selected state.
        if (mainText == null || assistText == null || thirdText == null)
            return;

        mainText.setTextColor(context.getResources().getColor(R.color.C_T0));
        assistText.setTextColor(context.getResources().getColor(R.color.C_T0));
        thirdText.setTextColor(context.getResources().getColor(R.color.C_T0));
        mainText.setSelected(false);
        assistText.setSelected(false);
        thirdText.setSelected(false);
        // Values outside 1 to 3, including 4 for the self mode, leave all three options unselected
        // and in C_T0.
        switch (streamMode) {
            case 1:
                mainText.setSelected(true);
                mainText.setTextColor(context.getResources().getColor(R.color.C_T3));
                break;
            case 2:
                assistText.setSelected(true);
                assistText.setTextColor(context.getResources().getColor(R.color.C_T3));
                break;
            case 3:
                thirdText.setSelected(true);
                thirdText.setTextColor(context.getResources().getColor(R.color.C_T3));
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // With no listener set, a tap neither reports a mode nor closes the window.
        if (listener != null) {
            if (view.getId() == R.id.main_hor_txt) {
                listener.onSelected(1);
            } else if (view.getId() == R.id.assist_hor_txt) {
                listener.onSelected(2);
            } else if (view.getId() == R.id.third_hor_txt) {
                listener.onSelected(3);
            } else if (view.getId() == R.id.self_hor_txt) {
                listener.onSelected(4);
            }
            // A tap on any bound option closes the window after the listener has been called.
            dismiss();
        }
    }

    public void setSelfEnabled(boolean enabled) {
        selfEnabled = enabled;
        if (selfText == null) return;
        // Only enabling changes the view; passing false leaves the self option's current enabled
        // state and visibility as they were.
        if (enabled) {
            selfText.setEnabled(true);
            selfText.setVisibility(View.VISIBLE);
        }
    }

    public void updateClickable(int streamMode) {
        this.streamMode = streamMode;
        if (mainText == null || assistText == null || thirdText == null)
            return;
        // For example, a value of 2 lets main and assist be tapped and shows the third option in
        // C_T2; values other than 1, 2 or 3 change nothing.
        switch (streamMode) {
            case 2://支持辅码流
                mainText.setClickable(true);
                assistText.setClickable(true);
                thirdText.setClickable(false);
                mainText.setTextColor(context.getResources().getColor(R.color.C_T0));
                assistText.setTextColor(context.getResources().getColor(R.color.C_T0));
                thirdText.setTextColor(context.getResources().getColor(R.color.C_T2));
                break;
            case 1://只支持主码流
                mainText.setClickable(true);
                assistText.setClickable(false);
                thirdText.setClickable(false);
                mainText.setTextColor(context.getResources().getColor(R.color.C_T0));
                assistText.setTextColor(context.getResources().getColor(R.color.C_T2));
                thirdText.setTextColor(context.getResources().getColor(R.color.C_T2));
                break;
            case 3://支持第三码流
                mainText.setClickable(true);
                assistText.setClickable(true);
                thirdText.setClickable(true);
                mainText.setTextColor(context.getResources().getColor(R.color.C_T0));
                assistText.setTextColor(context.getResources().getColor(R.color.C_T0));
                thirdText.setTextColor(context.getResources().getColor(R.color.C_T0));
                break;
        }
    }
}
