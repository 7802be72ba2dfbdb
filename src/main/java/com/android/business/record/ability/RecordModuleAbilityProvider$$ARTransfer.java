/*
 * Maps string method names and positional argument lists onto RecordModuleAbilityProvider calls
 * and wraps each return value in an AbilityResponse. registerMethod must run first: it builds a
 * UnitBinder, stores it in mRegister, and then each reg_ method describes one method's parameter
 * types to it. invokeMethod later dispatches by name to an invoke_ method. That method casts the
 * list entries by position, calls the provider and tags the result with its type name and status
 * 200. The descriptor order in each reg_ method must match the cast order in its invoke_ method.
 */
package com.android.business.record.ability;

import android.content.Context;

import com.android.business.entity.RecordInfo;
import com.velvara.ability.AbilityResponse;
import com.velvara.ability.AbilityResult;
import com.velvara.ability.interfaces.IAbilityUnit;
import com.velvara.ability.interfaces.MethodRegistrar;
import com.velvara.ability.unit.UnitBinder;

import java.util.ArrayList;
import java.util.List;

public class RecordModuleAbilityProvider$$ARTransfer {
    /**
     * A separate provider created along with this transfer, not the instance
     * RecordModuleAbilityProvider.getInstance returns; the provider has no instance fields, so
     * which object is used does not change results.
     */
    private RecordModuleAbilityProvider mProvider = new RecordModuleAbilityProvider();
    /**
     * Null until registerMethod assigns the binder; every reg_ method dereferences it, so they can
     * only run after that assignment.
     */
    private MethodRegistrar mRegister;

    /**
     * Object parameters use code DT_Object with the class name as message, while DT_Integer and
     * DT_Long carry no message; this list declares a String followed by two ints, matching the
     * casts in invoke_QueryCloudMask.
     */
    private void reg_QueryCloudMask() {
        List<AbilityResult> parameterTypes = new ArrayList<>();
        AbilityResult ability;
        ability = new AbilityResult();
        ability.setCode("DT_Object");
        ability.setMessage("java.lang.String");
        parameterTypes.add(ability);
        ability = new AbilityResult();
        ability.setCode("DT_Integer");
        parameterTypes.add(ability);
        ability = new AbilityResult();
        ability.setCode("DT_Integer");
        parameterTypes.add(ability);
        // A failed registration is printed and swallowed, so registerMethod still goes on to the
        // remaining reg_ calls.
        try {
            mRegister.registerMethod("QueryCloudMask", parameterTypes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty list declares a method with no arguments; invoke_getAllRecord reads nothing from
     * its list.
     */
    private void reg_getAllRecord() {
        List<AbilityResult> parameterTypes = new ArrayList<>();
        try {
            mRegister.registerMethod("getAllRecord", parameterTypes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void reg_getRecord() {
        List<AbilityResult> parameterTypes = new ArrayList<>();
        AbilityResult ability;
        ability = new AbilityResult();
        ability.setCode("DT_Object");
        ability.setMessage("java.lang.String");
        parameterTypes.add(ability);
        try {
            mRegister.registerMethod("getRecord", parameterTypes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void reg_queryAlarmRecord() {
        List<AbilityResult> parameterTypes = new ArrayList<>();
        AbilityResult ability;
        ability = new AbilityResult();
        ability.setCode("DT_Object");
        ability.setMessage("java.lang.String");
        parameterTypes.add(ability);
        try {
            mRegister.registerMethod("queryAlarmRecord", parameterTypes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Four descriptors: device string, start and end as longs, then the event type enum, the same
     * order invoke_queryCloud reads at indexes 0 to 3.
     */
    private void reg_queryCloud() {
        List<AbilityResult> parameterTypes = new ArrayList<>();
        AbilityResult ability;
        ability = new AbilityResult();
        ability.setCode("DT_Object");
        ability.setMessage("java.lang.String");
        parameterTypes.add(ability);
        ability = new AbilityResult();
        ability.setCode("DT_Long");
        parameterTypes.add(ability);
        ability = new AbilityResult();
        ability.setCode("DT_Long");
        parameterTypes.add(ability);
        ability = new AbilityResult();
        ability.setCode("DT_Object");
        ability.setMessage("com.android.business.entity.RecordInfo.RecordEventType");
        parameterTypes.add(ability);
        try {
            mRegister.registerMethod("queryCloud", parameterTypes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void reg_queryCloudNext() {
        List<AbilityResult> parameterTypes = new ArrayList<>();
        try {
            mRegister.registerMethod("queryCloudNext", parameterTypes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Five descriptors in the order String, long, long, int, int; invoke_queryDss casts list
     * entries 0 to 4 in exactly this order.
     */
    private void reg_queryDss() {
        List<AbilityResult> parameterTypes = new ArrayList<>();
        AbilityResult ability;
        ability = new AbilityResult();
        ability.setCode("DT_Object");
        ability.setMessage("java.lang.String");
        parameterTypes.add(ability);
        ability = new AbilityResult();
        ability.setCode("DT_Long");
        parameterTypes.add(ability);
        ability = new AbilityResult();
        ability.setCode("DT_Long");
        parameterTypes.add(ability);
        ability = new AbilityResult();
        ability.setCode("DT_Integer");
        parameterTypes.add(ability);
        ability = new AbilityResult();
        ability.setCode("DT_Integer");
        parameterTypes.add(ability);
        try {
            mRegister.registerMethod("queryDss", parameterTypes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Six descriptors matching invoke_queryRecord: channel string, RecordResource,
     * RecordEventType, two longs and StreamType. Nested enum types are written with dots, as in
     * RecordInfo.RecordEventType.
     */
    private void reg_queryRecord() {
        List<AbilityResult> parameterTypes = new ArrayList<>();
        AbilityResult ability;
        ability = new AbilityResult();
        ability.setCode("DT_Object");
        ability.setMessage("java.lang.String");
        parameterTypes.add(ability);
        ability = new AbilityResult();
        ability.setCode("DT_Object");
        ability.setMessage("com.android.business.entity.RecordInfo.RecordResource");
        parameterTypes.add(ability);
        ability = new AbilityResult();
        ability.setCode("DT_Object");
        ability.setMessage("com.android.business.entity.RecordInfo.RecordEventType");
        parameterTypes.add(ability);
        ability = new AbilityResult();
        ability.setCode("DT_Long");
        parameterTypes.add(ability);
        ability = new AbilityResult();
        ability.setCode("DT_Long");
        parameterTypes.add(ability);
        ability = new AbilityResult();
        ability.setCode("DT_Object");
        ability.setMessage("com.android.business.entity.RecordInfo.StreamType");
        parameterTypes.add(ability);
        try {
            mRegister.registerMethod("queryRecord", parameterTypes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same first three descriptors as queryRecord, then two ints that reach the provider as year
     * and month.
     */
    private void reg_queryRecordDate() {
        List<AbilityResult> parameterTypes = new ArrayList<>();
        AbilityResult ability;
        ability = new AbilityResult();
        ability.setCode("DT_Object");
        ability.setMessage("java.lang.String");
        parameterTypes.add(ability);
        ability = new AbilityResult();
        ability.setCode("DT_Object");
        ability.setMessage("com.android.business.entity.RecordInfo.RecordResource");
        parameterTypes.add(ability);
        ability = new AbilityResult();
        ability.setCode("DT_Object");
        ability.setMessage("com.android.business.entity.RecordInfo.RecordEventType");
        parameterTypes.add(ability);
        ability = new AbilityResult();
        ability.setCode("DT_Integer");
        parameterTypes.add(ability);
        ability = new AbilityResult();
        ability.setCode("DT_Integer");
        parameterTypes.add(ability);
        try {
            mRegister.registerMethod("queryRecordDate", parameterTypes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The queryRecord list with a seventh int appended, which reaches the provider as
     * previousSegmentRecordCount.
     */
    private void reg_queryRecordWithSubordinateQuery() {
        List<AbilityResult> parameterTypes = new ArrayList<>();
        AbilityResult ability;
        ability = new AbilityResult();
        ability.setCode("DT_Object");
        ability.setMessage("java.lang.String");
        parameterTypes.add(ability);
        ability = new AbilityResult();
        ability.setCode("DT_Object");
        ability.setMessage("com.android.business.entity.RecordInfo.RecordResource");
        parameterTypes.add(ability);
        ability = new AbilityResult();
        ability.setCode("DT_Object");
        ability.setMessage("com.android.business.entity.RecordInfo.RecordEventType");
        parameterTypes.add(ability);
        ability = new AbilityResult();
        ability.setCode("DT_Long");
        parameterTypes.add(ability);
        ability = new AbilityResult();
        ability.setCode("DT_Long");
        parameterTypes.add(ability);
        ability = new AbilityResult();
        ability.setCode("DT_Object");
        ability.setMessage("com.android.business.entity.RecordInfo.StreamType");
        parameterTypes.add(ability);
        ability = new AbilityResult();
        ability.setCode("DT_Integer");
        parameterTypes.add(ability);
        try {
            mRegister.registerMethod("queryRecordWithSubordinateQuery", parameterTypes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * methodName must not be null, since equals is called on it. Names match exactly and case-sensitively,
     * so only "QueryCloudMask" with a capital Q reaches that method. The order of the tests does
     * not matter because all names are distinct.
     */
    public AbilityResponse invokeMethod(String methodName, List<AbilityResult> list) throws Exception {
        if (methodName.equals("getRecord")) {
            return this.invoke_getRecord(list);
        }
        if (methodName.equals("getAllRecord")) {
            return this.invoke_getAllRecord(list);
        }
        if (methodName.equals("QueryCloudMask")) {
            return this.invoke_QueryCloudMask(list);
        }
        if (methodName.equals("queryCloud")) {
            return this.invoke_queryCloud(list);
        }
        if (methodName.equals("queryCloudNext")) {
            return this.invoke_queryCloudNext(list);
        }
        if (methodName.equals("queryRecord")) {
            return this.invoke_queryRecord(list);
        }
        if (methodName.equals("queryRecordWithSubordinateQuery")) {
            return this.invoke_queryRecordWithSubordinateQuery(list);
        }
        if (methodName.equals("queryRecordDate")) {
            return this.invoke_queryRecordDate(list);
        }
        if (methodName.equals("queryAlarmRecord")) {
            return this.invoke_queryAlarmRecord(list);
        }
        if (methodName.equals("queryDss")) {
            return this.invoke_queryDss(list);
        }
        else {
            // An unknown name gets AbilityResponse.notFound() rather than a thrown exception; the
            // else attaches only to the last test, but every earlier branch returns, so the effect
            // is the same.
            return AbilityResponse.notFound();
        }
    }

    /**
     * Unboxes entries 0 to 2 as String, Integer and Integer. A wrong element type throws
     * ClassCastException, a null Integer throws NullPointerException on intValue, and a shorter
     * list throws IndexOutOfBoundsException. All of these pass to the caller.
     */
    public AbilityResponse invoke_QueryCloudMask(final List<AbilityResult> list) throws Exception {
        AbilityResponse response = new AbilityResponse();
        AbilityResult result = new AbilityResult();
        result.setCode("DT_Object");
        // The message records the Java return type, boolean[], beside the generic DT_Object code;
        // status 200 is set whenever the provider call returns, even when it returns null.
        result.setMessage("boolean[]");
        result.setData(mProvider.QueryCloudMask((String)list.get(0).getData(), ((Integer)list.get(1).getData()).intValue(), ((Integer)list.get(2).getData()).intValue()));
        response.setResult(result);
        response.setStatusCode(200);
        return response;
    }

    /**
     * Never touches its list, so any list is accepted, including an empty one.
     */
    public AbilityResponse invoke_getAllRecord(final List<AbilityResult> list) throws Exception {
        AbilityResponse response = new AbilityResponse();
        AbilityResult result = new AbilityResult();
        result.setCode("DT_Object");
        result.setMessage("java.util.List<com.android.business.entity.RecordInfo>");
        result.setData(mProvider.getAllRecord());
        response.setResult(result);
        response.setStatusCode(200);
        return response;
    }

    /**
     * Passes entry 0 as the record id; a null data value reaches the provider as a null String,
     * since casting null succeeds.
     */
    public AbilityResponse invoke_getRecord( final List<AbilityResult> list) throws Exception {
        AbilityResponse response = new AbilityResponse();
        AbilityResult result = new AbilityResult();
        result.setCode("DT_Object");
        result.setMessage("com.android.business.entity.RecordInfo");
        result.setData(mProvider.getRecord((String)list.get(0).getData()));
        response.setResult(result);
        response.setStatusCode(200);
        return response;
    }

    public AbilityResponse invoke_queryAlarmRecord(final List<AbilityResult> list) throws Exception {
        AbilityResponse response = new AbilityResponse();
        AbilityResult result = new AbilityResult();
        result.setCode("DT_Object");
        result.setMessage("java.util.List<com.android.business.entity.RecordInfo>");
        // A null entry 0 reaches the provider as a null channel, for the same reason as in
        // invoke_getRecord.
        result.setData(mProvider.queryAlarmRecord((String)list.get(0).getData()));
        response.setResult(result);
        response.setStatusCode(200);
        return response;
    }

    /**
     * Example: a list holding "SN1", 1000L, 2000L and an event type enum yields queryCloud("SN1",
     * 1000, 2000, type); passing 1000 as an Integer instead of a Long fails the cast at index 1.
     */
    public AbilityResponse invoke_queryCloud( final List<AbilityResult> list) throws Exception {
        AbilityResponse response = new AbilityResponse();
        AbilityResult result = new AbilityResult();
        result.setCode("DT_Object");
        result.setMessage("java.util.List<com.android.business.entity.RecordInfo>");
        result.setData(mProvider.queryCloud((String)list.get(0).getData(), ((Long)list.get(1).getData()).longValue(), ((Long)list.get(2).getData()).longValue(), (RecordInfo.RecordEventType)list.get(3).getData()));
        response.setResult(result);
        response.setStatusCode(200);
        return response;
    }

    /**
     * Reads nothing from its list, like invoke_getAllRecord, and returns whatever list the
     * provider gives back.
     */
    public AbilityResponse invoke_queryCloudNext( final List<AbilityResult> list) throws Exception {
        AbilityResponse response = new AbilityResponse();
        AbilityResult result = new AbilityResult();
        result.setCode("DT_Object");
        result.setMessage("java.util.List<com.android.business.entity.RecordInfo>");
        result.setData(mProvider.queryCloudNext());
        response.setResult(result);
        response.setStatusCode(200);
        return response;
    }

    /**
     * Entries 1 and 2 must be Long and entries 3 and 4 Integer; these casts do not convert one
     * boxed type into the other.
     */
    public AbilityResponse invoke_queryDss(final List<AbilityResult> list) throws Exception {
        AbilityResponse response = new AbilityResponse();
        AbilityResult result = new AbilityResult();
        result.setCode("DT_Object");
        result.setMessage("java.util.List<com.android.business.entity.RecordInfo>");
        result.setData(mProvider.queryDss((String)list.get(0).getData(), ((Long)list.get(1).getData()).longValue(), ((Long)list.get(2).getData()).longValue(), ((Integer)list.get(3).getData()).intValue(), ((Integer)list.get(4).getData()).intValue()));
        response.setResult(result);
        response.setStatusCode(200);
        return response;
    }

    /**
     * The enum entries at indexes 1, 2 and 5 are cast without unboxing, so nulls there reach the
     * provider as null enums. A null at index 3 or 4 throws on longValue.
     */
    public AbilityResponse invoke_queryRecord(final List<AbilityResult> list) throws Exception {
        AbilityResponse response = new AbilityResponse();
        AbilityResult result = new AbilityResult();
        result.setCode("DT_Object");
        result.setMessage("java.util.List<com.android.business.entity.RecordInfo>");
        result.setData(mProvider.queryRecord((String)list.get(0).getData(), (RecordInfo.RecordResource)list.get(1).getData(), (RecordInfo.RecordEventType)list.get(2).getData(), ((Long)list.get(3).getData()).longValue(), ((Long)list.get(4).getData()).longValue(), (RecordInfo.StreamType)list.get(5).getData()));
        response.setResult(result);
        response.setStatusCode(200);
        return response;
    }

    /**
     * Returns boolean[] like invoke_QueryCloudMask; year and month come from the Integer entries 3
     * and 4.
     */
    public AbilityResponse invoke_queryRecordDate(final List<AbilityResult> list) throws Exception {
        AbilityResponse response = new AbilityResponse();
        AbilityResult result = new AbilityResult();
        result.setCode("DT_Object");
        result.setMessage("boolean[]");
        result.setData(mProvider.queryRecordDate((String)list.get(0).getData(), (RecordInfo.RecordResource)list.get(1).getData(), (RecordInfo.RecordEventType)list.get(2).getData(), ((Integer)list.get(3).getData()).intValue(), ((Integer)list.get(4).getData()).intValue()));
        response.setResult(result);
        response.setStatusCode(200);
        return response;
    }

    /**
     * Reads the six queryRecord arguments at the same indexes plus an Integer at index 6, so the
     * list must hold at least seven entries.
     */
    public AbilityResponse invoke_queryRecordWithSubordinateQuery( final List<AbilityResult> list) throws Exception {
        AbilityResponse response = new AbilityResponse();
        AbilityResult result = new AbilityResult();
        result.setCode("DT_Object");
        result.setMessage("java.util.List<com.android.business.entity.RecordInfo>");
        result.setData(mProvider.queryRecordWithSubordinateQuery((String)list.get(0).getData(), (RecordInfo.RecordResource)list.get(1).getData(), (RecordInfo.RecordEventType)list.get(2).getData(), ((Long)list.get(3).getData()).longValue(), ((Long)list.get(4).getData()).longValue(), (RecordInfo.StreamType)list.get(5).getData(), ((Integer)list.get(6).getData()).intValue()));
        response.setResult(result);
        response.setStatusCode(200);
        return response;
    }

    /**
     * The binder is registered before any method is described, and mRegister is assigned before
     * the reg_ calls because each of them uses it. Calling registerMethod again replaces the
     * binder with a new one and describes every method again.
     */
    public void registerMethod(Context context, IAbilityUnit unit) {
        UnitBinder binder = new UnitBinder(context, unit);
        binder.register();
        this.mRegister = binder;
        reg_getRecord();
        reg_getAllRecord();
        reg_QueryCloudMask();
        reg_queryCloud();
        reg_queryCloudNext();
        reg_queryRecord();
        reg_queryRecordWithSubordinateQuery();
        reg_queryRecordDate();
        reg_queryAlarmRecord();
        reg_queryDss();
    }
}
