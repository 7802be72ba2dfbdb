/*
 * Binder-side wrapper around one IAbilityUnit, holding each registered method name with its
 * expected parameter list. Remote calls enter at execute as a method name plus JSON. handleCall
 * converts the JSON against the registered list and passes it to invokeUnit, which checks it with
 * paramsMatch, calls the unit and has the response serialized back. Local calls from
 * AbilityRegistry enter at invokeUnit directly.
 */
package com.velvara.ability.unit;

import androidx.annotation.NonNull;

import com.velvara.ability.AbilityResponse;
import com.velvara.ability.AbilityResult;
import com.velvara.ability.IAbilityModule;
import com.velvara.ability.interfaces.IAbilityUnit;
import com.velvara.ability.json.ParamConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class UnitStub extends IAbilityModule.Stub
{
    private String key = null;
    /**
     * A ConcurrentHashMap, so put throws NullPointerException for a null method name or parameter
     * list.
     */
    private Map<String, List<AbilityResult>> methods;
    private IAbilityUnit unit;

    public UnitStub(@NonNull IAbilityUnit unit)
    {
        methods = new ConcurrentHashMap<>();
        this.unit = unit;
        key = this.unit.getAbilityKey();
    }

    @Override
    public String execute(String methodName, String param) {
        try
        {
            return handleCall(methodName, param);
        }
        catch (Exception e) {
            // Any exception, from conversion or from the unit, is logged and becomes a serialized
            // bad-gateway response instead of reaching the binder caller.
            e.printStackTrace();
            return ParamConverter.serializeResponse(AbilityResponse.badGateway());
        }
    }
    public String getKey() {
        return key;
    }

    public String handleCall(String methodName, String param) throws Exception {
        if (!methods.containsKey(methodName))
        {
            // Unregistered names give not-implemented here, while invokeUnit reports them as
            // not-found.
            return ParamConverter.serializeResponse(AbilityResponse.notImplemented());
        }

        List<AbilityResult> expectParam = methods.get(methodName);
        List<AbilityResult> methodParam = new ArrayList<>();
        if (expectParam != null )
        {
            // With no expected parameters the incoming JSON is ignored and an empty list is passed
            // on. A null result from convertParams yields bad-request.
            if (expectParam.size() > 0)
            {
                methodParam = ParamConverter.convertParams(param, expectParam);
                if (methodParam == null)
                {
                    return ParamConverter.serializeResponse(AbilityResponse.badRequest());
                }
            }
        }

        AbilityResponse response = invokeUnit(methodName, methodParam);
        return ParamConverter.serializeResponse(response);
    }

    public boolean registerMethods(String method, List<AbilityResult> param)
    {
        // Registering a name again replaces its parameter list.
        methods.put(method, param);
        return true;
    }

    public AbilityResponse invokeUnit(String method, List<AbilityResult> param)
            throws Exception {
        if (unit == null)
        {
            return AbilityResponse.notFound();
        }
        if (!methods.containsKey(method))
        {
            return AbilityResponse.notFound();
        }

        if (!paramsMatch(param, methods.get(method)))
        {
            return AbilityResponse.badRequest();
        }
        return unit.onInvokeMethod(method, param);
    }

    private boolean paramsMatch(List<AbilityResult> methodParam,
                                List<AbilityResult> expectParam)
    {
        if (expectParam != null)
        {
            if (expectParam.isEmpty())
            {
                return methodParam == null || methodParam.isEmpty();
            }
            // Lists must match in length and, position by position, in code, except that an actual
            // DT_UNDEFINED matches any expected code; expected [A, B] accepts [A, DT_UNDEFINED]
            // but not [B, A].
            if (methodParam.size() != expectParam.size())
            {
                return false;
            }
            for (int i = 0 ; i < methodParam.size() ; i ++)
            {
                AbilityResult expect = expectParam.get(i);
                AbilityResult actual = methodParam.get(i);
                if (!"DT_UNDEFINED".equals(actual.getCode())
                        && !expect.getCode().equals(actual.getCode()))
                {
                    return false;
                }
            }
            return true;
        }
        return methodParam == null || methodParam.isEmpty();
    }
}
