package com.android.business.adapter;

import app.core.common.api.ClientSession;
import app.core.common.api.ResponseUnwrapper;

import com.android.business.adapter.mapexp.MapDataAdapterInterface;
import com.android.business.adapter.mapexp.MapDataAdapterV8Imp;
import com.android.business.adapter.messageexp.MessageAdapter;
import com.android.business.adapter.pushexp.PushAdapterImp;
import com.android.business.adapter.userexp.HeartBeatImp;
import com.android.business.adapter.userexp.UserAdapterImp;
import com.android.business.adapter.userexp.UserAdapterInterface;
import com.android.business.callback.IMessageCallback;
import com.android.business.common.PushMessageCode;
import com.android.business.entity.AlarmSubscribeStatus;
import com.android.business.entity.EnvironmentInfo;
import com.android.business.entity.MapServerInfo;
import com.android.business.entity.MenuRightInfo;
import com.android.business.entity.PlatformInfo;
import com.android.business.entity.UserInfo;
import com.android.business.entity.emap.EMapChannelPoint;
import com.android.business.exception.BusinessException;
import com.talberel.autonet.dataadapterexpress_new.BaseRetrofitClient;
import com.talberel.autonet.dataadapterexpress_new.IMobileApi;
import com.talberel.autonet.dataadapterexpress_new.bean.AccountUserDeleteSessionParam;

import org.json.JSONObject;

import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The platform SDK over the server's REST interface (and its MQ broker): the session, the user,
 * push subscriptions and the queries of the other modules, each through its express adapter.
 */
public class DataAdapterExpressImpl extends BaseRetrofitClient implements DataAdapterInterface {

    private static final DataAdapterExpressImpl instance = new DataAdapterExpressImpl();

    private EnvironmentInfo envInfo;
    private String baseUrl;
    private IMobileApi mobileApi;
    private MapDataAdapterInterface mapAdapter = MapDataAdapterV8Imp.getInstance();
    private IMessageCallback messageCallback;
    private IMessageCallback alarmCallback;
    private boolean mqEnable = true;
    private boolean logEnable;

    public static DataAdapterExpressImpl getInstance() {
        return instance;
    }

    private DataAdapterExpressImpl() {
        // MQ messages: alarm reports go to the alarm callback, the rest to the message callback.
        MessageAdapter.getInstance().setMessageCallback(message -> {
            int cmd = new JSONObject(message).optInt("cmd");
            IMessageCallback callback = cmd == PushMessageCode.DPSDK_CMD_REPORT_ALARM.getValue()
                    || cmd == PushMessageCode.DPSDK_CMD_REPORT_ALARM_PICTURE.getValue() ? alarmCallback : messageCallback;
            if (callback != null) {
                callback.callback(message);
            }
        });
    }

    @Override
    protected String getBaseUrl() {
        return baseUrl;
    }

    /** Every request carries the session token. */
    @Override
    protected Interceptor getInterceptor() {
        return chain -> chain.proceed(chain.request().newBuilder()
                .header("X-Subject-Token", ClientSession.getInstance().getToken()).build());
    }

    @Override
    protected Converter.Factory getConverterFactory() {
        return GsonConverterFactory.create();
    }

    @Override
    protected void onCreateOkHttpClient(OkHttpClient.Builder builder) {
    }

    @Override
    protected void onCreateRetrofit(Retrofit.Builder builder) {
    }

    public IMobileApi getiMobileApi() {
        return mobileApi;
    }

    public IMobileApi getiMobileApiTimeout() {
        return mobileApi;
    }

    public UserAdapterInterface getUserImpl() {
        return UserAdapterImp.getInstance();
    }

    public void setMapAdapterImpl(MapDataAdapterInterface mapAdapter) {
        this.mapAdapter = mapAdapter;
    }

    public EMapChannelPoint queryEMapChannel(String channelId, boolean refresh) throws BusinessException {
        return mapAdapter.queryEMapChannel(channelId, refresh);
    }

    @Override
    public void createDataAdapter(String sdkType) {
    }

    @Override
    public void initEnvironmentInfo(EnvironmentInfo env) throws BusinessException {
        envInfo = env;
        ClientSession.getInstance().setClient(env.getClientMac(), env.getClientPushId(), env.getClientType(), env.getProject());
        HeartBeatImp.getInstance().initEnvironmentInfo(env);
    }

    /** Points the client at the server the user chose; the next request goes there. */
    @Override
    public void initServer(String ip, int port) {
        baseUrl = (envInfo != null && envInfo.isHttps() ? "https://" : "http://") + ip + ":" + port + "/";
        ClientSession.getInstance().setServerAddress(baseUrl);
        retrofit = null;
        mobileApi = create(IMobileApi.class);
    }

    @Override
    public void setLogEnable(boolean enable) {
        logEnable = enable;
    }

    @Override
    public void setMQEnable(boolean enable) {
        mqEnable = enable;
    }

    @Override
    public void registerMessageCallback(IMessageCallback callback) throws BusinessException {
        messageCallback = callback;
        getUserImpl().setCallback(callback);
    }

    @Override
    public void registerAlarmMessageCallback(IMessageCallback callback) throws BusinessException {
        alarmCallback = callback;
    }

    /** Two-step login; then, with MQ on, the alarm and event subscription for the user. */
    @Override
    public UserInfo login(String userName, String password, String appId, String clientMac, int userType, String userTypeKey) throws BusinessException {
        UserInfo userInfo = getUserImpl().login(userName, password, clientMac, envInfo.getClientType(), userTypeKey);
        if (mqEnable) {
            MessageAdapter.getInstance().startMessageService(envInfo, userInfo.getUserId());
        }
        return userInfo;
    }

    @Override
    public boolean logout() throws BusinessException {
        MessageAdapter.getInstance().stopMessageService();
        return getUserImpl().logout();
    }

    /** Ends a session left from an earlier run. */
    @Override
    public void delUserSession(String userName, String token) throws BusinessException {
        AccountUserDeleteSessionParam param = new AccountUserDeleteSessionParam();
        param.setUserName(userName);
        param.setToken(token);
        ResponseUnwrapper.unwrap(mobileApi.accountUserDeleteSession("/admin/API/accounts/unauthorize", param));
    }

    @Override
    public boolean setSubscribeMessageState(boolean subscribe) throws BusinessException {
        MessageAdapter.getInstance().setSubscribeAlarm(subscribe);
        return true;
    }

    @Override
    public PlatformInfo getPlatform() throws BusinessException {
        return getUserImpl().getPlatform();
    }

    @Override
    public MapServerInfo getMapServerInfo(boolean https) throws BusinessException {
        return getUserImpl().getMapServerInfo(https);
    }

    @Override
    public MenuRightInfo getUserGetMenuRights() throws BusinessException {
        return getUserImpl().getUserGetMenuRights();
    }

    @Override
    public boolean hasMenuRight(String menuId) {
        return getUserImpl().hasMenuRight(menuId);
    }

    @Override
    public List<String> getUsersByResourceId(String resourceId) throws BusinessException {
        return getUserImpl().getUsersByResourceId(resourceId);
    }

    @Override
    public String getReusedStatus() throws BusinessException {
        return getUserImpl().getReusedStatus();
    }

    @Override
    public String getCallNumber() throws BusinessException {
        return getUserImpl().getCallNumber();
    }

    @Override
    public void registerDevice(String pushId, String clientMac, String pushType) throws BusinessException {
        PushAdapterImp.getInstance().registerDevice(pushId, clientMac, pushType);
    }

    @Override
    public AlarmSubscribeStatus getAlarmSubscribeStatus(String msgType) throws BusinessException {
        return PushAdapterImp.getInstance().getAlarmSubscribeStatus(msgType);
    }

    @Override
    public void setAlarmSubscribeStatus(String msgType, String status, String msgData) throws BusinessException {
        PushAdapterImp.getInstance().setAlarmSubscribeStatus(msgType, status, msgData);
    }
}
