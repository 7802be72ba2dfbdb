/*
 * Exposes calls into other modules' abilities as static methods, each of which wraps its arguments
 * and an AspectJ join point in a closure and returns whatever AbilityIndexAop.intercept yields.
 * The join point static parts are built once in the static initializer, before any of these
 * methods can run. Each closure, when run, calls the matching package-private body method here,
 * which does nothing and returns null where a value is expected. Any Throwable from interception
 * is rethrown unchanged.
 */
package com.talberel.favoritecomponent.ability;

import android.content.Context;

import com.android.business.entity.ChannelInfo;
import com.android.business.entity.LoginInfo;
import com.velvara.ability.annotation.AUMethod;
import com.velvara.ability.annotation.AbilityRetrieve;
import com.velvara.ability.aop.AbilityIndexAop;
import com.talberel.dssdecouplelibrary.OrganizTreeCompleteInterface;
import com.talberel.dssdecouplelibrary.entity.ComponentEntity;
import com.talberel.uicommonlib.base.BaseFragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.List;

// Entry points for abilities of other modules; each call is handed to AbilityIndexAop together with its join point.
@AbilityRetrieve({
        "com.talberel.framecomponent.ability.FrameComponentAbility",
        "com.talberel.organiztreecomponent.ability.OrganizeTreeComponentAbility",
        "com.android.dahua.dhplaymodule.ability.DHPlayModuleAbility",
        "com.talberel.favoritecomponent.ability.FavouriteComponentAbility",
        "com.android.business.user.ability.UserModuleAbility"

})
public class FavouriteComponentAbilityIndex {

    // Static signatures for each wrapped method, filled by initJoinPoints; userLoginInfoPoint
    // belongs to getUserLoginInfo.
    private static JoinPoint.StaticPart organizTreeFragmentPoint;
    private static JoinPoint.StaticPart startPlayOnlinePoint;
    private static JoinPoint.StaticPart startFolderActivityPoint;
    private static JoinPoint.StaticPart addComponentPoint;
    private static JoinPoint.StaticPart userLoginInfoPoint;

    @AUMethod(key = "com.talberel.organiztreecomponent.ability.OrganizeTreeComponentAbility")
    public static BaseFragment getOrganizTreeFrameFragment(final String organizTreeType, final OrganizTreeCompleteInterface organizTreeCompleteInterface) throws Exception {
        try {
            // The join point has no this or target because the method is static, and it carries
            // both arguments in call order.
            JoinPoint point = Factory.makeJP(organizTreeFragmentPoint, null, null, organizTreeType, organizTreeCompleteInterface);
            AbilityIndexAop aop = AbilityIndexAop.getInstance();
            // The state holds the two arguments and then the join point, the order
            // OrganizTreeFragmentClosure reads them back in; the result is cast to BaseFragment,
            // so a null passes through.
            return (BaseFragment) aop.intercept(new OrganizTreeFragmentClosure(new Object[]{organizTreeType, organizTreeCompleteInterface, point}).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    @AUMethod(key = "com.talberel.framecomponent.ability.FrameComponentAbility")
    public static void AddComponent(final List<ComponentEntity> componentEntityList) throws Exception {
        try {
            JoinPoint point = Factory.makeJP(addComponentPoint, null, null, componentEntityList);
            AbilityIndexAop aop = AbilityIndexAop.getInstance();
            // The intercept result is ignored because the method is void; AddComponentClosure
            // reads slot 0 as the list and slot 1 as the join point.
            aop.intercept(new AddComponentClosure(new Object[]{componentEntityList, point}).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    // Fallback bodies reached when a closure runs: they ignore their arguments, and the two that
    // return a value return null.
    static final BaseFragment organizTreeFragmentBody(String organizTreeType, OrganizTreeCompleteInterface organizTreeCompleteInterface, JoinPoint joinPoint) {
        return null;
    }

    static final void startPlayOnlineBody(Context context, List<ChannelInfo> infos, JoinPoint joinPoint) {
    }

    static final void startFolderActivityBody(Context context, JoinPoint joinPoint) {
    }

    @AUMethod(key = "com.android.dahua.dhplaymodule.ability.DHPlayModuleAbility")
    public static void startPlayOnlineActivity(Context context, List<ChannelInfo> infos) throws Exception {
        try {
            JoinPoint point = Factory.makeJP(startPlayOnlinePoint, null, null, context, infos);
            AbilityIndexAop aop = AbilityIndexAop.getInstance();
            // InitAbility receives the context, the list and the join point, in that order.
            aop.intercept(new InitAbility(new Object[]{context, infos, point}).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    static final void addComponentBody(List<ComponentEntity> componentEntityList, JoinPoint joinPoint) {
    }

    static final LoginInfo userLoginInfoBody(JoinPoint joinPoint) {
        return null;
    }

    static {
        // Runs once when the class is initialized, before any of its static methods, so makeJP
        // always gets a built static part.
        initJoinPoints();
    }


    @AUMethod(key = "com.talberel.favoritecomponent.ability.FavouriteComponentAbility")
    public static void startFavoritesFolderActivity(final Context context) throws Exception {
        try {
            JoinPoint point = Factory.makeJP(startFolderActivityPoint, null, null, context);
            AbilityIndexAop aop = AbilityIndexAop.getInstance();
            aop.intercept(new StartFolderActivityClosure(new Object[]{context, point}).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    private static void initJoinPoints() {
        // Each static part records a method-execution signature of this class: modifiers, name,
        // declaring type, parameter types and parameter names joined by colons, thrown type and
        // return type.
        Factory factory = new Factory("FavouriteComponentAbilityIndex.java", FavouriteComponentAbilityIndex.class);
        addComponentPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "AddComponent", "com.talberel.favoritecomponent.ability.FavouriteComponentAbilityIndex", "java.util.List", "componentEntityList", "java.lang.Exception", "void"), 23);
        startFolderActivityPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "startFavoritesFolderActivity", "com.talberel.favoritecomponent.ability.FavouriteComponentAbilityIndex", "android.content.Context", "context", "java.lang.Exception", "void"), 27);
        organizTreeFragmentPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "getOrganizTreeFrameFragment", "com.talberel.favoritecomponent.ability.FavouriteComponentAbilityIndex", "java.lang.String:com.talberel.dssdecouplelibrary.OrganizTreeCompleteInterface", "organizTreeType:organizTreeCompleteInterface", "java.lang.Exception", "com.talberel.uicommonlib.base.BaseFragment"), 31);
        startPlayOnlinePoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "startPlayOnlineActivity", "com.talberel.favoritecomponent.ability.FavouriteComponentAbilityIndex", "android.content.Context:java.util.List", "context:list", "java.lang.Exception", "void"), 36);
        userLoginInfoPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "getUserLoginInfo", "com.talberel.favoritecomponent.ability.FavouriteComponentAbilityIndex", "", "", "java.lang.Exception", "com.android.business.entity.LoginInfo"), 41);
    }

    @AUMethod(
            key = "com.android.business.user.ability.UserModuleAbility"
    )
    public static LoginInfo getUserLoginInfo() throws Exception {
        try {
            // With no arguments the join point carries only its static part; GetProviderAbility
            // receives just that join point, and the result is cast to LoginInfo.
            JoinPoint point = Factory.makeJP(userLoginInfoPoint, null, null);
            AbilityIndexAop aop = AbilityIndexAop.getInstance();
            return (LoginInfo) aop.intercept((new GetProviderAbility(new Object[]{point})).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    // Generic rethrow: the cast to T is erased at runtime, so the original Throwable, checked or
    // not, leaves unwrapped; the RuntimeException return type lets callers write throw, so the
    // compiler sees every path end.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }
}
