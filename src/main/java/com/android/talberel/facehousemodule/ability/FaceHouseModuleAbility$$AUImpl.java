/*
 * Wraps FaceHouseModuleAbility as an IAbilityUnit. The constructor creates the wrapped ability
 * only when mProcess is empty and AbilityRouter reports either the current process or a process
 * matching mProcess. initUnit and unInitUnit forward to it behind the same two checks.
 * getAbilityKey returns the wrapped class's qualified name as a fixed string, onInvokeMethod
 * returns null and registerUnit has an empty body.
 */
package com.android.talberel.facehousemodule.ability;

import android.content.Context;
import android.text.TextUtils;

import com.velvara.ability.AbilityRouter;
import com.velvara.ability.AbilityResponse;
import com.velvara.ability.AbilityResult;
import com.velvara.ability.interfaces.IAbilityUnit;

import java.util.List;

public class FaceHouseModuleAbility$$AUImpl implements IAbilityUnit {

    /**
     * Set only in the constructor and left null when its checks fail; it is a separate object, not
     * the one getInstance returns.
     */
    private FaceHouseModuleAbility mAbility;

    private static final String mProcess = "";
    public FaceHouseModuleAbility$$AUImpl(){
        //未指定进程时，仅在当前进程或指定进程中实例化能力单元
        if(TextUtils.isEmpty(mProcess)){
            if(AbilityRouter.isCurProcess() || AbilityRouter.isProcess(mProcess)){
                mAbility = new FaceHouseModuleAbility();
            }
        }
    }

    @Override
    public void initUnit(Context context, String entriesJson) {
        //初始化单元必须要在运行该进程中
        if(TextUtils.isEmpty(mProcess)){
            if(AbilityRouter.isCurProcess() || AbilityRouter.isProcess(mProcess)){
                mAbility.initUnit(context, entriesJson);
            }
        }
    }

    @Override
    public void unInitUnit() {
        //反初始化单元必须要在运行该进程中
        if(TextUtils.isEmpty(mProcess)){
            if(AbilityRouter.isCurProcess() || AbilityRouter.isProcess(mProcess)){
                mAbility.unInitUnit();
            }
        }
    }

    @Override
    public String getAbilityKey() {
        //获取能力单元的key
        return "com.android.talberel.facehousemodule.ability.FaceHouseModuleAbility";
    }

    @Override
    public AbilityResponse onInvokeMethod(String methodName, List<AbilityResult> args) throws Exception {
        return null;
    }

    @Override
    public void registerUnit(Context context) {
    }
}
