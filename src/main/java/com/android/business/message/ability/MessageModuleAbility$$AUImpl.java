/*
 * Adapts the message ability to the IAbilityUnit contract used by AbilityRouter. Lifecycle calls
 * go to a MessageModuleAbility, and invocations by method name go to the transfer object. Both
 * objects are created only when the process check passes. initUnit, registerUnit and unInitUnit
 * repeat that check before touching them.
 */
package com.android.business.message.ability;

import android.content.Context;
import android.text.TextUtils;

import com.velvara.ability.AbilityRouter;
import com.velvara.ability.AbilityResult;
import com.velvara.ability.AbilityResponse;
import com.velvara.ability.interfaces.IAbilityUnit;

import java.util.List;

public class MessageModuleAbility$$AUImpl implements IAbilityUnit{
    private static final String mProcess = "";
    private MessageModuleAbility mAbility;
    private MessageModuleAbilityProvider$$ARTransfer mTransfer;
    public MessageModuleAbility$$AUImpl(){
        // && binds before ||, so with mProcess empty the check reduces to isCurProcess() or
        // isProcess("").
        if(TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess() || AbilityRouter.isProcess(mProcess)) {
            mAbility = new MessageModuleAbility();
            mTransfer = new MessageModuleAbilityProvider$$ARTransfer();
        }
    }

    @Override
    public void initUnit(Context context, String entriesJson) {
        if(TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess() || AbilityRouter.isProcess(mProcess)) {
            mAbility.initUnit(context,entriesJson);
        }
    }

    @Override
    public AbilityResponse onInvokeMethod(String mName, List<AbilityResult> mParam) throws Exception {
        // There is no process check here; mTransfer is set only if the constructor's check passed.
        return mTransfer.invokeMethod(mName, mParam);
    }

    @Override
    public void registerUnit(Context mContext) {
        if(TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess() || AbilityRouter.isProcess(mProcess)) {
            mTransfer.registerMethod(mContext,this);
        }
    }

    @Override
    public void unInitUnit() {
        if(TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess() || AbilityRouter.isProcess(mProcess)) {
            mAbility.unInitUnit();
        }
    }

    @Override
    public String getAbilityKey() {
        // Same string as MessageModuleAbility's class name, which getDHServiceKey there also
        // returns.
        return "com.android.business.message.ability.MessageModuleAbility";
    }
}
