/*
 * Exposes five map operations through a method-registration ability. init binds a UnitBinder to
 * the given unit, registers each operation name with a typed parameter descriptor list, and keeps
 * the binder as the registrar. At call time, dispatch matches the action name to a handler. The
 * handler reads positional arguments from the AbilityResult list, forwards them to
 * MapModuleAbilityProvider, and wraps any returned object in an AbilityResponse with status 200.
 * Each descriptor list registered in init must keep the same order and types that its handler
 * reads by index.
 */
package com.android.dahua.map.ability;

import android.content.Context;

import com.velvara.ability.AbilityResponse;
import com.velvara.ability.AbilityResult;
import com.velvara.ability.interfaces.IAbilityUnit;
import com.velvara.ability.interfaces.MethodRegistrar;
import com.velvara.ability.unit.UnitBinder;

import java.util.ArrayList;
import java.util.List;

public class MapAbilityHandler {

    public MapAbilityHandler() {
    }

    /**
     * Created with the handler, so provider calls do not depend on init; every handler delegates
     * to this one instance.
     */
    private MapModuleAbilityProvider provider = new MapModuleAbilityProvider();

    /**
     * Null until init runs; the invoke* registration methods dereference it, so they can only run
     * after the binder is assigned.
     */
    private MethodRegistrar ability;

    /**
     * 初始化能力
     */
    public void init(Context context,IAbilityUnit unit) {
        // The binder is registered before any method is declared on it, and each later
        // registerMethod call goes through this same instance via the ability field.
        UnitBinder binder = new UnitBinder(context, unit);
        binder.register();

        ability = binder;

        // Each registration catches and prints its own exception, so one failed name does not stop
        // the following ones from being registered.
        invokeMapFragment();
        invokeMapTypeAsync();
        invokeMapStackEntity();
        invokeStartMapSignActivity();
        invokeMapBriefFragment();
    }


    /**
     * Reads a Context from index 0 and returns the provider's fragment as a DT_Object result whose
     * message names the fragment class. An empty list throws IndexOutOfBoundsException, and a
     * non-Context value throws ClassCastException.
     */
    public AbilityResponse handleMapFragment(List<AbilityResult> dataList) {
        AbilityResponse response = new AbilityResponse();
        AbilityResult contextPara = new AbilityResult();
        contextPara.setCode("DT_Object");
        contextPara.setMessage("androidx.fragment.app.Fragment");

        contextPara.setData(provider.getMapFragment((android.content.Context) dataList.get(0).getData()));
        response.setResult(contextPara);
        response.setStatusCode(200);

        return response;
    }

    /**
     * Ignores dataList and sets no result, so the caller gets only status 200 while the provider
     * runs its own work.
     */
    public AbilityResponse handleMapTypeAsync(List<AbilityResult> dataList) {
        AbilityResponse response = new AbilityResponse();
        provider.getMapTypeAsync();
        response.setStatusCode(200);

        return response;
    }

    public AbilityResponse handleMapStackEntity(List<AbilityResult> dataList) {
        AbilityResponse response = new AbilityResponse();
        AbilityResult contextPara = new AbilityResult();
        contextPara.setCode("DT_Object");
        contextPara.setMessage("java.util.Stack");

        contextPara.setData(provider.getMapStackEntity((android.content.Context) dataList.get(0).getData()));
        response.setResult(contextPara);
        response.setStatusCode(200);

        return response;
    }

    public AbilityResponse handleStartMapSignActivity(List<AbilityResult> dataList) {
        AbilityResponse response = new AbilityResponse();
        // Argument order is fixed by the descriptor list in invokeStartMapSignActivity: a Context,
        // the two Double values registered as endLat and endLon, then a String. A list shorter
        // than four items or a mismatched type throws before the provider is called.
        provider.startMapSignActivity((android.content.Context) dataList.get(0).getData(), (Double) dataList.get(1).getData(), (Double) dataList.get(2).getData(), (String) dataList.get(3).getData());
        response.setStatusCode(200);

        return response;
    }

    public AbilityResponse handleMapBriefFragment(List<AbilityResult> dataList) {
        AbilityResponse response = new AbilityResponse();
        AbilityResult contextPara = new AbilityResult();
        contextPara.setCode("DT_Object");
        contextPara.setMessage("com.talberel.uicommonlib.base.BaseFragment");

        // The single argument is the String registered as extId; a null value passes through the
        // cast unchanged.
        contextPara.setData(provider.getMapBriefFragment((java.lang.String) dataList.get(0).getData()));
        response.setResult(contextPara);
        response.setStatusCode(200);

        return response;
    }

    private void invokeMapFragment() {
        // Each descriptor carries a type code and, for DT_Object, also the class name in the
        // message, so the registrar can describe the expected argument.
        ArrayList<AbilityResult> paraList = new ArrayList<>();

        AbilityResult context = new AbilityResult();
        context.setCode("DT_Object");
        context.setMessage("android.content.Context");
        paraList.add(context);

        try {
            ability.registerMethod("getMapFragment", paraList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void invokeMapTypeAsync() {
        ArrayList<AbilityResult> paraList = new ArrayList<>();
        // An empty list registers the name with no parameters, matching a handler that reads
        // nothing from dataList.
        try {
            ability.registerMethod("getMapTypeAsync", paraList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void invokeMapStackEntity() {
        ArrayList<AbilityResult> paraList = new ArrayList<>();

        AbilityResult context = new AbilityResult();
        context.setCode("DT_Object");
        context.setMessage("android.content.Context");
        paraList.add(context);

        try {
            ability.registerMethod("getMapStackEntity", paraList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void invokeStartMapSignActivity() {
        ArrayList<AbilityResult> paraList = new ArrayList<>();

        AbilityResult context = new AbilityResult();
        context.setCode("DT_Object");
        context.setMessage("android.content.Context");
        paraList.add(context);

        // DT_Double descriptors carry no class name; only object-typed parameters set a message.
        AbilityResult endLat = new AbilityResult();
        endLat.setCode("DT_Double");
        paraList.add(endLat);

        AbilityResult endLon = new AbilityResult();
        endLon.setCode("DT_Double");
        paraList.add(endLon);

        AbilityResult addrEntity = new AbilityResult();
        addrEntity.setCode("DT_Object");
        addrEntity.setMessage("java.lang.String");
        paraList.add(addrEntity);

        try {
            ability.registerMethod("startMapSignActivity", paraList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void invokeMapBriefFragment() {
        ArrayList<AbilityResult> paraList = new ArrayList<>();

        AbilityResult extId = new AbilityResult();
        extId.setCode("DT_Object");
        extId.setMessage("java.lang.String");
        paraList.add(extId);

        try {
            ability.registerMethod("getMapBriefFragment", paraList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Action names here must match the strings registered in init. A name with no branch returns
     * AbilityResponse.notFound() rather than throwing, while a null action throws
     * NullPointerException from equals.
     */
    public AbilityResponse dispatch(String action, List<AbilityResult> dataList) throws Exception {
        if (action.equals("getMapFragment")) {
            return handleMapFragment(dataList);
        }

        if (action.equals("getMapTypeAsync")) {
            return handleMapTypeAsync(dataList);
        }

        if (action.equals("getMapStackEntity")) {
            return handleMapStackEntity(dataList);
        }

        if (action.equals("startMapSignActivity")) {
            return handleStartMapSignActivity(dataList);
        }

        if (action.equals("getMapBriefFragment")) {
            return handleMapBriefFragment(dataList);
        }

        return AbilityResponse.notFound();
    }
}
