package com.android.business.adapter.userexp;

import com.android.business.callback.IMessageCallback;
import com.android.business.entity.MapServerInfo;
import com.android.business.entity.MenuRightInfo;
import com.android.business.entity.PlatformInfo;
import com.android.business.entity.UserInfo;
import com.android.business.entity.ViewDepartment;
import com.android.business.exception.BusinessException;

import java.util.List;

/**
 * 用户登陆、信息等相关功能抽象
 */
public interface UserAdapterInterface {
	/**
	 * 设置消息回调
	 */
	public void setCallback(IMessageCallback callbackListener);
	
	/**
	 * 用户登陆到平台
	 * @param userName 用户
	 * @param password 密码
	 * @param serverIp 平台ip
	 * @param serverPort 平台端口号
	 * @param pushId 推送id
	 * @return
	 * @throws BusinessException
	 */
	public UserInfo login(String userName, String password, String serverIp,String serverPort,final String pushId) throws BusinessException;
	
	/**
	 * 返回Aes加密最后结果
	 * @return
	 */
	public String getEncryptPswd();
	
	/**
	 * 返回Aes加密Key
	 * @return
	 */
	public String getAESKey();
	
	/**
	 * 返回Aes加密IV
	 * @return
	 */
	public String getAESKeyIV();
	
	/**
	 * 注销用户
	 * @return
	 * @throws BusinessException
	 */
	public boolean logout() throws BusinessException;
	
	/**
	 * 用户组织组结构
	 * @return
	 * @throws BusinessException
	 */
	public ViewDepartment getUserData() throws BusinessException;

	/**
	 * 获取用户登录信息状态
	 * @return
	 * @throws BusinessException
	 */
	public String getReusedStatus() throws BusinessException;
	
	/**
	 * 获取当前登陆的用户名
	 * @return
	 */
	public String getUserName();
	
	/**
	 * 获取当前登陆的用户的呼叫号码
	 * @return
	 * @throws BusinessException
	 */
	public String getCallNumber() throws BusinessException;
	
	/**
	 * 用于手机入口权限控制判断
	 * @return	List<String> 可显示的App相关功能项
	 * @throws BusinessException
	 */
	public List<String> getUserFunction() throws BusinessException;
	
	/**
	 * 按权限字段获取菜单项权限判断
	 * @return
	 */
	public MenuRightInfo getUserGetMenuRights() throws BusinessException;

	/**
	 * 其它调用判断是否有权限（要在登录成功且获取到菜单项权限数据后才有结果否则一直返回true）
	 *
	 * @param moduleKey 模式key
	 * @return true: 有菜单项权限
	 */
	public boolean hasMenuRight(String moduleKey);

	/**
	 * 根据资源菜单id获取用户列表，user
	 *  第二代统一xmpp方案
	 * @param rmid 资源菜单id
	 * @return 用户列表
	 * @throws BusinessException 未命中资源菜单id
	 */
	public List<String> getUsersByResourceId(String rmid) throws BusinessException;

	/**
	 * 获取地图服务信息，包含地图url、地图类型、地图mac等
	 *
	 * @param refresh
	 * @return
	 * @throws BusinessException
	 */
	public MapServerInfo getMapServerInfo(boolean refresh) throws BusinessException;

	/**
	 * Declares no BusinessException, so an implementation cannot report a failed query through it
	 * and must return a plain true or false.
	 */
	public boolean isV8Platform();
	
	/**
	 * Unlike isV8Platform, this may fail with BusinessException, so callers must handle that
	 * failure.
	 */
	public PlatformInfo getPlatform() throws BusinessException;
}
