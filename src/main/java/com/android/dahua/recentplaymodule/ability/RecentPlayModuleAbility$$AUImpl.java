/*
 * Adapts the recent-play ability to the IAbilityUnit contract: it builds the ability and its
 * dispatcher, forwards lifecycle calls to them, and routes each invocation by method name. The
 * constructor and the lifecycle methods first check, through AbilityRouter, whether this unit
 * belongs to the running process. When the check fails, no members are created and initUnit,
 * registerUnit and unInitUnit do nothing. registerUnit has to run before calls arrive, because it
 * is the step that registers the methods the dispatcher can serve.
 */
package com.android.dahua.recentplaymodule.ability;

import android.content.Context;
import android.text.TextUtils;

import com.velvara.ability.AbilityResponse;
import com.velvara.ability.AbilityResult;
import com.velvara.ability.AbilityRouter;
import com.velvara.ability.interfaces.IAbilityUnit;

import java.util.List;

public class RecentPlayModuleAbility$$AUImpl implements IAbilityUnit {
    
    
    private static final String  mProcess = "";
    private RecentPlayModuleDispatcher mTransfer;
    private RecentPlayModuleAbility mAbility;
    
    
    public RecentPlayModuleAbility$$AUImpl() {
		// When this check fails, mAbility and mTransfer stay null, so this instance serves nothing
		// in the running process.
		if ((TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess())
                    || AbilityRouter.isProcess(mProcess)) {
		     mAbility = new RecentPlayModuleAbility();
		     mTransfer = new RecentPlayModuleDispatcher();
		}
    }

    @Override
    public void initUnit(Context context,String entriesJson) {
        if ((TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess())
             || AbilityRouter.isProcess(mProcess)) {
        	mAbility.initUnit(context,entriesJson);
        }
    }

    @Override
    public AbilityResponse onInvokeMethod(String methodName, List<AbilityResult> abilityResult) throws Exception{
		// No process check is made here, so this relies on the constructor having created
		// mTransfer.
		return mTransfer.invoke(methodName,abilityResult);	
    }
    
    @Override
    public void registerUnit(Context context) {
        if ((TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess())
                || AbilityRouter.isProcess(mProcess)) {
            // Passes this unit to the dispatcher, which binds it and then registers its three
            // callable methods.
            mTransfer.registerUnit(context,RecentPlayModuleAbility$$AUImpl.this);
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
    public String getAbilityKey() {
        // Matches RecentPlayModuleAbility's fully qualified class name.
        return "com.android.dahua.recentplaymodule.ability.RecentPlayModuleAbility";
    }
}
