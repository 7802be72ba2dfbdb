/*
 * Adapts the ability unit to the router's IAbilityUnit contract: the constructor builds the
 * ability and its method transfer, registerUnit publishes the transfer's methods, initUnit and
 * unInitUnit forward lifecycle calls, and onInvokeMethod hands each call to the transfer. The
 * lifecycle steps all use the same process guard.
 */
package com.android.business.common.ability;

import android.content.Context;
import android.text.TextUtils;

import com.velvara.ability.AbilityRouter;
import com.velvara.ability.AbilityResult;
import com.velvara.ability.AbilityResponse;
import com.velvara.ability.interfaces.IAbilityUnit;

import java.util.List;

public class CommonModuleAbility$$AUImpl implements IAbilityUnit {
    private final static String mProcess = "";
    private CommonModuleAbilityProvider$$ARTransfer mTransfer;

    private CommonModuleAbility mAbility;

    public CommonModuleAbility$$AUImpl() {
        // Both objects are created only when the process guard holds; initUnit, registerUnit and
        // unInitUnit repeat the identical test, so they reach these fields only in that case.
        if (TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess() || AbilityRouter.isProcess(mProcess)) {
            mAbility = new CommonModuleAbility();
            mTransfer = new CommonModuleAbilityProvider$$ARTransfer();
        }
    }

    @Override
    public void initUnit(Context context, String entriesJson) {
        if (TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess() || AbilityRouter.isProcess(mProcess)) {
            mAbility.initUnit(context, entriesJson);
        }
    }

    @Override
    public AbilityResponse onInvokeMethod(String methodName, List<AbilityResult> paramList) throws Exception {
        // No process guard here; name dispatch is left wholly to the transfer.
        return mTransfer.invokeMethod(methodName, paramList);

    }

    @Override
    public void registerUnit(Context context) {
        if (TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess() || AbilityRouter.isProcess(mProcess)) {
            mTransfer.registerMethod(context, this);
        }
    }

    @Override
    public void unInitUnit(){
        if (TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess() || AbilityRouter.isProcess(mProcess)) {
            mAbility.unInitUnit();
        }
    }

    @Override
    public String getAbilityKey() {
        return "com.android.business.common.ability.CommonModuleAbility";
    }
}
