/*
 * Bridges router calls to VideoAnalyseComponentAbilityProvider. registerUnit binds a UnitBinder
 * for the ability unit and then declares the startVideoAnalyseActivity method with one Context
 * parameter. Later, dispatch matches the incoming method name and unpacks the parameters for the
 * provider. registerUnit must run before registration can use the invoker.
 */
package com.talberel.videoanalysecomponent.ability;

import android.content.Context;

import com.velvara.ability.AbilityResponse;
import com.velvara.ability.AbilityResult;
import com.velvara.ability.interfaces.IAbilityUnit;
import com.velvara.ability.interfaces.MethodRegistrar;
import com.velvara.ability.unit.UnitBinder;

import java.util.ArrayList;
import java.util.List;

public class VideoAnalyseTransfer {
    private VideoAnalyseComponentAbilityProvider provider;
    private MethodRegistrar invoker;

    public VideoAnalyseTransfer() {
        provider = new VideoAnalyseComponentAbilityProvider();
    }

    private void callStartVideoAnalyse() {
        // The parameter list describes the method's signature: one entry whose code marks an
        // object type and whose message names android.content.Context.
        List<AbilityResult> results = new ArrayList();
        AbilityResult result = new AbilityResult();
        result.setCode("DT_Object");
        result.setMessage("android.content.Context");
        results.add(result);
        try {
            // Registration errors are printed and swallowed, so registerUnit still completes,
            // though the method is then not declared.
            invoker.registerMethod("startVideoAnalyseActivity", results);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public AbilityResponse handleStartVideoAnalyse(List<AbilityResult> params) {
        AbilityResponse response = new AbilityResponse();
        // Expects at least one parameter, and the first one's data must be a Context. Otherwise
        // this throws IndexOutOfBounds or ClassCastException.
        provider.startVideoAnalyseActivity((Context) params.get(0).getData());
        response.setStatusCode(200);
        return response;
    }

    public void registerUnit(Context context, IAbilityUnit iAbilityUnit) {
        UnitBinder methodInvoker = new UnitBinder(context, iAbilityUnit);
        methodInvoker.register();
        // Assigned before callStartVideoAnalyse, which registers through this invoker.
        invoker = methodInvoker;
        // register the provider's methods
        callStartVideoAnalyse();
    }

    public AbilityResponse dispatch(String abilityCode, List<AbilityResult> params) throws Exception {
        // dispatch to the registered methods
        if (abilityCode.equals("startVideoAnalyseActivity")) {
            return handleStartVideoAnalyse(params);
        } else return AbilityResponse.notFound();
    }
}
