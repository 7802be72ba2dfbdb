package com.mm.dss.accesscontrol.ability;

import android.content.Context;

import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DataInfo;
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

/**
 * Lists the four ability keys this class may call; each AUMethod key below is one of them.
 */
@AbilityRetrieve({"com.mm.dss.accesscontrol.ability.AccessComponentAbility", "com.talberel.framecomponent.ability.FrameComponentAbility", "com.android.dahua.dhplaymodule.ability.DHPlayModuleAbility", "com.talberel.organiztreecomponent.ability.OrganizeTreeComponentAbility"})
public class AccessComponentAbilityIndex
{
    // One static part per public method, set once by initJoinPoints and shared by every later
    // call.
    private static JoinPoint.StaticPart addComponentJoin;
    private static JoinPoint.StaticPart removeComponentJoin;
    private static JoinPoint.StaticPart startDoorActivityJoin;
    private static JoinPoint.StaticPart startPlayOnlineActivityJoin;
    private static JoinPoint.StaticPart searchFragmentJoin;
    private static JoinPoint.StaticPart frameFragmentJoin;
    private static JoinPoint.StaticPart updateDoorViewJoin;
    private static JoinPoint.StaticPart setDoorEditJoin;
    private static JoinPoint.StaticPart selectedChannelsJoin;

    static  {
        // Must run before any public method, since each one passes a static part to Factory.makeJP
        // and these are null until set here.
        initJoinPoints();
    }

    @AUMethod(key = "com.talberel.framecomponent.ability.FrameComponentAbility")
    public static void AddComponent(final List<ComponentEntity> list) throws Exception {
        try {
            // The this and target slots are null because the method is static, and the list is the
            // only argument.
            final JoinPoint joinPoint = Factory.makeJP(AccessComponentAbilityIndex.addComponentJoin, null, null, list);
            // Closure state is the arguments followed by the join point. The closure's run reads
            // it by position, so this order must match that reader. Every method passes the same
            // flag value 65536.
            AbilityIndexAop.getInstance().intercept(new ListAbilityCall(new Object[] { list, joinPoint }).linkClosureAndJoinPoint(65536));
        }
        catch (Throwable thrown) {
            // Any throwable from intercept, checked or not, leaves the method unchanged, which is
            // why the signature only declares Exception.
            throw rethrow(thrown);
        }
    }

    @AUMethod(key = "com.talberel.framecomponent.ability.FrameComponentAbility")
    public static void RemoveComponent(final List<ComponentEntity> list) throws Exception {
        try {
            final JoinPoint joinPoint = Factory.makeJP(AccessComponentAbilityIndex.removeComponentJoin, null, null, list);
            // Same state shape as AddComponent, but the list is wrapped in ListCallbackAbilityCall
            // instead of ListAbilityCall.
            AbilityIndexAop.getInstance().intercept(new ListCallbackAbilityCall(new Object[] { list, joinPoint }).linkClosureAndJoinPoint(65536));
        }
        catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static void initJoinPoints() {
        // The factory ties every static part to this class and source file name.
        final Factory joinPointFactory = new Factory("AccessComponentAbilityIndex.java", AccessComponentAbilityIndex.class);
        // Each signature gives a modifier mask "9" (public and static in
        // java.lang.reflect.Modifier), the method name, the declaring type, colon-separated
        // parameter types and names, the exception type and the return type. The trailing number
        // is recorded as the source line of the static part.
        addComponentJoin = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("9", "AddComponent", "com.mm.dss.accesscontrol.ability.AccessComponentAbilityIndex", "java.util.List", "componentEntityList", "java.lang.Exception", "void"), 22);
        removeComponentJoin = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("9", "RemoveComponent", "com.mm.dss.accesscontrol.ability.AccessComponentAbilityIndex", "java.util.List", "componentEntityList", "java.lang.Exception", "void"), 26);
        startDoorActivityJoin = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("9", "startDoorActivity", "com.mm.dss.accesscontrol.ability.AccessComponentAbilityIndex", "android.content.Context", "context", "java.lang.Exception", "void"), 30);
        startPlayOnlineActivityJoin = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("9", "startPlayOnlineActivity", "com.mm.dss.accesscontrol.ability.AccessComponentAbilityIndex", "android.content.Context:java.util.List", "context:list", "java.lang.Exception", "void"), 34);
        // Return type is recorded as BaseFragment, matching the cast in
        // getOrganizTreeSearchFragment.
        searchFragmentJoin = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("9", "getOrganizTreeSearchFragment", "com.mm.dss.accesscontrol.ability.AccessComponentAbilityIndex", "java.lang.String", "organizTreeType", "java.lang.Exception", "com.talberel.uicommonlib.base.BaseFragment"), 38);
        frameFragmentJoin = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("9", "getOrganizTreeFrameFragment", "com.mm.dss.accesscontrol.ability.AccessComponentAbilityIndex", "java.lang.String:com.talberel.dssdecouplelibrary.OrganizTreeCompleteInterface", "organizTreeType:organizTreeCompleteInterface", "java.lang.Exception", "com.talberel.uicommonlib.base.BaseFragment"), 44);
        updateDoorViewJoin = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("9", "updateDoorViewWithFragment", "com.mm.dss.accesscontrol.ability.AccessComponentAbilityIndex", "com.talberel.uicommonlib.base.BaseFragment:java.lang.String", "baseFragment:globalDoorStatus", "java.lang.Exception", "void"), 49);
        setDoorEditJoin = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("9", "setDoorEditStatusWithFragment", "com.mm.dss.accesscontrol.ability.AccessComponentAbilityIndex", "com.talberel.uicommonlib.base.BaseFragment:boolean", "baseFragment:isDoorEdit", "java.lang.Exception", "void"), 53);
        // Return type is recorded as raw java.util.List, matching the raw List returned by
        // getSelectedChannelsBody.
        selectedChannelsJoin = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("9", "getSelectedChannelsWithFragment", "com.mm.dss.accesscontrol.ability.AccessComponentAbilityIndex", "com.talberel.uicommonlib.base.BaseFragment", "baseFragment", "java.lang.Exception", "java.util.List"), 57);
    }

    @AUMethod(key = "com.talberel.organiztreecomponent.ability.OrganizeTreeComponentAbility")
    public static BaseFragment getOrganizTreeFrameFragment(final String organizTreeType, final OrganizTreeCompleteInterface organizTreeCompleteInterface) throws Exception {
        try {
            // Both arguments go into the join point, in the same order as the closure state below.
            final JoinPoint joinPoint = Factory.makeJP(AccessComponentAbilityIndex.frameFragmentJoin, null, null, organizTreeType, organizTreeCompleteInterface);
            // A null result passes the cast, but any non-fragment object makes it throw
            // ClassCastException, which rethrow passes on.
            return (BaseFragment)AbilityIndexAop.getInstance().intercept(new GetOrganizTreeFrameJoinPoint(new Object[] { organizTreeType, organizTreeCompleteInterface, joinPoint }).linkClosureAndJoinPoint(65536));
        }
        catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @AUMethod(key = "com.talberel.organiztreecomponent.ability.OrganizeTreeComponentAbility")
    public static BaseFragment getOrganizTreeSearchFragment(final String organizTreeType) throws Exception {
        try {
            final JoinPoint joinPoint = Factory.makeJP(AccessComponentAbilityIndex.searchFragmentJoin, null, null, organizTreeType);
            // The single String argument uses StringAbilityCall, whose state is the tree type
            // followed by the join point.
            return (BaseFragment)AbilityIndexAop.getInstance().intercept(new StringAbilityCall(new Object[] { organizTreeType, joinPoint }).linkClosureAndJoinPoint(65536));
        }
        catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @AUMethod(key = "com.talberel.organiztreecomponent.ability.OrganizeTreeComponentAbility")
    public static List<DataInfo> getSelectedChannelsWithFragment(final BaseFragment baseFragment) throws Exception {
        try {
            final JoinPoint joinPoint = Factory.makeJP(AccessComponentAbilityIndex.selectedChannelsJoin, null, null, baseFragment);
            // The cast is unchecked, so element types are not verified here; a wrong element type
            // only fails when a caller reads an element.
            return (List<DataInfo>)AbilityIndexAop.getInstance().intercept(new FragmentAbilityCall(new Object[] { baseFragment, joinPoint }).linkClosureAndJoinPoint(65536));
        }
        catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @AUMethod(key = "com.talberel.organiztreecomponent.ability.OrganizeTreeComponentAbility")
    public static void setDoorEditStatusWithFragment(final BaseFragment baseFragment, final boolean isDoorEdit) throws Exception {
        try {
            // The boolean is boxed with Conversions because join point arguments and closure state
            // are Object arrays; SetDoorEditStatusJoinPoint unboxes it with
            // Conversions.booleanValue.
            final JoinPoint joinPoint = Factory.makeJP(AccessComponentAbilityIndex.setDoorEditJoin, null, null, baseFragment, Conversions.booleanObject(isDoorEdit));
            AbilityIndexAop.getInstance().intercept(new SetDoorEditStatusJoinPoint(new Object[] { baseFragment, Conversions.booleanObject(isDoorEdit), joinPoint }).linkClosureAndJoinPoint(65536));
        }
        catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Keyed to this module's own ability, whose provider class declares a
    // startDoorActivity(Context) method.
    @AUMethod(key = "com.mm.dss.accesscontrol.ability.AccessComponentAbility")
    public static void startDoorActivity(final Context context) throws Exception {
        try {
            final JoinPoint joinPoint = Factory.makeJP(AccessComponentAbilityIndex.startDoorActivityJoin, null, null, context);
            AbilityIndexAop.getInstance().intercept(new ContextAbilityCall(new Object[] { context, joinPoint }).linkClosureAndJoinPoint(65536));
        }
        catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @AUMethod(key = "com.android.dahua.dhplaymodule.ability.DHPlayModuleAbility")
    public static void startPlayOnlineActivity(final Context context, final List<ChannelInfo> list) throws Exception {
        try {
            final JoinPoint joinPoint = Factory.makeJP(AccessComponentAbilityIndex.startPlayOnlineActivityJoin, null, null, context, list);
            AbilityIndexAop.getInstance().intercept(new ContextListAbilityCall(new Object[] { context, list, joinPoint }).linkClosureAndJoinPoint(65536));
        }
        catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @AUMethod(key = "com.talberel.organiztreecomponent.ability.OrganizeTreeComponentAbility")
    public static void updateDoorViewWithFragment(final BaseFragment baseFragment, final String globalDoorStatus) throws Exception {
        try {
            final JoinPoint joinPoint = Factory.makeJP(AccessComponentAbilityIndex.updateDoorViewJoin, null, null, baseFragment, globalDoorStatus);
            // State is fragment, status string, join point, which is the order
            // UpdateDoorViewJoinPoint casts them back in.
            AbilityIndexAop.getInstance().intercept(new UpdateDoorViewJoinPoint(new Object[] { baseFragment, globalDoorStatus, joinPoint }).linkClosureAndJoinPoint(65536));
        }
        catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Bodies invoked by the around closures.
    static final BaseFragment getOrganizTreeFrameFragmentBody(final String organizTreeType, final OrganizTreeCompleteInterface organizTreeCompleteInterface, final JoinPoint joinPoint) {
        // Returns null, so a closure that proceeds to this body yields no fragment.
        return null;
    }

    static final BaseFragment getOrganizTreeSearchFragmentBody(final String organizTreeType, final JoinPoint joinPoint) {
        return null;
    }

    // Raw List, so the unchecked cast to List<DataInfo> happens in
    // getSelectedChannelsWithFragment, not here.
    static final List getSelectedChannelsBody(final BaseFragment baseFragment, final JoinPoint joinPoint) {
        return null;
    }

    static final void setDoorEditStatusBody(final BaseFragment baseFragment, final boolean isDoorEdit, final JoinPoint joinPoint) {
    }

    static final void startDoorActivityBody(final Context context, final JoinPoint joinPoint) {
    }

    static final void startPlayOnlineActivityBody(final Context context, final List list, final JoinPoint joinPoint) {
    }

    static final void updateDoorViewBody(final BaseFragment baseFragment, final String globalDoorStatus, final JoinPoint joinPoint) {
    }
    // The add and remove bodies are empty, so any effect of AddComponent or RemoveComponent comes
    // from the interceptor.
    static final void addComponentBody(final List list, final JoinPoint joinPoint) {
    }
    static final void removeComponentBody(final List list, final JoinPoint joinPoint) {
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
