/*
 * Exposes the gesture-lock and verification operations of VerifyComponentAbilityProvider through a
 * name-based ability interface. initialize builds and registers a UnitBinder, stores it as the
 * registrar, and has each private call* helper announce one method name with a list of
 * AbilityResult descriptors giving its parameter types in order. Incoming calls reach dispatch by
 * name, which routes to the public handler of the same name. That handler unpacks request_items by
 * position, casts each entry, forwards to the shared provider, and returns a response with status
 * 200. Names that match no handler get AbilityResponse.notFound().
 */
package com.android.dahua.verifycomponent.ability;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.velvara.ability.AbilityResponse;
import com.velvara.ability.AbilityResult;
import com.velvara.ability.interfaces.IAbilityUnit;
import com.velvara.ability.interfaces.MethodRegistrar;
import com.velvara.ability.unit.UnitBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no per-call state: the handlers only read their arguments and the provider, and the
 * registrar is used only while initialize runs the registration helpers.
 */
public class GestureLockAbility {

    /**
     * Null until initialize assigns the registered UnitBinder; only the call* helpers read it, and
     * initialize calls them only after the assignment.
     */
    private MethodRegistrar invoker;

    /**
     * Created with each instance, so every handler forwards to this one provider and any state the
     * provider holds is shared across calls.
     */
    private VerifyComponentAbilityProvider abilityProvider = new VerifyComponentAbilityProvider();

    /**
     * Registers closeGestureLock with an empty descriptor list, declaring that it takes no
     * arguments. The exception is printed rather than rethrown, so a failed registration here does
     * not stop the helpers initialize calls after it.
     */
    private void callCloseGestureLock() {
        List<AbilityResult> request = new ArrayList<>();
        try {
            invoker.registerMethod("closeGestureLock", request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers getGesturePswd with no parameter descriptors; its handler ignores request_items,
     * so callers may pass an empty list.
     */
    private void callGetGesturePswd() {
        List<AbilityResult> request = new ArrayList<>();
        try {
            invoker.registerMethod("getGesturePswd", request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers isGestureLockOpen with no parameters, as its handler reads nothing from
     * request_items.
     */
    private void callIsGestureLockOpen() {
        List<AbilityResult> request = new ArrayList<>();
        try {
            invoker.registerMethod("isGestureLockOpen", request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Declares one parameter, a DT_Object whose message names java.lang.String. setGesturePswd
     * reads entry 0 and casts its data to String, so this descriptor and that cast must change
     * together.
     */
    private void callSetGesturePswd() {
        List<AbilityResult> request = new ArrayList<>();
        AbilityResult pswd_input = new AbilityResult();
        pswd_input.setCode("DT_Object");
        pswd_input.setMessage("java.lang.String");
        request.add(pswd_input);
        try {
            invoker.registerMethod("setGesturePswd", request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Declares three parameters in the order Activity, Boolean, Integer, matching indices 0, 1 and
     * 2 read by startGestureSettingActivityForResult. Only DT_Object entries carry a class name in
     * the message; the Boolean and Integer entries are identified by code alone.
     */
    private void callStartGestureSettingActivityForResult() {
        List<AbilityResult> request = new ArrayList<>();
        AbilityResult arg0 = new AbilityResult();
        arg0.setCode("DT_Object");
        arg0.setMessage("android.app.Activity");
        request.add(arg0);
        AbilityResult arg1 = new AbilityResult();
        arg1.setCode("DT_Boolean");
        request.add(arg1);
        AbilityResult arg2 = new AbilityResult();
        arg2.setCode("DT_Integer");
        request.add(arg2);
        try {
            invoker.registerMethod("startGestureSettingActivityForResult", request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same three-slot shape as the Activity variant, but slot 0 names
     * androidx.fragment.app.Fragment to match the Fragment cast in the handler; is_setting and
     * type are local names only and are not sent.
     */
    private void callStartGestureSettingActivityForResultByFragment() {
        List<AbilityResult> request = new ArrayList<>();
        AbilityResult arg0 = new AbilityResult();
        arg0.setCode("DT_Object");
        arg0.setMessage("androidx.fragment.app.Fragment");
        request.add(arg0);
        AbilityResult is_setting = new AbilityResult();
        is_setting.setCode("DT_Boolean");
        request.add(is_setting);
        AbilityResult type = new AbilityResult();
        type.setCode("DT_Integer");
        request.add(type);
        try {
            invoker.registerMethod("startGestureSettingActivityForResultByFragment", request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Identical descriptors to the non-Land Activity variant; only the registered name differs,
     * and that name selects the Land handler in dispatch.
     */
    private void callStartGestureSettingActivityForResultLand() {
        List<AbilityResult> request = new ArrayList<>();
        AbilityResult arg0 = new AbilityResult();
        arg0.setCode("DT_Object");
        arg0.setMessage("android.app.Activity");
        request.add(arg0);
        AbilityResult arg1 = new AbilityResult();
        arg1.setCode("DT_Boolean");
        request.add(arg1);
        AbilityResult arg2 = new AbilityResult();
        arg2.setCode("DT_Integer");
        request.add(arg2);
        try {
            invoker.registerMethod("startGestureSettingActivityForResultLand", request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Identical descriptors to the Fragment variant of gesture setting, registered under the Land
     * name.
     */
    private void callStartGestureSettingActivityForResultLandByFragment() {
        List<AbilityResult> request = new ArrayList<>();
        AbilityResult arg0 = new AbilityResult();
        arg0.setCode("DT_Object");
        arg0.setMessage("androidx.fragment.app.Fragment");
        request.add(arg0);
        AbilityResult is_setting = new AbilityResult();
        is_setting.setCode("DT_Boolean");
        request.add(is_setting);
        AbilityResult type = new AbilityResult();
        type.setCode("DT_Integer");
        request.add(type);
        try {
            invoker.registerMethod("startGestureSettingActivityForResultLandByFragment", request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Declares Activity then two DT_Integer slots. The handler takes slot 1 as type and slot 2 as
     * retryCount; both share one code, so a caller that swaps them is not caught by type.
     */
    private void callStartVerifyActivityForResult() {
        List<AbilityResult> request = new ArrayList<>();
        AbilityResult arg0 = new AbilityResult();
        arg0.setCode("DT_Object");
        arg0.setMessage("android.app.Activity");
        request.add(arg0);
        AbilityResult arg1 = new AbilityResult();
        arg1.setCode("DT_Integer");
        request.add(arg1);
        AbilityResult arg2 = new AbilityResult();
        arg2.setCode("DT_Integer");
        request.add(arg2);
        try {
            invoker.registerMethod("startVerifyActivityForResult", request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fragment form of the verify registration: slot 0 is a Fragment, followed by type and
     * retryCount as integers in that order.
     */
    private void callStartVerifyActivityForResultByFragment() {
        List<AbilityResult> request = new ArrayList<>();
        AbilityResult fragment = new AbilityResult();
        fragment.setCode("DT_Object");
        fragment.setMessage("androidx.fragment.app.Fragment");
        request.add(fragment);
        AbilityResult type = new AbilityResult();
        type.setCode("DT_Integer");
        request.add(type);
        AbilityResult retryCount = new AbilityResult();
        retryCount.setCode("DT_Integer");
        request.add(retryCount);
        try {
            invoker.registerMethod("startVerifyActivityForResultByFragment", request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same descriptors as startVerifyActivityForResult, registered under the Land name.
     */
    private void callStartVerifyActivityForResultLand() {
        List<AbilityResult> request = new ArrayList<>();
        AbilityResult arg0 = new AbilityResult();
        arg0.setCode("DT_Object");
        arg0.setMessage("android.app.Activity");
        request.add(arg0);
        AbilityResult arg1 = new AbilityResult();
        arg1.setCode("DT_Integer");
        request.add(arg1);
        AbilityResult arg2 = new AbilityResult();
        arg2.setCode("DT_Integer");
        request.add(arg2);
        try {
            invoker.registerMethod("startVerifyActivityForResultLand", request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same descriptors as the Fragment verify registration, registered under the Land-by-Fragment
     * name.
     */
    private void callStartVerifyActivityForResultLandByFragment() {
        List<AbilityResult> request = new ArrayList<>();
        AbilityResult fragment = new AbilityResult();
        fragment.setCode("DT_Object");
        fragment.setMessage("androidx.fragment.app.Fragment");
        request.add(fragment);
        AbilityResult type = new AbilityResult();
        type.setCode("DT_Integer");
        request.add(type);
        AbilityResult retryCount = new AbilityResult();
        retryCount.setCode("DT_Integer");
        request.add(retryCount);
        try {
            invoker.registerMethod("startVerifyActivityForResultLandByFragment", request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ignores request_items and attaches no result; status 200 is set only if the provider call
     * returns without throwing.
     */
    public AbilityResponse closeGestureLock(List<AbilityResult> request_items) {
        AbilityResponse response = new AbilityResponse();
        abilityProvider.closeGestureLock();
        response.setStatusCode(200);
        return response;
    }

    /**
     * Wraps the provider's password in a result typed the same way as the registration
     * descriptors, DT_Object with the class name java.lang.String, so the caller can read the data
     * as a String.
     */
    public AbilityResponse getGesturePswd(List<AbilityResult> request_items) {
        AbilityResponse response = new AbilityResponse();
        AbilityResult result = new AbilityResult();
        result.setCode("DT_Object");
        result.setMessage("java.lang.String");
        result.setData(abilityProvider.getGesturePswd());
        response.setResult(result);
        response.setStatusCode(200);
        return response;
    }

    /**
     * Reports the lock state as a DT_Boolean result with no class name in the message; the data is
     * whatever the provider returns.
     */
    public AbilityResponse isGestureLockOpen(List<AbilityResult> request_items) {
        AbilityResponse response = new AbilityResponse();
        AbilityResult result = new AbilityResult();
        result.setCode("DT_Boolean");
        result.setData(abilityProvider.isGestureLockOpen());
        response.setResult(result);
        response.setStatusCode(200);
        return response;
    }

    // Binds to the ability unit and registers every exposed method with its parameter types.
    public void initialize(Context context, IAbilityUnit unit) {
        // register runs before the binder is stored, so if it throws, invoker stays unset and no
        // method is registered.
        UnitBinder binder = new UnitBinder(context, unit);
        binder.register();
        invoker = binder;
        
        // Each helper catches its own exceptions, so every registration is attempted even if an
        // earlier one fails; the order here has no effect on dispatch.
        callGetGesturePswd();
        callSetGesturePswd();
        callCloseGestureLock();
        callIsGestureLockOpen();
        callStartGestureSettingActivityForResult();
        callStartGestureSettingActivityForResultByFragment();
        callStartGestureSettingActivityForResultLand();
        callStartGestureSettingActivityForResultLandByFragment();
        callStartVerifyActivityForResult();
        callStartVerifyActivityForResultLand();
        callStartVerifyActivityForResultByFragment();
        callStartVerifyActivityForResultLandByFragment();
    }

    /**
     * Needs at least one entry: an empty list throws IndexOutOfBoundsException and non-String data
     * throws ClassCastException, both before the provider is called. Null data is cast without
     * error and passed on as null.
     */
    public AbilityResponse setGesturePswd(List<AbilityResult> request_items) {
        AbilityResponse response = new AbilityResponse();
        String pswd = (String) request_items.get(0).getData();
        abilityProvider.setGesturePswd(pswd);
        response.setStatusCode(200);
        return response;
    }

    /**
     * Reads slots 0, 1 and 2 as Activity, Boolean and Integer; a list with fewer than three
     * entries throws IndexOutOfBoundsException before the provider is reached. For example, a list
     * of Activity, true and 1 forwards (activity, true, 1).
     */
    public AbilityResponse startGestureSettingActivityForResult(List<AbilityResult> request_items) {
        AbilityResponse response = new AbilityResponse();
        Activity activity = (Activity) request_items.get(0).getData();
        Boolean isSetting = (Boolean) request_items.get(1).getData();
        Integer type = (Integer) request_items.get(2).getData();
        abilityProvider.startGestureSettingActivityForResult(activity, isSetting, type);
        response.setStatusCode(200);
        return response;
    }

    /**
     * Same slot layout as the Activity form, with slot 0 cast to Fragment; passing an Activity
     * there throws ClassCastException.
     */
    public AbilityResponse startGestureSettingActivityForResultByFragment(List<AbilityResult> request_items) {
        AbilityResponse response = new AbilityResponse();
        Fragment fragment = (Fragment) request_items.get(0).getData();
        Boolean isSetting = (Boolean) request_items.get(1).getData();
        Integer type = (Integer) request_items.get(2).getData();
        abilityProvider.startGestureSettingActivityForResultByFragment(fragment, isSetting, type);
        response.setStatusCode(200);
        return response;
    }

    /**
     * Reads the same three slots as startGestureSettingActivityForResult but forwards to the
     * provider's Land method.
     */
    public AbilityResponse startGestureSettingActivityForResultLand(List<AbilityResult> request_items) {
        AbilityResponse response = new AbilityResponse();
        Activity activity = (Activity) request_items.get(0).getData();
        Boolean isSetting = (Boolean) request_items.get(1).getData();
        Integer type = (Integer) request_items.get(2).getData();
        abilityProvider.startGestureSettingActivityForResultLand(activity, isSetting, type);
        response.setStatusCode(200);
        return response;
    }

    /**
     * Fragment form of the Land gesture-setting call; slots 0 to 2 are Fragment, Boolean and
     * Integer.
     */
    public AbilityResponse startGestureSettingActivityForResultLandByFragment(List<AbilityResult> request_items) {
        AbilityResponse response = new AbilityResponse();
        Fragment fragment = (Fragment) request_items.get(0).getData();
        Boolean isSetting = (Boolean) request_items.get(1).getData();
        Integer type = (Integer) request_items.get(2).getData();
        abilityProvider.startGestureSettingActivityForResultLandByFragment(fragment, isSetting, type);
        response.setStatusCode(200);
        return response;
    }

    /**
     * Slot 1 becomes type and slot 2 becomes retryCount. For example, items (activity, 2, 3) call
     * the provider with type 2 and retryCount 3.
     */
    public AbilityResponse startVerifyActivityForResult(List<AbilityResult> request_items) {
        AbilityResponse response = new AbilityResponse();
        Activity activity = (Activity) request_items.get(0).getData();
        Integer type = (Integer) request_items.get(1).getData();
        Integer retryCount = (Integer) request_items.get(2).getData();
        abilityProvider.startVerifyActivityForResult(activity, type, retryCount);
        response.setStatusCode(200);
        return response;
    }

    /**
     * Same order as the Activity verify handler, with slot 0 cast to Fragment.
     */
    public AbilityResponse startVerifyActivityForResultByFragment(List<AbilityResult> request_items) {
        AbilityResponse response = new AbilityResponse();
        Fragment fragment = (Fragment) request_items.get(0).getData();
        Integer type = (Integer) request_items.get(1).getData();
        Integer retryCount = (Integer) request_items.get(2).getData();
        abilityProvider.startVerifyActivityForResultByFragment(fragment, type, retryCount);
        response.setStatusCode(200);
        return response;
    }

    /**
     * Reads the same slots as startVerifyActivityForResult and forwards them to the Land variant.
     */
    public AbilityResponse startVerifyActivityForResultLand(List<AbilityResult> request_items) {
        AbilityResponse response = new AbilityResponse();
        Activity activity = (Activity) request_items.get(0).getData();
        Integer type = (Integer) request_items.get(1).getData();
        Integer retryCount = (Integer) request_items.get(2).getData();
        abilityProvider.startVerifyActivityForResultLand(activity, type, retryCount);
        response.setStatusCode(200);
        return response;
    }

    /**
     * Fragment form of the Land verify call; type and retryCount again come from slots 1 and 2.
     */
    public AbilityResponse startVerifyActivityForResultLandByFragment(List<AbilityResult> request_items) {
        AbilityResponse response = new AbilityResponse();
        Fragment fragment = (Fragment) request_items.get(0).getData();
        Integer type = (Integer) request_items.get(1).getData();
        Integer retryCount = (Integer) request_items.get(2).getData();
        abilityProvider.startVerifyActivityForResultLandByFragment(fragment, type, retryCount);
        response.setStatusCode(200);
        return response;
    }

    /**
     * Matches exact, case-sensitive names with equals, so a null method_name throws
     * NullPointerException. All twelve names are distinct, so the order of the checks does not
     * change which handler runs. Exceptions thrown by a handler propagate to the caller unchanged.
     */
    public AbilityResponse dispatch(String method_name, List<AbilityResult> request_items) throws Exception {
        if (method_name.equals("getGesturePswd")) {
            return getGesturePswd(request_items);
        } else if (method_name.equals("setGesturePswd")) {
            return setGesturePswd(request_items);
        } else if (method_name.equals("closeGestureLock")) {
            return closeGestureLock(request_items);
        } else if (method_name.equals("isGestureLockOpen")) {
            return isGestureLockOpen(request_items);
        } else if (method_name.equals("startGestureSettingActivityForResult")) {
            return startGestureSettingActivityForResult(request_items);
        } else if (method_name.equals("startGestureSettingActivityForResultByFragment")) {
            return startGestureSettingActivityForResultByFragment(request_items);
        } else if (method_name.equals("startGestureSettingActivityForResultLand")) {
            return startGestureSettingActivityForResultLand(request_items);
        } else if (method_name.equals("startGestureSettingActivityForResultLandByFragment")) {
            return startGestureSettingActivityForResultLandByFragment(request_items);
        } else if (method_name.equals("startVerifyActivityForResult")) {
            return startVerifyActivityForResult(request_items);
        } else if (method_name.equals("startVerifyActivityForResultLand")) {
            return startVerifyActivityForResultLand(request_items);
        } else if (method_name.equals("startVerifyActivityForResultByFragment")) {
            return startVerifyActivityForResultByFragment(request_items);
        } else if (method_name.equals("startVerifyActivityForResultLandByFragment")) {
            return startVerifyActivityForResultLandByFragment(request_items);
        }
        // Reached for any name that matches none of the twelve handlers; no handler runs in that
        // case.
        return AbilityResponse.notFound();
    }

}
