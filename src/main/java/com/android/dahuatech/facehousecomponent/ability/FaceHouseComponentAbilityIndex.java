/*
 * Exposes five static methods that stand in for methods of the abilities listed in
 * @AbilityRetrieve, each tagged with its target ability key. Every public method follows one
 * pattern. It builds an AspectJ join point from its precomputed static signature and its
 * arguments, packs the arguments and the join point into a state array, and wraps that array in
 * the matching closure. It then passes the closure to AbilityIndexAop.intercept and returns
 * intercept's result. The *Body methods return no data of their own, so the outcome of a call
 * comes from intercept. Any throwable is rethrown unchanged.
 */
package com.android.dahuatech.facehousecomponent.ability;

import android.content.res.ColorStateList;

import androidx.fragment.app.Fragment;

import com.android.business.entity.PltmDictionaryInfo;
import com.velvara.ability.annotation.AUMethod;
import com.velvara.ability.annotation.AbilityRetrieve;
import com.velvara.ability.aop.AbilityIndexAop;
import com.talberel.dssdecouplelibrary.OrganizTreeCompleteInterface;
import com.talberel.dssdecouplelibrary.entity.ComponentEntity;
import com.talberel.uicommonlib.base.BaseFragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import java.util.List;

@AbilityRetrieve(value = {
                            "com.talberel.framecomponent.ability.FrameComponentAbility",
                          "com.talberel.organiztreecomponent.ability.OrganizeTreeComponentAbility",
                          "com.talberel.scancode.ability.ScanCodeComponentAbility",
                          "com.android.business.user.ability.UserModuleAbility",
})
public class FaceHouseComponentAbilityIndex {
   // There is one static join-point part per public method. The static initializer fills all of
   // them before any method can run, and each must match its method's name and parameter list.
   private static JoinPoint.StaticPart addComponentSignature = null;

   private static JoinPoint.StaticPart organizTreeFrameSignature = null;

   private static JoinPoint.StaticPart setBottomMenuTextSignature = null;

   private static JoinPoint.StaticPart addQRModuleFragmentSignature = null;

   private static JoinPoint.StaticPart getCountiesSignature = null;

  static {
      initJoinPointSignatures();
   }

  // Each signature records the modifiers, the name, the declaring type, the colon-separated
  // parameter types and names, the declared exception and the return type. The modifier string "9"
  // is Modifier.PUBLIC (1) plus Modifier.STATIC (8), which matches the public static methods it
  // describes.
  private static void initJoinPointSignatures() {
    Factory factory = new Factory("FaceHouseComponentAbilityIndex.java", FaceHouseComponentAbilityIndex.class);
    addComponentSignature = factory.makeSJP("method-execution",
        factory.makeMethodSig("9", "AddComponent",
            "com.android.dahuatech.facehousecomponent.ability.FaceHouseComponentAbilityIndex", "java.util.List",
            "componentEntityList", "java.lang.Exception", "void"), 22);
    organizTreeFrameSignature = factory.makeSJP("method-execution",
        factory.makeMethodSig("9", "getOrganizTreeFrameFragment",
            "com.android.dahuatech.facehousecomponent.ability.FaceHouseComponentAbilityIndex",
            "java.lang.String:com.talberel.dssdecouplelibrary.OrganizTreeCompleteInterface",
            "organizTreeType:organizTreeCompleteInterface", "java.lang.Exception",
            "com.talberel.uicommonlib.base.BaseFragment"), 27);
    setBottomMenuTextSignature = factory.makeSJP("method-execution",
        factory.makeMethodSig("9", "setBottomMenuTextWithFragment",
            "com.android.dahuatech.facehousecomponent.ability.FaceHouseComponentAbilityIndex",
            "com.talberel.uicommonlib.base.BaseFragment:java.lang.String", "baseFragment:bottomMenuText",
            "java.lang.Exception", "void"), 32);
    addQRModuleFragmentSignature = factory.makeSJP("method-execution",
        factory.makeMethodSig("9", "AddQRModuleFragment",
            "com.android.dahuatech.facehousecomponent.ability.FaceHouseComponentAbilityIndex",
            "androidx.fragment.app.Fragment:java.lang.String:android.content.res.ColorStateList:int",
            "baseFragment:tagName:textColor:resourceId", "java.lang.Exception", "void"), 37);
    getCountiesSignature = factory.makeSJP("method-execution",
        factory.makeMethodSig("9", "getCounties",
            "com.android.dahuatech.facehousecomponent.ability.FaceHouseComponentAbilityIndex", "", "",
            "java.lang.Exception", "java.util.List"), 42);
  }

   // Called from AddComponentClosure.run with the list and join point taken from the state array.
   static final void addComponentBody(List componentEntityList, JoinPoint joinPoint) {

    }

   @AUMethod(key = "com.talberel.framecomponent.ability.FrameComponentAbility")
   public static void AddComponent(List<ComponentEntity> componentEntityList) throws Exception {
    try {
      // The join point's this and target are null because the method is static; the arguments
      // follow in declaration order.
      JoinPoint joinPoint = Factory.makeJP(addComponentSignature,null,null,componentEntityList);
      AbilityIndexAop  aop = AbilityIndexAop.getInstance();
      Object[] state  = new Object[]{componentEntityList,joinPoint};

      // The closure carries the arguments so that intercept can run the body. The return value is
      // discarded because the method is void.
      aop.intercept(new FaceHouseComponentAbilityIndex$AddComponentClosure(state).linkClosureAndJoinPoint(65536));
    } catch (Throwable throwable) {
      // Rethrows the original throwable, checked or not, without wrapping it.
      throw rethrowUnchecked(throwable);
    }
   }

   // Returns null, so the fragment that getOrganizTreeFrameFragment returns is whatever intercept
   // produces.
   static final BaseFragment organizTreeFrameBody(String organizTreeType, OrganizTreeCompleteInterface organizTreeCompleteInterface, JoinPoint joinPoint) {

    return null;
    }

   @AUMethod(key = "com.talberel.organiztreecomponent.ability.OrganizeTreeComponentAbility")
   public static BaseFragment getOrganizTreeFrameFragment(String organizTreeType,
       OrganizTreeCompleteInterface organizTreeCompleteInterface) throws Exception {
    try {
      JoinPoint joinPoint = Factory.makeJP(organizTreeFrameSignature,null,null,organizTreeType,organizTreeCompleteInterface);
      AbilityIndexAop  aop = AbilityIndexAop.getInstance();
      Object[] state  = new Object[]{organizTreeType,organizTreeCompleteInterface,joinPoint};

      // The cast fails with ClassCastException if intercept returns something other than a
      // BaseFragment, and the catch rethrows that as is. A null result passes through.
      return (BaseFragment) aop.intercept(new FaceHouseComponentAbilityIndex$OrganizTreeFrameClosure(state).linkClosureAndJoinPoint(65536));
    } catch (Throwable throwable) {
      throw rethrowUnchecked(throwable);
    }
   }

  static final void setBottomMenuTextBody(BaseFragment baseFragment, String bottomMenuText,
      JoinPoint joinPoint) {

    }

  @AUMethod(key = "com.talberel.organiztreecomponent.ability.OrganizeTreeComponentAbility")
  public static void setBottomMenuTextWithFragment(BaseFragment baseFragment,
      String bottomMenuText) throws Exception {
    try {
      JoinPoint joinPoint = Factory.makeJP(setBottomMenuTextSignature,null,null,baseFragment,bottomMenuText);
      AbilityIndexAop  aop = AbilityIndexAop.getInstance();
      Object[] state  = new Object[]{baseFragment,bottomMenuText,joinPoint};

      aop.intercept(new FaceHouseComponentAbilityIndex$SetBottomMenuTextClosure(state).linkClosureAndJoinPoint(65536));
    } catch (Throwable throwable) {
      throw rethrowUnchecked(throwable);
    }
  }

  static final void addQRModuleFragmentBody(Fragment baseFragment, String tag, ColorStateList colorStateList, int stringId,
      JoinPoint joinPoint) {

  }

  @AUMethod(key = "com.talberel.scancode.ability.ScanCodeComponentAbility")
  public static void AddQRModuleFragment(Fragment baseFragment, String tag, final ColorStateList colorStateList,
                                         final int stringId) throws Exception {
    try {
      // The int is boxed with Conversions.intObject because the join-point arguments and the state
      // array hold objects; the closure unboxes it again.
      final JoinPoint joinPoint = Factory.makeJP(addQRModuleFragmentSignature,null,null,new Object[]{baseFragment,tag,colorStateList, Conversions.intObject(stringId)});
      AbilityIndexAop  aop = AbilityIndexAop.getInstance();
      Object[] state  = new Object[]{baseFragment,tag,colorStateList, Conversions.intObject(stringId),joinPoint};

      aop.intercept(new FaceHouseComponentAbilityIndex$AddQRModuleFragmentClosure(state).linkClosureAndJoinPoint(65536));
    } catch (Throwable throwable) {
      throw rethrowUnchecked(throwable);
    }
  }

  static final List getCountiesBody(JoinPoint joinPoint) {

    return null;
  }

  @AUMethod(key = "com.android.business.user.ability.UserModuleAbility")
  public static List<PltmDictionaryInfo> getCounties() throws Exception {
    try {
      // The method takes no arguments, so the join point is built from the signature alone.
      JoinPoint joinPoint = Factory.makeJP(getCountiesSignature,null,null);
      AbilityIndexAop  aop = AbilityIndexAop.getInstance();
      Object[] state  = new Object[]{joinPoint};

      // The cast is to a raw List and element types are not checked here, so a wrong element type
      // shows up only when a caller reads an element.
      return (List) aop.intercept(new FaceHouseComponentAbilityIndex$GetCountiesClosure(state).linkClosureAndJoinPoint(65536));
    } catch (Throwable throwable) {
      throw rethrowUnchecked(throwable);
    }
  }

  // Rethrows any Throwable without declaring it
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
    // The cast to T is erased at run time, so the original throwable passes through. Callers write
    // throw rethrowUnchecked(...) so that the compiler treats each catch block as ending its path.
    throw (T) thrown;
  }
}
