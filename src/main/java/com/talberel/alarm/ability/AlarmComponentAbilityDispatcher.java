/*
 * Exposes four provider methods to the ability framework by name. register binds the unit through
 * a UnitBinder and keeps it as the method registrar. It then declares each method's name with a
 * list of parameter type descriptors. Later, dispatch matches an incoming name and calls the
 * matching invoke method. That method casts the argument list by position, calls
 * AlarmComponentAbilityProvider and wraps the outcome in an AbilityResponse with status 200.
 */
package com.talberel.alarm.ability;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.velvara.ability.AbilityResponse;
import com.velvara.ability.AbilityResult;
import com.velvara.ability.interfaces.IAbilityUnit;
import com.velvara.ability.interfaces.MethodRegistrar;
import com.velvara.ability.unit.UnitBinder;

import java.util.ArrayList;
import java.util.List;

public class AlarmComponentAbilityDispatcher {
  
  /**
   * Set only in register. Before that, the registerMethod call inside each helper's try would
   * throw, and the exception would only be printed.
   */
  private MethodRegistrar abilityRegistry;
  
  private AlarmComponentAbilityProvider provider = new AlarmComponentAbilityProvider();
  
  /**
   * Each descriptor gives a type code and, for objects, the class name in message; DT_Boolean and
   * DT_Integer entries carry no message. List order is the argument order the matching invoke
   * method reads by index.
   */
  private void registerGetAlarmBriefInfoFragment() {
    List<AbilityResult> abilityResults = new ArrayList<>();
    AbilityResult abilityResult = new AbilityResult();
    abilityResult.setCode("DT_Object");
    abilityResult.setMessage("java.lang.String");
    abilityResults.add(abilityResult);
    // A failed registration is only printed, so register still goes on to the remaining methods.
    try {
      this.abilityRegistry.registerMethod("getAlarmBriefInfoFragment", abilityResults);
      return;
    } catch (Exception exception) {
      exception.printStackTrace();
    } 
  }
  
  private void registerSetAlarmVoiceEnable() {
    List<AbilityResult> abilityResults = new ArrayList<>();
    AbilityResult abilityResult = new AbilityResult();
    abilityResult.setCode("DT_Boolean");
    abilityResults.add(abilityResult);
    try {
      this.abilityRegistry.registerMethod("setAlarmVoiceEnable", abilityResults);
      return;
    } catch (Exception exception) {
      exception.printStackTrace();
    } 
  }
  
  /**
   * Four parameters: a Fragment, two Strings and an Integer. They match args 0 to 3 as read in
   * invokeStartAlarmDetailActivityForResultByFragment.
   */
  private void registerStartAlarmDetailActivityForResultByFragment() {
    List<AbilityResult> abilityResults = new ArrayList<>();
    AbilityResult abilityResult = new AbilityResult();
    abilityResult.setCode("DT_Object");
    abilityResult.setMessage("androidx.fragment.app.Fragment");
    abilityResults.add(abilityResult);
    abilityResult = new AbilityResult();
    abilityResult.setCode("DT_Object");
    abilityResult.setMessage("java.lang.String");
    abilityResults.add(abilityResult);
    abilityResult = new AbilityResult();
    abilityResult.setCode("DT_Object");
    abilityResult.setMessage("java.lang.String");
    abilityResults.add(abilityResult);
    abilityResult = new AbilityResult();
    abilityResult.setCode("DT_Integer");
    abilityResults.add(abilityResult);
    try {
      this.abilityRegistry.registerMethod("startAlarmDetailActivityForResultByFragment", abilityResults);
      return;
    } catch (Exception exception) {
      exception.printStackTrace();
    } 
  }
  
  private void registerStartAlarmPendingActivityForResult() {
    List<AbilityResult> abilityResults = new ArrayList<>();
    AbilityResult abilityResult = new AbilityResult();
    abilityResult.setCode("DT_Object");
    abilityResult.setMessage("android.content.Context");
    abilityResults.add(abilityResult);
    abilityResult = new AbilityResult();
    abilityResult.setCode("DT_Object");
    abilityResult.setMessage("java.lang.String");
    abilityResults.add(abilityResult);
    abilityResult = new AbilityResult();
    abilityResult.setCode("DT_Integer");
    abilityResults.add(abilityResult);
    try {
      this.abilityRegistry.registerMethod("startAlarmPendingActivityForResult", abilityResults);
      return;
    } catch (Exception exception) {
      exception.printStackTrace();
    } 
  }
  
  public AbilityResponse invokeSetAlarmVoiceEnable(List<AbilityResult> args) {
    AbilityResponse abilityResponse = new AbilityResponse();
    // The Boolean is unboxed for the provider's boolean parameter, so a null argument throws
    // NullPointerException out of dispatch.
    this.provider.setAlarmVoiceEnable((Boolean)args.get(0).getData());
    abilityResponse.setStatusCode(200);
    return abilityResponse;
  }
  
  /**
   * This is the only invoke method that sets a result. The fragment goes in data, described as
   * DT_Object with the BaseFragment class name; the other invoke methods return only a status
   * code.
   */
  public AbilityResponse invokeGetAlarmBriefInfoFragment(List<AbilityResult> args) {
    AbilityResponse abilityResponse = new AbilityResponse();
    AbilityResult abilityResult = new AbilityResult();
    abilityResult.setCode("DT_Object");
    abilityResult.setMessage("com.talberel.uicommonlib.base.BaseFragment");
    abilityResult.setData(this.provider.getAlarmBriefInfoFragment((String)args.get(0).getData()));
    abilityResponse.setResult(abilityResult);
    abilityResponse.setStatusCode(200);
    return abilityResponse;
  }
  
  public AbilityResponse invokeStartAlarmPendingActivityForResult(List<AbilityResult> args) {
    AbilityResponse abilityResponse = new AbilityResponse();
    // Casts follow the registered order: Context, String, Integer. A list shorter than three
    // throws IndexOutOfBoundsException, and a wrong type throws ClassCastException.
    this.provider.startAlarmPendingActivityForResult((Context)args.get(0).getData(), (String)args.get(1).getData(), (Integer)args.get(2).getData());
    abilityResponse.setStatusCode(200);
    return abilityResponse;
  }
  
  public void register(Context context, IAbilityUnit abilityUnit) {
    UnitBinder unitBinder = new UnitBinder(context, abilityUnit);
    unitBinder.register();
    this.abilityRegistry = unitBinder;
    // Registration order differs from dispatch order, but each name is distinct, so the order does
    // not affect routing.
    registerStartAlarmPendingActivityForResult();
    registerStartAlarmDetailActivityForResultByFragment();
    registerGetAlarmBriefInfoFragment();
    registerSetAlarmVoiceEnable();
  }
  
  public AbilityResponse invokeStartAlarmDetailActivityForResultByFragment(List<AbilityResult> args) {
    AbilityResponse abilityResponse = new AbilityResponse();
    this.provider.startAlarmDetailActivityForResultByFragment((Fragment)args.get(0).getData(), (String)args.get(1).getData(), (String)args.get(2).getData(), (Integer)args.get(3).getData());
    abilityResponse.setStatusCode(200);
    return abilityResponse;
  }
  
  /**
   * Names must match exactly and case-sensitively. An unmatched name returns
   * AbilityResponse.notFound() rather than throwing, while a null methodName throws
   * NullPointerException.
   */
  public AbilityResponse dispatch(String methodName, List<AbilityResult> args) throws Exception {
    if (methodName.equals("startAlarmPendingActivityForResult"))
      return invokeStartAlarmPendingActivityForResult(args); 
    if (methodName.equals("startAlarmDetailActivityForResultByFragment"))
      return invokeStartAlarmDetailActivityForResultByFragment(args); 
    if (methodName.equals("getAlarmBriefInfoFragment"))
      return invokeGetAlarmBriefInfoFragment(args); 
    if (methodName.equals("setAlarmVoiceEnable"))
      return invokeSetAlarmVoiceEnable(args); 
    return AbilityResponse.notFound();
  }
}
