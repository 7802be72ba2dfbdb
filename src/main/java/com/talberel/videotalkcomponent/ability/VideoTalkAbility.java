/*
 * Registers a fixed set of named methods with a unit binder, each paired with a list of parameter
 * descriptors, and then routes incoming calls by name to handlers. The descriptors give a type
 * code and, for objects, a fully qualified class name. Each handler reads its parameters by
 * position, casts them to the type its descriptor announces, forwards them to the provider and
 * reports status 200. The `invoke*` registrations all go through `registrar`, so they must run
 * after `initAbility` has stored the binder there. `dispatch` does not touch `registrar`.
 */
package com.talberel.videotalkcomponent.ability;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.velvara.ability.AbilityResponse;
import com.velvara.ability.AbilityResult;
import com.velvara.ability.interfaces.IAbilityUnit;
import com.velvara.ability.interfaces.MethodRegistrar;
import com.velvara.ability.unit.UnitBinder;

import java.util.ArrayList;
import java.util.List;

public class VideoTalkAbility {

    /**
     * Every handler forwards to this one provider instance, which lives as long as this object.
     */
    private VideoTalkComponentAbilityProvider abilityProvider = new VideoTalkComponentAbilityProvider();

    /**
     * Stays null until `initAbility` assigns it. It is the binder that every `invoke*` method
     * registers through.
     */
    private MethodRegistrar registrar;

    private void invokeCallInHangup() {
        // An empty descriptor list matches a handler that never reads `params`.
        List<AbilityResult> codes = new ArrayList<>();

        try {
            // A failed registration is printed and swallowed, so the remaining registrations in
            // `initAbility` still run.
            registrar.registerMethod("CallInHangup", codes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void invokeCallOutHangup() {
        List<AbilityResult> codes = new ArrayList<>();

        try {
            registrar.registerMethod("CallOutHangup", codes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void invokeSetBackground() {
        List<AbilityResult> codes = new ArrayList<>();
        AbilityResult abilityResult0 = new AbilityResult();
        // A boolean descriptor carries no class name, unlike the `DT_Object` entries.
        // `handleSetBackground` casts the value at index 0 to `Boolean`.
        abilityResult0.setCode("DT_Boolean");
        codes.add(abilityResult0);

        try {
            registrar.registerMethod("setBackground", codes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void invokeStartVideoTalkActivity() {
        List<AbilityResult> codes = new ArrayList<>();
        AbilityResult abilityResult0 = new AbilityResult();
        abilityResult0.setCode("DT_Object");
        // For `DT_Object` the message holds the class name that the handler casts the value to.
        abilityResult0.setMessage("android.content.Context");
        codes.add(abilityResult0);

        try {
            registrar.registerMethod("startVideoTalkActivity", codes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The descriptor order is the positional contract: index 0 is the `Context` and index 1 is the
     * `String`, read in that order by `handleStartVideoTalkCallInActivity`.
     */
    private void invokeStartVideoTalkCallInActivity() {
        List<AbilityResult> codes = new ArrayList<>();
        AbilityResult abilityResult0 = new AbilityResult();
        abilityResult0.setCode("DT_Object");
        abilityResult0.setMessage("android.content.Context");
        codes.add(abilityResult0);

        AbilityResult abilityResult1 = new AbilityResult();
        abilityResult1.setCode("DT_Object");
        abilityResult1.setMessage("java.lang.String");
        codes.add(abilityResult1);

        try {
            registrar.registerMethod("startVideoTalkCallInActivity", codes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Four descriptors: a `FragmentManager` at index 0 and three `String`s at indexes 1 to 3.
     * `handleStartVideoTalkDialog` reads exactly these positions.
     */
    private void invokeStartVideoTalkDialog() {
        List<AbilityResult> codes = new ArrayList<>();
        AbilityResult abilityResult0 = new AbilityResult();
        abilityResult0.setCode("DT_Object");
        abilityResult0.setMessage("androidx.fragment.app.FragmentManager");
        codes.add(abilityResult0);

        AbilityResult abilityResult1 = new AbilityResult();
        abilityResult1.setCode("DT_Object");
        abilityResult1.setMessage("java.lang.String");
        codes.add(abilityResult1);

        AbilityResult abilityResult2 = new AbilityResult();
        abilityResult2.setCode("DT_Object");
        abilityResult2.setMessage("java.lang.String");
        codes.add(abilityResult2);

        AbilityResult abilityResult3 = new AbilityResult();
        abilityResult3.setCode("DT_Object");
        abilityResult3.setMessage("java.lang.String");
        codes.add(abilityResult3);

        try {
            registrar.registerMethod("startVideoTalkDialog", codes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * `params` is ignored, and the status is 200 whenever the provider call returns normally.
     */
    public AbilityResponse handleCallInHangup(List<AbilityResult> params) {
        AbilityResponse response = new AbilityResponse();
        abilityProvider.CallInHangup();
        response.setStatusCode(200);
        return response;
    }

    public AbilityResponse handleCallOutHangup(List<AbilityResult> params) {
        AbilityResponse response = new AbilityResponse();
        abilityProvider.CallOutHangup();
        response.setStatusCode(200);
        return response;
    }

    /**
     * The binder is registered and stored as `registrar` before any `invoke*` call, because each
     * of them dereferences `registrar`.
     */
    public void initAbility(Context context, IAbilityUnit unit) {
        UnitBinder unitBinder = new UnitBinder(context, unit);
        unitBinder.register();
        registrar = unitBinder;

        invokeSetBackground();
        invokeStartVideoTalkActivity();
        invokeStartVideoTalkCallInActivity();
        invokeStartVideoTalkDialog();
        invokeCallOutHangup();
        invokeCallInHangup();
    }

    public AbilityResponse handleSetBackground(List<AbilityResult> params) {
        AbilityResponse response = new AbilityResponse();
        // A missing element or a value of another type throws here, before any status is set. The
        // exception propagates out of `dispatch`.
        abilityProvider.setBackground((java.lang.Boolean) params.get(0).getData());
        response.setStatusCode(200);
        return response;
    }

    public AbilityResponse handleStartVideoTalkActivity(List<AbilityResult> params) {
        AbilityResponse response = new AbilityResponse();
        abilityProvider.startVideoTalkActivity((android.content.Context) params.get(0).getData());
        response.setStatusCode(200);
        return response;
    }

    public AbilityResponse handleStartVideoTalkCallInActivity(List<AbilityResult> params) {
        AbilityResponse response = new AbilityResponse();
        abilityProvider.startVideoTalkCallInActivity((android.content.Context) params.get(0).getData(), (java.lang.String) params.get(1).getData());
        response.setStatusCode(200);
        return response;
    }

    /**
     * Names are compared exactly and case-sensitively, so they must equal the strings passed to
     * `registerMethod`, for example "CallInHangup" with a capital C. Any other name gets
     * `AbilityResponse.notFound()`, and a null `methodIndex` throws.
     */
    public AbilityResponse dispatch(String methodIndex, List<AbilityResult> params) throws Exception {
        if (methodIndex.equals("setBackground")) {
            return handleSetBackground(params);
        } else if (methodIndex.equals("startVideoTalkActivity")) {
            return handleStartVideoTalkActivity(params);
        } else if (methodIndex.equals("startVideoTalkCallInActivity")) {
            return handleStartVideoTalkCallInActivity(params);
        } else if (methodIndex.equals("startVideoTalkDialog")) {
            return handleStartVideoTalkDialog(params);
        } else if (methodIndex.equals("CallOutHangup")) {
            return handleCallOutHangup(params);
        } else if (methodIndex.equals("CallInHangup")) {
            return handleCallInHangup(params);
        }
        return AbilityResponse.notFound();
    }

    public AbilityResponse handleStartVideoTalkDialog(List<AbilityResult> params) {
        AbilityResponse response = new AbilityResponse();
        // Indexes 0 to 3 follow the descriptor order built in `invokeStartVideoTalkDialog`. A list
        // shorter than four entries throws before the provider is called.
        abilityProvider.startVideoTalkDialog((FragmentManager) params.get(0).getData(), (java.lang.String) params.get(1).getData(), (java.lang.String) params.get(2).getData(), (java.lang.String) params.get(3).getData());
        response.setStatusCode(200);
        return response;
    }
}
