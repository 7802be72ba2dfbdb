/*
 * Singleton facade over CommonModuleImpl. Nearly every method forwards to the
 * CommonModuleInterface fetched once in the constructor, sometimes under a different name, such as
 * getPtzStepConfig, setPtzSetp and setPlatformSDKPackageName. The asyn methods build a
 * BaseRunnable with the caller's BaseHandler and post their result to that handler as message what
 * 1. Apart from getInstance and those wrappers, only isConfigDoorModule adds logic of its own.
 */
package com.android.business.common;

import android.content.Context;

import com.android.business.entity.EnvironmentInfo;
import com.android.business.entity.FtpServerInfo;
import com.android.business.exception.BusinessException;
import com.android.business.push.export.PushInterface;

import java.util.List;

import org.json.JSONObject;

public class CommonModuleProxy {
	private CommonModuleInterface commonModule;

	/**
	 * volatile so that a thread seeing a non-null reference in the unlocked check also sees a
	 * fully built object.
	 */
	private static volatile CommonModuleProxy _CommonModuleProxy;

	private static final Object _CommonModuleProxyLock = new Object();

	public static CommonModuleProxy getInstance() {
		// Double-checked locking: the lock is taken only while no instance exists, and the second
		// check stops two threads from each creating one.
		if (_CommonModuleProxy == null) {
			synchronized (_CommonModuleProxyLock) {
				if (_CommonModuleProxy == null) {
					_CommonModuleProxy = new CommonModuleProxy();
				}
			}
		}
		return _CommonModuleProxy;
	}

	private CommonModuleProxy() {
		super();
		// Binds to the CommonModuleImpl singleton, so every proxy call shares its state.
		this.commonModule = CommonModuleImpl.getInstance();
	}

	/**
	 * 添加单个扩展模块
	 * 可多次调用，添加多个模块
	 */
	public void addAppModule(int module) {
		commonModule.addAppModule(module);
	}
	
	public void asynGetDomainTypeByDomainID(final int domainID,
			BaseHandler handler) throws BusinessException {
		// Work is placed in doBusiness and handled by BaseRunnable. A BusinessException from the
		// lookup leaves doBusiness before any message is sent here.
		new BaseRunnable(handler) {

			@Override
			public void doBusiness() throws BusinessException {
				int msgWhat = 0;
				int ret = commonModule.getDomainTypeByDomainID(domainID);
				msgWhat = 1;
				// Message what 1 carries the domain type, autoboxed to Integer, as obj.
				handler.obtainMessage(msgWhat, ret).sendToTarget();
			}
		};
	}

	public void asynQueryAllDomainInfo(BaseHandler handler) {
		// Its doBusiness sends no message of its own. The handler gets only what BaseRunnable
		// itself posts.
		new BaseRunnable(handler) {

			@Override
			public void doBusiness() throws BusinessException {
				commonModule.queryAllDomainInfo();
			}
		};
	}

    public void asynSendGeneralJson(final String method,
                                    final JSONObject jsonParam, final int mType,final int cType, BaseHandler handler) {
        new BaseRunnable(handler) {

            @Override
            public void doBusiness() throws BusinessException {
                int msgWhat = 0;
                String ret = commonModule.generalJsonTransport(method,
                        jsonParam, mType, cType);
                msgWhat = 1;
                // what 1 with the raw response string, which may be null or empty, as obj.
                handler.obtainMessage(msgWhat, ret).sendToTarget();
            }
        };
    }
    
    /**
     * <p>
     * 功能描述  是否开启推送消息通知(消息通知之上通知设置的功能)
     * @param enable 是否开启推送消息通知
     */
    public void enablePushNotification(boolean enable) {
            commonModule.enablePushNotification(enable);
        
    }

	public FtpServerInfo getAlarmImgFtpInfo() throws BusinessException {
		return commonModule.getAlarmImgFtpInfo();
	}
	
	/**
	 * 
	 * @return 业务接口
	 *
	 */
	public  CommonModuleInterface getBusiness() {
		// Gives access to interface methods this proxy does not wrap, such as setHost(ip, port).
		return commonModule;
	}

	/**
	 * <p>
	 *获取DPSDKHandle
	 *
	 * @return 句柄
	 * @throws BusinessException 服务器端返回异常
	 */
	public long getDPSDKEntity() throws BusinessException {
		return commonModule.getDPSDKEntity();
	}

	/**
	 * <p>
	 * 获取环境上下文
	 *
	 * @return 环境上下文
	 * @throws BusinessException
	 */
    public EnvironmentInfo getEnvironmentInfo() throws BusinessException {
        return commonModule.getEnvInfo();
    }

	public boolean getGroupTreeShowDeviceNode() {
       // The value follows the stored preference, because the implementation re-reads it on each
       // call.
       return commonModule.isGroupTreeShowDevNode();
		
	}

	/**
	 * 获取用户自定义的平台信息
	 *
	 * @return 平台信息
	 */
	public String getPlatform(){
		return commonModule.getPlatform();
	}
	/**
	 * 获取平台类型
     * <p>Description: 获取平台类型
     */
	public int getPlatformType() {
		return commonModule.getPlatformType();
	}

    public int getPtzStepConfig(String userId) {
        return commonModule.getPtzStep(userId);
    }

    public int getWebPort(){
        return commonModule.getWebPort();
    }

    public boolean hasGroupTreeShowDevNodeConfig(){
        return commonModule.hasGroupTreeDevNodeShowCfg();
    }

    /**
     * <p>
     * 初始化环境
     * @param context 只能传递application
     * @return
     * @throws Exception
     */
    public EnvironmentInfo initEnvironment(Context context) throws Exception{
        return commonModule.initEnvironment(context);
    }

    /**
     * 配置推送类型
     * @param pushTypes
     * @throws BusinessException
     */
    public void initPushTypes(List<PushInterface.PushType> pushTypes) throws BusinessException {
        commonModule.initPushTypes(pushTypes);
    }

    public boolean isConfigDoorModule() {
		try {
			// null when no extra module has ever been added.
			List<Integer> docTypes=commonModule.getConfigExtraModule();
			if(docTypes!=null) {
				// contains takes an Object, so 5 is boxed and compared by value against the stored
				// ids, not used as an index.
				return docTypes.contains(5);
			}
		} catch (BusinessException e) {
			// A failure is printed and the method answers false.
			e.printStackTrace();
		}
        return false;
    }

    /**
     * <p>
     * 功能描述  是否开启推送消息通知(消息通知之上通知设置的功能)
     * @return 是否开启推送消息通知
     */
    public boolean isPushNotificationEnabled() {
            return commonModule.isPushNotificationEnabled();
    }

    /**
     * <p>
     * 功能描述  是否压缩设备树数据
     * @param compress 是否压缩
     */
    public void setDeviceTreeCompress(boolean compress) throws BusinessException {
        commonModule.setDeviceTreeCompress(compress);
    }

	public void setGroupTreeShowDeviceNode(boolean bEnable,boolean bTemp) {
		commonModule.setGroupTreeShowDevNode(bEnable,bTemp);
		
	}

	/**
	 * 已经过期的代码，请使用
	 * {@link CommonModuleInterface#setHost(String, int)}
	 */
	@Deprecated
	public EnvironmentInfo setHost(String host) throws BusinessException {
		// The host string is stored as given and persisted.
		return commonModule.setHost(host);
	}

    public void setIMEI(String imei) {
        commonModule.setIMEI(imei);

    }

	/**
	 * @param enable 是否启用MQ
	 */
	public void setMQEnable(boolean enable) {
		commonModule.setMQEnable(enable);
	}

	/**
	 * 设置平台自定义的名字信息
	 * @param platform
	 */
	public void setPlatform(String platform){
		commonModule.setPlatform(platform);
	}


    /**
     * <p>
     * 功能描述 构建请求需要的信息提供类
     *
     * @param sdkName 平台类型标识
     * @throws BusinessException
     */
    public void setPlatformSDKPackageName(String sdkName)
            throws BusinessException {
        commonModule.initSDKType(sdkName);
    }

    public void setPtzSetp(String userid, int step) {
        commonModule.setPtzStep(userid, step);
    }

    public void setSubscribeMsg(int msgType, boolean res) {
        commonModule.setSubscribeMsg(msgType, res);
    }

    public void setWebPort(int port) {
        commonModule.setWebPort(port);
    }

}
