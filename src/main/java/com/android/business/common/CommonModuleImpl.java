/*
 * Process-wide singleton that holds the app's EnvironmentInfo and a few settings, and forwards
 * server calls to the shared DataAdapterInterface. initEnvironment fills envInfo from the
 * Application, its manifest meta-data and PreferenceStore, sets up push, and then hands envInfo to
 * the adapter. Push types and the MQ flag take effect in that step only if they are set before it.
 * Host, PTZ step, push switch and device-node display are kept in PreferenceStore, opened through
 * the application stored by initEnvironment. Domain types and the alarm FTP info are fetched from
 * the adapter and cached in fields.
 */
package com.android.business.common;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.android.business.adapter.DataAdapterImpl;
import com.android.business.adapter.DataAdapterInterface;
import com.android.business.entity.EnvironmentInfo;
import com.android.business.entity.FtpServerInfo;
import com.android.business.entity.RecordInfo;
import com.android.business.exception.BusinessException;
import com.android.business.push.PushWatched;
import com.android.business.push.export.PushInterface;
import com.android.business.push.export.PushModuleProxy;
import com.android.dahua.dhcommon.util.PreferenceStore;
import com.velvara.logmodule.FileLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommonModuleImpl implements CommonModuleInterface {

    public static final String TAG = "CommonModuleImpl";
    private String platform;
    public static final String meta_data4project = "meta-data4project";

    public static final String meta_data4Host = "meta-data4host";
    public static final String meat_data4AppKey = "meta-data4appkey";
    public static final String meat_data4AppScrect = "meta-data4appscrect";
    public static final String meta_data4AppId = "meta-data4appid";
    public static final String meta_data4Type = "meta-data4type";
    /**
     * Stays null until addAppModule or configExtraModule runs, so getConfigExtraModule can return
     * null. Duplicate ids are kept.
     */
    private List<Integer> mExtraModule;

    /**
     * An empty list by default, which makes setClientPushId skip push setup. initPushTypes
     * replaces it with the caller's list.
     */
    private List<PushInterface.PushType> pushTypes = null;
    private CommonModuleImpl() {
        pushTypes = new ArrayList<PushInterface.PushType>();
    }

    /**
     * Holder idiom: the JVM creates the instance once, when Instance is first touched by
     * getInstance.
     */
    public static class Instance {
        static CommonModuleImpl instance = new CommonModuleImpl();
    }
    
    /**
     * Kept only in memory. It is 80 until setWebPort changes it.
     */
    private int webPort=80;
    
    /**
     * In-memory cache of the PTZ step. It starts at 4 and is overwritten by setPtzStep or by a
     * non-zero stored value in getPtzStep.
     */
    private int ptzStep=4;

    public static CommonModuleInterface getInstance() {
        return Instance.instance;
    }
    
    /**
     * Called from initEnvironment. It registers the watcher only if envInfo already carries one.
     */
    private void initPush() throws BusinessException {
        if (envInfo.getPushWatcher() != null) {
            PushModuleProxy.getInstance().addEventWatcher((PushWatcher) envInfo.getPushWatcher());
        }
    }

    private EnvironmentInfo setClientType(String clientType) {
        envInfo.setClientType(clientType);
        return this.envInfo;
    }

    private EnvironmentInfo setProject(String project) {
        envInfo.setProject(project);
        return this.envInfo;
    }

    /**
     * If the package cannot be found, the stack trace is printed and the version name is left as
     * it was.
     */
    private EnvironmentInfo setVersionName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            envInfo.setVersionName(packInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return envInfo;

    }

    @Override
    public void addAppModule(int type) {
        if(mExtraModule==null) {
            mExtraModule=new ArrayList<Integer>();
        }
        // No duplicate check, so adding the same type twice stores it twice.
        mExtraModule.add(type);
    }

    @Override
    public void configExtraModule(List<Integer> modules) throws BusinessException {
        if(mExtraModule==null) {
            mExtraModule=new ArrayList<Integer>();
        }
        mExtraModule.addAll(modules);
    }

    @Override
    public void enablePushNotification(boolean enable) {
        PreferenceStore
                .getInstance(envInfo.getApplication())
                .putBoolean("enable_push", enable);
    }

    @Override
    public String generalJsonTransport(String method, JSONObject jsonParam,
                                       int terminalType, int cmdType) throws BusinessException {
        return dataAdapterInterface.sendGeneralJsonReq(method,
                jsonParam, terminalType, cmdType);


    }

    /**
     * Filled on the first successful query and then reused. Nothing in this class resets it.
     */
    private FtpServerInfo alarmImgFtpInfo;

    @Override
    public FtpServerInfo getAlarmImgFtpInfo() throws BusinessException {

        // A null result from the adapter is not cached, so the next call queries again.
        if (alarmImgFtpInfo == null) {
            alarmImgFtpInfo = dataAdapterInterface.queryAlarmImageFtpInfo();
            // When the url holds several '|'-separated entries, the entry containing envInfo's
            // server IP is chosen. For "a|b" where only b contains that IP, url becomes "b". A url
            // without '|' is kept as-is.
            if (alarmImgFtpInfo != null && alarmImgFtpInfo.url.contains("|")) {
                String serverHost = envInfo.getServerIp();
                String[] urls = alarmImgFtpInfo.url.split("\\|");
                boolean bFind = false;
                for (int i = 0; i < urls.length; i++) {
                    String url = urls[i];
                    if (url.contains(serverHost)) {
                        alarmImgFtpInfo.url = url;
                        bFind = true;
                        break;
                    }
                }
                // No entry matched the server IP, so the first one is used. In the "a|b" example
                // that would be "a".
                if (!bFind) {
                    alarmImgFtpInfo.url = urls[0];
                }
            }
        }
        return alarmImgFtpInfo;
    }

    @Override
    public List<Integer> getConfigExtraModule() throws BusinessException {
        return mExtraModule;
    }

    @Override
    public long getDPSDKEntity() throws BusinessException {
        return dataAdapterInterface.getDPSDKEntityHandle();
    }

    /**
     * Maps domain id to domain type. Every read and fill goes through its own monitor.
     */
    private final Map<Integer, Integer> mDomainInfoMap = new HashMap<Integer, Integer>();

    @Override
    public int getDomainTypeByDomainID(int domainID) throws BusinessException {
        // Makes sure the map has been loaded. This is a no-op once it holds any entry.
        queryAllDomainInfo();
        synchronized (mDomainInfoMap) {
            Integer domainType = mDomainInfoMap.get(domainID);
            // Ids the server did not report fall back to the DSSPlantForm type.
            if (domainType == null) {
                domainType = RecordInfo.DomainType.DSSPlantForm.value;
            }
            return domainType;
        }
    }

    private EnvironmentInfo envInfo = new EnvironmentInfo();

    @Override
    public EnvironmentInfo getEnvInfo() throws BusinessException {
        return envInfo;
    }

    @Override
    public String getPlatform() {
        return platform;
    }

    @Override
    public int getPlatformType() {
        return dataAdapterInterface.getPlatformType();
    }
    

    @Override
    public int getPtzStep(String userId) {
        // The key is per user: user "u1" reads "u1PTZ_STEP".
        int step = PreferenceStore.getInstance(envInfo.getApplication()).getInt(
                userId + "PTZ_STEP");
        // A read of 0 leaves the cached step unchanged. With nothing set, the method returns 4.
        if( 0 != step ) {
            
            ptzStep = step;
        }
        return ptzStep;
    }

    @Override
    public int getWebPort() {
        return webPort;
    }

    @Override
    public boolean hasGroupTreeDevNodeShowCfg() {
        return PreferenceStore
                .getInstance(envInfo.getApplication())
                .contains2("DeviceTree_Show_DevNode"); 
    }

    @Override
    public EnvironmentInfo initEnvironment(Context context) throws Exception {
        // Requires the Application itself, because envInfo and PreferenceStore keep this context
        // for later use.
        if (!(context instanceof Application)) {
            throw new Exception("context must instance application");
        }
        EnvironmentInfo env = envInfo;
        env.setApplication(context);
        setVersionName(context);
        ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                context.getPackageName(), PackageManager.GET_META_DATA);

        // Push setup runs here and depends on pushTypes, so initPushTypes has to be called before
        // initEnvironment.
        setClientPushId(context);
        setLanguage(context);
        // If metaData is null or a lookup throws, the exception is swallowed and any later setters
        // in this block are skipped.
        try {
            setAppId(info.metaData.getString(meta_data4AppId));
            setProject(info.metaData.getString(meta_data4project));
            setClientType(info.metaData.getString(meta_data4Type));
        } catch (Exception e) {
            
        }
        // Restores the host saved by an earlier setHost call.
        if (PreferenceStore.getInstance(context).contains2("HOST_HELP")) {
            setHost(PreferenceStore.getInstance(context).getString2(
                    "HOST_HELP"));
        }
        initPush();
        // Loads the saved display choice into memory only when a value was stored. Otherwise the
        // default true stays.
        if (PreferenceStore.getInstance(context).contains2("DeviceTree_Show_DevNode")) {
            bGroupTreeShowDevNode = PreferenceStore.getInstance(context)
                    .getBoolean("DeviceTree_Show_DevNode", true);
        }
        // HTTPS is turned off only when the stored "Protocel" value is exactly 1001.
        if (PreferenceStore.getInstance(context).contains2("Protocel")
                && PreferenceStore.getInstance(context).getInt("Protocel") == 1001) {
            env.setHttps(false);
        }
        
        // The adapter receives envInfo only after every field above is set. The MQ flag sent here
        // is whatever setMQEnable set before this call.
        dataAdapterInterface.initEnvironmentInfo(env);
        dataAdapterInterface.setMQEnable(mqEnable);
        // Runs after push init so a push id that was not ready yet gets another chance.
        reflushClientPushId();
        return env;
    }

    /**
     * Defaults to true. It is passed to the adapter only inside initEnvironment.
     */
    private boolean mqEnable = true;

    @Override
    public void initPushTypes(List<PushInterface.PushType> types)
            throws BusinessException {
        pushTypes = types;
    }

    @Override
    public void initSDKType(String sdkType) throws BusinessException {
        dataAdapterInterface.createDataAdapter(sdkType);
    }
    
    //默认true
    private boolean bGroupTreeShowDevNode = true;
    @Override
    public boolean isGroupTreeShowDevNode() {
        // Re-syncs the cached flag with the stored preference (default true). The result therefore
        // always equals the stored value, even after setGroupTreeShowDevNode with bTemp false.
        if(bGroupTreeShowDevNode != PreferenceStore
                .getInstance(envInfo.getApplication())
                .getBoolean("DeviceTree_Show_DevNode",true)) {
            bGroupTreeShowDevNode = !bGroupTreeShowDevNode;
        }
        return bGroupTreeShowDevNode;
    }

    @Override
    public boolean isPushNotificationEnabled() {
        return PreferenceStore
                .getInstance(envInfo.getApplication())
                .getBoolean("enable_push", true);
    }

    @Override
    public void queryAllDomainInfo() throws BusinessException {
        synchronized (mDomainInfoMap) {
            // The server is queried only while the map is empty. The lock is held during the
            // request, so concurrent callers wait for it.
            if (mDomainInfoMap.size() == 0) {
                mDomainInfoMap.clear();
                JSONObject obj = new JSONObject();
                try {
                    // The request asks with domain_id -1.
                    obj.put("domain_id", -1);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                // Goes through generalJsonTransport with terminal type 1 and command type 0.
                String strReturn = generalJsonTransport("cu.getDomainInfo", obj,
                        1, 0);
                FileLogger.info("queryAllDomainInfo", "returns " + strReturn);
                try {
                    if (!TextUtils.isEmpty(strReturn)) {
                        JSONObject iter = new JSONObject(strReturn);
                        JSONObject paramsObj = iter;
                        // Accepts both a response wrapped in "params" and a bare object carrying
                        // domain_info.
                        if (iter.has("params"))
                            paramsObj = iter.getJSONObject("params");
                        // If domain_info is missing, the map stays empty and the next call repeats
                        // the query.
                        if (!paramsObj.has("domain_info"))
                            return;
                        JSONArray domainInfoListObj = paramsObj
                                .getJSONArray("domain_info");
                        for (int i = 0; i < domainInfoListObj.length(); i++) {
                            JSONObject curObj = domainInfoListObj.getJSONObject(i);
                            int domainID = curObj.getInt("domain_id");
                            int domainType = curObj.getInt("domain_type");
                            // A repeated domain_id overwrites the earlier type.
                            mDomainInfoMap.put(domainID, domainType);
                        }
                    }
                } catch (JSONException e) {
                    // On a JSON error the entries parsed so far remain, and the map counts as
                    // loaded.
                    e.printStackTrace();
                }
            }
        }
    }

    private DataAdapterInterface dataAdapterInterface = DataAdapterImpl.getInstance();

    public String reflushClientPushId() throws Exception {
        // Does nothing unless eJPush is among the configured push types.
        if (!pushTypes.contains(PushInterface.PushType.eJPush)) {
            return null;
        }
        String id = PushModuleProxy.getInstance().getJpushTag(envInfo.getApplication());
        if (!TextUtils.isEmpty(id)) {
            envInfo.setClientPushId(id);
        } else {
            // The id is not ready yet, so one retry is scheduled one second later. The task sets
            // the id if it is available by then.
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {

                @Override
                public void run() {
                    try {
                        String id = PushModuleProxy.getInstance().getJpushTag(
                                envInfo.getApplication());
                        if (!TextUtils.isEmpty(id)) {
                            envInfo.setClientPushId(id);
                            FileLogger.debug(TAG, "reflushClientPushId::" + id);
                            cancel();
                        }
                    } catch (BusinessException e) {
                        e.printStackTrace();
                    }

                }
            }, 1 * 1000);

        }
        // Returns the id known right now. On the retry path this is the previous value, which may
        // be null.
        return envInfo.getClientPushId();
    }

    public EnvironmentInfo setAppId(String appId) {
        envInfo.setAppId(appId);
        return this.envInfo;
    }

    public EnvironmentInfo setClientPushId(Context context) {
        // With no push types configured, the push module is not initialised at all.
        if (pushTypes == null || pushTypes.size() == 0) {
            return envInfo;
        }
        try {
            if (pushTypes != null) {
                PushModuleProxy.getInstance().init(context, pushTypes);
            } else {
                PushModuleProxy.getInstance().init(context);
            }
            String regId = PushModuleProxy.getInstance().getJpushTag(context);
            // A null registration id leaves clientPushId unchanged. reflushClientPushId tries
            // again later.
            if (regId != null) {
                envInfo.setClientPushId(regId);
                FileLogger.debug(TAG, "JPush getRegistrationID:" + regId);
            }
        } catch (BusinessException e) {
            FileLogger.error(TAG, "get push Id error");
        }

        return this.envInfo;

    }

    @Override
    public void setDeviceTreeCompress(boolean compress) throws BusinessException {
        dataAdapterInterface.setCompressDeviceTreeXMLData(compress);
    }

    
    @Override
    public void setGroupTreeShowDevNode(boolean bShowDevNode,boolean bTemp) {
        // bTemp controls only the in-memory copy. The preference is always written.
        if(bTemp) {
            this.bGroupTreeShowDevNode=bShowDevNode;
        }
        PreferenceStore
                .getInstance(envInfo.getApplication())
                .putBoolean("DeviceTree_Show_DevNode",
                        bShowDevNode);
        
    }

    @Override
    public EnvironmentInfo setHost(String host) {
        envInfo.setHost(host);
        // Saved as HOST_HELP so that initEnvironment restores it on the next start.
        PreferenceStore.getInstance(envInfo.getApplication()).putString(
                "HOST_HELP", host);
        return this.envInfo;
    }

    @Override
    public EnvironmentInfo setHost(String ip, int port) throws BusinessException {
        StringBuilder builder = new StringBuilder();
        // Joined as ip:port. For example "h" and 8080 give "h:8080", which is stored under the
        // same key as the single-string overload.
        builder.append(ip).append(":").append(port);
        String host = builder.toString();
        envInfo.setHost(host);
        PreferenceStore.getInstance(envInfo.getApplication()).putString(
                "HOST_HELP", host);
        return this.envInfo;
    }

    @Override
    public void setIMEI(String imei) {
        envInfo.setClientMac(imei);
    }

    @Override
    public boolean setJpushWatcher(PushWatcher watcher)
            throws BusinessException {
        // Always reports true after registering with PushWatched.
        PushWatched.getInstance().addWatcher(watcher);
        return true;
    }

    public EnvironmentInfo setLanguage(Context context) {
        // Takes the language code of the current locale from the configuration.
        String language = context.getResources().getConfiguration().locale.getLanguage();
        envInfo.setLanguage(language);
        return this.envInfo;
    }

    @Override
    public void setMQEnable(boolean enable) {
        this.mqEnable = enable;
        
    }

    @Override
    public void setPlatform(String platform){
        this.platform=platform;
    }
    
    @Override
    public void setPtzStep(String userId, int step) {
        this.ptzStep=step;
        // Saved per user under userId + "PTZ_STEP", the key that getPtzStep reads.
        PreferenceStore.getInstance(envInfo.getApplication()).putInt(
                userId + "PTZ_STEP", step);
    
    }

    @Override
    public void setSubscribeMsg(int msgType, boolean res) {
        dataAdapterInterface.setSubscribeMsg(msgType, res);

    }

    @Override
    public void setWebPort(int port) {
        this.webPort=port;
        
    }

}
