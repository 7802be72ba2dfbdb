package com.talberel.videotalkcomponent.ability;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.android.business.entity.LoginInfo;
import com.velvara.ability.annotation.AUMethod;
import com.velvara.ability.annotation.AbilityRetrieve;
import com.talberel.dssdecouplelibrary.OrganizTreeCompleteInterface;
import com.talberel.dssdecouplelibrary.entity.ComponentEntity;
import com.talberel.uicommonlib.base.BaseFragment;

import java.util.List;

/**
 * The bodies below are placeholders; calls to @AUMethod methods are intercepted by the
 * ability framework and routed to the ability named in the key.
 */
@AbilityRetrieve({"com.talberel.framecomponent.ability.FrameComponentAbility",
        "com.talberel.organiztreecomponent.ability.OrganizeTreeComponentAbility",
        "com.android.dahua.dhplaymodule.ability.DHPlayModuleAbility",
        "com.android.business.user.ability.UserModuleAbility"})
public class VideoTalkComponentAbilityIndex {

	// Every key must appear in the @AbilityRetrieve list above. Every method declares Exception,
	// so callers must catch.
	@AUMethod(key = "com.talberel.framecomponent.ability.FrameComponentAbility")
	public static void AddComponent(List<ComponentEntity> componentEntityList) throws Exception {
	}

	@AUMethod(key = "com.talberel.organiztreecomponent.ability.OrganizeTreeComponentAbility")
	public static BaseFragment getOrganizTreeFrameFragmentForVideoTalk(String organizTreeType,   boolean isVideoTalkSelect,OrganizTreeCompleteInterface organizTreeCompleteInterface) throws Exception {
		return null;
	}
	@AUMethod(key = "com.talberel.organiztreecomponent.ability.OrganizeTreeComponentAbility")
	public static BaseFragment getOrganizTreeSearchFragment(String organizTreeType) throws Exception {
		return null;
	}
	@AUMethod(key = "com.android.business.user.ability.UserModuleAbility")
	public static LoginInfo getUserLoginInfo() throws Exception {
		return null;
	}
	// The result is compared with REUSED_OPEN. A null result is treated as "not reused".
	@AUMethod(key = "com.android.business.user.ability.UserModuleAbility")
	public static String getReusedStatus() throws Exception {
		return null;
	}
	@AUMethod(key = "com.android.dahua.dhplaymodule.ability.DHPlayModuleAbility")
	public static void startLocalPlayBackActivityForResult(Context context,Fragment fragment,String uri,int requestCode) throws Exception {
	}
}
