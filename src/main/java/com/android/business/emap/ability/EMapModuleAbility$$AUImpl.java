/*
 * Wraps the map ability so the ability router can drive it through the unit interface. The
 * constructor creates the lifecycle object and the call-transfer object only when the process
 * check passes. initUnit, registerUnit and unInitUnit repeat the same check before touching them.
 * Method calls arriving by name are passed straight to the transfer object.
 */
package com.android.business.emap.ability;

import android.content.Context;
import android.text.TextUtils;

import com.velvara.ability.AbilityRouter;
import com.velvara.ability.AbilityResult;
import com.velvara.ability.AbilityResponse;
import com.velvara.ability.interfaces.IAbilityUnit;

import java.util.List;

public class EMapModuleAbility$$AUImpl implements IAbilityUnit {
    private EMapModuleAbility mAbility;
    private EMapModuleAbilityProvider$$ARTransfer mTransfer;
    /**
     * An empty value means no named process is required, so the checks fall back to
     * AbilityRouter.isCurProcess().
     */
    private static final String mProcess = "";

    public EMapModuleAbility$$AUImpl() {
        // When this check fails, both fields stay null, which is why each lifecycle method below
        // repeats the check before using them.
        if((TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess()) || AbilityRouter.isProcess(mProcess)) {
            mAbility = new EMapModuleAbility();
            mTransfer = new EMapModuleAbilityProvider$$ARTransfer();
        }
    }

    @Override
    public void initUnit(Context context, String entriesJson) {
        if((TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess()) || AbilityRouter.isProcess(mProcess)) {
            mAbility.initUnit(context, entriesJson);
        }
    }

    @Override
    public AbilityResponse onInvokeMethod(String funName, List<AbilityResult> arg) throws Exception{
        // There is no process check here, so this relies on mTransfer having been created in the
        // constructor.
        return mTransfer.invokeMethod(funName, arg);
    }

    @Override
    public void registerUnit(Context context){
        if((TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess()) || AbilityRouter.isProcess(mProcess)) {
            // Passes this unit so the binder can route later calls back through onInvokeMethod.
            mTransfer.registerMethod(context, this);
        }
    }

    @Override
    public void unInitUnit() {
        if((TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess()) || AbilityRouter.isProcess(mProcess)) {
            mAbility.unInitUnit();
        }
    }

    @Override
    public String getAbilityKey() {
        // The key equals the fully qualified name of the ability class.
        return "com.android.business.emap.ability.EMapModuleAbility";
    }
}
