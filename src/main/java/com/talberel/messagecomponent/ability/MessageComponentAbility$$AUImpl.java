/*
 * Binds the message ability to the ability router. When the router's process check passes, the
 * constructor creates a MessageComponentAbility and a dispatcher. Init and uninit calls then go to
 * the ability, while registration and method calls go to the dispatcher. The ability made here is
 * its own instance, separate from the one getInstance returns.
 */
package com.talberel.messagecomponent.ability;

import android.content.Context;
import android.text.TextUtils;

import com.velvara.ability.AbilityResponse;
import com.velvara.ability.AbilityResult;
import com.velvara.ability.AbilityRouter;
import com.velvara.ability.interfaces.IAbilityUnit;

import java.util.List;

public class MessageComponentAbility$$AUImpl implements IAbilityUnit {

    private static final String mProcess = "";
    private MessageComponentAbility mAbility;
    private MessageComponentAbilityDispatcher mTransfer;

    public MessageComponentAbility$$AUImpl() {
        // initUnit, registerUnit and unInitUnit repeat this exact test, so they only touch the
        // fields under the same condition that let this constructor create them.
        if ((TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess()) || AbilityRouter.isProcess(mProcess)) {
            mAbility = new MessageComponentAbility();
            mTransfer = new MessageComponentAbilityDispatcher();
        }
    }

    @Override
    public String getAbilityKey() {
        // Equals the fully qualified name of MessageComponentAbility, which is also the string its
        // getDHServiceKey returns.
        return "com.talberel.messagecomponent.ability.MessageComponentAbility";
    }

    @Override
    public void initUnit(Context context, String entriesJson) {
        if ((TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess()) || AbilityRouter.isProcess(mProcess)) {
            mAbility.initUnit(context, entriesJson);
        }
    }

    @Override
    public AbilityResponse onInvokeMethod(String methodName, List<AbilityResult> params) throws Exception {
        return mTransfer.invoke(methodName, params);
    }

    @Override
    public void registerUnit(Context context) {
        if ((TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess()) || AbilityRouter.isProcess(mProcess)) {
            mTransfer.init(context, this);
        }
    }

    @Override
    public void unInitUnit() {
        if ((TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess()) || AbilityRouter.isProcess(mProcess)) {
            mAbility.unInitUnit();
        }
    }
}
