/*
 * Device registration request made of five flat Strings: token, type, push service, locale and
 * mac. Each has a setter that stores its value as given, and there is no nested data object.
 */
package com.talberel.autonet.dataadapterexpress_new.bean;

public class ExpressAppRegisterDeviceParam {
    public String deviceToken;
    public String deviceType;
    public String pushService;
    public String locale;
    public String mac;

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setPushService(String pushService) {
        this.pushService = pushService;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }
}
