/*
 * Lets the user choose how many playback windows to show (4, 8 or 16) from a full-width portrait
 * panel, and passes the count to a WindowChangeListener. When a listener is set, any tap on a
 * bound view closes the window, including the cancel text. Only the three icons report a count.
 * The constructor inflates the layout before bindViews looks up and wires the views.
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
 * 窗口模式改变
 */
public class WindowChangePopWindow extends BasePopupWindow implements View.OnClickListener {
    private ImageView fourIcon;
    private ImageView eightIcon;
    private ImageView sixteenIcon;
    private TextView cancelText;
    private View contentView;
    private Context context;
    private WindowChangeListener listener;


    public interface WindowChangeListener {
        void onSelected(int windowCount);
    }

    /**
     * Order matters: initWindow creates contentView, which bindViews needs in order to find the
     * icons and the cancel text.
     */
    WindowChangePopWindow(Context context, WindowChangeListener listener) {
        super(context);

        this.listener = listener;
        this.context = context;
        initWindow();
        bindViews();
    }

    public static WindowChangePopWindow create(Context context, WindowChangeListener listener) {
        return new WindowChangePopWindow(context, listener);
    }


    private void initWindow() {
        contentView = LayoutInflater.from(context).inflate(R.layout.play_online_window_change_ver_popwindow, null);
        setContentView(contentView);
        // Full width and only the height its content needs, unlike the landscape popups, which
        // take the full height.
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        // Touches outside do not close the window; a tap on one of its own views closes it.
        setOutsideTouchable(false);
    }

    private void bindViews() {
        fourIcon = (ImageView) contentView.findViewById(R.id.window_four);
        eightIcon = (ImageView) contentView.findViewById(R.id.window_eight);
        sixteenIcon = (ImageView) contentView.findViewById(R.id.window_sixteen);
        cancelText = (TextView) contentView.findViewById(R.id.cancel);
        fourIcon.setOnClickListener(this);
        eightIcon.setOnClickListener(this);
        sixteenIcon.setOnClickListener(this);
        cancelText.setOnClickListener(this);

        afterBind();
    }

    private void afterBind() {
    }


    @Override
    public void onClick(View view) {
        // With no listener set, nothing happens, and that includes the cancel text, so the window
        // stays open.
        if (listener != null) {
            if (view.getId() == R.id.window_four) {
                listener.onSelected(4);
            } else if (view.getId() == R.id.window_eight) {
                listener.onSelected(8);
            } else if (view.getId() == R.id.window_sixteen) {
                listener.onSelected(16);
            }
            // The cancel text reaches this point without any listener call, so it only closes the
            // window.
            dismiss();
        }
    }
}
