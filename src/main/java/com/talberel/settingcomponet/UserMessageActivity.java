/*
 * Shows the logged-in user's name, login time and server address, split into ip and port, and
 * offers logout and a link to the account switch screen. Logout is confirmed through a dialog and
 * then runs asynchronously. When it completes, whatever the result, the saved password for the
 * current account is cleared and the app is relaunched in a new task. loginInfo is captured when
 * the logout dialog is first created, and clearSavedPassword reads it later.
 */
package com.talberel.settingcomponet;

import app.ui.activity.ActivityStack;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.android.business.common.BaseHandler;

import com.android.business.common.CommonModuleProxy;
import com.android.business.entity.LoginInfo;
import com.android.business.entity.UserDBInfo;
import com.android.business.entity.UserInfo;
import com.android.business.exception.BusinessException;
import com.android.business.user.UserModuleProxy;
import com.android.dahua.dhcommon.util.DateUtil;
import com.velvara.ui.dialog.SelectModeDialog;
import com.velvara.ui.title.CommonTitle;
import com.talberel.uicommonlib.base.BaseActivity;

public class UserMessageActivity extends BaseActivity {

    private CommonTitle title;
    private TextView usernameText;
    private TextView ipText;
    private TextView portText;
    private TextView loginTimeText;
    private TextView logoutText;

    private SelectModeDialog logoutDialog;
    private ProgressDialog progressDialog;
    /**
     * Set only when the logout dialog is first built, and clearSavedPassword depends on it.
     */
    private LoginInfo loginInfo;
    private TextView switchAccountText;

    /**
     * Looks the account up by the login ip and username, then saves it back with an empty
     * password, so the stored record no longer holds one. Any failure is caught and only logged,
     * including a missing loginInfo.
     */
    private void clearSavedPassword() {
        try {
            UserDBInfo account = UserModuleProxy.instance().getUser(loginInfo.getIp(), loginInfo.getUserName());
            account.setPassword("");
            UserModuleProxy.instance().saveUserToDB(account);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void restartAfterLogout() {
        Context context = this;
        // All tracked activities are finished first. The launcher intent is then started with
        // NEW_TASK and CLEAR_TASK so it begins a fresh task, and the process is killed so no
        // in-memory state carries into the relaunch.
        ActivityStack.getInstance().finishAll();
        Intent i = context.getPackageManager().getLaunchIntentForPackage(getPackageName());
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(i);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    protected void initData() {
        try {
            UserInfo userInfo = UserModuleProxy.instance().getUserInfo();
            if (null != userInfo) {
                usernameText.setText(userInfo.getName());
                // The raw login time goes through DateUtil.formatTime for display.
                loginTimeText.setText(DateUtil.formatTime(userInfo.getLoginTime()));
            }
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        try {
            String host = CommonModuleProxy.getInstance().getEnvironmentInfo().getHost();
            if (!TextUtils.isEmpty(host)) {
                ipText.setText(host.substring(0, host.lastIndexOf(":")));
                portText.setText(host.substring(host.lastIndexOf(":") + 1));
            }
        } catch (BusinessException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initListener() {
        title.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {

            @Override
            public void onCommonTitleClick(int Id) {
                if(Id == 0){
                    UserMessageActivity.this.finish();
                }
            }
        });

        logoutText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dialog, its confirm listener and the captured loginInfo are created only on
                // the first tap and reused afterwards.
                if (null == logoutDialog) {

                    try {
                        loginInfo = UserModuleProxy.instance().getLoginInfo();
                    } catch (Exception e) {
                            e.printStackTrace();
                    }

                    logoutDialog = SelectModeDialog.newInstance(getString(R.string.setting_logout));
                    logoutDialog.setOnConfirmListener(new SelectModeDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // The progress dialog cannot be dismissed by touching outside it, so
                            // it stays up until the logout handler dismisses it.
                            progressDialog = new ProgressDialog(UserMessageActivity.this);
                            progressDialog.setMessage(getString(R.string.setting_user_logouting));
                            progressDialog.setCanceledOnTouchOutside(false);
                            progressDialog.show();
                            // The handler ignores the message contents: success and failure both
                            // clear the saved password and restart the app.
                            UserModuleProxy.instance().asynLogoutClearPswd(new BaseHandler() {

                                @Override
                                public void handleBusiness(Message msg2) {
                                    if (null != progressDialog && progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }
                                    clearSavedPassword();
                                    restartAfterLogout();
                                }
                            });
                        }
                    });
                }

                // Skips show when the dialog fragment is already added or visible, such as after a
                // quick second tap.
                if (!logoutDialog.isAdded() && !logoutDialog.isShowing()) {
                    logoutDialog.show(getSupportFragmentManager(), logoutDialog.getTag());
                }
            }
        });
        switchAccountText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // This listener is registered only on switchAccountText, so taps that reach it
                // come from that view.
                if(v == switchAccountText){
                    Intent intent = new Intent(UserMessageActivity.this, SwitchAccountActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void initView() {
        title = findViewById(R.id.title_user_message);
        usernameText = findViewById(R.id.tx_username);
        ipText = findViewById(R.id.tx_ip);
        portText = findViewById(R.id.tx_port);
        loginTimeText = findViewById(R.id.tx_login_time);
        logoutText = findViewById(R.id.tx_logout);
        switchAccountText = findViewById(R.id.txt_switchaccount);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_user_message);
    }
}
