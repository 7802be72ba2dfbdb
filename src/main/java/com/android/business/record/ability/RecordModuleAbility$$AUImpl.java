/*
 * Adapts the record ability to the IAbilityUnit interface. When the process guard passes at
 * construction, it creates the ability and the transfer. It then sends lifecycle calls to the
 * ability, and method registration and invocation to the transfer. initUnit, registerUnit and
 * unInitUnit repeat the same guard, so in a process where the fields were never created those
 * calls do nothing.
 */
package com.android.business.record.ability;

import android.content.Context;
import android.text.TextUtils;

import com.velvara.ability.AbilityResponse;
import com.velvara.ability.AbilityResult;
import com.velvara.ability.AbilityRouter;
import com.velvara.ability.interfaces.IAbilityUnit;

import java.util.List;

public class RecordModuleAbility$$AUImpl implements IAbilityUnit {
    private RecordModuleAbility mAbility;
    private RecordModuleAbilityProvider$$ARTransfer mTransfer;
    // Empty means the unit runs in the current process
    private static final String mProcess = "";

    public RecordModuleAbility$$AUImpl() {
        // The guard passes in two cases: no process name is set and the router reports the current
        // process, or the router matches the named process.
        if ((TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess()) || AbilityRouter.isProcess(mProcess)) {
            mAbility = new RecordModuleAbility();
            mTransfer = new RecordModuleAbilityProvider$$ARTransfer();
        }
    }

    @Override
    public void initUnit(final Context context, final String entriesJson) {
        if ((TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess()) || AbilityRouter.isProcess(mProcess)) {
            mAbility.initUnit(context, entriesJson);
        }
    }

    @Override
    public AbilityResponse onInvokeMethod(final String methodName, final List<AbilityResult> list) throws Exception {
        return mTransfer.invokeMethod(methodName, list);
    }

    @Override
    public void registerUnit(final Context context) {
        if ((TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess()) || AbilityRouter.isProcess(mProcess)) {
            // Hands this unit to the transfer, whose binder registers the method table against it.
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
        // Same text as the fully qualified name of RecordModuleAbility, which its getDHServiceKey
        // also returns.
        return "com.android.business.record.ability.RecordModuleAbility";
    }
}
