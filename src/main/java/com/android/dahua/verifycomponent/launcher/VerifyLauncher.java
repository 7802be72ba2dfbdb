/*
 * Gives callers one entry point for second verification: it reads, saves and clears the stored
 * gesture pattern through the GestureLockManager singleton, and opens GestureSettingActivity or
 * VerifyActivity for a result. The storage calls catch BusinessException and only print it, so
 * callers get no error signal. Each launch method has an Activity form and a Fragment form, and
 * each has a plain and a pad variant. The pad variant differs only by adding the "isPad" extra set
 * to true; the plain variants leave that extra out.
 */
package com.android.dahua.verifycomponent.launcher;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.android.business.exception.BusinessException;
import com.android.dahua.verifycomponent.GestureLockManager;
import com.android.dahua.verifycomponent.GestureSettingActivity;

/**
 * 二次验证组件管理类
 * 包含二次验证组件 入口方法
 */
public class VerifyLauncher {

    /**
     * Volatile so that a thread seeing a non-null reference also sees the fully built object; the
     * double-checked locking in getInstance relies on this.
     */
    private static volatile VerifyLauncher instance;

    public static VerifyLauncher getInstance() {
        // The unsynchronized check keeps the lock off the common path. The second check inside the
        // lock stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (VerifyLauncher.class) {
                if (instance == null) {
                    instance = new VerifyLauncher();
                }
            }
        }
        return instance;
    }

    /**
     * 设置二次验证值
     */
    public void setVerifyValue(String value) {
        // A failure is only printed, so the caller cannot tell whether the pattern was saved.
        try {
            GestureLockManager.getInstance().savePattern(value);
        } catch (BusinessException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取二次验证值
     */
    public String getVerifyValue() {
        // Falls back to the empty string when getPattern throws BusinessException.
        String pattern = "";
        try {
            pattern = GestureLockManager.getInstance().getPattern();
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        return pattern;
    }

    /**
     * 是否开启二次验证
     */
    public boolean isVerifyEnabled() {
        // Enabled is taken from the manager's hasPattern result; no separate flag is kept here.
        return GestureLockManager.getInstance().hasPattern();
    }

    /**
     * 清除二次验证值
     */
    public void clear() {
        try {
            GestureLockManager.getInstance().clearPattern();
        } catch (BusinessException e) {
            e.printStackTrace();
        }
    }

    /**
     * 使用Activity对PAD开启二次验证设置界面
     */
    public void startGestureSettingForPad(@NonNull Activity activity, boolean isShowSkipTitle, int requestCode) {
        Intent intent = new Intent(activity, GestureSettingActivity.class);
        // The skip-title flag is passed through unchanged, and the result returns to the
        // activity's onActivityResult under requestCode.
        intent.putExtra("IS_SHOW_SKIP_TITLE", isShowSkipTitle);
        intent.putExtra("isPad", true);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 使用Activity对手机开启二次验证设置界面
     */
    public void startGestureSetting(@NonNull Activity activity, boolean isShowSkipTitle, int requestCode) {
        Intent intent = new Intent(activity, GestureSettingActivity.class);
        intent.putExtra("IS_SHOW_SKIP_TITLE", isShowSkipTitle);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 使用Fragment对PAD开启二次验证设置界面
     */
    public void startGestureSettingForPad(@NonNull Fragment fragment, boolean isShowSkipTitle, int requestCode) {
        // fragment.getActivity() supplies the Intent's context, so the fragment must be attached.
        // Starting through the fragment routes the result to the fragment's own onActivityResult.
        Intent intent = new Intent(fragment.getActivity(), GestureSettingActivity.class);
        intent.putExtra("IS_SHOW_SKIP_TITLE", isShowSkipTitle);
        intent.putExtra("isPad", true);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * 使用Fragment对手机开启二次验证设置界面
     */
    public void startGestureSetting(@NonNull Fragment fragment, boolean isShowSkipTitle, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), GestureSettingActivity.class);
        intent.putExtra("IS_SHOW_SKIP_TITLE", isShowSkipTitle);
        fragment.startActivityForResult(intent, requestCode);
    }
    /**
     * verifyType goes under "KEY_VERIFY_TYPE" as given; its value is not checked here.
     */
    public void startVerifyActivity(@NonNull Activity activity, int verifyType,int requestCode) {
        Intent intent = new Intent(activity, com.android.dahua.verifycomponent.VerifyActivity.class);
        intent.putExtra("KEY_VERIFY_TYPE",verifyType);
        activity.startActivityForResult(intent,requestCode);
    }
    public void startVerifyActivityForPad(@NonNull Activity activity, int verifyType,int requestCode){
        Intent intent = new Intent(activity, com.android.dahua.verifycomponent.VerifyActivity.class);
        intent.putExtra("KEY_VERIFY_TYPE",verifyType);
        intent.putExtra("isPad",true);
        activity.startActivityForResult(intent,requestCode);
    }
    public void startVerifyActivity(@NonNull Fragment fragment,int verifyType,int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), com.android.dahua.verifycomponent.VerifyActivity.class);
        intent.putExtra("KEY_VERIFY_TYPE",verifyType);
        fragment.startActivityForResult(intent,requestCode);
    }
    public void startVerifyActivityForPad(@NonNull Fragment fragment, int verifyType,int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), com.android.dahua.verifycomponent.VerifyActivity.class);
        intent.putExtra("KEY_VERIFY_TYPE",verifyType);
        intent.putExtra("isPad",true);
        fragment.startActivityForResult(intent,requestCode);
    }
}
