/*
 * Entry object the ability framework drives for this unit. It creates a VideoTalkComponentAbility
 * and a VideoTalkAbility only when the process check passes. Lifecycle calls go to the ability and
 * method calls go to the transfer, with the lifecycle calls guarded by the same check.
 */
package com.talberel.videotalkcomponent.ability;

import android.content.Context;
import android.text.TextUtils;

import com.velvara.ability.AbilityResponse;
import com.velvara.ability.AbilityResult;
import com.velvara.ability.AbilityRouter;
import com.velvara.ability.interfaces.IAbilityUnit;

import java.util.List;

public class VideoTalkComponentAbility$$AUImpl implements IAbilityUnit {
    private static final String mProcess = "";
    private VideoTalkComponentAbility mAbility;
    private VideoTalkAbility mTransfer;

    public VideoTalkComponentAbility$$AUImpl() {
        if ((TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess()) || AbilityRouter.isProcess(mProcess)) {
            // A fresh instance made with new, separate from the one
            // VideoTalkComponentAbility.getInstance() returns.
            mAbility = new VideoTalkComponentAbility();
            mTransfer = new VideoTalkAbility();
        }
    }

    @Override
    public void initUnit(Context context, String entriesJson) {
        if ((TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess()) || AbilityRouter.isProcess(mProcess)) {
            mAbility.initUnit(context, entriesJson);
        }
    }

    @Override
    public AbilityResponse onInvokeMethod(String methodName, List<AbilityResult> params) throws Exception {
        // Not guarded by the process check, so it relies on the constructor having created
        // mTransfer.
        return mTransfer.dispatch(methodName, params);
    }

    @Override
    public void registerUnit(Context context) {
        if ((TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess()) || AbilityRouter.isProcess(mProcess)) {
            // Hands this unit to the transfer, which is what onInvokeMethod later dispatches
            // through.
            mTransfer.initAbility(context, this);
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
        // Same string as VideoTalkComponentAbility.class.getName(), which the ability also uses as
        // its service key.
        return "com.talberel.videotalkcomponent.ability.VideoTalkComponentAbility";
    }
}
