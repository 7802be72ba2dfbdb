/*
 * Static facade through which video-talk code calls the frame, organization tree, user and play
 * modules listed in @AbilityRetrieve. The static block builds one AspectJ method signature per
 * facade method. Each call wraps its arguments in a join point of that signature and passes it to
 * intercept, which casts the router's result to the declared return type. Exceptions raised by the
 * routed call come back out unchanged through rethrow.
 */
package com.talberel.videotalkcomponent.ability;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.android.business.entity.LoginInfo;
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
 * Each @AUMethod method hands its join point to AbilityIndexAop, which routes the call to the
 * ability named in the key.
 */
@AbilityRetrieve({"com.talberel.framecomponent.ability.FrameComponentAbility",
        "com.talberel.organiztreecomponent.ability.OrganizeTreeComponentAbility",
        "com.android.dahua.dhplaymodule.ability.DHPlayModuleAbility",
        "com.android.business.user.ability.UserModuleAbility"})
public class VideoTalkComponentAbilityIndex {
	// One static part per public method; its name, parameter types and return type must match that
	// method so the router sees the call it expects.
	private static JoinPoint.StaticPart addComponentPart;
	private static JoinPoint.StaticPart organizTreeFrameFragmentPart;
	private static JoinPoint.StaticPart organizTreeSearchFragmentPart;
	private static JoinPoint.StaticPart userLoginInfoPart;
	private static JoinPoint.StaticPart reusedStatusPart;
	private static JoinPoint.StaticPart localPlayBackPart;

	static {
		Factory factory = new Factory("VideoTalkComponentAbilityIndex.java", VideoTalkComponentAbilityIndex.class);
		// The modifiers string "9" is Modifier.PUBLIC (1) plus Modifier.STATIC (8), matching
		// public static.
		addComponentPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "AddComponent", "com.talberel.videotalkcomponent.ability.VideoTalkComponentAbilityIndex", "java.util.List", "componentEntityList", "java.lang.Exception", "void"), 65);
		organizTreeFrameFragmentPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "getOrganizTreeFrameFragmentForVideoTalk", "com.talberel.videotalkcomponent.ability.VideoTalkComponentAbilityIndex", "java.lang.String:boolean:com.talberel.dssdecouplelibrary.OrganizTreeCompleteInterface", "organizTreeType:isVideoTalkSelect:organizTreeCompleteInterface", "java.lang.Exception", "com.talberel.uicommonlib.base.BaseFragment"), 70);
		organizTreeSearchFragmentPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "getOrganizTreeSearchFragment", "com.talberel.videotalkcomponent.ability.VideoTalkComponentAbilityIndex", "java.lang.String", "organizTreeType", "java.lang.Exception", "com.talberel.uicommonlib.base.BaseFragment"), 74);
		userLoginInfoPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "getUserLoginInfo", "com.talberel.videotalkcomponent.ability.VideoTalkComponentAbilityIndex", "", "", "java.lang.Exception", "com.android.business.entity.LoginInfo"), 78);
		reusedStatusPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "getReusedStatus", "com.talberel.videotalkcomponent.ability.VideoTalkComponentAbilityIndex", "", "", "java.lang.Exception", "java.lang.String"), 83);
		localPlayBackPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "startLocalPlayBackActivityForResult", "com.talberel.videotalkcomponent.ability.VideoTalkComponentAbilityIndex", "android.content.Context:androidx.fragment.app.Fragment:java.lang.String:int", "context:fragment:uri:requestCode", "java.lang.Exception", "void"), 87);
	}

	// The methods have no bodies of their own: the closure proceeds to nothing and yields null.
	private static Object intercept(JoinPoint joinPoint) throws Exception {
		try {
			return AbilityIndexAop.getInstance().intercept(new VideoTalkComponentAbilityIndexClosure(new Object[]{joinPoint}).linkClosureAndJoinPoint(65536));
		} catch (Throwable thrown) {
			// Any throwable from the router, checked or not, reaches the caller as itself rather
			// than wrapped.
			throw rethrow(thrown);
		}
	}

	// Rethrows any throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is erased at run time, so the original throwable is thrown unchanged. The
		// RuntimeException return type lets callers write "throw rethrow(...)" so the compiler
		// sees that path end.
		throw (T) thrown;
	}

	@AUMethod(key = "com.talberel.framecomponent.ability.FrameComponentAbility")
	public static void AddComponent(List<ComponentEntity> componentEntityList) throws Exception {
		// A single argument is passed as the join point's only argument; the multi-argument
		// methods below wrap theirs in an Object array.
		intercept(Factory.makeJP(addComponentPart, null, null, componentEntityList));
	}

	@AUMethod(key = "com.talberel.organiztreecomponent.ability.OrganizeTreeComponentAbility")
	public static BaseFragment getOrganizTreeFrameFragmentForVideoTalk(String organizTreeType,   boolean isVideoTalkSelect,OrganizTreeCompleteInterface organizTreeCompleteInterface) throws Exception {
		// Join point arguments are Objects, so the boolean is boxed, and the array order must
		// match the signature's parameter names.
		return (BaseFragment) intercept(Factory.makeJP(organizTreeFrameFragmentPart, null, null, new Object[]{organizTreeType, Conversions.booleanObject(isVideoTalkSelect), organizTreeCompleteInterface}));
	}
	@AUMethod(key = "com.talberel.organiztreecomponent.ability.OrganizeTreeComponentAbility")
	public static BaseFragment getOrganizTreeSearchFragment(String organizTreeType) throws Exception {
		return (BaseFragment) intercept(Factory.makeJP(organizTreeSearchFragmentPart, null, null, organizTreeType));
	}
	@AUMethod(key = "com.android.business.user.ability.UserModuleAbility")
	public static LoginInfo getUserLoginInfo() throws Exception {
		// A null result casts without error; a result of another type fails here with
		// ClassCastException.
		return (LoginInfo) intercept(Factory.makeJP(userLoginInfoPart, null, null));
	}
	@AUMethod(key = "com.android.business.user.ability.UserModuleAbility")
	public static String getReusedStatus() throws Exception {
		return (String) intercept(Factory.makeJP(reusedStatusPart, null, null));
	}
	@AUMethod(key = "com.android.dahua.dhplaymodule.ability.DHPlayModuleAbility")
	public static void startLocalPlayBackActivityForResult(Context context,Fragment fragment,String uri,int requestCode) throws Exception {
		// requestCode is boxed the same way, and the argument order follows the parameter list
		// declared in the static block.
		intercept(Factory.makeJP(localPlayBackPart, null, null, new Object[]{context, fragment, uri, Conversions.intObject(requestCode)}));
	}
}
