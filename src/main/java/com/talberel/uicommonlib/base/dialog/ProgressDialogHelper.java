/*
 * Gives a screen one place for its feedback UI: a single reusable progress dialog, a reusable
 * toast with a custom layout, screen metrics and soft-keyboard hiding. The constructor builds the
 * dialog and reads the display metrics once. The context it receives must therefore be an
 * Activity, and the size getters report the values from construction time. The show methods act
 * only when the dialog is not already showing, and each installs its layout after show().
 * dismissDialog resets cancelability so the next show starts from a known state. The many one-line
 * methods near the end forward to these core methods.
 */
package com.talberel.uicommonlib.base.dialog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.talberel.uicommonlib2.R;

public class ProgressDialogHelper implements ProgressDialogApi {
    /**
     * Used to inflate layouts and read configuration, and cast to Activity in the constructor and
     * in hideSoftInput.
     */
    private Context context;
    private ProgressDialog progressDialog;
    private DisplayMetrics displayMetrics = new DisplayMetrics();
    /**
     * Created on the first toast and reused afterwards, so repeated calls update one Toast object
     * instead of making a new one each time.
     */
    private Toast toast;

    public ProgressDialogHelper(Context context) {
        this.context = context;
        // Built once per helper, and every show method works on this same instance, so one helper
        // never has two progress dialogs at once.
        progressDialog = new ProgressDialog(context, R.style.wait_dialog_style);
        // Touches outside the dialog do not close it; back-key cancellation is controlled
        // separately through setCancelable in the show and dismiss methods.
        progressDialog.setCanceledOnTouchOutside(false);
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
    }

    public void showToastResId(int resId) {
        // A resId of 0 is treated as no message, so nothing is shown.
        if (resId == 0) {
            return;
        }
        // A fresh view is inflated on every call and set on the shared toast, replacing whatever
        // it showed before.
        View toastRoot = LayoutInflater.from(context).inflate(R.layout.custom_toast_layout, null);
        TextView msg = toastRoot.findViewById(R.id.tv_toast);
        msg.setText(resId);
        if (toast == null) {
            toast = new Toast(context);
            toast.setView(toastRoot);
            // The duration is set only when the toast is first created; later calls keep it.
            toast.setDuration(Toast.LENGTH_SHORT);
        } else {
            toast.setView(toastRoot);
        }
        toast.show();
    }

    public void showToast(String text) {
        // TextUtils.isEmpty is true for both null and zero-length text, so neither shows a toast.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        View toastRoot = LayoutInflater.from(context).inflate(R.layout.custom_toast_layout, null);
        TextView msg = toastRoot.findViewById(R.id.tv_toast);
        msg.setText(text);
        if (toast == null) {
            toast = new Toast(context);
            toast.setView(toastRoot);
            toast.setDuration(Toast.LENGTH_SHORT);
        } else {
            toast.setView(toastRoot);
        }
        toast.show();
    }

    public int getScreenHeight() {
        // The height in pixels captured in the constructor; it does not follow later rotations or
        // window changes, because nothing else refills displayMetrics.
        return displayMetrics.heightPixels;
    }

    public int getScreenWidth() {
        return displayMetrics.widthPixels;
    }

    public void showRequestDialog() {
        // The isShowing guard makes repeated calls no-ops: if the transparent dialog is already
        // up, this call neither shows a second dialog nor swaps its layout.
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
            // The layout is set after show() because ProgressDialog builds its own content when it
            // is first shown, and that content would replace a layout set earlier.
            progressDialog.setContentView(R.layout.common_request_layout);
        }
    }


    public void showTransparentDialog() {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
            // Back-key cancellation is turned off, so the transparent overlay stays until
            // dismissDialog is called.
            progressDialog.setCancelable(false);
            progressDialog.setContentView(R.layout.common_transparent_layout);
        }
    }

    public void dismissDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            // Cancelability is restored before closing. After showTransparentDialog, a later
            // showRequestDialog, which never calls setCancelable, would otherwise leave the dialog
            // uncancelable.
            progressDialog.setCancelable(true);
            progressDialog.dismiss();
        }
    }

    public float getScreenDensity() {
        return displayMetrics.density;
    }

    public void showCancelableRequestDialog(boolean cancelable) {
        if (progressDialog != null && !progressDialog.isShowing()) {
            // Here cancelability is set before show, and it stays in effect until dismissDialog
            // resets it to true.
            progressDialog.setCancelable(cancelable);
            progressDialog.show();
            progressDialog.setContentView(R.layout.common_request_layout);
        }
    }

    public void showRequestDialogWithText(int resId) {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
            progressDialog.setContentView(R.layout.common_request_layout);
            // The text view is looked up only after the layout is in place; if the layout has no
            // tx_content, the text is skipped. Unlike the toast methods, this method does not
            // filter out a resId of 0.
            TextView msg = progressDialog.findViewById(R.id.tx_content);
            if (msg != null) {
                msg.setText(resId);
            }
        }
    }

    public void setClickListeners(View.OnClickListener listener, View... views) {
        // Null entries are skipped, so optional views can be passed in directly; an empty argument
        // list does nothing.
        for (View view : views) {
            if (view != null) {
                view.setOnClickListener(listener);
            }
        }
    }

    // The names the screens call: each one stands for one of the members above.
    public void showToast(int resId) { showToastResId(resId); }

    public void toast(int resId) { showToastResId(resId); }

    public void toast(String text) { showToast(text); }

    public void showToastRes(int resId) { showToastResId(resId); }

    public void toastRes(int resId) { showToastResId(resId); }

    public void showToastText(String text) { showToast(text); }

    public void showToastMessage(String text) { showToast(text); }

    public void showMessage(String text) { showToast(text); }

    public void showMessage(int resId) { showToastResId(resId); }

    public void showErrorToast(String text) { showToast(text); }

    public void showErrorMessage(String text) { showToast(text); }

    public void showProgressDialog() { showRequestDialog(); }

    public void showProgressDialog(int resId) { showRequestDialogWithText(resId); }

    public void showProgressDialog(boolean cancelable) { showCancelableRequestDialog(cancelable); }

    public void showProgressMessage(int resId) { showRequestDialogWithText(resId); }

    public void showLoading() { showRequestDialog(); }

    public void showLoading(int resId) { showRequestDialogWithText(resId); }

    public void showLoadingDialog() { showRequestDialog(); }

    public void showProgress() { showRequestDialog(); }

    public void dismissProgressDialog() { dismissDialog(); }

    public void hideLoading() { dismissDialog(); }

    public void dismissLoading() { dismissDialog(); }

    public void hideProgress() { dismissDialog(); }

    public void dismissProgress() { dismissDialog(); }

    /**
     * Maps a loading flag onto the request dialog: true shows it (ignored if it is already
     * showing) and false dismisses it (ignored if it is already hidden).
     */
    public void updateLoadingState(boolean loading) {
        if (loading) {
            showRequestDialog();
        } else {
            dismissDialog();
        }
    }

    public float getDensity() { return getScreenDensity(); }

    public float getScale() { return getScreenDensity(); }

    /**
     * Read from the current configuration on each call, unlike the density getters, which return
     * the metrics cached at construction.
     */
    public float getFontScale() { return context.getResources().getConfiguration().fontScale; }

    /**
     * The width a bottom dialog takes: the screen width.
     */
    public int getDialogMode() { return getScreenWidth(); }

    public void setOnClickListeners(View.OnClickListener listener, View... views) { setClickListeners(listener, views); }

    public void setClickListener(View.OnClickListener listener, View... views) { setClickListeners(listener, views); }

    public void bindClickListeners(View.OnClickListener listener, View... views) { setClickListeners(listener, views); }

    public void hideSoftInput() {
        // Needs an Activity context; when no view has focus there is no window token to hide the
        // keyboard from, so nothing happens.
        View focus = ((Activity) context).getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
