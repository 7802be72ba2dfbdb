/*
 * Shows a debug settings screen where each status image acts as an on/off switch, and its selected
 * state is saved in PreferenceStore under its own key. initView binds the views, and initData
 * restores each switch from stored values: debug mode, logs and SD logging default to off, while
 * HTTPS and group compression default to on. initListener routes clicks to onClick, which calls
 * the matching toggle method. Turning logs or SD logging on first asks for storage permission, but
 * turning them off does not. Leaving by back or by title button 0 returns RESULT_OK.
 */
package com.mm.dss.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.business.adapter.DataAdapterImpl;
import com.android.dahua.dhcommon.util.PermissionUtil;
import com.android.dahua.dhcommon.util.PreferenceStore;
import com.velvara.logmodule.FileLogger;
import com.velvara.ui.title.CommonTitle;
import com.talberel.uicommonlib.base.BaseActivity;
import com.mm.dss.login.ability.LoginModuleAbilityIndex;
import permission.ui.PermissionHelper;
import permission.group.PermissionGroups;

public class DebugModeActivity extends BaseActivity implements View.OnClickListener {
    private CommonTitle titleBar;
    private ImageView debugModeStatusImage;
    private ImageView httpsStatusImage;
    private ImageView logsStatusImage;
    private ImageView logsdStatusImage;
    private ImageView groupCompressStatusImage;
    private LinearLayout logsdLayout;
    private LinearLayout statusGroupLayout;

    /**
     * Shared by the back key and title button 0, so the caller receives RESULT_OK through both
     * exits.
     */
    private void finishWithOk() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * The preference is written before the module call, so if setDeviceTreeCompress throws, the
     * switch and the stored value still show the new state.
     */
    private void toggleGroupCompress() {
        groupCompressStatusImage.setSelected(!groupCompressStatusImage.isSelected());
        PreferenceStore.getInstance(this).putBoolean("Key_Group_Compress_Status", groupCompressStatusImage.isSelected());
        try {
            LoginModuleAbilityIndex.setDeviceTreeCompress(groupCompressStatusImage.isSelected());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Besides the boolean, stores "Protocel" as 0 when HTTPS is on and 1001 when it is off, so
     * both keys change together on every toggle.
     */
    private void toggleHttps() {
        httpsStatusImage.setSelected(!httpsStatusImage.isSelected());
        PreferenceStore.getInstance(this).putBoolean("Key_Https_Status", httpsStatusImage.isSelected());
        PreferenceStore.getInstance(this).putInt("Protocel",httpsStatusImage.isSelected()?0:1001);
    }

    /**
     * Saves the flag, then turns FileLogger's file output on or off to match it.
     */
    private void toggleLogSd() {
        logsdStatusImage.setSelected(!logsdStatusImage.isSelected());
        PreferenceStore.getInstance(this).putBoolean("Key_LogSD_Status", logsdStatusImage.isSelected());
        FileLogger.enableFileLog(logsdStatusImage.isSelected());
    }

    /**
     * Applies the new state to both DataAdapterImpl and FileLogger, and shows the SD logging row
     * only while logs are on. Turning logs off hides that row but leaves its stored flag and its
     * file-log setting as they were.
     */
    private void toggleLog() {
        logsStatusImage.setSelected(!logsStatusImage.isSelected());
        PreferenceStore.getInstance(this).putBoolean("Key_Log_Status", logsStatusImage.isSelected());
        DataAdapterImpl.getInstance().setLogEnable(logsStatusImage.isSelected());
        FileLogger.setEnabled(logsStatusImage.isSelected());
        if (logsStatusImage.isSelected()) {
            logsdLayout.setVisibility(View.VISIBLE);
        } else {
            logsdLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Only statusGroupLayout's visibility follows this switch; no other setting is changed.
     */
    private void toggleDebugMode() {
        debugModeStatusImage.setSelected(!debugModeStatusImage.isSelected());
        statusGroupLayout.setVisibility(debugModeStatusImage.isSelected() ? View.VISIBLE : View.GONE);
        PreferenceStore.getInstance(this).putBoolean("Key_Debug_Mode_Status", debugModeStatusImage.isSelected());
    }


    @Override
    protected void initData() {
        debugModeStatusImage.setSelected(PreferenceStore.getInstance(this).getBoolean("Key_Debug_Mode_Status",false));
        statusGroupLayout.setVisibility(debugModeStatusImage.isSelected() ? View.VISIBLE : View.GONE);
        httpsStatusImage.setSelected(PreferenceStore.getInstance(this).getBoolean("Key_Https_Status",true));
        boolean isEnabled = PreferenceStore.getInstance(this).getBoolean("Key_Log_Status", false);
        logsStatusImage.setSelected(isEnabled);
        // The SD logging switch is read only when logs are on; otherwise it stays unselected
        // whatever its stored value.
        if (isEnabled) {
            logsdLayout.setVisibility(View.VISIBLE);
            logsdStatusImage.setSelected(PreferenceStore.getInstance(this).getBoolean("Key_LogSD_Status",false));
        }
        groupCompressStatusImage.setSelected(PreferenceStore.getInstance(this).getBoolean("Key_Group_Compress_Status",true));
    }

    @Override
    protected void initListener() {
        titleBar.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int id) {
                if (id == 0) {
                    finishWithOk();
                }
            }
        });
        // Every switch shares this activity as its click listener, so onClick tells them apart by
        // view id.
        debugModeStatusImage.setOnClickListener(this);
        httpsStatusImage.setOnClickListener(this);
        logsStatusImage.setOnClickListener(this);
        logsdStatusImage.setOnClickListener(this);
        groupCompressStatusImage.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        // These lookups must run before initData and initListener, which dereference the fields.
        titleBar = findViewById(R.id.title_debug);
        statusGroupLayout = findViewById(R.id.layout_status_group);
        debugModeStatusImage = findViewById(R.id.img_debug_mode_status);
        httpsStatusImage = findViewById(R.id.img_https_status);
        logsStatusImage = findViewById(R.id.img_logs);
        logsdStatusImage = findViewById(R.id.img_logsd);
        logsdLayout = findViewById(R.id.lly_logsd);
        groupCompressStatusImage = findViewById(R.id.img_group_compress);
    }

    @Override
    public void onBackPressed() {
        finishWithOk();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_https_status) {
            toggleHttps();
        } else if (v.getId() == R.id.img_logs) {
            // When logs are already on, switching them off needs no permission and toggles at
            // once. Enabling runs toggleLog later from onPermissionGranted. On denial a message is
            // shown and the switch stays off.
            if (logsStatusImage.isSelected()) {
                toggleLog();
            } else {
                PermissionHelper permissionHelper = new PermissionHelper(new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onPermissionSetting(boolean success) {

                    }

                    @Override
                    public void onPermissionGranted() {
                        toggleLog();
                    }

                    @Override
                    public void onPermissionDenied() {
                        baseUiProxy.showMessage(R.string.setting_debug_no_storage_permission);
                    }
                });
                permissionHelper.requestWithRationale(this, PermissionUtil.getRationaleText(), PermissionGroups.storagePermissions
                    , getString(R.string.function_storage));
            }
        } else if (v.getId() == R.id.img_group_compress) {
            toggleGroupCompress();
        } else if (v.getId() == R.id.img_debug_mode_status) {
            toggleDebugMode();
        } else if (v.getId() == R.id.img_logsd) {
            // Follows the same rule as the logs switch: only enabling SD logging waits for storage
            // permission.
            if (logsdStatusImage.isSelected()) {
                toggleLogSd();
            } else {
                PermissionHelper permissionHelper = new PermissionHelper(new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onPermissionSetting(boolean success) {

                    }

                    @Override
                    public void onPermissionGranted() {
                        toggleLogSd();
                    }

                    @Override
                    public void onPermissionDenied() {
                        baseUiProxy.showMessage(R.string.setting_debug_no_storage_permission);
                    }
                });
                permissionHelper.requestWithRationale(this, PermissionUtil.getRationaleText(), PermissionGroups.storagePermissions
                    , getString(R.string.function_storage));
            }
        }
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_debug_mode);
    }
}
