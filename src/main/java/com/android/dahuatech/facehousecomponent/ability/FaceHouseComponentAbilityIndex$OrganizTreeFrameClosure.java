/*
 * Holds one getOrganizTreeFrameFragment call in an AspectJ around-closure. run unpacks the tree
 * type, the completion callback and the join point in packing order and returns the result of
 * organizTreeFrameBody.
 */
package com.android.dahuatech.facehousecomponent.ability;

import com.talberel.dssdecouplelibrary.OrganizTreeCompleteInterface;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FaceHouseComponentAbilityIndex$OrganizTreeFrameClosure extends AroundClosure {
   public FaceHouseComponentAbilityIndex$OrganizTreeFrameClosure(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] arg ) {
      Object[] state = this.state;
      return FaceHouseComponentAbilityIndex.organizTreeFrameBody((String)state[0],(OrganizTreeCompleteInterface)state[1],(JoinPoint)state[2]);
   }
}
