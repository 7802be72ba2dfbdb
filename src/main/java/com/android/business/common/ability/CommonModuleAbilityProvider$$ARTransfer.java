/*
 * Turns string-named calls from the ability router into typed calls on the provider, and publishes
 * each callable name with its parameter types. registerMethod must run first: it binds a
 * UnitBinder to the unit, stores it in mRegister, and then each reg_ helper registers one name
 * with a list of parameter descriptors. At call time invokeMethod matches the name, and the chosen
 * invoke_ helper casts the arguments out of paramList and calls the provider. Any return value is
 * wrapped in an AbilityResult inside an AbilityResponse with status 200.
 */
package com.android.business.common.ability;

import android.content.Context;

import com.android.business.common.PushWatcher;
import com.android.business.entity.EnvironmentInfo;
import com.velvara.ability.AbilityResult;
import com.velvara.ability.AbilityResponse;
import com.velvara.ability.interfaces.IAbilityUnit;
import com.velvara.ability.interfaces.MethodRegistrar;
import com.velvara.ability.unit.UnitBinder;

import java.util.ArrayList;
import java.util.List;

public class CommonModuleAbilityProvider$$ARTransfer {
    /**
     * Set only by registerMethod; every reg_ helper reads it, so it must be assigned before they
     * run.
     */
    private MethodRegistrar mRegister;
    /**
     * Own provider instance made with new, not the provider's getInstance singleton; the provider
     * keeps no instance fields, so each call reaches the module proxies either way.
     */
    private CommonModuleAbilityProvider mProvider = new CommonModuleAbilityProvider();

    /**
     * Names are compared with methodName.equals, so a null name throws NullPointerException before
     * any match. Only exact names equal to those registered in registerMethod match; wrong case
     * such as "GetPlatform" falls through. Exceptions from the helpers, such as a failed cast,
     * propagate to the caller.
     */
    public AbilityResponse invokeMethod(String methodName, List<AbilityResult> paramList) throws Exception {
        if (methodName.equals("getEnvironmentInfo")) {
            return invoke_getEnvironmentInfo(paramList);
        }
        if (methodName.equals("setPlatform")) {
            return invoke_setPlatform(paramList);
        }
        if (methodName.equals("getPlatform")) {
            return invoke_getPlatform(paramList);
        }
        if (methodName.equals("setHost")) {
            return invoke_setHost(paramList);
        }
        if (methodName.equals("setWebPort")) {
            return invoke_setWebPort(paramList);
        }
        if (methodName.equals("setIMEI")) {
            return invoke_setIMEI(paramList);
        }
        if (methodName.equals("addEventWatcher")) {
            return invoke_addEventWatcher(paramList);
        }
        if (methodName.equals("addAlarmWatcher")) {
            return invoke_addAlarmWatcher(paramList);
        }
        if (methodName.equals("removeWatcher")) {
            return invoke_removeWatcher(paramList);
        }
        if (methodName.equals("addMsg")) {
            return invoke_addMsg(paramList);
        }
        if (methodName.equals("isPushNotificationEnabled")) {
            return invoke_isPushNotificationEnabled(paramList);
        }
        if (methodName.equals("setDeviceTreeCompress")) {
            return invoke_setDeviceTreeCompress(paramList);
        }
        // Reached only when none of the twelve names matched; no provider method is called.
        return AbilityResponse.notFound();
    }
    
    /**
     * Takes no arguments, so paramList is ignored. The result is tagged DT_Object with the
     * entity's class name as message, the same form used for object parameters at registration;
     * status is 200 even when the provider returns null after a BusinessException.
     */
    public AbilityResponse invoke_getEnvironmentInfo(List<AbilityResult> paramList) {
        AbilityResponse res = new AbilityResponse();
        AbilityResult result = new AbilityResult();
        result.setCode("DT_Object");
        result.setMessage("com.android.business.entity.EnvironmentInfo");
        EnvironmentInfo data = this.mProvider.getEnvironmentInfo();
        result.setData(data);
        res.setResult(result);
        res.setStatusCode(200);
        return res;
    }
    
    public AbilityResponse invoke_setPlatform(List<AbilityResult> paramList) {
        AbilityResponse res = new AbilityResponse();
        // Expects at least one element whose data is a String; an empty list throws
        // IndexOutOfBoundsException and other data types throw ClassCastException. Null data
        // passes the cast and reaches the provider as null.
        String param0 = (String)paramList.get(0).getData();
        this.mProvider.setPlatform(param0);
        // Setters attach no result, only status 200, so callers get no value back.
        res.setStatusCode(200);
        return res;
    }
    
    public AbilityResponse invoke_getPlatform(List<AbilityResult> paramList) {
        AbilityResponse res = new AbilityResponse();
        AbilityResult result = new AbilityResult();
        // Same tagging as the other object getter: code DT_Object, message the returned type's
        // class name, here java.lang.String.
        result.setCode("DT_Object");
        result.setMessage("java.lang.String");
        String data = this.mProvider.getPlatform();
        result.setData(data);
        res.setResult(result);
        res.setStatusCode(200);
        return res;
    }
    
    public AbilityResponse invoke_setHost(List<AbilityResult> paramList) {
        AbilityResponse res = new AbilityResponse();
        String param0 = (String)paramList.get(0).getData();
        this.mProvider.setHost(param0);
        res.setStatusCode(200);
        return res;
    }
    
    public AbilityResponse invoke_setWebPort(List<AbilityResult> paramList) {
        AbilityResponse res = new AbilityResponse();
        // The boxed Integer is unboxed into int, so null data throws NullPointerException here;
        // data Integer 8080, for example, reaches the provider as the int 8080.
        int param0 = (Integer)paramList.get(0).getData();
        this.mProvider.setWebPort(param0);
        res.setStatusCode(200);
        return res;
    }
    
    public AbilityResponse invoke_setIMEI(List<AbilityResult> paramList) {
        AbilityResponse res = new AbilityResponse();
        String param0 = (String)paramList.get(0).getData();
        this.mProvider.setIMEI(param0);
        res.setStatusCode(200);
        return res;
    }
    
    public AbilityResponse invoke_addEventWatcher(List<AbilityResult> paramList) {
        AbilityResponse res = new AbilityResponse();
        AbilityResult result = new AbilityResult();
        // Boolean results carry code DT_Boolean and no message, unlike object results, which name
        // their class.
        result.setCode("DT_Boolean");
        // The cast watcher goes straight to the provider, and its boolean answer from the push
        // module becomes the result data.
        PushWatcher param0 = (PushWatcher)paramList.get(0).getData();
        boolean data = this.mProvider.addEventWatcher(param0);
        result.setData(data);
        res.setResult(result);
        res.setStatusCode(200);
        return res;
    }
    
    public AbilityResponse invoke_removeWatcher(List<AbilityResult> paramList) {
        AbilityResponse res = new AbilityResponse();
        AbilityResult result = new AbilityResult();
        result.setCode("DT_Boolean");
        PushWatcher param0 = (PushWatcher)paramList.get(0).getData();
        boolean data = this.mProvider.removeWatcher(param0);
        result.setData(data);
        res.setResult(result);
        res.setStatusCode(200);
        return res;
    }
    
    public AbilityResponse invoke_addAlarmWatcher(List<AbilityResult> paramList) {
        AbilityResponse res = new AbilityResponse();
        AbilityResult result = new AbilityResult();
        result.setCode("DT_Boolean");
        PushWatcher param0 = (PushWatcher)paramList.get(0).getData();
        boolean data = this.mProvider.addAlarmWatcher(param0);
        result.setData(data);
        res.setResult(result);
        res.setStatusCode(200);
        return res;
    }
    
    public AbilityResponse invoke_addMsg(List<AbilityResult> paramList) {
        AbilityResponse res = new AbilityResponse();
        // Same single String argument contract as setPlatform.
        String param0 = (String)paramList.get(0).getData();
        this.mProvider.addMsg(param0);
        res.setStatusCode(200);
        return res;
    }
    
    public AbilityResponse invoke_isPushNotificationEnabled(List<AbilityResult> paramList) {
        AbilityResponse res = new AbilityResponse();
        AbilityResult result = new AbilityResult();
        result.setCode("DT_Boolean");
        // No argument is read, so paramList may be empty.
        boolean data = this.mProvider.isPushNotificationEnabled();
        result.setData(data);
        res.setResult(result);
        res.setStatusCode(200);
        return res;
    }
    
    public AbilityResponse invoke_setDeviceTreeCompress(List<AbilityResult> paramList) {
        AbilityResponse res = new AbilityResponse();
        // Unboxing the Boolean means null data throws NullPointerException, and non-Boolean data
        // throws ClassCastException.
        boolean param0 = (Boolean)paramList.get(0).getData();
        this.mProvider.setDeviceTreeCompress(param0);
        res.setStatusCode(200);
        return res;
    }

    
    /**
     * Must be called before registration lookups through mRegister are possible. The binder is
     * registered for the unit first, then stored, then each name is registered with its
     * descriptors in turn; a failure in one reg_ helper is printed and skipped, so later names
     * still register.
     */
    public void registerMethod(Context context, IAbilityUnit iAbilityUnit) {
        UnitBinder unitBinder = new UnitBinder(context, iAbilityUnit);
        unitBinder.register();
        // Assigned before the reg_ calls, which dereference mRegister; moving this line below them
        // would leave every name unregistered, since each helper's catch would swallow the
        // resulting NullPointerException.
        mRegister = unitBinder;
        reg_getEnvironmentInfo();
        reg_setPlatform();
        reg_getPlatform();
        reg_setHost();
        reg_setWebPort();
        reg_setIMEI();
        reg_addEventWatcher();
        reg_addAlarmWatcher();
        reg_removeWatcher();
        reg_addMsg();
        reg_isPushNotificationEnabled();
        reg_setDeviceTreeCompress();
    }
    
    private void reg_getEnvironmentInfo() {
        // An empty list registers a method that takes no parameters.
        ArrayList<AbilityResult> paramList = new ArrayList<AbilityResult>();
        try {
            this.mRegister.registerMethod("getEnvironmentInfo", paramList);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    private void reg_setPlatform() {
        ArrayList<AbilityResult> paramList = new ArrayList<AbilityResult>();
        // One descriptor per parameter, in call order: DT_Object plus the class name for object
        // types, matching what invoke_setPlatform casts element 0 to.
        AbilityResult paramResult = new AbilityResult();
        paramResult.setCode("DT_Object");
        paramResult.setMessage("java.lang.String");
        paramList.add(paramResult);
        try {
            this.mRegister.registerMethod("setPlatform", paramList);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    private void reg_getPlatform() {
        ArrayList<AbilityResult> paramList = new ArrayList<AbilityResult>();
        try {
            this.mRegister.registerMethod("getPlatform", paramList);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    private void reg_setHost() {
        ArrayList<AbilityResult> paramList = new ArrayList<AbilityResult>();
        AbilityResult paramResult = new AbilityResult();
        paramResult.setCode("DT_Object");
        paramResult.setMessage("java.lang.String");
        paramList.add(paramResult);
        try {
            this.mRegister.registerMethod("setHost", paramList);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    private void reg_setWebPort() {
        ArrayList<AbilityResult> paramList = new ArrayList<AbilityResult>();
        AbilityResult paramResult = new AbilityResult();
        // Numeric parameters use a type code only, DT_Integer here, with no class name message.
        paramResult.setCode("DT_Integer");
        paramList.add(paramResult);
        try {
            this.mRegister.registerMethod("setWebPort", paramList);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    private void reg_setIMEI() {
        ArrayList<AbilityResult> paramList = new ArrayList<AbilityResult>();
        AbilityResult paramResult = new AbilityResult();
        paramResult.setCode("DT_Object");
        paramResult.setMessage("java.lang.String");
        paramList.add(paramResult);
        try {
            this.mRegister.registerMethod("setIMEI", paramList);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    private void reg_addEventWatcher() {
        ArrayList<AbilityResult> paramList = new ArrayList<AbilityResult>();
        AbilityResult paramResult = new AbilityResult();
        paramResult.setCode("DT_Object");
        // Watcher parameters are described by the PushWatcher class name, matching the cast in the
        // invoke_ helpers.
        paramResult.setMessage("com.android.business.common.PushWatcher");
        paramList.add(paramResult);
        try {
            this.mRegister.registerMethod("addEventWatcher", paramList);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    private void reg_removeWatcher() {
        ArrayList<AbilityResult> paramList = new ArrayList<AbilityResult>();
        AbilityResult paramResult = new AbilityResult();
        paramResult.setCode("DT_Object");
        paramResult.setMessage("com.android.business.common.PushWatcher");
        paramList.add(paramResult);
        try {
            this.mRegister.registerMethod("removeWatcher", paramList);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    private void reg_addAlarmWatcher() {
        ArrayList<AbilityResult> paramList = new ArrayList<AbilityResult>();
        AbilityResult paramResult = new AbilityResult();
        paramResult.setCode("DT_Object");
        paramResult.setMessage("com.android.business.common.PushWatcher");
        paramList.add(paramResult);
        try {
            this.mRegister.registerMethod("addAlarmWatcher", paramList);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    private void reg_addMsg() {
        ArrayList<AbilityResult> paramList = new ArrayList<AbilityResult>();
        AbilityResult paramResult = new AbilityResult();
        paramResult.setCode("DT_Object");
        paramResult.setMessage("java.lang.String");
        paramList.add(paramResult);
        try {
            this.mRegister.registerMethod("addMsg", paramList);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    private void reg_isPushNotificationEnabled() {
        ArrayList<AbilityResult> paramList = new ArrayList<AbilityResult>();
        try {
            this.mRegister.registerMethod("isPushNotificationEnabled", paramList);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    private void reg_setDeviceTreeCompress() {
        ArrayList<AbilityResult> paramList = new ArrayList<AbilityResult>();
        AbilityResult paramResult = new AbilityResult();
        // DT_Boolean matches the Boolean cast in invoke_setDeviceTreeCompress.
        paramResult.setCode("DT_Boolean");
        paramList.add(paramResult);
        try {
            this.mRegister.registerMethod("setDeviceTreeCompress", paramList);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
