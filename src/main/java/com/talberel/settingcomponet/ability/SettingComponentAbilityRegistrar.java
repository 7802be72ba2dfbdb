/*
 * Connects SettingComponentAbilityProvider to the ability framework: initialize binds a UnitBinder
 * and registers nine method names, each declared with one Context parameter, and invoke later
 * routes a name and its parameter list to the matching handler. Each handler casts the first
 * parameter's data to Context, calls the provider and returns an AbilityResponse with status 200;
 * only the fragment handler also attaches a result. The names registered and the strings compared
 * in invoke must stay identical, since a name missing from invoke yields
 * AbilityResponse.notFound().
 */
package com.talberel.settingcomponet.ability;

import android.content.Context;

import com.velvara.ability.AbilityResponse;
import com.velvara.ability.AbilityResult;
import com.velvara.ability.interfaces.IAbilityUnit;
import com.velvara.ability.interfaces.MethodRegistrar;
import com.velvara.ability.unit.UnitBinder;

import java.util.ArrayList;
import java.util.List;

public class SettingComponentAbilityRegistrar {
    /**
     * Assigned only in initialize, to the bound UnitBinder; the register methods call through it,
     * so they run there after the assignment. invoke and the handlers never read it.
     */
    private MethodRegistrar abilityRegistry;
    /**
     * Created together with the registrar, so the handlers and invoke can reach the provider
     * whether or not initialize has run.
     */
    private SettingComponentAbilityProvider settingProvider = new SettingComponentAbilityProvider();

    /**
     * Describes the single expected parameter as one AbilityResult with code DT_Object and the
     * Context class name as message; the handlers later read that same position 0 as a Context.
     * Any exception from registerMethod is printed and swallowed, so initialize carries on with
     * the remaining names.
     */
    private void registerSettingFragment() {
        List<AbilityResult> queueParams = new ArrayList<>();
        AbilityResult abilityResult = new AbilityResult();
        abilityResult.setCode("DT_Object");
        abilityResult.setMessage("android.content.Context");
        queueParams.add(abilityResult);
        try {
            abilityRegistry.registerMethod("getSettingFragment", queueParams);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same one-Context parameter description as registerSettingFragment, under the name
     * startHelpActivity; failures are printed, not thrown.
     */
    private void registerHelpActivity() {
        List<AbilityResult> queueParams = new ArrayList<>();
        AbilityResult abilityResult = new AbilityResult();
        abilityResult.setCode("DT_Object");
        abilityResult.setMessage("android.content.Context");
        queueParams.add(abilityResult);
        try {
            abilityRegistry.registerMethod("startHelpActivity", queueParams);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private void registerAboutActivity() {
        List<AbilityResult> queueParams = new ArrayList<>();
        AbilityResult abilityResult = new AbilityResult();
        abilityResult.setCode("DT_Object");
        abilityResult.setMessage("android.content.Context");
        queueParams.add(abilityResult);
        try {
            abilityRegistry.registerMethod("startAboutActivity", queueParams);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void registerLocalFileActivity() {
        List<AbilityResult> queueParams = new ArrayList<>();
        AbilityResult abilityResult = new AbilityResult();
        abilityResult.setCode("DT_Object");
        abilityResult.setMessage("android.content.Context");
        queueParams.add(abilityResult);
        try {
            abilityRegistry.registerMethod("startLocalFileActivity", queueParams);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void registerVersionActivity() {
        List<AbilityResult> queueParams = new ArrayList<>();
        AbilityResult abilityResult = new AbilityResult();
        abilityResult.setCode("DT_Object");
        abilityResult.setMessage("android.content.Context");
        queueParams.add(abilityResult);
        try {
            abilityRegistry.registerMethod("startVersionActivity", queueParams);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void registerUserMessageActivity() {
        List<AbilityResult> queueParams = new ArrayList<>();
        AbilityResult abilityResult = new AbilityResult();
        abilityResult.setCode("DT_Object");
        abilityResult.setMessage("android.content.Context");
        queueParams.add(abilityResult);
        try {
            abilityRegistry.registerMethod("startUserMessageActivity", queueParams);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void registerUserManualActivity() {
        List<AbilityResult> queueParams = new ArrayList<>();
        AbilityResult abilityResult = new AbilityResult();
        abilityResult.setCode("DT_Object");
        abilityResult.setMessage("android.content.Context");
        queueParams.add(abilityResult);
        try {
            abilityRegistry.registerMethod("startUserManualActivity", queueParams);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void registerSettingGeneralActivity() {
        List<AbilityResult> queueParams = new ArrayList<>();
        AbilityResult abilityResult = new AbilityResult();
        abilityResult.setCode("DT_Object");
        abilityResult.setMessage("android.content.Context");
        queueParams.add(abilityResult);
        try {
            abilityRegistry.registerMethod("startSettingGeneralActivity", queueParams);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Last of the nine registrations that initialize calls; adding a provider method needs a
     * matching register method, a call in initialize and a branch in invoke.
     */
    private void registerSettingGestureActivity() {
        List<AbilityResult> queueParams = new ArrayList<>();
        AbilityResult abilityResult = new AbilityResult();
        abilityResult.setCode("DT_Object");
        abilityResult.setMessage("android.content.Context");
        queueParams.add(abilityResult);
        try {
            abilityRegistry.registerMethod("startSettingGestureActivity", queueParams);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }




    /**
     * Builds the only response that carries a result: code DT_Object, a message naming the
     * Fragment class, and the provider's fragment as data. queue needs at least one element whose
     * data is a Context; an empty list throws IndexOutOfBoundsException and other data a
     * ClassCastException, both passing out of invoke.
     */
    public AbilityResponse handleSettingFragment(List<AbilityResult> queue) {
        AbilityResponse response = new AbilityResponse();
        AbilityResult item;
        item = new AbilityResult();
        item.setCode("DT_Object");
        item.setMessage("androidx.fragment.app.Fragment");
        item.setData(settingProvider.getSettingFragment((Context) queue.get(0).getData()));
        response.setResult(item);
        response.setStatusCode(200);
        return response;
    }



    /**
     * Launches through the provider and then sets status 200 with no result; if the provider call
     * throws, no response is returned and the exception propagates instead.
     */
    public AbilityResponse handleHelpActivity(List<AbilityResult> queue) {
        AbilityResponse response = new AbilityResponse();
        settingProvider.startHelpActivity((Context) queue.get(0).getData());
        response.setStatusCode(200);
        return response;
    }

    /**
     * Same shape as handleHelpActivity; the start handlers below differ only in which provider
     * method they call.
     */
    public AbilityResponse handleAboutActivity(List<AbilityResult> queue) {
        AbilityResponse response = new AbilityResponse();
        settingProvider.startAboutActivity((Context) queue.get(0).getData());
        response.setStatusCode(200);
        return response;
    }

    public AbilityResponse handleLocalFileActivity(List<AbilityResult> queue) {
        AbilityResponse response = new AbilityResponse();
        settingProvider.startLocalFileActivity((Context) queue.get(0).getData());
        response.setStatusCode(200);
        return response;
    }

    public AbilityResponse handleVersionActivity(List<AbilityResult> queue) {
        AbilityResponse response = new AbilityResponse();
        settingProvider.startVersionActivity((Context) queue.get(0).getData());
        response.setStatusCode(200);
        return response;
    }

    public AbilityResponse handleUserMessageActivity(List<AbilityResult> queue) {
        AbilityResponse response = new AbilityResponse();
        settingProvider.startUserMessageActivity((Context) queue.get(0).getData());
        response.setStatusCode(200);
        return response;
    }

    public AbilityResponse handleUserManualActivity(List<AbilityResult> queue) {
        AbilityResponse response = new AbilityResponse();
        settingProvider.startUserManualActivity((Context) queue.get(0).getData());
        response.setStatusCode(200);
        return response;
    }

    public AbilityResponse handleSettingGeneralActivity(List<AbilityResult> queue) {
        AbilityResponse response = new AbilityResponse();
        settingProvider.startSettingGeneralActivity((Context) queue.get(0).getData());
        response.setStatusCode(200);
        return response;
    }

    public AbilityResponse handleSettingGestureActivity(List<AbilityResult> queue) {
        AbilityResponse response = new AbilityResponse();
        settingProvider.startSettingGestureActivity((Context) queue.get(0).getData());
        response.setStatusCode(200);
        return response;
    }



    
    /**
     * Creates a UnitBinder for the given context and unit, calls register on it and keeps it as
     * the MethodRegistrar, then registers the nine names that invoke handles.
     */
    public void initialize(Context context, IAbilityUnit abilityUnit) {
        UnitBinder binder = new UnitBinder(context, abilityUnit);
        binder.register();
        this.abilityRegistry = binder;
        // These calls must follow the assignment above: with abilityRegistry still null, each
        // registerMethod call would throw a NullPointerException that its catch prints, leaving
        // that name unregistered.
        this.registerSettingFragment();
        this.registerHelpActivity();
        this.registerAboutActivity();
        this.registerLocalFileActivity();
        this.registerVersionActivity();
        this.registerUserMessageActivity();
        this.registerUserManualActivity();
        this.registerSettingGeneralActivity();
        this.registerSettingGestureActivity();

    }

    /**
     * Dispatches by exact, case-sensitive string comparison; for example
     * invoke("startHelpActivity", params) reaches handleHelpActivity, which calls
     * provider.startHelpActivity and returns status 200. Any name not listed returns
     * AbilityResponse.notFound() without reading params, and a null method throws
     * NullPointerException from the first equals call.
     */
    public AbilityResponse invoke(String method, List<AbilityResult> params) throws Exception {
        if (method.equals("getSettingFragment")) {
            return this.handleSettingFragment(params);
        } else if (method.equals("startHelpActivity")) {
            return this.handleHelpActivity(params);
        } else if (method.equals("startAboutActivity")) {
            return this.handleAboutActivity(params);
        } else if (method.equals("startLocalFileActivity")) {
            return this.handleLocalFileActivity(params);
        } else if (method.equals("startVersionActivity")) {
            return this.handleVersionActivity(params);
        } else if (method.equals("startUserMessageActivity")) {
            return this.handleUserMessageActivity(params);
        } else if (method.equals("startUserManualActivity")) {
            return this.handleUserManualActivity(params);
        } else if (method.equals("startSettingGeneralActivity")) {
            return this.handleSettingGeneralActivity(params);
        } else if (method.equals("startSettingGestureActivity")) {
            return this.handleSettingGestureActivity(params);
        } else {
            return AbilityResponse.notFound();
        }
    }
}
