/*
 * Serves the platform data interface in one of two ways. Each call either goes to a module's
 * express adapter singleton (user, push, records, maps, face, passenger flow, alarm hosts) or is
 * posted by name, with its arguments, through mobileCall. The Retrofit client is built from the
 * address set by initServer and adds the current ClientSession token to every request, so no
 * request can run before initServer. initEnvironmentInfo should come first: initServer reads its
 * https flag, and login reads its client type. MQ messages from MessageAdapter are split by their
 * cmd between the alarm callback and the general callback registered here.
 */
package com.android.business.adapter;

import app.core.common.api.ClientSession;
import app.core.common.api.ResponseUnwrapper;

import com.android.business.AlarmStayNumberRuleInfo;
import com.android.business.adapter.alarmhost.AlarmHostAdapterImpl;
import com.android.business.adapter.faceexp.FaceDataAdaperImpl;
import com.android.business.adapter.faceexp.FaceDataAdaperV8Impl;
import com.android.business.adapter.faceexp.FaceDataAdapterInterface;
import com.android.business.adapter.mapexp.MapDataAdapterInterface;
import com.android.business.adapter.mapexp.MapDataAdapterV8Imp;
import com.android.business.adapter.messageexp.MessageAdapter;
import com.android.business.adapter.passengerflow.PassengerFlowImpl;
import com.android.business.adapter.passengerflow.PassengerFlowInterface;
import com.android.business.adapter.passengerflow.PassengerFlowV8Impl;
import com.android.business.adapter.pushexp.PushAdapterImp;
import com.android.business.adapter.recordexp.RecordAdapterImpl;
import com.android.business.adapter.userexp.HeartBeatImp;
import com.android.business.adapter.userexp.UserAdapterImp;
import com.android.business.adapter.userexp.UserAdapterInterface;
import com.android.business.callback.IMessageCallback;
import com.android.business.common.PushMessageCode;
import com.android.business.entity.AccessControlLogInfo;
import com.android.business.entity.AlarmConfirmInfo;
import com.android.business.entity.AlarmHandleInfo;
import com.android.business.entity.AlarmMessageInfo;
import com.android.business.entity.AlarmSchemeDetail;
import com.android.business.entity.AlarmSubscribeStatus;
import com.android.business.entity.AlarmTypeGroupInfo;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DoorDepartmentInfo;
import com.android.business.entity.DoorPersonDetailInfo;
import com.android.business.entity.DoorPersonInfo;
import com.android.business.entity.DoorPersonPiclInfo;
import com.android.business.entity.EnvironmentInfo;
import com.android.business.entity.FtpServerInfo;
import com.android.business.entity.GroupInfo;
import com.android.business.entity.MapServerInfo;
import com.android.business.entity.MenuItem;
import com.android.business.entity.MenuRightInfo;
import com.android.business.entity.PlatformInfo;
import com.android.business.entity.PltmDictionaryInfo;
import com.android.business.entity.PtzPrePointInfo;
import com.android.business.entity.RecordInfo;
import com.android.business.entity.SchemeBaseInfo;
import com.android.business.entity.ShareInfo;
import com.android.business.entity.UserInfo;
import com.android.business.entity.UserRoleInfo;
import com.android.business.entity.VictoryKey;
import com.android.business.entity.VideoShareAddInfo;
import com.android.business.entity.VideoShareChannelInfo;
import com.android.business.entity.VideoShareDataInfo;
import com.android.business.entity.VideoShareUserInfo;
import com.android.business.entity.VideoTalkInfo;
import com.android.business.entity.VisitorConfigInfo;
import com.android.business.entity.VisitorInfo;
import com.android.business.entity.VisitorQRCodeInfo;
import com.android.business.entity.VisitorQueryBean;
import com.android.business.entity.VisitorQueryInfo;
import com.android.business.entity.alarmhost.AlarmHostInfo;
import com.android.business.entity.emap.EMapChannelPoint;
import com.android.business.entity.emap.EMapConfigInfo;
import com.android.business.entity.emap.EMapPoint;
import com.android.business.entity.emap.EMapQueryEntity;
import com.android.business.entity.emap.GratingMap;
import com.android.business.entity.facehouse.FacePersonInfo;
import com.android.business.entity.facehouse.FacePersonType;
import com.android.business.entity.facehouse.FaceRepositoryInfo;
import com.android.business.entity.facehouse.SnapFaceInfo;
import com.android.business.entity.fcs.RecordSearchInfo;
import com.android.business.entity.passenger.PassengerFlowInfo;
import com.android.business.entity.passenger.PassengerRuleInfo;
import com.android.business.entity.vdoanalyse.HumanSearchInfo;
import com.android.business.entity.vdoanalyse.NonVehicleSearchInfo;
import com.android.business.entity.vdoanalyse.VAHumanInfo;
import com.android.business.entity.vdoanalyse.VANonVehicleInfo;
import com.android.business.entity.vdoanalyse.VAVehicleInfo;
import com.android.business.entity.vdoanalyse.VehicleSearchInfo;
import com.android.business.exception.BusinessException;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.talberel.autonet.dataadapterexpress_new.BaseRetrofitClient;
import com.talberel.autonet.dataadapterexpress_new.IMobileApi;
import com.talberel.autonet.dataadapterexpress_new.bean.AccountUserDeleteSessionParam;
import com.velvara.logmodule.FileLogger;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The platform SDK over the server's REST interface (and its MQ broker): the session, the user,
 * push subscriptions and the queries of the other modules, each through its express adapter.
 * Queries with no express adapter go to the mobile interface (mobileCall).
 */
public class DataAdapterExpressImpl extends BaseRetrofitClient implements DataAdapterInterface {

    /** Where mobileCall sends a call: this path and the method's name. */
    private static final String MOBILE_API = "/admin/API/mobile/";
    /** The express SDK plays the platform's streams with the express stream library (type 2). */
    private static final int PLATFORM_TYPE_EXPRESS = 2;

    /**
     * Created eagerly with a private constructor, so the MQ routing set up in the constructor is
     * registered only once, when the class loads.
     */
    private static final DataAdapterExpressImpl instance = new DataAdapterExpressImpl();

    /**
     * One Gson instance both turns mobileCall's arguments into JSON and reads each answer's data
     * back into the requested type.
     */
    private final Gson gson = new Gson();
    /**
     * Null until initEnvironmentInfo. initServer reads it for the scheme, and login reads it for
     * the client type and to start MQ, so login throws NullPointerException if it is still null.
     */
    private EnvironmentInfo envInfo;
    private String baseUrl;
    /**
     * Created by initServer and null before that, so mobileCall and delUserSession throw
     * NullPointerException if they run first.
     */
    private IMobileApi mobileApi;
    /**
     * Starts as the V8 map adapter. Every map method below delegates to whatever adapter is held
     * here when it is called.
     */
    private MapDataAdapterInterface mapAdapter = MapDataAdapterV8Imp.getInstance();
    /**
     * Read by the MQ routing on every message. While it is null, non-alarm messages are dropped.
     */
    private IMessageCallback messageCallback;
    /**
     * Read by the MQ routing for the two alarm report commands. While it is null, those messages
     * are dropped.
     */
    private IMessageCallback alarmCallback;
    /**
     * Read only inside login, so changing it afterwards neither starts nor stops the message
     * service of the current session.
     */
    private boolean mqEnable = true;
    /**
     * Volatile because the interceptor reads it on whichever thread runs a request, while
     * setLogEnable may be called from another.
     */
    private volatile boolean logEnable;
    /**
     * Kept by reference and returned by queryAlarmTyps only when the server's answer carries no
     * data.
     */
    private List<AlarmTypeGroupInfo> configAlarmTypes;

    public static DataAdapterExpressImpl getInstance() {
        return instance;
    }

    private DataAdapterExpressImpl() {
        // MQ messages: alarm reports go to the alarm callback, the rest to the message callback.
        MessageAdapter.getInstance().setMessageCallback(message -> {
            // Each message is a JSON text whose cmd field decides where it goes.
            int cmd;
            // optInt reads a missing or non-numeric cmd as 0, which is then routed like any other
            // value.
            try {
                cmd = new JSONObject(message).optInt("cmd");
            } catch (JSONException e) {
                // A message that is not valid JSON is dropped without reaching either callback.
                return;
            }
            // Only the alarm report and alarm picture report commands go to alarmCallback. Every
            // other cmd goes to messageCallback.
            IMessageCallback callback = cmd == PushMessageCode.DPSDK_CMD_REPORT_ALARM.getValue()
                    || cmd == PushMessageCode.DPSDK_CMD_REPORT_ALARM_PICTURE.getValue() ? alarmCallback : messageCallback;
            // The field is read when each message arrives, so a callback registered later receives
            // the messages that follow.
            if (callback != null) {
                callback.callback(message);
            }
        });
    }

    @Override
    protected String getBaseUrl() {
        // initServer sets this before it clears retrofit and calls create, so the new client uses
        // the new address.
        return baseUrl;
    }

    /** Every request carries the session token; with the SDK log on, each one is logged. */
    @Override
    protected Interceptor getInterceptor() {
        // The token is read from ClientSession for each request, so updateToken takes effect on
        // the next call without rebuilding the client.
        return chain -> {
            Request request = chain.request().newBuilder()
                    .header("X-Subject-Token", ClientSession.getInstance().getToken()).build();
            // The status code is logged only after the server answers. A request that fails to
            // connect throws here and is never logged.
            Response response = chain.proceed(request);
            if (logEnable) {
                FileLogger.debug("DataAdapterExpress", request.method() + " " + request.url() + " -> " + response.code());
            }
            return response;
        };
    }

    @Override
    protected Converter.Factory getConverterFactory() {
        // Gson converts the bodies and answers of IMobileApi, such as the JsonObject that
        // mobileCall sends and reads.
        return GsonConverterFactory.create();
    }

    @Override
    protected void onCreateOkHttpClient(OkHttpClient.Builder builder) {
    }

    @Override
    protected void onCreateRetrofit(Retrofit.Builder builder) {
    }

    /**
     * Returns the instance created by the last initServer, or null before any.
     */
    public IMobileApi getiMobileApi() {
        return mobileApi;
    }

    /**
     * Returns the same instance as getiMobileApi, with the same client and the same time-outs.
     */
    public IMobileApi getiMobileApiTimeout() {
        return mobileApi;
    }

    public UserAdapterInterface getUserImpl() {
        // The user adapter also answers isV8Platform, which decides the face and passenger-flow
        // adapters.
        return UserAdapterImp.getInstance();
    }

    public void setMapAdapterImpl(MapDataAdapterInterface mapAdapter) {
        // The next map call uses the adapter set here. Calls already running keep the one they
        // started with.
        this.mapAdapter = mapAdapter;
    }

    private FaceDataAdapterInterface face() {
        // Chosen again on every call, so the choice follows the user adapter's platform check at
        // that moment, such as after a login to a V8 server.
        return getUserImpl().isV8Platform() ? FaceDataAdaperV8Impl.getInstance() : FaceDataAdaperImpl.getInstance();
    }

    private PassengerFlowInterface passengerFlow() {
        // Chosen per call in the same way as face().
        return getUserImpl().isV8Platform() ? PassengerFlowV8Impl.getInstance() : PassengerFlowImpl.getInstance();
    }

    /**
     * A call of the mobile interface: POST MOBILE_API + method with {"args": [...]} (the arguments
     * in order); a code other than 1000 fails with that code and the answer's desc, else the
     * answer's data is read as the given type (null for none).
     */
    public <T> T mobileCall(String method, Type type, Object... args) throws BusinessException {
        // Example: call("isExist", Boolean type, "u1") posts {"args":["u1"]} to
        // /admin/API/mobile/isExist. With no arguments, the body is {"args":[]}.
        JsonObject param = new JsonObject();
        param.add("args", gson.toJsonTree(args));
        // HTTP and connection failures arrive here as ResponseUnwrapper's BusinessException codes,
        // before any code in the answer is read.
        JsonObject resp = ResponseUnwrapper.unwrap(mobileApi.mobileCall(MOBILE_API + method, param));
        // An answer without a code counts as success. Unlike CommonUtils.filtration, a code of 0
        // here is a failure.
        int code = resp.has("code") ? resp.get("code").getAsInt() : 1000;
        if (code != 1000) {
            // The server's code is passed on as it stands. A missing desc gives a null
            // description.
            throw new BusinessException(code, resp.has("desc") ? resp.get("desc").getAsString() : null);
        }
        // A null type skips data entirely. An answer without data gives null, because Gson returns
        // null for a null element.
        return type == null ? null : gson.fromJson(resp.get("data"), type);
    }

    private <T> T call(String method, TypeToken<T> type, Object... args) throws BusinessException {
        // The anonymous TypeToken subclass at each call site keeps the full generic type, such as
        // List<MenuItem>, for Gson to read the data into.
        return mobileCall(method, type.getType(), args);
    }

    private void call(String method, Object... args) throws BusinessException {
        // The answer's code is still checked, but its data is ignored.
        mobileCall(method, null, args);
    }

    // environment, server and session

    @Override
    public void createDataAdapter(String sdkType) {
    }

    @Override
    public void initEnvironmentInfo(EnvironmentInfo env) throws BusinessException {
        // Must run before initServer, whose https choice reads this, and before login.
        envInfo = env;
        // Copies the client identity into ClientSession, where the rest of the app reads it.
        ClientSession.getInstance().setClient(env.getClientMac(), env.getClientPushId(), env.getClientType(), env.getProject());
        HeartBeatImp.getInstance().initEnvironmentInfo(env);
    }

    /** Points the client at the server the user chose; the next request goes there. */
    @Override
    public void initServer(String ip, int port) {
        baseUrl = (envInfo != null && envInfo.isHttps() ? "https://" : "http://") + ip + ":" + port + "/";
        ClientSession.getInstance().setServerAddress(baseUrl);
        // Clearing retrofit makes create build a new client on the new base URL, rather than
        // reusing the one for the old server.
        retrofit = null;
        mobileApi = create(IMobileApi.class);
    }

    @Override
    public void setLogEnable(boolean enable) {
        // Takes effect from the next request the interceptor handles.
        logEnable = enable;
    }

    @Override
    public void setMQEnable(boolean enable) {
        // Applies from the next login.
        mqEnable = enable;
    }

    /** The express SDK holds no native platform-SDK entity. */
    @Override
    public long getDPSDKEntityHandle() {
        return 0;
    }

    @Override
    public int getPlatformType() {
        return PLATFORM_TYPE_EXPRESS;
    }

    /** The REST interface sends the organisation uncompressed, so there is nothing to set. */
    @Override
    public void setCompressDeviceTreeXMLData(boolean compress) {
    }

    @Override
    public String sendGeneralJsonReq(String method, JSONObject param, int terminalType, int cmdType) throws BusinessException {
        // The JSON parameter is sent as its text, as the second positional argument after the
        // method name.
        return call("sendGeneralJsonReq", new TypeToken<String>() {}, method, param.toString(), terminalType, cmdType);
    }

    @Override
    public FtpServerInfo queryAlarmImageFtpInfo() throws BusinessException {
        // Goes to the mobile interface with no arguments.
        return call("queryAlarmImageFtpInfo", new TypeToken<FtpServerInfo>() {});
    }

    @Override
    public void registerMessageCallback(IMessageCallback callback) throws BusinessException {
        // The same callback is also handed to the user adapter, so messages from both paths reach
        // it.
        messageCallback = callback;
        getUserImpl().setCallback(callback);
    }

    @Override
    public void registerAlarmMessageCallback(IMessageCallback callback) throws BusinessException {
        // Only alarm report commands from MQ reach this callback.
        alarmCallback = callback;
    }

    /** Two-step login; then, with MQ on, the alarm and event subscription for the user. */
    @Override
    public UserInfo login(String userName, String password, String appId, String clientMac, int userType, String userTypeKey) throws BusinessException {
        // The client type comes from the environment. A failed login throws here, before MQ is
        // started.
        UserInfo userInfo = getUserImpl().login(userName, password, clientMac, envInfo.getClientType(), userTypeKey);
        if (mqEnable) {
            // The message service is started with the logged-in user's id, and only while mqEnable
            // is on.
            MessageAdapter.getInstance().startMessageService(envInfo, userInfo.getUserId());
        }
        return userInfo;
    }

    @Override
    public UserInfo oauthLogin(String code, String clientId, String userName, String redirectUri, String host, String accessToken) throws BusinessException {
        // Goes through the mobile interface and does not start the message service.
        return call("oauthLogin", new TypeToken<UserInfo>() {}, code, clientId, userName, redirectUri, host, accessToken);
    }

    @Override
    public boolean logout() throws BusinessException {
        // MQ stops first, whatever mqEnable holds. If the user adapter's logout then throws, the
        // message service is already stopped.
        MessageAdapter.getInstance().stopMessageService();
        return getUserImpl().logout();
    }

    /** Ends a session left from an earlier run. */
    @Override
    public void delUserSession(String userName, String token) throws BusinessException {
        AccountUserDeleteSessionParam param = new AccountUserDeleteSessionParam();
        param.setUserName(userName);
        param.setToken(token);
        // The answer is discarded. Only HTTP and connection failures from ResponseUnwrapper are
        // reported; no code inside the answer is checked.
        ResponseUnwrapper.unwrap(mobileApi.accountUserDeleteSession("/admin/API/accounts/unauthorize", param));
    }

    // user

    @Override
    public PlatformInfo getPlatform() throws BusinessException {
        // The platform information comes from the user adapter, like the other user queries that
        // delegate there.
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
    public List<MenuItem> getMenuAuths(String userId) throws BusinessException {
        // Goes to the mobile interface, with userId as the only argument.
        return call("getMenuAuths", new TypeToken<List<MenuItem>>() {}, userId);
    }

    @Override
    public List<String> getUsersByResourceId(String resourceId) throws BusinessException {
        return getUserImpl().getUsersByResourceId(resourceId);
    }

    @Override
    public List<UserInfo> getUsersTree() throws BusinessException {
        // The whole user tree comes back in one answer as a list.
        return call("getUsersTree", new TypeToken<List<UserInfo>>() {});
    }

    @Override
    public UserInfo getUserInfo() throws BusinessException {
        return call("getUserInfo", new TypeToken<UserInfo>() {});
    }

    @Override
    public List<UserRoleInfo> queryUserRole() throws BusinessException {
        return call("queryUserRole", new TypeToken<List<UserRoleInfo>>() {});
    }

    @Override
    public List<ShareInfo> getAuthorityUserList(String deviceSnCode, int channelIndex) throws BusinessException {
        // The device serial code and channel index go to the server in that order.
        return call("getAuthorityUserList", new TypeToken<List<ShareInfo>>() {}, deviceSnCode, channelIndex);
    }

    @Override
    public String getReusedStatus() throws BusinessException {
        // The user adapter answers this directly.
        return getUserImpl().getReusedStatus();
    }

    @Override
    public String getCallNumber() throws BusinessException {
        return getUserImpl().getCallNumber();
    }

    @Override
    public boolean isExist(String userName) throws BusinessException {
        // The Boolean result is unboxed, so an answer with success but no data throws
        // NullPointerException instead of returning false.
        return call("isExist", new TypeToken<Boolean>() {}, userName);
    }

    @Override
    public boolean registered(String userName, String password, String phoneNumber, String email, String verifyCode) throws BusinessException {
        // All five fields are sent positionally, in this order. The result is unboxed in the same
        // way as in isExist.
        return call("registered", new TypeToken<Boolean>() {}, userName, password, phoneNumber, email, verifyCode);
    }

    @Override
    public boolean resetPassword(String userName, String verifyCode, String password) throws BusinessException {
        return call("resetPassword", new TypeToken<Boolean>() {}, userName, verifyCode, password);
    }

    @Override
    public boolean updatePassword(String userId, String oldPassword, String newPassword) throws BusinessException {
        return call("updatePassword", new TypeToken<Boolean>() {}, userId, oldPassword, newPassword);
    }

    @Override
    public boolean updatePhone(String phone, String password, String verifyCode) throws BusinessException {
        return call("updatePhone", new TypeToken<Boolean>() {}, phone, password, verifyCode);
    }

    @Override
    public String updateUserIcon(byte[] icon) throws BusinessException {
        // Gson writes the byte array as a JSON array of numbers inside args.
        return call("updateUserIcon", new TypeToken<String>() {}, icon);
    }

    @Override
    public List<PltmDictionaryInfo> queryDictionary(String language, String dictionaryId) throws BusinessException {
        // The language is sent before the dictionary id, in that order.
        return call("queryDictionary", new TypeToken<List<PltmDictionaryInfo>>() {}, language, dictionaryId);
    }

    // push and subscriptions

    @Override
    public void registerDevice(String pushId, String clientMac, String pushType) throws BusinessException {
        // Registration goes to the push adapter, not to the mobile interface.
        PushAdapterImp.getInstance().registerDevice(pushId, clientMac, pushType);
    }

    @Override
    public void setUserDeviceToken(String deviceToken, String tokenType, String clientMac) throws BusinessException {
        // Only the answer's code is checked.
        call("setUserDeviceToken", deviceToken, tokenType, clientMac);
    }

    @Override
    public String getUserSubscribeStatus() throws BusinessException {
        return call("getUserSubscribeStatus", new TypeToken<String>() {});
    }

    @Override
    public void setUserSubscribeStatus(String status) throws BusinessException {
        // The status text is sent as it stands, and only the answer's code is checked.
        call("setUserSubscribeStatus", status);
    }

    @Override
    public boolean setSubscribeMessageState(boolean subscribe) throws BusinessException {
        // Returns true whenever setSubscribeAlarm returns. A failure is thrown as the adapter's
        // BusinessException.
        MessageAdapter.getInstance().setSubscribeAlarm(subscribe);
        return true;
    }

    /** Only the alarm messages (type 1) have their own MQ subscription. */
    @Override
    public void setSubscribeMsg(int msgType, boolean subscribe) {
        // Other message types change nothing here.
        if (msgType == 1) {
            try {
                MessageAdapter.getInstance().setSubscribeAlarm(subscribe);
            } catch (BusinessException e) {
                // Unlike setSubscribeMessageState, a failure is printed and not passed to the
                // caller.
                e.printStackTrace();
            }
        }
    }

    @Override
    public AlarmSubscribeStatus getAlarmSubscribeStatus(String msgType) throws BusinessException {
        // Subscription state is read through the push adapter.
        return PushAdapterImp.getInstance().getAlarmSubscribeStatus(msgType);
    }

    @Override
    public void setAlarmSubscribeStatus(String msgType, String status, String msgData) throws BusinessException {
        PushAdapterImp.getInstance().setAlarmSubscribeStatus(msgType, status, msgData);
    }

    // groups and devices

    @Override
    public List<GroupInfo> queryGroup(String parentGroupId) throws BusinessException {
        // The parent group's id is the only argument.
        return call("queryGroup", new TypeToken<List<GroupInfo>>() {}, parentGroupId);
    }

    @Override
    public GroupInfo queryGroupInfo(String groupId) throws BusinessException {
        return call("queryGroupInfo", new TypeToken<GroupInfo>() {}, groupId);
    }

    @Override
    public DeviceWithChannelList queryDeviceList(ArrayList<String> deviceSnCodes, boolean withChannels) throws BusinessException {
        // The serial code list goes as a JSON array, followed by the withChannels flag.
        return call("queryDeviceList", new TypeToken<DeviceWithChannelList>() {}, deviceSnCodes, withChannels);
    }

    @Override
    public DeviceWithChannelList getDeviceList(List<String> deviceIds) throws BusinessException {
        return call("getDeviceList", new TypeToken<DeviceWithChannelList>() {}, deviceIds);
    }

    @Override
    public DeviceWithChannelList getDeviceListByChannelList(List<String> channelIds) throws BusinessException {
        return call("getDeviceListByChannelList", new TypeToken<DeviceWithChannelList>() {}, channelIds);
    }

    @Override
    public DeviceWithChannelList queryGroupDevices(String groupId, List<String> deviceIds) throws BusinessException {
        // The group id and device id list go in that order.
        return call("queryGroupDevices", new TypeToken<DeviceWithChannelList>() {}, groupId, deviceIds);
    }

    @Override
    public void queryChannelStatus(String channelIds, int type) throws BusinessException {
        // Nothing from the answer's data is returned.
        call("queryChannelStatus", channelIds, type);
    }

    @Override
    public VictoryKey getCurrentMediaVK(String deviceId) throws BusinessException {
        return call("getCurrentMediaVK", new TypeToken<VictoryKey>() {}, deviceId);
    }

    @Override
    public List<VictoryKey> getMediaVKs(String deviceId, long startTime, long endTime) throws BusinessException {
        // Times go as plain numbers, in the units the caller passes.
        return call("getMediaVKs", new TypeToken<List<VictoryKey>>() {}, deviceId, startTime, endTime);
    }

    // PTZ, presets and video shares of a channel

    @Override
    public int operatePTZ(ChannelInfo.PtzOperation op, String channelId, int step, boolean stop) throws BusinessException {
        // Gson writes the operation enum by its constant name unless the enum declares otherwise.
        // The Integer result is unboxed.
        return call("operatePTZ", new TypeToken<Integer>() {}, op, channelId, step, stop);
    }

    @Override
    public void operateSitPosition(String channelId, int width, int height, int x, int y, int reserveW, int reserveH, String extend) throws BusinessException {
        // This spelling and operateSitPostion below are two distinct server methods, with
        // different arguments.
        call("operateSitPosition", channelId, width, height, x, y, reserveW, reserveH, extend);
    }

    @Override
    public void operateSitPostion(String channelId, String pointZ, String pointX, String pointY, String extend) throws BusinessException {
        // The three coordinates go as strings, after the channel id.
        call("operateSitPostion", channelId, pointZ, pointX, pointY, extend);
    }

    @Override
    public List<PtzPrePointInfo> queryPtzPrePoints(String channelId) throws BusinessException {
        return call("queryPtzPrePoints", new TypeToken<List<PtzPrePointInfo>>() {}, channelId);
    }

    @Override
    public int operatePtzPrePoint(PtzPrePointInfo.PtzPrePointOperation operation, String channelId, int index, String name) throws BusinessException {
        // The operation enum is written by name, like the PTZ operation. The Integer result is
        // unboxed.
        return call("operatePtzPrePoint", new TypeToken<Integer>() {}, operation, channelId, index, name);
    }

    @Override
    public ChannelInfo setBackgroudImg(String channelId, byte[] image) throws BusinessException {
        // The image is sent as a number array, and the server's updated ChannelInfo is returned.
        return call("setBackgroudImg", new TypeToken<ChannelInfo>() {}, channelId, image);
    }

    @Override
    public List<VideoShareAddInfo> accessVideoShareAdd(List<VideoShareUserInfo> users, List<VideoShareChannelInfo> channels, int shareType, String auditUserCode, String memo) throws BusinessException {
        // Both lists are sent as JSON arrays of their objects, followed by the share fields.
        return call("accessVideoShareAdd", new TypeToken<List<VideoShareAddInfo>>() {}, users, channels, shareType, auditUserCode, memo);
    }

    @Override
    public void accessVideoShareCancel(int recordId) throws BusinessException {
        call("accessVideoShareCancel", recordId);
    }

    @Override
    public List<VideoShareDataInfo> accessVideoShareList(int pageNo, int pageSize, String currentUserCode, int queryType, int state, String orderFieldColumn, String orderType) throws BusinessException {
        // Paging and sorting are left to the server; the list comes back as the server ordered it.
        return call("accessVideoShareList", new TypeToken<List<VideoShareDataInfo>>() {}, pageNo, pageSize, currentUserCode, queryType, state, orderFieldColumn, orderType);
    }

    // records

    @Override
    public List<RecordInfo> queryRecord(String channelId, RecordInfo.RecordResource resource, RecordInfo.RecordEventType eventType, long startTime, long endTime, RecordInfo.StreamType streamType) throws BusinessException {
        // Records of this form come from the record adapter.
        return RecordAdapterImpl.getInstance().queryRecord(channelId, resource, eventType, startTime, endTime, streamType);
    }

    /** As the other form, newest first when desc is 1. */
    @Override
    public List<RecordInfo> queryRecord(String channelId, RecordInfo.RecordResource resource, RecordInfo.RecordEventType eventType, long startTime, long endTime, RecordInfo.StreamType streamType, int desc) throws BusinessException {
        // Reuses the six-argument form, then orders the result here.
        List<RecordInfo> records = queryRecord(channelId, resource, eventType, startTime, endTime, streamType);
        if (desc == 1 && records != null) {
            // Reverses the returned list in place. Example: [a, b, c] becomes [c, b, a]. Any other
            // desc value keeps the adapter's order, and a null list is returned as null.
            Collections.reverse(records);
        }
        return records;
    }

    @Override
    public ArrayList<RecordInfo> queryRecord(String channelId, String channelSnCode, long startTime, long endTime, int streamType, int desc) throws BusinessException {
        // This form goes to the mobile interface, and desc is passed to the server rather than
        // applied here.
        return call("queryRecord", new TypeToken<ArrayList<RecordInfo>>() {}, channelId, channelSnCode, startTime, endTime, streamType, desc);
    }

    @Override
    public String queryRecordDate(String channelId, RecordInfo.RecordResource resource, RecordInfo.RecordEventType eventType, long month, int maxDate) throws BusinessException {
        // The record adapter receives only the channel, resource, event type and month.
        return RecordAdapterImpl.getInstance().QueryRecordDate(channelId, resource, eventType, month);
    }

    @Override
    public boolean[] queryRecordMask(String deviceSnCode, String channelIndex, int year, int month) throws BusinessException {
        // The answer's data is read as a boolean array.
        return call("queryRecordMask", new TypeToken<boolean[]>() {}, deviceSnCode, channelIndex, year, month);
    }

    @Override
    public ArrayList<RecordInfo> queryCloudRecord(String deviceSnCode, String channelIndex, long startTime, long endTime, RecordInfo.RecordEventType eventType, int beginIndex, int count) throws BusinessException {
        // beginIndex and count page the result on the server.
        return call("queryCloudRecord", new TypeToken<ArrayList<RecordInfo>>() {}, deviceSnCode, channelIndex, startTime, endTime, eventType, beginIndex, count);
    }

    @Override
    public boolean[] queryCloudRecordMask(String deviceSnCode, String channelIndex, int year, int month) throws BusinessException {
        // Works like queryRecordMask, for cloud records.
        return call("queryCloudRecordMask", new TypeToken<boolean[]>() {}, deviceSnCode, channelIndex, year, month);
    }

    @Override
    public List<RecordInfo> queryAlarmRecord(String alarmId) throws BusinessException {
        // Alarm records come from the record adapter.
        return RecordAdapterImpl.getInstance().QueryAlarmRecord(alarmId);
    }

    // alarms and messages

    /** The alarm types of the app's own configuration, for a server that has none. */
    @Override
    public void initAlarmTypesFromConfig(List<AlarmTypeGroupInfo> groupTypes) {
        // Kept by reference. Changes the caller makes to the list later are seen by
        // queryAlarmTyps.
        configAlarmTypes = groupTypes;
    }

    @Override
    public List<AlarmTypeGroupInfo> queryAlarmTyps(String language) throws BusinessException {
        // The language is the only argument.
        List<AlarmTypeGroupInfo> types = call("queryAlarmTyps", new TypeToken<List<AlarmTypeGroupInfo>>() {}, language);
        // Only null data falls back to the configured types. An empty list from the server is
        // returned as it is.
        return types != null ? types : configAlarmTypes;
    }

    @Override
    public List<AlarmMessageInfo> queryMulSrcAlarm(List<String> deviceIds, List<String> channelIds, long startTime, long endTime, List<Integer> alarmTypes, List<Integer> alarmGrades, List<Integer> handleStatus, String handleUser, int pageNo, int count, boolean byFaceAlarm, String alarmId, String alarmDate) throws BusinessException {
        // All thirteen filters go positionally, in the declared order, so their order must match
        // the server's.
        return call("queryMulSrcAlarm", new TypeToken<List<AlarmMessageInfo>>() {}, deviceIds, channelIds, startTime, endTime, alarmTypes, alarmGrades, handleStatus, handleUser, pageNo, count, byFaceAlarm, alarmId, alarmDate);
    }

    @Override
    public AlarmMessageInfo getAlarmDetailByCode(String alarmCode, String nodeCode) throws BusinessException {
        // The alarm code and node code go in that order.
        return call("getAlarmDetailByCode", new TypeToken<AlarmMessageInfo>() {}, alarmCode, nodeCode);
    }

    @Override
    public AlarmMessageInfo getLastAlarmBySourceId(String sourceId) throws BusinessException {
        return call("getLastAlarmBySourceId", new TypeToken<AlarmMessageInfo>() {}, sourceId);
    }

    @Override
    public AlarmMessageInfo.FaceInfo queryFaceAlarmDetailInfo(AlarmMessageInfo alarm) throws BusinessException {
        // Only the alarm's id is sent; the rest of the alarm object is not used.
        return call("queryFaceAlarmDetailInfo", new TypeToken<AlarmMessageInfo.FaceInfo>() {}, alarm.getAlarmId());
    }

    @Override
    public List<AlarmHandleInfo> getAlarmProcedures(String alarmId) throws BusinessException {
        // The handling steps come back as a list.
        return call("getAlarmProcedures", new TypeToken<List<AlarmHandleInfo>>() {}, alarmId);
    }

    @Override
    public int dealAlarm(AlarmConfirmInfo confirmInfo) throws BusinessException {
        // The whole confirm object is serialised by Gson as one argument. The Integer result is
        // unboxed.
        return call("dealAlarm", new TypeToken<Integer>() {}, confirmInfo);
    }

    @Override
    public int sendAlarmToServer(String deviceId, int alarmType, int eventType, long time, String alarmInfo) throws BusinessException {
        // The Integer result is unboxed.
        return call("sendAlarmToServer", new TypeToken<Integer>() {}, deviceId, alarmType, eventType, time, alarmInfo);
    }

    @Override
    public List<PassengerRuleInfo> queryAlarmRules() throws BusinessException {
        // Takes no arguments.
        return call("queryAlarmRules", new TypeToken<List<PassengerRuleInfo>>() {});
    }

    @Override
    public PassengerRuleInfo queryAlarmRuleDetailById(int ruleId) throws BusinessException {
        // The rule id is sent as a number.
        return call("queryAlarmRuleDetailById", new TypeToken<PassengerRuleInfo>() {}, ruleId);
    }

    @Override
    public AlarmStayNumberRuleInfo queryAlarmStayNumberRuleInfo(String ruleId) throws BusinessException {
        // Here the rule id is sent as a string.
        return call("queryAlarmStayNumberRuleInfo", new TypeToken<AlarmStayNumberRuleInfo>() {}, ruleId);
    }

    // alarm schemes

    @Override
    public List<SchemeBaseInfo> getSchemeList() throws BusinessException {
        // Takes no arguments.
        return call("getSchemeList", new TypeToken<List<SchemeBaseInfo>>() {});
    }

    @Override
    public AlarmSchemeDetail getSchemeDetail(int schemeId) throws BusinessException {
        return call("getSchemeDetail", new TypeToken<AlarmSchemeDetail>() {}, schemeId);
    }

    @Override
    public int saveScheme(int schemeId, String name, int state, int timeTemplate, String description, String xmlData) throws BusinessException {
        // The scheme's xml is sent as one string argument. The Integer result is unboxed.
        return call("saveScheme", new TypeToken<Integer>() {}, schemeId, name, state, timeTemplate, description, xmlData);
    }

    @Override
    public int delScheme(int schemeId) throws BusinessException {
        // The Integer result is unboxed.
        return call("delScheme", new TypeToken<Integer>() {}, schemeId);
    }

    @Override
    public void setSchemeEnable(String xmlData) throws BusinessException {
        // Only the answer's code is checked.
        call("setSchemeEnable", xmlData);
    }

    // maps

    @Override
    public List<GratingMap> queryGratingMaps(boolean refresh, int category) {
        // These map calls declare no BusinessException and return whatever the current map adapter
        // gives.
        return mapAdapter.queryGratingMaps(refresh, category);
    }

    @Override
    public List<GratingMap> queryGratingChildMaps(String parentId) {
        // Maps onto the adapter's getGratingChildMaps.
        return mapAdapter.getGratingChildMaps(parentId);
    }

    @Override
    public List<EMapChannelPoint> queryGratingChannels(String mapId) {
        return mapAdapter.queryGratingChannels(mapId);
    }

    @Override
    public void modifyGratingMap(int operateType, GratingMap map) {
        mapAdapter.modifyGratingMap(operateType, map);
    }

    public EMapChannelPoint queryEMapChannel(String channelId, boolean refresh) throws BusinessException {
        return mapAdapter.queryEMapChannel(channelId, refresh);
    }

    @Override
    public List<EMapPoint> queryRegionsPoints(EMapQueryEntity queryEntity) throws BusinessException {
        // Delegates to the current map adapter, like the other map queries.
        return mapAdapter.queryRegionsPoints(queryEntity);
    }

    @Override
    public int queryChannelCounts(EMapQueryEntity queryEntity) throws BusinessException {
        return mapAdapter.queryChannelCounts(queryEntity);
    }

    @Override
    public List<EMapChannelPoint> queryClusterChannels(String cluster) throws BusinessException {
        return mapAdapter.queryClusterChannels(cluster);
    }

    @Override
    public EMapConfigInfo getEMapConfigInfo() throws BusinessException {
        // Maps onto the adapter's queryMapConfig.
        return mapAdapter.queryMapConfig();
    }

    @Override
    public void setChannelPointsMapOutSide(Map<String, List<EMapChannelPoint>> channelPoints) {
        // Hands the points to the current map adapter. Replacing the adapter afterwards does not
        // carry them over.
        mapAdapter.setChannelPointsMapOutSide(channelPoints);
    }

    @Override
    public Map<String, List<EMapChannelPoint>> getCacheChannelPointsMap() {
        return mapAdapter.getCacheChannelPointsMap();
    }

    @Override
    public String getMapServerAddress() {
        return mapAdapter.getMapServerAddress();
    }

    @Override
    public List<EMapPoint> getHistoryGisinfo(String deviceCode, String beginTime, String endTime, int interval) throws BusinessException {
        // Maps onto the adapter's getGpsTrack, with the same arguments in the same order.
        return mapAdapter.getGpsTrack(deviceCode, beginTime, endTime, interval);
    }

    // face libraries and searches

    @Override
    public List<FaceRepositoryInfo> queryFaceRepositories(String locale, String searchKey, int page, int pageSize) throws BusinessException {
        // Like every face call below, this goes to the adapter that face() picks at that moment.
        return face().queryFaceRepositories(locale, searchKey, page, pageSize);
    }

    @Override
    public List<FacePersonInfo> queryFaceRepositoryPersons(String repositoryId, String locale, String searchKey, int page, int pageSize) throws BusinessException {
        return face().queryFaceRepositoryPersons(repositoryId, locale, searchKey, page, pageSize);
    }

    @Override
    public List<FacePersonType> getFacePersonTypes(String locale) throws BusinessException {
        return face().getFacePersonTypes(locale);
    }

    @Override
    public FacePersonInfo getFacePersonDetail(String repositoryId, String personId) throws BusinessException {
        return face().getFacePersonDetail(repositoryId, personId);
    }

    @Override
    public String addFacePerson(String repositoryId, String locale, FacePersonInfo person) throws BusinessException {
        // Returns the adapter's result for the new person.
        return face().addFacePerson(repositoryId, locale, person);
    }

    @Override
    public String updateFacePerson(String repositoryId, String locale, FacePersonInfo person) throws BusinessException {
        return face().updateFacePerson(repositoryId, locale, person);
    }

    @Override
    public boolean deleteFacePerson(String repositoryId, String personId, String locale) throws BusinessException {
        return face().deleteFacePerson(repositoryId, personId, locale);
    }

    @Override
    public List<FacePersonInfo> queryFacePersonsByFeature(String name, String beginAge, List<String> personTypeIds, String endAge, String gender, String repositoryId, String pageSize, String personId, String page, String locale) throws BusinessException {
        // The ten filter strings are forwarded in the same order the caller gave them.
        return face().queryFacePersonsByFeature(name, beginAge, personTypeIds, endAge, gender, repositoryId, pageSize, personId, page, locale);
    }

    @Override
    public List<FacePersonInfo> queryFacePersonsByPicture(String imageData, String similarity, String repositoryId, String pageSize, String page, String locale) throws BusinessException {
        // The image data is forwarded as a string.
        return face().queryFacePersonsByPicture(imageData, similarity, repositoryId, pageSize, page, locale);
    }

    @Override
    public List<SnapFaceInfo> querySnapFacePersonsByFeature(RecordSearchInfo searchInfo) throws BusinessException {
        // The whole search object is forwarded.
        return face().querySnapFacePersonsByFeature(searchInfo);
    }

    @Override
    public List<SnapFaceInfo> querySnapFacePersonsByPicture(RecordSearchInfo searchInfo) throws BusinessException {
        return face().querySnapFacePersonsByPicture(searchInfo);
    }

    // passenger flow

    @Override
    public PassengerFlowInfo getCountsDataByChannels(String countType, String date, List<String> channelIds) throws BusinessException {
        // Like the two calls after it, this goes to the adapter that passengerFlow() picks at that
        // moment.
        return passengerFlow().getCountsDataByChannels(countType, date, channelIds);
    }

    @Override
    public PassengerFlowInfo getCountsDataByRule(String countType, String date, int ruleId) throws BusinessException {
        return passengerFlow().getCountsDataByRule(countType, date, ruleId);
    }

    @Override
    public List<PassengerRuleInfo> getRuleList(int page, int pageSize, String ruleName) throws BusinessException {
        return passengerFlow().getRuleList(page, pageSize, ruleName);
    }

    // doors

    @Override
    public boolean setDoorCmd(String channelId, int doorCmd, long startTime, long endTime) throws BusinessException {
        // The door command is sent as a number together with its time window. The Boolean result
        // is unboxed.
        return call("setDoorCmd", new TypeToken<Boolean>() {}, channelId, doorCmd, startTime, endTime);
    }

    @Override
    public void setGlobalOpen(List<String> channelIds, String mode) throws BusinessException {
        // The channel list goes as a JSON array, and only the answer's code is checked.
        call("setGlobalOpen", channelIds, mode);
    }

    @Override
    public String getGloblalOpen() throws BusinessException {
        return call("getGloblalOpen", new TypeToken<String>() {});
    }

    @Override
    public List<String> getGloblalChannels() throws BusinessException {
        return call("getGloblalChannels", new TypeToken<List<String>>() {});
    }

    @Override
    public List<String> getVideoIds(String doorChannelId) throws BusinessException {
        // The door channel id is the only argument.
        return call("getVideoIds", new TypeToken<List<String>>() {}, doorChannelId);
    }

    @Override
    public boolean callElevator(String floor) throws BusinessException {
        // The floor is sent as a string.
        return call("callElevator", new TypeToken<Boolean>() {}, floor);
    }

    @Override
    public List<DoorPersonInfo> getDoorPeopleList(int pageNo, int pageSize, String personId) throws BusinessException {
        // Page number, page size and person id go in that order.
        return call("getDoorPeopleList", new TypeToken<List<DoorPersonInfo>>() {}, pageNo, pageSize, personId);
    }

    @Override
    public DoorPersonDetailInfo getDoorPeopleDetail(String personId) throws BusinessException {
        return call("getDoorPeopleDetail", new TypeToken<DoorPersonDetailInfo>() {}, personId);
    }

    @Override
    public List<DoorPersonPiclInfo> getDoorPersonPicList(int pageNo, int pageSize, List<String> personIds) throws BusinessException {
        // The person id list goes as a JSON array, after the paging values.
        return call("getDoorPersonPicList", new TypeToken<List<DoorPersonPiclInfo>>() {}, pageNo, pageSize, personIds);
    }

    @Override
    public void deleteDoorPeople(List<String> personIds) throws BusinessException {
        // Only the answer's code is checked.
        call("deleteDoorPeople", personIds);
    }

    @Override
    public List<DoorDepartmentInfo> getDoorDepartment(String departmentId) throws BusinessException {
        return call("getDoorDepartment", new TypeToken<List<DoorDepartmentInfo>>() {}, departmentId);
    }

    @Override
    public List<AccessControlLogInfo> expressloggetAccessControlLog(int pageNo, int pageSize, List<String> deviceCodes, List<String> channelCodes, String filter1, String filter2, String filter3, String personId, String byPerson, String filter4, String filter5, String beginTime, String endTime) throws BusinessException {
        // The thirteen arguments go in the declared order, so the filters must stay in the
        // positions the server expects.
        return call("expressloggetAccessControlLog", new TypeToken<List<AccessControlLogInfo>>() {}, pageNo, pageSize, deviceCodes, channelCodes, filter1, filter2, filter3, personId, byPerson, filter4, filter5, beginTime, endTime);
    }

    // visitors

    @Override
    public VisitorQRCodeInfo generateVisitorQRCodeInfo() throws BusinessException {
        // Takes no arguments.
        return call("generateVisitorQRCodeInfo", new TypeToken<VisitorQRCodeInfo>() {});
    }

    @Override
    public List<VisitorInfo> queryAppUserVisitorRecords() throws BusinessException {
        return call("queryAppUserVisitorRecords", new TypeToken<List<VisitorInfo>>() {});
    }

    @Override
    public boolean clearOverdueVisitor() throws BusinessException {
        // The Boolean result is unboxed.
        return call("clearOverdueVisitor", new TypeToken<Boolean>() {});
    }

    @Override
    public String createVisitor(VisitorInfo visitorInfo) throws BusinessException {
        // The visitor object is serialised as one argument.
        return call("createVisitor", new TypeToken<String>() {}, visitorInfo);
    }

    @Override
    public String updateVisitor(VisitorInfo visitorInfo) throws BusinessException {
        return call("updateVisitor", new TypeToken<String>() {}, visitorInfo);
    }

    @Override
    public VisitorInfo queryVisitor(String id) throws BusinessException {
        return call("queryVisitor", new TypeToken<VisitorInfo>() {}, id);
    }

    @Override
    public List<VisitorInfo> queryVisitors(VisitorQueryInfo queryInfo) throws BusinessException {
        // The query object goes as one argument.
        return call("queryVisitors", new TypeToken<List<VisitorInfo>>() {}, queryInfo);
    }

    @Override
    public List<VisitorInfo> queryVisitorsList(VisitorQueryBean queryBean) throws BusinessException {
        return call("queryVisitorsList", new TypeToken<List<VisitorInfo>>() {}, queryBean);
    }

    @Override
    public List<VisitorInfo> queryVisitorRecords(VisitorQueryInfo queryInfo) throws BusinessException {
        return call("queryVisitorRecords", new TypeToken<List<VisitorInfo>>() {}, queryInfo);
    }

    @Override
    public boolean updateVisitorConfigInfo(VisitorConfigInfo visitorConfigInfo) throws BusinessException {
        // The Boolean result is unboxed.
        return call("updateVisitorConfigInfo", new TypeToken<Boolean>() {}, visitorConfigInfo);
    }

    @Override
    public VisitorConfigInfo queryVisitorConfigInfo() throws BusinessException {
        return call("queryVisitorConfigInfo", new TypeToken<VisitorConfigInfo>() {});
    }

    // video analysis

    @Override
    public List<VAHumanInfo> queryVdoAysHumanList(int pageIndex, int pageSize, HumanSearchInfo condition) throws BusinessException {
        // The search condition object is serialised after the page index and page size.
        return call("queryVdoAysHumanList", new TypeToken<List<VAHumanInfo>>() {}, pageIndex, pageSize, condition);
    }

    @Override
    public List<VANonVehicleInfo> queryVdoAysNonVehicleList(int pageIndex, int pageSize, NonVehicleSearchInfo condition) throws BusinessException {
        return call("queryVdoAysNonVehicleList", new TypeToken<List<VANonVehicleInfo>>() {}, pageIndex, pageSize, condition);
    }

    @Override
    public List<VAVehicleInfo> queryVdoAysVehicleList(int pageIndex, int pageSize, VehicleSearchInfo condition) throws BusinessException {
        return call("queryVdoAysVehicleList", new TypeToken<List<VAVehicleInfo>>() {}, pageIndex, pageSize, condition);
    }

    // video talk

    @Override
    public List<VideoTalkInfo> getCallLogList(String beginTime, String endTime, String callNumber, String callType, List<String> endStates) throws BusinessException {
        // The end-state list goes as a JSON array, as the last argument.
        return call("getCallLogList", new TypeToken<List<VideoTalkInfo>>() {}, beginTime, endTime, callNumber, callType, endStates);
    }

    @Override
    public String getServiceStatus() throws BusinessException {
        // Takes no arguments.
        return call("getServiceStatus", new TypeToken<String>() {});
    }

    // alarm hosts

    @Override
    public void alarmHostConfig(String deviceId, String config) throws BusinessException {
        // The alarm-host adapter is passed the config first and the device id second.
        AlarmHostAdapterImpl.getInstance().alarmHostConfig(config, deviceId);
    }

    @Override
    public List<String> alarmHostConfigDefenceArea(String deviceId, String config) throws BusinessException {
        // Passes its arguments in the same order as alarmHostConfig.
        return AlarmHostAdapterImpl.getInstance().alarmHostConfigDefenceArea(config, deviceId);
    }

    @Override
    public List<String> alarmHostConfigSubSystem(String deviceId, String config) throws BusinessException {
        return AlarmHostAdapterImpl.getInstance().alarmHostConfigSubSystem(config, deviceId);
    }

    @Override
    public AlarmHostInfo alarmHostSubInfo(String deviceId) throws BusinessException {
        // Only the device id is passed.
        return AlarmHostAdapterImpl.getInstance().alarmHostSubInfo(deviceId);
    }
}
