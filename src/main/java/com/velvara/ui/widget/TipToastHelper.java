/*
 * Builds Android toasts whose custom view shows an icon and a message on a rounded, colored
 * background. Success and error variants differ only in the icon. String resource IDs are turned
 * into text first, and every path ends in createToast, which inflates the layout, fills it and
 * sets duration and gravity. The toast is returned without being shown, so the caller must call
 * show().
 */
package com.velvara.ui.widget;

import widget.adapter.drawable.DrawableUtils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import ui.dahua.com.uiframe.R;

/**
 * Toasts with a success or error icon on a rounded background.
 */
public class TipToastHelper {
    /**
     * Resolves the string resource through the context, then uses the CharSequence overload of
     * showSuccess; an unknown ID makes getString throw.
     */
    public static Toast showSuccessRes(Context context, @StringRes int message, int duration) {
        String content = context.getString(message);
        return showSuccess(context, content, duration);
    }

    public static Toast showErrorRes(Context context, @StringRes int message, int duration) {
        String content = context.getString(message);
        return showError(context, content, duration);
    }

    /**
     * An int argument selects this overload over the CharSequence one, so a resource ID passed
     * here is turned into text by showSuccessRes.
     */
    public static Toast showSuccess(Context context, @StringRes int message, int duration) {
        return showSuccessRes(context, message, duration);
    }

    public static Toast showError(Context context, @StringRes int message, int duration) {
        return showErrorRes(context, message, duration);
    }

    public static Toast showSuccess(Context context, CharSequence message, int duration) {
        // A color of 0 makes createToast use its default background color.
        return createToast(context, message, R.drawable.tip_icon_ok, 0, duration);
    }

    public static Toast showError(Context context, CharSequence message, int duration) {
        return createToast(context, message, R.drawable.tip_icon_error, 0, duration);
    }

    public static Toast createToast(Context context, CharSequence message, @DrawableRes int icon, @ColorRes int color, int duration) {
        Toast toast = new Toast(context);
        LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the layout's root becomes the toast view; it must contain
        // views with IDs icon and message, or the lookups below return null and the setters throw.
        View view = inflate.inflate(R.layout.rt_dialog, null);
        // 0 means the default background color
        if (color == 0) {
            color = R.color.C4;
        }
        view.setBackground(createBackground(context, color));
        ImageView iv = view.findViewById(R.id.icon);
        iv.setImageResource(icon);
        TextView tv = view.findViewById(R.id.message);
        tv.setText(message);
        toast.setView(view);
        toast.setDuration(duration);
        toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
        return toast;
    }

    /**
     * Resolves the color resource to an ARGB int and wraps it in a rounded drawable, passing 10 as
     * the radius argument.
     */
    private static Drawable createBackground(Context context, @ColorRes int color) {
        int colorInt = context.getResources().getColor(color);
        return DrawableUtils.createRoundDrawable(colorInt, 10);
    }
}
