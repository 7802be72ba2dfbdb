/*
 * Exposes the user-module operations through a call interface keyed by method name. invokeMethod
 * matches a name string and hands the raw parameter list to the matching invoke_ method. That
 * method reads its arguments by position, casts them, calls the provider and wraps any return
 * value in an AbilityResult inside an AbilityResponse with status 200. registerMethod builds a
 * UnitBinder from a context and unit, keeps it in mRegister, and announces each name with a list
 * of parameter descriptors whose order and type codes mirror what the matching invoke_ method
 * reads. registerMethod has to run before any reg_ helper, since every helper calls through
 * mRegister.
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
import com.velvara.ability.AbilityResponse;
import com.velvara.ability.AbilityResult;
import com.velvara.ability.interfaces.IAbilityUnit;
import com.velvara.ability.interfaces.MethodRegistrar;
import com.velvara.ability.unit.UnitBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no user data of its own: results come from the provider, and registrations are fixed
 * descriptions of the provider's methods, so the dispatch branches, the invoke_ methods and the
 * reg_ helpers must stay in step by name and argument order.
 */
public class UserModuleAbilityProvider$$ARTransfer {
    /**
     * Registrar assigned by registerMethod; it is null until then, and the reg_ helpers
     * dereference it without a null check.
     */
    private MethodRegistrar mRegister;
    /**
     * Created with new rather than through UserModuleAbilityProvider.getInstance(), so it is a
     * separate object from the singleton; both reach the same UserModuleManager.getInstance(),
     * because the provider forwards every call there and keeps no per-instance state.
     */
    private UserModuleAbilityProvider mProvider = new UserModuleAbilityProvider();

    /**
     * Compares methodName case-sensitively against each known name in turn and returns the matched
     * handler's response; an unknown name falls through to AbilityResponse.notFound(). A null
     * methodName throws NullPointerException at the first equals call. Exceptions from a handler,
     * such as a bad cast, too few parameters or a provider failure, propagate to the caller rather
     * than becoming an error response.
     */
    public AbilityResponse invokeMethod(String methodName, List<AbilityResult> params) throws Exception {
        if (methodName.equals("isFirstLogin")) {
            return invoke_isFirstLogin(params);
        } else if (methodName.equals("isFirstLoginGesture")) {
            return invoke_isFirstLoginGesture(params);
        } else if (methodName.equals("isInit")) {
            return invoke_isInit(params);
        } else if (methodName.equals("init")) {
            return invoke_init(params);
        } else if (methodName.equals("loginWithParm")) {
            return invoke_loginWithParm(params);
        } else if (methodName.equals("oauthLogin")) {
            return invoke_oauthLogin(params);
        } else if (methodName.equals("login")) {
            return invoke_login(params);
        } else if (methodName.equals("setGesturePsw")) {
            return invoke_setGesturePsw(params);
        } else if (methodName.equals("equalGesturePsw")) {
            return invoke_equalGesturePsw(params);
        } else if (methodName.equals("getGesturePsw")) {
            return invoke_getGesturePsw(params);
        } else if (methodName.equals("saveUserToDB")) {
            return invoke_saveUserToDB(params);
        } else if (methodName.equals("getUserInfoFromDBWithIpName")) {
            return invoke_getUserInfoFromDBWithIpName(params);
        } else if (methodName.equals("getUserInfoFromDB")) {
            return invoke_getUserInfoFromDB(params);
        } else if (methodName.equals("getUserInfoFromDbWithIp")) {
            return invoke_getUserInfoFromDbWithIp(params);
        } else if (methodName.equals("logout")) {
            return invoke_logout(params);
        } else if (methodName.equals("logoutClearPswd")) {
            return invoke_logoutClearPswd(params);
        } else if (methodName.equals("clearPswd")) {
            return invoke_clearPswd(params);
        } else if (methodName.equals("isExist")) {
            return invoke_isExist(params);
        } else if (methodName.equals("getUserInfo")) {
            return invoke_getUserInfo(params);
        } else if (methodName.equals("registered")) {
            return invoke_registered(params);
        } else if (methodName.equals("resetPassword")) {
            return invoke_resetPassword(params);
        } else if (methodName.equals("setSubscribeMessageState")) {
            return invoke_setSubscribeMessageState(params);
        } else if (methodName.equals("getCacheUserName")) {
            return invoke_getCacheUserName(params);
        } else if (methodName.equals("checkLocalPassWord")) {
            return invoke_checkLocalPassWord(params);
        } else if (methodName.equals("updateUserInfo")) {
            return invoke_updateUserInfo(params);
        } else if (methodName.equals("setNewUserNameAndPassword")) {
            return invoke_setNewUserNameAndPassword(params);
        } else if (methodName.equals("getUserLoginInfo")) {
            return invoke_getUserLoginInfo(params);
        } else if (methodName.equals("getUserSubscribeStatus")) {
            return invoke_getUserSubscribeStatus(params);
        } else if (methodName.equals("setUserSubscribeStatus")) {
            return invoke_setUserSubscribeStatus(params);
        } else if (methodName.equals("setUserDeviceToken")) {
            return invoke_setUserDeviceToken(params);
        } else if (methodName.equals("getUserGetMenuRights")) {
            return invoke_getUserGetMenuRights(params);
        } else if (methodName.equals("getUsersTree")) {
            return invoke_getUsersTree(params);
        } else if (methodName.equals("getMapServerInfo")) {
            return invoke_getMapServerInfo(params);
        } else if (methodName.equals("getUsersByResourceId")) {
            return invoke_getUsersByResourceId(params);
        } else if (methodName.equals("addLoginListener")) {
            return invoke_addLoginListener(params);
        } else if (methodName.equals("getCounties")) {
            return invoke_getCounties(params);
        } else if (methodName.equals("hasMenuRight")) {
            return invoke_hasMenuRight(params);
        } else if (methodName.equals("getCallNumber")) {
            return invoke_getCallNumber(params);
        } else if (methodName.equals("getReusedStatus")) {
            return invoke_getReusedStatus(params);
        } else if (methodName.equals("getPlatformInfo")) {
            return invoke_getPlatformInfo(params);
        } else {
            // 操作不存在
            return AbilityResponse.notFound();
        }
    }

    /**
     * Never reads params; the boolean result is autoboxed into an AbilityResult tagged DT_Boolean
     * with no message, the shape every boolean-returning handler here uses.
     */
    public AbilityResponse invoke_isFirstLogin(List<AbilityResult> params) throws Exception {
        AbilityResponse response = new AbilityResponse();
        AbilityResult data;
        boolean isFirstLoginReturnValue = mProvider.isFirstLogin();
        data = new AbilityResult();
        data.setCode("DT_Boolean");
        data.setData(isFirstLoginReturnValue);
        response.setResult(data);
        // Status 200 is set only after the provider call has returned; if the call throws, this
        // method exits with the exception and no response reaches the caller.
        response.setStatusCode(200);
        return response;
    }

    /**
     * Same zero-argument boolean pattern as invoke_isFirstLogin.
     */
    public AbilityResponse invoke_isFirstLoginGesture(List<AbilityResult> params) throws Exception {
        AbilityResponse response = new AbilityResponse();
        AbilityResult data;
        boolean isFirstLoginGestureReturnValue = mProvider.isFirstLoginGesture();
        data = new AbilityResult();
        data.setCode("DT_Boolean");
        data.setData(isFirstLoginGestureReturnValue);
        response.setResult(data);
        response.setStatusCode(200);
        return response;
    }

    /**
     * Only queries the provider's isInit; it does not call init, which has its own name and
     * handler below.
     */
    public AbilityResponse invoke_isInit(List<AbilityResult> params) throws Exception {
        AbilityResponse response = new AbilityResponse();
        AbilityResult data;
        boolean isInitReturnValue = mProvider.isInit();
        data = new AbilityResult();
        data.setCode("DT_Boolean");
        data.setData(isInitReturnValue);
        response.setResult(data);
        response.setStatusCode(200);
        return response;
    }

    /**
     * Runs initialisation through the provider and returns its boolean outcome tagged DT_Boolean.
     */
    public AbilityResponse invoke_init(List<AbilityResult> params) throws Exception {
        AbilityResponse response = new AbilityResponse();
        AbilityResult data;
        boolean initReturnValue = mProvider.init();
        data = new AbilityResult();
        data.setCode("DT_Boolean");
        data.setData(initReturnValue);
        response.setResult(data);
        response.setStatusCode(200);
        return response;
    }

    /**
     * Reads three positional arguments that match reg_loginWithParm: Strings at indices 0 and 1
     * and an Integer at index 2. A list with fewer than three entries throws
     * IndexOutOfBoundsException before the provider is called.
     */
    public AbilityResponse invoke_loginWithParm(List<AbilityResult> params) throws Exception {
        AbilityResponse response = new AbilityResponse();
        AbilityResult data;
        String ip = (String) params.get(0).getData();
        String port = (String) params.get(1).getData();
        // The (int) cast on the Object from getData unboxes an Integer, so a null or non-Integer
        // value throws NullPointerException or ClassCastException instead of becoming 0.
        int type = (int) params.get(2).getData();
        UserInfo loginWithParmReturnValue = mProvider.loginWithParm(ip, port, type);
        data = new AbilityResult();
        data.setCode("DT_Object");
        // For DT_Object results the message holds the fully qualified type name of the data, which
        // is what tells a receiver a UserInfo apart from the other object types returned here.
        data.setMessage("com.android.business.entity.UserInfo");
        data.setData(loginWithParmReturnValue);
        response.setResult(data);
        response.setStatusCode(200);
        return response;
    }

    /**
     * Takes four Strings in the order accessToken, openId, channel, state, matching four String
     * descriptors in reg_oauthLogin. Because all four share one type, a caller that supplies them
     * in another order gets no cast error; the values simply land in the wrong parameters.
     */
    public AbilityResponse invoke_oauthLogin(List<AbilityResult> params) throws Exception {
        AbilityResponse response = new AbilityResponse();
        AbilityResult data;
        String accessToken = (String) params.get(0).getData();
        String openId = (String) params.get(1).getData();
        String channel = (String) params.get(2).getData();
        String state = (String) params.get(3).getData();
        UserInfo oauthLoginReturnValue = mProvider.oauthLogin(accessToken, openId, channel, state);
        data = new AbilityResult();
        data.setCode("DT_Object");
        data.setMessage("com.android.business.entity.UserInfo");
        data.setData(oauthLoginReturnValue);
        response.setResult(data);
        response.setStatusCode(200);
        return response;
    }

    /**
     * Reads nothing from params; whatever UserInfo the provider returns is wrapped as DT_Object
     * with the UserInfo type name.
     */
    public AbilityResponse invoke_login(List<AbilityResult> params) throws Exception {
        AbilityResponse response = new AbilityResponse();
        AbilityResult data;
        UserInfo loginReturnValue = mProvider.login();
        data = new AbilityResult();
        data.setCode("DT_Object");
        data.setMessage("com.android.business.entity.UserInfo");
        data.setData(loginReturnValue);
        response.setResult(data);
        response.setStatusCode(200);
        return response;
    }

    /**
     * The String at index 0 goes to the provider as pgt; a null payload casts to null without
     * error and reaches the provider as null.
     */
    public AbilityResponse invoke_setGesturePsw(List<AbilityResult> params) throws Exception {
        AbilityResponse response = new AbilityResponse();
        AbilityResult data;
        String pgt = (String) params.get(0).getData();
        boolean setGesturePswReturnValue = mProvider.setGesturePsw(pgt);
        data = new AbilityResult();
        data.setCode("DT_Boolean");
        data.setData(setGesturePswReturnValue);
        response.setResult(data);
        response.setStatusCode(200);
        return response;
    }

    /**
     * The comparison happens in the provider; this handler only carries the single String in and
     * the boolean out.
     */
    public AbilityResponse invoke_equalGesturePsw(List<AbilityResult> params) throws Exception {
        AbilityResponse response = new AbilityResponse();
        AbilityResult data;
        String pgt = (String) params.get(0).getData();
        boolean equalGesturePswReturnValue = mProvider.equalGesturePsw(pgt);
        data = new AbilityResult();
        data.setCode("DT_Boolean");
        data.setData(equalGesturePswReturnValue);
        response.setResult(data);
        response.setStatusCode(200);
        return response;
    }

    /**
     * String results are tagged DT_Object with the message java.lang.String; there is no separate
     * string code in this file.
     */
    public AbilityResponse invoke_getGesturePsw(List<AbilityResult> params) throws Exception {
        AbilityResponse response = new AbilityResponse();
        AbilityResult data;
        String getGesturePswReturnValue = mProvider.getGesturePsw();
        data = new AbilityResult();
        data.setCode("DT_Object");
        data.setMessage("java.lang.String");
        data.setData(getGesturePswReturnValue);
        response.setResult(data);
        response.setStatusCode(200);
        return response;
    }

    /**
     * The provider method is void, so setResult is never called and the response carries only
     * status 200.
     */
    public AbilityResponse invoke_saveUserToDB(List<AbilityResult> params) throws Exception {
        AbilityResponse response = new AbilityResponse();
        // The payload at index 0 must be a UserDBInfo; any other type throws ClassCastException
        // here.
        UserDBInfo userDBInfo = (UserDBInfo) params.get(0).getData();
        mProvider.saveUserToDB(userDBInfo);
        response.setStatusCode(200);
        return response;
    }

    /**
     * Has no throws clause because the provider method it calls declares no checked exception;
     * runtime exceptions from the list access or casts still propagate. Arguments are deviceIp at
     * index 0 and userName at index 1.
     */
    public AbilityResponse invoke_getUserInfoFromDBWithIpName(List<AbilityResult> params) {
        AbilityResponse response = new AbilityResponse();
        AbilityResult data;
        String deviceIp = (String) params.get(0).getData();
        String userName = (String) params.get(1).getData();
        UserDBInfo getUserInfoFromDBWithIpNameReturnValue = mProvider.getUserInfoFromDBWithIpName(deviceIp, userName);
        data = new AbilityResult();
        data.setCode("DT_Object");
        data.setMessage("com.android.business.entity.UserDBInfo");
        data.setData(getUserInfoFromDBWithIpNameReturnValue);
        response.setResult(data);
        response.setStatusCode(200);
        return response;
    }

    /**
     * The message includes the generic argument,
     * java.util.List<com.android.business.entity.UserDBInfo>, since DT_Object alone is the same
     * code used for single objects.
     */
    public AbilityResponse invoke_getUserInfoFromDB(List<AbilityResult> params) throws Exception {
        AbilityResponse response = new AbilityResponse();
        AbilityResult data;
        List<UserDBInfo> getUserInfoFromDBReturnValue = mProvider.getUserInfoFromDB();
        data = new AbilityResult();
        data.setCode("DT_Object");
        data.setMessage("java.util.List<com.android.business.entity.UserDBInfo>");
        data.setData(getUserInfoFromDBReturnValue);
        response.setResult(data);
        response.setStatusCode(200);
        return response;
    }

    /**
     * Returns the list the provider gives for the device IP at index 0. Unlike
     * invoke_getUserInfoFromDBWithIpName, which also takes a user name and yields one UserDBInfo,
     * this yields a list.
     */
    public AbilityResponse invoke_getUserInfoFromDbWithIp(List<AbilityResult> params) throws Exception {
        AbilityResponse response = new AbilityResponse();
        AbilityResult data;
        String deviceIp = (String) params.get(0).getData();
        List<UserDBInfo> getUserInfoFromDbWithIpReturnValue = mProvider.getUserInfoFromDbWithIp(deviceIp);
        data = new AbilityResult();
        data.setCode("DT_Object");
        data.setMessage("java.util.List<com.android.business.entity.UserDBInfo>");
        data.setData(getUserInfoFromDbWithIpReturnValue);
        response.setResult(data);
        response.setStatusCode(200);
        return response;
    }

    /**
     * Forwards to the provider's logout and reports its boolean result.
     */
    public AbilityResponse invoke_logout(List<AbilityResult> params) throws Exception {
        AbilityResponse response = new AbilityResponse();
        AbilityResult data;
        boolean logoutReturnValue = mProvider.logout();
        data = new AbilityResult();
        data.setCode("DT_Boolean");
        data.setData(logoutReturnValue);
        response.setResult(data);
        response.setStatusCode(200);
        return response;
    }

    /**
     * A separate entry from logout and clearPswd; this handler calls only the provider's
     * logoutClearPswd and does not invoke the other two itself.
     */
    public AbilityResponse invoke_logoutClearPswd(List<AbilityResult> params) throws Exception {
        AbilityResponse response = new AbilityResponse();
        AbilityResult data;
        boolean logoutClearPswdReturnValue = mProvider.logoutClearPswd();
        data = new AbilityResult();
        data.setCode("DT_Boolean");
        data.setData(logoutClearPswdReturnValue);
        response.setResult(data);
        response.setStatusCode(200);
        return response;
    }

    /**
     * Forwards to the provider's clearPswd alone, without logging out through this handler.
     */
    public AbilityResponse invoke_clearPswd(List<AbilityResult> params) throws Exception {
        AbilityResponse response = new AbilityResponse();
        AbilityResult data;
        boolean clearPswdReturnValue = mProvider.clearPswd();
        data = new AbilityResult();
        data.setCode("DT_Boolean");
        data.setData(clearPswdReturnValue);
        response.setResult(data);
        response.setStatusCode(200);
        return response;
    }

    /**
     * The user name is the single String at index 0; the boolean answer comes straight from the
     * provider.
     */
    public AbilityResponse invoke_isExist(List<AbilityResult> params) throws Exception {
        AbilityResponse response = new AbilityResponse();
        AbilityResult data;
        String userName = (String) params.get(0).getData();
        boolean isExistReturnValue = mProvider.isExist(userName);
        data = new AbilityResult();
        data.setCode("DT_Boolean");
        data.setData(isExistReturnValue);
        response.setResult(data);
        response.setStatusCode(200);
        return response;
    }

    /**
     * Reads no arguments and returns the provider's current UserInfo as DT_Object.
     */
    public AbilityResponse invoke_getUserInfo(List<AbilityResult> params) throws Exception {
        AbilityResponse response = new AbilityResponse();
        AbilityResult data;
        UserInfo getUserInfoReturnValue = mProvider.getUserInfo();
        data = new AbilityResult();
        data.setCode("DT_Object");
        data.setMessage("com.android.business.entity.UserInfo");
        data.setData(getUserInfoReturnValue);
        response.setResult(data);
        response.setStatusCode(200);
        return response;
    }

    /**
     * Reads five Strings by position: userName, phoneIndex, email, password, code. reg_registered
     * declares five String descriptors, so nothing here detects values supplied in a different
     * order.
     */
    public AbilityResponse invoke_registered(List<AbilityResult> params) throws Exception {
        AbilityResponse response = new AbilityResponse();
        AbilityResult data;
        String userName = (String) params.get(0).getData();
        String phoneIndex = (String) params.get(1).getData();
        String email = (String) params.get(2).getData();
        String password = (String) params.get(3).getData();
        String code = (String) params.get(4).getData();
        boolean registeredReturnValue = mProvider.registered(userName, phoneIndex, email, password, code);
        data = new AbilityResult();
        data.setCode("DT_Boolean");
        data.setData(registeredReturnValue);
        response.setResult(data);
        response.setStatusCode(200);
        return response;
    }

    /**
     * Three Strings in the order userName, password, code, matching reg_resetPassword.
     */
    public AbilityResponse invoke_resetPassword(List<AbilityResult> params) throws Exception {
        AbilityResponse response = new AbilityResponse();
        AbilityResult data;
        String userName = (String) params.get(0).getData();
        String password = (String) params.get(1).getData();
        String code = (String) params.get(2).getData();
        boolean resetPasswordReturnValue = mProvider.resetPassword(userName, password, code);
        data = new AbilityResult();
        data.setCode("DT_Boolean");
        data.setData(resetPasswordReturnValue);
        response.setResult(data);
        response.setStatusCode(200);
        return response;
    }

    /**
     * Index 0 must hold a Boolean to match the DT_Boolean descriptor; the (boolean) cast unboxes
     * it and throws on null instead of treating null as false.
     */
    public AbilityResponse invoke_setSubscribeMessageState(List<AbilityResult> params) throws Exception {
        AbilityResponse response = new AbilityResponse();
        AbilityResult data;
        boolean subscribe = (boolean) params.get(0).getData();
        boolean setSubscribeMessageStateReturnValue = mProvider.setSubscribeMessageState(subscribe);
        data = new AbilityResult();
        data.setCode("DT_Boolean");
        data.setData(setSubscribeMessageStateReturnValue);
        response.setResult(data);
        response.setStatusCode(200);
        return response;
    }

    /**
     * The one handler whose argument is an android Context. It travels through params like any
     * other object and is declared in reg_getCacheUserName with the android.content.Context type
     * name.
     */
    public AbilityResponse invoke_getCacheUserName(List<AbilityResult> params) throws Exception {
        AbilityResponse response = new AbilityResponse();
        AbilityResult data;
        Context context = (Context) params.get(0).getData();
        String getCacheUserNameReturnValue = mProvider.getCacheUserName(context);
        data = new AbilityResult();
        data.setCode("DT_Object");
        data.setMessage("java.lang.String");
        data.setData(getCacheUserNameReturnValue);
        response.setResult(data);
        response.setStatusCode(200);
        return response;
    }

    /**
     * The password String at index 0 is passed to the provider, which decides the boolean answer.
     */
    public AbilityResponse invoke_checkLocalPassWord(List<AbilityResult> params) throws Exception {
        AbilityResponse response = new AbilityResponse();
        AbilityResult data;
        String password = (String) params.get(0).getData();
        boolean checkLocalPassWordReturnValue = mProvider.checkLocalPassWord(password);
        data = new AbilityResult();
        data.setCode("DT_Boolean");
        data.setData(checkLocalPassWordReturnValue);
        response.setResult(data);
        response.setStatusCode(200);
        return response;
    }

    /**
     * Reads no arguments and wraps the UserInfo that the provider's updateUserInfo returns.
     */
    public AbilityResponse invoke_updateUserInfo(List<AbilityResult> params) throws Exception {
        AbilityResponse response = new AbilityResponse();
        AbilityResult data;
        UserInfo updateUserInfoReturnValue = mProvider.updateUserInfo();
        data = new AbilityResult();
        data.setCode("DT_Object");
        data.setMessage("com.android.business.entity.UserInfo");
        data.setData(updateUserInfoReturnValue);
        response.setResult(data);
        response.setStatusCode(200);
        return response;
    }

    /**
     * Expects userName at index 0 and password at index 1; swapping them raises no error because
     * both are Strings.
     */
    public AbilityResponse invoke_setNewUserNameAndPassword(List<AbilityResult> params) throws Exception {
        AbilityResponse response = new AbilityResponse();
        AbilityResult data;
        String userName = (String) params.get(0).getData();
        String password = (String) params.get(1).getData();
        boolean setNewUserNameAndPasswordReturnValue = mProvider.setNewUserNameAndPassword(userName, password);
        data = new AbilityResult();
        data.setCode("DT_Boolean");
        data.setData(setNewUserNameAndPasswordReturnValue);
        response.setResult(data);
        response.setStatusCode(200);
        return response;
    }

    /**
     * Returns the provider's LoginInfo, tagged with its own fully qualified type name.
     */
    public AbilityResponse invoke_getUserLoginInfo(List<AbilityResult> params) throws Exception {
        AbilityResponse response = new AbilityResponse();
        AbilityResult data;
        LoginInfo getUserLoginInfoReturnValue = mProvider.getUserLoginInfo();
        data = new AbilityResult();
        data.setCode("DT_Object");
        data.setMessage("com.android.business.entity.LoginInfo");
        data.setData(getUserLoginInfoReturnValue);
        response.setResult(data);
        response.setStatusCode(200);
        return response;
    }

    /**
     * The status comes back as a String tagged DT_Object and java.lang.String.
     */
    public AbilityResponse invoke_getUserSubscribeStatus(List<AbilityResult> params) throws Exception {
        AbilityResponse response = new AbilityResponse();
        AbilityResult data;
        String getUserSubscribeStatusReturnValue = mProvider.getUserSubscribeStatus();
        data = new AbilityResult();
        data.setCode("DT_Object");
        data.setMessage("java.lang.String");
        data.setData(getUserSubscribeStatusReturnValue);
        response.setResult(data);
        response.setStatusCode(200);
        return response;
    }

    /**
     * Void provider call: the String at index 0 is passed as channel, and the response has only
     * status 200.
     */
    public AbilityResponse invoke_setUserSubscribeStatus(List<AbilityResult> params) throws Exception {
        AbilityResponse response = new AbilityResponse();
        String channel = (String) params.get(0).getData();
        mProvider.setUserSubscribeStatus(channel);
        response.setStatusCode(200);
        return response;
    }

    /**
     * Void provider call with the token String at index 0; no result object is attached.
     */
    public AbilityResponse invoke_setUserDeviceToken(List<AbilityResult> params) throws Exception {
        AbilityResponse response = new AbilityResponse();
        String deviceToken = (String) params.get(0).getData();
        mProvider.setUserDeviceToken(deviceToken);
        response.setStatusCode(200);
        return response;
    }

    /**
     * Returns a single MenuRightInfo object; per-item checks go through invoke_hasMenuRight
     * instead.
     */
    public AbilityResponse invoke_getUserGetMenuRights(List<AbilityResult> params) throws Exception {
        AbilityResponse response = new AbilityResponse();
        AbilityResult data;
        MenuRightInfo getUserGetMenuRightsReturnValue = mProvider.getUserGetMenuRights();
        data = new AbilityResult();
        data.setCode("DT_Object");
        data.setMessage("com.android.business.entity.MenuRightInfo");
        data.setData(getUserGetMenuRightsReturnValue);
        response.setResult(data);
        response.setStatusCode(200);
        return response;
    }

    /**
     * The DT_Boolean at index 0 is passed as fromServer; like the other boolean arguments it
     * unboxes and throws on null.
     */
    public AbilityResponse invoke_getUsersTree(List<AbilityResult> params) throws Exception {
        AbilityResponse response = new AbilityResponse();
        AbilityResult data;
        boolean fromServer = (boolean) params.get(0).getData();
        List<UserInfo> getUsersTreeReturnValue = mProvider.getUsersTree(fromServer);
        data = new AbilityResult();
        data.setCode("DT_Object");
        data.setMessage("java.util.List<com.android.business.entity.UserInfo>");
        data.setData(getUsersTreeReturnValue);
        response.setResult(data);
        response.setStatusCode(200);
        return response;
    }

    /**
     * No throws clause, matching the provider's getMapServerInfo, which declares no checked
     * exception.
     */
    public AbilityResponse invoke_getMapServerInfo(List<AbilityResult> params) {
        AbilityResponse response = new AbilityResponse();
        AbilityResult data;
        MapServerInfo getMapServerInfoReturnValue = mProvider.getMapServerInfo();
        data = new AbilityResult();
        data.setCode("DT_Object");
        data.setMessage("com.android.business.entity.MapServerInfo");
        data.setData(getMapServerInfoReturnValue);
        response.setResult(data);
        response.setStatusCode(200);
        return response;
    }

    /**
     * The result is a list of Strings, so the message names java.util.List<java.lang.String>.
     */
    public AbilityResponse invoke_getUsersByResourceId(List<AbilityResult> params) throws Exception {
        AbilityResponse response = new AbilityResponse();
        AbilityResult data;
        String resourceId = (String) params.get(0).getData();
        List<String> getUsersByResourceIdReturnValue = mProvider.getUsersByResourceId(resourceId);
        data = new AbilityResult();
        data.setCode("DT_Object");
        data.setMessage("java.util.List<java.lang.String>");
        data.setData(getUsersByResourceIdReturnValue);
        response.setResult(data);
        response.setStatusCode(200);
        return response;
    }

    /**
     * Hands the listener object at index 0 to the provider; the response carries no result, only
     * status 200.
     */
    public AbilityResponse invoke_addLoginListener(List<AbilityResult> params) throws Exception {
        AbilityResponse response = new AbilityResponse();
        LoginListener loginListener = (LoginListener) params.get(0).getData();
        mProvider.addLoginListener(loginListener);
        response.setStatusCode(200);
        return response;
    }

    /**
     * Reads no arguments and wraps the provider's list of PltmDictionaryInfo.
     */
    public AbilityResponse invoke_getCounties(List<AbilityResult> params) throws Exception {
        AbilityResponse response = new AbilityResponse();
        AbilityResult data;
        List<PltmDictionaryInfo> getCountiesReturnValue = mProvider.getCounties();
        data = new AbilityResult();
        data.setCode("DT_Object");
        data.setMessage("java.util.List<com.android.business.entity.PltmDictionaryInfo>");
        data.setData(getCountiesReturnValue);
        response.setResult(data);
        response.setStatusCode(200);
        return response;
    }

    /**
     * Passes businessName and rightName through unchanged; the provider joins them into one key
     * and replaces a null part with an empty string, so null payloads here do not throw.
     */
    public AbilityResponse invoke_hasMenuRight(List<AbilityResult> params) {
        AbilityResponse response = new AbilityResponse();
        AbilityResult data;
        String businessName = (String) params.get(0).getData();
        String rightName = (String) params.get(1).getData();
        boolean hasMenuRightReturnValue = mProvider.hasMenuRight(businessName, rightName);
        data = new AbilityResult();
        data.setCode("DT_Boolean");
        data.setData(hasMenuRightReturnValue);
        response.setResult(data);
        response.setStatusCode(200);
        return response;
    }

    /**
     * Reads no arguments; the provider's String is returned tagged java.lang.String.
     */
    public AbilityResponse invoke_getCallNumber(List<AbilityResult> params) throws Exception {
        AbilityResponse response = new AbilityResponse();
        AbilityResult data;
        String getCallNumberReturnValue = mProvider.getCallNumber();
        data = new AbilityResult();
        data.setCode("DT_Object");
        data.setMessage("java.lang.String");
        data.setData(getCallNumberReturnValue);
        response.setResult(data);
        response.setStatusCode(200);
        return response;
    }

    /**
     * Same shape as invoke_getCallNumber: no arguments and a String result.
     */
    public AbilityResponse invoke_getReusedStatus(List<AbilityResult> params) throws Exception {
        AbilityResponse response = new AbilityResponse();
        AbilityResult data;
        String getReusedStatusReturnValue = mProvider.getReusedStatus();
        data = new AbilityResult();
        data.setCode("DT_Object");
        data.setMessage("java.lang.String");
        data.setData(getReusedStatusReturnValue);
        response.setResult(data);
        response.setStatusCode(200);
        return response;
    }

    /**
     * No throws clause, because the provider's getPlatformInfo declares none.
     */
    public AbilityResponse invoke_getPlatformInfo(List<AbilityResult> params) {
        AbilityResponse response = new AbilityResponse();
        AbilityResult data;
        PlatformInfo getPlatformInfoReturnValue = mProvider.getPlatformInfo();
        data = new AbilityResult();
        data.setCode("DT_Object");
        data.setMessage("com.android.business.entity.PlatformInfo");
        data.setData(getPlatformInfoReturnValue);
        response.setResult(data);
        response.setStatusCode(200);
        return response;
    }

    /**
     * Creates the UnitBinder from the context and unit, calls register on it and stores it, then
     * announces each name that invokeMethod dispatches, one reg_ helper per handler. Calling this
     * again builds and registers a new binder and repeats every announcement.
     */
    public void registerMethod(Context context, IAbilityUnit unit) {
        UnitBinder register = new UnitBinder(context, unit);
        register.register();
        // Stored before the reg_ helpers run, because each of them calls mRegister.registerMethod.
        // If register() throws, this assignment and all the registrations below are skipped.
        mRegister = register;
        reg_isFirstLogin();
        reg_isFirstLoginGesture();
        reg_isInit();
        reg_init();
        reg_loginWithParm();
        reg_oauthLogin();
        reg_login();
        reg_setGesturePsw();
        reg_equalGesturePsw();
        reg_getGesturePsw();
        reg_saveUserToDB();
        reg_getUserInfoFromDBWithIpName();
        reg_getUserInfoFromDB();
        reg_getUserInfoFromDbWithIp();
        reg_logout();
        reg_logoutClearPswd();
        reg_clearPswd();
        reg_isExist();
        reg_getUserInfo();
        reg_registered();
        reg_resetPassword();
        reg_setSubscribeMessageState();
        reg_getCacheUserName();
        reg_checkLocalPassWord();
        reg_updateUserInfo();
        reg_setNewUserNameAndPassword();
        reg_getUserLoginInfo();
        reg_getUserSubscribeStatus();
        reg_setUserSubscribeStatus();
        reg_setUserDeviceToken();
        reg_getUserGetMenuRights();
        reg_getUsersTree();
        reg_getMapServerInfo();
        reg_getUsersByResourceId();
        reg_addLoginListener();
        reg_getCounties();
        reg_hasMenuRight();
        reg_getCallNumber();
        reg_getReusedStatus();
        reg_getPlatformInfo();
    }

    /**
     * An empty descriptor list announces a method with no parameters, matching
     * invoke_isFirstLogin, which never reads params.
     */
    private void reg_isFirstLogin() {
        ArrayList<AbilityResult> p_list = new ArrayList<AbilityResult>();
        try {
            mRegister.registerMethod("isFirstLogin", p_list);
        } catch (Exception ex) {
            // The failure is printed and swallowed so that one rejected name does not stop
            // registerMethod from announcing the rest; every reg_ helper handles errors this way.
            ex.printStackTrace();
        }
    }

    /**
     * No parameters, like reg_isFirstLogin.
     */
    private void reg_isFirstLoginGesture() {
        ArrayList<AbilityResult> p_list = new ArrayList<AbilityResult>();
        try {
            mRegister.registerMethod("isFirstLoginGesture", p_list);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void reg_isInit() {
        ArrayList<AbilityResult> p_list = new ArrayList<AbilityResult>();
        try {
            mRegister.registerMethod("isInit", p_list);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * No parameters; init and isInit are registered as separate names.
     */
    private void reg_init() {
        ArrayList<AbilityResult> p_list = new ArrayList<AbilityResult>();
        try {
            mRegister.registerMethod("init", p_list);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds one descriptor per argument, in the order invoke_loginWithParm reads them: indices 0
     * and 1 as DT_Object with the String type name, and index 2 as DT_Integer with no message.
     */
    private void reg_loginWithParm() {
        ArrayList<AbilityResult> p_list = new ArrayList<AbilityResult>();
        AbilityResult aResult;
        // Each slot gets a new AbilityResult; reusing one object would add the same instance three
        // times, and the last setCode would apply to every slot.
        aResult = new AbilityResult();
        aResult.setCode("DT_Object");
        aResult.setMessage("java.lang.String");
        p_list.add(aResult);
        aResult = new AbilityResult();
        aResult.setCode("DT_Object");
        aResult.setMessage("java.lang.String");
        p_list.add(aResult);
        aResult = new AbilityResult();
        // DT_Integer pairs with the (int) cast at index 2 in invoke_loginWithParm; primitive codes
        // carry no type-name message.
        aResult.setCode("DT_Integer");
        p_list.add(aResult);
        try {
            mRegister.registerMethod("loginWithParm", p_list);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Four String descriptors, one for each of indices 0 to 3 read by invoke_oauthLogin.
     */
    private void reg_oauthLogin() {
        ArrayList<AbilityResult> p_list = new ArrayList<AbilityResult>();
        AbilityResult aResult;
        aResult = new AbilityResult();
        aResult.setCode("DT_Object");
        aResult.setMessage("java.lang.String");
        p_list.add(aResult);
        aResult = new AbilityResult();
        aResult.setCode("DT_Object");
        aResult.setMessage("java.lang.String");
        p_list.add(aResult);
        aResult = new AbilityResult();
        aResult.setCode("DT_Object");
        aResult.setMessage("java.lang.String");
        p_list.add(aResult);
        aResult = new AbilityResult();
        aResult.setCode("DT_Object");
        aResult.setMessage("java.lang.String");
        p_list.add(aResult);
        try {
            mRegister.registerMethod("oauthLogin", p_list);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * No parameters, matching invoke_login.
     */
    private void reg_login() {
        ArrayList<AbilityResult> p_list = new ArrayList<AbilityResult>();
        try {
            mRegister.registerMethod("login", p_list);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * One String descriptor for the pgt argument.
     */
    private void reg_setGesturePsw() {
        ArrayList<AbilityResult> p_list = new ArrayList<AbilityResult>();
        AbilityResult aResult;
        aResult = new AbilityResult();
        aResult.setCode("DT_Object");
        aResult.setMessage("java.lang.String");
        p_list.add(aResult);
        try {
            mRegister.registerMethod("setGesturePsw", p_list);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * One String descriptor, the same shape as reg_setGesturePsw.
     */
    private void reg_equalGesturePsw() {
        ArrayList<AbilityResult> p_list = new ArrayList<AbilityResult>();
        AbilityResult aResult;
        aResult = new AbilityResult();
        aResult.setCode("DT_Object");
        aResult.setMessage("java.lang.String");
        p_list.add(aResult);
        try {
            mRegister.registerMethod("equalGesturePsw", p_list);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * No parameters; the String result is not described in the registration.
     */
    private void reg_getGesturePsw() {
        ArrayList<AbilityResult> p_list = new ArrayList<AbilityResult>();
        try {
            mRegister.registerMethod("getGesturePsw", p_list);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Declares the single argument with the UserDBInfo type name, the same name that
     * invoke_getUserInfoFromDBWithIpName puts in its result message.
     */
    private void reg_saveUserToDB() {
        ArrayList<AbilityResult> p_list = new ArrayList<AbilityResult>();
        AbilityResult aResult;
        aResult = new AbilityResult();
        aResult.setCode("DT_Object");
        aResult.setMessage("com.android.business.entity.UserDBInfo");
        p_list.add(aResult);
        try {
            mRegister.registerMethod("saveUserToDB", p_list);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Two String descriptors, for deviceIp then userName.
     */
    private void reg_getUserInfoFromDBWithIpName() {
        ArrayList<AbilityResult> p_list = new ArrayList<AbilityResult>();
        AbilityResult aResult;
        aResult = new AbilityResult();
        aResult.setCode("DT_Object");
        aResult.setMessage("java.lang.String");
        p_list.add(aResult);
        aResult = new AbilityResult();
        aResult.setCode("DT_Object");
        aResult.setMessage("java.lang.String");
        p_list.add(aResult);
        try {
            mRegister.registerMethod("getUserInfoFromDBWithIpName", p_list);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * No parameters; only the name is registered.
     */
    private void reg_getUserInfoFromDB() {
        ArrayList<AbilityResult> p_list = new ArrayList<AbilityResult>();
        try {
            mRegister.registerMethod("getUserInfoFromDB", p_list);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * One String descriptor for the device IP.
     */
    private void reg_getUserInfoFromDbWithIp() {
        ArrayList<AbilityResult> p_list = new ArrayList<AbilityResult>();
        AbilityResult aResult;
        aResult = new AbilityResult();
        aResult.setCode("DT_Object");
        aResult.setMessage("java.lang.String");
        p_list.add(aResult);
        try {
            mRegister.registerMethod("getUserInfoFromDbWithIp", p_list);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * No parameters.
     */
    private void reg_logout() {
        ArrayList<AbilityResult> p_list = new ArrayList<AbilityResult>();
        try {
            mRegister.registerMethod("logout", p_list);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * No parameters, registered separately from logout.
     */
    private void reg_logoutClearPswd() {
        ArrayList<AbilityResult> p_list = new ArrayList<AbilityResult>();
        try {
            mRegister.registerMethod("logoutClearPswd", p_list);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * No parameters.
     */
    private void reg_clearPswd() {
        ArrayList<AbilityResult> p_list = new ArrayList<AbilityResult>();
        try {
            mRegister.registerMethod("clearPswd", p_list);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * One String descriptor for the user name.
     */
    private void reg_isExist() {
        ArrayList<AbilityResult> p_list = new ArrayList<AbilityResult>();
        AbilityResult aResult;
        aResult = new AbilityResult();
        aResult.setCode("DT_Object");
        aResult.setMessage("java.lang.String");
        p_list.add(aResult);
        try {
            mRegister.registerMethod("isExist", p_list);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * No parameters.
     */
    private void reg_getUserInfo() {
        ArrayList<AbilityResult> p_list = new ArrayList<AbilityResult>();
        try {
            mRegister.registerMethod("getUserInfo", p_list);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Five String descriptors for userName, phoneIndex, email, password and code, in the order
     * invoke_registered reads them.
     */
    private void reg_registered() {
        ArrayList<AbilityResult> p_list = new ArrayList<AbilityResult>();
        AbilityResult aResult;
        aResult = new AbilityResult();
        aResult.setCode("DT_Object");
        aResult.setMessage("java.lang.String");
        p_list.add(aResult);
        aResult = new AbilityResult();
        aResult.setCode("DT_Object");
        aResult.setMessage("java.lang.String");
        p_list.add(aResult);
        aResult = new AbilityResult();
        aResult.setCode("DT_Object");
        aResult.setMessage("java.lang.String");
        p_list.add(aResult);
        aResult = new AbilityResult();
        aResult.setCode("DT_Object");
        aResult.setMessage("java.lang.String");
        p_list.add(aResult);
        aResult = new AbilityResult();
        aResult.setCode("DT_Object");
        aResult.setMessage("java.lang.String");
        p_list.add(aResult);
        try {
            mRegister.registerMethod("registered", p_list);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Three String descriptors for userName, password and code.
     */
    private void reg_resetPassword() {
        ArrayList<AbilityResult> p_list = new ArrayList<AbilityResult>();
        AbilityResult aResult;
        aResult = new AbilityResult();
        aResult.setCode("DT_Object");
        aResult.setMessage("java.lang.String");
        p_list.add(aResult);
        aResult = new AbilityResult();
        aResult.setCode("DT_Object");
        aResult.setMessage("java.lang.String");
        p_list.add(aResult);
        aResult = new AbilityResult();
        aResult.setCode("DT_Object");
        aResult.setMessage("java.lang.String");
        p_list.add(aResult);
        try {
            mRegister.registerMethod("resetPassword", p_list);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * A DT_Boolean slot with no message, matching the (boolean) cast in
     * invoke_setSubscribeMessageState.
     */
    private void reg_setSubscribeMessageState() {
        ArrayList<AbilityResult> p_list = new ArrayList<AbilityResult>();
        AbilityResult aResult;
        aResult = new AbilityResult();
        aResult.setCode("DT_Boolean");
        p_list.add(aResult);
        try {
            mRegister.registerMethod("setSubscribeMessageState", p_list);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The only descriptor here that names a platform type, android.content.Context.
     */
    private void reg_getCacheUserName() {
        ArrayList<AbilityResult> p_list = new ArrayList<AbilityResult>();
        AbilityResult aResult;
        aResult = new AbilityResult();
        aResult.setCode("DT_Object");
        aResult.setMessage("android.content.Context");
        p_list.add(aResult);
        try {
            mRegister.registerMethod("getCacheUserName", p_list);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * One String descriptor for the password.
     */
    private void reg_checkLocalPassWord() {
        ArrayList<AbilityResult> p_list = new ArrayList<AbilityResult>();
        AbilityResult aResult;
        aResult = new AbilityResult();
        aResult.setCode("DT_Object");
        aResult.setMessage("java.lang.String");
        p_list.add(aResult);
        try {
            mRegister.registerMethod("checkLocalPassWord", p_list);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * No parameters.
     */
    private void reg_updateUserInfo() {
        ArrayList<AbilityResult> p_list = new ArrayList<AbilityResult>();
        try {
            mRegister.registerMethod("updateUserInfo", p_list);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Two String descriptors, userName first, then password.
     */
    private void reg_setNewUserNameAndPassword() {
        ArrayList<AbilityResult> p_list = new ArrayList<AbilityResult>();
        AbilityResult aResult;
        aResult = new AbilityResult();
        aResult.setCode("DT_Object");
        aResult.setMessage("java.lang.String");
        p_list.add(aResult);
        aResult = new AbilityResult();
        aResult.setCode("DT_Object");
        aResult.setMessage("java.lang.String");
        p_list.add(aResult);
        try {
            mRegister.registerMethod("setNewUserNameAndPassword", p_list);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * No parameters.
     */
    private void reg_getUserLoginInfo() {
        ArrayList<AbilityResult> p_list = new ArrayList<AbilityResult>();
        try {
            mRegister.registerMethod("getUserLoginInfo", p_list);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * No parameters.
     */
    private void reg_getUserSubscribeStatus() {
        ArrayList<AbilityResult> p_list = new ArrayList<AbilityResult>();
        try {
            mRegister.registerMethod("getUserSubscribeStatus", p_list);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * One String descriptor for channel.
     */
    private void reg_setUserSubscribeStatus() {
        ArrayList<AbilityResult> p_list = new ArrayList<AbilityResult>();
        AbilityResult aResult;
        aResult = new AbilityResult();
        aResult.setCode("DT_Object");
        aResult.setMessage("java.lang.String");
        p_list.add(aResult);
        try {
            mRegister.registerMethod("setUserSubscribeStatus", p_list);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * One String descriptor for deviceToken.
     */
    private void reg_setUserDeviceToken() {
        ArrayList<AbilityResult> p_list = new ArrayList<AbilityResult>();
        AbilityResult aResult;
        aResult = new AbilityResult();
        aResult.setCode("DT_Object");
        aResult.setMessage("java.lang.String");
        p_list.add(aResult);
        try {
            mRegister.registerMethod("setUserDeviceToken", p_list);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * No parameters.
     */
    private void reg_getUserGetMenuRights() {
        ArrayList<AbilityResult> p_list = new ArrayList<AbilityResult>();
        try {
            mRegister.registerMethod("getUserGetMenuRights", p_list);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * A DT_Boolean slot for fromServer.
     */
    private void reg_getUsersTree() {
        ArrayList<AbilityResult> p_list = new ArrayList<AbilityResult>();
        AbilityResult aResult;
        aResult = new AbilityResult();
        aResult.setCode("DT_Boolean");
        p_list.add(aResult);
        try {
            mRegister.registerMethod("getUsersTree", p_list);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * No parameters.
     */
    private void reg_getMapServerInfo() {
        ArrayList<AbilityResult> p_list = new ArrayList<AbilityResult>();
        try {
            mRegister.registerMethod("getMapServerInfo", p_list);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * One String descriptor for resourceId.
     */
    private void reg_getUsersByResourceId() {
        ArrayList<AbilityResult> p_list = new ArrayList<AbilityResult>();
        AbilityResult aResult;
        aResult = new AbilityResult();
        aResult.setCode("DT_Object");
        aResult.setMessage("java.lang.String");
        p_list.add(aResult);
        try {
            mRegister.registerMethod("getUsersByResourceId", p_list);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Declares the listener argument by the LoginListener type name.
     */
    private void reg_addLoginListener() {
        ArrayList<AbilityResult> p_list = new ArrayList<AbilityResult>();
        AbilityResult aResult;
        aResult = new AbilityResult();
        aResult.setCode("DT_Object");
        aResult.setMessage("com.android.business.entity.LoginListener");
        p_list.add(aResult);
        try {
            mRegister.registerMethod("addLoginListener", p_list);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * No parameters.
     */
    private void reg_getCounties() {
        ArrayList<AbilityResult> p_list = new ArrayList<AbilityResult>();
        try {
            mRegister.registerMethod("getCounties", p_list);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Two String descriptors, businessName then rightName.
     */
    private void reg_hasMenuRight() {
        ArrayList<AbilityResult> p_list = new ArrayList<AbilityResult>();
        AbilityResult aResult;
        aResult = new AbilityResult();
        aResult.setCode("DT_Object");
        aResult.setMessage("java.lang.String");
        p_list.add(aResult);
        aResult = new AbilityResult();
        aResult.setCode("DT_Object");
        aResult.setMessage("java.lang.String");
        p_list.add(aResult);
        try {
            mRegister.registerMethod("hasMenuRight", p_list);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * No parameters.
     */
    private void reg_getCallNumber() {
        ArrayList<AbilityResult> p_list = new ArrayList<AbilityResult>();
        try {
            mRegister.registerMethod("getCallNumber", p_list);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * No parameters.
     */
    private void reg_getReusedStatus() {
        ArrayList<AbilityResult> p_list = new ArrayList<AbilityResult>();
        try {
            mRegister.registerMethod("getReusedStatus", p_list);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The last helper called by registerMethod. Adding an operation needs four matching pieces: a
     * name branch in invokeMethod, an invoke_ method, a reg_ helper whose descriptors follow the
     * same argument order, and a call to that helper in registerMethod.
     */
    private void reg_getPlatformInfo() {
        ArrayList<AbilityResult> p_list = new ArrayList<AbilityResult>();
        try {
            mRegister.registerMethod("getPlatformInfo", p_list);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
