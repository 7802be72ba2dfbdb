/*
 * A bottom-anchored picker for the split-screen layout, offering four options labelled 1, 4, 9 and
 * 16 and coded as 1, 2, 4 and 5. selectFrame highlights the current choice, and
 * updateEnabledFrames enables the options up to a limit. Both methods store their argument first
 * and return early while the views are still null; onCreateView then replays the stored values
 * after inflating. This lets callers use them before or after the dialog is shown. A tap sends the
 * code to the listener and closes the dialog, and onStart sizes the window to full width and a 160
 * dp height.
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
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.android.dahua.dhcommon.util.DisplayUtils;
import com.android.dahua.dhplaymodule.R;

public class FrameVerDialog extends DialogFragment implements View.OnClickListener {

    /**   1画面      ImageView   */
    private ImageView frame1View;
    /**   4画面      ImageView   */
    private ImageView frame4View;
    /**   9画面      ImageView   */
    private ImageView frame9View;
    /**   16画面      ImageView   */
    private ImageView frame16View;

    /**   1画面文字      TextView   */
    private TextView frame1Text;
    /**   4画面文字      TextView   */
    private TextView frame4Text;
    /**   9画面文字      TextView   */
    private TextView frame9Text;
    /**   16画面文字      TextView   */
    private TextView frame16Text;

    /**   选择框      int   */
    private int frameIndex;

    /**   对话框视图      View   */
    private View rootView;

    /**   窗体选择监听器      OnFrameSelectListener   */
    private OnFrameSelectListener listener;

    /**   最大窗体模式      int   */
    private int frameCount = 5;

    /**
     * Receives the option code, not the number of panes: 1, 2, 4 or 5.
     */
    public interface OnFrameSelectListener {
        void onFrameSelected(int frameIndex);
    }

    public void setListener(OnFrameSelectListener listener) {
        this.listener = listener;
    }

    // 1:1画面 2:4画面 4:9画面 5:16画面
    public void selectFrame(int frame) {
        // The code is stored before the view check, so onCreateView can apply it later through
        // selectFrame.
        frameIndex = frame;
        if (frame1View == null || frame4View == null || frame9View == null || frame16View == null) {
            return;
        }
        // All four are cleared before one is marked; any code outside 1, 2, 4 and 5, including the
        // initial 0, leaves none selected.
        frame1View.setSelected(false);
        frame4View.setSelected(false);
        frame9View.setSelected(false);
        frame16View.setSelected(false);

        // Unselected labels use C_T1, and the chosen label is switched to C_T3 in the switch
        // below.
        frame1Text.setTextColor(getContext().getResources().getColor(R.color.C_T1));
        frame4Text.setTextColor(getContext().getResources().getColor(R.color.C_T1));
        frame9Text.setTextColor(getContext().getResources().getColor(R.color.C_T1));
        frame16Text.setTextColor(getContext().getResources().getColor(R.color.C_T1));

        switch (frame) {
            case 1:
                frame1View.setSelected(true);
                frame1Text.setTextColor(getContext().getResources().getColor(R.color.C_T3));
                break;
            case 2:
                frame4View.setSelected(true);
                frame4Text.setTextColor(getContext().getResources().getColor(R.color.C_T3));
                break;
            case 4:
                frame9View.setSelected(true);
                frame9Text.setTextColor(getContext().getResources().getColor(R.color.C_T3));
                break;
            case 5:
                frame16View.setSelected(true);
                frame16Text.setTextColor(getContext().getResources().getColor(R.color.C_T3));
                break;
            default:

                break;
        }
    }


    /**
     * 设置窗体显示总帧数可变窗体
     *
     * @param count 最多选择框数量
     */
    public void updateEnabledFrames(int count) {
        // Stored before the view check so that onCreateView can replay it; the default of 5
        // enables all four options.
        frameCount = count;
        if (frame1View == null || frame4View == null || frame9View == null || frame16View == null) {
            return;
        }
        //  判断count初始化帧数
        switch (count) {
            case 1:
                frame1View.setEnabled(true);
                frame4View.setEnabled(false);
                frame9View.setEnabled(false);
                frame16View.setEnabled(false);
                break;
            case 2:
                frame1View.setEnabled(true);
                frame4View.setEnabled(true);
                frame9View.setEnabled(false);
                frame16View.setEnabled(false);
                break;
            case 4:
                frame1View.setEnabled(true);
                frame4View.setEnabled(true);
                frame9View.setEnabled(true);
                frame16View.setEnabled(false);
                break;
            case 5:
                frame1View.setEnabled(true);
                frame4View.setEnabled(true);
                frame9View.setEnabled(true);
                frame16View.setEnabled(true);
                break;
            default:
                break;
        } // end switch
    } // end  updateEnabledFrames method


    @Override
    public void onClick(View v) {

        // With no listener the tap is ignored and the dialog stays open.
        if (listener == null) {
            return;
        }
        // 1:1画面 2:4画面 4:9画面 5:16画面
        if (v.getId() == R.id.ver_frame1) {
            listener.onFrameSelected(1);
        } else if (v.getId() == R.id.ver_frame4) {
            listener.onFrameSelected(2);
        } else if (v.getId() == R.id.ver_frame9) {
            listener.onFrameSelected(4);
        } else if (v.getId() == R.id.ver_frame16) {
            listener.onFrameSelected(5);
        }
        // Closes the dialog after the code is reported; the highlight is not updated here, so the
        // caller must pass the new code to selectFrame to show it later.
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
            // A transparent background and bottom gravity place the picker along the lower screen
            // edge.
            getDialog().getWindow().setGravity(Gravity.BOTTOM);
        }

        // Inflated with a null parent, so the window size is set in onStart rather than by the
        // layout's root params.
        rootView = inflater.inflate(R.layout.play_online_frame_ver_dialog, null);

        //  1画面
        frame1View = (ImageView) rootView.findViewById(R.id.ver_frame1);
        //  4画面
        frame4View = (ImageView) rootView.findViewById(R.id.ver_frame4);
        //  9画面
        frame9View = (ImageView) rootView.findViewById(R.id.ver_frame9);
        //  16画面
        frame16View = (ImageView) rootView.findViewById(R.id.ver_frame16);

        //  1文本
        frame1Text = (TextView) rootView.findViewById(R.id.ver_frame1_text);
        //  4文本
        frame4Text = (TextView) rootView.findViewById(R.id.ver_frame4_text);
        //  9文本
        frame9Text = (TextView) rootView.findViewById(R.id.ver_frame9_text);
        //  16文本
        frame16Text = (TextView) rootView.findViewById(R.id.ver_frame16_text);

        //  给1,4,9,16画面添加监听事件
        frame1View.setOnClickListener(this);
        frame4View.setOnClickListener(this);
        frame9View.setOnClickListener(this);
        frame16View.setOnClickListener(this);

        //  更新可变窗体显示帧数
        updateEnabledFrames(frameCount);

        //  选择的窗体位置
        selectFrame(frameIndex);

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        //  设置宽高
        Window window = getDialog().getWindow();
        // Runs after the window exists; the height ends at 160 dp converted to pixels, and the
        // width matches the screen.
        WindowManager.LayoutParams params = window.getAttributes();

        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        params.height = DisplayUtils.dpToPx(getContext(), 160);

        window.setAttributes(params);
    }
}
