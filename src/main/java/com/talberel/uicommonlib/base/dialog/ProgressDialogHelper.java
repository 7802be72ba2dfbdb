package com.talberel.uicommonlib.base.dialog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.talberel.uicommonlib2.R;

/**
 * Holds one ProgressDialog and one Toast for a single context. The constructor casts that context
 * to Activity, so any other Context type throws ClassCastException.
 */
public class ProgressDialogHelper implements ProgressDialogApi {
    private Context context;
    private ProgressDialog progressDialog;
    private DisplayMetrics displayMetrics = new DisplayMetrics();
    private Toast toast;

    /**
     * Screen metrics are read once here. The getters return these stored values and are not
     * refreshed when the display changes later.
     */
    public ProgressDialogHelper(Context context) {
        this.context = context;
        progressDialog = new ProgressDialog(context, R.style.wait_dialog_style);
        progressDialog.setCanceledOnTouchOutside(false);
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
    }

    public void showToastResId(int resId) {
        // Zero is never a valid resource id, so nothing is shown.
        if (resId == 0) {
            return;
        }
        View toastRoot = LayoutInflater.from(context).inflate(R.layout.custom_toast_layout, null);
        TextView msg = toastRoot.findViewById(R.id.tv_toast);
        msg.setText(resId);
        // Only one Toast exists per helper. Later calls only replace its view, so the short
        // duration set on first use stays.
        if (toast == null) {
            toast = new Toast(context);
            toast.setView(toastRoot);
            toast.setDuration(Toast.LENGTH_SHORT);
        } else {
            toast.setView(toastRoot);
        }
        toast.show();
    }

    public void showToast(String text) {
        // A null or empty text shows no toast.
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

    /**
     * This is the height captured in the constructor.
     */
    public int getScreenHeight() {
        return displayMetrics.heightPixels;
    }

    public int getScreenWidth() {
        return displayMetrics.widthPixels;
    }

    public void showRequestDialog() {
        if (progressDialog != null && !progressDialog.isShowing()) {
            // show() runs ProgressDialog's own layout setup first. Setting the content view after
            // show() replaces that layout.
            progressDialog.show();
            progressDialog.setContentView(R.layout.common_request_layout);
        }
    }


    public void showTransparentDialog() {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
            // This dialog cannot be cancelled by the user. Only dismissDialog or another caller
            // closes it.
            progressDialog.setCancelable(false);
            progressDialog.setContentView(R.layout.common_transparent_layout);
        }
    }

    public void dismissDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            // Cancelable is restored before dismissing because showRequestDialog never sets it.
            // Without this, a following request dialog would inherit the non-cancelable state from
            // showTransparentDialog.
            progressDialog.setCancelable(true);
            progressDialog.dismiss();
        }
    }

    public float getScreenDensity() {
        return displayMetrics.density;
    }

    /**
     * Cancelable is set before show() here, so it applies from the moment the dialog appears.
     */
    public void showCancelableRequestDialog(boolean cancelable) {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.setCancelable(cancelable);
            progressDialog.show();
            progressDialog.setContentView(R.layout.common_request_layout);
        }
    }

    public void showRequestDialogWithText(int resId) {
        // If the dialog is already showing, nothing changes and the text is not updated.
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
            progressDialog.setContentView(R.layout.common_request_layout);
            TextView msg = progressDialog.findViewById(R.id.tx_content);
            // If the layout has no tx_content view, the text is skipped.
            if (msg != null) {
                msg.setText(resId);
            }
        }
    }

    /**
     * The same listener is set on every view; null entries are skipped.
     */
    public void setClickListeners(View.OnClickListener listener, View... views) {
        for (View view : views) {
            if (view != null) {
                view.setOnClickListener(listener);
            }
        }
    }
}
