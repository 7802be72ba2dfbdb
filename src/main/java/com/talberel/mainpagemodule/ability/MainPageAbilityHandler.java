/*
 * Publishes main-page component operations as named abilities that callers reach through a method
 * name and a positional parameter list. register wraps the context and ability unit in a
 * UnitBinder, stores it, and declares eight method names, each with type descriptors made of a
 * code (DT_Object plus a class name, or DT_Integer). invoke matches an incoming name to a handler.
 * Each handler reads its parameters by index, casts them, delegates to the shared
 * componentProvider and answers with status 200, wrapping any returned value in an AbilityResult
 * whose message names the declared type.
 */
package com.talberel.mainpagemodule.ability;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.velvara.ability.AbilityResponse;
import com.velvara.ability.AbilityResult;
import com.velvara.ability.interfaces.IAbilityUnit;
import com.velvara.ability.interfaces.MethodRegistrar;
import com.velvara.ability.unit.UnitBinder;
import com.talberel.dssdecouplelibrary.entity.ModuleEntity;

import java.util.ArrayList;
import java.util.List;

public class MainPageAbilityHandler
{
  /**
   * Null until register assigns it. Every register helper dereferences it, so register must set it
   * before calling them.
   */
  private MethodRegistrar abilityHost;
  /**
   * Created once in the constructor and shared by all handlers, which pass all of their work to
   * it.
   */
  private MainPageComponentAbilityProvider componentProvider;
  
  public MainPageAbilityHandler()
  {
    this.componentProvider = new MainPageComponentAbilityProvider();
  }
  
  /**
   * Declares a single Fragment-typed object parameter, which addDynamicFragment reads at index 0.
   */
  private void registerAddDynamicFragment()
  {
    ArrayList<AbilityResult> params = new ArrayList<>();
    AbilityResult param = new AbilityResult();
    param.setCode("DT_Object");
    param.setMessage("androidx.fragment.app.Fragment");
    params.add(param);
    // Registration failures are printed and swallowed, so register goes on to declare the
    // remaining methods.
    try
    {
      this.abilityHost.registerMethod("AddDynamicFragment", params);
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  /**
   * Declares five parameters in the order addModuleInfo reads them: three Strings, an integer,
   * then an OnModuleLinstener.
   */
  private void registerAddModuleInfo()
  {
    ArrayList<AbilityResult> params = new ArrayList<>();
    AbilityResult param = new AbilityResult();
    param.setCode("DT_Object");
    param.setMessage("java.lang.String");
    params.add(param);
    param = new AbilityResult();
    param.setCode("DT_Object");
    param.setMessage("java.lang.String");
    params.add(param);
    param = new AbilityResult();
    param.setCode("DT_Object");
    param.setMessage("java.lang.String");
    params.add(param);
    // The integer descriptor sets only a code and no type message.
    param = new AbilityResult();
    param.setCode("DT_Integer");
    params.add(param);
    AbilityResult listenerParam = new AbilityResult();
    listenerParam.setCode("DT_Object");
    listenerParam.setMessage("com.talberel.dssdecouplelibrary.entity.ModuleEntity.OnModuleLinstener");
    params.add(listenerParam);
    try
    {
      this.abilityHost.registerMethod("addModuleInfo", params);
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  /**
   * The empty list declares no parameters. The matching fetch handler never reads its params.
   */
  private void registerGetDynamicFragmentList()
  {
    ArrayList<AbilityResult> params = new ArrayList<>();
    try
    {
      this.abilityHost.registerMethod("getDynamicFragmentList", params);
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  /**
   * No parameters are declared, and fetchIndustryList never reads its params.
   */
  private void registerGetIndustryList()
  {
    ArrayList<AbilityResult> params = new ArrayList<>();
    try
    {
      this.abilityHost.registerMethod("getIndustryList", params);
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  /**
   * Declares one Context parameter, which fetchLeftMenuFragment reads at index 0.
   */
  private void registerGetLeftMenuFragment()
  {
    ArrayList<AbilityResult> params = new ArrayList<>();
    AbilityResult param = new AbilityResult();
    param.setCode("DT_Object");
    param.setMessage("android.content.Context");
    params.add(param);
    try
    {
      this.abilityHost.registerMethod("getLeftMenuFragment", params);
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  /**
   * Declares one Context parameter, which fetchMainPageFragment reads at index 0.
   */
  private void registerGetMainPageFragment()
  {
    ArrayList<AbilityResult> params = new ArrayList<>();
    AbilityResult param = new AbilityResult();
    param.setCode("DT_Object");
    param.setMessage("android.content.Context");
    params.add(param);
    try
    {
      this.abilityHost.registerMethod("getMainPageFragment", params);
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  /**
   * Declares one String parameter, which fetchModuleEntity reads at index 0.
   */
  private void registerGetModuleEntity()
  {
    ArrayList<AbilityResult> params = new ArrayList<>();
    AbilityResult param = new AbilityResult();
    param.setCode("DT_Object");
    param.setMessage("java.lang.String");
    params.add(param);
    try
    {
      this.abilityHost.registerMethod("getModuleEntity", params);
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  /**
   * Declares one String parameter, which fetchModuleList reads at index 0.
   */
  private void registerGetModuleList()
  {
    ArrayList<AbilityResult> params = new ArrayList<>();
    AbilityResult param = new AbilityResult();
    param.setCode("DT_Object");
    param.setMessage("java.lang.String");
    params.add(param);
    try
    {
      this.abilityHost.registerMethod("getModuleList", params);
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  /**
   * The response carries only status 200 and no result. An empty list throws
   * IndexOutOfBoundsException, and non-Fragment data throws ClassCastException, both out through
   * invoke.
   */
  public AbilityResponse addDynamicFragment(List<AbilityResult> params)
  {
    AbilityResponse response = new AbilityResponse();
    this.componentProvider.AddDynamicFragment((Fragment)params.get(0).getData());
    response.setStatusCode(200);
    return response;
  }
  
  public AbilityResponse addModuleInfo(List<AbilityResult> params)
  {
    AbilityResponse response = new AbilityResponse();
    // Indexes 0 to 4 follow the order declared in registerAddModuleInfo. If the caller sends fewer
    // entries or other types, this throws before the provider is called.
    this.componentProvider.addModuleInfo((String)params.get(0).getData(), (String)params.get(1).getData(), (String)params.get(2).getData(), (Integer)params.get(3).getData(), (ModuleEntity.OnModuleLinstener)params.get(4).getData());
    response.setStatusCode(200);
    return response;
  }
  
  /**
   * params is unused. The result message only names the declared type; the data itself is not
   * checked against it.
   */
  public AbilityResponse fetchDynamicFragmentList(List<AbilityResult> params)
  {
    AbilityResponse response = new AbilityResponse();
    AbilityResult result = new AbilityResult();
    result.setCode("DT_Object");
    result.setMessage("java.util.List<androidx.fragment.app.Fragment>");
    result.setData(this.componentProvider.getDynamicFragmentList());
    response.setResult(result);
    response.setStatusCode(200);
    return response;
  }
  
  /**
   * params is unused. The message names ArrayList<String>, as registered, for whatever
   * getIndustryList returns.
   */
  public AbilityResponse fetchIndustryList(List<AbilityResult> params)
  {
    AbilityResponse response = new AbilityResponse();
    AbilityResult result = new AbilityResult();
    result.setCode("DT_Object");
    result.setMessage("java.util.ArrayList<java.lang.String>");
    result.setData(this.componentProvider.getIndustryList());
    response.setResult(result);
    response.setStatusCode(200);
    return response;
  }
  
  /**
   * The message names a BaseFragment type while the data comes from getLeftMenuFragment, called
   * with the Context at index 0.
   */
  public AbilityResponse fetchLeftMenuFragment(List<AbilityResult> params)
  {
    AbilityResponse response = new AbilityResponse();
    AbilityResult result = new AbilityResult();
    result.setCode("DT_Object");
    result.setMessage("com.talberel.uicommonlib.base.BaseFragment");
    result.setData(this.componentProvider.getLeftMenuFragment((Context)params.get(0).getData()));
    response.setResult(result);
    response.setStatusCode(200);
    return response;
  }
  
  /**
   * The Context at index 0 is passed to getMainPageFragment, and its return value is wrapped with
   * a Fragment type message.
   */
  public AbilityResponse fetchMainPageFragment(List<AbilityResult> params)
  {
    AbilityResponse response = new AbilityResponse();
    AbilityResult result = new AbilityResult();
    result.setCode("DT_Object");
    result.setMessage("androidx.fragment.app.Fragment");
    result.setData(this.componentProvider.getMainPageFragment((Context)params.get(0).getData()));
    response.setResult(result);
    response.setStatusCode(200);
    return response;
  }
  
  /**
   * The String at index 0 is the lookup argument for getModuleEntity. The result is wrapped as it
   * is, so a null return is still sent with status 200.
   */
  public AbilityResponse fetchModuleEntity(List<AbilityResult> params)
  {
    AbilityResponse response = new AbilityResponse();
    AbilityResult result = new AbilityResult();
    result.setCode("DT_Object");
    result.setMessage("com.talberel.dssdecouplelibrary.entity.ModuleEntity");
    result.setData(this.componentProvider.getModuleEntity((String)params.get(0).getData()));
    response.setResult(result);
    response.setStatusCode(200);
    return response;
  }
  
  /**
   * The String at index 0 is passed to getModuleList, and its return is labelled as an ArrayList
   * of ModuleEntity.
   */
  public AbilityResponse fetchModuleList(List<AbilityResult> params)
  {
    AbilityResponse response = new AbilityResponse();
    AbilityResult result = new AbilityResult();
    result.setCode("DT_Object");
    result.setMessage("java.util.ArrayList<com.talberel.dssdecouplelibrary.entity.ModuleEntity>");
    result.setData(this.componentProvider.getModuleList((String)params.get(0).getData()));
    response.setResult(result);
    response.setStatusCode(200);
    return response;
  }
  
  /**
   * The binder registers itself first and is then stored as abilityHost, and only after that are
   * the eight methods declared. These names must match the strings invoke compares, including the
   * capitalised AddDynamicFragment.
   */
  public void register(Context context, IAbilityUnit abilityUnit)
  {
    UnitBinder binder = new UnitBinder(context, abilityUnit);
    binder.register();
    this.abilityHost = binder;
    registerGetMainPageFragment();
    registerAddModuleInfo();
    registerGetModuleEntity();
    registerGetModuleList();
    registerGetIndustryList();
    registerGetLeftMenuFragment();
    registerAddDynamicFragment();
    registerGetDynamicFragmentList();
  }
  
  // Routes an ability call to its handler by method name.
  public AbilityResponse invoke(String method, List<AbilityResult> params)
    throws Exception
  {
    // Matching is exact and case-sensitive. A null method throws NullPointerException here.
    if (method.equals("getMainPageFragment")) {
      return fetchMainPageFragment(params);
    }
    if (method.equals("addModuleInfo")) {
      return addModuleInfo(params);
    }
    if (method.equals("getModuleEntity")) {
      return fetchModuleEntity(params);
    }
    if (method.equals("getModuleList")) {
      return fetchModuleList(params);
    }
    if (method.equals("getIndustryList")) {
      return fetchIndustryList(params);
    }
    if (method.equals("getLeftMenuFragment")) {
      return fetchLeftMenuFragment(params);
    }
    if (method.equals("AddDynamicFragment")) {
      return addDynamicFragment(params);
    }
    if (method.equals("getDynamicFragmentList")) {
      return fetchDynamicFragmentList(params);
    }
    // Any name not listed above, including one registered elsewhere, gets the notFound response
    // rather than an exception.
    return AbilityResponse.notFound();
  }
}
