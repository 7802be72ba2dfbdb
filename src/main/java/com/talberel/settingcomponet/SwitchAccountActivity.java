/*
 * Lists saved accounts from the local user database, followed by an add-account row, and lets the
 * user switch to another saved account or clear every account except the current one. An account
 * is identified by its address and username concatenated, and this is compared with
 * currentAccountKey, which is built from the login info's ip and username. Switching logs out
 * asynchronously. On success it stores the chosen credentials and host and restarts the app
 * process; on failure it restores the previous selection from switchFromAccountKey. initData needs
 * initView to have run so the title and list fields are set.
 */
package com.talberel.settingcomponet;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.business.common.BaseHandler;
import com.android.business.common.CommonModuleImpl;
import com.android.business.common.ErrorCodeParser;
import com.android.business.entity.LoginInfo;
import com.android.business.entity.UserDBInfo;
import com.android.business.exception.BusinessException;
import com.android.business.user.UserModuleProxy;
import com.velvara.ui.dialog.SelectModeDialog;
import com.velvara.ui.title.CommonTitle;
import com.talberel.settingcomponet.adapter.AccountAdapter;
import com.talberel.uicommonlib.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class SwitchAccountActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private CommonTitle title;
    private ListView accountList;
    /**
     * Holds the saved accounts, then one placeholder whose address is empty. An empty address is
     * how the code tells the add-account row apart from a real account.
     */
    private List<UserDBInfo> userList = new ArrayList<>();
    private ProgressDialog progressDialog;
    private String currentAccountKey;
    private AccountAdapter accountAdapter;
    private SelectModeDialog clearHistoryDialog;
    /**
     * Key that was selected before the latest switch attempt. It is used to roll back the
     * selection when logout fails.
     */
    private String switchFromAccountKey;

    @Override
    protected void initData() {
        try {
            userList = UserModuleProxy.instance().getUserInfoFromDB("");
            // With exactly one saved account there is nothing to clear, so the title's right
            // action is hidden.
            if (userList != null && userList.size() == 1) {
                title.setRightVisible(View.GONE);
            } else {
                title.setRightVisible(View.VISIBLE);
            }
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        // The placeholder is appended after the saved accounts, so it is the last list position.
        UserDBInfo addAccount = new UserDBInfo();
        addAccount.setUsername(getString(R.string.setting_addaccount));
        addAccount.setAddress("");
        userList.add(addAccount);
        accountAdapter = new AccountAdapter(this, userList);
        try {
            LoginInfo loginInfo = UserModuleProxy.instance().getLoginInfo();
            // The adapter and item listener are attached only when login info is available.
            // Without it the list has no adapter and taps are not handled.
            if (null != loginInfo) {
                currentAccountKey = loginInfo.getIp() + loginInfo.getUserName();
                accountAdapter.setSelectedKey(currentAccountKey);
                accountList.setAdapter(accountAdapter);
                accountList.setOnItemClickListener(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initListener() {
        title.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {

            @Override
            public void onCommonTitleClick(int Id) {
                if(Id == 0){
                    SwitchAccountActivity.this.finish();
                } else if (Id == 1) {
                    // The dialog and its confirm listener are created once and reused on later
                    // taps.
                    if (null == clearHistoryDialog) {
                        clearHistoryDialog = SelectModeDialog.newInstance(
                            getString(R.string.main_switchaccount_clearhistory)
                        );
                        clearHistoryDialog.setOnConfirmListener(new SelectModeDialog.OnConfirmListener() {

                            @Override public void onConfirm() {
                                try {
                                    // Collects every row whose key differs from the current one
                                    // and whose address is non-empty, so both the current account
                                    // and the add-account placeholder survive. E.g. rows A, B
                                    // (current) and the placeholder leave B and the placeholder.
                                    List<UserDBInfo> removeAccounts = new ArrayList<UserDBInfo>();
                                    for (UserDBInfo account : userList) {
                                        String accountKey = account.getAddress() + account.getUsername();
                                        if (!accountKey.equals(currentAccountKey) && !TextUtils.isEmpty(account.getAddress())) {
                                            removeAccounts.add(account);
                                        }
                                    }
                                    // The list and the database are changed only when something
                                    // matched, which skips the delete call for an empty set.
                                    if (removeAccounts.size() > 0) {
                                        userList.removeAll(removeAccounts);
                                        UserModuleProxy.instance().deleteUserInfo(removeAccounts);
                                    }
                                    accountAdapter.setAccounts(userList);
                                    title.setRightVisible(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }

                    // Skips show when the dialog fragment is already added or visible, such as
                    // after a quick second tap.
                    if (!clearHistoryDialog.isAdded() && !clearHistoryDialog.isShowing()) {
                        clearHistoryDialog.show(getSupportFragmentManager(), clearHistoryDialog.getTag());
                    }
                }
            }
        });
    }

    @Override
    protected void initView() {
        title = findViewById(R.id.title_account);
        accountList = findViewById(R.id.lv_account);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes userList directly because the adapter was built on the same list.
        final UserDBInfo account = userList.get(position);
        String accountKey = account.getAddress() + account.getUsername();
        // Tapping the account that is already selected does nothing.
        if (accountKey.equals(currentAccountKey)) {
            return ;
        }
        if (!TextUtils.isEmpty(account.getAddress())) {
            // The selection is updated before logout finishes, and the remembered previous key is
            // what the failure path restores. Setting the adapter again redraws the rows with the
            // new selection.
            switchFromAccountKey = currentAccountKey;
            currentAccountKey = accountKey;
            accountAdapter.setSelectedKey(currentAccountKey);
            accountList.setAdapter(accountAdapter);

            switchAccount(account);
        } else {
            openAddAccount();
        }

    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_switch_account);
    }

    /**
     * 重启应用
     */
    private void restartApp() {
        // Takes the app's launcher intent and adds an extra that marks the launch as an account
        // switch. The current process is killed right after starting it, so the app starts again
        // from scratch.
        Intent intent = this.getBaseContext().getPackageManager()
                .getLaunchIntentForPackage(this.getBaseContext().getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("KEY_LOGIN_FLAG", "VALUE_LOGIN_FLAG_SWITCH_ACCOUNT");
        this.startActivity(intent);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    private void openAddAccount() {
        Intent intent = new Intent(this, AddAccountActivity.class);
        startActivity(intent);
    }


    private void switchAccount(final UserDBInfo account) {
        // The progress dialog is created lazily once and reused for later switches.
        if (null == progressDialog) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.user_modify_exchange));
        }

        progressDialog.show();
        // Runs when logout completes. msg.what 1 is treated as success; any other value is treated
        // as failure, with the error code in arg1.
        UserModuleProxy.instance().asynLogoutClearPswd(new BaseHandler(){
            @Override
            public void handleBusiness(Message msg) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (msg.what == 1) {
                    try {
                        UserModuleProxy.instance().setNewUserNameAndPassword(account.getUsername(), account.getPassword());
                        String host = account.getAddress() + ":" +  account.getPort();
                        CommonModuleImpl.getInstance().setHost(host);
                        restartApp();
                    } catch (Exception e) {
                        e.printStackTrace();
                        // The app restarts even when storing the new credentials or host throws.
                        restartApp();
                    }
                } else {
                    currentAccountKey = switchFromAccountKey;
                    accountAdapter.setSelectedKey(currentAccountKey);
                    accountList.setAdapter(accountAdapter);
                    baseUiProxy.showMessage(ErrorCodeParser.getErrorDesc(msg.arg1));
                }
            }
        });
    }
}
