/*
 * Holds the arguments of one AddComponent call in an AspectJ around-closure. run unpacks the
 * entity list and then the join point, in the order AddComponent packed them, calls
 * addComponentBody, and returns null because the method is void.
 */
package com.android.dahuatech.facehousecomponent.ability;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import java.util.List;

public class FaceHouseComponentAbilityIndex$AddComponentClosure extends AroundClosure {
   public FaceHouseComponentAbilityIndex$AddComponentClosure(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] arg ) {
      Object[] state = this.state;
      FaceHouseComponentAbilityIndex.addComponentBody((List)state[0],(JoinPoint)state[1]);
      return null;
   }
}
