/*
 * Framework-facing proxy that holds the ability and its transfer object and forwards unit
 * lifecycle and method calls to them. Each lifecycle method repeats the constructor's process
 * check, so registration, init and uninit run only in a process where both objects were created.
 * onInvokeMethod hands calls to the transfer's dispatch without that check.
 */
package com.talberel.organiztreecomponent.ability;

import android.content.Context;
import android.text.TextUtils;

import com.velvara.ability.AbilityResponse;
import com.velvara.ability.AbilityResult;
import com.velvara.ability.AbilityRouter;
import com.velvara.ability.interfaces.IAbilityUnit;

import java.util.List;

/**
 * Ability对外提供的方法集合的代理类
 **/
public class OrganizeTreeComponentAbility$$AUImpl implements IAbilityUnit {
    private static final String mProcess = "";
    private OrganizeTreeComponentAbility mAbility;
    private OrganizeTreeComponentAbilityTransfer mTransfer;
    public OrganizeTreeComponentAbility$$AUImpl() {
        // With mProcess empty, the current-process check decides; with a process name set, that
        // name must match the running process.
        if((TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess()) || AbilityRouter.isProcess(mProcess)) {
            // 跨进程时不会创建该对象
            mAbility = new OrganizeTreeComponentAbility();
            mTransfer = new OrganizeTreeComponentAbilityTransfer();
        }
    }
    @Override
    public String getAbilityKey() {
        // 返回 Unit 的 key
        return "com.talberel.organiztreecomponent.ability.OrganizeTreeComponentAbility";
    }
    /**
     * Passes this proxy to the transfer so it can register its methods against this unit.
     */
    @Override
    public void registerUnit(Context context) {
        if((TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess()) || AbilityRouter.isProcess(mProcess)) {
            // 跨进程时不会执行注册
            mTransfer.initialize(context, this);
        }
    }
    @Override
    public void initUnit(Context context, String entriesJson) {
        if((TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess()) || AbilityRouter.isProcess(mProcess)) {
            // 跨进程时不会执行初始化方法
            mAbility.initUnit(context, entriesJson);
        }
    }
    @Override
    public void unInitUnit() {
        if((TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess()) || AbilityRouter.isProcess(mProcess)) {
            // 跨进程时不会执行反初始化方法
            mAbility.unInitUnit();
        }
    }
    @Override
    public AbilityResponse onInvokeMethod(String methodName, List<AbilityResult> parameters) throws Exception {
        return mTransfer.dispatch(methodName, parameters);
    }
}
