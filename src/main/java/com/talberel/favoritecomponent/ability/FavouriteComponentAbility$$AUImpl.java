/*
 * Adapts FavouriteComponentAbility to the ability router's IAbilityUnit contract. The constructor
 * and the lifecycle calls act only when the process check passes; otherwise mAbility and mTransfer
 * are not created and initUnit, unInitUnit and registerUnit do nothing. registerUnit hands this
 * unit to FavouriteComponentAbilityTransfer, and incoming calls are dispatched to that transfer by
 * method name.
 */
package com.talberel.favoritecomponent.ability;

import android.content.Context;
import android.text.TextUtils;

import com.velvara.ability.AbilityResponse;
import com.velvara.ability.AbilityResult;
import com.velvara.ability.AbilityRouter;
import com.velvara.ability.interfaces.IAbilityUnit;

import java.util.List;

public class FavouriteComponentAbility$$AUImpl implements IAbilityUnit {
    private static final String mProcess = "";
    private FavouriteComponentAbility mAbility;
    private FavouriteComponentAbilityTransfer mTransfer;

    public FavouriteComponentAbility$$AUImpl() {
        // Passes when no process name is configured and the router reports the current process, or
        // when the router matches the configured name; the same test guards each lifecycle call.
        if ((TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess()) || AbilityRouter.isProcess(mProcess)) {
            mAbility = new FavouriteComponentAbility();
            mTransfer = new FavouriteComponentAbilityTransfer();
        }
    }

    @Override
    public void initUnit(Context context, String entriesJson) {
        if ((TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess()) || AbilityRouter.isProcess(mProcess)) {
            mAbility.initUnit(context, entriesJson);
        }
    }

    @Override
    public void unInitUnit() {
        if ((TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess()) || AbilityRouter.isProcess(mProcess)) {
            mAbility.unInitUnit();
        }
    }

    @Override
    public void registerUnit(Context context) {
        if ((TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess()) || AbilityRouter.isProcess(mProcess)) {
            mTransfer.initialize(context, this);
        }
    }

    @Override
    public String getAbilityKey() {
        // Equal to the fully qualified name of FavouriteComponentAbility.
        return "com.talberel.favoritecomponent.ability.FavouriteComponentAbility";
    }

    @Override
    public AbilityResponse onInvokeMethod(String method, List<AbilityResult> arguments) throws Exception {
        return mTransfer.dispatch(method, arguments);
    }
}
