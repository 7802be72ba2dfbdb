/*
 * Static entry points that call other modules' abilities through AspectJ join points. Each public
 * method builds a JoinPoint from its static part and arguments, stores them in a matching closure,
 * links the closure into a ProceedingJoinPoint and hands it to AbilityIndexAop.intercept. The Body
 * methods do nothing or return null, so any real result must come from the interceptor. Static
 * parts are created once, in initJoinPoints, when the class loads.
 */
package com.talberel.alarmhostcomponent.ability;

import com.android.business.entity.LoginInfo;
import com.android.business.entity.UserInfo;
import com.velvara.ability.aop.AbilityIndexAop;
import com.velvara.ability.annotation.AUMethod;
import com.velvara.ability.annotation.AbilityRetrieve;
import com.talberel.dssdecouplelibrary.entity.ComponentEntity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.List;

@AbilityRetrieve(value = "com.talberel.framecomponent.ability.FrameComponentAbility")
public class AlarmHostComponentAbilityIndex {
    static {
        // This static block runs before the declarations below. Because those fields have no
        // initializer, the values it assigns are not overwritten.
        initJoinPoints();
    }
    private static JoinPoint.StaticPart addComponentPoint;
    /**
     * Uses the same key as the class-level AbilityRetrieve value.
     */
    @AUMethod(key="com.talberel.framecomponent.ability.FrameComponentAbility")
    public static void AddComponent(List<ComponentEntity> componentEntityList)
            throws Exception {
        AddComponentClosure closure;
        try {
            // The two nulls are the this and target objects, which a static method lacks; the list
            // is the single argument.
            JoinPoint joinPoint = Factory.makeJP(addComponentPoint,null,null, componentEntityList);
            AbilityIndexAop abilityIndexAop = AbilityIndexAop.getInstance();
            Object[] closureState = new Object[2];
            closureState[0] = componentEntityList;
            closureState[1] = joinPoint;
            closure = new AddComponentClosure(closureState);
            ProceedingJoinPoint linkClosureAndJoinPoint = closure.linkClosureAndJoinPoint(65536);
            // The interceptor's return value is discarded for this void call.
            abilityIndexAop.intercept(linkClosureAndJoinPoint);
        } catch (Throwable th) {
            // Rethrows whatever the interceptor threw, checked or not, without wrapping it.
            throw sneakyThrow(th);
        }
    }

    /**
     * Runs only if the interceptor proceeds, and it does nothing.
     */
    static final void addComponentBody(List<ComponentEntity> componentEntityList,JoinPoint joinPoint) {
        // do nothing
    }

    private static JoinPoint.StaticPart getUserInfoPoint;

    /**
     * Same pattern with no arguments, so the closure state holds only the join point.
     */
    @AUMethod(key="com.android.business.user.ability.UserModuleAbility")
    public static UserInfo getUserInfo()
            throws Exception {
        GetUserInfoClosure closure;
        try {
            JoinPoint joinPoint = Factory.makeJP(getUserInfoPoint,null,null);
            AbilityIndexAop abilityIndexAop = AbilityIndexAop.getInstance();
            Object[] closureState = new Object[1];
            closureState[0] = joinPoint;
            closure = new GetUserInfoClosure(closureState);
            ProceedingJoinPoint linkClosureAndJoinPoint = closure.linkClosureAndJoinPoint(65536);
            // The result is cast to UserInfo, so the interceptor must return that type or null.
            return (UserInfo) abilityIndexAop.intercept(linkClosureAndJoinPoint);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Returns null when proceeded into; any real user info must come from the interceptor.
     */
    static final UserInfo getUserInfoBody(JoinPoint joinPoint) {
        return null;
    }

    private static JoinPoint.StaticPart getUserLoginInfoPoint;

    @AUMethod(key="com.android.business.user.ability.UserModuleAbility")
    public static LoginInfo getUserLoginInfo()
            throws Exception {
        GetUserLoginInfoClosure closure;
        try {
            JoinPoint joinPoint = Factory.makeJP(getUserLoginInfoPoint,null,null);
            AbilityIndexAop abilityIndexAop = AbilityIndexAop.getInstance();
            Object[] closureState = new Object[1];
            closureState[0] = joinPoint;
            closure = new GetUserLoginInfoClosure(closureState);
            ProceedingJoinPoint linkClosureAndJoinPoint = closure.linkClosureAndJoinPoint(65536);
            return (LoginInfo) abilityIndexAop.intercept(linkClosureAndJoinPoint);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Returns null when proceeded into; any real login info must come from the interceptor.
     */
    static final LoginInfo getUserLoginInfoBody(JoinPoint joinPoint) {
        return null;
    }


    /**
     * Names, declaring type, parameter types and return types are given as strings. Renaming a
     * method or changing its signature means editing the matching call here too.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("AlarmHostComponentAbilityIndex.java", AlarmHostComponentAbilityIndex.class);
        addComponentPoint=factory.makeSJP(JoinPoint.METHOD_EXECUTION,factory.makeMethodSig("9", "AddComponent", "com.talberel.alarmhostcomponent.ability.AlarmHostComponentAbilityIndex", "java.util.List", "componentEntityList", "java.lang.Exception", "void"), 23);
        getUserInfoPoint=factory.makeSJP(JoinPoint.METHOD_EXECUTION,factory.makeMethodSig("9", "getUserInfo", "com.talberel.alarmhostcomponent.ability.AlarmHostComponentAbilityIndex", "", "", "java.lang.Exception", "com.android.business.entity.UserInfo"), 27);
        getUserLoginInfoPoint=factory.makeSJP(JoinPoint.METHOD_EXECUTION,factory.makeMethodSig("9", "getUserLoginInfo", "com.talberel.alarmhostcomponent.ability.AlarmHostComponentAbilityIndex", "", "", "java.lang.Exception", "com.android.business.entity.LoginInfo"), 32);
    }

    /**
     * The unchecked cast to T lets a checked Throwable escape without being declared. The method
     * never returns normally; callers write throw only to satisfy the compiler.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        throw (T) th;
    }
}
