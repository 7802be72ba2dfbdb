/*
 * Bridge between the ability router and PassengerFlowComponentAbilityProvider. registerUnit binds
 * the unit and declares three methods with their parameter types. invoke then maps each funcId to
 * a handler, which unpacks parameters, calls the provider and wraps the result in an
 * AbilityResponse.
 */
package com.talberel.passengerflowcomponent.ability;

import android.content.Context;
import android.os.Bundle;

import com.velvara.ability.AbilityResponse;
import com.velvara.ability.AbilityResult;
import com.velvara.ability.interfaces.IAbilityUnit;
import com.velvara.ability.interfaces.MethodRegistrar;
import com.velvara.ability.unit.UnitBinder;

import java.util.ArrayList;
import java.util.List;

public class PassengerFlowTransfer {
    /**
     * The binder stays null until registerUnit runs, so the register* helpers work only after it.
     */
    private MethodRegistrar invoker;
    private PassengerFlowComponentAbilityProvider provider;

    public PassengerFlowTransfer() {
        provider = new PassengerFlowComponentAbilityProvider();
    }

    private void registerDataFragment() {
        ArrayList<AbilityResult> results = new ArrayList<>();
        try {
            // An empty list declares a method with no parameters. Registration failures are only
            // printed, and later registrations still run.
            invoker.registerMethod("getPassengerFlowDataFragment", results);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void registerFrameFragment() {
        ArrayList<AbilityResult> results = new ArrayList<>();
        AbilityResult result;
        {
            result = new AbilityResult();
            // A parameter is described by code "DT_Object" with its class name as the message.
            // Here that means one Bundle argument.
            result.setCode("DT_Object");
            result.setMessage("android.os.Bundle");
            results.add(result);
        }
        try {
            invoker.registerMethod("getPassengerFlowFrameFragment", results);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void registerStartActivity() {
        ArrayList<AbilityResult> results = new ArrayList<>();
        AbilityResult result;
        {
            result = new AbilityResult();
            result.setCode("DT_Object");
            result.setMessage("android.content.Context");
            results.add(result);
        }
        try {
            invoker.registerMethod("startPassengerFlowActivity", results);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public AbilityResponse handleDataFragment(List<AbilityResult> params) {
        AbilityResponse response = new AbilityResponse();
        AbilityResult targetResult;
        {
            targetResult = new AbilityResult();
            targetResult.setCode("DT_Object");
            targetResult.setMessage("com.talberel.uicommonlib.base.BaseFragment");
            targetResult.setData(provider.getPassengerFlowDataFragment());
            response.setResult(targetResult);
            response.setStatusCode(200);
        }
        return response;
    }

    public AbilityResponse handleFrameFragment(List<AbilityResult> params) {
        AbilityResponse response = new AbilityResponse();
        AbilityResult targetResult;
        {
            targetResult = new AbilityResult();
            targetResult.setCode("DT_Object");
            targetResult.setMessage("com.talberel.uicommonlib.base.BaseFragment");
            // This requires at least one parameter whose data is a Bundle. An empty list throws
            // IndexOutOfBoundsException, and another type throws ClassCastException. Null data
            // passes a null Bundle on to the provider.
            targetResult.setData(provider.getPassengerFlowFrameFragment((Bundle)params.get(0).getData()));
            response.setResult(targetResult);
            response.setStatusCode(200);
        }
        return response;
    }

    public AbilityResponse handleStartActivity(List<AbilityResult> params) {
        AbilityResponse response = new AbilityResponse();
        {
            // Only a status is set. The response carries no result object.
            provider.startPassengerFlowActivity((Context)params.get(0).getData());
            response.setStatusCode(200);
        }
        return response;
    }

    public void registerUnit(Context context, IAbilityUnit implObject) {
        UnitBinder binder = new UnitBinder(context, implObject);
        binder.register();
        // invoker must be assigned before the three register calls below, because each of them
        // uses it.
        this.invoker = binder;

        registerDataFragment();
        registerFrameFragment();
        registerStartActivity();
    }

    public AbilityResponse invoke(String funcId, List<AbilityResult> params) throws Exception {
        // A null funcId throws NullPointerException. Any name other than the three registered ones
        // gets AbilityResponse.notFound().
        if (funcId.equals("getPassengerFlowDataFragment")) {
            return handleDataFragment(params);
        } else if (funcId.equals("getPassengerFlowFrameFragment")) {
            return handleFrameFragment(params);
        } else if (funcId.equals("startPassengerFlowActivity")) {
            return handleStartActivity(params);
        } else {
            return AbilityResponse.notFound();
        }
    }
}
