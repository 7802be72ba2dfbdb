/*
 * Exposes two screen-launch operations to an ability unit. init wraps the given unit in a
 * UnitBinder, registers the binder, then registers the names startGuideActivity and
 * startLoginActivity, each declared with one parameter whose code is DT_Object and whose message
 * is the Context class name. Incoming calls arrive through invoke, which dispatches by exact
 * method name to the matching public method. That method casts the first argument's data to a
 * Context, hands it to the provider and reports status 200. init must run before the register
 * helpers, since they write through abilityUnit.
 */
package com.mm.dss.login.ability;

import android.content.Context;

import com.velvara.ability.AbilityResponse;
import com.velvara.ability.AbilityResult;
import com.velvara.ability.interfaces.IAbilityUnit;
import com.velvara.ability.interfaces.MethodRegistrar;
import com.velvara.ability.unit.UnitBinder;

import java.util.ArrayList;
import java.util.List;

public class LoginAbility {

    /**
     * Assigned only in init; before that the register helpers hit a NullPointerException, which
     * their catch blocks print and swallow.
     */
    private MethodRegistrar abilityUnit;
    private LoginModuleAbilityProvider provider = new LoginModuleAbilityProvider();

    private void registerGuideActivity() {
        List<AbilityResult> params = new ArrayList<AbilityResult>();
        AbilityResult param1 = new AbilityResult();
        param1.setCode("DT_Object");
        param1.setMessage("android.content.Context");
        params.add(param1);
        try {
            //注册方法到能力单元
            abilityUnit.registerMethod("startGuideActivity",params);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void registerLoginActivity() {
        List<AbilityResult> params = new ArrayList<AbilityResult>();
        AbilityResult param1 = new AbilityResult();
        param1.setCode("DT_Object");
        param1.setMessage("android.content.Context");
        params.add(param1);
        try {
            //注册方法到能力单元
            abilityUnit.registerMethod("startLoginActivity",params);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Expects datas to hold at least one element whose data is a Context. An empty list throws
     * IndexOutOfBoundsException and any other type throws ClassCastException; neither is caught
     * here.
     */
    public AbilityResponse startGuideActivity(List<AbilityResult> datas) {
        AbilityResponse response = new AbilityResponse();
        provider.startGuideActivity((Context) datas.get(0).getData());
        response.setStatusCode(200);
        return response;
    }

    public AbilityResponse startLoginActivity(List<AbilityResult> datas) {
        AbilityResponse response = new AbilityResponse();
        provider.startLoginActivity((Context) datas.get(0).getData());
        response.setStatusCode(200);
        return response;
    }

    public void init(Context context, IAbilityUnit unit) {
        abilityUnit = new UnitBinder(context,unit);
        ((UnitBinder)abilityUnit).register();
        //注册方法到能力单元
        registerGuideActivity();
        registerLoginActivity();
    }

    public AbilityResponse invoke(String method, List<AbilityResult> datas) throws Exception {
        // Name matching is exact and case-sensitive, and a null method throws
        // NullPointerException. Any unregistered name gets AbilityResponse.notFound() rather than
        // an exception.
        if(method.equals("startGuideActivity")){
            return startGuideActivity(datas);
        }
        if(method.equals("startLoginActivity")){
            return startLoginActivity(datas);
        }
        return AbilityResponse.notFound();
    }
}
