/*
 * Bridges the ability framework to VideoTalkModuleAbilityProvider. register binds a UnitBinder,
 * keeps it as the registrar, and announces each exposed method name with a list describing its
 * argument types. dispatch later maps an incoming name to the matching invoke method, which
 * unpacks arguments by position, calls the provider and returns a response with status 200. Names
 * not listed give AbilityResponse.notFound(), and exceptions from the provider pass out of
 * dispatch unchanged.
 */
package com.talberel.videotalkmodule.ability;

import android.content.Context;

import com.velvara.ability.AbilityResponse;
import com.velvara.ability.AbilityResult;
import com.velvara.ability.interfaces.IAbilityUnit;
import com.velvara.ability.interfaces.MethodRegistrar;
import com.velvara.ability.unit.UnitBinder;

import java.util.ArrayList;
import java.util.List;

public class VideoTalkModuleDispatcher {
    private VideoTalkModuleAbilityProvider provider = new VideoTalkModuleAbilityProvider();
    /**
     * Null until register runs; every registerX call uses it, so register must set it before
     * calling them.
     */
    private MethodRegistrar proxy;

    private void registerInit() {
        // An empty list declares a method with no arguments.
        List<AbilityResult> arguments = new ArrayList<AbilityResult>();
        try {
            proxy.registerMethod("init", arguments);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public AbilityResponse invokeInit(List<AbilityResult> arguments) {
        AbilityResponse response  = new AbilityResponse();
        provider.init();
        // 200 is set only after the provider returns; an exception skips it.
        response.setStatusCode(200);
        return response;
    }

    private void registerUninit() {
        List<AbilityResult> arguments = new ArrayList<AbilityResult>();
        try {
            proxy.registerMethod("uninit", arguments);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public AbilityResponse invokeUninit(List<AbilityResult> arguments) {
        AbilityResponse response  = new AbilityResponse();
        provider.uninit();
        response.setStatusCode(200);
        return response;
    }

    private void registerConnectSCSWithoutPort() {
        List<AbilityResult> arguments = new ArrayList<AbilityResult>();
        AbilityResult dataType;
        dataType = new AbilityResult();
        // An object argument is described by code DT_Object with its class name as the message;
        // DT_Integer and DT_Boolean carry no message.
        dataType.setCode("DT_Object");
        dataType.setMessage("android.content.Context");
        arguments.add(dataType);
        try {
            proxy.registerMethod("connectSCSWithoutPort", arguments);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public AbilityResponse invokeConnectSCSWithoutPort(List<AbilityResult> arguments) {
        AbilityResponse response  = new AbilityResponse();
        // Arguments are read by position and cast, so callers must send them in the order declared
        // in registerConnectSCSWithoutPort.
        provider.connectSCSWithoutPort((android.content.Context)arguments.get(0).getData());
        response.setStatusCode(200);
        return response;
    }

    private void registerConnectSCS() {
        List<AbilityResult> arguments = new ArrayList<AbilityResult>();
        AbilityResult dataType;
        dataType = new AbilityResult();
        dataType.setCode("DT_Object");
        dataType.setMessage("android.content.Context");
        arguments.add(dataType);
        dataType = new AbilityResult();
        dataType.setCode("DT_Integer");
        arguments.add(dataType);
        try {
            proxy.registerMethod("connectSCS", arguments);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public AbilityResponse invokeConnectSCS(List<AbilityResult> arguments) {
        AbilityResponse response  = new AbilityResponse();
        // Index 0 must be a Context and index 1 an Integer, matching the two descriptors in
        // registerConnectSCS; the Integer is unboxed to the int port.
        provider.connectSCS((android.content.Context)arguments.get(0).getData(), (Integer)arguments.get(1).getData());
        response.setStatusCode(200);
        return response;
    }

    private void registerSetOfflineSubscribeStatus() {
        List<AbilityResult> arguments = new ArrayList<AbilityResult>();
        AbilityResult dataType;
        dataType = new AbilityResult();
        dataType.setCode("DT_Boolean");
        arguments.add(dataType);
        try {
            // The registered name differs from the invoke method's name; dispatch matches on this
            // string, so both places must change together.
            proxy.registerMethod("setVideoTalkOfflineSubscribeStatus", arguments);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public AbilityResponse invokeSetOfflineSubscribeStatus(List<AbilityResult> arguments) {
        AbilityResponse response  = new AbilityResponse();
        provider.setVideoTalkOfflineSubscribeStatus((Boolean)arguments.get(0).getData());
        // A failed status write throws out of the provider, so 200 means it was saved.
        response.setStatusCode(200);
        return response;
    }

    private void registerGetOfflineSubscribeStatus() {
        List<AbilityResult> arguments = new ArrayList<AbilityResult>();
        try {
            proxy.registerMethod("getVideoTalkOfflineSubscribeStatus", arguments);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public AbilityResponse invokeGetOfflineSubscribeStatus(List<AbilityResult> arguments) {
        AbilityResponse response  = new AbilityResponse();
        AbilityResult result = new AbilityResult();
        result.setCode("DT_Boolean");
        // The boolean is returned as a DT_Boolean result; a failed query throws out of the provider.
        result.setData(Boolean.valueOf(provider.getVideoTalkOfflineSubscribeStatus()));
        response.setResult(result);
        response.setStatusCode(200);
        return response;
    }

    public void register(Context context, IAbilityUnit localeInvoker) {
        UnitBinder binder = new UnitBinder(context, localeInvoker);
        binder.register();
        // proxy is assigned before the registerX calls, which all go through it.
        proxy = binder;
        registerInit();
        registerUninit();
        registerConnectSCSWithoutPort();
        registerConnectSCS();
        registerSetOfflineSubscribeStatus();
        registerGetOfflineSubscribeStatus();
    }

    /**
     * Names are compared exactly, one by one, in the order below; e.g. "connectSCS" reaches
     * invokeConnectSCS, while "connectscs" falls through to notFound.
     */
    public AbilityResponse dispatch(String methodName, List<AbilityResult> arguments) throws Exception {
        if (methodName.equals("init")) {
            return invokeInit(arguments);
        }
        if (methodName.equals("uninit")) {
            return invokeUninit(arguments);
        }
        if (methodName.equals("connectSCSWithoutPort")) {
            return invokeConnectSCSWithoutPort(arguments);
        }
        if (methodName.equals("connectSCS")) {
            return invokeConnectSCS(arguments);
        }
        if (methodName.equals("setVideoTalkOfflineSubscribeStatus")) {
            return invokeSetOfflineSubscribeStatus(arguments);
        }
        if (methodName.equals("getVideoTalkOfflineSubscribeStatus")) {
            return invokeGetOfflineSubscribeStatus(arguments);
        }
        return AbilityResponse.notFound();
    }
}
