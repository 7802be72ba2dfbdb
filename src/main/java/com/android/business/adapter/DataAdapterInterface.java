package com.android.business.adapter;

import com.android.business.callback.IMessageCallback;
import com.android.business.entity.AlarmSubscribeStatus;
import com.android.business.entity.EnvironmentInfo;
import com.android.business.entity.MapServerInfo;
import com.android.business.entity.MenuRightInfo;
import com.android.business.entity.PlatformInfo;
import com.android.business.entity.UserInfo;
import com.android.business.exception.BusinessException;

import java.util.List;

/**
 * What the business layer asks of the platform SDK: the environment and server, the session and
 * user, push messages and the queries of the other modules.
 */
public interface DataAdapterInterface {

    void createDataAdapter(String sdkType);

    void initEnvironmentInfo(EnvironmentInfo env) throws BusinessException;

    void initServer(String ip, int port);

    void setLogEnable(boolean enable);

    void setMQEnable(boolean enable);

    void registerMessageCallback(IMessageCallback callback) throws BusinessException;

    void registerAlarmMessageCallback(IMessageCallback callback) throws BusinessException;

    UserInfo login(String userName, String password, String appId, String clientMac, int userType, String userTypeKey) throws BusinessException;

    boolean logout() throws BusinessException;

    void delUserSession(String userName, String token) throws BusinessException;

    boolean setSubscribeMessageState(boolean subscribe) throws BusinessException;

    PlatformInfo getPlatform() throws BusinessException;

    MapServerInfo getMapServerInfo(boolean https) throws BusinessException;

    MenuRightInfo getUserGetMenuRights() throws BusinessException;

    boolean hasMenuRight(String menuId);

    List<String> getUsersByResourceId(String resourceId) throws BusinessException;

    String getReusedStatus() throws BusinessException;

    String getCallNumber() throws BusinessException;

    void registerDevice(String pushId, String clientMac, String pushType) throws BusinessException;

    AlarmSubscribeStatus getAlarmSubscribeStatus(String msgType) throws BusinessException;

    void setAlarmSubscribeStatus(String msgType, String status, String msgData) throws BusinessException;
}
