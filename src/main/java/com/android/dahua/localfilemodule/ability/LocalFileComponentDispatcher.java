/*
 * Connects ability-router calls to the provider. register creates a UnitBinder, stores it as
 * invoker, and announces three method signatures. Each signature is a list of DT_Object
 * descriptors naming the parameter types in order. dispatch later picks a handler by method name.
 * Each handler casts the parameters by position, calls the provider, and answers with status 200.
 */
package com.android.dahua.localfilemodule.ability;

import android.content.Context;

import com.android.business.LocalFileLoadCallback;
import com.velvara.ability.AbilityResponse;
import com.velvara.ability.AbilityResult;
import com.velvara.ability.unit.UnitBinder;
import com.velvara.ability.interfaces.IAbilityUnit;
import com.velvara.ability.interfaces.MethodRegistrar;

import java.util.ArrayList;
import java.util.List;

public class LocalFileComponentDispatcher {
    /**
     * Created in the constructor and shared by all handlers.
     */
    private LocalFileComponentAbilityProvider provider;

    /**
     * Null until register runs; the invoke* methods need it set first.
     */
    private MethodRegistrar invoker;

    public LocalFileComponentDispatcher() {
        provider = new LocalFileComponentAbilityProvider();
    }


    private void invokeStartLocalFileActivity(){
        List<AbilityResult> parameters = new ArrayList<>();
        AbilityResult p0 = new AbilityResult();
        p0.setCode("DT_Object");
        p0.setMessage("android.content.Context");
        // The descriptor order must match the provider's parameter order and the indexes the
        // handlers read.
        parameters.add(p0);

        try {
            invoker.registerMethod("startLocalFileActivity", parameters);
        } catch(Exception e) {
            // A failed registration is printed and swallowed, so the remaining signatures are
            // still registered.
            e.printStackTrace();
        }
    }
    private void invokeStartPhotoBrowserActivity() {
        List<AbilityResult> parameters = new ArrayList<>();
        AbilityResult p0 = new AbilityResult();
        p0.setCode("DT_Object");
        p0.setMessage("android.content.Context");
        parameters.add(p0);

        AbilityResult p1 = new AbilityResult();
        p1.setCode("DT_Object");
        p1.setMessage("java.lang.String");
        parameters.add(p1);

        try {
            invoker.registerMethod("startPhotoBrowserActivity", parameters);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The callback comes first and the Context second, as in the provider's getLocalFiles and in
     * handleGetLocalFiles.
     */
    private void invokeGetLocalFiles(){
        List<AbilityResult> parameters = new ArrayList<>();
        AbilityResult p0 = new AbilityResult();
        p0.setCode("DT_Object");
        p0.setMessage("com.android.business.LocalFileLoadCallback");
        parameters.add(p0);

        AbilityResult p1 = new AbilityResult();
        p1.setCode("DT_Object");
        p1.setMessage("android.content.Context");
        parameters.add(p1);

        try {
            invoker.registerMethod("getLocalFiles", parameters);
        } catch(Exception e) {
            e.printStackTrace();
        }

    }


    public AbilityResponse handleStartLocalFileActivity(List<AbilityResult> parameters){
        AbilityResponse response = new AbilityResponse();
        // A wrong data type gives a ClassCastException, and too few entries give an
        // IndexOutOfBoundsException. Both propagate out of dispatch.
        provider.startLocalFileActivity( (Context)parameters.get(0).getData());
        response.setStatusCode(200);
        return response;
    }
    public AbilityResponse handleStartPhotoBrowserActivity(List<AbilityResult> parameters) {
        AbilityResponse response = new AbilityResponse();
        provider.startPhotoBrowserActivity( (Context)parameters.get(0).getData(),(String)parameters.get(1).getData());
        response.setStatusCode(200);
        return response;
    }

    public AbilityResponse handleGetLocalFiles(List<AbilityResult> parameters){
        AbilityResponse response = new AbilityResponse();
        // Status 200 only means the load was started; the files arrive later through the callback.
        provider.getLocalFiles( (LocalFileLoadCallback)parameters.get(0).getData(),(Context)parameters.get(1).getData());
        response.setStatusCode(200);
        return response;
    }


    public void register(Context context, IAbilityUnit abilityUnit) {
        UnitBinder binder = new UnitBinder(context, abilityUnit);
        binder.register();
        // invoker must be assigned before the three invoke calls below, since each uses it.
        invoker = binder;
        invokeStartLocalFileActivity();
        invokeStartPhotoBrowserActivity();
        invokeGetLocalFiles();
    }

    public AbilityResponse dispatch(String methodName, List<AbilityResult> parameters) throws Exception {
        // A null methodName throws NullPointerException at this first equals call.
        if (methodName.equals("startLocalFileActivity")) {
            return handleStartLocalFileActivity(parameters);
        } else if (methodName.equals("startPhotoBrowserActivity")) {
            return handleStartPhotoBrowserActivity(parameters);
        }else if (methodName.equals("getLocalFiles")) {
            return handleGetLocalFiles(parameters);
        }
        // Names other than the three registered ones get the library's not-found response.
        return AbilityResponse.notFound();
    }
}
