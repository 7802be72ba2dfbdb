package com.android.business.common;

import android.content.Context;

import com.android.business.entity.EnvironmentInfo;
import com.android.business.entity.FtpServerInfo;
import com.android.business.exception.BusinessException;
import com.android.business.push.export.PushInterface;

import java.util.List;

import org.json.JSONObject;

/**
 * Shared environment and settings API, implemented by the CommonModuleImpl singleton.
 */
public interface CommonModuleInterface {
	

	/**
	 * 添加单个扩展模块
	 * 可多次调用，添加多个模块
	 */
	void addAppModule(int module);


	void configExtraModule(List<Integer> types) throws BusinessException;


	/**
	 * <p>
	 * 功能描述  是否开启推送消息通知(消息通知之上通知设置的功能)
	 * @param enable 是否开启推送消息通知
	 */
	void enablePushNotification(boolean enable);

	
	String generalJsonTransport(String method,
		JSONObject jsonParam, int mType,int cType)  throws BusinessException;

	/**
	 * 
	 * <p>
	 * 获取最后一次查询的FTP信息
	 *
	 * @return the alarm img ftp info
	 * @throws BusinessException 服务器端返回异常
	 */
	FtpServerInfo getAlarmImgFtpInfo() throws BusinessException;

	List<Integer> getConfigExtraModule() throws BusinessException;

	/**
	 * <p>
	 *获取DPSDKHandle
	 *
	 * @return 句柄
	 * @throws BusinessException 服务器端返回异常
	 */
	long getDPSDKEntity() throws BusinessException;

	/**
	 * Returns a default domain type for IDs the server does not report.
	 */
	int getDomainTypeByDomainID(int domainID) throws BusinessException;

	/**
	 * <p>
	 * 获取环境上下文
	 *
	 * @return 环境上下文
	 * @throws BusinessException the business exception
	 */
	EnvironmentInfo getEnvInfo() throws BusinessException;

	/**
	 * 获取用户自定义的平台信息
	 *
	 * @return 平台信息
	 */
	String getPlatform();
	
	/**
	 * 获取平台类型
     * <p>Description: 获取平台类型
     */
	int getPlatformType();
	
	
	/**
	 * A stored step of 0 is treated as unset, and the last known step is returned instead.
	 */
	int getPtzStep(String userId);

	int getWebPort();

	//查询树节点是否配置了显示设备节点
	boolean hasGroupTreeDevNodeShowCfg();

	/**
	 * Expects the Application context. initPushTypes and setMQEnable must be called before it for
	 * them to apply.
	 */
	EnvironmentInfo initEnvironment(Context context) throws Exception;

	/**
	 * Must be called before initEnvironment, or push registration is skipped.
	 */
	void initPushTypes(List<PushInterface.PushType> types) throws BusinessException;

	void initSDKType(String type) throws BusinessException;

	boolean isGroupTreeShowDevNode();

	/**
	 * <p>
	 * 功能描述 是否开启推送消息通知(消息通知之上通知设置的功能)
	 *
	 * @return 是否开启推送消息通知
	 */
	boolean isPushNotificationEnabled();

	void queryAllDomainInfo() throws BusinessException;

	void setDeviceTreeCompress(boolean compress) throws BusinessException;

	/**
	 * 设置设备树是否显示设备节点
	 * @param bTemp 是否同时修改内存中的全局值，配置始终会保存
	 */
	void setGroupTreeShowDevNode(boolean bShowDevNode,boolean bTemp);

	EnvironmentInfo setHost(String host) throws BusinessException;

	EnvironmentInfo setHost(String ip, int port) throws BusinessException;

	void setIMEI(String imei);

	/**
	 * Adds the watcher to PushWatched and returns true.
	 */
	boolean setJpushWatcher(PushWatcher watcher) throws BusinessException;

	/**
	 * @param enable 是否启用MQ
	 */
	void setMQEnable(boolean enable);
	/**
	 * 设置平台自定义的名字信息
	 * @param platform
	 */
	void setPlatform(String platform);
	
	void setPtzStep(String userId, int step);

	void setSubscribeMsg(int msgType, boolean res);

	void setWebPort(int port);
	
}
