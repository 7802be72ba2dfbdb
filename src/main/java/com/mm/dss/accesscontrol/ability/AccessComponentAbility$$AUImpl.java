/*
 * Wraps AccessComponentAbility as an IAbilityUnit for the ability router. Lifecycle calls go to
 * the ability, and method invocations go to a DoorAbilityUnit. The constructor creates both
 * objects only when a process test passes, and initUnit, registerUnit and unInitUnit repeat that
 * same test before they delegate, so they only touch fields that were built. registerUnit hands
 * this wrapper to the transfer unit's initialize. onInvokeMethod passes the method name and
 * argument list to the transfer unit's invoke and returns its response.
 */
package com.mm.dss.accesscontrol.ability;

import android.content.Context;
import android.text.TextUtils;

import com.velvara.ability.AbilityResponse;
import com.velvara.ability.AbilityResult;
import com.velvara.ability.AbilityRouter;
import com.velvara.ability.interfaces.IAbilityUnit;

import java.util.List;

public class AccessComponentAbility$$AUImpl implements IAbilityUnit
{
    private static final String mProcess = "";
    private AccessComponentAbility mAbility;
    private DoorAbilityUnit mTransfer;

    public AccessComponentAbility$$AUImpl() {
        // This is the exact negation of the guard in the lifecycle methods; returning here leaves
        // both fields null.
        if ((!TextUtils.isEmpty(AccessComponentAbility$$AUImpl.mProcess) || !AbilityRouter.isCurProcess()) && !AbilityRouter.isProcess(AccessComponentAbility$$AUImpl.mProcess)) {
            return;
        }
        this.mAbility = new AccessComponentAbility();
        this.mTransfer = new DoorAbilityUnit();
    }

    @Override
    public void initUnit(final Context context, final String entriesJson) {
        if ((TextUtils.isEmpty(AccessComponentAbility$$AUImpl.mProcess) && AbilityRouter.isCurProcess()) || AbilityRouter.isProcess(AccessComponentAbility$$AUImpl.mProcess)) {
            this.mAbility.initUnit(context, entriesJson);
        }
    }

    @Override
    public AbilityResponse onInvokeMethod(final String methodName, final List<AbilityResult> args) throws Exception {
        return this.mTransfer.invoke(methodName, args);
    }

    @Override
    public void registerUnit(final Context context) {
        if ((TextUtils.isEmpty(AccessComponentAbility$$AUImpl.mProcess) && AbilityRouter.isCurProcess()) || AbilityRouter.isProcess(AccessComponentAbility$$AUImpl.mProcess)) {
            this.mTransfer.initialize(context, this);
        }
    }

    @Override
    public void unInitUnit() {
        if ((TextUtils.isEmpty(AccessComponentAbility$$AUImpl.mProcess) && AbilityRouter.isCurProcess()) || AbilityRouter.isProcess(AccessComponentAbility$$AUImpl.mProcess)) {
            this.mAbility.unInitUnit();
        }
    }

    @Override
    public String getAbilityKey() {
        // Same string as the AUMethod and AbilityRetrieve keys in AccessComponentAbilityIndex and
        // as the ability's own service key.
        return "com.mm.dss.accesscontrol.ability.AccessComponentAbility";
    }
}
