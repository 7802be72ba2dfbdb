/*
 * A bottom-anchored dialog with a close button and three actions. Each tap is reported to the
 * registered listener as the tapped view's id, and then the dialog dismisses itself. onCreate
 * records the screen metrics. onCreateView inflates the layout and routes all four views to
 * onClick. onStart stretches the window to full width with a fixed 222 dp height. If no listener
 * is set, a tap does nothing, and the dialog does not dismiss either.
 */
package com.android.dahuatech.facehousecomponent.widget;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.android.dahua.dhcommon.util.DisplayUtils;
import com.android.dahuatech.facehousecomponent.R;

public class GoFaceOpeDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Set by setOnItemClickListener; while it is null, onClick skips both the callback and
     * dismiss().
     */
    private OnItemClickListener onItemClickListener;

    /**
     * The three screen fields are filled in onCreate and stay 0 when there is no activity or
     * window manager.
     */
    protected int mScreenWidth = 0;
    protected int mScreenHeight = 0;
    protected float mScreenScale = 0;

    @Override
    public void onClick(View v) {
        // The dismiss call sits inside this check, so tapping close with no listener set leaves
        // the dialog open.
        if (onItemClickListener != null) {
            if (v.getId() == R.id.iv_close) {
                onItemClickListener.onItemClicked(R.id.iv_close);
            } else if (v.getId() == R.id.tv_register_face) {
                onItemClickListener.onItemClicked(R.id.tv_register_face);
            } else if (v.getId() == R.id.tv_db_face) {
                onItemClickListener.onItemClicked(R.id.tv_db_face);
            } else if (v.getId() == R.id.tv_db_snap) {
                onItemClickListener.onItemClicked(R.id.tv_db_snap);
            }
            // Reached after any click forwarded through this listener.
            dismiss();
        }
    }

    /**
     * Receives one of R.id.iv_close, tv_register_face, tv_db_face or tv_db_snap.
     */
    public interface OnItemClickListener {
        void onItemClicked(int viewId);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new DisplayMetrics starts with zero fields, so the values copied below are zero if
        // getMetrics is skipped.
        DisplayMetrics dm = new DisplayMetrics();
        if (getActivity() != null && getActivity().getWindowManager() != null) {
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        }
        mScreenScale = dm.density;
        mScreenWidth = dm.widthPixels;
        mScreenHeight = dm.heightPixels;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Must run before the dialog's content is set, which DialogFragment does after
        // onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getDialog().getWindow() != null) {
            // The transparent window background lets the layout's own drawing show at the screen
            // bottom.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getDialog().getWindow().setGravity(Gravity.BOTTOM);
        }
        // Inflated with a null parent, so the root's XML layout size is not applied; onStart sets
        // the window size instead.
        View layout = inflater.inflate(R.layout.go_face_ope_dialog, null);
        ImageView iv_close = layout.findViewById(R.id.iv_close);
        TextView tv_register_face = layout.findViewById(R.id.tv_register_face);
        TextView tv_db_face = layout.findViewById(R.id.tv_db_face);
        TextView tv_db_snap = layout.findViewById(R.id.tv_db_snap);
        // All four views share this fragment as click listener; onClick tells them apart by id.
        iv_close.setOnClickListener(this);
        tv_register_face.setOnClickListener(this);
        tv_db_face.setOnClickListener(this);
        tv_db_snap.setOnClickListener(this);

        return layout;
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs after the dialog and its window exist, so the window attributes can be
        // changed here.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Replaces the WRAP_CONTENT set just above, so the height is always a fixed 222 dp in
        // pixels.
        wl.height = DisplayUtils.dp2px(getContext(), 222);
        window.setAttributes(wl);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
