/*
 * Acts as the framework-facing unit. It passes lifecycle calls to ScanCodeComponentAbility and
 * registration and method calls to ScanCodeAbilityTransfer. Both are created only when the
 * AbilityRouter process check in the constructor passes, and the lifecycle and registration
 * methods repeat that check before each call.
 */
package com.talberel.scancode.ability;

import android.content.Context;

import com.velvara.ability.AbilityRouter;
import com.velvara.ability.AbilityResponse;
import com.velvara.ability.AbilityResult;
import com.velvara.ability.interfaces.IAbilityUnit;

import java.util.List;

/**
* ScanCodeComponentAbility代理实现类。
*/
public class ScanCodeComponentAbility$$AUImpl implements IAbilityUnit {

    /**
     * Both fields stay null when the check fails; each guarded method then skips its call.
     */
    private ScanCodeComponentAbility mAbility;
    private ScanCodeAbilityTransfer mTransfer;

    public ScanCodeComponentAbility$$AUImpl() {

    if (("".isEmpty() && AbilityRouter.isCurProcess()) || (AbilityRouter.isProcess(""))) {
        mAbility = new ScanCodeComponentAbility();
        mTransfer = new ScanCodeAbilityTransfer();
    }

    }

    @Override
    public void initUnit(Context context,String entriesJson) {

    if (("".isEmpty() && AbilityRouter.isCurProcess()) || (AbilityRouter.isProcess(""))) {
            mAbility.initUnit(context,entriesJson);
    }

    }

    @Override
    public void unInitUnit() {

    if (("".isEmpty() && AbilityRouter.isCurProcess()) || (AbilityRouter.isProcess(""))) {
            mAbility.unInitUnit();
    }

    }

    @Override
    public void registerUnit(Context context) {

    if (("".isEmpty() && AbilityRouter.isCurProcess()) || (AbilityRouter.isProcess(""))) {
            mTransfer.register(context,this);
    }

    }

    @Override
    public String getAbilityKey() {

        // The key is the fully qualified class name of ScanCodeComponentAbility.
        return "com.talberel.scancode.ability.ScanCodeComponentAbility";
    }

    @Override
    public AbilityResponse onInvokeMethod(String methodName, List<AbilityResult> params) throws Exception {
        // Not guarded by the process check, so it needs the constructor to have created mTransfer.
        return mTransfer.invokeMethod(methodName, params);
    }

}
