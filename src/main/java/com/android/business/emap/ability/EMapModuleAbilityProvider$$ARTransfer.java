/*
 * Bridges string-named router calls to the provider's typed method. registerMethod binds a
 * UnitBinder for the unit, keeps it as the registrar, and then registers the single exposed method
 * with its parameter description. invokeMethod matches the name, calls the provider, and wraps the
 * returned object in a response carrying a type tag and status 200.
 */
package com.android.business.emap.ability;

import android.content.Context;

import com.velvara.ability.AbilityResult;
import com.velvara.ability.AbilityResponse;
import com.velvara.ability.unit.UnitBinder;
import com.velvara.ability.interfaces.IAbilityUnit;
import com.velvara.ability.interfaces.MethodRegistrar;

import java.util.ArrayList;
import java.util.List;

public class EMapModuleAbilityProvider$$ARTransfer {
    private MethodRegistrar mRegister;
    private EMapModuleAbilityProvider mProvider = new EMapModuleAbilityProvider();

    /**
     * Describes the only parameter as an object of type String. A failure is printed and not
     * rethrown, so registerMethod still completes.
     */
    private void reg_getPositionByChannelId() {
        List<AbilityResult> params = new ArrayList<AbilityResult>();
        AbilityResult param;
        param = new AbilityResult();
        param.setCode("DT_Object");
        param.setMessage("java.lang.String");
        params.add(param);
        try {
            mRegister.registerMethod("getPositionByChannelId", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Any other name gets AbilityResponse.notFound(). Name matching is exact and case-sensitive.
     */
    public AbilityResponse invokeMethod(String funName, List<AbilityResult> arg) throws Exception{
        if(funName.equals("getPositionByChannelId")) {
            return invoke_getPositionByChannelId(arg);
        }
        return AbilityResponse.notFound();
    }

    public AbilityResponse invoke_getPositionByChannelId(List<AbilityResult> arg) throws Exception{
        AbilityResponse response = new AbilityResponse();
        AbilityResult result = new AbilityResult();
        result.setCode("DT_Object");
        result.setMessage("com.android.business.entity.emap.EMapChannelPoint");
        // Takes the channel id from the first argument's data. An empty list throws
        // IndexOutOfBoundsException, data that is not a String throws ClassCastException, and a
        // BusinessException from the provider reaches the caller instead of a response.
        result.setData(mProvider.getPositionByChannelId((java.lang.String)arg.get(0).getData()));
        response.setResult(result);
        response.setStatusCode(200);
        return response;
    }

    public void registerMethod(Context context, IAbilityUnit unit) {
        UnitBinder nbinder = new UnitBinder(context, unit);
        nbinder.register();
        // This must be set before the registration call below, which reads mRegister.
        mRegister = nbinder;
        reg_getPositionByChannelId();

    }
}
