/*
 * Adapts UserModuleAbility to the IAbilityUnit interface that AbilityRouter drives. The
 * constructor creates the ability and its method transfer only when the process test passes, and
 * each lifecycle call repeats that test before delegating to them. Method invocations go straight
 * to the transfer object, and getAbilityKey returns the ability class's full name as the unit's
 * lookup key.
 */
package com.android.business.user.ability;

import android.content.Context;
import android.text.TextUtils;

import com.velvara.ability.AbilityResponse;
import com.velvara.ability.AbilityResult;
import com.velvara.ability.AbilityRouter;
import com.velvara.ability.interfaces.IAbilityUnit;

import java.util.List;

public class UserModuleAbility$$AUImpl implements IAbilityUnit {

    /**
     * When this is empty, the unit runs in whichever process AbilityRouter.isCurProcess accepts; a
     * non-empty value names the one process it runs in.
     */
    private static final String mProcess = "";

    private UserModuleAbility mAbility;
    private UserModuleAbilityProvider$$ARTransfer mTransfer;

    public UserModuleAbility$$AUImpl() {

        // Both fields stay null when neither process test passes, which is why initUnit,
        // registerUnit and unInitUnit repeat the same test before touching them.
        if ((TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess()) || AbilityRouter.isProcess(mProcess)) {
            mAbility = new UserModuleAbility();
            mTransfer = new UserModuleAbilityProvider$$ARTransfer();
        }
    }

    @Override
    public void initUnit(Context context, String entriesJson) {

        if ((TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess()) || AbilityRouter.isProcess(mProcess)) {
            mAbility.initUnit(context, entriesJson);
        }
    }

    @Override
    public AbilityResponse onInvokeMethod(String methodName, List<AbilityResult> arguments) throws Exception {
        // Delegates without the process test, so it uses mTransfer exactly as the constructor left
        // it.
        return mTransfer.invokeMethod(methodName, arguments);
    }

    @Override
    public void registerUnit(Context context) {

        if ((TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess()) || AbilityRouter.isProcess(mProcess)) {
            mTransfer.registerMethod(context, this);
        }
    }

    @Override
    public void unInitUnit() {

        if ((TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess()) || AbilityRouter.isProcess(mProcess)) {
            mAbility.unInitUnit();
        }
    }

    @Override
    public String getAbilityKey() {
        return "com.android.business.user.ability.UserModuleAbility";
    }
}
