/*
 * Manages a single process-wide user session against a platform server through
 * DataAdapterInterface, keeping credentials, the session token and related flags in
 * PreferenceStore. The login entry points login, loginWithParam, isFirstLogin and oauthLogin lead
 * into loginServer or oauthLoginServer. These set the server address and call the adapter, and
 * then loginInit loads platform, map server, token and menu rights and sets mLoginSuccess. Once
 * init registers it as a PushWatcher, it turns push commands into broadcasts, and on a server
 * close it retries login until one succeeds. Push device-token registration runs on its own
 * HandlerThread, and saved accounts live in a local table reached through UserInfoDao.
 */
package com.android.business.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.android.business.adapter.DataAdapterImpl;
import com.android.business.adapter.DataAdapterInterface;
import com.android.business.common.BaseHandler;
import com.android.business.common.BaseRunnable;
import com.android.business.common.BroadCase;
import com.android.business.common.PushMessageCode;
import com.android.business.common.PushWatcher;
import com.android.business.entity.EnvironmentInfo;
import com.android.business.entity.LoginListener;
import com.android.business.entity.MapServerInfo;
import com.android.business.entity.MenuRightInfo;
import com.android.business.entity.PlatformInfo;
import com.android.business.entity.PltmDictionaryInfo;
import com.android.business.entity.UserDBInfo;
import com.android.business.entity.UserInfo;
import com.android.business.exception.BusinessException;
import com.android.business.user.ability.UserModuleAbilityIndex;
import com.android.business.user.dao.UserInfoDao;
import com.android.business.user.userMenu.UserMenuManager;
import com.android.dahua.dhcommon.util.LanguageUtil;
import com.android.dahua.dhcommon.util.Md5Util;
import com.android.dahua.dhcommon.util.PreferenceStore;
import com.velvara.logmodule.FileLogger;
import com.google.gson.JsonObject;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class UserManager extends PushWatcher {
   private static final String TAG = UserManager.class.getSimpleName();
   private MapServerInfo mMapServerInfo;
   private PlatformInfo mPlatformInfo;
   private DataAdapterInterface dataAdapterInterface;
   private User mUser;
   /**
    * Volatile so the double-checked locking in instance() never hands another thread a partly
    * constructed manager.
    */
   private static volatile UserManager userManager;
   /**
    * Lock object for instance(); a zero-length array is enough because only its monitor is used.
    */
   private static final byte[] userManagerLock;
   /**
    * Set true only near the end of a successful loginInit. It is cleared by logout(), by a
    * menu-rights failure with code 4 and by a server-close push. handleReconnectServe polls it to
    * end its retry loop.
    */
   private boolean mLoginSuccess;
   private UserInfoDao mUserInfoDao;
   /**
    * Also serves as its own lock: addListener and notifyListeners both synchronize on this list.
    */
   private List<LoginListener> mLoginListeners;
   private Context envApplication;
   private static final String Type_Country = "9046";
   /**
    * Filled lazily by getCounties and reused while it is non-empty.
    */
   private List<PltmDictionaryInfo> countries;
   /**
    * Cache for getUsersTree; it is refilled when empty or when a refresh is forced.
    */
   private List<UserInfo> mUserCacheInfos;
   private EnvironmentInfo mEnvironmentInfo;
   /**
    * Background thread for registerDeviceToken. It quits after one registration, and
    * registerDeviceToken starts a new one when posting fails.
    */
   private HandlerThread deviceRegThread;
   private Handler deviceRegHandler;
   public static final String DEVICE_REG_THREAD_NAME = "DEVICE_REG_THREAD_NAME";
   /**
    * Delay in milliseconds before device registration is retried while no push device id has been
    * stored.
    */
   public static final int DEVICE_REG_INTERVAL = 5000;

   static {
      userManagerLock = new byte[0];
   }

   /**
    * If the environment lookup throws, the stack trace is printed and construction goes on with
    * the fields assigned so far. The handler thread starts here so that the first
    * registerDeviceToken can post to it at once.
    */
   private UserManager() {
      this.mLoginSuccess = false;
      this.mLoginListeners = new ArrayList<LoginListener>();
      this.countries = null;
      this.dataAdapterInterface = DataAdapterImpl.getInstance();

      try {
         this.mEnvironmentInfo = UserModuleAbilityIndex.getEnvironmentInfo();
         this.envApplication = this.mEnvironmentInfo.getApplication();
      } catch (Exception e) {
         e.printStackTrace();
      }

      this.mUserInfoDao = new UserInfoDao(this.envApplication);
      this.deviceRegThread = new HandlerThread("DEVICE_REG_THREAD_NAME");
      this.deviceRegThread.start();
      this.deviceRegHandler = new Handler(this.deviceRegThread.getLooper());
   }

   /**
    * Blanks the stored session token, so the next delLastUserSession skips the server call.
    */
   private void clearToken() {
      PreferenceStore.getInstance(this.envApplication).putString("USER_TOKEN_HELP", "");
   }

   /**
    * Deletes the server session left from an earlier run, using the token that loginInit saved.
    * With no stored token it makes no call. On success the token is blanked, while a
    * BusinessException from the server is only logged and the token stays. Either way the last log
    * line records whether a token was present.
    */
   private void delLastUserSession(String userName) throws BusinessException {
      String token = PreferenceStore.getInstance(this.envApplication).getString2("USER_TOKEN_HELP");
      if(!TextUtils.isEmpty(token)) {
         try {
            this.dataAdapterInterface.delUserSession(userName, token);
            PreferenceStore.getInstance(this.envApplication).putString("USER_TOKEN_HELP", "");
         } catch (BusinessException e) {
            FileLogger.info(TAG, "delLastUserSession error = " + e.errorDescription);
         }
      }

      FileLogger.info(TAG, "delLastUserSession TOKEN empty = " + TextUtils.isEmpty(token));
   }

   /**
    * Same as loginServer, but afterwards it notifies login listeners and queues the first-login
    * message; explicit logins use it, the reconnect loop does not.
    */
   private UserInfo firstLoginServer(String userName, String password, int userType) throws BusinessException {
      UserInfo userInfo = this.loginServer(userName, password, userType);
      this.notifyListeners();
      return userInfo;
   }

   /**
    * Gesture passwords are stored per user; for user name "admin" the key is
    * "USER_GESTURE_PSW_HELPadmin".
    */
   private String getGestureStorageKey(String userName) {
      return "USER_GESTURE_PSW_HELP" + userName;
   }

   /**
    * Builds the retry loop only when a user name is stored. Each pass calls login() with the
    * stored credentials and sends a reconnect-success broadcast if it returns. Any exception is
    * swallowed, and a one-second sleep follows. The loop ends once loginInit sets mLoginSuccess,
    * which notify cleared before calling here.
    */
   private void handleReconnectServe() {
      String userName = PreferenceStore.getInstance(this.envApplication).getString2("USER_NAME_HELP");
      PreferenceStore.getInstance(this.envApplication).getString2("USER_PSW_HELP");

      try {
         this.mEnvironmentInfo.getAppId();
         this.mEnvironmentInfo.getClientMac();
      } catch (Exception e) {
         e.printStackTrace();
      }

      if(!TextUtils.isEmpty(userName)) {
         // Runs on the main looper; its only action is to log when it receives a message whose
         // what is 2.
         BaseHandler handler = new BaseHandler(Looper.getMainLooper()) {
            public void handleBusiness(Message message) {
               if(message.what == 2) {
                  FileLogger.error(UserManager.TAG, "reconnect error,quit cycle");
               }

            }
         };
         new BaseRunnable(handler) {
            public void doBusiness() throws BusinessException {
               // Checked before each attempt, so a login completed elsewhere also ends the loop.
               while(!UserManager.this.mLoginSuccess) {
                  try {
                     FileLogger.info(UserManager.TAG, "reconnect server,login! ");
                     UserManager.this.login();
                     // Reached only when login() returned without throwing; a failure skips the
                     // broadcast and falls through to the sleep.
                     BroadCase.send("SERVER_RECONNECT_SUCCESS", (Bundle)null, UserManager.this.envApplication);
                     FileLogger.info(UserManager.TAG, "reconnect  success! ");
                  } catch (BusinessException e) {
                     ;
                  } catch (Exception e) {
                     ;
                  }

                  try {
                     Thread.sleep(1000L);
                  } catch (InterruptedException e) {
                     e.printStackTrace();
                  } catch (Exception e) {
                     ;
                  }
               }

               FileLogger.error(UserManager.TAG, "reconnect quit! ");
            }
         };
      }
   }

   /**
    * Creates the singleton lazily with double-checked locking on userManagerLock. The second null
    * check stops two threads that both passed the first check from each building one.
    */
   public static UserManager instance() {
      if(userManager == null) {
         synchronized(userManagerLock) {
            if(userManager == null) {
               userManager = new UserManager();
            }
         }
      }

      return userManager;
   }

   /**
    * Finishes a login after the adapter returned a user; with a null userInfo nothing is loaded
    * and only the login message is queued. Otherwise it refreshes platform and map server info and
    * publishes group id, web port and token. It then creates mUser and sets mLoginSuccess before
    * fetching menu rights, so a rights failure with error code 4 must roll the flag back.
    */
   private void loginInit(UserInfo userInfo) throws BusinessException {
      String groupId = "";
      if(userInfo != null) {
         PlatformInfo platformInfo = this.dataAdapterInterface.getPlatform();
         // A null platform from the adapter keeps the earlier mPlatformInfo instead of clearing
         // it.
         if(platformInfo != null) {
            this.mPlatformInfo = platformInfo;
         }

         // Map server info is fetched only when a protocol value was stored; a stored 1001 passes
         // false, and any other value, such as 1000, passes true.
         if(PreferenceStore.getInstance(this.envApplication).contains2("Protocel")) {
            int protocol = PreferenceStore.getInstance(this.envApplication).getInt("Protocel");
            boolean notProtocol1001;
            if(protocol != 1001) {
               notProtocol1001 = true;
            } else {
               notProtocol1001 = false;
            }

            this.mMapServerInfo = this.dataAdapterInterface.getMapServerInfo(notProtocol1001);
         }

         // Throws, and the exception is swallowed, if no platform info has ever been loaded.
         try {
            UserModuleAbilityIndex.setPlatform(this.mPlatformInfo.getPlatform());
         } catch (Exception e) {
            e.printStackTrace();
         }

         userInfo.setLoginTime(System.currentTimeMillis());

         try {
            // The group id may arrive as a String or a Long; Long 15 is stored as "15", and any
            // other type or a missing value stores "".
            Object groupIdValue = userInfo.getExtandAttributeValue("groupId");
            if(groupIdValue instanceof String) {
               groupId = (String)groupIdValue;
            } else if(groupIdValue instanceof Long) {
               groupId = ((Long)groupIdValue).toString();
            }

            PreferenceStore.getInstance(this.envApplication).putString("USER_GROUPID", groupId);
         } catch (Exception e) {
            ;
         }

         try {
            // A missing or non-Integer value makes the cast or the setter throw, which is ignored
            // so the login goes on.
            Integer webPort = (Integer)userInfo.getExtandAttributeValue("webPort");
            UserModuleAbilityIndex.setWebPort(webPort);
         } catch (Exception e) {
            ;
         }

         try {
            // The token goes both into the environment through setRestToken and into preferences,
            // so delLastUserSession can close this session after a restart.
            String token = (String)userInfo.getExtandAttributeValue("token");
            this.mEnvironmentInfo.setRestToken(token);
            PreferenceStore.getInstance(this.envApplication).putString("USER_TOKEN_HELP", token);
            FileLogger.info(TAG, "save TOKEN empty = " + TextUtils.isEmpty(token));
         } catch (Exception e) {
            ;
         }

         this.mUser = new User();
         this.mUser.setData(userInfo);
         this.mLoginSuccess = true;

         // Menu rights are fetched after mLoginSuccess is set. Only error code 4 aborts the login;
         // any other BusinessException is logged and the login stands.
         try {
            MenuRightInfo menuRightInfo = this.dataAdapterInterface.getUserGetMenuRights();
            userInfo.setMenuRightInfo(menuRightInfo);
            if(this.mEnvironmentInfo.isNeedMenuAuths()) {
               UserMenuManager.getInstance().syncGetAuthMenus();
            }
         } catch (BusinessException e) {
            FileLogger.error("MenuRightInfo----", "getUserGetMenuRights error");
            // Logs out as best effort, clears the flag set above and rethrows, so the caller sees
            // the login as failed.
            if(e.errorCode == 4) {
               try {
                  this.logout();
               } catch (Throwable logoutError) {
                  logoutError.printStackTrace();
               }

               this.mLoginSuccess = false;
               throw e;
            }
         }

         // Push device registration is tried only for one specific platform name.
         if(this.mPlatformInfo != null && TextUtils.equals(this.mPlatformInfo.getPlatform(), "DSS Pro")) {
            this.registerDeviceToken();
         }
      }

      // Queued on every call, including when userInfo is null.
      this.sendLoginInnerMsg();
   }

   /**
    * Points the adapter at the configured server, then logs in with app id, client MAC, user type
    * and a user type key. The key defaults to "0" and is saved on first use. Name, password and
    * type are saved only after the adapter login succeeds, and loginInit then completes the
    * session.
    */
   private UserInfo loginServer(String userName, String password, int userType) throws BusinessException {
      this.dataAdapterInterface.initServer(this.mEnvironmentInfo.getServerIp(), this.mEnvironmentInfo.getServerPort());

      UserInfo userInfo;
      String userTypeKey;
      try {
         userTypeKey = PreferenceStore.getInstance(this.envApplication).getString2("USER_TYPE_KEY");
         if(TextUtils.isEmpty(userTypeKey)) {
            userTypeKey = "0";
            PreferenceStore.getInstance(this.envApplication).putString("USER_TYPE_KEY", "0");
         }

         userInfo = this.dataAdapterInterface.login(userName, password, this.mEnvironmentInfo.getAppId(), this.mEnvironmentInfo.getClientMac(), userType, userTypeKey);
      } catch (Exception e) {
         // When the cause is a socket timeout, the logout is skipped. Any other failure logs out
         // as best effort, and then the exception is rethrown.
         if(!(e.getCause() instanceof SocketTimeoutException)) {
            try {
               this.logout();
            } catch (Throwable logoutError) {
               logoutError.printStackTrace();
            }
         }

         throw e;
      }

      PreferenceStore.getInstance(this.envApplication).putString("USER_NAME_HELP", userName);
      PreferenceStore.getInstance(this.envApplication).putString("USER_PSW_HELP", password);
      PreferenceStore.getInstance(this.envApplication).putInt("USER_TYPE_HELP", userType);
      this.loginInit(userInfo);
      return userInfo;
   }

   /**
    * OAuth form of loginServer; it saves no credentials, does not log out on failure and does not
    * notify listeners.
    */
   private UserInfo oauthLoginServer(String code, String clientId, String userName, String redirectUri, String host, String accessToken) throws BusinessException {
      this.dataAdapterInterface.initServer(this.mEnvironmentInfo.getServerIp(), this.mEnvironmentInfo.getServerPort());
      UserInfo userInfo = this.dataAdapterInterface.oauthLogin(code, clientId, userName, redirectUri, host, accessToken);
      this.loginInit(userInfo);
      return userInfo;
   }

   /**
    * Runs on deviceRegThread. It uses push type 2 when the platform software version contains one
    * of four listed version strings; otherwise it uses the configured push type, or 1 if that
    * lookup throws. It then reads the matching stored device id. With no id yet it reposts itself
    * every DEVICE_REG_INTERVAL ms; once an id exists it registers once, logs the result and quits
    * the thread.
    */
   private void registerDeviceToken() {
      Runnable registerTask = new Runnable() {
         public void run() {
            String deviceId;
            int pushType;
            if(!TextUtils.isEmpty(UserManager.this.mPlatformInfo.getSoftwareVersion()) && (UserManager.this.mPlatformInfo.getSoftwareVersion().contains("V7.002.0000005.0.R") || UserManager.this.mPlatformInfo.getSoftwareVersion().contains("V7.002.0000005.1.R") || UserManager.this.mPlatformInfo.getSoftwareVersion().contains("V8.000.0000000.0.R") || UserManager.this.mPlatformInfo.getSoftwareVersion().contains("V8.000.0000001.0.R"))) {
               pushType = 2;
               deviceId = PreferenceStore.getInstance(UserManager.this.envApplication).getString2("push_deviceId");
            } else {
               int configuredPushType;
               try {
                  configuredPushType = UserModuleAbilityIndex.getPushType();
               } catch (Exception e) {
                  e.printStackTrace();
                  configuredPushType = 1;
               }

               pushType = configuredPushType;
               // Type 1 reads the FCM device id key; any other configured type reads the other
               // vendor's key.
               if(configuredPushType == 1) {
                  deviceId = PreferenceStore.getInstance(UserManager.this.envApplication).getString2("PUSH_FCM_DEVICEID");
               } else {
                  deviceId = PreferenceStore.getInstance(UserManager.this.envApplication).getString2("PUSH_HUAWEI_DEVICEID");
               }
            }

            // Keeps polling: an id stored 12 seconds after the first run is picked up on the third
            // retry, at about 15 seconds.
            if(TextUtils.isEmpty(deviceId)) {
               UserManager.this.deviceRegHandler.postDelayed(this, DEVICE_REG_INTERVAL);
            } else {
               try {
                  UserManager.this.dataAdapterInterface.registerDevice(deviceId, UserManager.this.mEnvironmentInfo.getClientMac(), String.valueOf(pushType));
                  FileLogger.debug("46085", "try registerDeviceToken success");
               } catch (BusinessException e) {
                  e.printStackTrace();
                  FileLogger.debug("46085", "try registerDeviceToken failed");
               }

               // quitSafely lets messages already due finish and then stops the looper, after
               // which posts return false.
               UserManager.this.deviceRegThread.quitSafely();
            }
         }
      };
      // Handler.post returns false once the looper has quit, as on a second login after an earlier
      // registration finished. In that case a fresh thread and handler are made and the task is
      // posted there.
      if(!this.deviceRegHandler.post(registerTask)) {
         this.deviceRegThread = new HandlerThread("DEVICE_REG_THREAD_NAME");
         this.deviceRegThread.start();
         this.deviceRegHandler = new Handler(this.deviceRegThread.getLooper());
         this.deviceRegHandler.post(registerTask);
      }
   }

   /**
    * Queues a JSON message whose cmd is the login push code; a failure in addMsg is only printed.
    */
   private void sendLoginInnerMsg() {
      JsonObject message = new JsonObject();
      message.addProperty("cmd", Integer.valueOf(PushMessageCode.DPSDK_CMD_LOGIN.getValue()));

      try {
         UserModuleAbilityIndex.addMsg(message.toString());
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   public void addListener(LoginListener listener) {
      synchronized(this.mLoginListeners) {
         this.mLoginListeners.add(listener);
      }
   }

   /**
    * Hashes the input to lowercase MD5 and compares it with the stored password. It matches only
    * when the stored value is in that hashed form, as registered and resetPassword save it.
    */
   public boolean checkLocalPassWord(String password) {
      String hashedPassword = Md5Util.md5Lower(password);
      String storedPassword = PreferenceStore.getInstance(this.envApplication).getString2("USER_PSW_HELP");
      return TextUtils.isEmpty(hashedPassword)?false:hashedPassword.equals(storedPassword);
   }

   /**
    * Wraps any preference failure in BusinessException; otherwise returns true.
    */
   public boolean clearPswd() throws BusinessException {
      try {
         PreferenceStore.getInstance(this.envApplication).putString("USER_PSW_HELP", "");
         return true;
      } catch (Exception e) {
         throw new BusinessException(e);
      }
   }

   public boolean deleteUserInfo(List<UserDBInfo> list) throws BusinessException {
      return this.mUserInfoDao.deleteUserInfo(list);
   }

   /**
    * Compares against the gesture password stored for the user name currently saved.
    */
   public boolean equalGesturePsw(String gesturePsw) throws BusinessException {
      String userName = PreferenceStore.getInstance(this.envApplication).getString2("USER_NAME_HELP");
      String storedGesturePsw = PreferenceStore.getInstance(this.envApplication).getString2(this.getGestureStorageKey(userName));
      return storedGesturePsw.equals(gesturePsw);
   }

   public String getCallNumber() throws BusinessException {
      return this.dataAdapterInterface.getCallNumber();
   }

   /**
    * Returns the cache while it is non-empty; an empty or null result is fetched again on the next
    * call. LanguageUtil picks zh_CN, pt_BR or en. The default locale zh with country TW overrides
    * this to zh-TW, because Locale.TRADITIONAL_CHINESE prints as "zh_TW".
    */
   public List<PltmDictionaryInfo> getCounties() throws BusinessException {
      if(this.countries != null && this.countries.size() != 0) {
         return this.countries;
      } else {
         String language = "";
         if(LanguageUtil.isChinese()) {
            language = "zh_CN";
         } else if(LanguageUtil.isPortuguese()) {
            language = "pt_BR";
         } else {
            language = "en";
         }

         String defaultLanguage = Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry();
         if(defaultLanguage.equals(Locale.TRADITIONAL_CHINESE.toString())) {
            language = "zh-TW";
         }

         this.countries = this.dataAdapterInterface.queryDictionary(language, "9046");
         return this.countries;
      }
   }

   /**
    * Error 10 when no gesture password is stored for the saved user.
    */
   public String getGesturePsw() throws BusinessException {
      String userName = PreferenceStore.getInstance(this.envApplication).getString2("USER_NAME_HELP");
      String gesturePsw = PreferenceStore.getInstance(this.envApplication).getString2(this.getGestureStorageKey(userName));
      if(gesturePsw == null) {
         throw new BusinessException(10);
      } else {
         return gesturePsw;
      }
   }

   public MapServerInfo getMapServerInfo() {
      return this.mMapServerInfo;
   }

   /**
    * Never returns null. Before any login it creates and keeps an empty PlatformInfo, which
    * loginInit later replaces.
    */
   public PlatformInfo getPlatformInfo() {
      if(this.mPlatformInfo == null) {
         this.mPlatformInfo = new PlatformInfo();
      }

      return this.mPlatformInfo;
   }

   public String getReusedStatus() throws BusinessException {
      return this.dataAdapterInterface.getReusedStatus();
   }

   public String getString(Context context) {
      return PreferenceStore.getInstance(context).getString2("USER_NAME_HELP");
   }

   public User getUser() {
      return this.mUser;
   }

   public MenuRightInfo getUserGetMenuRights() throws BusinessException {
      return this.dataAdapterInterface.getUserGetMenuRights();
   }

   /**
    * Error 10 until a login or updateUserInfo has created mUser.
    */
   public UserInfo getUserInfo() throws BusinessException {
      if(this.mUser == null) {
         throw new BusinessException(10);
      } else {
         return this.mUser.getData();
      }
   }

   /**
    * A null or empty ip returns every saved user; otherwise only the users for that ip.
    */
   public List<UserDBInfo> getUserInfoFromDB(String ip) {
      return TextUtils.isEmpty(ip)?this.mUserInfoDao.getUserInfos():this.mUserInfoDao.getUserInfos(ip);
   }

   String getUserSubscribeStatus() throws BusinessException {
      return this.dataAdapterInterface.getUserSubscribeStatus();
   }

   public List<String> getUsersByResourceId(String resourceId) throws BusinessException {
      return this.dataAdapterInterface.getUsersByResourceId(resourceId);
   }

   /**
    * Returns the cache unless it is null, empty or forceRefresh is true.
    */
   public List<UserInfo> getUsersTree(boolean forceRefresh) throws BusinessException {
      if(this.mUserCacheInfos == null || this.mUserCacheInfos.size() == 0 || forceRefresh) {
         this.mUserCacheInfos = this.dataAdapterInterface.getUsersTree();
      }

      return this.mUserCacheInfos;
   }

   public boolean hasMenuRight(String menuId) {
      return this.dataAdapterInterface.hasMenuRight(menuId);
   }

   /**
    * Registers this manager for push events; returns false if registration is refused or throws.
    */
   public boolean init() {
      boolean added = false;

      try {
         added = UserModuleAbilityIndex.addEventWatcher(this);
      } catch (Exception e) {
         e.printStackTrace();
      }

      return added;
   }

   public boolean isExist(String userName) throws BusinessException {
      return this.dataAdapterInterface.isExist(userName);
   }

   /**
    * Returns true when host, user name or password is missing, so a login screen is needed.
    * Otherwise it closes the earlier session, logs in with the stored credentials and returns
    * false; a login failure propagates instead. Synchronized so two callers cannot run this
    * sequence at the same time.
    */
   public synchronized boolean isFirstLogin() throws BusinessException {
      String userName = PreferenceStore.getInstance(this.envApplication).getString2("USER_NAME_HELP");
      String password = PreferenceStore.getInstance(this.envApplication).getString2("USER_PSW_HELP");
      String host = PreferenceStore.getInstance(this.envApplication).getString2("HOST_HELP");
      int userType = PreferenceStore.getInstance(this.envApplication).getInt("USER_TYPE_HELP");
      if(!TextUtils.isEmpty(host) && !TextUtils.isEmpty(userName) && !TextUtils.isEmpty(password)) {
         try {
            this.delLastUserSession(userName);
         } catch (BusinessException e) {
            FileLogger.info(TAG, "delLastUserSession error = " + e.errorDescription);
         }

         this.firstLoginServer(userName, password, userType);
         return false;
      } else {
         return true;
      }
   }

   /**
    * Returns false only when gesture password, host, user name and password are all stored; any
    * preference failure is wrapped in BusinessException.
    */
   public boolean isFirstLoginGesture() throws BusinessException {
      try {
         String userName = PreferenceStore.getInstance(this.envApplication).getString2("USER_NAME_HELP");
         String password = PreferenceStore.getInstance(this.envApplication).getString2("USER_PSW_HELP");
         String host = PreferenceStore.getInstance(this.envApplication).getString2("HOST_HELP");
         String gesturePsw = PreferenceStore.getInstance(this.envApplication).getString2(this.getGestureStorageKey(userName));
         return !TextUtils.isEmpty(gesturePsw) && !TextUtils.isEmpty(host) && !TextUtils.isEmpty(userName) && !TextUtils.isEmpty(password)?false:true;
      } catch (Exception e) {
         throw new BusinessException(e);
      }
   }

   public boolean isLogin() {
      return this.mLoginSuccess;
   }

   /**
    * Quiet re-login with stored credentials, used by the reconnect loop. Unlike loginWithParam it
    * neither deletes the earlier session nor notifies listeners. Throws error 10 when host, user
    * name or password is missing.
    */
   public UserInfo login() throws BusinessException {
      String userName = PreferenceStore.getInstance(this.envApplication).getString2("USER_NAME_HELP");
      String password = PreferenceStore.getInstance(this.envApplication).getString2("USER_PSW_HELP");
      String host = PreferenceStore.getInstance(this.envApplication).getString2("HOST_HELP");
      int userType = PreferenceStore.getInstance(this.envApplication).getInt("USER_TYPE_HELP");
      if(!TextUtils.isEmpty(host) && !TextUtils.isEmpty(userName) && !TextUtils.isEmpty(password)) {
         return this.loginServer(userName, password, userType);
      } else {
         throw new BusinessException(10);
      }
   }

   /**
    * Explicit login: closes any session recorded by a stored token, then logs in and notifies
    * listeners.
    */
   public UserInfo loginWithParam(String userName, String password, int userType) throws BusinessException {
      this.delLastUserSession(userName);
      return this.firstLoginServer(userName, password, userType);
   }

   /**
    * Flag, user and token are cleared only when the adapter reports success; on false or an
    * exception they stay as they are.
    */
   public boolean logout() throws BusinessException {
      boolean loggedOut = this.dataAdapterInterface.logout();
      if(loggedOut) {
         this.mLoginSuccess = false;
         this.mUser = null;
         this.clearToken();
      }

      return loggedOut;
   }

   /**
    * Turns push commands into broadcasts. A server close also clears mLoginSuccess before starting
    * the reconnect loop, which needs the flag to be false. For a deleted user the content JSON
    * must hold an "id" string: {"id":"12"} broadcasts userId "12", and malformed content is
    * printed with nothing broadcast.
    */
   public void notify(Context context, Intent intent, int cmd, String type, String content) throws BusinessException {
      if(cmd == PushMessageCode.DPSDK_CMD_CMS_CLOSE.getValue()) {
         BroadCase.send("SERVER_DISCONNECTED", (Bundle)null, context);
         this.mLoginSuccess = false;
         this.handleReconnectServe();
      } else if(cmd == PushMessageCode.CMD_LICENSE_EXPIRED.getValue()) {
         BroadCase.send("LICENSE_EXPIRED", (Bundle)null, context);
      } else if(cmd == PushMessageCode.DPSKD_CMD_USERPSW_CHANGE.getValue()) {
         BroadCase.send("USER_INFO_CHANGED", (Bundle)null, context);
      } else if(cmd == PushMessageCode.DPSDK_CMD_DELETE_USER.getValue()) {
         try {
            String userId = (new JSONObject(content)).getString("id");
            Bundle bundle = new Bundle();
            bundle.putString("userId", userId);
            BroadCase.send("USER_INFO_CHANGED", bundle, context);
         } catch (JSONException e) {
            e.printStackTrace();
         }
      }

   }

   /**
    * Listeners run in registration order under the list lock, so additions from other threads wait
    * until all have run; the first-login push message is queued afterwards.
    */
   public void notifyListeners() {
      synchronized(this.mLoginListeners) {
         Iterator<LoginListener> iterator = this.mLoginListeners.iterator();

         while(iterator.hasNext()) {
            iterator.next().loginSusNotify();
         }
      }

      JsonObject message = new JsonObject();
      message.addProperty("cmd", Integer.valueOf(PushMessageCode.First_Login_Sucess.getValue()));

      try {
         UserModuleAbilityIndex.addMsg(message.toString());
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * Uses the stored user name. It needs a stored host plus a non-empty code and access token, or
    * it throws error 10.
    */
   public UserInfo oauthLogin(String code, String clientId, String redirectUri, String accessToken) throws BusinessException {
      String userName = PreferenceStore.getInstance(this.envApplication).getString2("USER_NAME_HELP");
      String host = PreferenceStore.getInstance(this.envApplication).getString2("HOST_HELP");
      if(TextUtils.isEmpty(host) || TextUtils.isEmpty(code) || TextUtils.isEmpty(accessToken)) {
         throw new BusinessException(10);
      }
      return this.oauthLoginServer(code, clientId, userName, redirectUri, host, accessToken);
   }

   /**
    * The password is sent and stored as lowercase MD5; name and hash are saved only when the
    * server accepts the registration.
    */
   public boolean registered(String userName, String password, String phoneNumber, String email, String verifyCode) throws BusinessException {
      String hashedPassword = Md5Util.md5Lower(password);
      boolean registered = this.dataAdapterInterface.registered(userName, hashedPassword, phoneNumber, email, verifyCode);
      if(registered) {
         PreferenceStore.getInstance(this.envApplication).putString("USER_NAME_HELP", userName);
         PreferenceStore.getInstance(this.envApplication).putString("USER_PSW_HELP", hashedPassword);
      }

      return registered;
   }

   /**
    * Follows the same hashing and save-on-success rule as registered.
    */
   public boolean resetPassword(String userName, String verifyCode, String newPassword) throws BusinessException {
      String hashedPassword = Md5Util.md5Lower(newPassword);
      boolean reset = this.dataAdapterInterface.resetPassword(userName, verifyCode, hashedPassword);
      if(reset) {
         PreferenceStore.getInstance(this.envApplication).putString("USER_NAME_HELP", userName);
         PreferenceStore.getInstance(this.envApplication).putString("USER_PSW_HELP", hashedPassword);
      }

      return reset;
   }

   public void saveUserToDB(UserDBInfo info) {
      this.mUserInfoDao.addUserInfo(info);
   }

   /**
    * Stored under the key of the user name currently saved; always returns true.
    */
   public boolean setGesturePsw(String gesturePsw) throws BusinessException {
      String userName = PreferenceStore.getInstance(this.envApplication).getString2("USER_NAME_HELP");
      PreferenceStore.getInstance(this.envApplication).putString(this.getGestureStorageKey(userName), gesturePsw);
      return true;
   }

   /**
    * Saves the password exactly as given, without hashing it.
    */
   public boolean setNewUserNameAndPassword(String userName, String password) {
      PreferenceStore.getInstance(this.envApplication).putString("USER_NAME_HELP", userName);
      PreferenceStore.getInstance(this.envApplication).putString("USER_PSW_HELP", password);
      return true;
   }

   public boolean setSubscribeMessageState(boolean subscribe) throws BusinessException {
      return this.dataAdapterInterface.setSubscribeMessageState(subscribe);
   }

   void setUserDeviceToken(String deviceToken) throws BusinessException {
      String clientMac = this.mEnvironmentInfo.getClientMac();
      this.dataAdapterInterface.setUserDeviceToken(deviceToken, "1", clientMac);
   }

   void setUserSubscribeStatus(String status) throws BusinessException {
      this.dataAdapterInterface.setUserSubscribeStatus(status);
   }

   /**
    * Fetches user data from the server again and puts it in mUser, creating mUser if needed;
    * mLoginSuccess is not changed.
    */
   public UserInfo updateUserInfo() throws BusinessException {
      UserInfo userInfo = this.dataAdapterInterface.getUserInfo();
      if(this.mUser != null) {
         this.mUser.setData(userInfo);
      } else {
         this.mUser = new User();
         this.mUser.setData(userInfo);
      }

      return userInfo;
   }

   public UserDBInfo getUser(String ip, String userName) {
      return this.mUserInfoDao.getUser(ip, userName);
   }

   /**
    * Optionally drops mUser and the stored password first. Unlike logout(), it clears the token
    * whatever the adapter returns and leaves mLoginSuccess as it was.
    */
   public boolean logout(boolean isClearPassWord) throws BusinessException {
      if(isClearPassWord) {
         this.mUser = null;

         try {
            PreferenceStore.getInstance(this.envApplication).putString("USER_PSW_HELP", "");
         } catch (Exception e) {
            throw new BusinessException(e);
         }
      }

      boolean loggedOut = this.dataAdapterInterface.logout();
      this.clearToken();
      return loggedOut;
   }
}
