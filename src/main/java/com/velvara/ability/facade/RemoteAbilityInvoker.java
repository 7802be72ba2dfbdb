package com.velvara.ability.facade;

import android.text.TextUtils;

import com.velvara.ability.AbilityResponse;
import com.velvara.ability.interfaces.ResultCallback;
import com.velvara.ability.remote.RemoteAbilityManager;

public class RemoteAbilityInvoker
{
    /**
     * 功能描述：远程绑定某单元，并调用该单元方法
     *
     * @param packageName: 远程单元包名，为空时使用本应用包名
     * @param unitKey: 远程单元 key
     * @param methodName: 方法名
     * @param paramsJson: 参数 JSON
     * @param callback: 远程调用异步结果回调
     * @return AbilityResponse: 远程调用同步结果，服务未连接时为 null
     */
    public static AbilityResponse invokeRemote(String packageName,
                                               String unitKey,
                                               String methodName,
                                               String paramsJson,
                                               ResultCallback callback)
            throws Exception {
        if (TextUtils.isEmpty(packageName))
        {
            return RemoteAbilityManager.getInstance().invoke(unitKey, methodName, paramsJson, callback);
        }
        return RemoteAbilityManager.getInstance().invokeInPackage(packageName, unitKey, methodName, paramsJson, callback);
    }
}
