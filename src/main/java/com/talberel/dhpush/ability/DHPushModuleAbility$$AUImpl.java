/*
 * Adapts the push module to the ability router's unit interface, creating a DHPushModuleAbility
 * and a PushTypeTransfer only when the process check passes. Each lifecycle method repeats that
 * check before touching those objects, while onInvokeMethod hands every call straight to the
 * transfer's dispatch.
 */
package com.talberel.dhpush.ability;

import android.content.Context;
import android.text.TextUtils;

import com.velvara.ability.AbilityResponse;
import com.velvara.ability.AbilityResult;
import com.velvara.ability.AbilityRouter;
import com.velvara.ability.interfaces.IAbilityUnit;

import java.util.List;

public class DHPushModuleAbility$$AUImpl implements IAbilityUnit {
    /**
     * Because this is empty, the first half of each process check depends only on
     * AbilityRouter.isCurProcess(), and the second half asks isProcess with an empty name.
     */
    private static final String mProcess = "";
    private DHPushModuleAbility mAbility;
    private PushTypeTransfer mTransfer;

    public DHPushModuleAbility$$AUImpl() {
        if ((TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess()) || AbilityRouter.isProcess(mProcess)) {
            this.mAbility = new DHPushModuleAbility();
            mTransfer = new PushTypeTransfer();
        }
    }

    @Override
    public void initUnit(Context context, String entriesJson) {
        if ((TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess()) || AbilityRouter.isProcess(mProcess)) {
            this.mAbility.initUnit(context, entriesJson);
        }
    }

    @Override
    public AbilityResponse onInvokeMethod(String methodName, List<AbilityResult> params) throws Exception {
        return mTransfer.dispatch(methodName, params);
    }

    @Override
    public void registerUnit(Context context) {
        if ((TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess()) || AbilityRouter.isProcess(mProcess)) {
            // Passes this wrapper so the transfer can bind it with a UnitBinder and then register
            // getPushType.
            mTransfer.registerUnit(context, this);
        }
    }

    @Override
    public void unInitUnit() {
        if ((TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess()) || AbilityRouter.isProcess(mProcess)) {
            this.mAbility.unInitUnit();
        }
    }

    @Override
    public String getAbilityKey() {
        // Matches the fully qualified class name that DHPushModuleAbility.getDHServiceKey derives
        // from the class itself.
        return "com.talberel.dhpush.ability.DHPushModuleAbility";
    }
}
