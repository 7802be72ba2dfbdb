/*
 * Exposes the methods of FrameComponentAbilityProvider to an ability unit through named calls.
 * init wraps the given unit in a UnitBinder, registers it, then declares sixteen method names,
 * each with an ordered list of parameter descriptors. A descriptor's code is DT_Object with the
 * Java type name as its message, or DT_Integer or DT_Boolean with no message. dispatch later maps
 * an incoming name to the handler that reads the arguments by position, calls the provider and
 * returns status 200, wrapping any return value in a typed result. Names that are not recognised
 * get AbilityResponse.notFound().
 */
package com.talberel.framecomponent.ability;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.fragment.app.Fragment;

import com.velvara.ability.AbilityResponse;
import com.velvara.ability.AbilityResult;
import com.velvara.ability.interfaces.IAbilityUnit;
import com.velvara.ability.interfaces.MethodRegistrar;
import com.velvara.ability.unit.UnitBinder;
import com.talberel.dssdecouplelibrary.entity.ComponentMode;
import com.talberel.uicommonlib.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers the provider's methods with the ability unit and dispatches
 * incoming calls to {@link FrameComponentAbilityProvider}.
 */
public class FrameComponentAbilityBridge {
  /**
   * Created once in the constructor and used by every handler, so every call from the ability unit
   * reaches this one provider instance.
   */
  private FrameComponentAbilityProvider provider;
  /**
   * Null until init runs. Each call* method registers through this field, so a registration
   * attempted before init fails, and its catch prints and swallows the failure.
   */
  private MethodRegistrar abilityUnit;

  /**
   * Only the provider is built here. Nothing is registered until init supplies a context and a
   * unit.
   */
  public FrameComponentAbilityBridge() {
    this.provider = new FrameComponentAbilityProvider();
  }

  /**
   * Declares one parameter, a list of ComponentEntity, at the position handleAddComponent reads
   * with params.get(0). A failed registration is printed, and init still goes on to the next one.
   */
  private void callAddComponent() {
    ArrayList<AbilityResult> params = new ArrayList<AbilityResult>();
    AbilityResult param = new AbilityResult();
    param.setCode("DT_Object");
    param.setMessage("java.util.List<com.talberel.dssdecouplelibrary.entity.ComponentEntity>");
    params.add(param);
    try {
      this.abilityUnit.registerMethod("AddComponent", params);
    } catch (Exception e){
      e.printStackTrace();
    }
  }

  /**
   * Four descriptors in order: fragment, string, ColorStateList, integer. The integer entry uses
   * DT_Integer and sets no message, unlike the DT_Object entries. handleAddModuleFragment reads
   * indices 0 to 3 in this same order.
   */
  private void callAddModuleFragment() {
    ArrayList<AbilityResult> params = new ArrayList<AbilityResult>();
    AbilityResult param = new AbilityResult();
    param.setCode("DT_Object");
    param.setMessage("androidx.fragment.app.Fragment");
    params.add(param);
    AbilityResult param1 = new AbilityResult();
    param1.setCode("DT_Object");
    param1.setMessage("java.lang.String");
    params.add(param1);
    AbilityResult param2 = new AbilityResult();
    param2.setCode("DT_Object");
    param2.setMessage("android.content.res.ColorStateList");
    params.add(param2);
    AbilityResult param3 = new AbilityResult();
    param3.setCode("DT_Integer");
    params.add(param3);
    try {
      this.abilityUnit.registerMethod("AddModuleFragment", params);
    } catch (Exception e){
      e.printStackTrace();
    }
  }

  /**
   * The same first four descriptors as AddModuleFragment plus a second DT_Integer, giving five
   * entries, which handleAddModuleFragmentTips reads as indices 0 to 4.
   */
  private void callAddModuleFragmentTips() {
    ArrayList<AbilityResult> params = new ArrayList<AbilityResult>();
    AbilityResult param = new AbilityResult();
    param.setCode("DT_Object");
    param.setMessage("androidx.fragment.app.Fragment");
    params.add(param);
    AbilityResult param1 = new AbilityResult();
    param1.setCode("DT_Object");
    param1.setMessage("java.lang.String");
    params.add(param1);
    AbilityResult param2 = new AbilityResult();
    param2.setCode("DT_Object");
    param2.setMessage("android.content.res.ColorStateList");
    params.add(param2);
    AbilityResult param3 = new AbilityResult();
    param3.setCode("DT_Integer");
    params.add(param3);
    AbilityResult param4 = new AbilityResult();
    param4.setCode("DT_Integer");
    params.add(param4);
    try {
      this.abilityUnit.registerMethod("AddModuleFragmentTips", params);
    } catch (Exception e){
      e.printStackTrace();
    }
  }

  /**
   * Mirrors AddComponent: a single list of ComponentEntity at index 0.
   */
  private void callRemoveComponent() {
    ArrayList<AbilityResult> params = new ArrayList<AbilityResult>();
    AbilityResult param = new AbilityResult();
    param.setCode("DT_Object");
    param.setMessage("java.util.List<com.talberel.dssdecouplelibrary.entity.ComponentEntity>");
    params.add(param);
    try {
      this.abilityUnit.registerMethod("RemoveComponent", params);
    } catch (Exception e){
      e.printStackTrace();
    }
  }

  /**
   * An empty descriptor list declares a method that takes no arguments. The matching handler never
   * reads its params.
   */
  private void callGetComponentEntities() {
    ArrayList<AbilityResult> params = new ArrayList<AbilityResult>();
    try {
      this.abilityUnit.registerMethod("getComponentEntities", params);
    } catch (Exception e){
      e.printStackTrace();
    }
  }

  /**
   * One string argument, read by handleGetComponentEntityInfo at index 0.
   */
  private void callGetComponentEntityInfo() {
    ArrayList<AbilityResult> params = new ArrayList<AbilityResult>();
    AbilityResult param = new AbilityResult();
    param.setCode("DT_Object");
    param.setMessage("java.lang.String");
    params.add(param);
    try {
      this.abilityUnit.registerMethod("getComponentEntityInfo", params);
    } catch (Exception e){
      e.printStackTrace();
    }
  }

  /**
   * One ComponentMode argument, which handleGetComponentsByStyle casts back at index 0.
   */
  private void callGetComponentsByStyle() {
    ArrayList<AbilityResult> params = new ArrayList<AbilityResult>();
    AbilityResult param = new AbilityResult();
    param.setCode("DT_Object");
    param.setMessage("com.talberel.dssdecouplelibrary.entity.ComponentMode");
    params.add(param);
    try {
      this.abilityUnit.registerMethod("getComponentsByStyle", params);
    } catch (Exception e){
      e.printStackTrace();
    }
  }

  private void callGetComponentsOfIndustry() {
    ArrayList<AbilityResult> params = new ArrayList<AbilityResult>();
    AbilityResult param = new AbilityResult();
    param.setCode("DT_Object");
    param.setMessage("java.lang.String");
    params.add(param);
    try {
      this.abilityUnit.registerMethod("getComponentsOfIndustry", params);
    } catch (Exception e){
      e.printStackTrace();
    }
  }

  /**
   * Like getLeftMenuTab, getTabList and isTabLayoutHide, this is registered with an empty list
   * because the provider getter it reaches takes no argument.
   */
  private void callGetIndustryList() {
    ArrayList<AbilityResult> params = new ArrayList<AbilityResult>();
    try {
      this.abilityUnit.registerMethod("getIndustryList", params);
    } catch (Exception e){
      e.printStackTrace();
    }
  }

  private void callGetLeftMenuTab() {
    ArrayList<AbilityResult> params = new ArrayList<AbilityResult>();
    try {
      this.abilityUnit.registerMethod("getLeftMenuTab", params);
    } catch (Exception e){
      e.printStackTrace();
    }
  }

  private void callGetTabList() {
    ArrayList<AbilityResult> params = new ArrayList<AbilityResult>();
    try {
      this.abilityUnit.registerMethod("getTabList", params);
    } catch (Exception e){
      e.printStackTrace();
    }
  }

  private void callIsTabLayoutHide() {
    ArrayList<AbilityResult> params = new ArrayList<AbilityResult>();
    try {
      this.abilityUnit.registerMethod("isTabLayoutHide", params);
    } catch (Exception e){
      e.printStackTrace();
    }
  }

  /**
   * The declared type is BaseFragment, the same type handleSetLeftMenuFragment casts to.
   */
  private void callSetLeftMenuFragment() {
    ArrayList<AbilityResult> params = new ArrayList<AbilityResult>();
    AbilityResult param = new AbilityResult();
    param.setCode("DT_Object");
    param.setMessage("com.talberel.uicommonlib.base.BaseFragment");
    params.add(param);
    try {
      this.abilityUnit.registerMethod("setLeftMenuFragment", params);
    } catch (Exception e){
      e.printStackTrace();
    }
  }

  /**
   * A DT_Boolean entry with no message, matching the Boolean cast in handleSetTabLayoutHide.
   */
  private void callSetTabLayoutHide() {
    ArrayList<AbilityResult> params = new ArrayList<AbilityResult>();
    AbilityResult param = new AbilityResult();
    param.setCode("DT_Boolean");
    params.add(param);
    try {
      this.abilityUnit.registerMethod("setTabLayoutHide", params);
    } catch (Exception e){
      e.printStackTrace();
    }
  }

  /**
   * A single Context at index 0, which handleStartMainActivity passes on to the provider.
   */
  private void callStartMainActivity() {
    ArrayList<AbilityResult> params = new ArrayList<AbilityResult>();
    AbilityResult param = new AbilityResult();
    param.setCode("DT_Object");
    param.setMessage("android.content.Context");
    params.add(param);
    try {
      this.abilityUnit.registerMethod("startMainActivity", params);
    } catch (Exception e){
      e.printStackTrace();
    }
  }

  /**
   * Context first and string second. handleStartMainActivityWithAlarmCode reads them in that
   * order.
   */
  private void callStartMainActivityWithAlarmCode() {
    ArrayList<AbilityResult> params = new ArrayList<AbilityResult>();
    AbilityResult param = new AbilityResult();
    param.setCode("DT_Object");
    param.setMessage("android.content.Context");
    params.add(param);
    AbilityResult param1 = new AbilityResult();
    param1.setCode("DT_Object");
    param1.setMessage("java.lang.String");
    params.add(param1);
    try {
      this.abilityUnit.registerMethod("startMainActivityWithAlarmCode", params);
    } catch (Exception e){
      e.printStackTrace();
    }
  }

  /**
   * Arguments are read by position. If params has too few entries, get throws
   * IndexOutOfBoundsException, and a value of another type throws ClassCastException. Neither is
   * caught here, so both pass out through dispatch. The cast to a raw List does not check element
   * types. The response carries status 200 and no result.
   */
  public AbilityResponse handleAddComponent(List<AbilityResult> params) {
    AbilityResponse response = new AbilityResponse();
    this.provider.AddComponent((List)params.get(0).getData());
    response.setStatusCode(200);
    return response;
  }

  /**
   * Index order must match callAddModuleFragment's descriptors. For example, a caller that sends
   * the ColorStateList at index 1 fails the String cast there.
   */
  public AbilityResponse handleAddModuleFragment(List<AbilityResult> params) {
    AbilityResponse response = new AbilityResponse();
    this.provider.AddModuleFragment((Fragment)params.get(0).getData(), (String)params.get(1).getData(), (ColorStateList)params.get(2).getData(), (Integer)params.get(3).getData());
    response.setStatusCode(200);
    return response;
  }

  /**
   * Reads five entries. The two Integer casts at indices 3 and 4 correspond to the two DT_Integer
   * descriptors registered for this name.
   */
  public AbilityResponse handleAddModuleFragmentTips(List<AbilityResult> params) {
    AbilityResponse response = new AbilityResponse();
    this.provider.AddModuleFragmentTips((Fragment)params.get(0).getData(), (String)params.get(1).getData(), (ColorStateList)params.get(2).getData(), (Integer)params.get(3).getData(), (Integer)params.get(4).getData());
    response.setStatusCode(200);
    return response;
  }

  public AbilityResponse handleRemoveComponent(List<AbilityResult> params) {
    AbilityResponse response = new AbilityResponse();
    this.provider.RemoveComponent((List)params.get(0).getData());
    response.setStatusCode(200);
    return response;
  }

  /**
   * Getter handlers build a result whose code and message repeat the return type declared for the
   * method, so the receiver can cast the data back. params is not used.
   */
  public AbilityResponse handleGetComponentEntities(List<AbilityResult> params) {
    AbilityResponse response = new AbilityResponse();
    AbilityResult result = new AbilityResult();
    result.setCode("DT_Object");
    result.setMessage("java.util.List<com.talberel.dssdecouplelibrary.entity.ComponentEntity>");
    result.setData(this.provider.getComponentEntities());
    response.setResult(result);
    response.setStatusCode(200);
    return response;
  }

  public AbilityResponse handleGetComponentEntityInfo(List<AbilityResult> params) {
    AbilityResponse response = new AbilityResponse();
    AbilityResult result = new AbilityResult();
    result.setCode("DT_Object");
    result.setMessage("com.talberel.dssdecouplelibrary.entity.ComponentEntity");
    // The string at index 0 selects the entity. Whatever the provider returns, including null, is
    // placed in the result unchanged.
    result.setData(this.provider.getComponentEntityInfo((String)params.get(0).getData()));
    response.setResult(result);
    response.setStatusCode(200);
    return response;
  }

  public AbilityResponse handleGetComponentsByStyle(List<AbilityResult> params) {
    AbilityResponse response = new AbilityResponse();
    AbilityResult result = new AbilityResult();
    result.setCode("DT_Object");
    result.setMessage("java.util.List<com.talberel.dssdecouplelibrary.entity.ComponentEntity>");
    result.setData(this.provider.getComponentsByStyle((ComponentMode)params.get(0).getData()));
    response.setResult(result);
    response.setStatusCode(200);
    return response;
  }

  public AbilityResponse handleGetComponentsOfIndustry(List<AbilityResult> params) {
    AbilityResponse response = new AbilityResponse();
    AbilityResult result = new AbilityResult();
    result.setCode("DT_Object");
    result.setMessage("java.util.List<com.talberel.dssdecouplelibrary.entity.ComponentEntity>");
    result.setData(this.provider.getComponentsOfIndustry((String)params.get(0).getData()));
    response.setResult(result);
    response.setStatusCode(200);
    return response;
  }

  public AbilityResponse handleGetIndustryList(List<AbilityResult> params) {
    AbilityResponse response = new AbilityResponse();
    AbilityResult result = new AbilityResult();
    result.setCode("DT_Object");
    result.setMessage("java.util.List<java.lang.String>");
    result.setData(this.provider.getIndustryList());
    response.setResult(result);
    response.setStatusCode(200);
    return response;
  }

  public AbilityResponse handleGetLeftMenuTab(List<AbilityResult> params) {
    AbilityResponse response = new AbilityResponse();
    AbilityResult result = new AbilityResult();
    result.setCode("DT_Object");
    result.setMessage("com.talberel.dssdecouplelibrary.entity.TabEntity");
    result.setData(this.provider.getLeftMenuTab());
    response.setResult(result);
    response.setStatusCode(200);
    return response;
  }

  public AbilityResponse handleGetTabList(List<AbilityResult> params) {
    AbilityResponse response = new AbilityResponse();
    AbilityResult result = new AbilityResult();
    result.setCode("DT_Object");
    // The message names ArrayList here, while the other list getters name List.
    result.setMessage("java.util.ArrayList<com.talberel.dssdecouplelibrary.entity.TabEntity>");
    result.setData(this.provider.getTabList());
    response.setResult(result);
    response.setStatusCode(200);
    return response;
  }

  public AbilityResponse handleIsTabLayoutHide(List<AbilityResult> params) {
    AbilityResponse response = new AbilityResponse();
    AbilityResult result = new AbilityResult();
    result.setCode("DT_Boolean");
    // Boolean.valueOf boxes the provider's answer so it fits the result's data, tagged DT_Boolean
    // like the descriptor registered for setTabLayoutHide.
    result.setData(Boolean.valueOf(this.provider.isTabLayoutHide()));
    response.setResult(result);
    response.setStatusCode(200);
    return response;
  }

  public AbilityResponse handleSetLeftMenuFragment(List<AbilityResult> params) {
    AbilityResponse response = new AbilityResponse();
    this.provider.setLeftMenuFragment((BaseFragment)params.get(0).getData());
    response.setStatusCode(200);
    return response;
  }

  public AbilityResponse handleSetTabLayoutHide(List<AbilityResult> params) {
    AbilityResponse response = new AbilityResponse();
    // The value must arrive as a Boolean object at index 0. A sender that puts any other type
    // there fails this cast.
    this.provider.setTabLayoutHide((Boolean)params.get(0).getData());
    response.setStatusCode(200);
    return response;
  }

  public AbilityResponse handleStartMainActivity(List<AbilityResult> params) {
    AbilityResponse response = new AbilityResponse();
    this.provider.startMainActivity((Context)params.get(0).getData());
    response.setStatusCode(200);
    return response;
  }

  public AbilityResponse handleStartMainActivityWithAlarmCode(List<AbilityResult> params) {
    AbilityResponse response = new AbilityResponse();
    this.provider.startMainActivityWithAlarmCode((Context)params.get(0).getData(), (String)params.get(1).getData());
    response.setStatusCode(200);
    return response;
  }

  /**
   * Matching uses equals, so it is exact and case-sensitive: "AddComponent" matches, but
   * "addComponent" falls through to notFound. A null method throws NullPointerException before any
   * branch. The strings are the same ones declared in the call* methods, so renaming a method
   * means changing both places.
   */
  public AbilityResponse dispatch(String method, List<AbilityResult> params) throws Exception {
    if (method.equals("startMainActivity"))
      return handleStartMainActivity(params); 
    if (method.equals("startMainActivityWithAlarmCode"))
      return handleStartMainActivityWithAlarmCode(params); 
    if (method.equals("AddModuleFragment"))
      return handleAddModuleFragment(params); 
    if (method.equals("AddModuleFragmentTips"))
      return handleAddModuleFragmentTips(params); 
    if (method.equals("getTabList"))
      return handleGetTabList(params); 
    if (method.equals("setLeftMenuFragment"))
      return handleSetLeftMenuFragment(params); 
    if (method.equals("getLeftMenuTab"))
      return handleGetLeftMenuTab(params); 
    if (method.equals("isTabLayoutHide"))
      return handleIsTabLayoutHide(params); 
    if (method.equals("setTabLayoutHide"))
      return handleSetTabLayoutHide(params); 
    if (method.equals("AddComponent"))
      return handleAddComponent(params); 
    if (method.equals("RemoveComponent"))
      return handleRemoveComponent(params); 
    if (method.equals("getComponentEntities"))
      return handleGetComponentEntities(params); 
    if (method.equals("getComponentsByStyle"))
      return handleGetComponentsByStyle(params); 
    if (method.equals("getComponentEntityInfo"))
      return handleGetComponentEntityInfo(params); 
    if (method.equals("getIndustryList"))
      return handleGetIndustryList(params); 
    if (method.equals("getComponentsOfIndustry"))
      return handleGetComponentsOfIndustry(params); 
    // Reached for any name not listed above. No handler runs, and the caller gets the library's
    // not-found response instead of an exception.
    return AbilityResponse.notFound();
  }

  /**
   * Order matters: the binder is registered and stored in abilityUnit before any call* runs,
   * because each of those uses abilityUnit. The sixteen declarations follow the same order as the
   * checks in dispatch. Each call to init builds a new UnitBinder, so calling it again replaces
   * the stored binder and declares every method again on the new one.
   */
  public void init(Context context, IAbilityUnit unit) {
    UnitBinder processor = new UnitBinder(context, unit);
    processor.register();
    this.abilityUnit = processor;
    callStartMainActivity();
    callStartMainActivityWithAlarmCode();
    callAddModuleFragment();
    callAddModuleFragmentTips();
    callGetTabList();
    callSetLeftMenuFragment();
    callGetLeftMenuTab();
    callIsTabLayoutHide();
    callSetTabLayoutHide();
    callAddComponent();
    callRemoveComponent();
    callGetComponentEntities();
    callGetComponentsByStyle();
    callGetComponentEntityInfo();
    callGetIndustryList();
    callGetComponentsOfIndustry();
  }
}
