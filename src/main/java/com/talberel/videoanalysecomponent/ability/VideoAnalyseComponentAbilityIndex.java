/*
 * Exposes two cross-component calls, AddComponent for the frame component and
 * getOrganizTreeFrameFragment for the organize-tree component, as AspectJ around-advised static
 * methods. Each call builds a JoinPoint from a static part prepared in the static initializer. It
 * wraps the arguments and that join point in a matching closure and hands it to
 * AbilityIndexAop.intercept. Whatever intercept returns is the call's result; the closures fall
 * back to the local body methods. Checked and unchecked throwables are rethrown unchanged.
 */
package com.talberel.videoanalysecomponent.ability;

import com.velvara.ability.aop.AbilityIndexAop;
import com.velvara.ability.annotation.AUMethod;
import com.velvara.ability.annotation.AbilityRetrieve;
import com.talberel.dssdecouplelibrary.OrganizTreeCompleteInterface;
import com.talberel.dssdecouplelibrary.entity.ComponentEntity;
import com.talberel.uicommonlib.base.BaseFragment;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.List;

@AbilityRetrieve(value = {"com.talberel.framecomponent.ability.FrameComponentAbility", "com.talberel.organiztreecomponent.ability.OrganizeTreeComponentAbility"})
public class VideoAnalyseComponentAbilityIndex {
    // Both static parts are null until the static block runs. They describe the advised methods
    // for the join points made on each call.
    private static JoinPoint.StaticPart getOrganizTreeFrameFragmentJoinPoint = null;
    private static JoinPoint.StaticPart addComponentJoinPoint = null;

    static {
        // Runs once at class load, before either public method can use the static parts.
        initializeJointPointStaticField();
    }

    // The key names the ability that the framework routes this call to.
    @AUMethod(key = "com.talberel.framecomponent.ability.FrameComponentAbility")
    public static void AddComponent(List<ComponentEntity> componentEntityList) throws Exception {
        try {
            // The this and target slots are null because the method is static. The list is the
            // only argument recorded.
            JoinPoint proceedingpJoinPoint = Factory.makeJP(addComponentJoinPoint, null, null, componentEntityList);
            AbilityIndexAop aspect = AbilityIndexAop.getInstance();
            // State order [list, joinPoint] must match the indices AddComponentClosure.run reads.
            aspect.intercept(new AddComponentClosure(new Object[]{componentEntityList, proceedingpJoinPoint}).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            // Any throwable from the aspect, checked or not, leaves this method as is.
            throw rethrow(throwable);
        }
    }

    // Routed to the organize-tree ability. The returned fragment is whatever the intercepted call
    // produces.
    @AUMethod(key = "com.talberel.organiztreecomponent.ability.OrganizeTreeComponentAbility")
    public static BaseFragment getOrganizTreeFrameFragment(String organizTreeType, OrganizTreeCompleteInterface organizTreeCompleteInterface) throws Exception {
        try {
            JoinPoint proceedingpJoinPoint = Factory.makeJP(getOrganizTreeFrameFragmentJoinPoint, null, null, organizTreeType, organizTreeCompleteInterface);
            AbilityIndexAop aspect = AbilityIndexAop.getInstance();
            Object[] argsToProceed = {organizTreeType, organizTreeCompleteInterface, proceedingpJoinPoint};
            Object ret = aspect.intercept(new GetOrganizTreeFrameFragmentClosure(argsToProceed).linkClosureAndJoinPoint(65536));
            // A result that is not a BaseFragment fails here with ClassCastException. A null
            // result is returned as null.
            return (BaseFragment) ret;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private static void initializeJointPointStaticField() {
        // The file name and class become the source location recorded in the static parts.
        Factory factory = new Factory("VideoAnalyseComponentAbilityIndex.java", VideoAnalyseComponentAbilityIndex.class);

        // The declaring type, parameter types, parameter names, exception and return type are
        // given as strings. They must be edited together with the method if its signature changes.
        getOrganizTreeFrameFragmentJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "getOrganizTreeFrameFragment", "com.talberel.videoanalysecomponent.ability.VideoAnalyseComponentAbilityIndex",
                        "java.lang.String:com.talberel.dssdecouplelibrary.OrganizTreeCompleteInterface",
                        "organizTreeType:organizTreeCompleteInterface",
                        "java.lang.Exception",
                        "com.talberel.uicommonlib.base.BaseFragment"), 17);

        // Same pattern for AddComponent: one List parameter, throws Exception, returns void.
        addComponentJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "AddComponent", "com.talberel.videoanalysecomponent.ability.VideoAnalyseComponentAbilityIndex",
                        "java.util.List", "componentEntityList", "java.lang.Exception", "void"),
                22);
    }

    // Reached through GetOrganizTreeFrameFragmentClosure.run. This local body ignores its
    // arguments and returns null.
    static final BaseFragment organizTreeFrameFragmentBody(String organizTreeType, OrganizTreeCompleteInterface organizTreeCompleteInterface, JoinPoint joinPoint) {
        return null;
    }

    // Reached through AddComponentClosure.run. This local body ignores the list and the join
    // point.
    static final void addComponentBody(List componentEntityList, JoinPoint joinPoint) {
    }

    // rethrows any throwable unchanged, without wrapping it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets checked exceptions pass without a throws clause. Declaring
        // RuntimeException as the return type lets callers write `throw rethrow(t)` so the
        // compiler sees the branch end.
        throw (T) thrown;
    }
}
