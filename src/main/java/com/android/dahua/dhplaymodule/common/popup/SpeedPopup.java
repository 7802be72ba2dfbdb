/*
 * Shows a scrollable side list of playback speeds and reports the tapped row's index through
 * SpeedSelectListener, then dismisses. The constructor sizes the window, binds one layout TextView
 * per entry in speeds by position, and computes a row height used for scrolling. setSelectedIndex
 * then colors that row C_T3 and scrolls it into view once the scroll view has laid out.
 */
package com.android.dahua.dhplaymodule.common.popup;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.dahua.dhplaymodule.R;
import com.android.dahua.dhplaymodule.utils.PlayUtils;
import com.talberel.uicommonlib.base.BasePopupWindow;

import java.util.ArrayList;
import java.util.List;

public class SpeedPopup extends BasePopupWindow implements View.OnClickListener {
    private Context context;
    /**
     * Only the size is read: it sets how many rows are bound, positions 0 to 6 mapping to the 1/8x
     * through 8x views.
     */
    private List<String> speeds;

    private View rootView;
    private ScrollView scrollView;
    private List<TextView> speedViews = new ArrayList<>();

    private SpeedSelectListener listener;

    /**
     * Index into speedViews; it must stay below speeds.size() whenever the highlight runs, or
     * speedViews.get throws.
     */
    private int selectedIndex = 0;

    /**
     * Row height in pixels for scrolling; -1 until computeItemHeight runs in the constructor.
     */
    private int itemHeight = -1;

    SpeedPopup(Context context, List<String> speeds, SpeedSelectListener listener) {
        super(context);
        this.listener = listener;
        this.context = context;
        this.speeds = speeds;

        initWindow();

        initViews();
    }

    /**
     * 初始化弹窗设置
     */
    private void initWindow() {
        rootView = LayoutInflater.from(context).inflate(R.layout.play_back_mutiple_hor_popwindow, null);
        rootView.measure(0, 0);
        this.setContentView(rootView);
        // Half the screen height in landscape, otherwise half the screen width.
        this.setHeight(context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ?
                PlayUtils.getScreenHeight(context) / 2 : PlayUtils.getScreenWidth(context) / 2);
        this.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(dw);
        this.setFocusable(true);
        this.setOutsideTouchable(false);
    }

    private void initViews() {
        scrollView = rootView.findViewById(R.id.mutiple_hor_root_scrollview);
        // Each view's tag holds its position, so onClick can report the index without searching
        // speedViews.
        for (int i = 0; i < speeds.size(); i++) {
            TextView textView;
            switch (i) {
                case 0:
                    textView = rootView.findViewById(R.id.mutiple_hor_txt_1_8x);
                    textView.setTag(i);
                    break;
                case 1:
                    textView = rootView.findViewById(R.id.mutiple_hor_txt_1_4x);
                    textView.setTag(i);
                    break;
                case 2:
                    textView = rootView.findViewById(R.id.mutiple_hor_txt_1_2x);
                    textView.setTag(i);
                    break;
                case 3:
                    textView = rootView.findViewById(R.id.mutiple_hor_txt_1x);
                    textView.setTag(i);
                    break;
                case 4:
                    textView = rootView.findViewById(R.id.mutiple_hor_txt_2x);
                    textView.setTag(i);
                    break;
                case 5:
                    textView = rootView.findViewById(R.id.mutiple_hor_txt_4x);
                    textView.setTag(i);
                    break;
                case 6:
                    textView = rootView.findViewById(R.id.mutiple_hor_txt_8x);
                    textView.setTag(i);
                    break;
                default:
                    textView = rootView.findViewById(R.id.mutiple_hor_txt_1x);
                    textView.setTag(i);
                    break;
            }
            textView.setOnClickListener(this);
            speedViews.add(textView);
        }

        computeItemHeight();
    }

    private void highlightSelected() {
        if (speedViews.size() > 0) {
            for (TextView textView : speedViews) {
                textView.setTextColor(context.getResources().getColor(R.color.C_T0));
            }
            TextView selectText = speedViews.get(selectedIndex);
            selectText.setTextColor(context.getResources().getColor(R.color.C_T3));
        }
    }

    private void scrollToSelected() {
        if (null == scrollView)
            return;

        // Posted so the scroll runs after layout. The target is itemHeight times the index: on a
        // 1080-pixel-wide screen the row height is 77, so index 3 scrolls to 231; a negative
        // product is clamped to 0.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                int height = itemHeight * selectedIndex;
                int pos = height < 0 ? 0 : height;
                scrollView.smoothScrollTo(0, pos);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The tag set in initViews is the index reported.
        int index = (int) v.getTag();
        listener.onSpeedSelected(index);
        this.dismiss();
    }

    public static SpeedPopup create(Context context, List<String> speeds, SpeedSelectListener listener) {
        return new SpeedPopup(context, speeds, listener);
    }

    public interface SpeedSelectListener {
        void onSpeedSelected(int index);
    }

    /**
     * Takes each row as one fourteenth of the screen width instead of measuring it, then applies
     * the first highlight for index 0.
     */
    private void computeItemHeight() {
        int screenWidth = PlayUtils.getScreenWidth(context);
        itemHeight = screenWidth / 14;

        highlightSelected();
    }

    /**
     * The scroll is posted, so it lands after the highlight that follows.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        scrollToSelected();
        highlightSelected();
    }
}
