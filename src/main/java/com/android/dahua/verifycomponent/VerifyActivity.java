package com.android.dahua.verifycomponent;

import android.content.Intent;
import android.view.View;

import com.android.dahua.verifycomponent.ability.VerifyComponentAbilityIndex;
import com.android.dahua.verifycomponent.launcher.VerifyLauncher;
import com.talberel.uicommonlib.base.BaseActivity;
import com.velvara.lock.gesture.patternsetcheck.PatternCheckView;
import com.velvara.ui.title.CommonTitle;

import app.ui.activity.ActivityStack;

/**
 * Unlock screen: the user draws the stored gesture. KEY_VERIFY_TYPE 0 is the check at app start,
 * 1 the check before the gesture is turned off or redrawn. A right pattern returns 1000. After
 * five wrong ones the saved password is cleared and 1001 returned, so the start goes to the login
 * screen; a logged-in user (type 1) is also logged out and the app starts again.
 */
public class VerifyActivity extends BaseActivity implements PatternCheckView.CheckListener {
    private CommonTitle title;
    private PatternCheckView checkView;
    private int verifyType;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_verify);
    }

    @Override
    protected void initView() {
        title = findViewById(R.id.title_verify);
        checkView = findViewById(R.id.patterncheckview);
    }

    @Override
    protected void initData() {
        verifyType = getIntent().getIntExtra("KEY_VERIFY_TYPE", 0);
        // At the start there is nothing behind this screen to go back to.
        title.setLeftVisible(verifyType == 0 ? View.INVISIBLE : View.VISIBLE);
        checkView.setGesturePswd(VerifyLauncher.getInstance().getVerifyValue());
    }

    @Override
    protected void initListener() {
        checkView.setCheckListener(this);
        title.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int id) {
                if (id == 0 && verifyType != 0) {
                    finish();
                }
            }
        });
    }

    @Override
    public void onCheckResult(boolean isSuccess) {
        if (isSuccess) {
            setResult(1000);
            finish();
            return;
        }
        try {
            if (verifyType == 0) {
                VerifyComponentAbilityIndex.clearPswd();
            } else {
                VerifyComponentAbilityIndex.logoutClearPswd();
                ActivityStack.getInstance().finishAll();
                Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        setResult(1001);
        finish();
    }
}
