/*
 * A process-wide singleton front for user accounts that hands almost every call straight to one
 * shared UserManager, so login state, stored users, gesture passwords, menu rights and
 * subscription settings all live in that manager. Callers reach it only through getInstance().
 * getUserLoginInfo is the one method that builds its own result: it combines the current user's
 * name with the server address and a stored password taken from the environment info and
 * preferences. isInit answers on its own without asking the manager.
 */
package com.android.business.user;

import android.content.Context;

import com.android.business.entity.EnvironmentInfo;
import com.android.business.entity.LoginInfo;
import com.android.business.entity.LoginListener;
import com.android.business.entity.MapServerInfo;
import com.android.business.entity.MenuRightInfo;
import com.android.business.entity.PlatformInfo;
import com.android.business.entity.PltmDictionaryInfo;
import com.android.business.entity.UserDBInfo;
import com.android.business.entity.UserInfo;
import com.android.business.exception.BusinessException;
import com.android.business.user.ability.UserModuleAbilityIndex;
import com.android.dahua.dhcommon.util.PreferenceStore;

import java.util.List;

public class UserModuleImpl implements UserModuleInterface {
    private static final String TAG = "UserModuleImpl";
    /**
     * Fetched once when the singleton is built; every method below works on this same manager, so
     * this class keeps no user state of its own.
     */
    private UserManager userManager = UserManager.instance();

    /**
     * The nested holder class is only initialized on the first call here, and JVM class
     * initialization runs once, so concurrent first callers all get the same instance.
     */
    public static UserModuleInterface getInstance() {
        return Instance.instance;
    }

    /**
     * Private so that the holder's static field is the only place an instance is created.
     */
    private UserModuleImpl() {
    }

    private static class Instance {
        static UserModuleImpl instance = new UserModuleImpl();
    }

    @Override
    public boolean init() throws BusinessException {
        return userManager.init();
    }

    @Override
    public boolean isInit() throws BusinessException {
        // Returns false without consulting the manager, whether or not init() has already
        // succeeded.
        return false;
    }

    @Override
    public UserInfo login(String userName, String userPassword, int type) throws BusinessException {
        // The int type is passed through unchanged, and the manager's returned UserInfo is handed
        // back as is.
        return userManager.loginWithParam(userName, userPassword, type);
    }

    @Override
    public UserInfo oauthLogin(String authCode, String hostIP, String portUrl, String serverIP) throws BusinessException {
        return userManager.oauthLogin(authCode, hostIP, portUrl, serverIP);
    }

    @Override
    public UserInfo login() throws BusinessException {
        return userManager.login();
    }

    @Override
    public boolean logout() throws BusinessException {
        return userManager.logout();
    }

    @Override
    public boolean logoutClearPswd() throws BusinessException {
        // Uses the manager's logout overload with true, while logout() above calls the no-argument
        // overload.
        return userManager.logout(true);
    }

    @Override
    public UserInfo updateUserInfo() throws BusinessException {
        return userManager.updateUserInfo();
    }

    @Override
    public UserInfo getUserInfo() throws BusinessException {
        return userManager.getUserInfo();
    }

    @Override
    public List<UserDBInfo> getUserInfoFromDB() throws BusinessException {
        // The no-argument form shares the one-argument manager call, passing an empty string as
        // the id.
        return userManager.getUserInfoFromDB("");
    }

    @Override
    public boolean isExist(String userName) throws BusinessException {
        return userManager.isExist(userName);
    }


    @Override
    public List<UserDBInfo> getUserInfoFromDB(String userId) throws BusinessException {
        return userManager.getUserInfoFromDB(userId);
    }

    @Override
    public boolean checkLocalPassWord(String psw) throws BusinessException {
        return userManager.checkLocalPassWord(psw);
    }

    @Override
    public boolean equalGesturePsw(String oldPsw) throws BusinessException {
        return userManager.equalGesturePsw(oldPsw);

    }

    @Override
    public boolean isFirstLoginGesture() throws BusinessException {
        return userManager.isFirstLoginGesture();
    }


    @Override
    public List<UserInfo> getUsersTree(boolean isFirst) throws BusinessException {
        return userManager.getUsersTree(isFirst);
    }

    @Override
    public void setUserDeviceToken(String token) throws BusinessException {
        userManager.setUserDeviceToken(token);
    }

    @Override
    public void saveUserToDB(UserDBInfo user) throws BusinessException {
        userManager.saveUserToDB(user);
    }

    @Override
    public boolean setGesturePsw(String newPassword) throws BusinessException {
        return userManager.setGesturePsw(newPassword);
    }

    @Override
    public boolean registered(String phoneNum, String email, String name, String userName, String userPswd) throws BusinessException {
        return userManager.registered(phoneNum, email, name, userName, userPswd);
    }


    @Override
    public LoginInfo getUserLoginInfo() throws BusinessException {
        // Goes through this class's own getUserInfo, so it sees the same manager state; this call
        // sits outside the try below, so a null UserInfo makes getName() throw
        // NullPointerException out of this method.
        UserInfo loginBaseInfo = getUserInfo();
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.setUserName(loginBaseInfo.getName());
        // Any exception from reading the environment or preferences is printed and swallowed, so
        // the caller still gets a LoginInfo with only the user name filled in.
        try {
            EnvironmentInfo smartInfo = UserModuleAbilityIndex.getEnvironmentInfo();
            // With no environment info, ip, port and password are left at LoginInfo's defaults.
            if (null != smartInfo) {
                loginInfo.setIp(smartInfo.getServerIp());
                loginInfo.setPort(smartInfo.getServerPort());
                // The preference store is opened with the Application held by the environment
                // info, and the password is read under the key "USER_PSW_HELP".
                loginInfo.setPassword(PreferenceStore.getInstance(smartInfo.getApplication()).getString2("USER_PSW_HELP"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return loginInfo;
    }

    @Override
    public String getCallNumber() throws BusinessException {
        return userManager.getCallNumber();

    }

    @Override
    public boolean isFirstLogin() throws BusinessException {
        return userManager.isFirstLogin();
    }

    @Override
    public String getCacheUserName(Context context) {
        // Declares no BusinessException here, even though the interface method allows one; the
        // Context is handed to the manager's getString.
        return userManager.getString(context);
    }

    @Override
    public User getUser() throws BusinessException {
        // This no-argument overload returns the manager's User object, while the two-argument
        // overload below returns a stored UserDBInfo record.
        return userManager.getUser();
    }

    @Override
    public UserDBInfo getUser(String deviceSN, String userName) {
        // Looks up a stored user by device serial number and user name through the manager.
        return userManager.getUser(deviceSN, userName);
    }

    @Override
    public void addListener(LoginListener listener) throws BusinessException {
        // The listener is registered on the shared manager, so it stays attached across every use
        // of this singleton.
        userManager.addListener(listener);
    }

    @Override
    public List<PltmDictionaryInfo> getCounties() throws BusinessException {
        return userManager.getCounties();
    }

    @Override
    public String getGesturePsw() throws BusinessException {
        return userManager.getGesturePsw();
    }

    @Override
    public MenuRightInfo getUserGetMenuRights() throws BusinessException {
        return userManager.getUserGetMenuRights();
    }

    @Override
    public boolean hasMenuRight(String menuID) {
        // Like getPlatformInfo and getMapServerInfo, this declares no checked exception and
        // returns whatever the manager reports.
        return userManager.hasMenuRight(menuID);
    }

    @Override
    public PlatformInfo getPlatformInfo() {
        return userManager.getPlatformInfo();
    }

    @Override
    public MapServerInfo getMapServerInfo() {
        return userManager.getMapServerInfo();
    }

    @Override
    public boolean setNewUserNameAndPassword(String newUserName, String newPassword) throws BusinessException {
        return userManager.setNewUserNameAndPassword(newUserName, newPassword);
    }

    @Override
    public boolean resetPassword(String newPassword, String code, String phone) throws BusinessException {
        return userManager.resetPassword(newPassword, code, phone);

    }

    @Override
    public String getUserSubscribeStatus() throws BusinessException {
        return userManager.getUserSubscribeStatus();
    }

    @Override
    public void setUserSubscribeStatus(String status) throws BusinessException {
        userManager.setUserSubscribeStatus(status);
    }

    @Override
    public boolean clearPswd() throws BusinessException {
        return userManager.clearPswd();
    }

    @Override
    public boolean setSubscribeMessageState(boolean isPush) throws BusinessException {
        return userManager.setSubscribeMessageState(isPush);
    }


    @Override
    public List<String> getUsersByResourceId(String orgId) throws BusinessException {
        return userManager.getUsersByResourceId(orgId);
    }

    @Override
    public String getReusedStatus() throws BusinessException {
        return userManager.getReusedStatus();
    }

    @Override
    public boolean deleteUserInfo(List<UserDBInfo> currUserList) throws BusinessException {
        // The whole list is passed to the manager in one call, and its boolean result is returned
        // unchanged.
        return userManager.deleteUserInfo(currUserList);
    }
}
