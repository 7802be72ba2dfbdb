/*
 * Connects the video-analyse ability to the router as an IAbilityUnit. The constructor creates the
 * ability and its transfer object, but only when the router's process check passes. initUnit,
 * registerUnit and unInitUnit repeat that check before they delegate. Invocations go straight to
 * VideoAnalyseTransfer.dispatch, and that only works after registerUnit has bound the transfer to
 * a UnitBinder.
 */
package com.talberel.videoanalysecomponent.ability;

import android.content.Context;
import android.text.TextUtils;

import com.velvara.ability.AbilityResponse;
import com.velvara.ability.AbilityResult;
import com.velvara.ability.AbilityRouter;
import com.velvara.ability.interfaces.IAbilityUnit;

import java.util.List;

public class VideoAnalyseComponentAbility$$AUImpl implements IAbilityUnit {

    private VideoAnalyseComponentAbility mAbility;
    private VideoAnalyseTransfer mTransfer;
    /**
     * Process name for the check; mProcess decides whether the unit counts as living in the
     * current process.
     */
    private static final String mProcess = "";

    public VideoAnalyseComponentAbility$$AUImpl() {
        // If this check fails, both fields stay null, and the guarded lifecycle methods below skip
        // their delegation.
        if ((TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess()) || AbilityRouter.isProcess(mProcess)) {
            // This is a fresh instance, separate from the one
            // VideoAnalyseComponentAbility.getInstance hands out.
            mAbility = new VideoAnalyseComponentAbility();
            mTransfer = new VideoAnalyseTransfer();
        }
    }

    @Override
    public void initUnit(Context context, String entriesJson) {
        if ((TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess()) || AbilityRouter.isProcess(mProcess)) {
            mAbility.initUnit(context, entriesJson);
        }
    }

    @Override
    public AbilityResponse onInvokeMethod(String method, List<AbilityResult> params) throws Exception {
        // Not guarded by the process check; routing by method name happens entirely in
        // VideoAnalyseTransfer.dispatch.
        return mTransfer.dispatch(method, params);
    }

    @Override
    public void registerUnit(Context context) {
        if ((TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess()) || AbilityRouter.isProcess(mProcess)) {
            // Passes this unit, so the binder created inside the transfer routes calls back to
            // onInvokeMethod.
            mTransfer.registerUnit(context, this);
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
        // The key equals the fully qualified name of VideoAnalyseComponentAbility, the same string
        // that class uses as its service key.
        return "com.talberel.videoanalysecomponent.ability.VideoAnalyseComponentAbility";
    }
}
