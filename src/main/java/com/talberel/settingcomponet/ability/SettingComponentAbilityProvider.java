/*
 * Exposes nine @RegMethod entry points that each take a Context and delegate to the
 * SettingNavigator singleton, fetched anew on every call. getSettingFragment hands back the
 * navigator's fragment; the others return nothing. Their names match the strings that
 * SettingComponentAbilityRegistrar registers and compares in invoke, and its handlers are what
 * call these methods.
 */
package com.talberel.settingcomponet.ability;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.velvara.ability.annotation.RegMethod;
import com.talberel.settingcomponet.navigation.SettingNavigator;

public class SettingComponentAbilityProvider {

    /**
     * The Fragment returned here becomes the data of the response that handleSettingFragment
     * builds.
     */
    @RegMethod
    public Fragment getSettingFragment(Context context) {
        return SettingNavigator.getInstance().getMineFragment(context);
    }

    /**
     * Like the other start methods this returns nothing, so the registrar's handler can only
     * report status 200 once the call has returned.
     */
    @RegMethod
    public void startHelpActivity(Context context) {
        SettingNavigator.getInstance().openHelp(context);
    }

    @RegMethod
    public void startAboutActivity(Context context) {
        SettingNavigator.getInstance().openAbout(context);
    }

    @RegMethod
    public void startLocalFileActivity(Context context) {
        SettingNavigator.getInstance().openLocalFile(context);
    }

    @RegMethod
    public void startVersionActivity(Context context) {
        SettingNavigator.getInstance().openVersion(context);
    }

    @RegMethod
    public void startUserMessageActivity(Context context) {
        SettingNavigator.getInstance().openUserMessage(context);
    }

    @RegMethod
    public void startUserManualActivity(Context context) {
        SettingNavigator.getInstance().openUserManual(context);
    }

    @RegMethod
    public void startSettingGeneralActivity(Context context) {
        SettingNavigator.getInstance().doNothing(context);
    }

    @RegMethod
    public void startSettingGestureActivity(Context context) {
        SettingNavigator.getInstance().openGestureSetting(context);
    }
}
