/*
 * Exposes the push module as one process-wide object. Watcher registration and removal are
 * forwarded to the PushWatched singleton. Initialization, message adding and the registration ID,
 * tag, UUID and channel-type lookups are forwarded to a single MixPush instance that the proxy
 * owns. Calling init without a type list configures the eJPush channel alone.
 */
package com.android.business.push.export;

import android.content.Context;

import com.android.business.common.PushWatcher;
import com.android.business.exception.BusinessException;
import com.android.business.push.MixPush;
import com.android.business.push.PushWatched;

import java.util.ArrayList;
import java.util.List;

public class PushModuleProxy {
	/**
	 * Created once with the proxy and never replaced, so every push call from any caller reaches
	 * the same MixPush object.
	 */
	private MixPush _PushInterface = new MixPush();

	/**
	 * Holder class: the JVM initializes it, and so builds the single proxy, only on the first
	 * getInstance call, and class initialization makes that creation happen once even across
	 * threads.
	 */
	private static class Instance {
		static PushModuleProxy instance = new PushModuleProxy();
	}

	public static PushModuleProxy getInstance() {
		return Instance.instance;
	}

	/**
	 * 注册报警通知监听者
	 * 
	 * @param watcher
	 *            :监听者对象
	 * @return true:成功；false：失败
	 */
	public boolean addAlarmWatcher(PushWatcher watcher) {
		return PushWatched.getInstance().addAlarmWatcher(watcher);
	}

	/**
	 * Registers through PushWatched.addWatcher rather than addAlarmWatcher, so the watcher takes
	 * the general registration and not the alarm one; removeWatcher is its counterpart.
	 */
	public boolean addEventWatcher(PushWatcher watcher) {
		return PushWatched.getInstance().addWatcher(watcher);
	}

	public void addMsg(String msg) {
		this._PushInterface.addMsg(msg);
	}

	/**
	 * 获取极光推送的推送tag
	 * 
	 * @return String 极光推送的推送tag
	 * @throws BusinessException
	 */
	public String getJpushTag(Context context) throws BusinessException {
		return this._PushInterface.getJpushTag(context);
	}

	/**
	 * 获取当前使用的推送通道
	 * 
	 * @return String
	 */
	public String getPushType() {
		return this._PushInterface.getPushType();
	}

	/**
	 * 获取极光推送的registrationID
	 * 
	 * @return String 极光推送的registrationID
	 * @throws BusinessException
	 */
	public String getRegistrationID(Context context) throws BusinessException {
		return this._PushInterface.getRegistrationID(context);
	}

	/**
	 * 获取当前用户的UUID
	 * 
	 * @throws BusinessException
	 */
	public String getUUID(Context context) throws BusinessException {
		return this._PushInterface.getUUID(context);
	}

	/**
	 * Builds a one-element list holding eJPush and delegates to the list overload, so this form of
	 * init configures only that channel.
	 */
	public boolean init(Context appContext) throws BusinessException {
		List<PushInterface.PushType> pushTypes = new ArrayList<PushInterface.PushType>();
		pushTypes.add(PushInterface.PushType.eJPush);
		return init(appContext, pushTypes);
	}

	/**
	 * 取消注册报警通知监听者
	 * 
	 * @param watcher
	 * @return boolean true:成功；false:失败
	 */
	public boolean removeAlarmWatcher(PushWatcher watcher) {
		return PushWatched.getInstance().removeAlarmWatcher(watcher);
	}

	public boolean removeWatcher(PushWatcher watcher) {
		return PushWatched.getInstance().removeWatcher(watcher);
	}

	/**
	 * Private so the holder's instance stays the only proxy.
	 */
	private PushModuleProxy() {}

	/**
	 * 初始化配置的推送通道
	 * 
	 * @param pushType
	 *            指定推送通道
	 * @throws BusinessException
	 */
	public boolean init(Context appContext, List<PushInterface.PushType> pushType) throws BusinessException {
		return this._PushInterface.init(appContext, pushType);
	}
}
