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
  
  public AlarmComponentAbility$$AUImpl() {
    // With an empty process name this reduces to isCurProcess(). If the test fails, mAbility and
    // mTransfer stay null, and the lifecycle methods below repeat the same test before touching
    // them.
    if ((TextUtils.isEmpty("") && AbilityRouter.isCurProcess()) || AbilityRouter.isProcess("")) {
      this.mAbility = new AlarmComponentAbility();
      this.mTransfer = new AlarmComponentAbilityDispatcher();
    } 
  }
  
  public void initUnit(Context paramContext, String paramString) {
    if ((TextUtils.isEmpty("") && AbilityRouter.isCurProcess()) || AbilityRouter.isProcess(""))
      this.mAbility.initUnit(paramContext, paramString); 
  }
  
  public AbilityResponse onInvokeMethod(String paramString, List<AbilityResult> paramList) throws Exception {
    return this.mTransfer.dispatch(paramString, paramList);
  }
  
  public void registerUnit(Context paramContext) {
    if ((TextUtils.isEmpty("") && AbilityRouter.isCurProcess()) || AbilityRouter.isProcess(""))
      this.mTransfer.register(paramContext, this); 
  }
  
  public void unInitUnit() {
    if ((TextUtils.isEmpty("") && AbilityRouter.isCurProcess()) || AbilityRouter.isProcess(""))
      this.mAbility.unInitUnit(); 
  }
  
  /**
   * Must equal the class name that AlarmComponentAbility uses as its service key.
   */
  public String getAbilityKey() {
    return "com.talberel.alarm.ability.AlarmComponentAbility";
  }
}
