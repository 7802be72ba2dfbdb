/*
 * Adapts DHPlayModuleAbility to the ability router's IAbilityUnit contract. initUnit and
 * unInitUnit go to a DHPlayModuleAbility, registerUnit initializes a PlayModuleAbility with this
 * unit, and onInvokeMethod forwards calls to it by name.
 */
package com.android.dahua.dhplaymodule.ability;

import android.content.Context;
import android.text.TextUtils;

import com.velvara.ability.AbilityRouter;
import com.velvara.ability.interfaces.IAbilityUnit;

import java.util.List;

public class DHPlayModuleAbility$$AUImpl implements IAbilityUnit { /*组件实现类*/
    private static final String mProcess = ""; //能力唯一id 为空表示主进程唯一 不为空为独立进程唯一

    private DHPlayModuleAbility mAbility; /**能力实现类 透传*/
    private PlayModuleAbility mTransfer; /** 能力转发类*/

    public DHPlayModuleAbility$$AUImpl() {
        // Both delegates are built only when this condition holds. Since mProcess is empty, it
        // reduces to AbilityRouter.isCurProcess() or isProcess(""), and the same test guards each
        // lifecycle method.
        if ((TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess()) || AbilityRouter.isProcess(mProcess)) {
            mAbility = new DHPlayModuleAbility();
            mTransfer = new PlayModuleAbility(); //能力转发类
        }
    }
    @Override
    public void initUnit(android.content.Context context, java.lang.String entriesJson) {
        if ((TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess()) || AbilityRouter.isProcess(mProcess)) {
            mAbility.initUnit(context, entriesJson);
        }
    }
    
    @Override
    public com.velvara.ability.AbilityResponse onInvokeMethod(java.lang.String methodName, java.util.List<com.velvara.ability.AbilityResult> args) throws Exception {
       // Returns whatever the forwarder produces for this method name and argument list, and its
       // exceptions pass through to the caller.
       return mTransfer.invokeAbility(methodName, args);
    }
    
    @Override
    public void registerUnit(android.content.Context context) {
        if ((TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess()) || AbilityRouter.isProcess(mProcess)) { /**注册转发类*/
            mTransfer.initialize(context,this);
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
        // Matches the fully qualified class name that DHPlayModuleAbility.getDHServiceKey()
        // returns.
        return "com.android.dahua.dhplaymodule.ability.DHPlayModuleAbility";
    }
}
