/*
 * Wraps an IAbilityUnit in a UnitStub and publishes it both to the in-process AbilityRegistry and,
 * through RemoteAbilityManager, to the remote service. registerMethod records methods on that same
 * stub.
 */
package com.velvara.ability.unit;

import android.content.Context;

import com.velvara.ability.AbilityResult;
import com.velvara.ability.interfaces.IAbilityUnit;
import com.velvara.ability.interfaces.MethodRegistrar;
import com.velvara.ability.registry.AbilityRegistry;
import com.velvara.ability.remote.RemoteAbilityManager;

import java.util.List;

public class UnitBinder implements MethodRegistrar
{
    private UnitStub stub;
    private Context  context = null;

    public UnitBinder(Context context, IAbilityUnit unit)
    {
        this.context = context;
        stub = new UnitStub(unit);
    }

    public void register()
    {
        // A unit without a key is neither published nor able to register methods.
        if (stub.getKey() == null)
        {
            return;
        }
        AbilityRegistry.getInstance().register(stub.getKey(), stub);
        // Remote registration also supplies the Context and package that RemoteAbilityManager's
        // invoke methods need.
        RemoteAbilityManager.getInstance().register(context, stub);
    }

    @Override
    public boolean registerMethod(String methodName, List<AbilityResult> param)
    {
        if (stub.getKey() == null)
        {
            return false;
        }
        return stub.registerMethods(methodName, param);
    }
}
