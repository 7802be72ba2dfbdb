/*
 * Adapts the user session to a remote platform. It runs a two-step challenge login, decrypts an
 * AES key and IV with a throwaway RSA key pair, and stores the session token in the shared
 * ClientSession. It then starts the heartbeat and later reads the platform version, menu rights,
 * map server and user view data. Several methods depend on state set by earlier calls. getPlatform
 * fills the platform fields read by getMapServerInfo, hasMenuRight and isV8Platform, login fills
 * mLoginInfo, and getUserGetMenuRights fills mMenuRight. One shared instance is reached through
 * getInstance.
 */
package com.android.business.adapter.userexp;

import app.core.common.api.ClientSession;
import app.core.common.api.ResponseUnwrapper;

import android.text.TextUtils;

import androidx.collection.SimpleArrayMap;

import com.android.business.adapter.DataAdapterExpressImpl;
import com.android.business.adapter.mapexp.MapDataAdapterImp;
import com.android.business.adapter.mapexp.MapDataAdapterV8Imp;
import com.android.business.adapter.mapexp.MapDataAdapterWebImpl;
import com.android.business.adapter.messageexp.RSAUtils;
import com.android.business.callback.IMessageCallback;
import com.android.business.entity.MapServerInfo;
import com.android.business.entity.MenuRightInfo;
import com.android.business.entity.PlatformInfo;
import com.android.business.entity.UserInfo;
import com.android.business.entity.ViewDepartment;
import com.android.business.exception.BusinessException;
import com.android.business.expressSDK.SigUtils;
import com.android.business.expressSDK.entity.LoginInfo;
import com.velvara.logmodule.FileLogger;
import com.talberel.autonet.dataadapterexpress_new.bean.AccountUserDeleteSessionParam;
import com.talberel.autonet.dataadapterexpress_new.bean.AccountUserFirstLoginParam;
import com.talberel.autonet.dataadapterexpress_new.bean.AccountUserFirstLoginResp;
import com.talberel.autonet.dataadapterexpress_new.bean.AccountUserSecondLoginParam;
import com.talberel.autonet.dataadapterexpress_new.bean.AccountUserSecondLoginResp;
import com.talberel.autonet.dataadapterexpress_new.bean.BRMConfigGetEmapInfoParam;
import com.talberel.autonet.dataadapterexpress_new.bean.BRMConfigGetEmapInfoResp;
import com.talberel.autonet.dataadapterexpress_new.bean.BRMUserGetMenuRightsParam;
import com.talberel.autonet.dataadapterexpress_new.bean.BRMUserGetMenuRightsResp;
import com.talberel.autonet.dataadapterexpress_new.bean.BRMUserGetRightUsersParam;
import com.talberel.autonet.dataadapterexpress_new.bean.V8BRMUserGetUserDataParam;
import com.talberel.autonet.dataadapterexpress_new.bean.V8BRMUserGetUserDataResp;
import com.talberel.autonet.dataadapterexpress_new.bean.VSLVersionGetVersionResp;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Holds per-session state in plain fields, so callers must keep the order login, getPlatform, then
 * getUserGetMenuRights before asking hasMenuRight or getMapServerInfo.
 */
public class UserAdapterImp implements UserAdapterInterface {
    /**
     * The first and second login steps post to the same path and are told apart only by their
     * parameter beans; the fields are protected and non-final, so a subclass can point them
     * elsewhere.
     */
    protected String ACCOUNT_USER_FIRSTLOGIN = "/admin/API/accounts/authorize";
    protected String ACCOUNT_USER_SECONDLOGIN = "/admin/API/accounts/authorize";
    protected String ACCOUNT_USER_DELETESESSION = "/admin/API/accounts/unauthorize";
    protected String VSL_VERSION_GETVERSION = "/videoService/version/";
    protected String BRM_USER_GETMENURIGHTS = "/admin/API/BRM/User/GetMenuRights";
    protected String BRM_CONFIG_GETEMAPINFO = "/admin/API/BRM/Config/GetEmapInfo";
    protected String BRM_USER_GETRIGHTUSERS = "/admin/API/BRM/User/GetRightUsers";
    /**
     * Fixed value, independent of any server reply.
     */
    public int getWebPort() {
        return 80;
    }

    /**
     * Set from the version reply in getPlatform; hasMenuRight denies the visitor module while it
     * is empty or null.
     */
    private String softVersion;
    /**
     * Replaced on each getPlatform call and read without a null check by getMapServerInfo and
     * hasMenuRight, so getPlatform must run first.
     */
    private PlatformInfo mPlatformInfo;
    /**
     * login does not clear either AES field, so a login whose reply omits the encrypted value
     * leaves the previous session's value here.
     */
    private String mAESKey;
    private String mAESKeyIV;
    /**
     * Created fresh at the start of each login, before the server has accepted the credentials.
     */
    private LoginInfo mLoginInfo;
    /**
     * Raw platform name from the version reply, compared by getMapServerInfo to choose the map
     * adapter.
     */
    private String mPlatForm;
    private IMessageCallback mMessageObserver = null;
    /**
     * True from a successful login until logout or the first heartbeat disconnect; it limits the
     * reconnect notice to one per login.
     */
    private boolean isLoginSus = false;
    /**
     * Configures the shared HeartBeatImp and only then starts it, so the thread runs with this
     * login's interval, token and observer.
     */
    private void startHeartBeatThread(String token, int duration, int tokenRate) {
        HeartBeatImp.getInstance().setDuration(duration, tokenRate);
        HeartBeatImp.getInstance().setToken(token);
        HeartBeatImp.getInstance().setObserver(new HeartBeatInterface.KeepLiveNotifyObserver() {
            @Override
            public void disconnectNotify() {
                // Runs on each disconnect the heartbeat reports; the message is logged whether or
                // not anyone is told.
                FileLogger.error("28973----与CMS链接断开","尝试重新登录");
                // Sends the fixed command JSON to the registered callback only on the first
                // disconnect after a login, because the flag is cleared just below and stays false
                // until the next successful login.
                if(isLoginSus&&mMessageObserver!=null){
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("cmd", "100011");
                    mMessageObserver.callback(jsonObject.toString());
                }
                isLoginSus = false;
            }
        });
        HeartBeatImp.getInstance().start();
    }

    private void stopHeartBeatThread() {
        HeartBeatImp.getInstance().stop();
    }

    /**
     * The token lives in ClientSession, where getUserData and logout read it back for later
     * requests.
     */
    private void updateToken(String token) {
        ClientSession.getInstance().updateToken(token);
    }

    /**
     * Turns the second login's reply code into a thrown BusinessException, or returns normally for
     * codes 0 and 1000. Each listed server code maps to a local code, for example 6004 becomes
     * 17002 and 2001 becomes 2011. An unlisted code becomes 1. The raw reply, serialized by Gson,
     * goes along as the description.
     */
    private void filtration(AccountUserSecondLoginResp accountUserSecondLoginResp) throws BusinessException {
        // Kept only when the reply is null; Gson then serializes the description as the text
        // "null".
        int errorCode = 10; // no response
        if (accountUserSecondLoginResp != null) {
            switch (accountUserSecondLoginResp.code) {
                case 2144:
                    errorCode = 2217;
                    break;
                case 2179:
                    errorCode = 2218;
                    break;
                case 2216:
                    errorCode = 2216;
                    break;
                case 6004:
                    errorCode = 17002;
                    break;
                case 6118:
                    errorCode = 2026;
                    break;
                case 6133:
                    errorCode = 2027;
                    break;
                case 6140:
                    errorCode = 17004;
                    break;
                case 6146:
                    errorCode = 17005;
                    break;
                case 6150:
                    errorCode = 17001;
                    break;
                case 6151:
                    errorCode = 17003;
                    break;
                case 8043:
                    errorCode = 11001;
                    break;
                case 8044:
                    errorCode = 17006;
                    break;
                case 2001:
                    errorCode = 2011;
                    break;
                case 2002:
                    errorCode = 2008;
                    break;
                case 2003:
                    errorCode = 2009;
                    break;
                case 2004:
                    errorCode = 2019;
                    break;
                case 2005:
                    errorCode = 2020;
                    break;
                case 2006:
                    errorCode = 2021;
                    break;
                case 0:
                case 1000:
                    return;
                default:
                    errorCode = 1;
                    break;
            }
        }
        throw new BusinessException(errorCode, new Gson().toJson(accountUserSecondLoginResp));

    }

    @Override
    public String getCallNumber() throws BusinessException {
        if (mLoginInfo == null)
            return "";
        return mLoginInfo.sipNum;
    }

    @Override
    public String getAESKey() {
        return mAESKey;
    }

    @Override
    public String getAESKeyIV() {
        return mAESKeyIV;
    }

    @Override
    public MapServerInfo getMapServerInfo(boolean bHttps) throws BusinessException {
        BRMConfigGetEmapInfoParam param = new BRMConfigGetEmapInfoParam();
        param.clientMac = ClientSession.getInstance().getClientMac();
        param.clientPushId = ClientSession.getInstance().getClientPushId();
        param.clientType = ClientSession.getInstance().getClientType();
        param.project = ClientSession.getInstance().getProject();
        param.method = "BRM.Config.GetEmapInfo";
        BRMConfigGetEmapInfoParam.DataBean dataEntity = new BRMConfigGetEmapInfoParam.DataBean();
        dataEntity.setOptional("/admin/API/BRM/Config/GetEmapInfo");
        param.setData(dataEntity);
        BRMConfigGetEmapInfoResp resp = ResponseUnwrapper
                .unwrap(DataAdapterExpressImpl.getInstance().getiMobileApi().bRMConfigGetEmapInfo(BRM_CONFIG_GETEMAPINFO, param));
        MapServerInfo mapServerInfo = new MapServerInfo();
        // A missing reply, data or address, or an address without a colon, returns an empty
        // MapServerInfo and leaves the map adapters unchanged.
        if (resp != null) {
            BRMConfigGetEmapInfoResp.DataBean data = resp.data;
            if (data != null) {
                String addr = data.addr;
                if (!TextUtils.isEmpty(addr) && addr.contains(":")) {
                    String ip = addr.substring(0, addr.indexOf(":"));
                    String port = addr.substring(addr.indexOf(":") + 1);
                    mapServerInfo.setIp(ip);
                    mapServerInfo.setPort(port);
                    String mapUrl = mapServerInfo.getIp() + ":" + mapServerInfo.getPort();
                    // Relies on getPlatform having run, since mPlatformInfo is dereferenced here.
                    // Only for the platform name compared here on a non-V8 platform is the active
                    // map adapter replaced and then probed.
                    if (TextUtils.equals(mPlatForm, "DSS Pro") && !mPlatformInfo.isV8Platform()) {
                        DataAdapterExpressImpl.getInstance().setMapAdapterImpl(MapDataAdapterImp.getInstance());
                        MapDataAdapterImp.getInstance().setMapServerAddress(bHttps ? "https://" + mapUrl : "http://" + mapUrl);
                        try {
                            // The probe query tests whether the selected adapter works on this
                            // server; its result is discarded.
                            DataAdapterExpressImpl.getInstance().queryEMapChannel("1000000$1$0$0", false);
                        } catch (BusinessException e) {
                            // Error 25 moves the active adapter to the web implementation. Any
                            // other probe error is swallowed and the first adapter stays active.
                            if (e.errorCode == 25) {// fall back to the web map
                                DataAdapterExpressImpl.getInstance().setMapAdapterImpl(MapDataAdapterWebImpl.getInstance());
                                MapDataAdapterWebImpl.getInstance().setMapServerAddress(bHttps ? "https://" + mapUrl : "http://" + mapUrl);
                            }
                        }
                    } else {
                        // Here the active adapter is left as it is; both native adapters just
                        // receive the address so either can serve once selected.
                        MapDataAdapterImp.getInstance().setMapServerAddress(bHttps ? "https://" + mapUrl : "http://" + mapUrl);
                        MapDataAdapterV8Imp.getInstance().setMapServerAddress(bHttps ? "https://" + mapUrl : "http://" + mapUrl);
                    }
                }
            }
        }
        return mapServerInfo;
    }

    @Override
    public PlatformInfo getPlatform() throws BusinessException {
        VSLVersionGetVersionResp resp = ResponseUnwrapper
                .unwrap(DataAdapterExpressImpl.getInstance().getiMobileApi().vSLVersionGetVersion(VSL_VERSION_GETVERSION));
        mPlatformInfo = new PlatformInfo();
        if (resp != null) {
            softVersion = resp.softwareVersion;//保存软件版本信息
            mPlatformInfo.setPlatform(resp.platform);
            mPlatformInfo.setSoftwareVersion(resp.softwareVersion);
            int protocolVersion = 0;
            if (!TextUtils.isEmpty(resp.protocolVersion)) {
                try {
                    // Strips the dots and reads the digits as one integer, so "1.2.3" becomes 123.
                    // A non-numeric value is printed and leaves 0.
                    protocolVersion = Integer.valueOf(resp.protocolVersion.replace(".", ""));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            mPlatformInfo.setProtocolVersion(protocolVersion);
            // Any positive protocol version turns on the heartbeat's keep-alive requests, and 0
            // turns them off.
            boolean mHasKeepAliveRequest = protocolVersion > 0;
            HeartBeatImp.getInstance().setHasKeepAliveRequest(mHasKeepAliveRequest);
            mPlatForm = resp.platform;
        }
        return mPlatformInfo;
    }

    @Override
    public String getEncryptPswd() {
        return mLoginInfo.encryptPswd;
    }

    @Override
    public String getReusedStatus() throws BusinessException {
        if (mLoginInfo == null)
            return "";
        return mLoginInfo.reused;
    }

    @Override
    public ViewDepartment getUserData() throws BusinessException {
        ViewDepartment viewDepartment = null;
        V8BRMUserGetUserDataParam.DataBean dataEntity = new V8BRMUserGetUserDataParam.DataBean();
        dataEntity.fileName = "view.xml";
        dataEntity.optional = "/admin/API/BRM/User/GetUserData?token=" + ClientSession.getInstance().getToken();
        V8BRMUserGetUserDataParam param = new V8BRMUserGetUserDataParam();
        param.clientMac = ClientSession.getInstance().getClientMac();
        param.clientPushId = ClientSession.getInstance().getClientPushId();
        param.clientType = ClientSession.getInstance().getClientType();
        param.project = ClientSession.getInstance().getProject();
        param.method = "V8.BRM.User.GetUserData";
        param.data = dataEntity;
        V8BRMUserGetUserDataResp resp = ResponseUnwrapper
                .unwrap(DataAdapterExpressImpl.getInstance().getiMobileApi().v8BRMUserGetUserData("/admin/API/BRM/User/GetUserData", param));

        int code = resp.code;
        // Any code other than 1000 is thrown as a BusinessException carrying that code.
        if (1000 != code) {
            throw new BusinessException(code);
        }
        ByteArrayInputStream in = new ByteArrayInputStream(resp.data.fileData.getBytes());
        try {
            // Parse failures are only printed, so the method then returns null rather than
            // throwing.
            viewDepartment = ViewXMLPullParser.parser(in);
        } catch (XmlPullParserException | IOException e) {
            e.printStackTrace();
        }
        try {
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return viewDepartment;
    }

    /**
     * Null until getUserGetMenuRights runs; while it is null, hasMenuRight allows every mapped
     * module.
     */
    MenuRightInfo mMenuRight;

    @Override
    public MenuRightInfo getUserGetMenuRights() throws BusinessException {
        BRMUserGetMenuRightsParam param = new BRMUserGetMenuRightsParam();
        param.clientMac = ClientSession.getInstance().getClientMac();
        param.clientPushId = ClientSession.getInstance().getClientPushId();
        param.clientType = ClientSession.getInstance().getClientType();
        param.project = ClientSession.getInstance().getProject();
        param.method = "BRM.User.GetMenuRights";
        BRMUserGetMenuRightsParam.DataBean dataEntity = new BRMUserGetMenuRightsParam.DataBean();
        dataEntity.setOptional("/admin/API/BRM/User/GetMenuRights");
        dataEntity.setMenuType("");
        param.setData(dataEntity);
        BRMUserGetMenuRightsResp resp = ResponseUnwrapper
                .unwrap(DataAdapterExpressImpl.getInstance().getiMobileApi().bRMUserGetMenuRights(BRM_USER_GETMENURIGHTS, param));
        mMenuRight = new MenuRightInfo();
        if (resp != null) {
            if (resp.data != null) {
                mMenuRight.setMenuRights(resp.data.menuRights);
                mMenuRight.setMenuForbiden(resp.data.forbiddenMenus);
            }
        }
        return mMenuRight;
    }

    @Override
    public String getUserName() {
        return mLoginInfo.userName;
    }

    @Override
    public List<String> getUserFunction() throws BusinessException {
        return null;
    }

    @Override
    public List<String> getUsersByResourceId(String resourceId) throws BusinessException {
        BRMUserGetRightUsersParam param = new BRMUserGetRightUsersParam();
        param.clientMac = ClientSession.getInstance().getClientMac();
        param.clientPushId = ClientSession.getInstance().getClientPushId();
        param.clientType = ClientSession.getInstance().getClientType();
        param.project = ClientSession.getInstance().getProject();
        param.method = "BRM.User.GetRightUsers";
        BRMUserGetRightUsersParam.DataBean dataEntity = new BRMUserGetRightUsersParam.DataBean();
        dataEntity.setOptional("/admin/API/BRM/User/GetRightUsers");
        dataEntity.setResourceId(resourceId);
        param.setData(dataEntity);
        return ResponseUnwrapper
                .unwrap(DataAdapterExpressImpl.getInstance().getiMobileApi().bRMUserGetRightUsers(BRM_USER_GETRIGHTUSERS, param)).data.users;
    }

    /**
     * Maps module ability class names to the menu-right codes that unlock them. Most have one
     * code, but the door and face-house entries list two, and the face-house entry shares each of
     * its codes with the library and search entries.
     */
    SimpleArrayMap<String, String[]> moduleKeyMap = new SimpleArrayMap<>();

    {
        moduleKeyMap.put("com.android.dahua.dhplaymodule.ability.DHPlayModuleAbility$PlayOnline", new String[]{"002001"});
        moduleKeyMap.put("com.android.dahua.dhplaymodule.ability.DHPlayModuleAbility$PlayBack", new String[]{"002002"});
        moduleKeyMap.put("com.android.dahua.map.ability.MapModuleAbility$Map", new String[]{"002003"});
        moduleKeyMap.put("com.talberel.alarm.ability.AlarmComponentAbility$Alarm", new String[]{"002006"});
        moduleKeyMap.put("com.mm.dss.accesscontrol.ability.AccessComponentAbility$Door", new String[]{"002012", "002025"});
        moduleKeyMap.put("com.talberel.videoanalysecomponent.ability.VideoAnalyseComponentAbility$VideoAnalyse", new String[]{"002027"});
        moduleKeyMap.put("com.android.dahuatech.facehousecomponent.ability.FaceHouseComponentAbility$FaceHouse", new String[]{"002018", "001013"});
        moduleKeyMap.put("com.android.dahuatech.facehousecomponent.ability.FaceHouseComponentAbility$FaceHouseLib", new String[]{"001013"});
        moduleKeyMap.put("com.android.dahuatech.facehousecomponent.ability.FaceHouseComponentAbility$FaceHouseSearch", new String[]{"002018"});
        moduleKeyMap.put("com.talberel.videotalkcomponent.ability.VideoTalkComponentAbility$VideoTalk", new String[]{"002026"});
        moduleKeyMap.put("com.talberel.passengerflowcomponent.ability.PassengerFlowComponentAbility$PassengerFlow", new String[]{"002010"});
        moduleKeyMap.put("com.velvara.visitorcomponent.ability.VisitorComponentAbility$Visitor", new String[]{"002034"});
        moduleKeyMap.put("com.talberel.alarmhostcomponent.ability.AlarmHostComponentAbility$AlarmHost", new String[]{"002011"});
    }

    @Override
    public boolean hasMenuRight(String businessName) {
        if ("FaceSearchByPicture".equals(businessName)) {
            return !mPlatformInfo.isExpress();
        }
        String[] keys = moduleKeyMap.get(businessName);
        if (mMenuRight != null && keys != null) {
            if (TextUtils.equals("com.mm.dss.accesscontrol.ability.AccessComponentAbility$Door", businessName)) {
                // Granted if either of the two door codes is present. For example, rights holding
                // only the second code still give true.
                return !mMenuRight.getMenuRights().contains(keys[0]) && !mMenuRight.getMenuRights().contains(keys[1]) ? false : true;
            } else if (TextUtils.equals("com.android.dahuatech.facehousecomponent.ability.FaceHouseComponentAbility$FaceHouse", businessName)) {
                // Same either-code rule as the door entry, over the face-house pair.
                return !mMenuRight.getMenuRights().contains(keys[0]) && !mMenuRight.getMenuRights().contains(keys[1]) ? false : true;
            } else if ("com.talberel.passengerflowcomponent.ability.PassengerFlowComponentAbility$PassengerFlow".equals(businessName)) {
                // On an express platform the passenger flow module is always denied, whatever
                // rights were loaded.
                if (mPlatformInfo.isExpress()) {
                    return false;
                } else {
                    return mMenuRight.getMenuRights().contains(keys[0]);
                }
            } else if (TextUtils.equals("com.android.dahuatech.facehousecomponent.ability.FaceHouseComponentAbility$FaceHouseLib", businessName)) {
                // On express the library is checked against the search entry's code instead of its
                // own. Elsewhere it falls through to its own first code.
                if(mPlatformInfo.isExpress()){
                    return mMenuRight.getMenuRights().contains(moduleKeyMap.get("com.android.dahuatech.facehousecomponent.ability.FaceHouseComponentAbility$FaceHouseSearch")[0]);
                }
            } else if (TextUtils.equals("com.velvara.visitorcomponent.ability.VisitorComponentAbility$Visitor",businessName)){
                // Without a version from getPlatform the visitor module is denied. With one, it
                // still needs its code like any other module.
                if(TextUtils.isEmpty(softVersion)) return false;
            }
            return mMenuRight.getMenuRights().contains(keys[0]);
        }
        return true;
    }

    @Override
    public boolean isV8Platform() {
        // Assumes a V8 platform until getPlatform has supplied real information.
        return mPlatformInfo != null ? mPlatformInfo.isV8Platform() : true;
    }

    @Override
    public UserInfo login(String username, String psw, String mac, String clientType,String userType) throws BusinessException {
        // Clears the stored token so the challenge request is not sent with a previous session's
        // token.
        updateToken("");
        mLoginInfo = new LoginInfo();
        mLoginInfo.userName = username;
        mLoginInfo.password = psw;

        AccountUserFirstLoginParam accountUserFirstLoginParam = new AccountUserFirstLoginParam();
        accountUserFirstLoginParam.setClientType(clientType);
        accountUserFirstLoginParam.setIpAddress("");
        accountUserFirstLoginParam.setUserName(username);
        String firstLoginResp = "";
        try {
            // the first step answers with error code 3, carrying the challenge in its description
            ResponseUnwrapper
                    .unwrap(DataAdapterExpressImpl.getInstance().getiMobileApiTimeout().accountUserFirstLogin(ACCOUNT_USER_FIRSTLOGIN, accountUserFirstLoginParam));
        } catch (BusinessException e) {
            // Only error 3 is treated as the challenge, and its description holds the challenge
            // JSON. Other errors propagate, and a call that does not fail leaves the text empty,
            // which is reported as error 1 below.
            if (e.errorCode == 3) {
                firstLoginResp = e.errorDescription;
            } else {
                throw e;
            }

        }if(TextUtils.isEmpty(firstLoginResp)){
            throw new BusinessException(1);
        }

        AccountUserFirstLoginResp accountUserFirstLoginResp = new Gson().fromJson(firstLoginResp,AccountUserFirstLoginResp.class);

        String realm = accountUserFirstLoginResp.realm;
        String randomKey = accountUserFirstLoginResp.randomKey;
        String encryptType = accountUserFirstLoginResp.encryptType;
        String signature = "";
        // User type "0" signs the random key and realm with the stored credentials. Any other type
        // RSA-encrypts the password with the server's public key.
        if(userType.equals("0")){
            signature = SigUtils.sign(randomKey,realm,mLoginInfo);
        }else {
            signature = RSAUtils.publicEncrypt(mLoginInfo.password,accountUserFirstLoginResp.publickey);
        }

        // A new 1024-bit pair is made for each login. The public half goes to the server, and the
        // private half decrypts the secret key and vector returned for this session.
        Map<String, String> keys = RSAUtils.createKeys(1024);
        String publicKey = "";
        String privateKey = "";
        // If key creation returns null, empty key strings are sent and no secret can be decrypted
        // later.
        if (keys != null) {
            publicKey = keys.get("publicKey");
            privateKey = keys.get("privateKey");
        }

        AccountUserSecondLoginParam accountUserSecondLoginParam = new AccountUserSecondLoginParam();
        accountUserSecondLoginParam.setClientType(clientType);
        accountUserSecondLoginParam.setEncryptType(encryptType);
        accountUserSecondLoginParam.setIpAddress("");
        accountUserSecondLoginParam.setMac(mac);
        accountUserSecondLoginParam.setPublicKey(publicKey);
        accountUserSecondLoginParam.setRandomKey(randomKey);
        accountUserSecondLoginParam.setSignature(signature);
        accountUserSecondLoginParam.setUserName(username);
        accountUserSecondLoginParam.setUserType(userType);

        AccountUserSecondLoginResp accountUserSecondLoginResp = ResponseUnwrapper
                .unwrap(DataAdapterExpressImpl.getInstance().getiMobileApiTimeout().accountUserSecondLogin(ACCOUNT_USER_SECONDLOGIN, accountUserSecondLoginParam));
        // Throws for any failing code before the token, AES fields or login flag change, though
        // mLoginInfo has already been replaced.
        filtration(accountUserSecondLoginResp);
        if (!TextUtils.isEmpty(accountUserSecondLoginResp.secretKey)) {
            try {
                // Decryption errors are only printed, so the AES field keeps its previous value.
                mAESKey = RSAUtils.privateDecrypt(accountUserSecondLoginResp.secretKey, RSAUtils.getPrivateKey(privateKey));
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (InvalidKeySpecException e) {
                e.printStackTrace();
            }
        }

        if (!TextUtils.isEmpty(accountUserSecondLoginResp.secretVector)) {
            try {
                mAESKeyIV = RSAUtils.privateDecrypt(accountUserSecondLoginResp.secretVector, RSAUtils.getPrivateKey(privateKey));
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (InvalidKeySpecException e) {
                e.printStackTrace();
            }
        }

        // Stored before the heartbeat starts, so later requests and the heartbeat use the new
        // session's token.
        updateToken(accountUserSecondLoginResp.token);

        UserInfo userInfo = new UserInfo();
        userInfo.setName(username);
        userInfo.setUserId(accountUserSecondLoginResp.userId);
        userInfo.setExtandAttributeValue("mapUrl", accountUserSecondLoginResp.emapUrl);
        userInfo.setExtandAttributeValue("token", accountUserSecondLoginResp.token);
        mLoginInfo.userId = accountUserSecondLoginResp.userId;
        mLoginInfo.sipNum = accountUserSecondLoginResp.sipNum;
        mLoginInfo.reused = (accountUserSecondLoginResp.reused == null ? "0" : accountUserSecondLoginResp.reused);

        // Set before starting the heartbeat so a disconnect reported right away still sends the
        // reconnect notice.
        isLoginSus =true;
        startHeartBeatThread(accountUserSecondLoginResp.token, accountUserSecondLoginResp.duration, accountUserSecondLoginResp.tokenRate);

        return userInfo;
    }

    @Override
    public boolean logout() throws BusinessException {
        isLoginSus = false;
        stopHeartBeatThread();
        try {
            AccountUserDeleteSessionParam accountUserDeleteSessionParam = new AccountUserDeleteSessionParam();
            // Reads mLoginInfo.userName, so calling logout before any login fails inside the try
            // and is only printed.
            accountUserDeleteSessionParam.setUserName(mLoginInfo.userName);
            accountUserDeleteSessionParam.setToken(ClientSession.getInstance().getToken());
            ResponseUnwrapper.unwrap(DataAdapterExpressImpl.getInstance().getiMobileApiTimeout()
                    .accountUserDeleteSession(ACCOUNT_USER_DELETESESSION, accountUserDeleteSessionParam));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }

    @Override
    public void setCallback(IMessageCallback callback) {
        mMessageObserver = callback;
    }

    /**
     * Package-private, so code outside this package reaches the adapter only through getInstance.
     */
    UserAdapterImp() {

    }

    /**
     * Holder class, so the instance is built on the first getInstance call under the JVM's
     * thread-safe class initialization.
     */
    static class Instance {
        static UserAdapterImp instance = new UserAdapterImp();
    }

    public static UserAdapterInterface getInstance() {
        return Instance.instance;
    }

}
