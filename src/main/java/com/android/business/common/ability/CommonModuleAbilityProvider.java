/*
 * Holds the callable methods behind the ability unit, each marked with RegMethod, and forwards
 * each call to a module proxy singleton: environment, platform, host, port, IMEI,
 * push-notification and device-tree settings go to CommonModuleProxy, while watcher and message
 * calls go to PushModuleProxy. Where the proxy throws BusinessException, the exception is printed
 * and swallowed.
 */
package com.android.business.common.ability;

import com.android.business.common.CommonModuleProxy;
import com.android.business.common.PushWatcher;
import com.android.business.entity.EnvironmentInfo;
import com.android.business.exception.BusinessException;
import com.android.business.push.export.PushModuleProxy;
import com.velvara.ability.annotation.RegMethod;

public class CommonModuleAbilityProvider {

    private static volatile CommonModuleAbilityProvider instance;

    /**
     * Double-checked lazy singleton; the transfer class builds its own instance with new rather
     * than using this.
     */
    public static CommonModuleAbilityProvider getInstance() {
        if (instance == null) {
            synchronized (CommonModuleAbilityProvider.class) {
                if (instance == null) {
                    instance = new CommonModuleAbilityProvider();
                }
            }
        }

        return instance;
    }

    @RegMethod
    public EnvironmentInfo getEnvironmentInfo() {
        // On BusinessException the stack trace is printed and null is returned, so callers must
        // handle a null EnvironmentInfo.
        try {
            return CommonModuleProxy.getInstance().getEnvironmentInfo();
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        return null;
    }

    @RegMethod
    public void setPlatform(String platform) {
        CommonModuleProxy.getInstance().setPlatform(platform);
    }

    @RegMethod
    public String getPlatform() {
        return CommonModuleProxy.getInstance().getPlatform();
    }

    @RegMethod
    public void setHost(String host) {
        // A BusinessException from the proxy is printed and swallowed, so the caller cannot tell
        // that setting the host failed.
        try {
            CommonModuleProxy.getInstance().setHost(host);
        } catch (BusinessException e) {
            e.printStackTrace();
        }
    }

    @RegMethod
    public void setWebPort(int port) {
        CommonModuleProxy.getInstance().setWebPort(port);
    }

    @RegMethod
    public void setIMEI(String IMEI) {
        CommonModuleProxy.getInstance().setIMEI(IMEI);
    }

    @RegMethod
    public boolean addEventWatcher(PushWatcher watcher) {
        return PushModuleProxy.getInstance().addEventWatcher(watcher);
    }

    @RegMethod
    public boolean removeWatcher(PushWatcher watcher) {
        return PushModuleProxy.getInstance().removeWatcher(watcher);
    }

    @RegMethod
    public boolean addAlarmWatcher(PushWatcher watcher) {
        return PushModuleProxy.getInstance().addAlarmWatcher(watcher);
    }



    @RegMethod
    public void addMsg(String msg) {
        PushModuleProxy.getInstance().addMsg(msg);
    }

    @RegMethod
    public boolean isPushNotificationEnabled() {
        return CommonModuleProxy.getInstance().isPushNotificationEnabled();
    }

    @RegMethod
    public void setDeviceTreeCompress(boolean isCompress) {

        // As with setHost, failure is only printed and nothing reports it to the caller.
        try {
            CommonModuleProxy.getInstance().setDeviceTreeCompress(isCompress);
        }catch (BusinessException e) {
            e.printStackTrace();
        }
    }
}
