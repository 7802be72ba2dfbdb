/*
 * Gives the user module a single shared entry point that forwards every call to the
 * UserModuleInterface obtained from UserModuleImpl.getInstance(). Synchronous methods return the
 * delegate's result directly and let BusinessException propagate to the caller. The asyn* methods
 * and their look-alikes each create an anonymous BaseRunnable bound to the caller's BaseHandler,
 * whose doBusiness makes the delegate call and posts a message with what = 1 and the result as
 * obj. Nothing in this class starts those runnables, so when they run and how their exceptions
 * reach the handler depend on BaseRunnable. A few methods call UserModuleImpl.getInstance()
 * directly instead of going through the stored delegate.
 */
package com.android.business.user;

import android.content.Context;

import com.android.business.common.BaseHandler;
import com.android.business.common.BaseRunnable;
import com.android.business.entity.LoginInfo;
import com.android.business.entity.LoginListener;
import com.android.business.entity.MapServerInfo;
import com.android.business.entity.MenuRightInfo;
import com.android.business.entity.PlatformInfo;
import com.android.business.entity.PltmDictionaryInfo;
import com.android.business.entity.UserDBInfo;
import com.android.business.entity.UserInfo;
import com.android.business.exception.BusinessException;
import com.android.dahua.dhcommon.util.Md5Util;

import java.util.List;

/**
 * Only obtainable through instance(), because the constructor is private, so all callers share one
 * proxy and one delegate.
 */
public class UserModuleProxy {

    /**
     * Volatile is what makes the double-checked locking in instance() correct: without it, a
     * thread could see a non-null reference before the constructor's write to userInterface is
     * visible.
     */
    private static volatile UserModuleProxy userModuleProxy = null;

    /**
     * Private monitor used only by instance(), so outside code cannot contend on the lock that
     * creates the singleton.
     */
    private static final Object userModuleProxyLock = new Object();

    /**
     * Set once in the constructor and read by nearly every method; getBusiness() hands the same
     * reference to callers.
     */
    private UserModuleInterface userInterface = null;

    private UserModuleProxy() {
        // Whatever UserModuleImpl.getInstance() returns at first construction is the delegate for
        // the life of the process.
        userInterface = UserModuleImpl.getInstance();
    }


    /**
     * Double-checked locking: the unsynchronized null test keeps the common path lock-free, and
     * the second test inside the lock stops two threads that both saw null from creating two
     * proxies.
     */
    public static UserModuleProxy instance() {
        if (userModuleProxy == null) {
            synchronized (userModuleProxyLock) {
                // Re-checked under the lock because another thread may have created the instance
                // while this one waited to enter the block.
                if (userModuleProxy == null) {
                    userModuleProxy = new UserModuleProxy();
                }
            }
        }
        return userModuleProxy;
    }

    /**
     * 注册登录监听事件
     */
    public void addLoginListener(LoginListener loginListener) throws BusinessException {
        // Registration is forwarded unchanged; any BusinessException from the delegate reaches the
        // caller.
        userInterface.addListener(loginListener);
    }

    /**
     * 自动登录
     *
     * @param mBaseHandler
     */
    public void asynAutoLogin(final BaseHandler mBaseHandler) {

        // The anonymous subclass captures mBaseHandler (which is why it is final), and doBusiness
        // holds the work; this same shape repeats in every async method below.
        new BaseRunnable(mBaseHandler) {

            @Override
            public void doBusiness() throws BusinessException {

                // Uses the no-argument login overload, unlike the explicit-credential paths that
                // call login(userName, psw, type).
                UserInfo userInfo = userInterface.login();

                // Receivers get what = 1 and must cast obj to UserInfo; the same what code is used
                // for every result type in this class, so each handler must know which call it
                // made.
                mBaseHandler.obtainMessage(1, userInfo).sendToTarget();
            }
        };
    }

    /**
     * 自动登入（手势）
     *
     * @param mBaseHandler
     */
    public void asynAutoLoginGesture(final BaseHandler mBaseHandler) {
        new BaseRunnable(mBaseHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                // Makes exactly the same no-argument login() call and posts the same message as
                // asynAutoLogin.
                UserInfo loginInfo = userInterface.login();
                mBaseHandler.obtainMessage(1, loginInfo).sendToTarget();
            }
        };
    }

    public void asynCheckFirstLogin(final BaseHandler mBaseHandler) {
        new BaseRunnable(mBaseHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                boolean isSuccess = userInterface.isFirstLogin();
                // The primitive boolean is autoboxed, so the handler receives a Boolean in obj.
                mBaseHandler.obtainMessage(1,
                        isSuccess).sendToTarget();
            }
        };
    }

    public void asynCheckFirstLoginGesture(final BaseHandler mBaseHandler) {
        new BaseRunnable(mBaseHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                // Differs from asynCheckFirstLogin only in asking the delegate about the gesture
                // variant.
                boolean isSuccess = userInterface.isFirstLoginGesture();
                mBaseHandler.obtainMessage(1,
                        isSuccess).sendToTarget();
            }
        };
    }

    /**
     * 查询用户是否初始化
     *
     * @param mBaseHandler
     */
    public void asynCheckIsInit(final BaseHandler mBaseHandler) {
        new BaseRunnable(mBaseHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                boolean isSuccess = userInterface.isInit();
                mBaseHandler.obtainMessage(1, isSuccess).sendToTarget();
            }
        };
    }

    /**
     * 更新用户信息
     */
    public void asynGetUserInfo(final BaseHandler mBaseHandler) {
        new BaseRunnable(mBaseHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                // Despite the method's name, the result comes from updateUserInfo() on the
                // delegate, and the returned UserInfo is posted.
                UserInfo loginInfo = userInterface.updateUserInfo();
                mBaseHandler.obtainMessage(1, loginInfo).sendToTarget();
            }
        };
    }

    public void asynGetUserSubscribeStatus(final BaseHandler mBaseHandler) {
        new BaseRunnable(mBaseHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                // The subscription state is passed through as the delegate's String, with no
                // parsing here.
                String subscribeState = userInterface.getUserSubscribeStatus();
                mBaseHandler.obtainMessage(1, subscribeState).sendToTarget();
            }
        };
    }

    public void asynIsExist(final String name, final BaseHandler mBaseHandler) {
        new BaseRunnable(mBaseHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                // Goes through this class's own isExist, which forwards to the delegate, so both
                // paths give the same answer.
                boolean isSuccess = isExist(name);
                mBaseHandler.obtainMessage(1, isSuccess).sendToTarget();
            }
        };
    }


    /**
     * md5加密的密码登入
     */
    public void asynLoginMd5(String userName, String psw, final BaseHandler handler) {
        // Convenience overload that fixes the login type at 2 and defers to the four-argument
        // version, where the password is hashed.
        asynLoginMd5(userName, psw, 2, handler);
    }

    /**
     * 明文密码登入
     */
    public void asynLoginPlaintextPswd(String userName, String psw, final BaseHandler handler) {
        // Same fixed login type 2 as asynLoginMd5, but the password reaches the delegate unhashed.
        asynLoginPlaintextPswd(userName, psw, 2, handler);
    }

    public void asynLogout(final BaseHandler mBaseHandler) {
        new BaseRunnable(mBaseHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                // Routed through this class's synchronous logout(), so it behaves the same as
                // calling logout() directly.
                boolean isSuccess = logout();
                mBaseHandler.obtainMessage(1, isSuccess).sendToTarget();
            }
        };
    }

    public void asynLogoutClearPswd(final BaseHandler mBaseHandler) {
        new BaseRunnable(mBaseHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                // Uses the delegate's separate logoutClearPswd call rather than logout(), and
                // posts its boolean result.
                boolean isSuccess = userInterface.logoutClearPswd();
                mBaseHandler.obtainMessage(1, isSuccess).sendToTarget();
            }
        };
    }

    /**
     * 修改密码
     *
     * @param password
     * @param mBaseHandler
     */
    public void asynModifyPassword(final String oldPsw, final String password, final BaseHandler mBaseHandler) {

        new BaseRunnable(mBaseHandler) {

            @Override
            public void doBusiness() throws BusinessException {

                // The update goes through the user object returned by getUser() on the delegate,
                // not through the delegate itself.
                boolean isSuccess = userInterface.getUser().updatePassword(oldPsw, password);

                mBaseHandler.obtainMessage(1, isSuccess).sendToTarget();
            }
        };
    }


    /**
     * 第三方登入
     *
     * @param appId      第三方应用ID
     * @param clientType 第三方登录类型
     * @param cardNumber 帐号
     * @param token      第三方登录后获取的token
     */
    public void asynOauthLogin(final String appId, final String clientType, final String cardNumber
            , final String token, final BaseHandler baseHandler) {


        new BaseRunnable(baseHandler) {

            @Override
            public void doBusiness() throws BusinessException {

                // Passes all four OAuth arguments unchanged; asyncOauthLogin further down makes
                // the identical call.
                UserInfo useInfo = userInterface.oauthLogin(appId, clientType, cardNumber, token);

                baseHandler.obtainMessage(1, useInfo).sendToTarget();

            }
        };
    }


    /**
     * 注册
     */
    public void asynRegistered(final String userName, final String psw, final String nickName,
                               final String phoneName, final String code, final BaseHandler mBaseHandler) {

        new BaseRunnable(mBaseHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                // All five registration fields go to the delegate as given; no validation happens
                // in this class.
                boolean isSuccess = userInterface.registered(userName, psw, nickName, phoneName, code);

                mBaseHandler.obtainMessage(1, isSuccess).sendToTarget();
            }
        };
    }

    /**
     * 重置密码
     *
     * @param phoneNumber
     * @param code
     * @param psw
     * @param mBaseHandler
     */
    public void asynResetPassword(final String phoneNumber, final String code, final String psw
            , final BaseHandler mBaseHandler) {

        new BaseRunnable(mBaseHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                // The phone number, code and new password are passed straight through, and the
                // handler receives the boolean outcome.
                boolean isSuccess = userInterface.resetPassword(phoneNumber, code, psw);

                mBaseHandler.obtainMessage(1, isSuccess).sendToTarget();
            }
        };

    }

    /**
     * 设置设备token
     *
     * @param deviceToken
     * @param mBaseHandler
     */
    public void asynSetUserDeviceToken(final String deviceToken, final BaseHandler mBaseHandler) {
        new BaseRunnable(mBaseHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                userInterface.setUserDeviceToken(deviceToken);

                // obtainMessage(1) carries no obj, so the handler sees a null obj and can only
                // treat the message as a completion signal.
                mBaseHandler.obtainMessage(1).sendToTarget();
            }
        };
    }

    public void asynSetUserSubscribeStatus(final String subscribeStatus, final BaseHandler mBaseHandler) {
        new BaseRunnable(mBaseHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                userInterface.setUserSubscribeStatus(subscribeStatus);
                // Like asynSetUserDeviceToken, this posts only what = 1 with a null obj once the
                // delegate call returns.
                mBaseHandler.obtainMessage(1).sendToTarget();
            }
        };
    }

    public void asynUpdatePhone(final String phoneNunber, final String code, final String oldPhone, final BaseHandler mBaseHandler) {
        new BaseRunnable(mBaseHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                // Like the password change, this goes through the object returned by getUser() and
                // posts its boolean result.
                boolean isSuccess = userInterface.getUser().updatePhone(phoneNunber, code, oldPhone);

                mBaseHandler.obtainMessage(1, isSuccess).sendToTarget();
            }
        };
    }

    public void asyncOauthLogin(final String appId, final String clienType, final String cardNumber, final String token, final BaseHandler handler) {
        new BaseRunnable(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                // Same call and message as asynOauthLogin; only the method and parameter spelling
                // differ.
                UserInfo useInfo = userInterface.oauthLogin(appId, clienType, cardNumber, token);

                handler.obtainMessage(1, useInfo).sendToTarget();
            }
        };
    }

    /**
     * 校验本地密码
     *
     * @param password
     */

    public boolean checkLocalPassWord(String password) throws BusinessException {
        // Checked synchronously on the calling thread; the result comes from the delegate
        // unchanged.
        return userInterface.checkLocalPassWord(password);
    }

    /**
     * @param menuRight
     * @return true ：没有权限  false ： 有权限
     */
    @Deprecated
    public boolean checkNoMenuRights(String menuRight) {
        try {
            // Goes through instance() rather than this, which is the same object because the class
            // is a singleton.
            UserInfo userInfo = instance().getUserInfo();
            // When either the MenuRightInfo or its rights collection is null, control falls
            // through to the final return true, which means "no permission".
            if (userInfo.getMenuRightInfo() != null && userInfo.getMenuRightInfo().getMenuRights() != null) {
                // Inverted result: if the rights contain "A", then checkNoMenuRights("A") returns
                // false (the right is held) and checkNoMenuRights("B") returns true.
                if (userInfo.getMenuRightInfo().getMenuRights().contains(menuRight)) {
                    return false;
                } else {
                    return true;
                }
            }
        } catch (BusinessException e) {
            // A BusinessException is only printed; the method then reports "no permission" instead
            // of propagating the exception.
            e.printStackTrace();

        }
        return true;
    }

    /**
     * 清除密码
     */
    public void clearPassword() throws BusinessException {
        userInterface.clearPswd();
    }

    public void deleteUserInfo(List<UserDBInfo> lists) throws BusinessException {
        // Calls UserModuleImpl directly instead of the stored userInterface field.
        UserModuleImpl.getInstance().deleteUserInfo(lists);
    }

    /**
     * 判断当前用户手势密码和传的值是不是同一个
     *
     * @param gesturePsw
     * @return boolean true：相同  false：不相同
     */
    public boolean equalGesturePsw(String gesturePsw) throws BusinessException {
        // A true result means the given gesture password matches the stored one for the current
        // user.
        return userInterface.equalGesturePsw(gesturePsw);
    }

    public UserModuleInterface getBusiness() {
        // Exposes the delegate itself, which lets callers reach operations this proxy does not
        // wrap.
        return userInterface;
    }

    public String getCacheUserName(Context context) throws BusinessException {
        // The Context is forwarded because the delegate reads the cached name through it.
        return userInterface.getCacheUserName(context);
    }

    /**
     * 获取手势密码
     */
    public String getGesturePsw() throws BusinessException {
        return userInterface.getGesturePsw();
    }

    /**
     * 获取登录信息
     */
    public LoginInfo getLoginInfo() throws BusinessException {
        // Maps to getUserLoginInfo on the delegate, so the proxy's name and the delegate's name
        // differ.
        return userInterface.getUserLoginInfo();
    }

    public MapServerInfo getMapServerInfo() {
        return userInterface.getMapServerInfo();
    }

    public PlatformInfo getPlatformInfo() {
        // Calls UserModuleImpl directly, like deleteUserInfo and hasMenuRight.
        return UserModuleImpl.getInstance().getPlatformInfo();
    }

    /**
     * 根据用户名和密码获取用户
     *
     * @param userName
     * @param password
     */

    public UserDBInfo getUser(String userName, String password) {
        // Returns synchronously and declares no checked exception, unlike most of the synchronous
        // methods here.
        return userInterface.getUser(userName, password);
    }


    /**
     * 获取用户中心权限
     */
    public void getUserGetMenuRights(final BaseHandler mBaseHandler) {
        new BaseRunnable(mBaseHandler) {

            @Override
            public void doBusiness() throws BusinessException {
                // The whole MenuRightInfo is posted; hasMenuRight and checkNoMenuRights work from
                // rights the delegate already holds.
                MenuRightInfo menuRightInfo = userInterface.getUserGetMenuRights();

                mBaseHandler.obtainMessage(1, menuRightInfo).sendToTarget();
            }
        };
    }

    public UserInfo getUserInfo() throws BusinessException {
        // Several other methods here go through this call, including checkNoMenuRights and
        // getUserType.
        return userInterface.getUserInfo();
    }

    /**
     * 缓存用户信息库
     */
    public List<UserDBInfo> getUserInfoFromDB() throws BusinessException {
        return userInterface.getUserInfoFromDB();
    }

    /**
     * 异步获取缓存的用户信息
     *
     * @param baseHandler
     */
    public void getUserInfoFromDBAsync(final BaseHandler baseHandler) {
        new BaseRunnable(baseHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                // Calls this class's no-argument getUserInfoFromDB, so the handler gets the same
                // list the synchronous call returns.
                List<UserDBInfo> lists = getUserInfoFromDB();
                baseHandler.obtainMessage(1, lists).sendToTarget();
            }
        };
    }

    /**
     * 获取用户类型
     */
    public boolean getUserType(String id, final BaseHandler mBaseHandler) {
        // The id argument is not read, and the return value is always false and does not reflect
        // the user type; the type arrives only in the handler message.
        new BaseRunnable(mBaseHandler) {

            @Override
            public void doBusiness() throws BusinessException {
                UserInfo userInfo = getUserInfo();
                // Only getUserType() is posted, not the whole UserInfo returned by getUserInfo().
                mBaseHandler.obtainMessage(1, userInfo.getUserType()).sendToTarget();
            }
        };

        return false;
    }

    public void getUsersByResourceId(final String resourceId, final BaseHandler mBaseHandler) {
        new BaseRunnable(mBaseHandler) {

            @Override
            public void doBusiness() throws BusinessException {
                // The handler receives a List of String from the delegate, not UserInfo objects.
                List<String> usersTree = userInterface.getUsersByResourceId(resourceId);
                mBaseHandler.obtainMessage(1, usersTree).sendToTarget();
            }
        };
    }

    public void getUsersTree(final BaseHandler mBaseHandler) {
        new BaseRunnable(mBaseHandler) {

            @Override
            public void doBusiness() throws BusinessException {
                // Passes false to getUsersTree, while reloadUsersTree passes true; the two methods
                // differ in nothing else.
                List<UserInfo> usersTree = userInterface.getUsersTree(false);
                mBaseHandler.obtainMessage(1, usersTree).sendToTarget();
            }
        };
    }

    /**
     * 判断是否具有权限
     *
     * @param menuId     模块id
     * @param menuAction 权限id
     */
    public boolean hasMenuRight(String menuId, String menuAction) {
        // Builds the key "menuId$menuAction" and treats null parts as empty: ("10", "2") gives
        // "10$2", and (null, "2") gives "$2".
        final StringBuilder authIdSb = new StringBuilder();
        authIdSb.append(menuId == null ? "" : menuId);
        authIdSb.append('$');
        authIdSb.append(menuAction == null ? "" : menuAction);
        String authId = authIdSb.toString();
        // The lookup goes straight to UserModuleImpl, matching on the joined string as a whole.
        return UserModuleImpl.getInstance().hasMenuRight(authId);
    }

    /**
     * 初始化用户模块
     */
    public boolean init() throws BusinessException {
        // Forwards to the delegate's init(); asynCheckIsInit asks the delegate separately whether
        // this has been done.
        return userInterface.init();
    }

    public boolean isExist(String name) throws BusinessException {
        return userInterface.isExist(name);
    }

    /**
     * 注销
     */
    public boolean logout() throws BusinessException {
        return userInterface.logout();
    }

    public void queryCountries(final BaseHandler baseHandler) {
        new BaseRunnable(baseHandler) {

            @Override
            public void doBusiness() throws BusinessException {
                List<PltmDictionaryInfo> lists = UserModuleImpl.getInstance().getCounties();

                baseHandler.obtainMessage(1, lists).sendToTarget();
            }
        };
    }

    public void reloadUsersTree(final BaseHandler mBaseHandler) {
        new BaseRunnable(mBaseHandler) {

            @Override
            public void doBusiness() throws BusinessException {
                List<UserInfo> usersTree = userInterface.getUsersTree(true);
                mBaseHandler.obtainMessage(1, usersTree).sendToTarget();
            }
        };
    }

    /**
     * 保存用户信息
     *
     * @param userDBInfo 用户信息
     */
    public void saveUserToDB(UserDBInfo userDBInfo) throws BusinessException {
        // Saving is synchronous on the caller's thread.
        userInterface.saveUserToDB(userDBInfo);
    }

    /**
     * 保存手势密码
     *
     * @param gesturePsw
     * @return boolean true：保存成功  false：保存失败
     */
    public boolean setGesturePsw(String gesturePsw) throws BusinessException {
        // The result is true when the delegate reports the gesture password as saved.
        return userInterface.setGesturePsw(gesturePsw);
    }

    public boolean setNewUserNameAndPassword(String userName, String password) throws BusinessException {
        // Forwarded unchanged; the boolean reports the delegate's success.
        return userInterface.setNewUserNameAndPassword(userName, password);
    }

    public void setSubscribeMessageState(final boolean state, final BaseHandler mBaseHandler) {
        new BaseRunnable(mBaseHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                // The boolean state is passed through, and the handler receives the delegate's
                // success flag.
                boolean isSuccess = userInterface.setSubscribeMessageState(state);
                mBaseHandler.obtainMessage(1, isSuccess).sendToTarget();
            }
        };
    }


    public void updateUserIcon(final byte[] bytes, final BaseHandler mBaseHandler) {
        new BaseRunnable(mBaseHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                // The image bytes go through the getUser() object, and the handler gets the String
                // it returns.
                String iconUpdate = userInterface.getUser().updateUserIcon(bytes);
                mBaseHandler.obtainMessage(1, iconUpdate).sendToTarget();
            }
        };
    }

    /**
     * md5加密的密码登入
     *
     * @param userName
     * @param psw
     * @param type     登入类型
     */
    public void asynLoginMd5(final String userName, final String psw, final int type, final BaseHandler mBaseHandler) {
        new BaseRunnable(mBaseHandler) {

            @Override
            public void doBusiness() throws BusinessException {
                // Hashing happens inside doBusiness, so the caller passes the plain password and
                // the delegate only ever sees its md5Lower digest.
                final String md5Psw = Md5Util.md5Lower(psw);
                UserInfo useInfo = userInterface.login(userName, md5Psw, type);
                mBaseHandler.obtainMessage(1, useInfo).sendToTarget();
            }
        };
    }

    /**
     * 明文密码登入
     */
    public void asynLoginPlaintextPswd(final String userName, final String psw, final int type, final BaseHandler mBaseHandler) {
        new BaseRunnable(mBaseHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                // Same delegate overload as the MD5 path but without hashing, so the plain
                // password is sent as given.
                UserInfo useInfo = userInterface.login(userName, psw, type);
                mBaseHandler.obtainMessage(1, useInfo).sendToTarget();
            }
        };
    }

    /**
     * 缓存用户信息库
     *
     * @param userName 用户名
     */
    public List<UserDBInfo> getUserInfoFromDB(String userName) throws BusinessException {
        // This overload filters the cached entries by userName; the no-argument version returns
        // all of them.
        return userInterface.getUserInfoFromDB(userName);
    }

}
