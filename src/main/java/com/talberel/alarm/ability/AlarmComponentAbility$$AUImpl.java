/*
 * Adapts AlarmComponentAbility to the IAbilityUnit interface. The constructor creates the ability
 * and its dispatcher only when AbilityRouter's process check passes. Lifecycle calls forward to
 * the ability, registration hands this unit to the dispatcher, and onInvokeMethod routes calls by
 * name through the dispatcher.
 */
package com.talberel.alarm.ability;

import android.content.Context;
import android.text.TextUtils;

import com.velvara.ability.AbilityResponse;
import com.velvara.ability.AbilityResult;
import com.velvara.ability.AbilityRouter;
import com.velvara.ability.interfaces.IAbilityUnit;

import java.util.List;

public class AlarmComponentAbility$$AUImpl implements IAbilityUnit
{
  private static final String mProcess = "";
  
  private AlarmComponentAbility mAbility;
  
  private AlarmComponentAbilityDispatcher mTransfer;
  
  /**
   * When the process check fails, both fields stay null; initUnit, registerUnit and unInitUnit
   * repeat the same check so they skip their work in that process.
   */
  public AlarmComponentAbility$$AUImpl() {
    if ((TextUtils.isEmpty("") && AbilityRouter.isCurProcess()) || AbilityRouter.isProcess("")) {
      this.mAbility = new AlarmComponentAbility();
      this.mTransfer = new AlarmComponentAbilityDispatcher();
    } 
  }
  
  public void initUnit(Context context, String entriesJson) {
    if ((TextUtils.isEmpty("") && AbilityRouter.isCurProcess()) || AbilityRouter.isProcess(""))
      this.mAbility.initUnit(context, entriesJson); 
  }
  
  public AbilityResponse onInvokeMethod(String methodName, List<AbilityResult> args) throws Exception {
    return this.mTransfer.dispatch(methodName, args);
  }
  
  public void registerUnit(Context context) {
    if ((TextUtils.isEmpty("") && AbilityRouter.isCurProcess()) || AbilityRouter.isProcess(""))
      this.mTransfer.register(context, this); 
  }
  
  public void unInitUnit() {
    if ((TextUtils.isEmpty("") && AbilityRouter.isCurProcess()) || AbilityRouter.isProcess(""))
      this.mAbility.unInitUnit(); 
  }
  
  /**
   * The key equals AlarmComponentAbility's fully qualified class name.
   */
  public String getAbilityKey() {
    return "com.talberel.alarm.ability.AlarmComponentAbility";
  }
}
