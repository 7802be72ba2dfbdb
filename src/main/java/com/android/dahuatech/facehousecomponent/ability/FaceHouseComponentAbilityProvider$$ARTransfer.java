/*
 * Connects the ability router to FaceHouseComponentAbilityProvider. registerMethod binds the unit
 * and announces the provider's two methods with their parameter descriptions. invokeMethod
 * dispatches each incoming call by name to the matching invoke_ method, which calls the provider
 * and wraps any result in an AbilityResponse with status 200. registerMethod sets the registrar
 * before the reg_ helpers use it.
 */
package com.android.dahuatech.facehousecomponent.ability;

import android.content.Context;

import com.velvara.ability.AbilityResponse;
import com.velvara.ability.AbilityResult;
import com.velvara.ability.interfaces.IAbilityUnit;
import com.velvara.ability.interfaces.MethodRegistrar;
import com.velvara.ability.unit.UnitBinder;
import com.talberel.dssdecouplelibrary.entity.ComponentEntity;

import java.util.ArrayList;
import java.util.List;

public class FaceHouseComponentAbilityProvider$$ARTransfer {
   private FaceHouseComponentAbilityProvider mProvider;

   private MethodRegistrar mRegister;

  public FaceHouseComponentAbilityProvider$$ARTransfer() {
    mProvider = new FaceHouseComponentAbilityProvider();
  }

  private void reg_addFaceTabEntity(){
     List<AbilityResult> in = new ArrayList<>();
     // Describes the single parameter as an object of type ComponentEntity;
     // invoke_addFaceTabEntity reads args at this same position.
     AbilityResult componentEntity_in = new AbilityResult();
     componentEntity_in.setCode("DT_Object");
     componentEntity_in.setMessage("com.talberel.dssdecouplelibrary.entity.ComponentEntity");
     in.add(componentEntity_in);
    try {
       mRegister.registerMethod("addFaceTabEntity",in);
     } catch (Exception e) {
         e.printStackTrace();
     }
 }

  private void reg_getFacePreviewFragment(){
     List<AbilityResult> in = new ArrayList<>();
    try {
       mRegister.registerMethod("getFacePreviewFragment",in);
     } catch (Exception e) {
         e.printStackTrace();
     }
 }

  public AbilityResponse invokeMethod(String method, List<AbilityResult> args) throws Exception {
     // Names are matched exactly. An unknown name gets AbilityResponse.notFound(), and a null name
     // throws NullPointerException from equals.
     if(method.equals("addFaceTabEntity")){
         return invoke_addFaceTabEntity(args);
    }
    if(method.equals("getFacePreviewFragment")){
         return invoke_getFacePreviewFragment(args);
    }
     return AbilityResponse.notFound();
  }

  public AbilityResponse invoke_addFaceTabEntity(List<AbilityResult> args){
    AbilityResponse reponse = new AbilityResponse();
    // Needs at least one argument whose data is a ComponentEntity, or get or the cast throws. The
    // response carries only the status and no result.
    mProvider.addFaceTabEntity((ComponentEntity)args.get(0).getData());
     reponse.setStatusCode(200);
     return reponse;
 }

  public AbilityResponse invoke_getFacePreviewFragment(List<AbilityResult> args){
    AbilityResponse reponse = new AbilityResponse();
    AbilityResult outReponse = new AbilityResult();
    outReponse.setCode("DT_Object");
    outReponse.setMessage("androidx.fragment.app.Fragment");
    outReponse.setData(mProvider.getFacePreviewFragment());
    reponse.setResult(outReponse);
    reponse.setStatusCode(200);
    return reponse;
 }

  public void registerMethod(Context context, IAbilityUnit provider) {
     UnitBinder binder = new UnitBinder(context,provider);
    binder.register();
    // Set before the reg_ calls below, which depend on it.
    mRegister = binder;
    reg_addFaceTabEntity();
    reg_getFacePreviewFragment();
 }
}
