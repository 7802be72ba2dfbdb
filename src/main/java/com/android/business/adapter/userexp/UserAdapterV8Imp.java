/*
 * Specializes the user adapter for one platform generation. It supplies one shared instance and
 * fills the inherited moduleKeyMap with the permission codes each module key needs. It fetches the
 * organization tree through the mobile API and hands the returned XML to ViewXMLPullParser. It
 * checks module access against the inherited mMenuRight, so hasMenuRight gives real answers only
 * after mMenuRight has been filled elsewhere; until then it lets every module through.
 */
package com.android.business.adapter.userexp;

import app.core.common.api.ClientSession;
import app.core.common.api.ResponseUnwrapper;

import com.android.business.adapter.DataAdapterExpressImpl;
import com.android.business.entity.ViewDepartment;
import com.android.business.exception.BusinessException;
import com.talberel.autonet.dataadapterexpress_new.bean.V8BRMUserGetUserDataParam;
import com.talberel.autonet.dataadapterexpress_new.bean.V8BRMUserGetUserDataResp;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParserException;

public class UserAdapterV8Imp extends UserAdapterImp {

    /**
     * Holder class: the JVM builds the single instance when getInstance first touches this class,
     * and class initialization is thread-safe, so no locking is needed.
     */
    static class Instance {
        static UserAdapterV8Imp instance = new UserAdapterV8Imp();
    }

    public static UserAdapterV8Imp getInstance() {
        return UserAdapterV8Imp.Instance.instance;
    }

    /**
     * Package-private, so other code goes through getInstance. Each module key maps to one or more
     * permission codes, and hasMenuRight grants the module when any one of them is held. The keys
     * must match exactly the strings callers pass to hasMenuRight.
     */
    UserAdapterV8Imp(){
        moduleKeyMap.put("com.android.dahua.dhplaymodule.ability.DHPlayModuleAbility$PlayOnline", new String[]{"005001001"}); // 实时监控
        moduleKeyMap.put("com.android.dahua.dhplaymodule.ability.DHPlayModuleAbility$PlayBack", new String[]{"006001001"});   // 录像回放
        moduleKeyMap.put("com.android.dahua.map.ability.MapModuleAbility$Map", new String[]{"009002"});            // 地图管理
        moduleKeyMap.put("com.talberel.alarm.ability.AlarmComponentAbility$Alarm", new String[]{"004002", "006004002", "002004002"}); //报警管理
        moduleKeyMap.put("com.mm.dss.accesscontrol.ability.AccessComponentAbility$Door", new String[]{"002003001", "005002001"}); //门禁管理
        moduleKeyMap.put("com.mm.dss.accesscontrol.ability.AccessComponentAbility$DoorUser", new String[]{"002003001"});//人员管理
        moduleKeyMap.put("com.mm.dss.accesscontrol.ability.AccessComponentAbility$DoorDoor", new String[]{"005002001"});                 //门控制
        moduleKeyMap.put("com.talberel.videoanalysecomponent.ability.VideoAnalyseComponentAbility$VideoAnalyse", new String[]{"006002001"});       //视频分析-规则

        moduleKeyMap.put("com.android.dahuatech.facehousecomponent.ability.FaceHouseComponentAbility$FaceHouse", new String[]{"006004001", "002004001", "007003001"});       //人脸识别
        moduleKeyMap.put("com.android.dahuatech.facehousecomponent.ability.FaceHouseComponentAbility$FaceHouseLib", new String[]{"002004001"}); //人脸库
        moduleKeyMap.put("com.android.dahuatech.facehousecomponent.ability.FaceHouseComponentAbility$FaceHouseSearch", new String[]{"006004001"});                 //人脸识别
        moduleKeyMap.put("com.android.dahuatech.facehousecomponent.ability.FaceHouseComponentAbility$FaceHouseStatistics", new String[]{"007003001"});       //人脸识别统计

        moduleKeyMap.put("com.talberel.videotalkcomponent.ability.VideoTalkComponentAbility$VideoTalk", new String[]{"005003001", "006007001"});  // 对讲
        moduleKeyMap.put("com.talberel.videotalkcomponent.ability.VideoTalkComponentAbility$VideoTalkCenter", new String[]{"005003001"});  // 立即对讲
        moduleKeyMap.put("com.talberel.videotalkcomponent.ability.VideoTalkComponentAbility$VideoTalkRecord", new String[]{"006007001"});  // 记录

        moduleKeyMap.put("com.talberel.passengerflowcomponent.ability.PassengerFlowComponentAbility$PassengerFlow", new String[]{"007001001"});      //人流量
        moduleKeyMap.put("com.velvara.visitorcomponent.ability.VisitorComponentAbility$Visitor", new String[]{"008002", "002001"});      //访客
        moduleKeyMap.put("com.velvara.visitorcomponent.ability.VisitorComponentAbility$VisitorCreate", new String[]{"008002001"});      //被访人
        moduleKeyMap.put("com.velvara.visitorcomponent.ability.VisitorComponentAbility$VisitorRecord", new String[]{"008002002"});      //被访人记录
        moduleKeyMap.put("com.velvara.visitorcomponent.ability.VisitorComponentAbility$VisitorSetting", new String[]{"002001001"});      //被访人设置
        moduleKeyMap.put("com.talberel.alarmhostcomponent.ability.AlarmHostComponentAbility$AlarmHost", new String[]{"005004001"});      //报警主机
    }

    /**
     * 用户组织组结构
     *
     * @return
     * @throws BusinessException
     */
    @Override
    public ViewDepartment getUserData() throws BusinessException {


        InputStream inputStream = null;
        ViewDepartment mViewDepartment = null;

        // The client fields are copied from whatever ClientSession holds at call time, so the
        // session must already be set up.
        V8BRMUserGetUserDataParam bRMUserGetUserData = new V8BRMUserGetUserDataParam();

        V8BRMUserGetUserDataParam.DataBean dataBean = new V8BRMUserGetUserDataParam.DataBean();
        dataBean.fileName = "view.xml";
        // The token is sent as a query parameter inside optional, while the call below posts to
        // the same path without it.
        dataBean.optional = "/admin/API/BRM/User/GetUserData?token=" + ClientSession.getInstance().getToken();

        bRMUserGetUserData.clientMac = ClientSession.getInstance().getClientMac();
        bRMUserGetUserData.clientPushId = ClientSession.getInstance().getClientPushId();
        bRMUserGetUserData.clientType = ClientSession.getInstance().getClientType();
        bRMUserGetUserData.project = ClientSession.getInstance().getProject();
        bRMUserGetUserData.method = "V8.BRM.User.GetUserData";
        bRMUserGetUserData.data = dataBean;

        V8BRMUserGetUserDataResp ret = ResponseUnwrapper.unwrap(DataAdapterExpressImpl.getInstance().getiMobileApi().
                v8BRMUserGetUserData("/admin/API/BRM/User/GetUserData", bRMUserGetUserData));

        // Any code other than 1000 becomes a BusinessException carrying that code, so platform
        // errors reach callers as exceptions rather than as a null tree.
        if (1000 != ret.code) {
            BusinessException businessException = new BusinessException(ret.code);
            throw businessException;
        }
        // The XML arrives as a string in ret.data.fileData and is wrapped in an in-memory stream
        // for the pull parser.
        inputStream = new ByteArrayInputStream(ret.data.fileData.getBytes());
        try {
            // A malformed document or read error is printed and swallowed, so the method then
            // returns null instead of throwing, and callers must allow for a null result.
            mViewDepartment = ViewXMLPullParser.parser(inputStream);
        } catch (XmlPullParserException | IOException e) {
            e.printStackTrace();
        }
        try {
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Null only after a parse failure; otherwise the parser's root, whose lists stay null when
        // the XML has no matching elements.
        return mViewDepartment;
    }
    
    /**
     * 其它调用判断是否有权限（要在登录成功且获取到菜单项权限数据后才有结果否则一直返回true）
     *
     * @param moduleKey 模式key
     * @return true: 有菜单项权限
     */
    @Override
    public boolean hasMenuRight(String moduleKey) {
    	String[] modules = moduleKeyMap.get(moduleKey);

    	// Both guards must hold for a real check: with no menu rights loaded yet, or with a key
    	// absent from moduleKeyMap, control falls through to true.
    	if(mMenuRight != null && modules != null){
			// Codes are tested in array order and the first hit returns true. For example, with a
			// key mapped to {"005003001","006007001"} and rights holding only "006007001", the
			// second pass matches.
			for (String mod: modules){
				if(mMenuRight.getMenuRights().contains(mod)){
					return true;
				}
			}
			// The only path that denies access: the key is mapped and the rights are loaded, but
			// none of its codes is held.
			return false;
		}
		return true;
    }
}
