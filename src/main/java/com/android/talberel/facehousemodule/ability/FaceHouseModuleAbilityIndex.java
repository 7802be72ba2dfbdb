/*
 * Exposes five static entry points whose calls go through AbilityIndexAop instead of running a
 * body directly. Class initialization builds one AspectJ static join-point part per method. Each
 * public method turns its part and any argument into a JoinPoint, packs the argument and join
 * point into a matching closure, passes the closure to the aspect's intercept and casts the
 * result. The package-private Impl methods are what each closure's run calls, and rethrow lets any
 * Throwable from this path escape unchanged.
 */
package com.android.talberel.facehousemodule.ability;

import com.android.business.common.PushWatcher;
import com.android.business.entity.EnvironmentInfo;
import com.velvara.ability.annotation.AUMethod;
import com.velvara.ability.annotation.AbilityRetrieve;
import com.velvara.ability.aop.AbilityIndexAop;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * All five AUMethod keys below repeat this same ability name.
 */
@AbilityRetrieve(value="com.android.business.common.ability.CommonModuleAbility")
public class FaceHouseModuleAbilityIndex {
    /**
     * Called by GetEnvironmentInfoClosure.run with the join point built in getEnvironmentInfo; it
     * returns null.
     */
    static final EnvironmentInfo getEnvironmentInfoImpl(final JoinPoint joinPoint) {
        return null;
    }

    /**
     * Called by IsPushNotificationEnabledClosure.run with the join point built in
     * isPushNotificationEnabled; it returns null.
     */
    static final Boolean isPushNotificationEnabledImpl(final JoinPoint joinPoint) {
        return null;
    }

    /**
     * Called by AddEventWatcherClosure.run, with the watcher first and the join point second, as
     * stored in that closure's state; it returns null.
     */
    static final Boolean addEventWatcherImpl(final PushWatcher pushWatcher, final JoinPoint joinPoint) {
        return null;
    }

    /**
     * Called by AddAlarmWatcherClosure.run in the same watcher-then-join-point order; it returns
     * null.
     */
    static final Boolean addAlarmWatcherImpl(final PushWatcher pushWatcher, final JoinPoint joinPoint) {
        return null;
    }

    /**
     * Called by RemoveWatcherClosure.run in the same watcher-then-join-point order; it returns
     * null.
     */
    static final Boolean removeWatcherImpl(final PushWatcher pushWatcher, final JoinPoint joinPoint) {
        return null;
    }

    //静态代码块
    static {
        // Runs during class initialization, before any static method here can execute, so every
        // signature field is set before a public method passes it to Factory.makeJP.
        initStaticParts();
    }

    private static void initStaticParts() {
        // The file name and class given here are what the built join-point parts report as their
        // source location.
        Factory eventBuilder = new Factory("FaceHouseModuleAbilityIndex.java", FaceHouseModuleAbilityIndex.class);

        // 初始化AOP连接
        getEnvironmentInfoSignature = eventBuilder.makeSJP("method-execution",
                eventBuilder.makeMethodSig("9", "getEnvironmentInfo",
                        "com.android.talberel.facehousemodule.ability.FaceHouseModuleAbilityIndex",
                        "", "", "java.lang.Exception",
                        "com.android.business.entity.EnvironmentInfo"), 14);
        // Each makeMethodSig call takes modifiers, name, declaring type, parameter types,
        // parameter names, thrown types and return type in that order. These strings are what the
        // join point reports as the method's signature, so they must be kept in step with the
        // declared method if it is renamed or its parameters change.
        isPushNotificationEnabledSignature = eventBuilder.makeSJP("method-execution",
                eventBuilder.makeMethodSig("9", "isPushNotificationEnabled",
                        "com.android.talberel.facehousemodule.ability.FaceHouseModuleAbilityIndex",
                        "", "", "java.lang.Exception",
                        "java.lang.Boolean"), 20);
        // The parameter type and name describe the single PushWatcher that addEventWatcher also
        // passes to Factory.makeJP as the join point's argument.
        addEventWatcherSignature = eventBuilder.makeSJP("method-execution",
                eventBuilder.makeMethodSig("9", "addEventWatcher",
                        "com.android.talberel.facehousemodule.ability.FaceHouseModuleAbilityIndex",
                        "com.android.business.common.PushWatcher",
                        "pushWatcher",
                        "java.lang.Exception",
                        "java.lang.Boolean"), 26);
        addAlarmWatcherSignature = eventBuilder.makeSJP("method-execution",
                eventBuilder.makeMethodSig("9", "addAlarmWatcher",
                        "com.android.talberel.facehousemodule.ability.FaceHouseModuleAbilityIndex",
                        "com.android.business.common.PushWatcher",
                        "pushWatcher",
                        "java.lang.Exception",
                        "java.lang.Boolean"), 32);
        removeWatcherSignature = eventBuilder.makeSJP("method-execution",
                eventBuilder.makeMethodSig("9", "removeWatcher",
                        "com.android.talberel.facehousemodule.ability.FaceHouseModuleAbilityIndex",
                        "com.android.business.common.PushWatcher","pushWatcher",
                        "java.lang.Exception",
                        "java.lang.Boolean"), 37);
    }

    // 由静态代码块赋值，不能再写初始值，否则会在其后被重置
    private static JoinPoint.StaticPart getEnvironmentInfoSignature;
    private static JoinPoint.StaticPart isPushNotificationEnabledSignature;
    private static JoinPoint.StaticPart addEventWatcherSignature;
    private static JoinPoint.StaticPart addAlarmWatcherSignature;
    private static JoinPoint.StaticPart removeWatcherSignature;

    @AUMethod(key = "com.android.business.common.ability.CommonModuleAbility")
    public static EnvironmentInfo getEnvironmentInfo() throws Exception {
        try {
            // 创建连接点
            JoinPoint point = Factory.makeJP(getEnvironmentInfoSignature, null,null);
            // 获取切面实例单例对象
            AbilityIndexAop aspectOf = AbilityIndexAop.getInstance();
            // 由切面通过闭包执行原方法体
            Object result = aspectOf.intercept(new FaceHouseModuleAbilityIndex$GetEnvironmentInfoClosure(new Object[]{point}).linkClosureAndJoinPoint(65536));
            // intercept returns Object: a null result comes back as null, while an object of
            // another type throws ClassCastException, which the catch below rethrows unchanged.
            return (EnvironmentInfo)result;
        } catch(Throwable throwable) {
            // Catching Throwable covers failures from makeJP, getInstance, intercept and the cast
            // alike; writing throw before the call tells the compiler this path ends here.
            throw rethrow(throwable);
        }
    }

    @AUMethod(key = "com.android.business.common.ability.CommonModuleAbility")
    public static Boolean isPushNotificationEnabled() throws Exception {
        try {
            // 创建连接点
            JoinPoint point = Factory.makeJP(isPushNotificationEnabledSignature, null,null);
            // 获取切面实例单例对象
            AbilityIndexAop aspectOf = AbilityIndexAop.getInstance();
            // 由切面通过闭包执行原方法体
            Object result = aspectOf.intercept(new FaceHouseModuleAbilityIndex$IsPushNotificationEnabledClosure(new Object[]{point}).linkClosureAndJoinPoint(65536));
            // Same steps as getEnvironmentInfo with no argument, so the join point carries no
            // arguments and the closure holds only the join point.
            return (Boolean)result;
        } catch(Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @AUMethod(key = "com.android.business.common.ability.CommonModuleAbility")
    public static Boolean addEventWatcher(PushWatcher pushWatcher) throws Exception {
        // The watcher goes to makeJP as the join point's argument and is also stored first in the
        // closure's state, ahead of the join point, matching the order AddEventWatcherClosure.run
        // reads.
        try {
            // 创建连接点
            JoinPoint point = Factory.makeJP(addEventWatcherSignature, null,null,pushWatcher);
            // 获取切面实例单例对象
            AbilityIndexAop aspectOf = AbilityIndexAop.getInstance();
            // 由切面通过闭包执行原方法体
            Object result = aspectOf.intercept(new FaceHouseModuleAbilityIndex$AddEventWatcherClosure(new Object[]{pushWatcher,point}).linkClosureAndJoinPoint(65536));
            return (Boolean)result;
        } catch(Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @AUMethod(key = "com.android.business.common.ability.CommonModuleAbility")
    public static Boolean addAlarmWatcher(PushWatcher pushWatcher) throws Exception{
        // Same steps as addEventWatcher, with AddAlarmWatcherClosure reading the watcher from slot
        // 0 and the join point from slot 1.
        try {
            // 创建连接点
            JoinPoint point = Factory.makeJP(addAlarmWatcherSignature, null,null,pushWatcher);
            // 获取切面实例单例对象
            AbilityIndexAop aspectOf = AbilityIndexAop.getInstance();
            // 由切面通过闭包执行原方法体
            Object result = aspectOf.intercept(new FaceHouseModuleAbilityIndex$AddAlarmWatcherClosure(new Object[]{pushWatcher,point}).linkClosureAndJoinPoint(65536));
            return (Boolean)result;
        } catch(Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @AUMethod(key = "com.android.business.common.ability.CommonModuleAbility")
    public static Boolean removeWatcher(PushWatcher pushWatcher) throws Exception{
        // Same steps as addEventWatcher, with RemoveWatcherClosure reading the watcher from slot 0
        // and the join point from slot 1.
        try {
            // 创建连接点
            JoinPoint point = Factory.makeJP(removeWatcherSignature, null,null,pushWatcher);
            // 获取切面实例单例对象
            AbilityIndexAop aspectOf = AbilityIndexAop.getInstance();
            // 由切面通过闭包执行原方法体
            Object result = aspectOf.intercept(new FaceHouseModuleAbilityIndex$RemoveWatcherClosure(new Object[]{pushWatcher,point}).linkClosureAndJoinPoint(65536));
            return (Boolean)result;
        } catch(Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // 原样重新抛出异常，无需声明受检异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
        // The cast to T is unchecked and erased, so no runtime check happens and e is thrown as it
        // is, checked or not; the RuntimeException return type exists only so callers can write
        // throw rethrow(...).
        throw (T) e;
    }
}
