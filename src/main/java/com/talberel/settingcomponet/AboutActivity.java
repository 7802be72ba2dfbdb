/*
 * Shows an about screen with the app logo and a version line, and sends taps on each text row to a
 * matching destination. Views are looked up in initView, wired in initListener with this activity
 * as the single click and title listener, and filled in initData. onClick then dispatches by view
 * id to the settings navigator, the agreement manager or the app-market helper.
 */
package com.talberel.settingcomponet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.dahua.dhcommon.util.AppVersionUtil;
import com.android.dahua.dhcommon.util.PermissionUtil;
import com.velvara.ui.title.CommonTitle;
import com.talberel.agreement.AgreementManager;
import com.talberel.settingcomponet.ability.SettingComponentAbilityIndex;
import com.talberel.settingcomponet.navigation.SettingNavigator;
import com.talberel.uicommonlib.base.BaseActivity;

public class AboutActivity extends BaseActivity implements View.OnClickListener, CommonTitle.OnTitleClickListener {
    private CommonTitle titleBar;
    private TextView versionHistoryText;
    private TextView welcomePageText;
    private TextView serviceProtocolText;
    private TextView privacyProtocolText;
    private TextView openSourceLicenseText;
    private ImageView logoImage;
    private TextView versionText;
    private TextView userManualText;
    private TextView marketScoreText;

    /**
     * Each open helper wraps its navigation call in a try/catch that only prints the stack trace,
     * so a failure to start the target screen leaves the user on this page instead of crashing it.
     */
    private void openGuide() {
        try {
            SettingComponentAbilityIndex.startGuideActivity(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Goes through the shared navigator singleton, with the same catch-and-log handling as
     * openGuide.
     */
    private void openLicense() {
        try {
            SettingNavigator.getInstance().openOpenSourceLicense(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openUserManual() {
        try {
            SettingNavigator.getInstance().openUserManual(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openVersionHistory() {
        try {
            SettingNavigator.getInstance().openVersion(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Relies on initView having assigned logoImage and versionText. The version resource is
     * formatted with two arguments in this order: the installed version name, then a fixed
     * integer, so its placeholders must accept a string followed by a number.
     */
    @Override
    protected void initData() {
        logoImage.setImageResource(R.mipmap.icon_about_logo_mobile);
        versionText.setText(String.format(getString(R.string.about_current_version),
                AppVersionUtil.getVersionName(this),
                20210326));
    }

    @Override
    protected void initListener() {
        // Every row shares this activity as its listener, so a new row needs both a registration
        // here and a branch in onClick.
        titleBar.setOnTitleClickListener(this);
        versionHistoryText.setOnClickListener(this);
        welcomePageText.setOnClickListener(this);
        serviceProtocolText.setOnClickListener(this);
        privacyProtocolText.setOnClickListener(this);
        openSourceLicenseText.setOnClickListener(this);
        userManualText.setOnClickListener(this);
        marketScoreText.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.title_about);
        versionText = findViewById(R.id.tx_about_version);
        versionHistoryText = findViewById(R.id.tx_version_history);
        welcomePageText = findViewById(R.id.tx_welcome_page);
        serviceProtocolText = findViewById(R.id.tx_service_protocol);
        privacyProtocolText = findViewById(R.id.tx_privacy_protocol);
        openSourceLicenseText = findViewById(R.id.tx_open_source_license);
        findViewById(R.id.divider_user_manual);
        userManualText = findViewById(R.id.tx_user_manual);
        logoImage = findViewById(R.id.img_about_logo);
        marketScoreText = findViewById(R.id.tx_market_score);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_setting_about);
    }

    /**
     * Branches compare the clicked view's id with the layout ids, and a view with no matching
     * branch is ignored. The two agreement rows call the manager directly, without the try/catch
     * used by the other open helpers.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tx_version_history) {
            openVersionHistory();
        } else if (v.getId() == R.id.tx_welcome_page) {
            openGuide();
        } else if (v.getId() == R.id.tx_service_protocol) {
            AgreementManager.getInstance().openLicenseAgreement(this);
        } else if (v.getId() == R.id.tx_privacy_protocol) {
            AgreementManager.getInstance().openPrivacyPolicy(this);
        } else if (v.getId() == R.id.tx_open_source_license) {
            openLicense();
        } else if (v.getId() == R.id.tx_user_manual) {
            openUserManual();
        } else if (v.getId() == R.id.tx_market_score) {
            // openAppMarket reports false when no market can be opened, and a toast is shown only
            // in that case.
            if (!PermissionUtil.openAppMarket(this)) {
                baseUiProxy.showToast(R.string.no_app_market);
            }
        }
    }

    /**
     * Only title id 0 is handled, and it closes the screen. Other ids do nothing.
     */
    @Override
    public void onCommonTitleClick(int Id) {
        if (Id == 0) {
            finish();
        }
    }
}
