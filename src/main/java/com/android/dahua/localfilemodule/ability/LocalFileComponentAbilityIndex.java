/*
 * Static entry points other modules call to reach ability methods by key. Each call builds a join
 * point from a signature prepared once when the class initializes. It packs the argument and join
 * point into a closure and passes it to AbilityIndexAop.intercept, which may route the call by the
 * @AUMethod key. If the aspect proceeds, the closure runs the matching do* method. Any Throwable
 * is rethrown unchanged.
 */
package com.android.dahua.localfilemodule.ability;

import android.content.Context;

import com.velvara.ability.annotation.AUMethod;
import com.velvara.ability.annotation.AbilityRetrieve;
import com.velvara.ability.aop.AbilityIndexAop;
import com.talberel.dssdecouplelibrary.entity.ComponentEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.List;

@AbilityRetrieve({"com.talberel.framecomponent.ability.FrameComponentAbility", "com.android.dahua.localfilemodule.ability.LocalFileComponentAbility"})
public class LocalFileComponentAbilityIndex {

    // Both signatures stay null until the static block runs initJoinPoints, which happens before
    // any static method can be called.
    private static JoinPoint.StaticPart addComponentSignature = null;
    private static JoinPoint.StaticPart startLocalFileActivitySignature = null;

    // Static join point parts for the woven ability methods
    private static void initJoinPoints() {
        Factory abilityUnitFactory = new Factory("LocalFileComponentAbilityIndex.java", LocalFileComponentAbilityIndex.class);
        // The signature strings give the method name, declaring type, parameter type and name,
        // thrown type and return type. They must stay in step with AddComponent's declaration.
        addComponentSignature = abilityUnitFactory
                .makeSJP(
                        "method-execution",
                        abilityUnitFactory
                                .makeMethodSig(
                                        "9",
                                        "AddComponent",
                                        "com.android.dahua.localfilemodule.ability.LocalFileComponentAbilityIndex",
                                        "java.util.List",
                                        "componentEntityList",
                                        "java.lang.Exception",
                                        "void"), 17);
        startLocalFileActivitySignature = abilityUnitFactory
                .makeSJP(
                        "method-execution",
                        abilityUnitFactory
                                .makeMethodSig(
                                        "9",
                                        "startLocalFileActivity",
                                        "com.android.dahua.localfilemodule.ability.LocalFileComponentAbilityIndex",
                                        "android.content.Context",
                                        "context",
                                        "java.lang.Exception",
                                        "void"), 21);
    }

    // Reached only through the closures' run methods when the aspect proceeds. Each receives the
    // original argument and its join point.
    static final void doAddComponent(List componentEntityList, JoinPoint joinPoint) {
    }

    static final void doStartLocalFileActivity(Context context, JoinPoint joinPoint) {
    }

    // The key here is FrameComponentAbility, while startLocalFileActivity uses
    // LocalFileComponentAbility; both keys appear in @AbilityRetrieve.
    @AUMethod(key = "com.talberel.framecomponent.ability.FrameComponentAbility")
    public static void AddComponent(List<ComponentEntity> componentEntityList) throws Exception {
        try {
            // Target and this are null because the method is static; the list becomes the join
            // point's single argument.
            JoinPoint joinPoint = Factory.makeJP(addComponentSignature, null, null, componentEntityList);
            AbilityIndexAop aspect = AbilityIndexAop.getInstance();
            // The slot order must match the casts in AddComponentClosure.run: the list at 0, the
            // join point at 1.
            Object arrayobj[] = new Object[2];
            arrayobj[0] = componentEntityList;
            arrayobj[1] = joinPoint;
            aspect.intercept(new AddComponentClosure(arrayobj).linkClosureAndJoinPoint(65536));
        } catch(Throwable t) {
            // Checked and unchecked failures from the aspect reach the caller unwrapped.
            throw rethrow(t);
        }
    }

    @AUMethod(key = "com.android.dahua.localfilemodule.ability.LocalFileComponentAbility")
    public static void startLocalFileActivity(Context context) throws Exception {
        try {
            JoinPoint joinPoint = Factory.makeJP(startLocalFileActivitySignature, null, null, context);
            AbilityIndexAop aspect = AbilityIndexAop.getInstance();
            Object arrayobj[] = new Object[2];
            arrayobj[0] = context;
            arrayobj[1] = joinPoint;
            aspect.intercept(new StartLocalFileActivityClosure(arrayobj).linkClosureAndJoinPoint(65536));
        } catch(Throwable t) {
            throw rethrow(t);
        }
    }

    // The cast to T is erased, so t is thrown as it is, checked or not, without wrapping. The
    // RuntimeException return type only lets callers write throw rethrow(t), and the method never
    // returns normally.
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    static {
        initJoinPoints();
    }
}
