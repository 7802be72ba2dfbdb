/*
 * Entry screen that decides where the app goes after launch. setContentView reads a first-launch
 * flag, initView plays the animation on first launch, and initData then runs
 * checkAppKeyAndAgreement, delayed on first launch. That step closes a screen brought to the
 * front, reads login data from intent extras or a scheme URI, verifies the package with
 * TamperChecker and shows the agreement dialog unless it was accepted before. initAfterAgreement
 * sets up logging, a device id and the business modules, and checkGuideVersion then routes to
 * GuideActivity, to verification (result back in onActivityResult with request 2) or to autoLogin,
 * which ends in the main or login screen. ip, port, username, password, loginFlag, alarmCode and
 * needShowAgreement carry state between these steps.
 */
package com.mm.dss.app;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.airbnb.lottie.LottieAnimationView;
import com.android.business.adapter.DataAdapterImpl;
import com.android.business.common.BaseHandler;
import com.android.business.common.CommonModuleProxy;
import com.android.business.common.ErrorCodeParser;
import com.android.business.device.DeviceModuleProxy;
import com.android.business.exception.BusinessException;
import com.android.business.group.GroupModuleProxy;
import com.android.business.message.MessageModuleProxy;
import com.android.business.push.export.PushInterface;
import com.android.business.user.UserModuleProxy;
import com.android.dahua.dhcommon.util.AppContextUtil;
import com.android.dahua.dhcommon.util.AppVersionUtil;
import com.android.dahua.dhcommon.util.PreferenceStore;
import com.android.dahua.dhcommon.util.TamperChecker;
import com.android.dahua.verifycomponent.launcher.VerifyLauncher;
import com.velvara.ability.AbilityRouter;
import com.velvara.logmodule.FileLogger;
import com.talberel.agreement.AgreementCallback;
import com.talberel.agreement.AgreementManager;
import com.talberel.framecomponent.registry.ComponentRegistry;
import com.talberel.logcollector.CrashReporter;
import com.talberel.login.LoginActivity;
import com.talberel.uicommonlib.base.BaseActivity;
import com.defense.app.R;
import com.mm.dss.encrypt.EncryptUtil;
import com.mm.dss.login.GuideActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * As the entry page of the whole APP process, APP initialization and interface start preparation
 */
public class SplashActivity extends BaseActivity implements AgreementCallback {
    /**
     * Set in setContentView; initView and initData both read it, so it must be set before them.
     */
    private boolean firstSplash = false;
    /**
     * ip and port come from intent extras, the scheme URI or the stored host, and autoLogin
     * applies them as "ip:port".
     */
    private String ip;
    private String port;
    /**
     * The value "VALUE_LOGIN_FLAG_SWITCH_ACCOUNT" makes checkAutoLogin skip verification.
     */
    private String loginFlag;
    private String username;
    private String password;
    private LinearLayout autoLoginBar;
    private ImageView progressImage;
    /**
     * True after the user declines the agreement; it is passed to the guide and login screens and
     * makes autoLogin go to login instead of signing in.
     */
    private boolean needShowAgreement;
    /**
     * Read from the launch intent and forwarded to the main or login screen.
     */
    private String alarmCode;

    @Override
    protected void initView() {
        // The flag is stored as soon as the animation starts, so later launches skip it.
        if (firstSplash) {//首次启动，先展示开机动画
            LottieAnimationView lottieSplash = findViewById(R.id.lottie_splash);
            lottieSplash.setAnimation("splash.json");
            lottieSplash.playAnimation();
            PreferenceStore.getInstance(getApplicationContext()).putBoolean("First_Splash", true);
        }

        autoLoginBar = findViewById(R.id.bar_auto_login);
        progressImage = findViewById(R.id.img_progress);
    }

    @Override
    protected void setContentView() {
        // An absent "First_Splash" preference means first launch; the theme must be set before the
        // layout is inflated.
        firstSplash = !PreferenceStore.getInstance(getApplicationContext()).getBoolean("First_Splash", false);
        if (firstSplash) {
            setTheme(R.style.MobileAppPortraitSplashWithoutLogo);
        }
        setContentView(R.layout.activity_startup_splash_portrait);
        AppContextUtil.init(this.getApplication());

    }

    @Override
    protected void initData() {
        if (firstSplash) {
            // On first launch the checks wait 1500 ms while the animation plays.
            autoLoginBar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkAppKeyAndAgreement();
                }
            }, 1500);
        } else {
            checkAppKeyAndAgreement();
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected boolean needPendingTransition() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 is used both by startVerify and by the agreement dialog calls. Result
        // 1000 continues, re-showing the agreement if it is still declined and otherwise signing
        // in; result 1001 goes to login.
        if (requestCode == 2) {
            switch (resultCode) {
                case 1000:
                    if (needShowAgreement) {
                        AgreementManager.getInstance().showAgreementDialog(getSupportFragmentManager(), SplashActivity.this, 2);
                    } else {
                        autoLogin();
                    }

                    break;
                case 1001:
                    goToLogin();
                    break;

            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back on this screen ends the whole process through exitApp.
        super.onBackPressed();
        exitApp();
    }


    @Override
    public void onAgreementResult(boolean isAgree) {
        // A decline does not stop startup; an acceptance is stored, so the dialog is skipped on
        // later launches.
        needShowAgreement = !isAgree;
        if (!needShowAgreement) {
            PreferenceStore.getInstance(SplashActivity.this).putBoolean("Key_User_Agreement_New1", true);
        }
        initAfterAgreement();
    }

    private void checkAppKeyAndAgreement() {
        // 应用已在运行并被带到前台时直接关闭启动页
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // The app is already running and was brought to the front, so this screen closes
            // without repeating startup.
            finish();
            return;
        }

        readIntentParams();
        // 检查是否解压apk后重新打包
        TamperChecker tamping = new TamperChecker(getApplicationContext(), EncryptUtil.getAppKey());
        // If verification fails, a non-cancelable dialog is shown whose only button exits the app,
        // and startup stops here.
        boolean valid = tamping.verify();
        if (!valid) {
            new AlertDialog.Builder(SplashActivity.this)
                    .setMessage(R.string.application_key_sha1_is_tampered)
                    .setPositiveButton(R.string.common_sure, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            exitApp();
                        }
                    }).setCancelable(false)
                    .show();
            return;
        }
        // The agreement pages are set before the dialog can be shown below.
        AgreementManager.getInstance().privacyUrl = "file:///android_asset/agreement/privacy_policy_portuguese.html";
        AgreementManager.getInstance().policyUrl = "file:///android_asset/agreement/agreement_portuguese.html";
        // Without the stored acceptance the dialog is shown with request 2 and its answer arrives
        // in onAgreementResult.
        boolean isAgree = PreferenceStore.getInstance(SplashActivity.this).getBoolean("Key_User_Agreement_New1", false);
        if (!isAgree) {
            AgreementManager.getInstance().showAgreementDialog(getSupportFragmentManager(), SplashActivity.this, 2);
        } else {
            initAfterAgreement();
        }
    }

    /**
     * @brief 接受协议之后初始化——页面启流程 initLog()-->initImei()-->initModules()-->loadUserInfo()-->
     */
    private void initAfterAgreement() {
        // The order matters: initImei sets an id that initModules may override, and
        // checkGuideVersion, which routes onward, is reached only at the end of initModules.
        initLog();
        initImei();
        try {
            initModules();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * @brief 初始化日志收集组件
     */
    private void initLog() {
        CrashReporter.getInstance().init(getApplicationContext(), "", false);
    }

    /**
     * @brief 从本地数据库异步读取用户信息
     */
    private void loadUserInfo() {
        // The result is ignored; the call only starts the asynchronous read from the local
        // database.
        final BaseHandler baseHandler = new BaseHandler() {
            @Override
            public void handleBusiness(Message msg) {

            }
        };
        UserModuleProxy.instance().getUserInfoFromDBAsync(baseHandler);
    }

    /**
     * @brief 初始化各业务模块
     */
    private void initModules() throws Exception {
        // The adapter class name is set before initEnvironment and the module inits that follow.
        CommonModuleProxy.getInstance().setPlatformSDKPackageName("com.android.business.adapter.DataAdapterExpressImpl");
        List<PushInterface.PushType> pushTypes = new ArrayList<>();
        pushTypes.add(PushInterface.PushType.eDSSPush);
        CommonModuleProxy.getInstance().initPushTypes(pushTypes);//初始化 推送类型
        CommonModuleProxy.getInstance().initEnvironment(getApplicationContext());//配置环境字段
        AbilityRouter.initAbilityUnit();
        PreferenceStore.getInstance(SplashActivity.this).upgradeStorage();
        // A stored "IMEI_HELP" value, when present, overrides the id that initImei just set.
        String imei = PreferenceStore.getInstance(SplashActivity.this).getString2("IMEI_HELP");
        if (!TextUtils.isEmpty(imei)) {
            CommonModuleProxy.getInstance().setIMEI(imei);
        }
        // In debug mode "Protocel" becomes 0 when the https switch is on (default on) and 1001
        // otherwise, and log and compression settings come from preferences. Outside debug mode
        // the values are fixed: 0, logs off, compression on.
        if (PreferenceStore.getInstance(SplashActivity.this).getBoolean("Key_Debug_Mode_Status", false)) {  //判断debug模式
            PreferenceStore.getInstance(SplashActivity.this).putInt("Protocel", PreferenceStore.getInstance(SplashActivity.this).getBoolean("Key_Https_Status", true) ? 0 : 1001);
            DataAdapterImpl.getInstance().setLogEnable(PreferenceStore.getInstance(SplashActivity.this).getBoolean("Key_Log_Status", false));
            boolean enableLog = PreferenceStore.getInstance(SplashActivity.this).getBoolean("Key_Log_Status", false);
            FileLogger.setEnabled(enableLog);
            if (enableLog) {
                FileLogger.enableFileLog(PreferenceStore.getInstance(SplashActivity.this).getBoolean("Key_LogSD_Status", false));
            }
            CommonModuleProxy.getInstance().setDeviceTreeCompress(PreferenceStore.getInstance(SplashActivity.this).getBoolean("Key_Group_Compress_Status", true));
        } else {
            PreferenceStore.getInstance(SplashActivity.this).putInt("Protocel", 0);
            DataAdapterImpl.getInstance().setLogEnable(false);
            FileLogger.setEnabled(false);
            CommonModuleProxy.getInstance().setDeviceTreeCompress(true);
        }
        CommonModuleProxy.getInstance().addAppModule(5);
        ErrorCodeParser.init(getApplicationContext());
        UserModuleProxy.instance().init();
        DeviceModuleProxy.getInstance().init();
        GroupModuleProxy.getInstance().init();
        GroupModuleProxy.getInstance().setLoadByGroupId(false);
        MessageModuleProxy.instance().initMsgGroup(getApplicationContext());
        MessageModuleProxy.instance().setMaxAlarmMsgCount(20000);
        // Runs after every module init above; checkGuideVersion is the step that leaves this
        // screen.
        loadUserInfo();//查询本地数据库中的用户信息
        checkGuideVersion();//版本一致性检测
    }

    /**
     * @brief 初始化IMEI-国际移动设备身份码，一般是随机码
     */
    private void initImei() {
        // IMEI start
        String imei = PreferenceStore.getInstance(SplashActivity.this).getImei();
        // A random UUID is made once and stored, so later launches reuse the same id.
        if (TextUtils.isEmpty(imei)) {
            imei = UUID.randomUUID().toString();
            PreferenceStore.getInstance(SplashActivity.this).setImei(imei);
        }
        CommonModuleProxy.getInstance().setIMEI(imei);
    }

    /**
     * 读取首页所有启动message
     */
    private void readIntentParams() {
        if (getIntent() == null) {
            return;
        }
        loginFlag = getIntent().getStringExtra("KEY_LOGIN_FLAG");
        alarmCode = getIntent().getStringExtra("KEY_ALARM_CODE");

        //解析Intent传递过来的用户信息
        String intentUserName = getIntent().getStringExtra("username");
        String intentPassword = getIntent().getStringExtra("password");
        String intentIp = getIntent().getStringExtra("ip");
        String intentPort = getIntent().getStringExtra("port");
        // Extras are taken only in pairs: a username without a password, or an ip without a port,
        // is ignored.
        if (!TextUtils.isEmpty(intentUserName) && !TextUtils.isEmpty(intentPassword)) {
            username = intentUserName;
            password = intentPassword;
        }
        if (!TextUtils.isEmpty(intentIp) && !TextUtils.isEmpty(intentPort)) {
            ip = intentIp;
            port = intentPort;
        }

        // 解析通过scheme跳转传入的自动登录参数
        if (!TextUtils.isEmpty(getIntent().getScheme())) {
            Uri uri = getIntent().getData();
            if (uri == null) {
                return;
            }
            String dssIp = uri.getQueryParameter("ip");
            String dssPort = uri.getQueryParameter("port");
            String dssUserName = uri.getQueryParameter("username");
            String dssPassword = uri.getQueryParameter("password");
            if (!TextUtils.isEmpty(dssUserName) && !TextUtils.isEmpty(dssPassword)) {
                username = dssUserName;
                password = dssPassword;
            }
            if (!TextUtils.isEmpty(dssIp) && !TextUtils.isEmpty(dssPort)
                    && !TextUtils.isEmpty(dssUserName) && !TextUtils.isEmpty(dssPassword)) {
                ip = dssIp;
                port = dssPort;
            }
        }
    }

    /**
     * @brief 保证版本一致性检测(不达标打开GuideActivity)
     */
    private void checkGuideVersion() {
        int version = AppVersionUtil.getVersionCode(getApplicationContext());
        // Runs only when the installed version code is newer than the stored guide version, e.g.
        // 120 over 110.
        if (version > PreferenceStore.getInstance(SplashActivity.this).getInt("Key_Guide_Load_Version")) {
            try {
                String address = CommonModuleProxy.getInstance().getEnvironmentInfo().getHost();
                if (!TextUtils.isEmpty(address)) {
                    // Splits on the last colon, so "host:8080" gives ip "host" and port "8080"; a
                    // stored host overrides ip and port taken from the intent.
                    if (address.contains(":")) {
                        ip = address.substring(0, address.lastIndexOf(":"));
                        port = address.substring(address.lastIndexOf(":") + 1);
                    }
                }
            } catch (BusinessException e) {
                e.printStackTrace();
            }
            Intent guideIntent;
            // Falls back to stored credentials when the intent supplied none.
            if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
                username = PreferenceStore.getInstance(SplashActivity.this).getString2("USER_NAME_HELP");
                password = PreferenceStore.getInstance(SplashActivity.this).getString2("USER_PSW_HELP");
            }
            // With all four values present, the version is stored so this check passes next time.
            // Otherwise GuideActivity opens and the version is not stored, so the check repeats on
            // the next launch.
            if (!TextUtils.isEmpty(ip) && !TextUtils.isEmpty(port) && !TextUtils.isEmpty(username)
                    && !TextUtils.isEmpty(password)) {
                PreferenceStore.getInstance(SplashActivity.this).putInt("Key_Guide_Load_Version", version);
                checkAutoLogin();//自动登录检测
                return;
            }
            guideIntent = new Intent(this, GuideActivity.class).putExtra("Key_Need_Show_Agreement", needShowAgreement);
            startActivity(guideIntent);
            overridePendingTransition(0, 0);
            finish();
        } else {
            checkAutoLogin();
        }
    }

    /**
     * 检测自动登录
     */
    private void checkAutoLogin() {
        // Verification runs only when it is enabled, the launch is not an account switch and a
        // stored password exists; an exception from isVerifyEnabled counts as disabled.
        String pwd = PreferenceStore.getInstance(this).getString2("USER_PSW_HELP");
        boolean isEnabled = false;
        try {
            isEnabled = VerifyLauncher.getInstance().isVerifyEnabled();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (isEnabled && !"VALUE_LOGIN_FLAG_SWITCH_ACCOUNT".equals(loginFlag) && !TextUtils.isEmpty(pwd)) {
            startVerify();
        } else {
            autoLogin();
        }
    }

    private void autoLogin() {
        try {

            // Host and credentials are applied to the modules before the first-login check below
            // uses them.
            if (!TextUtils.isEmpty(ip) && !TextUtils.isEmpty(port)) {
                CommonModuleProxy.getInstance().setHost(ip + ":" + port);
            }
            if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
                UserModuleProxy.instance().setNewUserNameAndPassword(username, password);
            }
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        String pwd = PreferenceStore.getInstance(this).getString2("USER_PSW_HELP");
        // With a stored password: a declined agreement goes straight to login; otherwise the
        // auto-login bar and spinner are shown.
        if (!TextUtils.isEmpty(pwd)) {
            if (needShowAgreement) {
                goToLogin();
                return;
            }
            autoLoginBar.setVisibility(View.VISIBLE);
            progressImage.startAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_rotate_center));
        }


        final BaseHandler baseHandler = new BaseHandler() {
            @Override
            public void handleBusiness(Message msg) {

                if (msg.what == 1) {
                    // On success obj is a Boolean: true leads to login, false to the main screen.
                    final boolean isFirstUse = (boolean) msg.obj;
                    if (isFirstUse) {
                        goToLogin();
                    } else {
                        goToMain();
                    }

                } else {
                    // On failure the error text for arg1 is shown, then the login screen opens.
                    String errorDesc = ErrorCodeParser.getErrorDesc(msg.arg1);
                    baseUiProxy.showMessage(errorDesc);
                    goToLogin();
                }
            }


        };
        UserModuleProxy.instance().asynCheckFirstLogin(baseHandler);
    }

    private void startVerify() {
        try {
            // Starts verification with request code 2; its result is handled in onActivityResult.
            VerifyLauncher.getInstance().startVerifyActivity(SplashActivity.this, 0, 2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void goToMain() {
        try {
            // This screen finishes only if the main screen was started without an exception.
            ComponentRegistry.getInstance().startMainActivityWithAlarmCode(SplashActivity.this, alarmCode);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void goToLogin() {
        Intent loginIntent = new Intent(this, LoginActivity.class);
        // The login screen receives the agreement flag, plus the alarm code when one was given.
        loginIntent.putExtra("Key_Need_Show_Agreement", needShowAgreement);
        if (!TextUtils.isEmpty(alarmCode)) {
            loginIntent.putExtra("KEY_ALARM_CODE", alarmCode);
        }
        startActivity(loginIntent);
        overridePendingTransition(0, 0);
        finish();
    }


    private void exitApp() {
        // On Lollipop and later the task is also removed from recents, then the process ends.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAndRemoveTask();
        } else {
            finish();
        }
        System.exit(0);
        Process.killProcess(Process.myPid());
    }

}
