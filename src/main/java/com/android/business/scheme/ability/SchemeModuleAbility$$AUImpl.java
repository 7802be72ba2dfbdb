/*
 * Adapts SchemeModuleAbility to the IAbilityUnit contract. The constructor builds the ability and
 * its method transfer only when the process check passes, and the init, register and uninit hooks
 * repeat that same check before forwarding. Method calls go straight to the transfer, which
 * dispatches them by name.
 */
package com.android.business.scheme.ability;

import android.content.Context;
import android.text.TextUtils;

import com.velvara.ability.AbilityRouter;
import com.velvara.ability.AbilityResult;
import com.velvara.ability.AbilityResponse;
import com.velvara.ability.interfaces.IAbilityUnit;

import java.util.List;

public class SchemeModuleAbility$$AUImpl implements IAbilityUnit {
    private static final String mProcess = "";

    private SchemeModuleAbility mAbility;
    private SchemeModuleAbilityProvider$$ARTransfer mTransfer;

    public SchemeModuleAbility$$AUImpl() {
        if ((TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess()) || AbilityRouter.isProcess(mProcess)) {
            mAbility = new SchemeModuleAbility();
            mTransfer = new SchemeModuleAbilityProvider$$ARTransfer();
        }
    }

    @Override
    public void initUnit(Context context, String entriesJson) {
        if ((TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess()) || AbilityRouter.isProcess(mProcess)) {
            mAbility.initUnit(context, entriesJson);
        }
    }

    /**
     * There is no process check here; the transfer matches the name and returns a notFound
     * response for names it does not know.
     */
    @Override
    public AbilityResponse onInvokeMethod(String methodName, List<AbilityResult> param) throws Exception {
        return mTransfer.invokeMethod(methodName, param);
    }

    @Override
    public void registerUnit(Context context) {
        if ((TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess()) || AbilityRouter.isProcess(mProcess)) {
            mTransfer.registerMethod(context, this);
        }
    }

    @Override
    public void unInitUnit() {
        if ((TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess()) || AbilityRouter.isProcess(mProcess)) {
            mAbility.unInitUnit();
        }
    }

    @Override
    public String getAbilityKey() {
        // The key is the fully qualified name of SchemeModuleAbility, the same string its private
        // getDHServiceKey builds from the class.
        return "com.android.business.scheme.ability.SchemeModuleAbility";
    }

}
