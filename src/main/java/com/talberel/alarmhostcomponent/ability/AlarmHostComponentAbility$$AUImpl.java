/*
 * Ability unit glue for AlarmHostComponentAbility. The instance initializer creates the ability
 * when the process check passes, and initUnit and unInitUnit forward to it under the same check.
 * registerUnit does nothing, and onInvokeMethod answers null for every key.
 */
package com.talberel.alarmhostcomponent.ability;

import android.content.Context;
import android.text.TextUtils;

import com.velvara.ability.AbilityRouter;
import com.velvara.ability.AbilityResponse;
import com.velvara.ability.AbilityResult;
import com.velvara.ability.interfaces.IAbilityUnit;

import java.util.List;

public class AlarmHostComponentAbility$$AUImpl implements IAbilityUnit {

    private AlarmHostComponentAbility mAbility;

    @Override
    public void registerUnit(Context ctx) {
    }

    {
        // With mProcess empty, isEmpty is true and the test reduces to isCurProcess() or
        // isProcess(""), since && binds before ||. This builds its own instance, separate from the
        // one getInstance returns.
        if (TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess() || AbilityRouter.isProcess(mProcess)) {
            mAbility = new AlarmHostComponentAbility();
        }
    }

    @Override
    public void initUnit(Context ctx, String entriesJson) {
        if (TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess() || AbilityRouter.isProcess(mProcess)) {
            mAbility.initUnit(ctx, entriesJson);
        }
    }

    @Override
    public void unInitUnit() {
        if (TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess() || AbilityRouter.isProcess(mProcess)) {
            mAbility.unInitUnit();
        }
    }

    @Override
    public AbilityResponse onInvokeMethod(String methodKey, List<AbilityResult> args) throws Exception {
        return null;
    }

    @Override
    public String getAbilityKey() {
        return "com.talberel.alarmhostcomponent.ability.AlarmHostComponentAbility";
    }

    private static final String mProcess="";
}
