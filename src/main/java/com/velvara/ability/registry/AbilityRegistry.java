/*
 * Keeps an in-process table from unit key to UnitStub inside a lazily created singleton. register
 * stores a stub under its key and replaces any earlier one. invoke looks the key up and hands the
 * method name and parameters to that stub, or returns a not-found response when no stub is
 * registered.
 */
package com.velvara.ability.registry;

import com.velvara.ability.AbilityResponse;
import com.velvara.ability.AbilityResult;
import com.velvara.ability.unit.UnitStub;

import java.util.HashMap;
import java.util.List;

public class AbilityRegistry
{
    /**
     * 内部类实现单例模式
     * 类中包含的:
     *  INSTANCE:    单例对象
     * @see InstanceHolder
     */
    public static AbilityRegistry getInstance()
    {
        return AbilityRegistry.InstanceHolder.INSTANCE;
    }
    /**
     * Every read and write of the units map happens inside a block synchronized on this object.
     */
    private static final Byte[] LOCK = new Byte[0];
    private HashMap<String, UnitStub> units;
    private AbilityRegistry()
    {
        units = new HashMap<>();
    }
    private static class InstanceHolder
    {
        static AbilityRegistry INSTANCE = new AbilityRegistry();
    }
    /**
     * 功能描述: 根据单元 key 和方法名，直接调用该单元对应的方法
     *
     * @param unitKey: 单元对象 key
     * @param methodName: 方法名
     * @param param: 参数列表
     * @return AbilityResponse
     */
    public AbilityResponse invoke(String unitKey, String methodName, List<AbilityResult> param) throws Exception
    {
        UnitStub unit;
        synchronized (LOCK)
        {
            unit = units.get(unitKey);
        }
        // Only the lookup holds the lock, so a slow unit call does not hold up other lookups or
        // registrations.
        if (unit == null)
        {
            return AbilityResponse.notFound();
        }
        return unit.invokeUnit(methodName, param);
    }

    public void register(String unitKey, UnitStub unit)
    {
        synchronized (LOCK)
        {
            units.put(unitKey , unit);
        }
    }
}
