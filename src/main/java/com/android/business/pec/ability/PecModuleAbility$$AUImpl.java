/*
 * Routes the ability framework's lifecycle, registration and invocation calls to a
 * PecModuleAbility and a PecModuleAbilityProvider$$ARTransfer, but only in a process that the
 * AbilityRouter check accepts. The constructor builds both delegates under that check, and
 * initUnit, unInitUnit and registerUnit repeat the same check before touching them. registerUnit
 * hands this unit to the transfer, which publishes the method signatures. Later, onInvokeMethod
 * passes each incoming call by name to the transfer's dispatcher.
 */
package com.android.business.pec.ability;

import android.content.Context;
import android.text.TextUtils;

import com.velvara.ability.AbilityRouter;
import com.velvara.ability.AbilityResult;
import com.velvara.ability.AbilityResponse;
import com.velvara.ability.interfaces.IAbilityUnit;

import java.util.List;

/**
 * 代码由程序自动生成，请勿修改 */
public class PecModuleAbility$$AUImpl implements IAbilityUnit{
    /**
     * Process name used by every guard below; when it is empty, the guard falls back to
     * AbilityRouter.isCurProcess() instead of AbilityRouter.isProcess.
     */
    private static final String mProcess = "";

    /**
     * Created only when the constructor's process check passes and otherwise left null, which is
     * why each guarded method tests the same condition before using it.
     */
    private PecModuleAbility mAbility;

    private PecModuleAbilityProvider$$ARTransfer mTransfer;

    public PecModuleAbility$$AUImpl() {
        if((TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess()) || AbilityRouter.isProcess(mProcess)){
            mAbility = new PecModuleAbility();
            mTransfer = new PecModuleAbilityProvider$$ARTransfer();
        }
    }

    @Override
    public void initUnit(Context context, String entriesJson) {
        if((TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess()) || AbilityRouter.isProcess(mProcess)){
            mAbility.initUnit(context, entriesJson);
        }
    }

    @Override
    public void unInitUnit() {
        if((TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess()) || AbilityRouter.isProcess(mProcess)){
            mAbility.unInitUnit();
        }
    }

    @Override
    public String getAbilityKey() {
        return "com.android.business.pec.ability.PecModuleAbility";
    }

    @Override
    public void registerUnit(Context context) {
        if((TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess()) || AbilityRouter.isProcess(mProcess)){
            mTransfer.registerMethod(context, this);
        }
    }

    @Override
    public AbilityResponse onInvokeMethod(String method, List<AbilityResult> inputList) throws Exception {
        AbilityResponse result = null;
        result = mTransfer.invokeMethod(method, inputList);
        return result;
    }
}
