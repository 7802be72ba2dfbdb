/*
 * Connects the ability framework to PecModuleAbilityProvider in two phases. registerMethod first
 * binds a UnitBinder for the unit, then publishes each exposed method by name with an ordered list
 * of parameter descriptors. Each descriptor is a DT_ type code plus, for objects, the Java type
 * name in the message. At call time invokeMethod picks the invoke_ method by name; that method
 * reads its arguments from inputList by position in the same order, calls the provider, and wraps
 * any return value in an AbilityResponse with status 200.
 */
package com.android.business.pec.ability;

import android.content.Context;

import com.velvara.ability.AbilityResult;
import com.velvara.ability.AbilityResponse;
import com.velvara.ability.interfaces.IAbilityUnit;
import com.velvara.ability.interfaces.MethodRegistrar;
import com.velvara.ability.unit.UnitBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * 代码由程序自动生成，请勿修改 */
public class PecModuleAbilityProvider$$ARTransfer{
    /**
     * Set only by registerMethod; every reg_ method calls through it, so they must run after the
     * assignment there.
     */
    private MethodRegistrar mRegister;
    /**
     * Built here with new rather than taken from PecModuleAbilityProvider.getInstance(); the
     * provider has no per-instance fields, so calls behave the same either way.
     */
    private PecModuleAbilityProvider mProvider;

    public PecModuleAbilityProvider$$ARTransfer() {
        this.mProvider = new PecModuleAbilityProvider();
    }

    /**
     * Publishes setDoorCmd as (String, int, long, long); the descriptor order must match the
     * positions 0 to 3 that invoke_setDoorCmd reads.
     */
    private void reg_setDoorCmd() {
        List<AbilityResult> paramsList = null;
        paramsList = new ArrayList<AbilityResult>();
        AbilityResult tempParam = null;
        tempParam = new AbilityResult();
        // DT_Object entries name their Java type in the message, while codes such as DT_Integer
        // and DT_Long leave it unset.
        tempParam.setCode("DT_Object");
        tempParam.setMessage("java.lang.String");
        paramsList.add(tempParam);
        
        tempParam = new AbilityResult();
        tempParam.setCode("DT_Integer");
        paramsList.add(tempParam);
        
        tempParam = new AbilityResult();
        tempParam.setCode("DT_Long");
        paramsList.add(tempParam);
        
        tempParam = new AbilityResult();
        tempParam.setCode("DT_Long");
        paramsList.add(tempParam);
        
        // A failing registration is only printed, so the remaining reg_ calls in registerMethod
        // still run.
        try{
            this.mRegister.registerMethod("setDoorCmd", paramsList);
        }catch(Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Signature (int, int, String): positions 0 and 1 are the two ints that
     * invoke_queryDoorPersonList unboxes, and position 2 is the String key.
     */
    private void reg_queryDoorPersonList() {
        List<AbilityResult> paramsList = null;
        paramsList = new ArrayList<AbilityResult>();
        AbilityResult tempParam = null;
        tempParam = new AbilityResult();
        tempParam.setCode("DT_Integer");
        paramsList.add(tempParam);
        
        tempParam = new AbilityResult();
        tempParam.setCode("DT_Integer");
        paramsList.add(tempParam);
        
        tempParam = new AbilityResult();
        tempParam.setCode("DT_Object");
        tempParam.setMessage("java.lang.String");
        paramsList.add(tempParam);
        
        try{
            this.mRegister.registerMethod("queryDoorPersonList", paramsList);
        }catch(Exception e){
            e.printStackTrace();
        }

    }

    /**
     * The single descriptor carries the generic type text java.util.List<java.lang.String>, while
     * invoke_deleteDoorPeople casts the data to a raw List, so element types are not checked on
     * the way in.
     */
    private void reg_deleteDoorPeople() {
        List<AbilityResult> paramsList = null;
        paramsList = new ArrayList<AbilityResult>();
        AbilityResult tempParam = null;
        tempParam = new AbilityResult();
        tempParam.setCode("DT_Object");
        tempParam.setMessage("java.util.List<java.lang.String>");
        paramsList.add(tempParam);
        
        try{
            this.mRegister.registerMethod("deleteDoorPeople", paramsList);
        }catch(Exception e){
            e.printStackTrace();
        }

    }

    /**
     * One String parameter, the same shape as several methods that follow; only the registered
     * name tells them apart in invokeMethod.
     */
    private void reg_queryDoorDepartment() {
        List<AbilityResult> paramsList = null;
        paramsList = new ArrayList<AbilityResult>();
        AbilityResult tempParam = null;
        tempParam = new AbilityResult();
        tempParam.setCode("DT_Object");
        tempParam.setMessage("java.lang.String");
        paramsList.add(tempParam);
        
        try{
            this.mRegister.registerMethod("queryDoorDepartment", paramsList);
        }catch(Exception e){
            e.printStackTrace();
        }

    }

    private void reg_getPersonDepartment() {
        List<AbilityResult> paramsList = null;
        paramsList = new ArrayList<AbilityResult>();
        AbilityResult tempParam = null;
        tempParam = new AbilityResult();
        tempParam.setCode("DT_Object");
        tempParam.setMessage("java.lang.String");
        paramsList.add(tempParam);
        
        try{
            this.mRegister.registerMethod("getPersonDepartment", paramsList);
        }catch(Exception e){
            e.printStackTrace();
        }

    }

    private void reg_queryDoorPersonDetail() {
        List<AbilityResult> paramsList = null;
        paramsList = new ArrayList<AbilityResult>();
        AbilityResult tempParam = null;
        tempParam = new AbilityResult();
        tempParam.setCode("DT_Object");
        tempParam.setMessage("java.lang.String");
        paramsList.add(tempParam);
        
        try{
            this.mRegister.registerMethod("queryDoorPersonDetail", paramsList);
        }catch(Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Same single-String shape as reg_queryDoorPersonDetail; the difference is that
     * invoke_getDoorPeopleDetail returns the detail object, while the query variant returns
     * nothing.
     */
    private void reg_getDoorPeopleDetail() {
        List<AbilityResult> paramsList = null;
        paramsList = new ArrayList<AbilityResult>();
        AbilityResult tempParam = null;
        tempParam = new AbilityResult();
        tempParam.setCode("DT_Object");
        tempParam.setMessage("java.lang.String");
        paramsList.add(tempParam);
        
        try{
            this.mRegister.registerMethod("getDoorPeopleDetail", paramsList);
        }catch(Exception e){
            e.printStackTrace();
        }

    }

    /**
     * No descriptors are added, so the method is published as taking no arguments, and
     * invoke_getDoorPersonInfos never reads inputList.
     */
    private void reg_getDoorPersonInfos() {
        List<AbilityResult> paramsList = null;
        paramsList = new ArrayList<AbilityResult>();
        try{
            this.mRegister.registerMethod("getDoorPersonInfos", paramsList);
        }catch(Exception e){
            e.printStackTrace();
        }

    }

    private void reg_getDoorPersonsByKey() {
        List<AbilityResult> paramsList = null;
        paramsList = new ArrayList<AbilityResult>();
        AbilityResult tempParam = null;
        tempParam = new AbilityResult();
        tempParam.setCode("DT_Object");
        tempParam.setMessage("java.lang.String");
        paramsList.add(tempParam);
        
        try{
            this.mRegister.registerMethod("getDoorPersonsByKey", paramsList);
        }catch(Exception e){
            e.printStackTrace();
        }

    }

    private void reg_callEleVator() {
        List<AbilityResult> paramsList = null;
        paramsList = new ArrayList<AbilityResult>();
        AbilityResult tempParam = null;
        tempParam = new AbilityResult();
        tempParam.setCode("DT_Object");
        tempParam.setMessage("java.lang.String");
        paramsList.add(tempParam);
        
        try{
            this.mRegister.registerMethod("callEleVator", paramsList);
        }catch(Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Signature (int, int, String, String), matching the order invoke_queryDoorControlLog reads:
     * page, pageSize, then condition and time.
     */
    private void reg_queryDoorControlLog() {
        List<AbilityResult> paramsList = null;
        paramsList = new ArrayList<AbilityResult>();
        AbilityResult tempParam = null;
        tempParam = new AbilityResult();
        tempParam.setCode("DT_Integer");
        paramsList.add(tempParam);
        
        tempParam = new AbilityResult();
        tempParam.setCode("DT_Integer");
        paramsList.add(tempParam);
        
        tempParam = new AbilityResult();
        tempParam.setCode("DT_Object");
        tempParam.setMessage("java.lang.String");
        paramsList.add(tempParam);
        
        tempParam = new AbilityResult();
        tempParam.setCode("DT_Object");
        tempParam.setMessage("java.lang.String");
        paramsList.add(tempParam);
        
        try{
            this.mRegister.registerMethod("queryDoorControlLog", paramsList);
        }catch(Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Names are compared one after another with equals, so matching is exact and case-sensitive,
     * and a null fun throws NullPointerException before any comparison. A name with no branch
     * yields AbilityResponse.notFound() rather than an exception. Exceptions thrown by the chosen
     * invoke_ method or by the provider propagate to the caller.
     */
    public AbilityResponse invokeMethod(String fun, List<AbilityResult> inputList) throws Exception{
        AbilityResponse result = null;
        if(fun.equals("setDoorCmd")){
            result = invoke_setDoorCmd(inputList);
            return result;
        }
        if(fun.equals("queryDoorPersonList")){
            result = invoke_queryDoorPersonList(inputList);
            return result;
        }
        if(fun.equals("deleteDoorPeople")){
            result = invoke_deleteDoorPeople(inputList);
            return result;
        }
        if(fun.equals("queryDoorDepartment")){
            result = invoke_queryDoorDepartment(inputList);
            return result;
        }
        if(fun.equals("getPersonDepartment")){
            result = invoke_getPersonDepartment(inputList);
            return result;
        }
        if(fun.equals("queryDoorPersonDetail")){
            result = invoke_queryDoorPersonDetail(inputList);
            return result;
        }
        if(fun.equals("getDoorPeopleDetail")){
            result = invoke_getDoorPeopleDetail(inputList);
            return result;
        }
        if(fun.equals("getDoorPersonInfos")){
            result = invoke_getDoorPersonInfos(inputList);
            return result;
        }
        if(fun.equals("getDoorPersonsByKey")){
            result = invoke_getDoorPersonsByKey(inputList);
            return result;
        }
        if(fun.equals("callEleVator")){
            result = invoke_callEleVator(inputList);
            return result;
        }
        if(fun.equals("queryDoorControlLog")){
            result = invoke_queryDoorControlLog(inputList);
            return result;
        }
        return AbilityResponse.notFound();
    }

    /**
     * Each cast unboxes through its wrapper type: (int) needs an Integer and (long) needs a Long.
     * For example, an Integer sent for para1 throws ClassCastException, and a null data value
     * throws NullPointerException. The boolean result is autoboxed into a DT_Boolean result.
     */
    public AbilityResponse invoke_setDoorCmd(List<AbilityResult> inputList) throws Exception{
        AbilityResponse result = new AbilityResponse();
        AbilityResult tempParam = new AbilityResult();
        tempParam.setCode("DT_Boolean");
        tempParam.setData(this.mProvider.setDoorCmd((String)inputList.get(0).getData(), (int)inputList.get(1).getData(), (long)inputList.get(2).getData(), (long)inputList.get(3).getData()));
        result.setResult(tempParam);
        result.setStatusCode(200);
        return result;
    }

    /**
     * The provider method returns nothing, so the response carries only status 200 and no result
     * object.
     */
    public AbilityResponse invoke_queryDoorPersonList(List<AbilityResult> inputList) throws Exception{
        AbilityResponse result = new AbilityResponse();
        this.mProvider.queryDoorPersonList((int)inputList.get(0).getData(), (int)inputList.get(1).getData(), (String)inputList.get(2).getData());
        result.setStatusCode(200);
        return result;
    }

    public AbilityResponse invoke_deleteDoorPeople(List<AbilityResult> inputList) throws Exception{
        AbilityResponse result = new AbilityResponse();
        AbilityResult tempParam = new AbilityResult();
        tempParam.setCode("DT_Boolean");
        tempParam.setData(this.mProvider.deleteDoorPeople((List)inputList.get(0).getData()));
        result.setResult(tempParam);
        result.setStatusCode(200);
        return result;
    }

    /**
     * Like invoke_queryDoorPersonList, this is a void call with no result set on the response.
     */
    public AbilityResponse invoke_queryDoorDepartment(List<AbilityResult> inputList) throws Exception{
        AbilityResponse result = new AbilityResponse();
        this.mProvider.queryDoorDepartment((String)inputList.get(0).getData());
        result.setStatusCode(200);
        return result;
    }

    /**
     * The result is tagged DT_Object with java.lang.String as its type name, mirroring how String
     * parameters are described at registration.
     */
    public AbilityResponse invoke_getPersonDepartment(List<AbilityResult> inputList) throws Exception{
        AbilityResponse result = new AbilityResponse();
        AbilityResult tempParam = new AbilityResult();
        tempParam.setCode("DT_Object");
        tempParam.setMessage("java.lang.String");
        tempParam.setData((Object) this.mProvider.getPersonDepartment((String)inputList.get(0).getData()));
        result.setResult(tempParam);
        result.setStatusCode(200);
        return result;
    }

    public AbilityResponse invoke_queryDoorPersonDetail(List<AbilityResult> inputList) throws Exception{
        AbilityResponse result = new AbilityResponse();
        this.mProvider.queryDoorPersonDetail((String)inputList.get(0).getData());
        result.setStatusCode(200);
        return result;
    }

    /**
     * The returned DoorPersonDetailInfo is stored as is, and the message records its class name.
     */
    public AbilityResponse invoke_getDoorPeopleDetail(List<AbilityResult> inputList) throws Exception{
        AbilityResponse result = new AbilityResponse();
        AbilityResult tempParam = new AbilityResult();
        tempParam.setCode("DT_Object");
        tempParam.setMessage("com.android.business.entity.DoorPersonDetailInfo");
        tempParam.setData(this.mProvider.getDoorPeopleDetail((String)inputList.get(0).getData()));
        result.setResult(tempParam);
        result.setStatusCode(200);
        return result;
    }

    /**
     * inputList is ignored, matching the empty descriptor list built in reg_getDoorPersonInfos.
     */
    public AbilityResponse invoke_getDoorPersonInfos(List<AbilityResult> inputList) throws Exception{
        AbilityResponse result = new AbilityResponse();
        AbilityResult tempParam = new AbilityResult();
        tempParam.setCode("DT_Object");
        tempParam.setMessage("java.util.List<com.android.business.entity.DoorPersonInfo>");
        tempParam.setData(this.mProvider.getDoorPersonInfos());
        result.setResult(tempParam);
        result.setStatusCode(200);
        return result;
    }

    public AbilityResponse invoke_getDoorPersonsByKey(List<AbilityResult> inputList) throws Exception{
        AbilityResponse result = new AbilityResponse();
        AbilityResult tempParam = new AbilityResult();
        tempParam.setCode("DT_Object");
        tempParam.setMessage("java.util.List<com.android.business.entity.DoorPersonInfo>");
        tempParam.setData(this.mProvider.getDoorPersonsByKey((String)inputList.get(0).getData()));
        result.setResult(tempParam);
        result.setStatusCode(200);
        return result;
    }

    public AbilityResponse invoke_callEleVator(List<AbilityResult> inputList) throws Exception{
        AbilityResponse result = new AbilityResponse();
        AbilityResult tempParam = new AbilityResult();
        tempParam.setCode("DT_Boolean");
        tempParam.setData(this.mProvider.callEleVator((String)inputList.get(0).getData()));
        result.setResult(tempParam);
        result.setStatusCode(200);
        return result;
    }

    /**
     * For inputs [1, 20, "a", "b"] the provider receives page 1, pageSize 20, condition "a" and
     * time "b"; the list it returns becomes the DT_Object result.
     */
    public AbilityResponse invoke_queryDoorControlLog(List<AbilityResult> inputList) throws Exception{
        AbilityResponse result = new AbilityResponse();
        AbilityResult tempParam = new AbilityResult();
        tempParam.setCode("DT_Object");
        tempParam.setMessage("java.util.List<com.android.business.entity.AccessControlLogInfo>");
        tempParam.setData(this.mProvider.queryDoorControlLog((int)inputList.get(0).getData(), (int)inputList.get(1).getData(), (String)inputList.get(2).getData(), (String)inputList.get(3).getData()));
        result.setResult(tempParam);
        result.setStatusCode(200);
        return result;
    }

    /**
     * The binder's own register() runs before it is stored and before any method is added to it.
     * The eleven reg_ calls then publish one method each, in a fixed order, mirroring the eleven
     * branches of invokeMethod. Calling this again creates a new binder that replaces mRegister.
     */
    public void registerMethod(Context context, IAbilityUnit unit) {
        UnitBinder binder = new UnitBinder(context, unit);
        binder.register();
        this.mRegister = binder;
        reg_setDoorCmd();
        reg_queryDoorPersonList();
        reg_deleteDoorPeople();
        reg_queryDoorDepartment();
        reg_getPersonDepartment();
        reg_queryDoorPersonDetail();
        reg_getDoorPeopleDetail();
        reg_getDoorPersonInfos();
        reg_getDoorPersonsByKey();
        reg_callEleVator();
        reg_queryDoorControlLog();
    }

}
