/*
 * Holds one AddQRModuleFragment call in an AspectJ around-closure. run unpacks the state in
 * packing order: fragment, tag, color list, the boxed int (unboxed with Conversions.intValue),
 * then the join point. It then calls addQRModuleFragmentBody.
 */
package com.android.dahuatech.facehousecomponent.ability;

import android.content.res.ColorStateList;

import androidx.fragment.app.Fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class FaceHouseComponentAbilityIndex$AddQRModuleFragmentClosure extends AroundClosure {
   public FaceHouseComponentAbilityIndex$AddQRModuleFragmentClosure(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] arg ) {
      Object[] state = this.state;
      FaceHouseComponentAbilityIndex.addQRModuleFragmentBody((Fragment)state[0],(String)state[1],(ColorStateList)state[2], Conversions.intValue(state[3]),(JoinPoint)state[4]);
      return null;
   }
}
