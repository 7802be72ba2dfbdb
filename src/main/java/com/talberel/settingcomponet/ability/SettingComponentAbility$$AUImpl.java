package com.talberel.settingcomponet.ability;

import android.content.Context;
import android.text.TextUtils;

import com.velvara.ability.AbilityRouter;
import com.velvara.ability.AbilityResponse;
import com.velvara.ability.AbilityResult;
import com.velvara.ability.interfaces.IAbilityUnit;

import java.util.List;

public class SettingComponentAbility$$AUImpl implements IAbilityUnit {

    private static final String mProcess = "";

    /**
     * This is a separate instance built here, not the one returned by
     * SettingComponentAbility.getInstance().
     */
    private SettingComponentAbility mAbility;
    private SettingComponentAbilityRegistrar mTransfer;

    public SettingComponentAbility$$AUImpl() {
        // The operator order is (empty process and current process) or isProcess; when it is false
        // both fields stay null.
        if(TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess() || AbilityRouter.isProcess(mProcess)) {
            mAbility = new com.talberel.settingcomponet.ability.SettingComponentAbility();
            mTransfer = new SettingComponentAbilityRegistrar();
        }
    }

    @Override
    public void registerUnit(Context context) {
        if(TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess() || AbilityRouter.isProcess(mProcess)) {
            mTransfer.initialize(context, this);
        }
    }

    @Override
    public String getAbilityKey() {
        // Matches the fully qualified class name that SettingComponentAbility uses as its own
        // service key.
        return "com.talberel.settingcomponet.ability.SettingComponentAbility";
    }

    @Override
    public void initUnit(Context context, String entriesJson) {
        if(TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess() || AbilityRouter.isProcess(mProcess)) {
            mAbility.initUnit(context, entriesJson);
        }
    }

    @Override
    public void unInitUnit() {
        if(TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess() || AbilityRouter.isProcess(mProcess)) {
            mAbility.unInitUnit();
        }
    }

    @Override
    public AbilityResponse onInvokeMethod(String method, List<AbilityResult> params) throws Exception {
        // Runs with no process check and relies on mTransfer having been created in the
        // constructor.
        return mTransfer.invoke(method, params);
    }
}
