/*
 * Adapts the video analysis ability to the IAbilityUnit interface. It owns one
 * VideoAnalyseModuleAbility for lifecycle calls and one AbilityDispatcher for method registration
 * and invocation, and forwards each call to one of them. The lifecycle calls repeat the process
 * check made in the constructor, so the two objects are only created and used in the process that
 * check accepts.
 */
package com.velvara.business.vdostruct.ability;

import android.content.Context;
import android.text.TextUtils;

import com.velvara.ability.AbilityRouter;
import com.velvara.ability.AbilityResponse;
import com.velvara.ability.AbilityResult;
import com.velvara.ability.interfaces.IAbilityUnit;

import java.util.List;

public class VideoAnalyseModuleAbility$$AUImpl implements IAbilityUnit{
	private static final String mProcess = "";
	private VideoAnalyseModuleAbility mAbility;
	private AbilityDispatcher mTransfer;
	public VideoAnalyseModuleAbility$$AUImpl(){
		if ((TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess()) || AbilityRouter.isProcess(mProcess)) {
			mAbility = new VideoAnalyseModuleAbility();
			mTransfer = new AbilityDispatcher();
			
		}
	}
	
	@Override
	public void initUnit(Context context, String entriesJson) {
		if ((TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess()) || AbilityRouter.isProcess(mProcess)) {
			mAbility.initUnit(context,entriesJson);
		}
	}

	@Override
	public AbilityResponse onInvokeMethod(String methodName, List<AbilityResult> params)
			throws Exception {
		// Unlike the other calls, this one has no process check, so it relies on the constructor
		// having created mTransfer.
		return mTransfer.dispatch(methodName,params);
	}

	@Override
	public void registerUnit(Context context) {
		if ((TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess()) || AbilityRouter.isProcess(mProcess)) {
			mTransfer.registerAbilities(context,this);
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
		return "com.velvara.business.vdostruct.ability.VideoAnalyseModuleAbility";
	}

}
