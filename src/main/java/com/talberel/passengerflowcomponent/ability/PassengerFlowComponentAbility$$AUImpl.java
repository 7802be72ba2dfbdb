/*
 * Ability-unit adapter that the ability router drives. The constructor creates the ability and the
 * transfer object only when the process check passes. Lifecycle calls go to the ability, and
 * registration and method invocations go to the transfer object. initUnit, registerUnit and
 * unInitUnit repeat the constructor's check, so they touch the fields only when the constructor
 * created them.
 */
package com.talberel.passengerflowcomponent.ability;

import android.content.Context;
import android.text.TextUtils;

import com.velvara.ability.AbilityResponse;
import com.velvara.ability.AbilityResult;
import com.velvara.ability.AbilityRouter;
import com.velvara.ability.interfaces.IAbilityUnit;

import java.util.List;

public class PassengerFlowComponentAbility$$AUImpl implements IAbilityUnit {
    private static final String mProcess = "";

    private PassengerFlowComponentAbility mAbility;// api service object
    private PassengerFlowTransfer mTransfer;

    public PassengerFlowComponentAbility$$AUImpl() {
        // && binds tighter than ||, so the unit is active either when no process name is set and
        // the router reports the current process, or when the router matches the configured name.
        if (TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess() || AbilityRouter.isProcess(mProcess)) {
            mAbility = new PassengerFlowComponentAbility();
            mTransfer = new PassengerFlowTransfer();
        }
    }

    @Override
    public void initUnit(Context ctx, String entriesJson) {
        if (TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess() || AbilityRouter.isProcess(mProcess)) {
            mAbility.initUnit(ctx, entriesJson);
        }
    }

    @Override
    public AbilityResponse onInvokeMethod(String funcId, List<AbilityResult> params) throws Exception {
        // The process check is not repeated here. Dispatch by funcId happens in
        // PassengerFlowTransfer.invoke.
        return mTransfer.invoke(funcId, params);
    }

    @Override
    public void registerUnit(Context ctx) {
        if (TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess() || AbilityRouter.isProcess(mProcess)) {
            mTransfer.registerUnit(ctx, this);
        }
    }

    @Override
    public void unInitUnit() {
        if (TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess() || AbilityRouter.isProcess(mProcess)) {
            mAbility.unInitUnit();
        }
    }

    @Override
    public String getAbilityKey() {
        // This key is the fully qualified name of PassengerFlowComponentAbility, the same value
        // getDHServiceKey returns.
        return "com.talberel.passengerflowcomponent.ability.PassengerFlowComponentAbility";
    }
}
