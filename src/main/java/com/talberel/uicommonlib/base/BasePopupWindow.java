package com.talberel.uicommonlib.base;

import android.content.Context;
import android.widget.PopupWindow;

import com.talberel.uicommonlib.base.dialog.ProgressDialogHelper;

/**
 * The base of the app's popup windows; each subclass builds its own content. Messages show as the
 * screens' toasts do, so the context must be an activity.
 */
public class BasePopupWindow extends PopupWindow {
    private final Context context;
    private ProgressDialogHelper baseUiProxy;

    public BasePopupWindow(Context context) {
        super(context);
        this.context = context;
    }

    private ProgressDialogHelper proxy() {
        if (baseUiProxy == null) {
            baseUiProxy = new ProgressDialogHelper(context);
        }
        return baseUiProxy;
    }

    public void showMessage(String text) {
        proxy().showToast(text);
    }

    public void showMessage(int resId) {
        proxy().showToastResId(resId);
    }

    public void showToast(int resId) {
        proxy().showToastResId(resId);
    }

    public void showToast(String text) {
        proxy().showToast(text);
    }

    public void showLoading() {
        proxy().showRequestDialog();
    }

    public void hideLoading() {
        proxy().dismissDialog();
    }
}
