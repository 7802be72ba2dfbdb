/*
 * Serves one method, getPushType, for the unit wrapper by reading the value from
 * DHPushModuleAbilityProvider. registerUnit binds the unit with a UnitBinder, keeps the binder as
 * the registrar and then registers getPushType with an empty argument list. dispatch answers
 * getPushType with a status 200 response holding the provider's int, and returns
 * AbilityResponse.notFound() for any other name.
 */
package com.talberel.dhpush.ability;

import android.content.Context;

import com.velvara.ability.AbilityResponse;
import com.velvara.ability.AbilityResult;
import com.velvara.ability.interfaces.MethodRegistrar;
import com.velvara.ability.interfaces.IAbilityUnit;
import com.velvara.ability.unit.UnitBinder;

import java.util.ArrayList;
import java.util.List;

public class PushTypeTransfer {

    private DHPushModuleAbilityProvider provider;
    private MethodRegistrar registrar;

    public PushTypeTransfer() {
        provider = new DHPushModuleAbilityProvider();
    }

    private void queryPushType() {
        List<AbilityResult> args = new ArrayList<>();
        try {
            // A failed registration is printed and swallowed, so registerUnit still returns
            // normally.
            registrar.registerMethod("getPushType", args);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The param list is ignored; the result is tagged DT_Integer and carries the boxed value of
     * provider.getPushType().
     */
    public AbilityResponse buildPushTypeResponse(List<AbilityResult> param) {
        AbilityResponse response = new AbilityResponse();
        AbilityResult result = new AbilityResult();
        result.setCode("DT_Integer");
        int pushType = provider.getPushType();
        result.setData(Integer.valueOf(pushType));
        response.setResult(result);
        response.setStatusCode(200);

        return response;
    }
    public void registerUnit(Context context, IAbilityUnit unit) {
        UnitBinder binder = new UnitBinder(context, unit);
        binder.register();
        // The registrar must be assigned before queryPushType runs, since that method calls it
        // directly.
        registrar = binder;
        queryPushType();
    }

    public AbilityResponse dispatch(String method, List<AbilityResult> param) throws Exception {
        // The name must match exactly, and a null name throws NullPointerException here.
        if (method.equals("getPushType")) {
            return buildPushTypeResponse(param);
        }
        return AbilityResponse.notFound();
    }
}
