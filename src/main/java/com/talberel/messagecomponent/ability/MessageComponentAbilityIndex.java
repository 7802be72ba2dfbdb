package com.talberel.messagecomponent.ability;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.android.business.entity.AlarmMessageInfo;
import com.android.business.entity.LoginInfo;
import com.velvara.ability.annotation.AUMethod;
import com.velvara.ability.annotation.AbilityRetrieve;
import com.talberel.dssdecouplelibrary.OrganizTreeCompleteInterface;
import com.talberel.dssdecouplelibrary.entity.ComponentEntity;
import com.talberel.uicommonlib.base.BaseFragment;

import java.util.List;

/**
 * Calls into other abilities. The bodies here are placeholders; the ability aspect
 * woven around each @AUMethod routes the call to the ability named by its key.
 */
@AbilityRetrieve(value = {"com.talberel.videoalarmcomponent.ability.VideoAlarmComponentAbility",
        "com.talberel.organiztreecomponent.ability.OrganizeTreeComponentAbility", "com.talberel.framecomponent.ability.FrameComponentAbility", "com.android.business.user.ability.UserModuleAbility"})
public class MessageComponentAbilityIndex {


    /**
     * 参数[Context]: 传递启动所需要的上下文
     *
     * @param context
     */
    @AUMethod(key = "com.talberel.videoalarmcomponent.ability.VideoAlarmComponentAbility")
    public static void startAlarmSchemeActivity(Context context) throws Exception {
    }

    /**
     * 参数: fragment, mAlarmMessageInfo, and request code
     *
     * @param fragment
     * @param mAlarmMessageInfo
     * @param requestCode
     */
    @AUMethod(key = "com.talberel.videoalarmcomponent.ability.VideoAlarmComponentAbility")
    public static void startVideoAlarmDetailActivity(Fragment fragment, AlarmMessageInfo mAlarmMessageInfo, int requestCode) throws Exception {
    }

    /**
     * 参数: 组织树的类型， 告警消息的类型，组织树点击的事件接口
     *
     * @param organizTreeType               树的类型
     * @param alarmMessageType              告警消息的类型
     * @param organizTreeCompleteInterface 树点击的回调接口
     * @return 进行展示的树
     */
    @AUMethod(key = "com.talberel.organiztreecomponent.ability.OrganizeTreeComponentAbility")
    public static BaseFragment getOrganizTreeFrameFragmentWithMessageType(
            final String organizTreeType,
            final String alarmMessageType,
            OrganizTreeCompleteInterface organizTreeCompleteInterface) throws Exception {
        // Its @AUMethod key, the organize tree ability, is among the names in @AbilityRetrieve.
        // Both type strings are passed on unchanged, and the callback receives tree click events.
        // Callers get the routed result, not this null.
        return null;
    }

    /**
     * @return 告警规则fragment
     */
    @AUMethod(key = "com.talberel.videoalarmcomponent.ability.VideoAlarmComponentAbility")
    public static BaseFragment getAlarmRuleFragment() throws Exception {
        // This is routed to the video alarm ability, which builds the alarm rule fragment. It
        // takes no arguments, so the same call works from any caller in this component.
        return null;
    }

    /**
     * @return 获取用户的登录信息
     */
    @AUMethod(key = "com.android.business.user.ability.UserModuleAbility")
    public static LoginInfo getUserLoginInfo() throws Exception {
        // This is routed to the user module ability. Callers must handle the declared Exception,
        // since a failed routed call is reported that way rather than through the return value.
        return null;
    }

    /**
     * 参数componentEntity： 传递的主页的组件相关信息
     *
     * @param componentEntityList
     */
    @AUMethod(key = "com.talberel.framecomponent.ability.FrameComponentAbility")
    public static void AddComponent(List<ComponentEntity> componentEntityList) throws Exception {

    }


}
