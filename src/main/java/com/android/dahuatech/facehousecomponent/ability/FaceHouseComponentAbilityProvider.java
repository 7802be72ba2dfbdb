/*
 * Holds the two methods that the ARTransfer exposes to other components. Each one delegates to the
 * FaceHouseComponentManager singleton, and the class holds no state of its own.
 */
package com.android.dahuatech.facehousecomponent.ability;

import androidx.fragment.app.Fragment;

import com.android.dahuatech.facehousecomponent.logic.FaceHouseComponentManager;
import com.velvara.ability.annotation.RegMethod;
import com.talberel.dssdecouplelibrary.entity.ComponentEntity;

public class FaceHouseComponentAbilityProvider {
  @RegMethod
  public void addFaceTabEntity(ComponentEntity componentEntity) {
    FaceHouseComponentManager.getInstance().addFaceTabEntity(componentEntity);
  }

  @RegMethod
  public Fragment getFacePreviewFragment() {
      return FaceHouseComponentManager.getInstance().getFacePreviewFragment();
  }

}
