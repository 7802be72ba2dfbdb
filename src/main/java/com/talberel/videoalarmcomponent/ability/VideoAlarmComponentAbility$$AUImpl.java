/*
 * Adapts the alarm ability to the IAbilityUnit contract used with AbilityRouter. The constructor
 * creates the ability and its dispatcher only when the process check passes. The lifecycle methods
 * repeat that check before touching either object. Method invocations go straight to the
 * dispatcher, which registerUnit initializes with this unit.
 */
package com.talberel.videoalarmcomponent.ability;

import android.content.Context;
import android.text.TextUtils;

import com.velvara.ability.AbilityRouter;
import com.velvara.ability.AbilityResponse;
import com.velvara.ability.AbilityResult;
import com.velvara.ability.interfaces.IAbilityUnit;

import java.util.List;

public class VideoAlarmComponentAbility$$AUImpl implements IAbilityUnit {
    private VideoAlarmComponentAbility mAbility;
    /**
     * Stays null when the constructor's process check fails. onInvokeMethod has no check of its
     * own, so it relies on this having been created.
     */
    private AlarmAbilityDispatcher mTransfer;

    private static final String mProcess = "";

    public VideoAlarmComponentAbility$$AUImpl() {
        if ((TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess()) || AbilityRouter.isProcess(mProcess)) {
            mAbility = new VideoAlarmComponentAbility();
            mTransfer = new AlarmAbilityDispatcher();
        }
    }

    @Override
    public void initUnit(Context context, String entriesJson) {
        if ((TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess()) || AbilityRouter.isProcess(mProcess)) {
            mAbility.initUnit(context, entriesJson);
        }
    }

    @Override
    public AbilityResponse onInvokeMethod(String methodName, List<AbilityResult> args) throws Exception {
        return mTransfer.dispatch(methodName, args);
    }

    @Override
    public String getAbilityKey() {
        // The same string that VideoAlarmComponentAbility.getDHServiceKey returns: that class's
        // fully qualified name.
        return "com.talberel.videoalarmcomponent.ability.VideoAlarmComponentAbility";
    }

    @Override
    public void registerUnit(Context context) {
        if ((TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess()) || AbilityRouter.isProcess(mProcess)) {
            mTransfer.initialize(context, this);
        }
    }

    @Override
    public void unInitUnit() {
        if ((TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess()) || AbilityRouter.isProcess(mProcess)) {
            mAbility.unInitUnit();
        }
    }
}
