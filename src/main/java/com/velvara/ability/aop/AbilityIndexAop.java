/*
 * Sends calls on AUMethod-annotated methods to ability invokers, as an AspectJ-style singleton
 * built once in a static block. intercept reads key, name, type and rmtPackage from the annotation
 * and uses the Java method name when name is empty. It then passes them, with the call's
 * arguments, to invokeAbility. Mode 1 wraps every argument and calls AbilityInvoker directly. Any
 * other mode treats the last argument as a Callback, serializes the rest to JSON and calls
 * RemoteAbilityInvoker. Both paths turn a 200 status into the result data and throw on any other
 * status.
 */
package com.velvara.ability.aop;

import android.text.TextUtils;
import android.util.Log;

import com.velvara.ability.AbilityResponse;
import com.velvara.ability.AbilityResult;
import com.velvara.ability.annotation.AUMethod;
import com.velvara.ability.facade.AbilityInvoker;
import com.velvara.ability.facade.RemoteAbilityInvoker;
import com.velvara.ability.interfaces.Callback;
import com.velvara.ability.interfaces.ResultCallback;
import com.google.gson.Gson;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AbilityIndexAop {
    public static AbilityIndexAop instance = null;
    /**
     * Holds whatever the static block caught, so getInstance can report it as the cause.
     */
    private static Throwable initError = null;
    /**
     * Shared and used only to serialize the asynchronous argument list.
     */
    private static final Gson gson = new Gson();

    static {
        // Catching Throwable keeps a failed construction from breaking class loading; the failure
        // surfaces later through getInstance.
        try {
            initInstance();
        } catch (Throwable fault) {
            initError = fault;
        }
    }

    private static void initInstance() {
        instance = new AbilityIndexAop();
    }

    public static AbilityIndexAop getInstance() {
        // Null here only when construction in the static block failed.
        if (instance == null) {
            throw new NoAspectBoundException("com.velvara.ability.aop.AbilityIndexAop", initError);
        } else {
            return instance;
        }
    }

    public Object intercept(ProceedingJoinPoint joinPoint)
            throws Throwable {

        Method method = ((MethodSignature) joinPoint.getSignature()).getMethod();

        // The pointcut must match only AUMethod-annotated methods; without the annotation the next
        // line throws NullPointerException.
        AUMethod annotation = method.getAnnotation(AUMethod.class);
        String packageName = annotation.key();
        String methodName = annotation.name();
        // The byte is widened to int when passed to invokeAbility.
        byte callMode = annotation.type();
        String targetProcess = annotation.rmtPackage();

        if (TextUtils.isEmpty(methodName)) {
            methodName = method.getName();
        }

        return invokeAbility(packageName, methodName, callMode, targetProcess, joinPoint.getArgs());
    }

    public static Object invokeAbility(String packageName, String methodName,
                                             int callMode, String targetProcess, Object[] args)
            throws Throwable {
        List<AbilityResult> params = new ArrayList<>();


        // Only the value 1 is synchronous; every other value, 0 included, takes the asynchronous
        // branch.
        if (callMode == 1) { // 同步调用

            // Arguments keep their declared order; with no arguments the list is simply empty.
            for (Object arg : args) {
                params.add(new AbilityResult(arg));
            }

            AbilityResponse response = AbilityInvoker.invoke(packageName, methodName, params);
            // A 200 status with no result returns null instead of throwing.
            if (response.getStatusCode() == 200) {
                return response.getResult() == null ? null : response.getResult().getData();
            } else {
                // For example, status 404 produces "errorCode = 404", which is logged and thrown.
                String logInfo = String.format(Locale.getDefault(), "errorCode = %d", response.getStatusCode());
                Log.e("ISCAAbility", logInfo);
                throw new Exception(logInfo);
            }
        } else { // 异步调用
            // Requires at least one argument, the last being the Callback; with three arguments,
            // two go into params.
            for (int i = 0; i < args.length - 1; i ++) {
                params.add(new AbilityResult(args[i]));
            }
            String jsonStr = gson.toJson(params);
            // A last argument that is not a Callback throws ClassCastException here.
            final Callback callback = (Callback) args[args.length - 1];

            AbilityResponse response = RemoteAbilityInvoker.invokeRemote(targetProcess, packageName, methodName, jsonStr, new ResultCallback() {
                @Override
                public void onResult(AbilityResponse response) {
                    // A null response reaches neither onResult nor onError.
                    if (response != null) {
                        if (response.getStatusCode() != 200) {
                            callback.onError(response.getStatusCode());
                        } else {
                            if (response.getResult() == null) {
                                callback.onResult(null);
                            } else {
                                callback.onResult(response.getResult().getData());
                            }
                        }
                    }
                }
            });
            // The direct return value is handled like the synchronous path; a null one gives the
            // caller null.
            if (response != null) {
                if (response.getStatusCode() == 200) {
                    return response.getResult() == null ? null : response.getResult().getData();
                } else {
                    String logInfo = String.format(Locale.getDefault(), "errorCode = %d", response.getStatusCode());
                    Log.e("ISCAAbility", logInfo);
                    throw new Exception(logInfo);
                }
            } else {
                return null;
            }
        }

    }
}
