/*
 * Static call-through points to other abilities, named in @AbilityRetrieve. Each public method
 * packs its arguments and an AspectJ join point into a closure and passes it to
 * AbilityIndexAop.intercept. For getOrganizTreeFrameFragmentNew, the result is cast to
 * BaseFragment. The join-point static parts come from the static initializer and must exist before
 * any call. Any throwable from interception is rethrown unchanged.
 */
package com.talberel.passengerflowcomponent.ability;

import com.velvara.ability.annotation.AUMethod;
import com.velvara.ability.annotation.AbilityRetrieve;
import com.velvara.ability.aop.AbilityIndexAop;
import com.talberel.dssdecouplelibrary.OrganizTreeCompleteInterface;
import com.talberel.dssdecouplelibrary.entity.ComponentEntity;
import com.talberel.uicommonlib.base.BaseFragment;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.List;

@AbilityRetrieve({"com.talberel.organiztreecomponent.ability.OrganizeTreeComponentAbility", "com.talberel.framecomponent.ability.FrameComponentAbility"})
public class PassengerFlowComponentAbilityIndex {
    private static JoinPoint.StaticPart getOrganizTreeJoinPoint = null;
    private static JoinPoint.StaticPart setTitleTextJoinPoint = null;
    private static JoinPoint.StaticPart addComponentJoinPoint = null;

    static {
        // Static initializers run in textual order, so this block runs after the three "= null"
        // field initializers. Moving it above them would let those initializers reset the join
        // points to null.
        initJoinPoints();
    }

    static final BaseFragment fetchOrganizTreeFrameFragment(String organizTreeType, String defaultOrganizTreeType, OrganizTreeCompleteInterface organizTreeCompleteInterface, JoinPoint joinPoint) {
        return null;
    }

    @AUMethod(key = "com.talberel.organiztreecomponent.ability.OrganizeTreeComponentAbility")
    public static BaseFragment getOrganizTreeFrameFragmentNew(String organizTreeType, String defaultOrganizTreeType, OrganizTreeCompleteInterface organizTreeCompleteInterface) throws Exception {
        try {
            // The closure state is the three arguments followed by the join point.
            // OrganizTreeFragmentClosure.run reads it by those indexes, so both sides must change
            // together.
            return (BaseFragment) AbilityIndexAop.getInstance().intercept(new OrganizTreeFragmentClosure(new Object[]{organizTreeType, defaultOrganizTreeType, organizTreeCompleteInterface, Factory.makeJP(getOrganizTreeJoinPoint, null, null, new Object[]{organizTreeType, defaultOrganizTreeType, organizTreeCompleteInterface})}).linkClosureAndJoinPoint(65536));
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    @AUMethod(key = "com.talberel.organiztreecomponent.ability.OrganizeTreeComponentAbility")
    public static void setTitleTextWithFragment(BaseFragment baseFragment, String titleText) throws Exception {
        try {
            // The join point's argument array and the closure state must list baseFragment before
            // titleText, because SetTitleTextClosure reads index 0 as the fragment and index 1 as
            // the text.
            AbilityIndexAop.getInstance().intercept(new SetTitleTextClosure(new Object[]{baseFragment, titleText, Factory.makeJP(setTitleTextJoinPoint, null, null, baseFragment, titleText)}).linkClosureAndJoinPoint(65536));
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    static final void applyTitleText(BaseFragment baseFragment, String titleText, JoinPoint joinPoint) {
    }

    @AUMethod(key = "com.talberel.framecomponent.ability.FrameComponentAbility")
    public static void AddComponent(List<ComponentEntity> componentEntityList) throws Exception {
        try {
            // The list is stored at index 0 and the join point at index 1, which matches what
            // AddComponentClosure.run casts.
            AbilityIndexAop.getInstance().intercept(new AddComponentClosure(new Object[]{componentEntityList, Factory.makeJP(addComponentJoinPoint, null, null, componentEntityList)}).linkClosureAndJoinPoint(65536));
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    static final void applyComponents(List<ComponentEntity> list, JoinPoint joinPoint) {
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("PassengerFlowComponentAbilityIndex.java", PassengerFlowComponentAbilityIndex.class);
        // Each signature string must match the real method: parameter types are joined with ':',
        // and the declared exception and return type are given by name. Changing a public method's
        // parameters means updating its signature here too.
        getOrganizTreeJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "getOrganizTreeFrameFragmentNew", "com.talberel.passengerflowcomponent.ability.PassengerFlowComponentAbilityIndex", "java.lang.String:java.lang.String:com.talberel.dssdecouplelibrary.OrganizTreeCompleteInterface", "organizTreeType:defaultOrganizTreeType:organizTreeCompleteInterface", "java.lang.Exception", "com.talberel.uicommonlib.base.BaseFragment"), 17);
        setTitleTextJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "setTitleTextWithFragment", "com.talberel.passengerflowcomponent.ability.PassengerFlowComponentAbilityIndex", "com.talberel.uicommonlib.base.BaseFragment:java.lang.String", "baseFragment:titleText", "java.lang.Exception", "void"), 22);
        addComponentJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "AddComponent", "com.talberel.passengerflowcomponent.ability.PassengerFlowComponentAbilityIndex", "java.util.List", "componentEntityList", "java.lang.Exception", "void"), 26);
    }

    // Rethrows any throwable without having to declare it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }
}
