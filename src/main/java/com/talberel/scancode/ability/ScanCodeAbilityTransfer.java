/*
 * Bridges the ability framework and ScanCodeComponentAbilityProvider. register() binds a
 * UnitBinder for the unit, then declares five method names, each with an ordered list of parameter
 * descriptors. Later, invokeMethod routes each call by name to an invoke method. That method reads
 * the positional params, casts each one's data, calls the provider, and returns an AbilityResponse
 * with status 200, holding a described result when the provider returns a value. register() must
 * run before the registerX helpers, since they all use the registry it sets.
 */
package com.talberel.scancode.ability;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.fragment.app.Fragment;

import com.velvara.ability.AbilityResponse;
import com.velvara.ability.AbilityResult;
import com.velvara.ability.interfaces.IAbilityUnit;
import com.velvara.ability.interfaces.MethodRegistrar;
import com.velvara.ability.unit.UnitBinder;

import java.util.ArrayList;
import java.util.List;

public class ScanCodeAbilityTransfer {
    /**
     * Null until register() assigns the UnitBinder; the helpers' catch blocks would only print the
     * exception if used earlier.
     */
    private MethodRegistrar registry;
    /**
     * The provider has no fields; its calls either reach the TabManager singleton or build new
     * objects.
     */
    private ScanCodeComponentAbilityProvider provider = new ScanCodeComponentAbilityProvider();

    private void registerStartScanMainActivity() {
        // Each AbilityResult describes one positional parameter. Code gives its kind (DT_Object or
        // DT_Integer), and for objects, message gives the fully qualified class name.
        ArrayList<AbilityResult> params = new ArrayList<>();
        AbilityResult param = new AbilityResult();
        param.setCode("DT_Object");
        param.setMessage("android.content.Context");
        params.add(param);
        try {
            registry.registerMethod("startScanMainActivity", params);
        } catch (Exception e) {
             e.printStackTrace();
        }
    }

    private void registerGetQRCode() {
        ArrayList<AbilityResult> params = new ArrayList<>();
        AbilityResult param = new AbilityResult();
        param.setCode("DT_Object");
        param.setMessage("android.content.Context");
        params.add(param);
        // Parameter order Context, int size, String content must match indexes 0, 1 and 2 read in
        // invokeGetQRCode.
        AbilityResult param2 = new AbilityResult();
        param2.setCode("DT_Integer");
        params.add(param2);
        AbilityResult param3 = new AbilityResult();
        param3.setCode("DT_Object");
        param3.setMessage("java.lang.String");
        params.add(param3);
        try {
            registry.registerMethod("getQRCode", params);
        } catch (Exception e) {
             e.printStackTrace();
        }
    }

    private void registerAddQRModuleFragment() {
        ArrayList<AbilityResult> params = new ArrayList<>();
        AbilityResult param = new AbilityResult();
        param.setCode("DT_Object");
        param.setMessage("androidx.fragment.app.Fragment");
        params.add(param);
        AbilityResult param2 = new AbilityResult();
        param2.setCode("DT_Object");
        param2.setMessage("java.lang.String");
        params.add(param2);
        AbilityResult param3 = new AbilityResult();
        param3.setCode("DT_Object");
        param3.setMessage("android.content.res.ColorStateList");
        params.add(param3);
        // The int drawable resource id comes last, matching index 3 in invokeAddQRModuleFragment.
        AbilityResult param4 = new AbilityResult();
        param4.setCode("DT_Integer");
        params.add(param4);
        try {
            // Registered with a capital A; invokeMethod matches names case-sensitively, so callers
            // must use this exact spelling.
            registry.registerMethod("AddQRModuleFragment", params);
        } catch (Exception e) {
             e.printStackTrace();
        }
    }

    private void registerGetQRTabList() {
        // An empty list declares a method that takes no parameters.
        ArrayList<AbilityResult> params = new ArrayList<>();
        try {
            registry.registerMethod("getQRTabList", params);
        } catch (Exception e) {
             e.printStackTrace();
        }
    }

    private void registerGetNormalScanFragment() {
        ArrayList<AbilityResult> params = new ArrayList<>();
        AbilityResult param = new AbilityResult();
        param.setCode("DT_Object");
        param.setMessage("android.content.Context");
        params.add(param);
        try {
            registry.registerMethod("getNormalScanFragment", params);
        } catch (Exception e) {
             e.printStackTrace();
        }
    }

    public void register(Context context, IAbilityUnit abilityUnit) {
        // The binder registers itself before being stored as the registry that the helpers below
        // call.
        UnitBinder unitBinder = new UnitBinder(context, abilityUnit);
        unitBinder.register();
        registry = unitBinder;
        registerStartScanMainActivity();
        registerGetQRCode();
        registerAddQRModuleFragment();
        registerGetQRTabList();
        registerGetNormalScanFragment();
    }

    public AbilityResponse invokeStartScanMainActivity(List<AbilityResult> params) {
        AbilityResponse response = new AbilityResponse();
        // Expects a Context at index 0; a missing entry or another type throws, and nothing here
        // catches it.
        provider.startScanMainActivity((Context)params.get(0).getData());
        response.setStatusCode(200);
        return response;
    }

    public AbilityResponse invokeGetQRCode(List<AbilityResult> params) {
        AbilityResponse response = new AbilityResponse();
        AbilityResult result = new AbilityResult();
        result.setCode("DT_Object");
        result.setMessage("android.graphics.Bitmap");
        // Casting the Object to int unboxes an Integer, so null data at index 1 throws; the
        // returned Bitmap is labelled with its class name.
        result.setData(provider.getQRCode((Context)params.get(0).getData(), (int)params.get(1).getData(), (String)params.get(2).getData()));
        response.setResult(result);
        response.setStatusCode(200);
        return response;
    }

    public AbilityResponse invokeAddQRModuleFragment(List<AbilityResult> params) {
        AbilityResponse response = new AbilityResponse();
        // Casts follow the registered order: Fragment, tab name, text color list, icon resource
        // id.
        provider.AddQRModuleFragment((Fragment)params.get(0).getData(), (String)params.get(1).getData(), (ColorStateList)params.get(2).getData(), (int)params.get(3).getData());
        response.setStatusCode(200);
        return response;
    }

    public AbilityResponse invokeGetQRTabList(List<AbilityResult> params) {
        AbilityResponse response = new AbilityResponse();
        AbilityResult result = new AbilityResult();
        result.setCode("DT_Object");
        // The message names the full generic type so the caller knows the list holds TabEntity
        // items.
        result.setMessage("java.util.ArrayList<com.talberel.dssdecouplelibrary.entity.TabEntity>");
        result.setData(provider.getQRTabList());
        response.setResult(result);
        response.setStatusCode(200);
        return response;
    }

    public AbilityResponse invokeGetNormalScanFragment(List<AbilityResult> params) {
        AbilityResponse response = new AbilityResponse();
        AbilityResult result = new AbilityResult();
        result.setCode("DT_Object");
        result.setMessage("androidx.fragment.app.Fragment");
        result.setData(provider.getNormalScanFragment((Context)params.get(0).getData()));
        response.setResult(result);
        response.setStatusCode(200);
        return response;
    }

    /**
     * Names are compared exactly; an unknown name returns notFound instead of throwing.
     */
    public AbilityResponse invokeMethod(String methodName, List<AbilityResult> params) throws Exception {
        if (methodName.equals("startScanMainActivity")) {
            return invokeStartScanMainActivity(params);
        }
        if (methodName.equals("getQRCode")) {
            return invokeGetQRCode(params);
        }
        if (methodName.equals("AddQRModuleFragment")) {
            return invokeAddQRModuleFragment(params);
        }
        if (methodName.equals("getQRTabList")) {
            return invokeGetQRTabList(params);
        }
        if (methodName.equals("getNormalScanFragment")) {
            return invokeGetNormalScanFragment(params);
        }
        return AbilityResponse.notFound();
    }


}
