package com.android.business.user;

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

import java.util.List;

/**
 * Contract for the user module. UserModuleImpl.getInstance() returns the implementation, which
 * hands almost every call to UserManager. Arguments are passed by position, and some names here
 * differ from the implementation's. For example, login's ability arrives as type, and isExist
 * forwards its argument as a user name.
 */
public interface UserModuleInterface {
    /**
     * 模块初始化
     *
     * @throws BusinessException
     */
    boolean init() throws BusinessException;

    /**
     * 判断模块当前的状态
     *
     * @throws BusinessException
     */
    boolean isInit() throws BusinessException;

    /**
     * 用户登录
     * userName -- 用户名称
     * userPassword -- 用户密码
     * ability -- 当前的具体能力
     *
     * @throws BusinessException
     */
    UserInfo login(String userName, String userPassword, int ability) throws BusinessException;
    /**
     * OAuth 登录
     */
    UserInfo oauthLogin(String authCode, String hostIP, String dmpPort, String serverIP) throws BusinessException;
    /**
     * 登录
     * 依赖能力！
     **/
    UserInfo login() throws BusinessException;


    /**
     * 登出
     * @throws BusinessException
     */
    boolean logout() throws BusinessException;


    /**
     * 手动退出登录
     * @throws BusinessException
     */
    boolean logoutClearPswd() throws BusinessException;

    /**
     * 获取用户信息
     * @throws BusinessException
     */
    UserInfo getUserInfo() throws BusinessException;

    /***
     * 获取用户数据库信息
     * @return
     */
    List<UserDBInfo> getUserInfoFromDB() throws BusinessException;

    /***
     * 根据deviceId获取用户数据库信息
     */
    List<UserDBInfo> getUserInfoFromDB(String deviceid) throws BusinessException;

    /**
     * 获取用户数据库信息
     */
    UserDBInfo getUser(String deviceId, String userName);

    /**
     * 更新用户信息
     * @return
     * @throws BusinessException
     */
    UserInfo updateUserInfo() throws BusinessException;


    /**
     * 校验本地密码
     *
     * @return
     * @throws BusinessException
     */
    boolean checkLocalPassWord(String oldPassword) throws BusinessException;

    /**
     * 校验手势密码
     *
     * @return
     * @throws BusinessException
     */

    boolean equalGesturePsw(String oldPsw) throws BusinessException;


    /**
     * 保存用户到数据库
     *
     * @throws BusinessException
     */
    void saveUserToDB(UserDBInfo user) throws BusinessException;


    /**
     * 设置手势密码
     *
     * @return
     * @throws BusinessException
     */
    boolean setGesturePsw(String newPassword) throws BusinessException;


    /**
     * 是否首次使用手势登录
     *
     * @return
     * @throws BusinessException
     */
    boolean isFirstLoginGesture() throws BusinessException;


    /**
     * 执行注册操作
     *
     * @param phoneNum
     * @param email
     * @param name
     * @param userName
     * @param userPswd
     * @return
     * @throws BusinessException
     */
    boolean registered(String phoneNum, String email, String name, String userName, String userPswd) throws BusinessException;

    /**
     * 获取用户登录信息
     *
     * @return
     * @throws BusinessException
     */
    LoginInfo getUserLoginInfo() throws BusinessException;

    /**
     * 获取更多功能 联系方式
     *
     * @return
     * @throws BusinessException
     */
    String getCallNumber() throws BusinessException;


    /**
     * 获取区县列表
     *
     * @return
     * @throws BusinessException
     */
    List<PltmDictionaryInfo> getCounties() throws BusinessException;

    /**
     * 是否为首次登录
     *
     * @return
     * @throws BusinessException
     */
    boolean isFirstLogin() throws BusinessException;

    /**
     * Returns the cached user name for the given context. The implementation declares no
     * BusinessException for this method.
     */
    String getCacheUserName(Context context) throws BusinessException;

    /**
     * Unlike getUser(deviceId, userName), this takes no key and returns a User rather than a
     * UserDBInfo record.
     */
    User getUser() throws BusinessException;

    /**
     * Registers a LoginListener with UserManager. The implementation does not filter duplicate or
     * null listeners, so their handling is up to UserManager.
     */
    void addListener(LoginListener listener) throws BusinessException;


    /***
     * 获取手势密码
     * @return
     * @throws BusinessException
     */
    String getGesturePsw() throws BusinessException;


    /***
     * 获取用户当前所拥有的菜单权限
     * @return
     * @throws BusinessException
     */
    MenuRightInfo getUserGetMenuRights() throws BusinessException;

    /***
     * 判断用户是否有某个menuId的权限
     * @param menuID
     * @return
     */
    boolean hasMenuRight(String menuID);

    /***
     * 获取平台信息
     * @return
     */
    PlatformInfo getPlatformInfo();

    /**
     * Like getPlatformInfo, this declares no checked exception, so callers need no
     * BusinessException handling.
     */
    MapServerInfo getMapServerInfo();

    /**
     * 获取是否重用状态  true 重用  false 不重用
     *
     * @return
     * @throws BusinessException
     */
    String getReusedStatus() throws BusinessException;


    /**
     * Replaces the user name and password in one call. The boolean result comes straight from
     * UserManager.
     */
    boolean setNewUserNameAndPassword(String newUserName, String newPassword) throws BusinessException;

    /**
     * 检查是否存在
     *
     * @return
     * @throws BusinessException
     */
    boolean isExist(String deviceId) throws BusinessException;

    /***
     * 重置密码
     * @param newPassword
     * @param code
     * @param phone
     * @return
     * @throws BusinessException
     */
    boolean resetPassword(String newPassword, String code, String phone) throws BusinessException;

    /***
     * 获取当前用户订阅状态
     * @return
     */
    String getUserSubscribeStatus() throws BusinessException;

    /***
     * 设置用户订阅状态
     * @param status
     */
    void setUserSubscribeStatus(String status) throws BusinessException;

    /***
     * 设置用户手机的deviceToken
     * @param deviceToken
     */
    void setUserDeviceToken(String deviceToken) throws BusinessException;

    /**
     * 清除掉当前输入的密码
     *
     * @return
     * @throws BusinessException
     */
    boolean clearPswd() throws BusinessException;


    /**
     * The isPush flag is passed through unchanged, and the result is UserManager's boolean.
     */
    boolean setSubscribeMessageState(boolean isPush) throws BusinessException;

    /**
     * Removes the given user records. The list is handed to UserManager as is, with no copy or
     * check made by the implementation.
     */
    boolean deleteUserInfo(List<UserDBInfo> currUserList) throws BusinessException;

    /**
     * 获取用户树
     *
     * @param isFirst
     * @return
     * @throws BusinessException
     */
    List<UserInfo> getUsersTree(boolean isFirst) throws BusinessException;

    /**
     * 根据资源id获取用户列表
     *
     * @param resourcesId
     * @return
     * @throws BusinessException
     */
    List<String> getUsersByResourceId(String resourcesId) throws BusinessException;
}
