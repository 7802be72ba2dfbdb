/*
 * Adapts LocalFileComponentAbility to the IAbilityUnit interface the ability router drives. The
 * constructor creates the ability and its dispatcher only when the process check passes, so in any
 * other process both fields stay null. Each lifecycle call checks the process again before
 * forwarding to the ability. registerUnit binds this adapter through the dispatcher.
 * onInvokeMethod then passes every incoming call by name to the dispatcher.
 */
package com.android.dahua.localfilemodule.ability;

import android.content.Context;
import android.text.TextUtils;

import com.velvara.ability.AbilityResponse;
import com.velvara.ability.AbilityResult;
import com.velvara.ability.AbilityRouter;
import com.velvara.ability.interfaces.IAbilityUnit;

import java.util.List;

public class LocalFileComponentAbility$$AUImpl implements IAbilityUnit {

    private LocalFileComponentDispatcher mTransfer;

    private LocalFileComponentAbility mAbility;

    private static final String mProcess = "";


    @Override
    public String getAbilityKey() {
        // The key is LocalFileComponentAbility's class name, the same string used in
        // @AbilityRetrieve and @AUMethod on LocalFileComponentAbilityIndex.
        return "com.android.dahua.localfilemodule.ability.LocalFileComponentAbility";
    }

    public LocalFileComponentAbility$$AUImpl() {
        // The same process test guards each lifecycle method. When it fails here, mAbility and
        // mTransfer are never created.
        if((TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess()) || AbilityRouter.isProcess(mProcess)) {
            mAbility = new LocalFileComponentAbility();
            mTransfer = new LocalFileComponentDispatcher();
        }
    }

    @Override
    public void initUnit(Context context, String entriesJson) {
        if((TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess()) || AbilityRouter.isProcess(mProcess)) {
            mAbility.initUnit(context, entriesJson);
        }
    }

    @Override
    public void unInitUnit() {
        if((TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess()) || AbilityRouter.isProcess(mProcess)) {
            mAbility.unInitUnit();
        }
    }

    @Override
    public void registerUnit(Context context) {
        if((TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess()) || AbilityRouter.isProcess(mProcess)) {
            // This adapter, not mAbility, is registered, so invocations return through
            // onInvokeMethod.
            mTransfer.register(context, this);
        }
    }

    @Override
    public AbilityResponse onInvokeMethod(String methodName, List<AbilityResult> parameters) throws Exception {
        return mTransfer.dispatch(methodName, parameters);
    }
}
