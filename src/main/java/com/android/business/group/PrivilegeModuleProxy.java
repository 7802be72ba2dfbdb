/*
 * Answers permission questions about channels and devices by forwarding each call to the
 * PrivilegeModuleImpl instance captured when the proxy is built. The five named right checks pass
 * a fixed right id to hasRightByChannelUuID, while the generic methods take the id or privilege
 * value from the caller; no method adds logic, so results and BusinessException come straight from
 * the module. The two asyn methods wrap a module query in a BaseRunnable whose doBusiness posts
 * the returned list to the caller's handler.
 */
package com.android.business.group;

import android.os.Message;

import com.android.business.common.BaseHandler;
import com.android.business.common.BaseRunnable;
import com.android.business.entity.ShareInfo;
import com.android.business.entity.UserRoleInfo;
import com.android.business.exception.BusinessException;

import java.util.List;

public class PrivilegeModuleProxy {

	/**
	 * Set once in the private constructor and never reassigned; getBusiness hands out this same
	 * object, so callers can bypass the wrappers below.
	 */
	private PrivilegeModuleInterface privilegeModule = null;


	/**
	 * Holder class: the JVM creates the instance when getInstance first touches Instance, giving
	 * lazy, thread-safe construction without locking.
	 */
	private static class Instance {
		static PrivilegeModuleProxy instance = new PrivilegeModuleProxy();
	}

	public static PrivilegeModuleProxy getInstance() {
		return Instance.instance;
	}
	private PrivilegeModuleProxy() {
		privilegeModule = PrivilegeModuleImpl.getInstance();
	}

	public PrivilegeModuleInterface getBusiness() {
		return privilegeModule;
	}

	/**
	 * 有播放回放权限
	 */
	public boolean hasRecordPlayRight(String chnlUuid) throws BusinessException {
		// Right id 2 is the playback right named in the comment above; the other fixed-id checks
		// differ only in this constant.
		return privilegeModule.hasRightByChannelUuID(chnlUuid, 2);
	}
	
	/**
	 * 有监视权限
	 */
	public boolean hasMonitorRight(String chnlUuid) throws BusinessException {
		return privilegeModule.hasRightByChannelUuID(chnlUuid, 1);
	}
	/**
	 * 有云台控制权限
	 */
	public boolean hasPTZControlRight(String chnlUuid) throws BusinessException {
		return privilegeModule.hasRightByChannelUuID(chnlUuid, 8);
	}
	/**
	 * 有预置点控制权限
	 */
	public boolean hasPrePointControlRight(String chnlUuid) throws BusinessException {
		return privilegeModule.hasRightByChannelUuID(chnlUuid, 65536);
	}
	/**
	 * 有对讲权限
	 */
	public boolean hasTalkRight(String chnlUuid) throws BusinessException {
		return privilegeModule.hasRightByChannelUuID(chnlUuid, 16384);
	}

	/**
	 * 根据通道Id判断是否有权限
	 */
	public boolean hasRightByChannelUuId(String channelUuid,int rightId) throws BusinessException {
		return privilegeModule.hasRightByChannelUuID(channelUuid,rightId);
	}

	/**
	 * 根据设备Id判断是否有权限
	 */
	public boolean hasRightsByDevUuId(String devUuid,int rightId) throws BusinessException {
		return privilegeModule.hasRightByDevUuID(devUuid,rightId);
	}



	public boolean hasDelDevPrivilege(String devUuid) throws BusinessException {
		return privilegeModule.hasDelDevPrivilege(devUuid);
	}
	
	public boolean hasPrivilegePlayRealStreamByChnlUuid(String chnUuid) throws BusinessException
	{
		return privilegeModule.hasPrivilegePlayRealStreamByChnlUuid(chnUuid);
	}
	
	public boolean hasPrivilegeByDevUuid(String devUuid, int privilege) throws BusinessException
	{
		return privilegeModule.hasPrivilegeByDevUuid(devUuid,privilege);
	}
	
	public boolean hasPrivilegeByChnlUuid(String chnUuid, int privilege) throws BusinessException
	{
		return privilegeModule.hasPrivilegeByChnlUuid(chnUuid, privilege);
	}
	
	public boolean hasPrivilegeByChnlUuidNoAuthorize(String chnUuid, int privilege) throws BusinessException
	{
		return privilegeModule.hasPrivilegeByChnlUuidNoAuthorize(chnUuid, privilege);
	}
	
	public boolean hasPrivilegeByDevUuidNoAuthorize(String devUuid, int privilege) throws BusinessException
	{
		return privilegeModule.hasPrivilegeByDevUuidNoAuthorize(devUuid,privilege);
	}

	/**
	 * Nothing is returned or kept; running doBusiness is left to the BaseRunnable built here, and
	 * a BusinessException from the module propagates out of doBusiness to BaseRunnable, not to
	 * this caller.
	 */
	public void asynGetAuthorityUserList(final String chnlUuid, final BaseHandler mBaseHandler){
		new BaseRunnable(mBaseHandler){
			@Override
			public void doBusiness() throws BusinessException {
				List<ShareInfo> shareInfoList = privilegeModule.getAuthorityUserList(chnlUuid);
				// The handler gets what 1 with the list as obj, the same code asynGetRoleInfo uses
				// for its role list.
				Message msgSuccess = mBaseHandler.obtainMessage(1, shareInfoList);
				msgSuccess.sendToTarget();
			}
		};
	}
	
	public void asynGetRoleInfo(final BaseHandler mBaseHandler){
		new BaseRunnable(mBaseHandler){
			@Override
			public void doBusiness() throws BusinessException {
				List<UserRoleInfo> roleList = privilegeModule.getRoleInfo();
				Message msgSuccess = mBaseHandler.obtainMessage(1, roleList);
				msgSuccess.sendToTarget();
			}
		};
	}

}
