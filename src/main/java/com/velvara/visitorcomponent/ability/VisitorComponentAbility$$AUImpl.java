/*
 * Adapter that the ability router drives through IAbilityUnit. It owns a VisitorComponentAbility
 * for the lifecycle calls and a VisitorComponentAbilityUnit for method dispatch. The constructor
 * and three of the hooks repeat the same process check, so these objects are created and used only
 * in a process that passes it.
 */
package com.velvara.visitorcomponent.ability;

import android.content.Context;
import android.text.TextUtils;

import com.velvara.ability.AbilityResponse;
import com.velvara.ability.AbilityResult;
import com.velvara.ability.AbilityRouter;
import com.velvara.ability.interfaces.IAbilityUnit;

import java.util.List;

public class VisitorComponentAbility$$AUImpl implements IAbilityUnit{

    private final static String mProcess = "";

    private VisitorComponentAbility mAbility;
    private VisitorComponentAbilityUnit mTransfer;

    public VisitorComponentAbility$$AUImpl() {
        // && binds tighter than ||, so this passes when mProcess is empty and isCurProcess is
        // true, or when isProcess(mProcess) is true; if it fails, both fields stay null.
        if (TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess() || AbilityRouter.isProcess(mProcess)) {
            mAbility = new VisitorComponentAbility();
            mTransfer = new VisitorComponentAbilityUnit();
        }
    }

    @Override
    public void initUnit(Context context, String entriesJson) {
        if (TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess() || AbilityRouter.isProcess(mProcess)) {
            mAbility.initUnit(context,  entriesJson);
        }
    }

    /**
     * This hook has no process check and needs mTransfer to have been created by the constructor.
     */
    @Override
    public AbilityResponse onInvokeMethod(String methodName, List<AbilityResult> input) throws Exception {
        return mTransfer.dispatch(methodName, input);
    }

    @Override
    public void registerUnit(Context context) {
        if (TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess() || AbilityRouter.isProcess(mProcess)) {
            mTransfer.init(context,  this);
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
        return "com.velvara.visitorcomponent.ability.VisitorComponentAbility";
    }
}
