/*
 * Provider named by LoginModuleAbility's @AbilityUnit; each @RegMethod method opens one screen
 * from the given context.
 */
package com.mm.dss.login.ability;

import android.content.Context;
import android.content.Intent;

import com.velvara.ability.annotation.RegMethod;
import com.talberel.login.LoginActivity;
import com.mm.dss.login.GuideActivity;

public class LoginModuleAbilityProvider {
    @RegMethod
    public void startGuideActivity(Context context) {
        Intent intent = new Intent(context, GuideActivity.class);
        // Set to true here; how the flag is used is up to GuideActivity.
        intent.putExtra("Key_Guide_FromAbout", true);
        context.startActivity(intent);
    }
    @RegMethod
    public void startLoginActivity(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }
}
