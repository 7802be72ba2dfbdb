/*
 * Full-screen, transparent, non-focusable dialog fragment that hosts a DragLayout, so a sheet can
 * be dragged up to expand or down to dismiss while the screen behind stays touchable. Callers
 * configure it through the chained setters before it is shown. onCreateView then passes the views
 * and listeners into the drag layout, and onDestroyView clears the views again. onStart saves the
 * window flags it replaces so that restoreWindowFlags can put them back.
 */
package com.android.dahua.map.widget;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.android.dahua.map.R;
import com.velvara.ui.title.CommonTitle;

public class DragDialog extends DialogFragment {

    private CommonTitle titleView;// 标题显示栏
    private View dividerView;// 分隔线显示栏

    private StateListener stateListener;// 状态监听器
    private TouchEventListener touchListener;// 触摸事件监听器

    private View topView;
    private View contentView;// dialog布局
    private View bottomView;

    private int savedWindowFlags;// 保存状态的变量
    private DragLayout dragLayout;// 拖拽下拉布局
    /**
     * Read only in onCreateView, so it must be set before the dialog is shown.
     */
    private boolean showTitle = false;// 是否显示标题栏

    /**
     * 标题栏显示销毁监听器
     */
    public interface StateListener extends DragLayout.DragStateListener
    {
        /**
         * 弹出界面销毁监听器
         */
        void onDismissed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        float density;
        int widthPixels;
        int heightPixels;
        DisplayMetrics dm = new DisplayMetrics();
        density = dm.density;
        widthPixels =  dm.widthPixels;
        heightPixels =  dm.heightPixels;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // Window features must be requested before any content is attached, which is why this runs
        // first.
        getDialog().requestWindowFeature(showTitle ? Window.FEATURE_OPTIONS_PANEL : Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if(window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        contentView = inflater.inflate(R.layout.fragment_drag_dialog, null);
        dragLayout = (DragLayout) contentView.findViewById(R.id.drag_layout);
        titleView = (CommonTitle) contentView.findViewById(R.id.title_map_drag);
        dividerView = contentView.findViewById(R.id.divider_title);

        // Any title click dismisses the dialog, whichever id was clicked.
        titleView.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int id) {
                dismiss();
            }
        });

        // 状态监听
        if (stateListener != null) {
            dragLayout.setOnStateListener(stateListener);
        } else {
            // Default behavior when no listener is given: expanding shows the title bar and lets
            // the settle go ahead, while collapsing dismisses the dialog; both return true.
            dragLayout.setOnStateListener(new StateListener() {
                @Override
                public boolean canExpand() {
                    showTitleBar();
                    return true;
                }

                @Override
                public boolean canCollapse() {
                    dismiss();
                    return true;
                }

                @Override
                public void onDismissed() {

                }
            });
        }

        if (touchListener != null) {
            dragLayout.setOnTouchEventListener(touchListener);
        }

        // topView goes into the drag layout's bottom container, and bottomView into its content
        // container.
        if (topView != null) {
            dragLayout.addBottom(topView);
        }

        if (bottomView != null) {
            dragLayout.addContent(bottomView);
        }

        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the views here means a recreated view does not add them again unless the
        // setters are called anew.
        clearTopView();
        clearBottomView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (stateListener != null) {
            // Lets the caller react to every dismissal, including those from a title click or from
            // a collapse.
            stateListener.onDismissed();
        }
    }


    @Override
    public void onStart() {
        super.onStart();

        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.windowAnimations = R.style.dialog_anim_translate;
            // Zero dim plus MATCH_PARENT on both axes lets the drag layout cover the screen
            // without darkening the map.
            lp.dimAmount = 0f;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;

            // The flags are saved before FLAG_NOT_FOCUSABLE replaces them, so restoreWindowFlags
            // can put them back. A later onStart keeps the flags saved before they were replaced.
            if (lp.flags != WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) {
                savedWindowFlags = lp.flags;
            }
            lp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE; // to click outside

            window.setAttributes(lp);
        }
    }


    /**
     * 设置顶部显示
     */
    public DragDialog setTopView(View view) {
        this.topView = view;
        return this;
    }


    /**
     * 设置是否显示标题栏
     *
     * @param showTitle 是否显示标题栏
     */
    public DragDialog setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
        return this;
    }

    /**
     * 设置状态更新监听
     */
    public DragDialog setStateListener(StateListener listener) {
        this.stateListener = listener;
        return this;
    }

    /**
     * 设置touch事件监听
     */
    public DragDialog setTouchListener(TouchEventListener listener) {
        this.touchListener = listener;
        return this;
    }


    /**
     * 清除顶部布局
     */
    public void clearTopView() {
        this.topView = null;
    }

    /**
     * 清除底部布局
     */
    public void clearBottomView() {
        this.bottomView = null;
    }

    /**
     * 还原界面状态
     */
    public void restoreWindowFlags() {
        // Before the first onStart the saved value is 0, so calling this earlier clears every
        // flag; getDialog must also be non-null.
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.flags = savedWindowFlags;
            window.setAttributes(lp);
        }
    }

    /**
     * Title显示
     */
    public void showTitleBar() {
        // Requires onCreateView to have run first, since both views are bound there.
        titleView.setVisibility(View.VISIBLE);
        dividerView.setVisibility(View.VISIBLE);
    }


}
