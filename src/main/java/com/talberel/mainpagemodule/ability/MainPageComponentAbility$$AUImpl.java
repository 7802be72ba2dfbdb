/*
 * Adapts MainPageComponentAbility to the AbilityRouter's IAbilityUnit contract. The constructor
 * creates the ability and its MainPageAbilityHandler only when the process check passes, and each
 * lifecycle call repeats the same check before forwarding, so this work happens only in the
 * matching process. Method invocations go straight to the handler.
 */
package com.talberel.mainpagemodule.ability;

import android.content.Context;
import android.text.TextUtils;

import com.velvara.ability.AbilityRouter;
import com.velvara.ability.AbilityResponse;
import com.velvara.ability.AbilityResult;
import com.velvara.ability.interfaces.IAbilityUnit;

import java.util.List;

public class MainPageComponentAbility$$AUImpl implements IAbilityUnit {
    private static final String mProcess = "";

    private MainPageComponentAbility mAbility;
    private MainPageAbilityHandler mTransfer;

    public MainPageComponentAbility$$AUImpl() {
        // The check passes when mProcess is empty and the router reports the current process, or
        // when AbilityRouter.isProcess(mProcess) is true; otherwise both delegates stay null.
        if ((TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess())
                || AbilityRouter.isProcess(mProcess)) {
            mAbility = new MainPageComponentAbility();
            mTransfer = new MainPageAbilityHandler();
        }
    }

    @Override
    public void initUnit(Context context, String entriesJson) {
        if ((TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess())
                || AbilityRouter.isProcess(mProcess)) {
            mAbility.initUnit(context, entriesJson);
        }
    }

    @Override
    public void unInitUnit() {
        if ((TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess())
                || AbilityRouter.isProcess(mProcess)) {
            mAbility.unInitUnit();
        }
    }

    @Override
    public void registerUnit(Context context) {
        if ((TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess())
                || AbilityRouter.isProcess(mProcess)) {
            mTransfer.register(context, this);
        }
    }

    @Override
    public String getAbilityKey() {
        // Matches MainPageComponentAbility.class.getName(), which is also the service key that
        // class puts on its components.
        return "com.talberel.mainpagemodule.ability.MainPageComponentAbility";
    }

    @Override
    public AbilityResponse onInvokeMethod(String nameWithArgs, List<AbilityResult> results) throws Exception {
        return mTransfer.invoke(nameWithArgs, results);
    }
}
