/*
 * Bridges the message component's provider to the ability framework. init binds a framework unit
 * and registers nine method names, each with a list of parameter descriptors, and invoke later
 * routes a call by name to one handler. Each handler unpacks positional AbilityResult parameters
 * by casting getData(), forwards them to the single MessageComponentAbilityProvider built in the
 * constructor, and wraps any return value in an AbilityResult tagged with a type code and a type
 * name. Registration depends on the binder that init stores, while invoke needs only the provider.
 */
package com.talberel.messagecomponent.ability;

import com.talberel.dssdecouplelibrary.entity.MessageItemEntity;

/**
 * 消息组件能力方法的注册与分发
 **/
public class MessageComponentAbilityDispatcher {

    /**
     * Binder stored by init; every registration helper calls registerMethod on it, and init
     * assigns it before calling any of them.
     */
    private com.velvara.ability.interfaces.MethodRegistrar abilityUnit;
    /**
     * Created once in the constructor and shared by all handlers, so any state the provider keeps
     * persists across invocations through this dispatcher.
     */
    private MessageComponentAbilityProvider provider;
    /**
     * Registers addMessageItemEntity with one object parameter. Object descriptors pair a type
     * code with the fully qualified type name in the message field, and their list order is the
     * index each handler reads.
     */
    private void callAddMessageItemEntity(){
        java.util.ArrayList<com.velvara.ability.AbilityResult> parameters = new java.util.ArrayList<>();
        {
            com.velvara.ability.AbilityResult parameter0 = new com.velvara.ability.AbilityResult();
            parameter0.setCode("DT_Object");
            parameter0.setMessage("com.talberel.dssdecouplelibrary.entity.MessageItemEntity");
            parameters.add(parameter0);
        }
        // A failing registration is printed and swallowed, so init goes on registering the
        // remaining methods.
        try {
            abilityUnit.registerMethod("addMessageItemEntity", parameters);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void callDestroyGroupTreeFragment(){
        java.util.ArrayList<com.velvara.ability.AbilityResult> parameters = new java.util.ArrayList<>();
        {
            com.velvara.ability.AbilityResult parameter0 = new com.velvara.ability.AbilityResult();
            parameter0.setCode("DT_Object");
            parameter0.setMessage("androidx.fragment.app.FragmentTransaction");
            parameters.add(parameter0);
        }
        try {
            abilityUnit.registerMethod("destroyGroupTreeFragment", parameters);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void callGetItemFragments(){
        java.util.ArrayList<com.velvara.ability.AbilityResult> parameters = new java.util.ArrayList<>();
        {
            com.velvara.ability.AbilityResult parameter0 = new com.velvara.ability.AbilityResult();
            parameter0.setCode("DT_Object");
            parameter0.setMessage("android.content.Context");
            parameters.add(parameter0);
        }
        try {
            abilityUnit.registerMethod("getItemFragments", parameters);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void callGetMessageBriefInfoFragment(){
        java.util.ArrayList<com.velvara.ability.AbilityResult> parameters = new java.util.ArrayList<>();
        {
            com.velvara.ability.AbilityResult parameter0 = new com.velvara.ability.AbilityResult();
            parameter0.setCode("DT_Object");
            parameter0.setMessage("java.lang.String");
            parameters.add(parameter0);
        }
        try {
            abilityUnit.registerMethod("getMessageBriefInfoFragment", parameters);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void callGetMessageFragment(){
        java.util.ArrayList<com.velvara.ability.AbilityResult> parameters = new java.util.ArrayList<>();
        {
            com.velvara.ability.AbilityResult parameter0 = new com.velvara.ability.AbilityResult();
            parameter0.setCode("DT_Object");
            parameter0.setMessage("android.content.Context");
            parameters.add(parameter0);
        }
        try {
            abilityUnit.registerMethod("getMessageFragment", parameters);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void callGetMessageItemEntities(){
        java.util.ArrayList<com.velvara.ability.AbilityResult> parameters = new java.util.ArrayList<>();
        {
            com.velvara.ability.AbilityResult parameter0 = new com.velvara.ability.AbilityResult();
            parameter0.setCode("DT_Object");
            parameter0.setMessage("android.content.Context");
            parameters.add(parameter0);
        }
        try {
            abilityUnit.registerMethod("getMessageItemEntities", parameters);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void callIsAlarmGroupSubscribe(){
        java.util.ArrayList<com.velvara.ability.AbilityResult> parameters = new java.util.ArrayList<>();
        {
            com.velvara.ability.AbilityResult parameter0 = new com.velvara.ability.AbilityResult();
            parameter0.setCode("DT_Object");
            parameter0.setMessage("java.lang.String");
            parameters.add(parameter0);
        }
        try {
            abilityUnit.registerMethod("isAlarmGroupSubscribe", parameters);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * The boolean parameter carries only the DT_Boolean code; no type name is set, unlike the
     * object descriptors.
     */
    private void callSetVoiceEnable(){
        java.util.ArrayList<com.velvara.ability.AbilityResult> parameters = new java.util.ArrayList<>();
        {
            com.velvara.ability.AbilityResult parameter0 = new com.velvara.ability.AbilityResult();
            parameter0.setCode("DT_Boolean");
            parameters.add(parameter0);
        }
        try {
            abilityUnit.registerMethod("setVoiceEnable", parameters);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Two descriptors, FragmentTransaction then String, matching the two indices that
     * showGroupFragment reads.
     */
    private void callShowGroupFragment(){
        java.util.ArrayList<com.velvara.ability.AbilityResult> parameters = new java.util.ArrayList<>();
        {
            com.velvara.ability.AbilityResult parameter0 = new com.velvara.ability.AbilityResult();
            parameter0.setCode("DT_Object");
            parameter0.setMessage("androidx.fragment.app.FragmentTransaction");
            parameters.add(parameter0);
        }
        {
            com.velvara.ability.AbilityResult parameter0 = new com.velvara.ability.AbilityResult();
            parameter0.setCode("DT_Object");
            parameter0.setMessage("java.lang.String");
            parameters.add(parameter0);
        }
        try {
            abilityUnit.registerMethod("showGroupFragment", parameters);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * The provider is created eagerly, so invoke works without init; only method registration
     * depends on init.
     */
    public MessageComponentAbilityDispatcher(){
        provider = new MessageComponentAbilityProvider();
    }
    /**
     * Handlers share one shape: read parameter N with get(N).getData() and cast it to the
     * registered type. A shorter list throws IndexOutOfBoundsException and a differently typed
     * value throws ClassCastException, both surfacing through invoke. Void methods return status
     * 200 with no result.
     */
    public com.velvara.ability.AbilityResponse setVoiceEnable(java.util.List<com.velvara.ability.AbilityResult> parameters){
        com.velvara.ability.AbilityResponse response = new com.velvara.ability.AbilityResponse();
        provider.setVoiceEnable((Boolean)parameters.get(0).getData());
        response.setStatusCode(200);
        return response;
    }
    public com.velvara.ability.AbilityResponse addMessageItemEntity(java.util.List<com.velvara.ability.AbilityResult> parameters){
        com.velvara.ability.AbilityResponse response = new com.velvara.ability.AbilityResponse();
        // The entity goes straight to the provider; no result is set, so callers only get the
        // status code.
        provider.addMessageItemEntity((MessageItemEntity)parameters.get(0).getData());
        response.setStatusCode(200);
        return response;
    }
    public com.velvara.ability.AbilityResponse destroyGroupTreeFragment(java.util.List<com.velvara.ability.AbilityResult> parameters){
        com.velvara.ability.AbilityResponse response = new com.velvara.ability.AbilityResponse();
        provider.destroyGroupTreeFragment((androidx.fragment.app.FragmentTransaction)parameters.get(0).getData());
        response.setStatusCode(200);
        return response;
    }
    /**
     * Methods with a return value wrap it in a fresh AbilityResult whose code and message follow
     * the descriptor style used at registration, here a list of fragments, then attach it to the
     * 200 response.
     */
    public com.velvara.ability.AbilityResponse getItemFragments(java.util.List<com.velvara.ability.AbilityResult> parameters){
        com.velvara.ability.AbilityResponse response = new com.velvara.ability.AbilityResponse();
        com.velvara.ability.AbilityResult result = new com.velvara.ability.AbilityResult();
        result.setCode("DT_Object");
        result.setMessage("java.util.List<androidx.fragment.app.Fragment>");
        result.setData(provider.getItemFragments((android.content.Context)parameters.get(0).getData()));
        response.setResult(result);
        response.setStatusCode(200);
        return response;
    }
    /**
     * Returns whatever BaseFragment the provider builds from the String argument, tagged with
     * BaseFragment's type name.
     */
    public com.velvara.ability.AbilityResponse getMessageBriefInfoFragment(java.util.List<com.velvara.ability.AbilityResult> parameters){
        com.velvara.ability.AbilityResponse response = new com.velvara.ability.AbilityResponse();
        com.velvara.ability.AbilityResult result = new com.velvara.ability.AbilityResult();
        result.setCode("DT_Object");
        result.setMessage("com.talberel.uicommonlib.base.BaseFragment");
        result.setData(provider.getMessageBriefInfoFragment((java.lang.String)parameters.get(0).getData()));
        response.setResult(result);
        response.setStatusCode(200);
        return response;
    }
    public com.velvara.ability.AbilityResponse getMessageFragment(java.util.List<com.velvara.ability.AbilityResult> parameters){
        com.velvara.ability.AbilityResponse response = new com.velvara.ability.AbilityResponse();
        com.velvara.ability.AbilityResult result = new com.velvara.ability.AbilityResult();
        result.setCode("DT_Object");
        result.setMessage("com.talberel.uicommonlib.base.BaseFragment");
        result.setData(provider.getMessageFragment((android.content.Context)parameters.get(0).getData()));
        response.setResult(result);
        response.setStatusCode(200);
        return response;
    }
    /**
     * Tags the provider's entity list with its generic type name; the generic part is only text in
     * the message and is not checked at runtime.
     */
    public com.velvara.ability.AbilityResponse getMessageItemEntities(java.util.List<com.velvara.ability.AbilityResult> parameters){
        com.velvara.ability.AbilityResponse response = new com.velvara.ability.AbilityResponse();
        com.velvara.ability.AbilityResult result = new com.velvara.ability.AbilityResult();
        result.setCode("DT_Object");
        result.setMessage("java.util.List<com.talberel.dssdecouplelibrary.entity.MessageItemEntity>");
        result.setData(provider.getMessageItemEntities((android.content.Context)parameters.get(0).getData()));
        response.setResult(result);
        response.setStatusCode(200);
        return response;
    }
    /**
     * The boolean answer is tagged DT_Boolean with no type name, the same convention as the
     * setVoiceEnable parameter.
     */
    public com.velvara.ability.AbilityResponse isAlarmGroupSubscribe(java.util.List<com.velvara.ability.AbilityResult> parameters){
        com.velvara.ability.AbilityResponse response = new com.velvara.ability.AbilityResponse();
        com.velvara.ability.AbilityResult result = new com.velvara.ability.AbilityResult();
        result.setCode("DT_Boolean");
        result.setData(provider.isAlarmGroupSubscribe((java.lang.String)parameters.get(0).getData()));
        response.setResult(result);
        response.setStatusCode(200);
        return response;
    }
    /**
     * Wraps the framework unit in a UnitBinder, registers the binder, and only then stores it so
     * the nine registration helpers below can use it. The registration order here is independent
     * of the order in which invoke checks names.
     */
    public void init(android.content.Context context, com.velvara.ability.interfaces.IAbilityUnit unit) {
        com.velvara.ability.unit.UnitBinder binder = new com.velvara.ability.unit.UnitBinder(context,unit);
        binder.register();
        abilityUnit = binder;
        callGetMessageFragment();
        callGetMessageItemEntities();
        callAddMessageItemEntity();
        callGetItemFragments();
        callShowGroupFragment();
        callDestroyGroupTreeFragment();
        callSetVoiceEnable();
        callIsAlarmGroupSubscribe();
        callGetMessageBriefInfoFragment();
    }
    /**
     * Example: parameters [FragmentTransaction tx, "g1"] become provider.showGroupFragment(tx,
     * "g1"), and the response has status 200 and no result.
     */
    public com.velvara.ability.AbilityResponse showGroupFragment(java.util.List<com.velvara.ability.AbilityResult> parameters){
        com.velvara.ability.AbilityResponse response = new com.velvara.ability.AbilityResponse();
        provider.showGroupFragment((androidx.fragment.app.FragmentTransaction)parameters.get(0).getData(),(java.lang.String)parameters.get(1).getData());
        response.setStatusCode(200);
        return response;
    }
    /**
     * Compares methodName against each registered name in turn with equals, so matching is exact
     * and case-sensitive, and the first match runs and returns. A null methodName throws
     * NullPointerException at the first comparison. Any other name falls through to
     * AbilityResponse.notFound().
     */
    public com.velvara.ability.AbilityResponse invoke(java.lang.String methodName, java.util.List<com.velvara.ability.AbilityResult> parameters)throws Exception{
        if (methodName.equals("getMessageFragment")) {
            return this.getMessageFragment(parameters);
        }
        if (methodName.equals("getMessageItemEntities")) {
            return this.getMessageItemEntities(parameters);
        }
        if (methodName.equals("addMessageItemEntity")) {
            return this.addMessageItemEntity(parameters);
        }
        if (methodName.equals("getItemFragments")) {
            return this.getItemFragments(parameters);
        }
        if (methodName.equals("showGroupFragment")) {
            return this.showGroupFragment(parameters);
        }
        if (methodName.equals("destroyGroupTreeFragment")) {
            return this.destroyGroupTreeFragment(parameters);
        }
        if (methodName.equals("setVoiceEnable")) {
            return this.setVoiceEnable(parameters);
        }
        if (methodName.equals("isAlarmGroupSubscribe")) {
            return this.isAlarmGroupSubscribe(parameters);
        }
        if (methodName.equals("getMessageBriefInfoFragment")) {
            return this.getMessageBriefInfoFragment(parameters);
        }
        return com.velvara.ability.AbilityResponse.notFound();
    }
}
