/*
 * Shows a side popup of up to four split-layout choices and reports the tapped one through
 * FrameSelectListener before dismissing. Each button stands for an int code: hor_frame1 is 1,
 * hor_frame4 is 2, hor_frame9 is 4 and hor_frame16 is 5. The same codes drive showFrames, which
 * picks how many buttons are visible, and highlightFrame, which colors the chosen one. The
 * constructor inflates the layout, finds the buttons and applies the stored values; callers then
 * call showFrames and highlightFrame to match the current player.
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

public class FramePopup extends BasePopupWindow implements View.OnClickListener {
    private Context context;

    private View rootView;

    private TextView frame1View;
    private TextView frame4View;
    private TextView frame9View;
    private TextView frame16View;

    /**
     * Code of the largest visible choice; the starting value 5 shows all four buttons.
     */
    private int visibleFrames = 5;

    /**
     * Code of the highlighted choice; it starts at 0, which matches no case, so no button is
     * highlighted until highlightFrame sets one.
     */
    private int selectedFrame;

    private FrameSelectListener listener;

    FramePopup(Context context, FrameSelectListener listener) {
        super(context);
        this.listener = listener;
        this.context = context;

        initWindow();
        initViews();
    }

    public static FramePopup create(Context context, FrameSelectListener listener) {
        return new FramePopup(context, listener);
    }

    /**
     * Replays the stored values; it must run only after the four views are found, because
     * showFrames does not check them for null.
     */
    private void applyDefaults() {
        showFrames(visibleFrames);
        highlightFrame(selectedFrame);
    }

    /**
     * 初始化弹窗设置
     */
    private void initWindow() {
        rootView = LayoutInflater.from(context).inflate(R.layout.play_online_frame_hor_popwindow, null);
        this.setContentView(rootView);
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        this.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(dw);
        this.setFocusable(true);
        this.setOutsideTouchable(false);
    }

    private void initViews() {
        frame1View = rootView.findViewById(R.id.hor_frame1);
        frame4View = rootView.findViewById(R.id.hor_frame4);
        frame9View = rootView.findViewById(R.id.hor_frame9);
        frame16View = rootView.findViewById(R.id.hor_frame16);

        frame1View.setOnClickListener(this);
        frame4View.setOnClickListener(this);
        frame9View.setOnClickListener(this);
        frame16View.setOnClickListener(this);

        applyDefaults();
    }

    /**
     * Stores the code even before the views exist, so applyDefaults can apply it later. It resets
     * all four buttons to unselected C_T0 text, then marks only the matching button with C_T3; an
     * unknown code leaves all four reset.
     */
    public void highlightFrame(int frame) {
        selectedFrame = frame;
        if (frame1View == null || frame4View == null || frame9View == null || frame16View == null)
            return;
        frame1View.setSelected(false);
        frame4View.setSelected(false);
        frame9View.setSelected(false);
        frame16View.setSelected(false);
        frame1View.setTextColor(context.getResources().getColor(R.color.C_T0));
        frame4View.setTextColor(context.getResources().getColor(R.color.C_T0));
        frame9View.setTextColor(context.getResources().getColor(R.color.C_T0));
        frame16View.setTextColor(context.getResources().getColor(R.color.C_T0));
        switch (frame) {
            case 1:
                frame1View.setSelected(true);
                frame1View.setTextColor(context.getResources().getColor(R.color.C_T3));
                break;
            case 2:
                frame4View.setSelected(true);
                frame4View.setTextColor(context.getResources().getColor(R.color.C_T3));
                break;
            case 4:
                frame9View.setSelected(true);
                frame9View.setTextColor(context.getResources().getColor(R.color.C_T3));
                break;
            case 5:
                frame16View.setSelected(true);
                frame16View.setTextColor(context.getResources().getColor(R.color.C_T3));
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (null != listener) {
            if (v.getId() == R.id.hor_frame1) {
                listener.onFrameSelected(1);
            } else if (v.getId() == R.id.hor_frame4) {
                listener.onFrameSelected(2);
            } else if (v.getId() == R.id.hor_frame9) {
                listener.onFrameSelected(4);
            } else if (v.getId() == R.id.hor_frame16) {
                listener.onFrameSelected(5);
            }
            this.dismiss();
        }
    }

    public interface FrameSelectListener {
        void onFrameSelected(int frame);
    }

    /**
     * Shows buttons in order up to the given code: 1 shows only frame1, 2 adds frame4, 4 adds
     * frame9, and 5 shows all four. Any other value is still stored but leaves visibility as it
     * was.
     */
    public void showFrames(int frames) {
        visibleFrames = frames;
        switch (frames) {
            case 1:
                frame1View.setVisibility(View.VISIBLE);
                frame4View.setVisibility(View.GONE);
                frame9View.setVisibility(View.GONE);
                frame16View.setVisibility(View.GONE);
                break;
            case 2:
                frame1View.setVisibility(View.VISIBLE);
                frame4View.setVisibility(View.VISIBLE);
                frame9View.setVisibility(View.GONE);
                frame16View.setVisibility(View.GONE);
                break;
            case 4:
                frame1View.setVisibility(View.VISIBLE);
                frame4View.setVisibility(View.VISIBLE);
                frame9View.setVisibility(View.VISIBLE);
                frame16View.setVisibility(View.GONE);
                break;
            case 5:
                frame1View.setVisibility(View.VISIBLE);
                frame4View.setVisibility(View.VISIBLE);
                frame9View.setVisibility(View.VISIBLE);
                frame16View.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
}
