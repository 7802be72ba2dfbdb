/*
 * Adapts DeviceModuleAbility to the router's unit interface. Lifecycle calls go to the ability
 * object, and method calls go through the provider's transfer object. Construction, init,
 * registration and uninit each run only when the router's process check passes.
 */
package com.android.business.device.ability;

import android.content.Context;
import android.text.TextUtils;

import com.velvara.ability.AbilityRouter;
import com.velvara.ability.AbilityResult;
import com.velvara.ability.AbilityResponse;
import com.velvara.ability.interfaces.IAbilityUnit;

import java.util.List;

public class DeviceModuleAbility$$AUImpl implements IAbilityUnit {
    private static final String mProcess = "";
    private DeviceModuleAbility mAbility;
    private DeviceModuleAbilityProvider$$ARTransfer mTransfer;

    /**
     * When the process check fails, mAbility and mTransfer stay null.
     */
    public DeviceModuleAbility$$AUImpl() {
        //判断当前进程并初始化变量
        if ((TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess()) || AbilityRouter.isProcess(mProcess)) {
            mAbility = new DeviceModuleAbility();
            mTransfer = new DeviceModuleAbilityProvider$$ARTransfer();
        }
    }

    @Override
    public void initUnit(Context context, String entriesJson) {
        //判断当前进程
        if ((TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess()) || AbilityRouter.isProcess(mProcess)) {
            mAbility.initUnit(context, entriesJson);
        }
    }

    /**
     * The transfer object resolves methodName and runs it with param; its response is returned as
     * is, with no process check here.
     */
    @Override
    public AbilityResponse onInvokeMethod(String methodName, List<AbilityResult> param) throws Exception {
        return  mTransfer.invokeMethod(methodName, param);
    }

    @Override
    public void registerUnit(Context context) {
        //判断当前进程
        if ((TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess()) || AbilityRouter.isProcess(mProcess)) {
            // Passes this unit to the transfer object along with the context when registering the
            // provider's methods.
            mTransfer.registerMethod(context, this);
        }
    }

    @Override
    public void unInitUnit() {
        //判断当前进程
        if ((TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess()) || AbilityRouter.isProcess(mProcess)) {
            mAbility.unInitUnit();
        }
    }

    @Override
    public String getAbilityKey() {
        // The key is the fully qualified name of the ability class.
        return "com.android.business.device.ability.DeviceModuleAbility";
    }
}
