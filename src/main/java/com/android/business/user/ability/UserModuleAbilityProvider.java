/*
 * Forwards each user-module operation to UserModuleManager.getInstance(), fetched on every call,
 * and adds no state of its own besides a lazily created singleton. Each operation is marked
 * @RegMethod and has the same name as a branch in the transfer class, which calls these methods on
 * its own instance. hasMenuRight is the only method that alters its inputs, by joining two names
 * into one key. Checked BusinessException from the manager passes straight through to the caller.
 */
package com.android.business.user.ability;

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
import com.android.business.user.logic.UserModuleManager;
import com.velvara.ability.annotation.RegMethod;

import java.util.List;

public class UserModuleAbilityProvider {
    /**
     * volatile so that a thread which sees a non-null value in the unsynchronized first check also
     * sees a fully constructed object.
     */
    private static volatile UserModuleAbilityProvider instance;

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check under the class lock keeps two threads that both saw null from each creating
     * one. The implicit public constructor still lets other code call new directly, as the
     * transfer class does.
     */
    public static UserModuleAbilityProvider getInstance() {
        if (instance == null) {
            synchronized (UserModuleAbilityProvider.class) {
                if (instance == null) {
                    instance = new UserModuleAbilityProvider();
                }
            }
        }
        return instance;
    }

    @RegMethod
    public void addLoginListener(LoginListener loginListener) throws BusinessException {
        // Registration happens in the manager; this method only passes the listener through.
        UserModuleManager.getInstance().addLoginListener(loginListener);
    }
    @RegMethod
    public boolean checkLocalPassWord(String password) throws BusinessException {
        return UserModuleManager.getInstance().checkLocalPassWord(password);
    }
    @RegMethod
    public boolean clearPswd() throws BusinessException {
        return UserModuleManager.getInstance().clearPswd();
    }
    @RegMethod
    public boolean equalGesturePsw(String pgt) throws BusinessException {
        return UserModuleManager.getInstance().equalGesturePsw(pgt);
    }
    @RegMethod
    public String getCacheUserName(Context context) throws BusinessException {
        return UserModuleManager.getInstance().getCacheUserName(context);
    }
    @RegMethod
    public String getCallNumber() throws BusinessException {
        return UserModuleManager.getInstance().getCallNumber();
    }
    @RegMethod
    public List<PltmDictionaryInfo> getCounties() throws BusinessException {
        return UserModuleManager.getInstance().getCounties();
    }
    @RegMethod
    public String getGesturePsw() throws BusinessException {
        return UserModuleManager.getInstance().getGesturePsw();
    }
    /**
     * Declares no BusinessException, so a failure here can surface only as an unchecked exception.
     */
    @RegMethod
    public MapServerInfo getMapServerInfo() {
        return UserModuleManager.getInstance().getMapServerInfo();
    }
    @RegMethod
    public PlatformInfo getPlatformInfo() {
        return UserModuleManager.getInstance().getPlatformInfo();
    }
    @RegMethod
    public String getReusedStatus() throws BusinessException {
        return UserModuleManager.getInstance().getReusedStatus();
    }
    @RegMethod
    public MenuRightInfo getUserGetMenuRights() throws BusinessException {
        return UserModuleManager.getInstance().getUserGetMenuRights();
    }
    @RegMethod
    public UserInfo getUserInfo() throws BusinessException {
        return UserModuleManager.getInstance().getUserInfo();
    }
    @RegMethod
    public List<UserDBInfo> getUserInfoFromDB() throws BusinessException {
        return UserModuleManager.getInstance().getUserInfoFromDB();
    }
    @RegMethod
    public UserDBInfo getUserInfoFromDBWithIpName(String deviceIp, String userName) {
        // The manager method is spelled getUserInfoFromDbWithIpName, differing in case from this
        // method; deviceIp and userName keep their order.
        return UserModuleManager.getInstance().getUserInfoFromDbWithIpName(deviceIp,
                userName);
    }
    @RegMethod
    public List<UserDBInfo> getUserInfoFromDbWithIp(String deviceIp) throws BusinessException {
        return UserModuleManager.getInstance().getUserInfoFromDbWithIp(deviceIp);
    }
    @RegMethod
    public LoginInfo getUserLoginInfo() throws BusinessException {
        return UserModuleManager.getInstance().getUserLoginInfo();
    }
    @RegMethod
    public String getUserSubscribeStatus() throws BusinessException {
        return UserModuleManager.getInstance().getUserSubscribeStatus();
    }
    @RegMethod
    public List<String> getUsersByResourceId(String resourceId) throws BusinessException {
        return UserModuleManager.getInstance().getUsersByResourceId(resourceId);
    }
    @RegMethod
    public List<UserInfo> getUsersTree(boolean fromServer) throws BusinessException {
        return UserModuleManager.getInstance().getUsersTree(fromServer);
    }
    @RegMethod
    public boolean hasMenuRight(String businessName, String rightName) {
        // Builds the key as businessName + "$" + rightName, with a null part replaced by an empty
        // string: ("alarm", "view") gives "alarm$view", (null, "view") gives "$view", and (null,
        // null) gives "$".
        String menuType = (null == businessName ? "" : businessName) + "$" + (null == rightName ? "" : rightName);
        // Only the combined key reaches the manager, and it does not record where the split was:
        // ("a$b", "c") and ("a", "b$c") both become "a$b$c".
        return UserModuleManager.getInstance().hasMenuRight(menuType);
    }
    @RegMethod
    public boolean init() throws BusinessException {
        return UserModuleManager.getInstance().init();
    }
    @RegMethod
    public boolean isExist(String userName) throws BusinessException {
        return UserModuleManager.getInstance().isExist(userName);
    }
    @RegMethod
    public boolean isFirstLogin() throws BusinessException {
        return UserModuleManager.getInstance().isFirstLogin();
    }
    @RegMethod
    public boolean isFirstLoginGesture() throws BusinessException {
        return UserModuleManager.getInstance().isFirstLoginGesture();
    }
    @RegMethod
    public boolean isInit() throws BusinessException {
        return UserModuleManager.getInstance().isInit();
    }
    @RegMethod
    public UserInfo login() throws BusinessException {
        return UserModuleManager.getInstance().login();
    }
    @RegMethod
    public UserInfo loginWithParm(String ip, String port, int type) throws BusinessException {
        return UserModuleManager.getInstance().loginWithParm(ip, port, type);
    }
    @RegMethod
    public boolean logout() throws BusinessException {
        return UserModuleManager.getInstance().logout();
    }
    @RegMethod
    public boolean logoutClearPswd() throws BusinessException {
        return UserModuleManager.getInstance().logoutClearPswd();
    }
    @RegMethod
    public UserInfo oauthLogin(String accessToken, String openId, String channel, String state) throws BusinessException {
        // The four arguments reach the manager in the same order they arrive here.
        return UserModuleManager.getInstance().oauthLogin(accessToken,openId,channel,state);
    }
    @RegMethod
    public boolean registered(String userName,String phoneIndex,String email,String password,String code) throws BusinessException {
        // All five Strings are forwarded positionally, with no checks at this layer.
        return UserModuleManager.getInstance().registered(userName,phoneIndex,email,password,code);
    }
    @RegMethod
    public boolean resetPassword(String userName,String password,String code) throws BusinessException {
        return UserModuleManager.getInstance().resetPassword(userName,password,code);
    }
    @RegMethod
    public void saveUserToDB(UserDBInfo userDBInfo) throws BusinessException {
        // Void forward: the UserDBInfo goes to the manager unchanged.
        UserModuleManager.getInstance().saveUserToDB(userDBInfo);
    }
    @RegMethod
    public boolean setGesturePsw(String pgt) throws BusinessException {
        return UserModuleManager.getInstance().setGesturePsw(pgt);
    }
    @RegMethod
    public boolean setNewUserNameAndPassword(String userName,String password) throws BusinessException {
        return UserModuleManager.getInstance().setNewUserNameAndPassword(userName,password);
    }
    @RegMethod
    public boolean setSubscribeMessageState(boolean subscriBe) throws BusinessException {
        return UserModuleManager.getInstance().setSubscribeMessageState(subscriBe);
    }
    @RegMethod
    public void setUserDeviceToken(String deviceToken) throws BusinessException {
        UserModuleManager.getInstance().setUserDeviceToken(deviceToken);
    }
    @RegMethod
    public void setUserSubscribeStatus(String channel) throws BusinessException {
        UserModuleManager.getInstance().setUserSubscribeStatus(channel);
    }
    @RegMethod
    public UserInfo updateUserInfo() throws BusinessException {
        return UserModuleManager.getInstance().updateUserInfo();
    }

}
