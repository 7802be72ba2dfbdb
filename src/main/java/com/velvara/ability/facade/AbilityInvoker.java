package com.velvara.ability.facade;

import com.velvara.ability.AbilityResponse;
import com.velvara.ability.AbilityResult;
import com.velvara.ability.registry.AbilityRegistry;

import java.util.List;

public class AbilityInvoker
{
    /**
     * 功能描述：调用指定单元对象的指定方法
     *
     * @param unitKey: 单元对象 key
     * @param methodName: 方法名
     * @param param: 参数列表
     * @return AbilityResponse
     */
    public static AbilityResponse invoke(String unitKey, String methodName, List<AbilityResult> param)
            throws Exception
    {
        return AbilityRegistry.getInstance().invoke(unitKey, methodName, param);
    }
}
