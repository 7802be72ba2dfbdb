/*
 * Registers three provider methods with the ability framework and dispatches incoming calls by
 * name to handlers. Each handler unpacks AbilityResult arguments, calls the provider, and wraps
 * any return value in a DT_Object result with status 200. Every handler call needs registerUnit to
 * have run first, since it sets abilityUnit before the methods are registered.
 */
package com.android.dahua.recentplaymodule.ability;

import android.content.Context;

import com.android.business.entity.RecentChannel;
import com.velvara.ability.AbilityResponse;
import com.velvara.ability.AbilityResult;
import com.velvara.ability.interfaces.IAbilityUnit;
import com.velvara.ability.interfaces.MethodRegistrar;
import com.velvara.ability.unit.UnitBinder;

import java.util.ArrayList;
import java.util.List;

public class RecentPlayModuleDispatcher {

    private RecentPlayModuleAbilityProvider provider;

    /**
     * Null until registerUnit binds the unit.
     */
    private MethodRegistrar abilityUnit;

    public RecentPlayModuleDispatcher() {
        this.provider = new RecentPlayModuleAbilityProvider();
    }

    public void registerUnit(Context context,IAbilityUnit iunit){
        UnitBinder binder = new UnitBinder(context,iunit);
        binder.register();
        this.abilityUnit = binder;
        // Has to follow the assignment above, because each register method calls registerMethod on
        // abilityUnit.
        registerMethods();
    }

    private void registerMethods(){
        registerAddRecentChannel();
        registerGetCameraCoverPath();
        registerQueryAll();
    }

    private void registerAddRecentChannel(){
        List<AbilityResult> request = new ArrayList<>();
        // Each parameter is described by code "DT_Object" plus its Java type name, in order.
        AbilityResult result0 = new AbilityResult();
        result0.setCode("DT_Object");
        result0.setMessage("com.android.business.entity.RecentChannel");
        request.add(result0);
        try {
            abilityUnit.registerMethod("addRecentChannel",request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void registerGetCameraCoverPath(){
        List<AbilityResult> request = new ArrayList<>();
        AbilityResult result0 = new AbilityResult();
        result0.setCode("DT_Object");
        result0.setMessage("java.lang.String");
        request.add(result0);
        try {
            abilityUnit.registerMethod("getCameraCoverPath",request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void registerQueryAll(){
        // An empty descriptor list declares no parameters.
        List<AbilityResult> request = new ArrayList<>();
        try {
            abilityUnit.registerMethod("queryAll",request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Names are matched exactly; any other name gets notFound.
     */
    public AbilityResponse invoke(String method, List<AbilityResult> abilityResults) throws Exception{
        if(method.equals("addRecentChannel")){
            return handleAddRecentChannel(abilityResults);
        }
        if(method.equals("getCameraCoverPath")){
            return handleGetCameraCoverPath(abilityResults);
        }
        if(method.equals("queryAll")){
            return handleQueryAll(abilityResults);
        }
        return AbilityResponse.notFound();
    }

    public AbilityResponse handleQueryAll(List<AbilityResult> request) {
        AbilityResponse listResponse = new AbilityResponse();
        AbilityResult response = new AbilityResult();
        response.setCode("DT_Object");
        response.setMessage("java.util.List<com.android.business.entity.RecentChannel>");
        // The result message records the generic list type of the data.
        response.setData(provider.queryAll());
        listResponse.setResult(response);
        listResponse.setStatusCode(200);
        return listResponse;
    }

    public AbilityResponse handleAddRecentChannel(List<AbilityResult> request) {
        AbilityResponse listResponse = new AbilityResponse();
        // Expects at least one argument, whose data is a RecentChannel; get(0) throws on an empty
        // list.
        AbilityResult channelArg = request.get(0);
        RecentChannel recentChannel = ((RecentChannel) channelArg.getData());
        provider.addRecentChannel(recentChannel);
        // The provider returns nothing, so the response carries a status but no result.
        listResponse.setStatusCode(200);
        return listResponse;
    }

    public AbilityResponse handleGetCameraCoverPath(List<AbilityResult> request) {
        AbilityResponse listResponse = new AbilityResponse();
        // Expects at least one argument, whose data is the device id String.
        AbilityResult deviceIdArg = request.get(0);
        String deviceId = ((String) deviceIdArg.getData());
        AbilityResult response = new AbilityResult();
        response.setCode("DT_Object");
        response.setMessage("java.lang.String");
        response.setData(provider.getCameraCoverPath(deviceId));
        listResponse.setResult(response);
        listResponse.setStatusCode(200);
        return listResponse;
    }

}
