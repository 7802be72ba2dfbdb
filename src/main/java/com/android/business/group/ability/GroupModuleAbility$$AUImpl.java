/*
 * Adapts GroupModuleAbility to the router's IAbilityUnit contract under a fixed key, creating the
 * ability and its ARTransfer only when the process check passes, and repeating that check in init,
 * uninit and register.
 */
package com.android.business.group.ability;

import android.content.Context;
import android.text.TextUtils;

import com.velvara.ability.AbilityRouter;
import com.velvara.ability.AbilityResult;
import com.velvara.ability.AbilityResponse;
import com.velvara.ability.interfaces.IAbilityUnit;

import java.util.List;

public class GroupModuleAbility$$AUImpl implements IAbilityUnit {

    private GroupModuleAbility mAbility;

    private GroupModuleAbilityProvider$$ARTransfer mTransfer;

    private static final String mProcess = "";

    public GroupModuleAbility$$AUImpl() {
        // Passes if mProcess is empty and AbilityRouter.isCurProcess() is true, or if
        // AbilityRouter.isProcess(mProcess) is true; when it fails, mAbility and mTransfer stay
        // null.
        if ((TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess())|| AbilityRouter.isProcess(mProcess)){
            this.mAbility = new GroupModuleAbility();
            this.mTransfer = new GroupModuleAbilityProvider$$ARTransfer();
        }
    }

    @Override
    public String getAbilityKey() {
        return "com.android.business.group.ability.GroupModuleAbility";
    }

    @Override
    public void initUnit(Context context, String entriesJson) {
        if ((TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess())|| AbilityRouter.isProcess(mProcess)){
            mAbility.initUnit(context, entriesJson);
        }
    }

    @Override
    public void unInitUnit() {
        if ((TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess())|| AbilityRouter.isProcess(mProcess)){
            mAbility.unInitUnit();
        }
    }

    @Override
    public void registerUnit(Context context) {
        if ((TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess())|| AbilityRouter.isProcess(mProcess)){
            mTransfer.registerMethod(context,this);
        }
    }


    @Override
    public AbilityResponse onInvokeMethod(String method, List<AbilityResult> results) throws Exception{
        // Unlike the other callbacks this skips the process check and uses mTransfer directly, so
        // it relies on the constructor having created it.
        return mTransfer.invokeMethod(method, results);
    }
}
