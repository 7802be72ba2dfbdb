/*
 * Exposes typed static entry points to abilities of the frame, organization tree and playback
 * components named in @AbilityRetrieve. Each public method has its own join point static part,
 * built once by initPoints in the static initializer, and a closure class that carries its
 * arguments to the matching Body method. All three must agree on argument order and types. Checked
 * exceptions from the interceptor leave through sneakyThrow, even from methods that declare none.
 */
package com.velvara.visitorcomponent.ability;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.android.business.entity.DataInfo;
import com.velvara.ability.aop.AbilityIndexAop;
import com.velvara.ability.annotation.AUMethod;
import com.velvara.ability.annotation.AbilityRetrieve;
import com.talberel.dssdecouplelibrary.OrganizTreeCompleteInterface;
import com.talberel.dssdecouplelibrary.entity.ComponentEntity;
import com.talberel.uicommonlib.base.BaseFragment;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import java.util.List;

/**
 * Calls into other components' abilities; each call is handed to AbilityIndexAop together with its join point.
 */
@AbilityRetrieve({"com.talberel.framecomponent.ability.FrameComponentAbility", "com.talberel.organiztreecomponent.ability.OrganizeTreeComponentAbility", "com.android.dahua.dhplaymodule.ability.DHPlayModuleAbility"})
public class VisitorComponentAbilityIndex {

    // Every public method here follows one pattern. It builds a JoinPoint from the method's static
    // part and arguments, packs the arguments with the join point last into a closure, and lets
    // AbilityIndexAop.intercept produce the outcome. The local bodies, the methods ending in Body, do
    // nothing or return null, so any real work or return value comes from the interceptor.
    @AUMethod(key = "com.talberel.framecomponent.ability.FrameComponentAbility")
    public static void AddComponent(List<ComponentEntity> componentEntityList) throws Exception {
        try {
            // makeJP gets null for this and target because the methods are static; the arguments
            // must match the signature recorded for addComponentPoint.
            JoinPoint joinPoint = Factory.makeJP(addComponentPoint, null, null, componentEntityList);
            AbilityIndexAop aop = AbilityIndexAop.getInstance();
            // The array order is the contract with AddComponentCall.run, which reads the list at
            // index 0 and the join point at index 1.
            AddComponentCall call = new AddComponentCall(new Object[]{componentEntityList, joinPoint});
            // The closure is linked to its join point before interception, so the interceptor can
            // see both the arguments and the method signature.
            aop.intercept(call.linkClosureAndJoinPoint(65536));
        } catch (Throwable ex) {
            // Rethrows the original throwable unchanged, so callers see the interceptor's own
            // exception type rather than a wrapper.
            throw sneakyThrow(ex);
        }
    }

    // Does nothing; this is what runs if the interceptor proceeds into the closure.
    static final void AddComponentBody(List<ComponentEntity> componentEntityList, JoinPoint joinPoint) {
    }

    @AUMethod(key = "com.talberel.organiztreecomponent.ability.OrganizeTreeComponentAbility")
    public static BaseFragment switchPageWithFragment(BaseFragment baseFragment, int indexPage) throws Exception {
        try {
            // The index is boxed with Conversions.intObject both for the join point and for the
            // closure state, where SwitchPageCall unboxes it again.
            JoinPoint joinPoint = Factory.makeJP(switchPagePoint, null, null, baseFragment, Conversions.intObject(indexPage));
            AbilityIndexAop aop = AbilityIndexAop.getInstance();
            SwitchPageCall call = new SwitchPageCall(new Object[]{baseFragment, Conversions.intObject(indexPage), joinPoint});
            // The cast accepts null, which is also what the local body returns if the interceptor
            // proceeds.
            return (BaseFragment) aop.intercept(call.linkClosureAndJoinPoint(65536));
        } catch (Throwable ex) {
            throw sneakyThrow(ex);
        }
    }

    static final BaseFragment switchPageWithFragmentBody(BaseFragment baseFragment, int indexPage, JoinPoint joinPoint) {
        return null;
    }

    @AUMethod(key = "com.talberel.organiztreecomponent.ability.OrganizeTreeComponentAbility")
    public static BaseFragment getOrganizTreeFrameFragmentForSwitchPage(String organizTreeType, String defaultOrganizTreeType, boolean isOutSwitchPage, OrganizTreeCompleteInterface organizTreeCompleteInterface) {
        try {
            JoinPoint joinPoint = Factory.makeJP(switchTreePoint, null, null, new Object[]{organizTreeType, defaultOrganizTreeType, Conversions.booleanObject(isOutSwitchPage), organizTreeCompleteInterface});
            AbilityIndexAop aop = AbilityIndexAop.getInstance();
            // State order here is type, default type, boxed flag, callback, then join point, and
            // OrganizTreeByNameTask must read it in that order.
            OrganizTreeByNameTask call = new OrganizTreeByNameTask(new Object[]{organizTreeType, defaultOrganizTreeType, Conversions.booleanObject(isOutSwitchPage), organizTreeCompleteInterface, joinPoint});
            return (BaseFragment) aop.intercept(call.linkClosureAndJoinPoint(65536));
        } catch (Throwable ex) {
            // This method has no throws clause, but sneakyThrow still lets a checked exception
            // from intercept reach the caller.
            throw sneakyThrow(ex);
        }
    }

    static final BaseFragment getOrganizTreeFrameFragmentForSwitchPageBody(String organizTreeType, String defaultOrganizTreeType, boolean isOutSwitchPage, OrganizTreeCompleteInterface organizTreeCompleteInterface, JoinPoint joinPoint) {
        return null;
    }

    @AUMethod(key = "com.talberel.organiztreecomponent.ability.OrganizeTreeComponentAbility")
    public static void setSelectedListWithFragment(BaseFragment baseFragment, List<DataInfo> dataInfos) {
        try {
            JoinPoint joinPoint = Factory.makeJP(setSelectedPoint, null, null, baseFragment, dataInfos);
            AbilityIndexAop aop = AbilityIndexAop.getInstance();
            // FragmentListTask receives the fragment, the list and the join point in that order.
            FragmentListTask call = new FragmentListTask(new Object[]{baseFragment, dataInfos, joinPoint});
            aop.intercept(call.linkClosureAndJoinPoint(65536));
        } catch (Throwable ex) {
            throw sneakyThrow(ex);
        }
    }

    static final void setSelectedListWithFragmentBody(BaseFragment baseFragment, List<DataInfo> dataInfos, JoinPoint joinPoint) {
    }

    @AUMethod(key = "com.talberel.organiztreecomponent.ability.OrganizeTreeComponentAbility")
    public static List<DataInfo> getSelectedChannelsWithFragment(BaseFragment baseFragment) {
        try {
            JoinPoint joinPoint = Factory.makeJP(getSelectedPoint, null, null, baseFragment);
            AbilityIndexAop aop = AbilityIndexAop.getInstance();
            SelectedChannelsCall call = new SelectedChannelsCall(new Object[]{baseFragment, joinPoint});
            // The raw List cast is unchecked: element types are not verified here, so a wrong
            // element type shows up only when the caller reads an element.
            return (List) aop.intercept(call.linkClosureAndJoinPoint(65536));
        } catch (Throwable ex) {
            throw sneakyThrow(ex);
        }
    }

    static final List<DataInfo> getSelectedChannelsWithFragmentBody(BaseFragment baseFragment, JoinPoint joinPoint) {
        return null;
    }

    @AUMethod(key = "com.talberel.organiztreecomponent.ability.OrganizeTreeComponentAbility")
    public static BaseFragment setTitleBottomShowWithFragment(BaseFragment baseFragment, boolean isShowTitle, boolean isShowBottom) {
        try {
            // Both flags are boxed in title-then-bottom order; swapping them here or in
            // SetTitleBottomCall would swap the two arguments the body receives.
            JoinPoint joinPoint = Factory.makeJP(titleBottomPoint, null, null, new Object[]{baseFragment, Conversions.booleanObject(isShowTitle), Conversions.booleanObject(isShowBottom)});
            AbilityIndexAop aop = AbilityIndexAop.getInstance();
            SetTitleBottomCall call = new SetTitleBottomCall(new Object[]{baseFragment, Conversions.booleanObject(isShowTitle), Conversions.booleanObject(isShowBottom), joinPoint});
            return (BaseFragment) aop.intercept(call.linkClosureAndJoinPoint(65536));
        } catch (Throwable ex) {
            throw sneakyThrow(ex);
        }
    }

    static final BaseFragment setTitleBottomShowWithFragmentBody(BaseFragment baseFragment, boolean isShowTitle, boolean isShowBottom, JoinPoint joinPoint) {
        return null;
    }

    @AUMethod(key = "com.talberel.organiztreecomponent.ability.OrganizeTreeComponentAbility")
    public static BaseFragment getOrganizTreeFrameFragmentForVideoTalk(String organizTreeType, boolean isVideoTalkSelect, OrganizTreeCompleteInterface organizTreeCompleteInterface) throws Exception {
        try {
            JoinPoint joinPoint = Factory.makeJP(videoTalkTreePoint, null, null, new Object[]{organizTreeType, Conversions.booleanObject(isVideoTalkSelect), organizTreeCompleteInterface});
            AbilityIndexAop aop = AbilityIndexAop.getInstance();
            // VideoTalkTreeCall expects exactly this order of three arguments followed by the join
            // point.
            VideoTalkTreeCall call = new VideoTalkTreeCall(new Object[]{organizTreeType, Conversions.booleanObject(isVideoTalkSelect), organizTreeCompleteInterface, joinPoint});
            return (BaseFragment) aop.intercept(call.linkClosureAndJoinPoint(65536));
        } catch (Throwable ex) {
            throw sneakyThrow(ex);
        }
    }

    static final BaseFragment getOrganizTreeFrameFragmentForVideoTalkBody(String organizTreeType, boolean isVideoTalkSelect, OrganizTreeCompleteInterface organizTreeCompleteInterface, JoinPoint joinPoint) {
        return null;
    }

    @AUMethod(key = "com.talberel.organiztreecomponent.ability.OrganizeTreeComponentAbility")
    public static BaseFragment getOrganizTreeFrameFragmentForVisitor(String organizTreeType, boolean isVideoTalkSelect, boolean isVideoTalkVTHShow, OrganizTreeCompleteInterface organizTreeCompleteInterface) {
        try {
            // Shares its first two parameters with the video-talk variant but adds
            // isVideoTalkVTHShow, so it has its own static part, visitorTreePoint, and closure,
            // OrganizTreeCallTask.
            JoinPoint joinPoint = Factory.makeJP(visitorTreePoint, null, null, new Object[]{organizTreeType, Conversions.booleanObject(isVideoTalkSelect), Conversions.booleanObject(isVideoTalkVTHShow), organizTreeCompleteInterface});
            AbilityIndexAop aop = AbilityIndexAop.getInstance();
            OrganizTreeCallTask call = new OrganizTreeCallTask(new Object[]{organizTreeType, Conversions.booleanObject(isVideoTalkSelect), Conversions.booleanObject(isVideoTalkVTHShow), organizTreeCompleteInterface, joinPoint});
            return (BaseFragment) aop.intercept(call.linkClosureAndJoinPoint(65536));
        } catch (Throwable ex) {
            throw sneakyThrow(ex);
        }
    }

    static final BaseFragment getOrganizTreeFrameFragmentForVisitorBody(String organizTreeType, boolean isVideoTalkSelect, boolean isVideoTalkVTHShow, OrganizTreeCompleteInterface organizTreeCompleteInterface, JoinPoint joinPoint) {
        return null;
    }

    @AUMethod(key = "com.android.dahua.dhplaymodule.ability.DHPlayModuleAbility")
    public static void startLocalPlayBackActivityForResult(Context context, Fragment fragment, String uri, int requestCode) throws Exception {
        try {
            // requestCode is boxed for both the join point and the closure; PlayBackCall reads it
            // back from state[3].
            JoinPoint joinPoint = Factory.makeJP(playBackPoint, null, null, new Object[]{context, fragment, uri, Conversions.intObject(requestCode)});
            AbilityIndexAop aop = AbilityIndexAop.getInstance();
            PlayBackCall call = new PlayBackCall(new Object[]{context, fragment, uri, Conversions.intObject(requestCode), joinPoint});
            // The interceptor's return value is dropped because this method is void.
            aop.intercept(call.linkClosureAndJoinPoint(65536));
        } catch (Throwable ex) {
            throw sneakyThrow(ex);
        }
    }

    static final void startLocalPlayBackActivityForResultBody(Context context, Fragment fragment, String uri, int requestCode, JoinPoint joinPoint) {
    }

    // Creates one static part per public method, each of kind method-execution with a method
    // signature. The signature strings give modifiers, name, declaring type, colon-separated
    // parameter types and names, declared exceptions and return type; the modifier string 9 is
    // public (1) plus static (8). These strings must be updated whenever a method's signature
    // changes.
    private static void initPoints() {
        Factory factory = new Factory("VisitorComponentAbilityIndex.java", VisitorComponentAbilityIndex.class);
        addComponentPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "AddComponent", "com.velvara.visitorcomponent.ability.VisitorComponentAbilityIndex", "java.util.List", "componentEntityList", "java.lang.Exception", "void"), 22);
        switchPagePoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "switchPageWithFragment", "com.velvara.visitorcomponent.ability.VisitorComponentAbilityIndex", "com.talberel.uicommonlib.base.BaseFragment:int", "baseFragment:indexPage", "java.lang.Exception", "com.talberel.uicommonlib.base.BaseFragment"), 26);
        visitorTreePoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "getOrganizTreeFrameFragmentForVisitor", "com.velvara.visitorcomponent.ability.VisitorComponentAbilityIndex", "java.lang.String:boolean:boolean:com.talberel.dssdecouplelibrary.OrganizTreeCompleteInterface", "organizTreeType:isVideoTalkSelect:isVideoTalkVTHShow:organizTreeCompleteInterface", "", "com.talberel.uicommonlib.base.BaseFragment"), 31);
        switchTreePoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "getOrganizTreeFrameFragmentForSwitchPage", "com.velvara.visitorcomponent.ability.VisitorComponentAbilityIndex", "java.lang.String:java.lang.String:boolean:com.talberel.dssdecouplelibrary.OrganizTreeCompleteInterface", "organizTreeType:defaultOrganizTreeType:isOutSwitchPage:organizTreeCompleteInterface", "", "com.talberel.uicommonlib.base.BaseFragment"), 36);
        setSelectedPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "setSelectedListWithFragment", "com.velvara.visitorcomponent.ability.VisitorComponentAbilityIndex", "com.talberel.uicommonlib.base.BaseFragment:java.util.List", "baseFragment:dataInfos", "", "void"), 42);
        getSelectedPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "getSelectedChannelsWithFragment", "com.velvara.visitorcomponent.ability.VisitorComponentAbilityIndex", "com.talberel.uicommonlib.base.BaseFragment", "BaseFragment", "", "java.util.List"), 46);
        titleBottomPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "setTitleBottomShowWithFragment", "com.velvara.visitorcomponent.ability.VisitorComponentAbilityIndex", "com.talberel.uicommonlib.base.BaseFragment:boolean:boolean", "baseFragment:isShowTitle:isShowBottom", "", "com.talberel.uicommonlib.base.BaseFragment"), 51);
        videoTalkTreePoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "getOrganizTreeFrameFragmentForVideoTalk", "com.velvara.visitorcomponent.ability.VisitorComponentAbilityIndex", "java.lang.String:boolean:com.talberel.dssdecouplelibrary.OrganizTreeCompleteInterface", "organizTreeType:isVideoTalkSelect:organizTreeCompleteInterface", "java.lang.Exception", "com.talberel.uicommonlib.base.BaseFragment"), 57);
        playBackPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "startLocalPlayBackActivityForResult", "com.velvara.visitorcomponent.ability.VisitorComponentAbilityIndex", "android.content.Context:androidx.fragment.app.Fragment:java.lang.String:int", "context:fragment:uri:requestCode", "java.lang.Exception", "void"), 63);
    }

    // Erasure turns the cast to T into a cast to Throwable, so t is thrown as is, and because T is
    // generic the compiler demands no throws clause. The RuntimeException return type only lets
    // callers write throw sneakyThrow(ex), so every path ends in a throw.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T)t;
    }

    static {
        // Runs during class initialization, before any public method can run, so every static part
        // is set by first use.
        initPoints();
    }

    // These fields have no initializer, so the values set by the static block above are kept;
    // adding = null here would reset them after initPoints runs.
    private static JoinPoint.StaticPart addComponentPoint;
    private static JoinPoint.StaticPart switchPagePoint;
    private static JoinPoint.StaticPart visitorTreePoint;
    private static JoinPoint.StaticPart switchTreePoint;
    private static JoinPoint.StaticPart setSelectedPoint;
    private static JoinPoint.StaticPart getSelectedPoint;
    private static JoinPoint.StaticPart titleBottomPoint;
    private static JoinPoint.StaticPart videoTalkTreePoint;
    private static JoinPoint.StaticPart playBackPoint;

}
