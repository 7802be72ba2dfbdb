/*
 * Publishes four door operations through an ability-unit binder. initialize wraps the given
 * IAbilityUnit in a UnitBinder, registers it, then registers each operation name with a list of
 * parameter type descriptors. Later calls arrive through invoke, which dispatches on the name to a
 * handler; the handler reads params by position, casts their data, delegates to
 * AccessComponentAbilityProvider and answers with status 200. initialize must run before anything
 * that uses abilityUnit.
 */
package com.mm.dss.accesscontrol.ability;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.velvara.ability.AbilityResponse;
import com.velvara.ability.AbilityResult;
import com.velvara.ability.interfaces.IAbilityUnit;
import com.velvara.ability.interfaces.MethodRegistrar;
import com.velvara.ability.unit.UnitBinder;

import java.util.ArrayList;
import java.util.List;

public class DoorAbilityUnit {
    /**
     * Null until initialize stores the registered UnitBinder here; every registration helper
     * dereferences it, so they only work after that assignment.
     */
    private MethodRegistrar abilityUnit;
    /**
     * One provider per instance, shared by all four handlers.
     */
    private AccessComponentAbilityProvider provider = new AccessComponentAbilityProvider();

    /**
     * Names here must match those passed to registerMethod. Unknown names get a not-found
     * response, and a null name throws.
     */
    public AbilityResponse invoke(String methodName,List<AbilityResult> params) throws Exception {

        if (methodName.equals("startDoorActivity")){
            return handleStartDoorActivity(params);
        }
        if (methodName.equals("startDoorDialog")){
            return handleStartDoorDialog(params);
        }
        if (methodName.equals("startDoorStatusDialog")){
            return handleStartDoorStatusDialog(params);
        }
        if (methodName.equals("getGlobalDoorChannels")){
            return handleGetGlobalDoorChannels(params);
        }
        return  AbilityResponse.notFound();
    }

    /**
     * The handler for this name reads no parameters, so it is registered with an empty descriptor
     * list. Registration failures here and in the other helpers are printed and swallowed, so
     * initialize goes on with the remaining names.
     */
    private void requestGlobalDoorChannels() {
        ArrayList<AbilityResult> params = new ArrayList<>();
        try {
            abilityUnit.registerMethod("getGlobalDoorChannels", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void registerStartDoorActivity() {
        ArrayList<AbilityResult> params = new ArrayList<>();
        AbilityResult mAbilityResult = new AbilityResult();
        // Each descriptor pairs the code DT_Object with the fully qualified type of one parameter;
        // list position must match the index the handler reads with params.get.
        mAbilityResult.setCode("DT_Object");
        mAbilityResult.setMessage("android.content.Context");
        params.add(mAbilityResult);
        try {
            abilityUnit.registerMethod("startDoorActivity", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void registerStartDoorDialog() {
        ArrayList<AbilityResult> params = new ArrayList<>();
        // Three descriptors, FragmentManager then two Strings, line up with params.get(0), get(1)
        // and get(2) in handleStartDoorDialog.
        AbilityResult mAbilityResult1 = new AbilityResult();
        mAbilityResult1.setCode("DT_Object");
        mAbilityResult1.setMessage("androidx.fragment.app.FragmentManager");
        params.add(mAbilityResult1);
        AbilityResult mAbilityResult2 = new AbilityResult();
        mAbilityResult2.setCode("DT_Object");
        mAbilityResult2.setMessage("java.lang.String");
        params.add(mAbilityResult2);
        AbilityResult mAbilityResult3 = new AbilityResult();
        mAbilityResult3.setCode("DT_Object");
        mAbilityResult3.setMessage("java.lang.String");
        params.add(mAbilityResult3);
        try {
            abilityUnit.registerMethod("startDoorDialog", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void registerStartDoorStatusDialog() {
        ArrayList<AbilityResult> params = new ArrayList<>();
        AbilityResult mAbilityResult = new AbilityResult();
        mAbilityResult.setCode("DT_Object");
        mAbilityResult.setMessage("androidx.fragment.app.FragmentManager");
        params.add(mAbilityResult);
        try {
            abilityUnit.registerMethod("startDoorStatusDialog", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initialize(Context context, IAbilityUnit iAbilityUnit) {

        UnitBinder unitBinder = new UnitBinder(context,iAbilityUnit);
        // The binder is registered before it is stored and used, so registerMethod is called on a
        // registered binder.
        unitBinder.register();
        abilityUnit = unitBinder;
        registerStartDoorActivity();
        registerStartDoorDialog();
        registerStartDoorStatusDialog();
        requestGlobalDoorChannels();

    }

    /**
     * Ignores params; the result is tagged as a List of String and carries whatever list the
     * provider returns.
     */
    public AbilityResponse handleGetGlobalDoorChannels(List<AbilityResult> params) {

        AbilityResponse mlAbilityResponse = new AbilityResponse();
        AbilityResult mAbilityResult = new AbilityResult();
        mAbilityResult.setCode("DT_Object");
        mAbilityResult.setMessage("java.util.List<java.lang.String>");
        mAbilityResult.setData(provider.getGlobalDoorChannels());
        mlAbilityResponse.setResult(mAbilityResult);
        mlAbilityResponse.setStatusCode(200);
        return mlAbilityResponse;
    }

    public AbilityResponse handleStartDoorActivity(List<AbilityResult> params) {

        AbilityResponse mlAbilityResponse = new AbilityResponse();
        // A missing entry or data of the wrong type throws IndexOutOfBoundsException or
        // ClassCastException, which propagates through invoke instead of producing a response.
        // Status 200 is set only after the provider call returns.
        provider.startDoorActivity((Context)params.get(0).getData());
        mlAbilityResponse.setStatusCode(200);
        return mlAbilityResponse;
    }

    public AbilityResponse handleStartDoorDialog(List<AbilityResult> params) {

        AbilityResponse mlAbilityResponse = new AbilityResponse();
        provider.startDoorDialog((FragmentManager)params.get(0).getData(),(String)params.get(1).getData(),(String)params.get(2).getData());
        mlAbilityResponse.setStatusCode(200);
        return mlAbilityResponse;
    }

    public AbilityResponse handleStartDoorStatusDialog(List<AbilityResult> params) {

        AbilityResponse mlAbilityResponse = new AbilityResponse();
        provider.startDoorStatusDialog((FragmentManager)params.get(0).getData());
        mlAbilityResponse.setStatusCode(200);
        return mlAbilityResponse;
    }

}
