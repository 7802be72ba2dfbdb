/*
 * Exposes two visitor abilities, setBackground and startVisitorActivity, through a method
 * registrar and forwards each call to VisitorComponentAbilityProvider. init must run first: it
 * binds and registers a UnitBinder, stores it, and only then declares both method signatures with
 * it. Later calls arrive at dispatch by name; the matching handler unpacks the first argument and
 * returns status 200.
 */
package com.velvara.visitorcomponent.ability;

import android.content.Context;

import com.velvara.ability.AbilityResponse;
import com.velvara.ability.AbilityResult;
import com.velvara.ability.interfaces.IAbilityUnit;
import com.velvara.ability.interfaces.MethodRegistrar;
import com.velvara.ability.unit.UnitBinder;

import java.util.ArrayList;
import java.util.List;

public class VisitorComponentAbilityUnit {
    private MethodRegistrar abilityHandle;
    private VisitorComponentAbilityProvider provider = new VisitorComponentAbilityProvider();

    /**
     * Declares one argument with code DT_Boolean; a registration failure is printed and not
     * rethrown, so init still continues.
     */
    private void registerSetBackground() {
        ArrayList<AbilityResult> arguments = new ArrayList<>();
        AbilityResult ar = new AbilityResult();
        ar.setCode("DT_Boolean");
        arguments.add(ar);
        try {
            this.abilityHandle.registerMethod("setBackground", arguments);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void registerStartVisitorActivity() {
        ArrayList<AbilityResult> arguments = new ArrayList<>();
        AbilityResult ar = new AbilityResult();
        // Declares one DT_Object argument whose message is Context's class name,
        // "android.content.Context", describing the expected type.
        ar.setCode("DT_Object");
        ar.setMessage(Context.class.getName());
        arguments.add(ar);
        try {
            this.abilityHandle.registerMethod("startVisitorActivity", arguments);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public AbilityResponse handleSetBackground(List<AbilityResult> arguments) {
        AbilityResponse response = new AbilityResponse();
        // Casts the first argument's data without checks; a missing argument or a wrong type
        // throws instead of producing an error response.
        this.provider.setBackground((Boolean) arguments.get(0).getData());
        response.setStatusCode(200);
        return response;
    }

    public AbilityResponse handleStartVisitorActivity(List<AbilityResult> arguments) {
        AbilityResponse response = new AbilityResponse();
        this.provider.startVisitorActivity((Context) arguments.get(0).getData());
        response.setStatusCode(200);
        return response;
    }

    public void init(Context c, IAbilityUnit ability) {
        UnitBinder handle = new UnitBinder(c, ability);
        handle.register();
        this.abilityHandle = handle;
        // Both registrations use abilityHandle, which is assigned on the line above.
        registerSetBackground();
        registerStartVisitorActivity();
    }

    // Routes an ability call to its handler by method name.
    public AbilityResponse dispatch(String code, List<AbilityResult> arguments) throws Exception {
        // Names match exactly and must equal the strings registered in init; any other name gets
        // notFound.
        if (code.equals("setBackground")) {
            return handleSetBackground(arguments);
        }
        if (code.equals("startVisitorActivity")) {
            return handleStartVisitorActivity(arguments);
        }
        return AbilityResponse.notFound();
    }
}
