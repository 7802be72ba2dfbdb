/*
 * Holds a getCounties call, which takes no arguments, so the state array holds only the join
 * point. run returns whatever getCountiesBody returns.
 */
package com.android.dahuatech.facehousecomponent.ability;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FaceHouseComponentAbilityIndex$GetCountiesClosure extends AroundClosure {
   public FaceHouseComponentAbilityIndex$GetCountiesClosure(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] arg ) {
      Object[] state = this.state;
      return FaceHouseComponentAbilityIndex.getCountiesBody((JoinPoint)state[0]);
   }
}
