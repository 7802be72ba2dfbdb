/*
 * Turns name-based ability calls into typed calls on a MessageModuleAbilityProvider and wraps each
 * return value in an AbilityResponse. registerMethod must run first: it binds a UnitBinder, stores
 * it as the registrar, then publishes each method's name and parameter descriptors. invokeMethod
 * dispatches by exact name and unpacks parameters by position. The descriptors and the unpacking
 * must therefore stay in the same order.
 */
package com.android.business.message.ability;

import android.content.Context;

import com.velvara.ability.AbilityResult;
import com.velvara.ability.AbilityResponse;
import com.velvara.ability.interfaces.IAbilityUnit;
import com.velvara.ability.interfaces.MethodRegistrar;
import com.velvara.ability.unit.UnitBinder;

import java.util.ArrayList;
import java.util.List;

public class MessageModuleAbilityProvider$$ARTransfer {
    private MethodRegistrar mRegister;

    /**
     * A private provider instance. It holds no state and forwards to
     * MessageModuleImpl.getInstance(), so it reaches the same data as the provider's getInstance.
     */
    private MessageModuleAbilityProvider mProvider = new MessageModuleAbilityProvider();
    public AbilityResponse invokeMethod(String mName, List<AbilityResult> mParam) throws Exception {
        if(mName.equals("getLastAlarmBySourceId")) return invoke_getLastAlarmBySourceId(mParam);
        if(mName.equals("getMsgById")) return invoke_getMsgById(mParam);
        // Any other name, including one differing only in case, gets the not-found response
        // instead of an exception.
        return AbilityResponse.notFound();
    }

    public AbilityResponse invoke_getLastAlarmBySourceId(List<AbilityResult> mParam) throws Exception {
        AbilityResponse mResponse = new AbilityResponse();
        AbilityResult mResult = new AbilityResult();
        mResult.setCode("DT_Object");
        mResult.setMessage("com.android.business.entity.AlarmMessageInfo");
        // Parameter 0 must hold a String source id; another type fails with ClassCastException.
        // Provider exceptions propagate to the caller.
        mResult.setData(mProvider.getLastAlarmBySourceId((String) mParam.get(0).getData()));
        mResponse.setResult(mResult);
        // Status 200 is set only after the provider call returns; if that call throws, no response
        // is returned.
        mResponse.setStatusCode(200);
        return mResponse;
    }

    public AbilityResponse invoke_getMsgById(List<AbilityResult> mParam) throws Exception {
        AbilityResponse mResponse = new AbilityResponse();
        AbilityResult mResult = new AbilityResult();
        mResult.setCode("DT_Object");
        mResult.setMessage("com.android.business.entity.AlarmMessageInfo");
        // Group id comes from index 0 and message id from index 1, matching the descriptor order
        // in reg_getMsgById.
        mResult.setData(mProvider.getMsgById((String) mParam.get(0).getData(),(String) mParam.get(1).getData()));
        mResponse.setResult(mResult);
        mResponse.setStatusCode(200);
        return mResponse;
    }

    public void registerMethod(Context mContext, IAbilityUnit mAbilityUnit) {
        UnitBinder mUnitBinder = new UnitBinder(mContext,mAbilityUnit);
        mUnitBinder.register();
        // Must be assigned before the reg_ calls below, which use it.
        mRegister = mUnitBinder;
        reg_getLastAlarmBySourceId();
        reg_getMsgById();
    }

    private void reg_getLastAlarmBySourceId(){
        ArrayList<AbilityResult> mParamList = new ArrayList<>();
        AbilityResult mParam0 = new AbilityResult();
        mParam0.setCode("DT_Object");
        mParam0.setMessage("java.lang.String");
        mParamList.add(mParam0);
        try {
            mRegister.registerMethod("getLastAlarmBySourceId",mParamList);
        } catch (Exception e) {
            // A failed registration is printed and swallowed, so the next method still gets
            // registered.
            e.printStackTrace();
        }

    }


    private void reg_getMsgById(){
        ArrayList<AbilityResult> mParamList = new ArrayList<>();
        AbilityResult mParam0 = new AbilityResult();
        mParam0.setCode("DT_Object");
        mParam0.setMessage("java.lang.String");
        mParamList.add(mParam0);
        AbilityResult mParam1 = new AbilityResult();
        mParam1.setCode("DT_Object");
        mParam1.setMessage("java.lang.String");
        mParamList.add(mParam1);
        try {
            mRegister.registerMethod("getMsgById",mParamList);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
