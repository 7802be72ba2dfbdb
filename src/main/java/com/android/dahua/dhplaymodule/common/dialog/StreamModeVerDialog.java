/*
 * Shows a bottom dialog where the user picks one of up to three stream tiles, or an optional
 * fourth "self" tile. A tap reports 1 to 4 to the listener and dismisses the dialog. setStreamMode
 * decides how many of the first three tiles are enabled, setSelectedStream highlights the current
 * one, and setSelfEnabled reveals the fourth. Each setter stores its value and applies it at once
 * if the views exist; otherwise onCreateView replays them in the order the highlighting needs.
 */
package com.android.dahua.dhplaymodule.common.dialog;

import android.graphics.Color;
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
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.android.dahua.dhcommon.util.DisplayUtils;
import com.android.dahua.dhplaymodule.R;

public class StreamModeVerDialog extends DialogFragment implements View.OnClickListener {

    private View rootView;
    private ImageView mainImage,assistImage,thirdImage,selfImage;
    private TextView mainText,assistText,thirdText,selfText;
    private StreamModeListener listener;
    /**
     * Number of available streams, from 1 to 3; any other value leaves the tiles' enabled states
     * unchanged.
     */
    private int streamMode;
    private boolean selfEnabled = false;
    /**
     * Highlighted stream, from 1 to 3; the default 0 highlights nothing.
     */
    private int selectedStream;
    public interface StreamModeListener {
        void  onStreamModeSelected(int streamMode);
    }

    public void  setListener(StreamModeListener listener) {
        this.listener = listener;
    }

    /**
     * Only true has an effect, enabling and showing the self tile. False leaves it as it is, and
     * onCreateView starts it disabled.
     */
    public void setSelfEnabled(boolean enable) {
        this.selfEnabled = enable;
        if(selfImage != null && selfText != null) {
            if(this.selfEnabled) {
                selfImage.setEnabled(true);
                selfImage.setVisibility(View.VISIBLE);
                selfText.setVisibility(View.VISIBLE);
            }
        }
    }
    /**
     * Clears all three highlights and colours each label by enabled state, C_T1 when enabled and
     * C_T2 when not, then marks the chosen tile with C_T3. For example, stream 2 gives assist
     * C_T3, and main and third keep their enabled-based colours. The self tile is never touched
     * here.
     */
    public void  setSelectedStream(int stream) {
        this.selectedStream = stream;
        if(mainImage != null && assistImage != null && thirdImage != null && mainText != null && assistText != null && thirdText != null) {
            mainImage.setSelected(false);
            assistImage.setSelected(false);
            thirdImage.setSelected(false);
            mainText.setTextColor(getContext().getResources().getColor(mainImage.isEnabled() ? R.color.C_T1 : R.color.C_T2));
            assistText.setTextColor(getContext().getResources().getColor(assistImage.isEnabled() ? R.color.C_T1 : R.color.C_T2));
            thirdText.setTextColor(getContext().getResources().getColor(thirdImage.isEnabled() ? R.color.C_T1 : R.color.C_T2));
            switch (stream) {
                case 1: {
                    mainImage.setSelected(true);
                    mainText.setTextColor(getContext().getResources().getColor(R.color.C_T3));
                }
                break;
                case 2: {
                    assistImage.setSelected(true);
                    assistText.setTextColor(getContext().getResources().getColor(R.color.C_T3));
                }
                break;
                case 3: {
                    thirdImage.setSelected(true);
                    thirdText.setTextColor(getContext().getResources().getColor(R.color.C_T3));
                }
                break;
            }
        }
    }
    /**
     * 1 enables main only, 2 enables main and assist, and 3 enables all three. Disabled labels use
     * C_T2.
     */
    public void setStreamMode(int streamType) {
        this.streamMode = streamType;
        if(mainImage != null && assistImage != null && thirdImage != null && mainText != null && assistText != null && thirdText != null) {
            switch (streamMode) {
                case 1: {
                    mainImage.setEnabled(true);
                    assistImage.setEnabled(false);
                    thirdImage.setEnabled(false);
                    mainText.setTextColor(getContext().getResources().getColor(R.color.C_T1));
                    assistText.setTextColor(getContext().getResources().getColor(R.color.C_T2));
                    thirdText.setTextColor(getContext().getResources().getColor(R.color.C_T2));
                }
                break;
                case 2: {
                    mainImage.setEnabled(true);
                    assistImage.setEnabled(true);
                    thirdImage.setEnabled(false);
                    mainText.setTextColor(getContext().getResources().getColor(R.color.C_T1));
                    assistText.setTextColor(getContext().getResources().getColor(R.color.C_T1));
                    thirdText.setTextColor(getContext().getResources().getColor(R.color.C_T2));
                }
                break;
                case 3: {
                    mainImage.setEnabled(true);
                    assistImage.setEnabled(true);
                    thirdImage.setEnabled(true);
                    mainText.setTextColor(getContext().getResources().getColor(R.color.C_T1));
                    assistText.setTextColor(getContext().getResources().getColor(R.color.C_T1));
                    thirdText.setTextColor(getContext().getResources().getColor(R.color.C_T1));
                }
                break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Without a listener a tap does nothing and the dialog stays open. With one, any tap
        // dismisses the dialog after the id is reported.
        if(listener != null) {
            if (view.getId() == R.id.main_img) {
                listener.onStreamModeSelected(1);
            } else if (view.getId() == R.id.assist_img) {
                listener.onStreamModeSelected(2);
            } else if (view.getId() == R.id.third_img) {
                listener.onStreamModeSelected(3);
            } else if (view.getId() == R.id.self_img) {
                listener.onStreamModeSelected(4);
            }
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics dm = new DisplayMetrics();
        if(getActivity() != null && getActivity().getWindowManager() != null) {
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        }

        float density = dm.density;
        int width = dm.widthPixels;
        int height = dm.heightPixels;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature is removed before inflation, and the window gets a transparent
        // background and bottom gravity.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getDialog().getWindow().setGravity(Gravity.BOTTOM);
        }
        rootView = inflater.inflate(R.layout.play_online_stream_mode_ver_dialog, null);
        mainImage = (ImageView) rootView.findViewById(R.id.main_img);
        assistImage = (ImageView) rootView.findViewById(R.id.assist_img);
        thirdImage = (ImageView) rootView.findViewById(R.id.third_img);
        selfImage = (ImageView) rootView.findViewById(R.id.self_img);
        mainText = (TextView) rootView.findViewById(R.id.main_txt);
        assistText = (TextView) rootView.findViewById(R.id.assist_txt);
        thirdText = (TextView) rootView.findViewById(R.id.third_txt);
        selfText = (TextView) rootView.findViewById(R.id.self_txt);
        // Chooses the Chinese or English artwork for the first three tiles; if the locale lookup
        // throws, the English artwork is used.
        boolean zhLocale = false;
        try{
            zhLocale = "zh".equals(getContext().getResources().getConfiguration().locale.getLanguage());
        } catch (Exception e){
            e.printStackTrace();
        }

        mainImage.setImageResource(zhLocale ? R.drawable.play_online_stream_type_main_bg_zh : R.drawable.play_online_stream_type_main_bg_en);
        assistImage.setImageResource(zhLocale ? R.drawable.play_online_stream_type_assist_bg_zh : R.drawable.play_online_stream_type_assist_bg_en);
        thirdImage.setImageResource(zhLocale ? R.drawable.play_online_stream_type_third_bg_zh : R.drawable.play_online_stream_type_third_bg_en);

        mainImage.setOnClickListener(this);
        assistImage.setOnClickListener(this);
        thirdImage.setOnClickListener(this);
        selfImage.setOnClickListener(this);
        // Baseline before the stored settings are replayed: assist, third and self start disabled.
        assistImage.setEnabled(false);
        thirdImage.setEnabled(false);
        selfImage.setEnabled(false);

        // setStreamMode must run before setSelectedStream, because the label colours there depend
        // on the enabled states set here.
        setStreamMode(streamMode);
        setSelfEnabled(selfEnabled);
        setSelectedStream(selectedStream);

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();

        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The fixed height replaces WRAP_CONTENT: 160 dp converted to pixels by DisplayUtils, at
        // full width.
        layoutParams.height = DisplayUtils.dpToPx(getContext(), 160);
        window.setAttributes(layoutParams);
    }
}
