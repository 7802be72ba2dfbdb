/*
 * Gives callers one access point to the user module by forwarding each call unchanged to the
 * UserModuleInterface taken from UserModuleImpl.getInstance() at construction. Login, logout,
 * gesture and local passwords, registration, subscription state, menu rights and the locally saved
 * login records all pass straight through. This class holds no state of its own beyond that
 * delegate, so return values and exceptions come entirely from the implementation. Most methods
 * declare BusinessException. getMapServerInfo, getPlatformInfo, hasMenuRight and
 * getUserInfoFromDbWithIpName do not.
 */
package com.android.business.user.logic;

import android.content.Context;

import com.android.business.entity.LoginInfo;
import com.android.business.entity.LoginListener;
import com.android.business.entity.MapServerInfo;
import com.android.business.entity.MenuRightInfo;
import com.android.business.entity.PlatformInfo;
import com.android.business.entity.PltmDictionaryInfo;
import com.android.business.entity.UserDBInfo;
import com.android.business.entity.UserInfo;
import com.android.business.exception.BusinessException;
import com.android.business.user.UserModuleImpl;
import com.android.business.user.UserModuleInterface;

import java.util.List;

public class UserModuleManager {
    /**
     * volatile makes sure a thread that sees a non-null instance in getInstance also sees its
     * delegate field fully assigned.
     */
    private static volatile UserModuleManager instance;
    // 声明用户模块接口
    private final UserModuleInterface mUserModuleInterface;

    /*
     * @description 构造函数。对私有成员初始化
     */
    public UserModuleManager( ) {
        // The constructor is public, so instances can be made outside getInstance. Each instance
        // fetches its delegate from UserModuleImpl.getInstance() here.
        mUserModuleInterface = UserModuleImpl.getInstance();
    }

    public static UserModuleManager getInstance() {
        // The unlocked first check skips synchronization once the instance exists. The second
        // check inside the lock stops two threads that both saw null from each creating an
        // instance.
        if (null == instance) {
            synchronized (UserModuleManager.class) {
                if (null == instance) {
                    instance = new UserModuleManager();
                }
            }
        }

        return instance;
    }
    /**
     * Hands the listener to the implementation. Whatever is notified later, and when, is decided
     * there.
     */
    public void addLoginListener(LoginListener listener) throws BusinessException
    {
        mUserModuleInterface.addListener(listener);
    }
    /**
     * The argument is passed through as given. Its name suggests the caller hashes the password
     * before calling.
     */
    public boolean checkLocalPassWord(String md5Password) throws BusinessException
    {
        return mUserModuleInterface.checkLocalPassWord(md5Password);
    }
    public boolean clearPswd() throws BusinessException
    {
        return mUserModuleInterface.clearPswd();
    }
    public boolean equalGesturePsw(String gesturePsw) throws BusinessException
    {
        return mUserModuleInterface.equalGesturePsw(gesturePsw);
    }
    public String getCacheUserName(Context context) throws BusinessException
    {
        return mUserModuleInterface.getCacheUserName(context);
    }
    public String getCallNumber() throws BusinessException
    {
        return mUserModuleInterface.getCallNumber();
    }
    public List<PltmDictionaryInfo> getCounties() throws BusinessException
    {
        return mUserModuleInterface.getCounties();
    }
    public String getGesturePsw() throws BusinessException
    {
        return mUserModuleInterface.getGesturePsw();
    }
    public MapServerInfo getMapServerInfo()
    {
        return mUserModuleInterface.getMapServerInfo();
    }
    public PlatformInfo getPlatformInfo()
    {
        return mUserModuleInterface.getPlatformInfo();
    }
    public String getReusedStatus() throws BusinessException
    {
        return mUserModuleInterface.getReusedStatus();
    }
    public MenuRightInfo getUserGetMenuRights() throws BusinessException
    {
        return mUserModuleInterface.getUserGetMenuRights();
    }
    public UserInfo getUserInfo() throws BusinessException
    {
        return mUserModuleInterface.getUserInfo();
    }
    public LoginInfo getUserLoginInfo() throws BusinessException
    {
        return mUserModuleInterface.getUserLoginInfo();
    }

    public String getUserSubscribeStatus() throws BusinessException
    {
        return mUserModuleInterface.getUserSubscribeStatus();
    }
    public List<String> getUsersByResourceId(String resourceId) throws BusinessException
    {
        return mUserModuleInterface.getUsersByResourceId(resourceId);
    }
    /**
     * The isChannle flag is forwarded as is. What it selects is decided by the implementation.
     */
    public List<UserInfo> getUsersTree(boolean isChannle) throws BusinessException
    {
        return mUserModuleInterface.getUsersTree(isChannle);
    }
    public boolean hasMenuRight(String menuId)
    {
        return mUserModuleInterface.hasMenuRight(menuId);
    }
    /**
     * init and isInit both delegate, so whether init has already run is tracked by the
     * implementation, not here.
     */
    public boolean init() throws BusinessException
    {
        return mUserModuleInterface.init();
    }
    public boolean isExist(String userName) throws BusinessException
    {
        return mUserModuleInterface.isExist(userName);
    }
    public boolean isFirstLogin() throws BusinessException
    {
        return mUserModuleInterface.isFirstLogin();
    }
    public boolean isFirstLoginGesture() throws BusinessException
    {
        return mUserModuleInterface.isFirstLoginGesture();
    }
    public boolean isInit() throws BusinessException
    {
        return mUserModuleInterface.isInit();
    }
    public UserInfo login() throws BusinessException
    {
        return mUserModuleInterface.login();
    }
    /**
     * The only difference from login() is that the credentials and login type are supplied
     * explicitly. Both map onto overloads of the same login method in the interface.
     */
    public UserInfo loginWithParm(String userName, String userPsw,int loginType) throws BusinessException
    {
        return mUserModuleInterface.login(userName, userPsw,loginType);
    }
    public boolean logout() throws BusinessException
    {
        return mUserModuleInterface.logout();
    }
    /**
     * This is a separate call from logout() and clearPswd(), not a combination of them made here.
     */
    public boolean logoutClearPswd() throws BusinessException
    {
        return mUserModuleInterface.logoutClearPswd();
    }
    public UserInfo oauthLogin(String authType, String extraInfo, String platType, String data) throws BusinessException
    {
        return mUserModuleInterface.oauthLogin(authType,extraInfo,platType,data);
    }

    public boolean registered(String userName, String userPsw,String area, String phoneNum,String captcha) throws BusinessException
    {
        return mUserModuleInterface.registered(userName, userPsw,area,phoneNum,captcha);
    }
    public boolean resetPassword(String userName, String oldPassword,String newPassword) throws BusinessException
    {
        return mUserModuleInterface.resetPassword(userName,oldPassword, newPassword);
    }

    /**
     * Saving is done by the implementation. This class performs no check of its own on user.
     */
    public void saveUserToDB(UserDBInfo user) throws BusinessException
    {
        mUserModuleInterface.saveUserToDB(user);
    }
    /**
     * Passes an empty string as the server address, while getUserInfoFromDbWithIp passes the
     * caller's value through the same method.
     */
    public List<UserDBInfo> getUserInfoFromDB() throws BusinessException
    {
        return mUserModuleInterface.getUserInfoFromDB("");
    }

    public List<UserDBInfo> getUserInfoFromDbWithIp(String serverAddress ) throws BusinessException
    {
        return mUserModuleInterface.getUserInfoFromDB(serverAddress);
    }

    /**
     * Maps to the interface's getUser lookup by address and username. Unlike the two list lookups
     * above, it declares no BusinessException.
     */
    public UserDBInfo getUserInfoFromDbWithIpName(String serverAddress,String userName )
    {
        return mUserModuleInterface.getUser(serverAddress,userName);
    }
    public boolean setGesturePsw(String gesturePsw) throws BusinessException
    {
        return mUserModuleInterface.setGesturePsw(gesturePsw);
    }

    public boolean setNewUserNameAndPassword(String userName, String newPass) throws BusinessException
    {
        return mUserModuleInterface.setNewUserNameAndPassword(userName, newPass);
    }

    public boolean setSubscribeMessageState(boolean state) throws BusinessException
    {
        return mUserModuleInterface.setSubscribeMessageState(state);
    }
    public void setUserDeviceToken(String deviceToken) throws BusinessException
    {
        mUserModuleInterface.setUserDeviceToken(deviceToken);
    }
    public void setUserSubscribeStatus(String status) throws BusinessException
    {
        mUserModuleInterface.setUserSubscribeStatus(status);
    }
    /**
     * Returns whatever UserInfo the implementation produces. Nothing is cached here.
     */
    public UserInfo updateUserInfo() throws BusinessException
    {
        return mUserModuleInterface.updateUserInfo();
    }
}
