/*
 * Adapter that lets the ability framework drive LoginModuleAbility: lifecycle callbacks go to a
 * LoginModuleAbility instance, while registration and method calls go to a LoginAbility instance.
 * Both are created in the constructor, and every callback except onInvokeMethod repeats the
 * constructor's process test before touching them.
 */
package com.mm.dss.login.ability;

import android.content.Context;
import android.text.TextUtils;

import com.velvara.ability.AbilityResponse;
import com.velvara.ability.AbilityResult;
import com.velvara.ability.AbilityRouter;
import com.velvara.ability.interfaces.IAbilityUnit;

import java.util.List;

public class LoginModuleAbility$$AUImpl implements IAbilityUnit {
    private static final String mProcess = "";
    private LoginModuleAbility mAbility;
    private LoginAbility mTransfer;

    public LoginModuleAbility$$AUImpl() {
        // && binds tighter than ||, so this passes when mProcess is empty and isCurProcess() is
        // true, or when isProcess(mProcess) is true; if it fails, both fields stay null.
        if (TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess() || AbilityRouter.isProcess(mProcess)) {
            this.mAbility = new LoginModuleAbility();
            this.mTransfer = new LoginAbility();
        }

    }

    @Override
    public void initUnit(Context context, String entriesJson) {
        if (TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess() || AbilityRouter.isProcess(mProcess)) {
            this.mAbility.initUnit(context, entriesJson);
        }
    }

    @Override
    public AbilityResponse onInvokeMethod(String methodName, List<AbilityResult> params) throws Exception {
        // Not gated like the other callbacks, so it relies on the constructor having built
        // mTransfer.
        return this.mTransfer.invoke(methodName, params);
    }

    @Override
    public void registerUnit(Context context) {
        if (TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess() || AbilityRouter.isProcess(mProcess)) {
            this.mTransfer.init(context, this);
        }
    }

    @Override
    public void unInitUnit() {
        if (TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess() || AbilityRouter.isProcess(mProcess)) {
            this.mAbility.unInitUnit();
        }
    }

    @Override
    public String getAbilityKey() {
        return "com.mm.dss.login.ability.LoginModuleAbility";
    }
}
