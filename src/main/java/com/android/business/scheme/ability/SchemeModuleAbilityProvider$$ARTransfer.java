/*
 * Declares each provider method's parameter types to a UnitBinder, then turns incoming calls by
 * name back into typed provider calls. registerMethod must run first, because it sets mRegister,
 * which every reg_* helper uses. Each invoke_* reads its arguments by position and casts them,
 * calls the provider, and wraps any return value with a type code, adding the type name for object
 * results. Status 200 is set only after the provider call returns; exceptions pass up to the
 * caller.
 */
package com.android.business.scheme.ability;

import android.content.Context;

import com.android.business.entity.AlarmSchemeDetail;
import com.velvara.ability.AbilityResult;
import com.velvara.ability.AbilityResponse;
import com.velvara.ability.interfaces.IAbilityUnit;
import com.velvara.ability.interfaces.MethodRegistrar;
import com.velvara.ability.unit.UnitBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers the provider's methods with their parameter types and dispatches calls to them by name.
 */
public class SchemeModuleAbilityProvider$$ARTransfer {
    /**
     * This transfer makes its own provider with new rather than getInstance. The provider keeps no
     * state and forwards to the SchemeModuleManager singleton, so each instance leads to the same
     * manager.
     */
    private SchemeModuleAbilityProvider mProvider = new SchemeModuleAbilityProvider();

    /**
     * Stays null until registerMethod assigns the binder.
     */
    private MethodRegistrar mRegister;

    /**
     * An empty parameter list registers a method that takes no arguments.
     */
    private void reg_init() {
        ArrayList<AbilityResult> mParams = new ArrayList<>();
        try {
            mRegister.registerMethod("init", mParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void reg_loadSchemeList() {
        ArrayList<AbilityResult> mParams = new ArrayList<>();
        try {
            mRegister.registerMethod("loadSchemeList", mParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void reg_getBaseSchemeList() {
        ArrayList<AbilityResult> mParams = new ArrayList<>();
        try {
            mRegister.registerMethod("getBaseSchemeList", mParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A single DT_Integer entry matches the int schemeId of the provider method.
     */
    private void reg_getSchemeAlarmSource() {
        ArrayList<AbilityResult> mParams = new ArrayList<>();
        AbilityResult param0 = new AbilityResult();
        param0.setCode("DT_Integer");
        mParams.add(param0);
        try {
            mRegister.registerMethod("getSchemeAlarmSource", mParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Object parameters give their type name in the message. The order here must match the
     * provider signature and the get(0)/get(1) reads in invoke_switchSchemeState.
     */
    private void reg_switchSchemeState() {
        ArrayList<AbilityResult> mParams = new ArrayList<>();
        AbilityResult param0 = new AbilityResult();
        param0.setCode("DT_Integer");
        mParams.add(param0);
        AbilityResult param1 = new AbilityResult();
        param1.setCode("DT_Object");
        param1.setMessage("com.android.business.entity.AlarmSchemeDetail.SchemeStateEnum");
        mParams.add(param1);
        try {
            mRegister.registerMethod("switchSchemeState", mParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void reg_delScheme() {
        ArrayList<AbilityResult> mParams = new ArrayList<>();
        AbilityResult param0 = new AbilityResult();
        param0.setCode("DT_Integer");
        mParams.add(param0);
        try {
            mRegister.registerMethod("delScheme", mParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The declared order is String, int, long, the same positions invoke_getAlarmLinkVideo casts
     * to String, int and long.
     */
    private void reg_getAlarmLinkVideo() {
        ArrayList<AbilityResult> mParams = new ArrayList<>();
        AbilityResult param0 = new AbilityResult();
        param0.setCode("DT_Object");
        param0.setMessage("java.lang.String");
        mParams.add(param0);
        AbilityResult param1 = new AbilityResult();
        param1.setCode("DT_Integer");
        mParams.add(param1);
        AbilityResult param2 = new AbilityResult();
        param2.setCode("DT_Long");
        mParams.add(param2);
        try {
            mRegister.registerMethod("getAlarmLinkVideo", mParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The signature matches getAlarmLinkVideo, since both provider methods take the same channel
     * id, link type and alarm time.
     */
    private void reg_getAlarmLinkInfo() {
        ArrayList<AbilityResult> mParams = new ArrayList<>();
        AbilityResult param0 = new AbilityResult();
        param0.setCode("DT_Object");
        param0.setMessage("java.lang.String");
        mParams.add(param0);
        AbilityResult param1 = new AbilityResult();
        param1.setCode("DT_Integer");
        mParams.add(param1);
        AbilityResult param2 = new AbilityResult();
        param2.setCode("DT_Long");
        mParams.add(param2);
        try {
            mRegister.registerMethod("getAlarmLinkInfo", mParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void reg_loadScheme() {
        ArrayList<AbilityResult> mParams = new ArrayList<>();
        AbilityResult param0 = new AbilityResult();
        param0.setCode("DT_Integer");
        mParams.add(param0);
        try {
            mRegister.registerMethod("loadScheme", mParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void reg_getSchemeBaseInfo() {
        ArrayList<AbilityResult> mParams = new ArrayList<>();
        AbilityResult param0 = new AbilityResult();
        param0.setCode("DT_Integer");
        mParams.add(param0);
        try {
            mRegister.registerMethod("getSchemeBaseInfo", mParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

/**
 * The binder registers itself before it is stored and used to declare methods. Each reg_* call
 * catches its own exception, so one failed registration still lets the remaining names register.
 */
public void registerMethod(Context context, IAbilityUnit unit) {
        UnitBinder mBinder = new UnitBinder(context, unit);
        mBinder.register();
        mRegister = mBinder;

        reg_init();
        reg_loadSchemeList();
        reg_getBaseSchemeList();
        reg_getSchemeAlarmSource();
        reg_switchSchemeState();
        reg_delScheme();
        reg_getAlarmLinkVideo();
        reg_getAlarmLinkInfo();
        reg_loadScheme();
        reg_getSchemeBaseInfo();
    }

    /**
     * Names must match exactly, including case, and a name not listed here produces
     * AbilityResponse.notFound().
     */
    public AbilityResponse invokeMethod(String methodName, List<AbilityResult> params) throws Exception {
        if (methodName.equals("init")) {
            return invoke_init(params);
        } else if (methodName.equals("loadSchemeList")) {
            return invoke_loadSchemeList(params);
        } else if (methodName.equals("getBaseSchemeList")) {
            return invoke_getBaseSchemeList(params);
        } else if (methodName.equals("getSchemeAlarmSource")) {
            return invoke_getSchemeAlarmSource(params);
        } else if (methodName.equals("switchSchemeState")) {
            return invoke_switchSchemeState(params);
        } else if (methodName.equals("delScheme")) {
            return invoke_delScheme(params);
        } else if (methodName.equals("getAlarmLinkVideo")) {
            return invoke_getAlarmLinkVideo(params);
        } else if (methodName.equals("getAlarmLinkInfo")) {
            return invoke_getAlarmLinkInfo(params);
        } else if (methodName.equals("loadScheme")) {
            return invoke_loadScheme(params);
        } else if (methodName.equals("getSchemeBaseInfo")) {
            return invoke_getSchemeBaseInfo(params);
        }
        return AbilityResponse.notFound();
    }

    /**
     * Void provider methods set no result, only status 200, and that status is reached only when
     * the provider returns without throwing.
     */
    public AbilityResponse invoke_init(List<AbilityResult> mParams) throws Exception {
        AbilityResponse mResponse = new AbilityResponse();

        mProvider.init();

        mResponse.setStatusCode(200);

        return mResponse;
    }

    public AbilityResponse invoke_loadSchemeList(List<AbilityResult> mParams) throws Exception {
        AbilityResponse mResponse = new AbilityResponse();

        mProvider.loadSchemeList();

        mResponse.setStatusCode(200);

        return mResponse;
    }

    public AbilityResponse invoke_getBaseSchemeList(List<AbilityResult> mParams) throws Exception {
        AbilityResponse mResponse = new AbilityResponse();
        AbilityResult mData = new AbilityResult();

        // List results use code DT_Object, with the full generic type name as the message.
        mData.setCode("DT_Object");
        mData.setMessage("java.util.List<com.android.business.entity.SchemeBaseInfo>");

        mData.setData(mProvider.getBaseSchemeList());

        mResponse.setResult(mData);
        mResponse.setStatusCode(200);

        return mResponse;
    }

    public AbilityResponse invoke_getSchemeAlarmSource(List<AbilityResult> mParams) throws Exception {
        AbilityResponse mResponse = new AbilityResponse();
        AbilityResult mData = new AbilityResult();

        mData.setCode("DT_Object");
        mData.setMessage("java.util.List<com.android.business.entity.AlarmSchemeSource>");

        // Casting Object to int unboxes an Integer, so a parameter holding any other type throws
        // ClassCastException before the provider is called.
        mData.setData(mProvider.getSchemeAlarmSource((int) mParams.get(0).getData()));

        mResponse.setResult(mData);
        mResponse.setStatusCode(200);

        return mResponse;
    }

    public AbilityResponse invoke_switchSchemeState(List<AbilityResult> mParams) throws Exception {
        AbilityResponse mResponse = new AbilityResponse();
        AbilityResult mData = new AbilityResult();

        // Boolean results use DT_Boolean and carry no type-name message.
        mData.setCode("DT_Boolean");

        mData.setData(mProvider.switchSchemeState((int) mParams.get(0).getData(), (AlarmSchemeDetail.SchemeStateEnum) mParams.get(1).getData()));

        mResponse.setResult(mData);
        mResponse.setStatusCode(200);

        return mResponse;
    }

    public AbilityResponse invoke_delScheme(List<AbilityResult> mParams) throws Exception {
        AbilityResponse mResponse = new AbilityResponse();
        AbilityResult mData = new AbilityResult();

        mData.setCode("DT_Boolean");

        mData.setData(mProvider.delScheme((int) mParams.get(0).getData()));

        mResponse.setResult(mData);
        mResponse.setStatusCode(200);

        return mResponse;
    }

    public AbilityResponse invoke_getAlarmLinkVideo(List<AbilityResult> mParams) throws Exception {
        AbilityResponse mResponse = new AbilityResponse();
        AbilityResult mData = new AbilityResult();

        mData.setCode("DT_Object");
        mData.setMessage("java.util.List<com.android.business.entity.AlarmSchemeLinkVideo>");

        // The (long) cast needs a Long in position 2. An Integer such as 5 there would fail the
        // cast even though the value would fit in a long.
        mData.setData(mProvider.getAlarmLinkVideo((String) mParams.get(0).getData(), (int) mParams.get(1).getData(), (long) mParams.get(2).getData()));

        mResponse.setResult(mData);
        mResponse.setStatusCode(200);

        return mResponse;
    }

    public AbilityResponse invoke_getAlarmLinkInfo(List<AbilityResult> mParams) throws Exception {
        AbilityResponse mResponse = new AbilityResponse();
        AbilityResult mData = new AbilityResult();

        mData.setCode("DT_Object");
        // The single-object result names AlarmSchemeLinkInfo as its type, where getAlarmLinkVideo
        // returns a list type.
        mData.setMessage("com.android.business.entity.AlarmSchemeLinkInfo");

        mData.setData(mProvider.getAlarmLinkInfo((String) mParams.get(0).getData(), (int) mParams.get(1).getData(), (long) mParams.get(2).getData()));

        mResponse.setResult(mData);
        mResponse.setStatusCode(200);

        return mResponse;
    }

    public AbilityResponse invoke_loadScheme(List<AbilityResult> mParams) throws Exception {
        AbilityResponse mResponse = new AbilityResponse();
        AbilityResult mData = new AbilityResult();

        mData.setCode("DT_Boolean");

        // The boolean from loadScheme is boxed into the result data, with DT_Boolean telling the
        // receiver how to read it.
        mData.setData(mProvider.loadScheme((int) mParams.get(0).getData()));

        mResponse.setResult(mData);
        mResponse.setStatusCode(200);

        return mResponse;
    }

    public AbilityResponse invoke_getSchemeBaseInfo(List<AbilityResult> mParams) throws Exception {
        AbilityResponse mResponse = new AbilityResponse();
        AbilityResult mData = new AbilityResult();

        mData.setCode("DT_Object");
        mData.setMessage("com.android.business.entity.SchemeBaseInfo");

        // The scheme id is read from position 0, the one DT_Integer parameter that
        // reg_getSchemeBaseInfo declared.
        mData.setData(mProvider.getSchemeBaseInfo((int) mParams.get(0).getData()));

        mResponse.setResult(mData);
        mResponse.setStatusCode(200);

        return mResponse;
    }

}
