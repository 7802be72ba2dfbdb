/*
 * Reads four fields when the add button is pressed and stops at the first empty one with its own
 * warning. A request dialog covers the logout call. Its handler dismisses the dialog, then either
 * relaunches the app with the entered values or shows the error description for the failure code
 * and keeps the screen open.
 */
package com.talberel.settingcomponet;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.android.business.common.BaseHandler;
import com.android.business.common.ErrorCodeParser;
import com.android.business.user.UserModuleProxy;
import com.velvara.ui.title.CommonTitle;
import com.talberel.uicommonlib.base.BaseActivity;

/**
 * Adds an account from SwitchAccountActivity: logs out the current one and restarts the app with
 * the new address and user, which the start logs in with as it does for a switched account.
 */
public class AddAccountActivity extends BaseActivity {
    private CommonTitle title;
    private EditText ipEdit;
    private EditText portEdit;
    private EditText userNameEdit;
    private EditText passwordEdit;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_add_account);
    }

    @Override
    protected void initView() {
        title = findViewById(R.id.title_add_account);
        ipEdit = findViewById(R.id.et_account_ip);
        portEdit = findViewById(R.id.et_account_port);
        userNameEdit = findViewById(R.id.et_account_username);
        passwordEdit = findViewById(R.id.et_account_password);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        title.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int Id) {
                // Title click id 0 closes the screen; other ids are ignored.
                if (Id == 0) {
                    finish();
                }
            }
        });
        findViewById(R.id.btn_account_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addAccount();
            }
        });
    }

    private void addAccount() {
        // Address, port and user name are trimmed, so input of only spaces counts as empty; the
        // password is kept exactly as typed.
        final String ip = ipEdit.getText().toString().trim();
        final String port = portEdit.getText().toString().trim();
        final String userName = userNameEdit.getText().toString().trim();
        final String password = passwordEdit.getText().toString();
        // Checks run in order and stop at the first failure, so only one warning shows: address,
        // then port, then user name and password together.
        if (TextUtils.isEmpty(ip)) {
            baseUiProxy.showMessage(R.string.login_ip_empty_warning);
            return;
        }
        if (TextUtils.isEmpty(port)) {
            baseUiProxy.showMessage(R.string.login_port_empty_warning);
            return;
        }
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            baseUiProxy.showMessage(R.string.login_usernameandpwd_empty_warning);
            return;
        }
        baseUiProxy.showRequestDialog();
        // The logout runs before the relaunch. The fields are read into finals above, so the
        // handler uses the values as they were at the press.
        UserModuleProxy.instance().asynLogoutClearPswd(new BaseHandler() {
            @Override
            public void handleBusiness(Message msg) {
                baseUiProxy.dismissDialog();
                // what 1 is the success case; any other value reports arg1 as an error code.
                if (msg.what == 1) {
                    // The start reads these extras and logs in with them.
                    Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("KEY_LOGIN_FLAG", "VALUE_LOGIN_FLAG_SWITCH_ACCOUNT");
                    intent.putExtra("ip", ip).putExtra("port", port);
                    intent.putExtra("username", userName).putExtra("password", password);
                    startActivity(intent);
                    // Ends this process right after handing the intent to the system, so the
                    // relaunch does not reuse the logged-out session's memory.
                    android.os.Process.killProcess(android.os.Process.myPid());
                } else {
                    baseUiProxy.showMessage(ErrorCodeParser.getErrorDesc(msg.arg1));
                }
            }
        });
    }
}
