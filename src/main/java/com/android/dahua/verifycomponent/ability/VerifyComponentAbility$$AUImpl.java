/*
 * Ability-unit adapter that the router drives through its lifecycle. It creates the lifecycle
 * target and a GestureLockAbility dispatcher, but only when the process test passes. It forwards
 * init and uninit to the target, registration to the dispatcher, and method invocations to
 * dispatch. mProcess is empty, so each guard comes down to AbilityRouter.isCurProcess() or
 * isProcess("").
 */
package com.android.dahua.verifycomponent.ability;

import android.content.Context;
import android.text.TextUtils;

import com.velvara.ability.AbilityResponse;
import com.velvara.ability.AbilityResult;
import com.velvara.ability.AbilityRouter;
import com.velvara.ability.interfaces.IAbilityUnit;

import java.util.List;

public class VerifyComponentAbility$$AUImpl implements IAbilityUnit {
   private static final String mProcess = "";
   private VerifyComponentAbility mAbility;
   private GestureLockAbility mTransfer;

   public VerifyComponentAbility$$AUImpl() {
      // If this test fails, both fields stay null. The lifecycle methods repeat the same test
      // before touching them.
      if ((TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess()) || AbilityRouter.isProcess(mProcess)) {
         this.mAbility = new VerifyComponentAbility();
         this.mTransfer = new GestureLockAbility();
      }
   }

   @Override
   public void initUnit(Context context, String entriesJson) {
      if ((TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess()) || AbilityRouter.isProcess(mProcess)) {
         this.mAbility.initUnit(context, entriesJson);
      }
   }

   @Override
   public AbilityResponse onInvokeMethod(String methodValue, List<AbilityResult> args) throws Exception {
      return this.mTransfer.dispatch(methodValue, args);
   }

   @Override
   public void registerUnit(Context context) {
      if ((TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess()) || AbilityRouter.isProcess(mProcess)) {
         // Passes this unit to the dispatcher so that it can refer back to the unit that
         // registered it.
         this.mTransfer.initialize(context, this);
      }
   }

   @Override
   public void unInitUnit() {
      if ((TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess()) || AbilityRouter.isProcess(mProcess)) {
         this.mAbility.unInitUnit();
      }
   }

   @Override
   public String getAbilityKey() {
      // The same string that VerifyComponentAbility.getDHServiceKey builds from its class name.
      return "com.android.dahua.verifycomponent.ability.VerifyComponentAbility";
   }
}
