/*
 * Keeps a process-wide table of ability units keyed by string and forwards lifecycle calls to
 * them. init must run first: it stores the Application that getAppContext returns and that
 * registerModule and initModule pass on. It then hands a join point to AbilityInitAop so the
 * aspect can register modules. initAbilityUnit instead gives the aspect a closure wrapping an
 * empty body. The process checks find this process's name by its pid and compare it with a given
 * name.
 */
package com.velvara.ability;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.velvara.ability.aop.AbilityInitAop;
import com.velvara.ability.interfaces.IAbilityUnit;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AbilityRouter
{
  private static JoinPoint.StaticPart initJoinPoint = null;
  
  private static JoinPoint.StaticPart initAbilityUnitJoinPoint = null;
  
  private static Application mContext;
  
  /**
   * This block must stay after the join point fields' initializers, since static initializers run
   * in textual order and a later "= null" would wipe the values set here.
   */
  static
  {
    initJoinPoints();
  }
  
  /**
   * A second addModule call with the same key replaces the earlier unit.
   */
  private static Map<String, IAbilityUnit> mModuleMap = new HashMap<>();
  
  public static void addModule(String key, IAbilityUnit module) { mModuleMap.put(key, module);
  }
  
  // Builds the static join point parts used by the woven aspect advice.
  private static void initJoinPoints()
  {
    Factory factory = new Factory("AbilityRouter.java", AbilityRouter.class);
    
    initJoinPoint = factory.makeSJP("method-execution", 
      factory.makeMethodSig("9", "init", "com.velvara.ability.AbilityRouter", "android.app.Application", "context", "", "void"), 

      23);
    
    initAbilityUnitJoinPoint = factory.makeSJP("method-execution", 
      factory.makeMethodSig("9", "initAbilityUnit", "com.velvara.ability.AbilityRouter", "", "", "", "void"), 

      97);
  }
  

  private AbilityRouter() {}
  

  public static Context getAppContext()
  {
    return mContext;
  }
  
  public static void init(Application context)
  {
    try
    {
      // Target and this are null because init is static; the application is the only argument
      // recorded.
      JoinPoint joinPoint = Factory.makeJP(
        initJoinPoint, null, null, context);
      try {
        mContext = context;
      } finally {
        // The finally block makes registration run even if the assignment above threw.
        AbilityInitAop.getInstance().registerModules(joinPoint);
      }
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }
  
  public static void initAbilityUnit()
  {
    try
    {
      JoinPoint joinPoint = Factory.makeJP(
        initAbilityUnitJoinPoint, null, null);
      // The join point travels in the closure's state array, and InitAbilityUnitClosure.run reads
      // it back from there to call initAbilityUnitImpl.
      AbilityInitAop aspect = AbilityInitAop.getInstance();Object[] args = { joinPoint };aspect.initModules(
        new InitAbilityUnitClosure(
        args).linkClosureAndJoinPoint(65536));
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }
  

  static final void initAbilityUnitImpl(JoinPoint joinPoint) {}
  

  public static void initModule(String key, String entriesJson)
  {
    IAbilityUnit module = mModuleMap.get(key);
    // Unknown keys are ignored silently, as in registerModule and unInitUnit.
    if (module != null) {
      module.initUnit(mContext, entriesJson);
    }
  }
  

  public static boolean isCurProcess()
  {
    if (mContext == null) {
      return false;
    }
    // Returns true only in the process whose name equals the package name, which is the app's
    // default process.
    return isProcess(mContext.getPackageName());
  }
  

  public static boolean isProcess(String currentProcessName)
  {
    if (mContext == null) {
      return false;
    }
    
    int pid = android.os.Process.myPid();
    ActivityManager activityManager = 
      (ActivityManager)mContext.getSystemService("activity");
    if (activityManager == null) {
      return false;
    }
    List<ActivityManager.RunningAppProcessInfo> processInfoList = activityManager.getRunningAppProcesses();
    if (processInfoList == null) {
      return false;
    }
    
    // Null entries are skipped. The first entry matching this pid decides the result, and no match
    // yields false.
    for (ActivityManager.RunningAppProcessInfo processInfo : processInfoList) {
      if ((processInfo != null) && (processInfo.pid == pid)) {
        return TextUtils.equals(currentProcessName, processInfo.processName);
      }
    }
    return false;
  }
  
  public static void registerModule(String key) {
    IAbilityUnit module = mModuleMap.get(key);
    if (module != null) {
      module.registerUnit(mContext);
    }
  }
  
  public static void unInitUnit(String key) {
    IAbilityUnit module = mModuleMap.get(key);
    if (module != null) {
      module.unInitUnit();
    }
  }
  
  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
  {
    // The cast to the type parameter is erased, so the original throwable propagates unchanged.
    // The declared RuntimeException return is never produced and exists only so callers can write
    // throw rethrow(...).
    throw (T) thrown;
  }
}
