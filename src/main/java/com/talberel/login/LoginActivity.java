/*
 * Drives the login screen: initView binds the views, initData fills the address and user name from
 * the stored environment and may ask for the user agreement again, and initListener wires the
 * clicks. login validates the fields on the UI thread, runs the network login on ThreadPool and
 * posts either navigation to the main screen or an error message back to the UI thread. Tapping
 * the logo five times opens debug mode, whose result updates the HTTPS setting. The user list
 * shows users saved for the typed IP and fills both credential fields when one is picked.
 */
package com.talberel.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.android.business.common.ErrorCodeParser;
import com.android.business.common.ThreadPool;
import com.android.business.entity.UserDBInfo;
import com.android.business.exception.BusinessException;
import com.android.dahua.dhcommon.util.PreferenceStore;
import com.mm.dss.login.DebugModeActivity;
import com.mm.dss.login.LoginUserAdapter;
import com.mm.dss.login.ability.LoginModuleAbilityIndex;
import com.talberel.agreement.AgreementCallback;
import com.talberel.agreement.AgreementManager;
import com.talberel.uicommonlib.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Login screen: server address and port, user name and password, the users saved for that address,
 * and the debug options behind repeated taps on the logo.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, AgreementCallback {
    /**
     * Taps on the logo needed to open the debug screen.
     */
    private static final int DEBUG_CLICK_TIMES = 5;
    /**
     * Request code checked in onActivityResult to recognise the debug screen's result.
     */
    private static final int REQUEST_DEBUG_MODE = 1;

    private EditText ipEdit;
    private EditText portEdit;
    private EditText userNameEdit;
    private EditText passwordEdit;
    private ImageView logoImage;
    private ImageView userDownImage;
    private ListView userListView;
    /**
     * Rebuilt each time the list is opened, in the same order as the names given to the adapter,
     * so an item click position indexes it directly.
     */
    private List<UserDBInfo> savedUsers = new ArrayList<>();
    /**
     * Counts logo taps with no time limit; it resets only when it reaches DEBUG_CLICK_TIMES.
     */
    private int debugClickCount;
    /**
     * Passed on to the main screen after login; null when the intent carried no such extra.
     */
    private String alarmCode;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_login);
    }

    @Override
    protected void initView() {
        logoImage = findViewById(R.id.img_login_logo);
        ipEdit = findViewById(R.id.et_login_ip);
        portEdit = findViewById(R.id.et_login_port);
        userNameEdit = findViewById(R.id.et_login_username);
        userDownImage = findViewById(R.id.img_login_user_down);
        userListView = findViewById(R.id.lv_login_users);
        passwordEdit = findViewById(R.id.et_login_password);
    }

    @Override
    protected void initData() {
        alarmCode = getIntent().getStringExtra("KEY_ALARM_CODE");
        try {
            String address = LoginModuleAbilityIndex.getEnvironmentInfo().getHost();
            if (!TextUtils.isEmpty(address) && address.contains(":")) {
                ipEdit.setText(address.substring(0, address.lastIndexOf(":")));
                portEdit.setText(address.substring(address.lastIndexOf(":") + 1));
            }
            // Shares the try block with the address, so if reading the environment throws, the
            // user name is not filled either.
            userNameEdit.setText(LoginModuleAbilityIndex.getCacheUserName(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 启动页拒绝了协议时，登录前再次征求同意
        if (getIntent().getBooleanExtra("Key_Need_Show_Agreement", false)) {
            AgreementManager.getInstance().showAgreementDialog(getSupportFragmentManager(), this, 2);
        }
    }

    @Override
    protected void initListener() {
        logoImage.setOnClickListener(this);
        userDownImage.setOnClickListener(this);
        findViewById(R.id.btn_login).setOnClickListener(this);
        userListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Safe to index because savedUsers and the adapter's names were built together in
                // toggleSavedUsers.
                UserDBInfo user = savedUsers.get(position);
                userNameEdit.setText(user.getUsername());
                // The stored password is filled in as well, so the user can log in at once.
                passwordEdit.setText(user.getPassword());
                userListView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_login) {
            login();
        } else if (v.getId() == R.id.img_login_user_down) {
            toggleSavedUsers();
        } else if (v.getId() == R.id.img_login_logo) {
            // Trace: the first tap shows nothing, taps two to four show the remaining count 3, 2
            // and 1, and the fifth tap resets the counter and opens the debug screen.
            debugClickCount++;
            if (debugClickCount >= DEBUG_CLICK_TIMES) {
                debugClickCount = 0;
                baseUiProxy.showMessage(R.string.login_debug_mode_opened);
                startActivityForResult(new Intent(this, DebugModeActivity.class), REQUEST_DEBUG_MODE);
            } else if (debugClickCount > 1) {
                baseUiProxy.showMessage(getString(R.string.login_debug_mode_open_format, DEBUG_CLICK_TIMES - debugClickCount));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_DEBUG_MODE && resultCode == RESULT_OK) {
            // 调试选项切换的协议从下一次登录起生效
            try {
                // Any stored value other than 1001 turns HTTPS on; only 1001 turns it off.
                LoginModuleAbilityIndex.getEnvironmentInfo().setHttps(PreferenceStore.getInstance(this).getInt("Protocel") != 1001);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onAgreementResult(boolean agreed) {
        if (agreed) {
            // Agreement is recorded so it is not asked again; a refusal closes the login screen
            // instead.
            PreferenceStore.getInstance(this).putBoolean("Key_User_Agreement_New1", true);
        } else {
            finish();
        }
    }

    /**
     * 展开或收起当前地址下保存过的用户
     */
    private void toggleSavedUsers() {
        // A second tap on the arrow hides the list without querying again.
        if (userListView.getVisibility() == View.VISIBLE) {
            userListView.setVisibility(View.GONE);
            return;
        }
        savedUsers.clear();
        try {
            // Looks up users by the trimmed IP only, so the port does not affect which saved users
            // appear.
            List<UserDBInfo> users = LoginModuleAbilityIndex.getUserInfoFromDbWithIp(ipEdit.getText().toString().trim());
            if (users != null) {
                savedUsers.addAll(users);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<String> names = new ArrayList<>();
        for (UserDBInfo user : savedUsers) {
            names.add(user.getUsername());
        }
        userListView.setAdapter(new LoginUserAdapter(this, names));
        // An empty result keeps the list hidden rather than showing an empty box.
        userListView.setVisibility(names.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void login() {
        final String ip = ipEdit.getText().toString().trim();
        final String port = portEdit.getText().toString().trim();
        final String userName = userNameEdit.getText().toString().trim();
        // The password is not trimmed, unlike the other fields, so leading and trailing spaces are
        // kept.
        final String password = passwordEdit.getText().toString();
        if (TextUtils.isEmpty(ip)) {
            baseUiProxy.showMessage(R.string.login_ip_empty_warning);
            return;
        }
        if (TextUtils.isEmpty(port)) {
            baseUiProxy.showMessage(R.string.login_port_empty_warning);
            return;
        }
        // isDigitsOnly rejects signs and other characters, and the length limit of five keeps
        // parseInt from overflowing on input such as "99999999999"; the range check then rejects
        // "0" and "70000".
        if (!TextUtils.isDigitsOnly(port) || port.length() > 5 || Integer.parseInt(port) < 1 || Integer.parseInt(port) > 65535) {
            baseUiProxy.showMessage(R.string.login_port_error_warning);
            return;
        }
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            baseUiProxy.showMessage(R.string.login_usernameandpwd_empty_warning);
            return;
        }
        // The request dialog is shown before the background work and dismissed on both the success
        // and the failure path.
        hideKeyBoard();
        baseUiProxy.showRequestDialog();
        ThreadPool.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    // The host is set first so that loginWithParm contacts the address the user
                    // typed.
                    LoginModuleAbilityIndex.setHost(ip + ":" + port);
                    LoginModuleAbilityIndex.loginWithParm(userName, password, 0);
                    // UI work must run on the main thread, so both outcomes are posted back with
                    // runOnUiThread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            baseUiProxy.dismissDialog();
                            goToMain();
                        }
                    });
                } catch (final Exception e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            baseUiProxy.dismissDialog();
                            // A BusinessException is described by its errorCode; any other
                            // exception is described from the exception itself.
                            baseUiProxy.showMessage(e instanceof BusinessException
                                    ? ErrorCodeParser.getErrorDesc(((BusinessException) e).errorCode)
                                    : ErrorCodeParser.getErrorDesc(e));
                        }
                    });
                }
            }
        });
    }

    private void goToMain() {
        try {
            // finish runs only if the main screen was started; on failure the login screen stays
            // open.
            LoginModuleAbilityIndex.startMainActivityWithAlarmCode(this, alarmCode);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
