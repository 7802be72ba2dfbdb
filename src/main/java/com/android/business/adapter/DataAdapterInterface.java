/*
 * Declares the contract between the business layer and a platform SDK adapter, grouped by area:
 * environment and session, users, push, devices, PTZ, records, alarms, schemes, maps, faces,
 * passenger flow, doors, video analysis, video talk and alarm hosts. DataAdapterImpl hands out a
 * proxy of this interface. Its createDataAdapter loads the adapter class by name and stores it.
 * Every other call, including those inherited from VisitorAdapterInterface, is forwarded by
 * reflection to that stored adapter. So createDataAdapter must come first, and any other call
 * before it throws IllegalStateException. The proxy holds nothing but the current adapter, so
 * whatever state callers set up lives in that adapter.
 */
package com.android.business.adapter;

import com.android.business.AlarmStayNumberRuleInfo;
import com.android.business.adapter.visitorexp.VisitorAdapterInterface;
import com.android.business.callback.IMessageCallback;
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
import com.android.business.message.group.BaseMsgGroup;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * What the business layer asks of the platform SDK: the environment and server, the session and
 * user, push messages and the queries of the other modules.
 */
public interface DataAdapterInterface extends VisitorAdapterInterface {

    /** Whether an alarm source is a channel (true) or its device. */
    class AlarmSrcType {
        /**
         * Plain mutable holder with no initializer, so bChannel starts false. An instance is
         * handed to getSourceIdByAlarmType, which passes it on unchanged to BaseMsgGroup.
         */
        public boolean bChannel;
    }

    // environment, server and session

    void createDataAdapter(String sdkType);

    /**
     * Through the proxy, a BusinessException thrown by the adapter reaches the caller as itself,
     * because the proxy unwraps the InvocationTargetException from reflection and rethrows its
     * cause. The same holds for every method declared here.
     */
    void initEnvironmentInfo(EnvironmentInfo env) throws BusinessException;

    /**
     * Declares no checked exception, so the adapter can fail here only with unchecked exceptions,
     * which the proxy rethrows unchanged. The same goes for the other methods here without a
     * throws clause.
     */
    void initServer(String ip, int port);

    void setLogEnable(boolean enable);

    void setMQEnable(boolean enable);

    /**
     * Returns a primitive: the adapter's long is boxed by reflection and unboxed again by the
     * proxy, so once an adapter is chosen the caller gets a number, not null.
     */
    long getDPSDKEntityHandle();

    int getPlatformType();

    void setCompressDeviceTreeXMLData(boolean compress);

    String sendGeneralJsonReq(String method, JSONObject param, int terminalType, int cmdType) throws BusinessException;

    FtpServerInfo queryAlarmImageFtpInfo() throws BusinessException;

    /**
     * The callback goes only to the adapter that is current at call time. If createDataAdapter
     * later installs another adapter, nothing replays this registration, so callbacks must be
     * registered again after switching.
     */
    void registerMessageCallback(IMessageCallback callback) throws BusinessException;

    /**
     * Follows the same rule as registerMessageCallback: the registration belongs to the adapter
     * chosen at the time of the call and is not carried over to a later one.
     */
    void registerAlarmMessageCallback(IMessageCallback callback) throws BusinessException;

    UserInfo login(String userName, String password, String appId, String clientMac, int userType, String userTypeKey) throws BusinessException;

    UserInfo oauthLogin(String code, String clientId, String userName, String redirectUri, String host, String accessToken) throws BusinessException;

    boolean logout() throws BusinessException;

    void delUserSession(String userName, String token) throws BusinessException;

    // user

    PlatformInfo getPlatform() throws BusinessException;

    MapServerInfo getMapServerInfo(boolean https) throws BusinessException;

    MenuRightInfo getUserGetMenuRights() throws BusinessException;

    /**
     * Before an adapter is chosen this throws IllegalStateException rather than answering false,
     * because the proxy checks for a missing adapter before it forwards anything.
     */
    boolean hasMenuRight(String menuId);

    List<MenuItem> getMenuAuths(String userId) throws BusinessException;

    List<String> getUsersByResourceId(String resourceId) throws BusinessException;

    List<UserInfo> getUsersTree() throws BusinessException;

    UserInfo getUserInfo() throws BusinessException;

    List<UserRoleInfo> queryUserRole() throws BusinessException;

    List<ShareInfo> getAuthorityUserList(String deviceSnCode, int channelIndex) throws BusinessException;

    String getReusedStatus() throws BusinessException;

    String getCallNumber() throws BusinessException;

    boolean isExist(String userName) throws BusinessException;

    boolean registered(String userName, String password, String phoneNumber, String email, String verifyCode) throws BusinessException;

    boolean resetPassword(String userName, String verifyCode, String password) throws BusinessException;

    boolean updatePassword(String userId, String oldPassword, String newPassword) throws BusinessException;

    boolean updatePhone(String phone, String password, String verifyCode) throws BusinessException;

    /**
     * The proxy puts the caller's byte array itself into the argument array it forwards, so the
     * adapter receives the same array object the caller holds.
     */
    String updateUserIcon(byte[] icon) throws BusinessException;

    List<PltmDictionaryInfo> queryDictionary(String language, String dictionaryId) throws BusinessException;

    // push and subscriptions

    void registerDevice(String pushId, String clientMac, String pushType) throws BusinessException;

    void setUserDeviceToken(String deviceToken, String tokenType, String clientMac) throws BusinessException;

    String getUserSubscribeStatus() throws BusinessException;

    void setUserSubscribeStatus(String status) throws BusinessException;

    boolean setSubscribeMessageState(boolean subscribe) throws BusinessException;

    /**
     * The int and boolean reach the adapter boxed in the proxy's argument array and are unboxed by
     * reflection on the way in.
     */
    void setSubscribeMsg(int msgType, boolean subscribe);

    AlarmSubscribeStatus getAlarmSubscribeStatus(String msgType) throws BusinessException;

    void setAlarmSubscribeStatus(String msgType, String status, String msgData) throws BusinessException;

    // groups and devices

    List<GroupInfo> queryGroup(String parentGroupId) throws BusinessException;

    GroupInfo queryGroupInfo(String groupId) throws BusinessException;

    /**
     * Takes an ArrayList, unlike the sibling device lookups that accept any List, so a caller
     * holding another List type must copy it into an ArrayList first.
     */
    DeviceWithChannelList queryDeviceList(ArrayList<String> deviceSnCodes, boolean withChannels) throws BusinessException;

    DeviceWithChannelList getDeviceList(List<String> deviceIds) throws BusinessException;

    DeviceWithChannelList getDeviceListByChannelList(List<String> channelIds) throws BusinessException;

    DeviceWithChannelList queryGroupDevices(String groupId, List<String> deviceIds) throws BusinessException;

    void queryChannelStatus(String channelIds, int type) throws BusinessException;

    VictoryKey getCurrentMediaVK(String deviceId) throws BusinessException;

    List<VictoryKey> getMediaVKs(String deviceId, long startTime, long endTime) throws BusinessException;

    // PTZ, presets and video shares of a channel

    int operatePTZ(ChannelInfo.PtzOperation op, String channelId, int step, boolean stop) throws BusinessException;

    void operateSitPosition(String channelId, int width, int height, int x, int y, int reserveW, int reserveH, String extend) throws BusinessException;

    /**
     * Distinct from operateSitPosition above: it takes the point as three Strings rather than
     * ints. The proxy forwards each name to its own adapter method.
     */
    void operateSitPostion(String channelId, String pointZ, String pointX, String pointY, String extend) throws BusinessException;

    List<PtzPrePointInfo> queryPtzPrePoints(String channelId) throws BusinessException;

    int operatePtzPrePoint(PtzPrePointInfo.PtzPrePointOperation operation, String channelId, int index, String name) throws BusinessException;

    ChannelInfo setBackgroudImg(String channelId, byte[] image) throws BusinessException;

    List<VideoShareAddInfo> accessVideoShareAdd(List<VideoShareUserInfo> users, List<VideoShareChannelInfo> channels, int shareType, String auditUserCode, String memo) throws BusinessException;

    void accessVideoShareCancel(int recordId) throws BusinessException;

    List<VideoShareDataInfo> accessVideoShareList(int pageNo, int pageSize, String currentUserCode, int queryType, int state, String orderFieldColumn, String orderType) throws BusinessException;

    // records

    List<RecordInfo> queryRecord(String channelId, RecordInfo.RecordResource resource, RecordInfo.RecordEventType eventType, long startTime, long endTime, RecordInfo.StreamType streamType) throws BusinessException;

    /**
     * The proxy tells the queryRecord overloads apart by the Method object it receives, so each
     * one reaches the adapter's matching overload. This one adds an int desc to the parameters of
     * the first.
     */
    List<RecordInfo> queryRecord(String channelId, RecordInfo.RecordResource resource, RecordInfo.RecordEventType eventType, long startTime, long endTime, RecordInfo.StreamType streamType, int desc) throws BusinessException;

    /**
     * The third overload takes channelSnCode alongside channelId and gives the stream type as a
     * plain int instead of the enum. It returns an ArrayList rather than a List.
     */
    ArrayList<RecordInfo> queryRecord(String channelId, String channelSnCode, long startTime, long endTime, int streamType, int desc) throws BusinessException;

    String queryRecordDate(String channelId, RecordInfo.RecordResource resource, RecordInfo.RecordEventType eventType, long month, int maxDate) throws BusinessException;

    /**
     * The boolean array comes back from the adapter through the proxy without conversion or
     * copying.
     */
    boolean[] queryRecordMask(String deviceSnCode, String channelIndex, int year, int month) throws BusinessException;

    ArrayList<RecordInfo> queryCloudRecord(String deviceSnCode, String channelIndex, long startTime, long endTime, RecordInfo.RecordEventType eventType, int beginIndex, int count) throws BusinessException;

    boolean[] queryCloudRecordMask(String deviceSnCode, String channelIndex, int year, int month) throws BusinessException;

    List<RecordInfo> queryAlarmRecord(String alarmId) throws BusinessException;

    // alarms and messages

    void initAlarmTypesFromConfig(List<AlarmTypeGroupInfo> groupTypes);

    List<AlarmTypeGroupInfo> queryAlarmTyps(String language) throws BusinessException;

    /**
     * Thirteen parameters, taken by position; the Integer lists and the primitives are forwarded
     * as they are. Two swapped arguments of the same type, such as the two longs or two of the
     * Strings, compile without complaint.
     */
    List<AlarmMessageInfo> queryMulSrcAlarm(List<String> deviceIds, List<String> channelIds, long startTime, long endTime, List<Integer> alarmTypes, List<Integer> alarmGrades, List<Integer> handleStatus, String handleUser, int pageNo, int count, boolean byFaceAlarm, String alarmId, String alarmDate) throws BusinessException;

    AlarmMessageInfo getAlarmDetailByCode(String alarmCode, String nodeCode) throws BusinessException;

    AlarmMessageInfo getLastAlarmBySourceId(String sourceId) throws BusinessException;

    AlarmMessageInfo.FaceInfo queryFaceAlarmDetailInfo(AlarmMessageInfo alarm) throws BusinessException;

    List<AlarmHandleInfo> getAlarmProcedures(String alarmId) throws BusinessException;

    int dealAlarm(AlarmConfirmInfo confirmInfo) throws BusinessException;

    int sendAlarmToServer(String deviceId, int alarmType, int eventType, long time, String alarmInfo) throws BusinessException;

    List<PassengerRuleInfo> queryAlarmRules() throws BusinessException;

    PassengerRuleInfo queryAlarmRuleDetailById(int ruleId) throws BusinessException;

    AlarmStayNumberRuleInfo queryAlarmStayNumberRuleInfo(String ruleId) throws BusinessException;

    /** The code of an alarm's source (channel or device) as the alarm messages name it. */
    default String getSourceIdByAlarmType(String deviceId, int channel, int input, int alarmType, AlarmSrcType srcType) throws BusinessException {
        // Through the proxy this call is forwarded like any other, so an adapter that overrides it
        // runs its own body instead of this one. Only an adapter that keeps the default reaches
        // BaseMsgGroup, and it still needs createDataAdapter to have been called first.
        return BaseMsgGroup.getSourceIdByAlarmType(deviceId, channel, input, alarmType, srcType);
    }

    // alarm schemes

    List<SchemeBaseInfo> getSchemeList() throws BusinessException;

    AlarmSchemeDetail getSchemeDetail(int schemeId) throws BusinessException;

    int saveScheme(int schemeId, String name, int state, int timeTemplate, String description, String xmlData) throws BusinessException;

    int delScheme(int schemeId) throws BusinessException;

    void setSchemeEnable(String xmlData) throws BusinessException;

    // maps

    List<GratingMap> queryGratingMaps(boolean refresh, int category);

    List<GratingMap> queryGratingChildMaps(String parentId);

    List<EMapChannelPoint> queryGratingChannels(String mapId);

    void modifyGratingMap(int operateType, GratingMap map);

    EMapChannelPoint queryEMapChannel(String channelId, boolean refresh) throws BusinessException;

    List<EMapPoint> queryRegionsPoints(EMapQueryEntity queryEntity) throws BusinessException;

    int queryChannelCounts(EMapQueryEntity queryEntity) throws BusinessException;

    List<EMapChannelPoint> queryClusterChannels(String cluster) throws BusinessException;

    EMapConfigInfo getEMapConfigInfo() throws BusinessException;

    /**
     * The map is held by the adapter, not by the proxy. After createDataAdapter installs another
     * adapter, getCacheChannelPointsMap answers from the new one, and the points set here are not
     * carried over.
     */
    void setChannelPointsMapOutSide(Map<String, List<EMapChannelPoint>> channelPoints);

    Map<String, List<EMapChannelPoint>> getCacheChannelPointsMap();

    String getMapServerAddress();

    List<EMapPoint> getHistoryGisinfo(String deviceCode, String beginTime, String endTime, int interval) throws BusinessException;

    // face libraries and searches

    List<FaceRepositoryInfo> queryFaceRepositories(String locale, String searchKey, int page, int pageSize) throws BusinessException;

    /**
     * Takes page and pageSize as ints, whereas queryFacePersonsByFeature and
     * queryFacePersonsByPicture below pass their paging and numeric filters as Strings.
     */
    List<FacePersonInfo> queryFaceRepositoryPersons(String repositoryId, String locale, String searchKey, int page, int pageSize) throws BusinessException;

    List<FacePersonType> getFacePersonTypes(String locale) throws BusinessException;

    FacePersonInfo getFacePersonDetail(String repositoryId, String personId) throws BusinessException;

    String addFacePerson(String repositoryId, String locale, FacePersonInfo person) throws BusinessException;

    String updateFacePerson(String repositoryId, String locale, FacePersonInfo person) throws BusinessException;

    boolean deleteFacePerson(String repositoryId, String personId, String locale) throws BusinessException;

    /**
     * Parameters are taken by position, and most of them are Strings, so a misordered call such as
     * swapping beginAge and endAge still compiles and is forwarded to the adapter as given.
     */
    List<FacePersonInfo> queryFacePersonsByFeature(String name, String beginAge, List<String> personTypeIds, String endAge, String gender, String repositoryId, String pageSize, String personId, String page, String locale) throws BusinessException;

    List<FacePersonInfo> queryFacePersonsByPicture(String imageData, String similarity, String repositoryId, String pageSize, String page, String locale) throws BusinessException;

    List<SnapFaceInfo> querySnapFacePersonsByFeature(RecordSearchInfo searchInfo) throws BusinessException;

    List<SnapFaceInfo> querySnapFacePersonsByPicture(RecordSearchInfo searchInfo) throws BusinessException;

    // passenger flow

    PassengerFlowInfo getCountsDataByChannels(String countType, String date, List<String> channelIds) throws BusinessException;

    PassengerFlowInfo getCountsDataByRule(String countType, String date, int ruleId) throws BusinessException;

    List<PassengerRuleInfo> getRuleList(int page, int pageSize, String ruleName) throws BusinessException;

    // doors

    boolean setDoorCmd(String channelId, int doorCmd, long startTime, long endTime) throws BusinessException;

    void setGlobalOpen(List<String> channelIds, String mode) throws BusinessException;

    String getGloblalOpen() throws BusinessException;

    List<String> getGloblalChannels() throws BusinessException;

    List<String> getVideoIds(String doorChannelId) throws BusinessException;

    boolean callElevator(String floor) throws BusinessException;

    List<DoorPersonInfo> getDoorPeopleList(int pageNo, int pageSize, String personId) throws BusinessException;

    DoorPersonDetailInfo getDoorPeopleDetail(String personId) throws BusinessException;

    List<DoorPersonPiclInfo> getDoorPersonPicList(int pageNo, int pageSize, List<String> personIds) throws BusinessException;

    void deleteDoorPeople(List<String> personIds) throws BusinessException;

    List<DoorDepartmentInfo> getDoorDepartment(String departmentId) throws BusinessException;

    /**
     * Thirteen parameters, passed by position, and the proxy keeps their order. Nine of them are
     * Strings, so swapping any two of those still compiles.
     */
    List<AccessControlLogInfo> expressloggetAccessControlLog(int pageNo, int pageSize, List<String> deviceCodes, List<String> channelCodes, String filter1, String filter2, String filter3, String personId, String byPerson, String filter4, String filter5, String beginTime, String endTime) throws BusinessException;

    // video analysis

    List<VAHumanInfo> queryVdoAysHumanList(int pageIndex, int pageSize, HumanSearchInfo condition) throws BusinessException;

    List<VANonVehicleInfo> queryVdoAysNonVehicleList(int pageIndex, int pageSize, NonVehicleSearchInfo condition) throws BusinessException;

    List<VAVehicleInfo> queryVdoAysVehicleList(int pageIndex, int pageSize, VehicleSearchInfo condition) throws BusinessException;

    // video talk

    List<VideoTalkInfo> getCallLogList(String beginTime, String endTime, String callNumber, String callType, List<String> endStates) throws BusinessException;

    /**
     * Takes no arguments. Like every call here, it needs an adapter already chosen, or the proxy
     * throws IllegalStateException.
     */
    String getServiceStatus() throws BusinessException;

    // alarm hosts

    void alarmHostConfig(String deviceId, String config) throws BusinessException;

    List<String> alarmHostConfigDefenceArea(String deviceId, String config) throws BusinessException;

    List<String> alarmHostConfigSubSystem(String deviceId, String config) throws BusinessException;

    /**
     * Like the three alarmHost calls above it, this is keyed by deviceId. The config strings those
     * calls take are passed through the proxy untouched, so their format is settled only by the
     * adapter.
     */
    AlarmHostInfo alarmHostSubInfo(String deviceId) throws BusinessException;
}
