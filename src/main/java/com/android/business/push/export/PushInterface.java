package com.android.business.push.export;

import android.content.Context;

import com.android.business.exception.BusinessException;
import com.android.business.push.PushCallbackInterface;

/**
 * Push channel contract. The getters take a Context and may throw BusinessException. Callers reach
 * it through PushModuleProxy, which forwards to a MixPush instance.
 */
public interface PushInterface {
	/**
	 * 设置推送到服务器处理结果回调接口
	 */
	void setPushWatcher(PushCallbackInterface pWatcher);
	
	/**
	 * 获取当前使用推送的通道
	 */
	String getPushType();
	
	/**
	 * 初始化推送模块
	 * @return	true 成功  false
	 * @throws BusinessException 
	 */
	boolean init(Context appContext) throws BusinessException;
	
	/**
	 * 获取极光推送的registrationID
	 * @return	String 极光推送的registrationID
	 * @throws BusinessException 
	 */
	String getRegistrationID(Context context) throws BusinessException;
	
	/**
	 * 获取极光推送的推送tag
	 * @return	String 极光推送的推送tag
	 * @throws BusinessException 
	 */
	String getJpushTag(Context context) throws BusinessException;
	
	/**
	 * 添加一条推送消息
	 */
	void addMsg(String msg);
	
	/**
	 * 配置的推送类型
	 *
	 */
	public enum PushType {eJPush, eDSSPush};
	
	/**
	 * 获取用户uuid
	 */
	String getUUID(Context context) throws BusinessException;
}
