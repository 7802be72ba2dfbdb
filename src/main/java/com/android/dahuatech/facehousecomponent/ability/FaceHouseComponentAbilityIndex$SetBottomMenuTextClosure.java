/*
 * Holds one setBottomMenuTextWithFragment call. run unpacks the fragment, the menu text and the
 * join point in the order they were packed, calls setBottomMenuTextBody, and returns null because
 * the method is void.
 */
package com.android.dahuatech.facehousecomponent.ability;

import com.talberel.uicommonlib.base.BaseFragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FaceHouseComponentAbilityIndex$SetBottomMenuTextClosure extends AroundClosure {
   public FaceHouseComponentAbilityIndex$SetBottomMenuTextClosure(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] arg ) {
      Object[] state = this.state;
      FaceHouseComponentAbilityIndex.setBottomMenuTextBody((BaseFragment)state[0],(String)state[1],(JoinPoint)state[2]);
      return null;
   }
}
