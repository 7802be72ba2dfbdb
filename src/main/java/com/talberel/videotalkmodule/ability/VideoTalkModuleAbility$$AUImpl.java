/*
 * Ability-unit entry point for this module. It creates the ability and the dispatcher only when
 * the process check passes, forwards lifecycle calls to the ability and registration to the
 * dispatcher, and hands method calls by name to the dispatcher's dispatch.
 */
package com.talberel.videotalkmodule.ability;

import android.content.Context;
import android.text.TextUtils;

import com.velvara.ability.AbilityResponse;
import com.velvara.ability.AbilityResult;
import com.velvara.ability.AbilityRouter;
import com.velvara.ability.interfaces.IAbilityUnit;

import java.util.List;

public class VideoTalkModuleAbility$$AUImpl implements IAbilityUnit {

    private static final String mProcess = "";

    private VideoTalkModuleAbility mAbility;

    private VideoTalkModuleDispatcher mTransfer;

    public VideoTalkModuleAbility$$AUImpl() {
        // The same process test guards init, register and uninit, so in a process that fails it
        // those calls do nothing.
        if ((TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess()) || AbilityRouter.isProcess(mProcess)) {
            // This is a new instance, not VideoTalkModuleAbility.getInstance(), so this unit and
            // the singleton are separate objects.
            mAbility = new VideoTalkModuleAbility();
            mTransfer = new VideoTalkModuleDispatcher();
        }
    }

    @Override
    public String getAbilityKey() {
        // The key is the ability class's fully qualified name.
        return "com.talberel.videotalkmodule.ability.VideoTalkModuleAbility";
    }

    @Override
    public void initUnit(Context context, String entriesJson) {
        if ((TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess()) || AbilityRouter.isProcess(mProcess)) {
            mAbility.initUnit(context, entriesJson);
        }
    }

    @Override
    public void registerUnit(Context context) {
        if ((TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess()) || AbilityRouter.isProcess(mProcess)) {
            mTransfer.register(context, this);
        }
    }

    @Override
    public AbilityResponse onInvokeMethod(String methodName, List<AbilityResult> arguments) throws Exception {
        return mTransfer.dispatch(methodName, arguments);
    }

    @Override
    public void unInitUnit() {
        if ((TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess()) || AbilityRouter.isProcess(mProcess)) {
            mAbility.unInitUnit();
        }
    }
}
