/*
 * Adapts FaceHouseComponentAbility to the ability router's IAbilityUnit contract. Lifecycle calls
 * go to the ability, method invocations go to the ARTransfer, and the ability key is the ability
 * class's full name. The ability and the transfer are built only when the process check passes,
 * and lifecycle calls are forwarded only in that case.
 */
package com.android.dahuatech.facehousecomponent.ability;

import android.content.Context;
import android.text.TextUtils;

import com.velvara.ability.AbilityResponse;
import com.velvara.ability.AbilityResult;
import com.velvara.ability.AbilityRouter;
import com.velvara.ability.interfaces.IAbilityUnit;

import java.util.List;

public class FaceHouseComponentAbility$$AUImpl implements IAbilityUnit {
   private FaceHouseComponentAbility mAbility;

   private static final String mProcess = "";

   private FaceHouseComponentAbilityProvider$$ARTransfer mTransfer;

  public FaceHouseComponentAbility$$AUImpl() {
    // If mProcess is empty, the unit binds to the process that AbilityRouter.isCurProcess()
    // accepts; otherwise it binds only to the named process. Each lifecycle method repeats this
    // same check.
    if((TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess()) || AbilityRouter.isProcess(mProcess)){
        mAbility = new FaceHouseComponentAbility();
        mTransfer = new FaceHouseComponentAbilityProvider$$ARTransfer();
     }

  }

   @Override
      public void initUnit(Context context, String entriesJson) {
        if((TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess()) || AbilityRouter.isProcess(mProcess)){
           mAbility.initUnit(context,entriesJson);
        }
      }

    @Override
    public AbilityResponse onInvokeMethod(String method, List<AbilityResult> args) throws Exception {

      // This method has no process check, so it depends on the constructor having built mTransfer.
      return mTransfer.invokeMethod(method,args);

    }

    @Override
     public void registerUnit(Context context) {
       if((TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess()) || AbilityRouter.isProcess(mProcess)){
          // Hands this unit to the transfer, which binds it and announces its two methods.
          mTransfer.registerMethod(context,this);
       }
   }

    @Override
      public void unInitUnit() {
        if((TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess()) || AbilityRouter.isProcess(mProcess)){
           mAbility.unInitUnit();
        }
      }

      @Override
      public String getAbilityKey() {
        return "com.android.dahuatech.facehousecomponent.ability.FaceHouseComponentAbility";
      }
}
