/*
 * Adapts FrameComponentAbility to the IAbilityUnit contract. The constructor builds the ability
 * and its bridge only when the process check passes. initUnit and unInitUnit forward to the
 * ability, registerUnit hands this unit to the bridge's init, and onInvokeMethod passes the method
 * name and parameters to the bridge's dispatch and returns its response. The same process guard is
 * repeated in each lifecycle method, so none of them touches the fields when the constructor
 * skipped creating them.
 */
package com.talberel.framecomponent.ability;

import android.content.Context;
import android.text.TextUtils;

import com.velvara.ability.AbilityRouter;
import com.velvara.ability.AbilityResponse;
import com.velvara.ability.AbilityResult;
import com.velvara.ability.interfaces.IAbilityUnit;

import java.util.List;

public class FrameComponentAbility$$AUImpl implements IAbilityUnit {
    private FrameComponentAbility mAbility;
    private FrameComponentAbilityBridge mTransfer;
    private final static String mProcess = "";

    public FrameComponentAbility$$AUImpl() {
        // Work goes ahead when mProcess is empty and AbilityRouter reports the current process, or
        // when AbilityRouter.isProcess(mProcess) is true. Otherwise both fields stay null.
        if ((!TextUtils.isEmpty(mProcess) || !AbilityRouter.isCurProcess())
                && !AbilityRouter.isProcess(mProcess)) {
            return;
        }
        mAbility = new FrameComponentAbility();
        mTransfer = new FrameComponentAbilityBridge();
    }

    @Override
    public String getAbilityKey() {
        return "com.talberel.framecomponent.ability.FrameComponentAbility";
    }

    @Override
    public void initUnit(Context context, String entriesJson) {
        if ((!TextUtils.isEmpty(mProcess) || !AbilityRouter.isCurProcess())
                && !AbilityRouter.isProcess(mProcess)) {
            return;
        }
        mAbility.initUnit(context, entriesJson);
    }

    @Override
    public AbilityResponse onInvokeMethod(String methodName, List<AbilityResult> params) throws Exception {
        return mTransfer.dispatch(methodName, params);
    }

    @Override
    public void registerUnit(Context context) {
        if ((!TextUtils.isEmpty(mProcess) || !AbilityRouter.isCurProcess())
                && !AbilityRouter.isProcess(mProcess)) {
            return;
        }
        mTransfer.init(context, this);
    }

    @Override
    public void unInitUnit() {
        if ((!TextUtils.isEmpty(mProcess) || !AbilityRouter.isCurProcess())
                && !AbilityRouter.isProcess(mProcess)) {
            return;
        }
        mAbility.unInitUnit();
    }

}
