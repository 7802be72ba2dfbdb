/*
 * Wraps a native object, identified by a long handle, and forwards each call to a static native
 * method together with that handle. The constructor creates the native object. A handle of 0 means
 * creation failed or destroy has already run. Every public method checks the handle first and,
 * when it is 0, logs and returns a fallback (null, false, an empty string, or nothing) instead of
 * calling native code. destroy frees the object and resets the handle, so any later call takes the
 * fallback path.
 */
package com.lorreno.common.business;

import com.lorreno.common.log.Logger;
import com.lorreno.opensdk.api.RestApiConfig;
import com.lorreno.opensdk.login.ServerInfo;

public class BusinessManager {
    /**
     * Value returned by createObject. 0 means no native object exists. Every wrapper reads it, and
     * only destroy clears it.
     */
    private long nativeHandle = 0;

    public BusinessManager(){
        Logger.d("LCOpenSDK BusinessManager", "BusinessManager()");
        nativeHandle = createObject();
        if (nativeHandle == 0) {
            Logger.e("LCOpenSDK BusinessManager", "createObject failed");
        }
    }

    public ServerInfo fetchServerConfig(int busiType, String devID){
        Logger.d("LCOpenSDK BusinessManager", "getServerConfig()");
        if (nativeHandle == 0) {
            Logger.e("LCOpenSDK BusinessManager", "handle is null");
            return null;
        }
        return getServerConfig(busiType, devID, nativeHandle);
    }

    public void destroy() {
        Logger.d("LCOpenSDK BusinessManager", "destroyObject()");
        if (nativeHandle == 0) {
            Logger.e("LCOpenSDK BusinessManager", "handle is null");
            return;
        }
        destroyObject(nativeHandle);
        // Zeroing after destroyObject means a second destroy, or any later call, stops at the
        // handle check instead of passing the old handle to native code.
        nativeHandle = 0;
    }

    public void initBusiness(String devID) {
        Logger.d("LCOpenSDK BusinessManager", "createBusiness()");
        if (nativeHandle == 0) {
            Logger.e("LCOpenSDK BusinessManager", "handle is null");
            return;
        }
        createBusiness(devID, nativeHandle);
    }

    public boolean initRestApi2(RestApiConfig config) {
        Logger.d("LCOpenSDK BusinessManager", "initRestApi()");
        if (nativeHandle == 0) {
            Logger.e("LCOpenSDK BusinessManager", "handle is null");
            return false;
        }
        return initRestApi(config, nativeHandle);
    }

    public String prepareRequest(String request) {
        Logger.d("LCOpenSDK BusinessManager", "prepare()");
        if (nativeHandle == 0) {
            Logger.e("LCOpenSDK BusinessManager", "handle is null");
            // The fallback here is an empty string rather than null, so callers must treat an
            // empty result as a possible missing handle.
            return "";
        }
        return prepare(request, nativeHandle);
    }

    public boolean releaseRestApi() {
        Logger.d("LCOpenSDK BusinessManager", "uninitRestApi()");
        if (nativeHandle == 0) {
            Logger.e("LCOpenSDK BusinessManager", "handle is null");
            return false;
        }
        return uninitRestApi(nativeHandle);
    }

    private static native long createObject();

    private static native ServerInfo getServerConfig(int type, String deviceId,long handle);

    private static native void destroyObject(long handle);

    private static native void createBusiness(String devID, long handle);

    private static native boolean initRestApi(RestApiConfig config, long handle);

    private static native String prepare(String request, long handle);

    private static native boolean uninitRestApi(long handle);

}
