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

/**
 * Exposes main-page abilities by name. register declares each method's parameter descriptors to
 * the host, and invoke routes calls by the same names to handlers that read AbilityResult data by
 * list position.
 */
public class MainPageAbilityHandler
{
  /**
   * Set only in register. The private register helpers dereference it, so they must run after it
   * is assigned.
   */
  private MethodRegistrar abilityHost;
  private MainPageComponentAbilityProvider componentProvider;
  
  public MainPageAbilityHandler()
  {
    this.componentProvider = new MainPageComponentAbilityProvider();
  }
  
  /**
   * One descriptor per parameter, in the order the handler reads them. A registration failure is
   * printed and swallowed, so the later registrations still run.
   */
  private void registerAddDynamicFragment()
  {
    ArrayList<AbilityResult> localArrayList = new ArrayList<>();
    AbilityResult localAbilityResult = new AbilityResult();
    localAbilityResult.setCode("DT_Object");
    localAbilityResult.setMessage("androidx.fragment.app.Fragment");
    localArrayList.add(localAbilityResult);
    try
    {
      this.abilityHost.registerMethod("AddDynamicFragment", localArrayList);
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
  
  /**
   * Five descriptors (three Strings, an Integer with no message, then the listener) match indices
   * 0 to 4 read by addModuleInfo. Reordering either side breaks the casts.
   */
  private void registerAddModuleInfo()
  {
    ArrayList<AbilityResult> localArrayList = new ArrayList<>();
    AbilityResult localAbilityResult1 = new AbilityResult();
    localAbilityResult1.setCode("DT_Object");
    localAbilityResult1.setMessage("java.lang.String");
    localArrayList.add(localAbilityResult1);
    localAbilityResult1 = new AbilityResult();
    localAbilityResult1.setCode("DT_Object");
    localAbilityResult1.setMessage("java.lang.String");
    localArrayList.add(localAbilityResult1);
    localAbilityResult1 = new AbilityResult();
    localAbilityResult1.setCode("DT_Object");
    localAbilityResult1.setMessage("java.lang.String");
    localArrayList.add(localAbilityResult1);
    localAbilityResult1 = new AbilityResult();
    localAbilityResult1.setCode("DT_Integer");
    localArrayList.add(localAbilityResult1);
    AbilityResult localAbilityResult2 = new AbilityResult();
    localAbilityResult2.setCode("DT_Object");
    localAbilityResult2.setMessage("com.talberel.dssdecouplelibrary.entity.ModuleEntity.OnModuleLinstener");
    localArrayList.add(localAbilityResult2);
    try
    {
      this.abilityHost.registerMethod("addModuleInfo", localArrayList);
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
  
  /**
   * The empty list declares no parameters. The matching fetch handler never reads paramList.
   */
  private void registerGetDynamicFragmentList()
  {
    ArrayList<AbilityResult> localArrayList = new ArrayList<>();
    try
    {
      this.abilityHost.registerMethod("getDynamicFragmentList", localArrayList);
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
  
  private void registerGetIndustryList()
  {
    ArrayList<AbilityResult> localArrayList = new ArrayList<>();
    try
    {
      this.abilityHost.registerMethod("getIndustryList", localArrayList);
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
  
  private void registerGetLeftMenuFragment()
  {
    ArrayList<AbilityResult> localArrayList = new ArrayList<>();
    AbilityResult localAbilityResult = new AbilityResult();
    localAbilityResult.setCode("DT_Object");
    localAbilityResult.setMessage("android.content.Context");
    localArrayList.add(localAbilityResult);
    try
    {
      this.abilityHost.registerMethod("getLeftMenuFragment", localArrayList);
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
  
  private void registerGetMainPageFragment()
  {
    ArrayList<AbilityResult> localArrayList = new ArrayList<>();
    AbilityResult localAbilityResult = new AbilityResult();
    localAbilityResult.setCode("DT_Object");
    localAbilityResult.setMessage("android.content.Context");
    localArrayList.add(localAbilityResult);
    try
    {
      this.abilityHost.registerMethod("getMainPageFragment", localArrayList);
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
  
  private void registerGetModuleEntity()
  {
    ArrayList<AbilityResult> localArrayList = new ArrayList<>();
    AbilityResult localAbilityResult = new AbilityResult();
    localAbilityResult.setCode("DT_Object");
    localAbilityResult.setMessage("java.lang.String");
    localArrayList.add(localAbilityResult);
    try
    {
      this.abilityHost.registerMethod("getModuleEntity", localArrayList);
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
  
  private void registerGetModuleList()
  {
    ArrayList<AbilityResult> localArrayList = new ArrayList<>();
    AbilityResult localAbilityResult = new AbilityResult();
    localAbilityResult.setCode("DT_Object");
    localAbilityResult.setMessage("java.lang.String");
    localArrayList.add(localAbilityResult);
    try
    {
      this.abilityHost.registerMethod("getModuleList", localArrayList);
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
  
  /**
   * Reads only index 0. An empty list throws IndexOutOfBoundsException and a non-Fragment throws
   * ClassCastException. Status 200 is set whenever no exception is thrown, and no result is
   * attached.
   */
  public AbilityResponse addDynamicFragment(List<AbilityResult> paramList)
  {
    AbilityResponse localAbilityResponse = new AbilityResponse();
    this.componentProvider.AddDynamicFragment((Fragment)((AbilityResult)paramList.get(0)).getData());
    localAbilityResponse.setStatusCode(200);
    return localAbilityResponse;
  }
  
  public AbilityResponse addModuleInfo(List<AbilityResult> paramList)
  {
    AbilityResponse localAbilityResponse = new AbilityResponse();
    // A null Integer passes the cast. The five entries must follow the registered descriptor
    // order.
    this.componentProvider.addModuleInfo((String)((AbilityResult)paramList.get(0)).getData(), (String)((AbilityResult)paramList.get(1)).getData(), (String)((AbilityResult)paramList.get(2)).getData(), (Integer)((AbilityResult)paramList.get(3)).getData(), (ModuleEntity.OnModuleLinstener)((AbilityResult)paramList.get(4)).getData());
    localAbilityResponse.setStatusCode(200);
    return localAbilityResponse;
  }
  
  /**
   * paramList is unused. The result message only names the declared type; the data itself is not
   * checked against it.
   */
  public AbilityResponse fetchDynamicFragmentList(List<AbilityResult> paramList)
  {
    AbilityResponse localAbilityResponse = new AbilityResponse();
    AbilityResult localAbilityResult = new AbilityResult();
    localAbilityResult.setCode("DT_Object");
    localAbilityResult.setMessage("java.util.List<androidx.fragment.app.Fragment>");
    localAbilityResult.setData(this.componentProvider.getDynamicFragmentList());
    localAbilityResponse.setResult(localAbilityResult);
    localAbilityResponse.setStatusCode(200);
    return localAbilityResponse;
  }
  
  public AbilityResponse fetchIndustryList(List<AbilityResult> paramList)
  {
    AbilityResponse localAbilityResponse = new AbilityResponse();
    AbilityResult localAbilityResult = new AbilityResult();
    localAbilityResult.setCode("DT_Object");
    localAbilityResult.setMessage("java.util.ArrayList<java.lang.String>");
    localAbilityResult.setData(this.componentProvider.getIndustryList());
    localAbilityResponse.setResult(localAbilityResult);
    localAbilityResponse.setStatusCode(200);
    return localAbilityResponse;
  }
  
  public AbilityResponse fetchLeftMenuFragment(List<AbilityResult> paramList)
  {
    AbilityResponse localAbilityResponse = new AbilityResponse();
    AbilityResult localAbilityResult = new AbilityResult();
    localAbilityResult.setCode("DT_Object");
    localAbilityResult.setMessage("com.talberel.uicommonlib.base.BaseFragment");
    // The declared result type is BaseFragment, while fetchMainPageFragment declares plain
    // Fragment.
    localAbilityResult.setData(this.componentProvider.getLeftMenuFragment((Context)((AbilityResult)paramList.get(0)).getData()));
    localAbilityResponse.setResult(localAbilityResult);
    localAbilityResponse.setStatusCode(200);
    return localAbilityResponse;
  }
  
  public AbilityResponse fetchMainPageFragment(List<AbilityResult> paramList)
  {
    AbilityResponse localAbilityResponse = new AbilityResponse();
    AbilityResult localAbilityResult = new AbilityResult();
    localAbilityResult.setCode("DT_Object");
    localAbilityResult.setMessage("androidx.fragment.app.Fragment");
    localAbilityResult.setData(this.componentProvider.getMainPageFragment((Context)((AbilityResult)paramList.get(0)).getData()));
    localAbilityResponse.setResult(localAbilityResult);
    localAbilityResponse.setStatusCode(200);
    return localAbilityResponse;
  }
  
  public AbilityResponse fetchModuleEntity(List<AbilityResult> paramList)
  {
    AbilityResponse localAbilityResponse = new AbilityResponse();
    AbilityResult localAbilityResult = new AbilityResult();
    localAbilityResult.setCode("DT_Object");
    localAbilityResult.setMessage("com.talberel.dssdecouplelibrary.entity.ModuleEntity");
    // The String at index 0 is passed as given, including null.
    localAbilityResult.setData(this.componentProvider.getModuleEntity((String)((AbilityResult)paramList.get(0)).getData()));
    localAbilityResponse.setResult(localAbilityResult);
    localAbilityResponse.setStatusCode(200);
    return localAbilityResponse;
  }
  
  public AbilityResponse fetchModuleList(List<AbilityResult> paramList)
  {
    AbilityResponse localAbilityResponse = new AbilityResponse();
    AbilityResult localAbilityResult = new AbilityResult();
    localAbilityResult.setCode("DT_Object");
    localAbilityResult.setMessage("java.util.ArrayList<com.talberel.dssdecouplelibrary.entity.ModuleEntity>");
    localAbilityResult.setData(this.componentProvider.getModuleList((String)((AbilityResult)paramList.get(0)).getData()));
    localAbilityResponse.setResult(localAbilityResult);
    localAbilityResponse.setStatusCode(200);
    return localAbilityResponse;
  }
  
  /**
   * Order matters: the binder registers itself, then becomes abilityHost, and only then are
   * methods registered. Calling a register helper earlier would throw NullPointerException.
   */
  public void register(Context paramContext, IAbilityUnit paramIAbilityUnit)
  {
    UnitBinder localUnitBinder = new UnitBinder(paramContext, paramIAbilityUnit);
    localUnitBinder.register();
    this.abilityHost = localUnitBinder;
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
  public AbilityResponse invoke(String paramString, List<AbilityResult> paramList)
    throws Exception
  {
    // Names are case-sensitive and must match the registered names exactly, e.g.
    // "AddDynamicFragment" starts with a capital A unlike the rest. A null name throws
    // NullPointerException here.
    if (paramString.equals("getMainPageFragment")) {
      return fetchMainPageFragment(paramList);
    }
    if (paramString.equals("addModuleInfo")) {
      return addModuleInfo(paramList);
    }
    if (paramString.equals("getModuleEntity")) {
      return fetchModuleEntity(paramList);
    }
    if (paramString.equals("getModuleList")) {
      return fetchModuleList(paramList);
    }
    if (paramString.equals("getIndustryList")) {
      return fetchIndustryList(paramList);
    }
    if (paramString.equals("getLeftMenuFragment")) {
      return fetchLeftMenuFragment(paramList);
    }
    if (paramString.equals("AddDynamicFragment")) {
      return addDynamicFragment(paramList);
    }
    if (paramString.equals("getDynamicFragmentList")) {
      return fetchDynamicFragmentList(paramList);
    }
    // An unknown name yields a not-found response instead of an exception. Exceptions thrown
    // inside a handler still propagate to the caller.
    return AbilityResponse.notFound();
  }
}
