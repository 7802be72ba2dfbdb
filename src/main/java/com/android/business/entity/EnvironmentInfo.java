/*
 * Holds what the client needs to reach its server and run: host, app credentials, token, client
 * identity, language, file-server location, feature flags and the application context. Apart from
 * two derived values, every member is a plain getter or setter with no checking. getServerIp and
 * getServerPort split host on colons each time they are called. Several fields are public, so they
 * can also be written directly without going through the setters.
 */
package com.android.business.entity;

import android.content.Context;

import java.io.File;

/**
 * 环境信息包括服务器地址和端口号及应用上下文
 */
public class EnvironmentInfo extends DataInfo {

    /**
     * Stays null until setCacheDir is called.
     */
    private File cacheDir;
    /**
     * 客户端MAC地址
     */
    private String clientMac = "11:22:33:44:55:66";
    /**
     * 客户端推送ID
     */
    private String clientPushId;
    /**
     * 客户端类型
     */
    private String clientType;
    /**
     * 当前应用语言
     */
    private String language = null;
    /**
     * 服务器地址
     */
    public String host;
    /**
     * APP ID
     */
    public String appId;
    /**
     * APP 密钥
     */
    public String appKey;
    /**
     * APP 秘钥
     */
    public String appSecret;
    /**
     * Rest token
     */
    private String restToken;
    /**
     * Rest端口号
     */
    public String webPort;

    /**
     * Starts with a preset value that setProject can replace.
     */
    private String project = "volley/0";
    /**
     * userAgent
     */
    private String userAgent;
    /**
     * 是否启用HTTPS协议
     */
    private boolean isHttps = true;
    /**
     * 是否需要第一个user-menu的时候，权限是否和所有权限相与
     */
    private boolean isNeedMenuAuths = false;

    private String versionName;

    /**
     * Defaults to empty rather than null, so getImageAddr returns null only after
     * setImageAddr(null).
     */
    private String imageAddr = "";

    /**
     * Typed as Object, so callers must cast it back to the type they stored.
     */
    private Object pushWatcher;

    /**
     * Defaults to true and is read through isSetLogEnalbe.
     */
    private boolean setLogEnalbe = true;
    /**
     * 是否关闭组下挂单位的层级显示，开启单视图组点击，显示所有子节点，关闭则显示子节点的组
     */
    private boolean isGroupCompress = true;
    /**
     * 是否安装在局域网
     */
    private boolean isInnerNet;

    /**
     * Public and transient, so it may be assigned directly or through setApplication, and Java
     * serialization leaves it out.
     */
    public transient Context application;

    /**
     * The address and suffix are kept as separate values, and nothing in this class joins them.
     */
    private String fileServerAddress;
    private String fileServerSuffix;

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public Context getApplication() {
        return application;
    }

    public File getCacheDir() {
        return cacheDir;
    }

    public String getClientMac() {
        return clientMac;
    }

    public String getClientPushId() {
        return clientPushId;
    }

    public String getClientType() {
        return clientType;
    }

    public String getFileServerAddress() {
        return fileServerAddress;
    }

    public String getFileServerSuffix() {
        return fileServerSuffix;
    }

    public String getHost() {
        return host;
    }

    public String getImageAddr() {
        return imageAddr;
    }

    public String getLanguage() {
        return language;
    }

    public String getProject() {
        return project;
    }

    public Object getPushWatcher() {
        return pushWatcher;
    }

    public String getRestToken() {
        return restToken;
    }

    public String getServerIp() {
        String[] strings;
        String ip = "";
        if (host != null) {
            strings = host.split(":");
            if (strings != null && strings.length > 0) {
                ip = strings[0];
            }
        }
        return ip;
    }

    public int getServerPort() {
        String[] strings;
        String port = "";
        if (host != null) {
            strings = host.split(":");
            if (strings != null && strings.length > 1) {
                port = strings[1];
            }
            // With no colon, port stays empty. Empty text, non-digits or values beyond int range
            // throw NumberFormatException, which is printed and turned into 0.
            try {
                return Integer.valueOf(port);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return 0;
            }
        } else {
            return 0;
        }
    }

    public String getUserAgent() {
        return userAgent;
    }

    public String getVersionName() {
        return versionName;
    }

    /**
     * Kept separately from the port inside host; getServerPort never consults it.
     */
    public String getWebPort() {
        return webPort;
    }

    public boolean isGroupCompress() {
        return isGroupCompress;
    }

    public boolean isHttps() {
        return isHttps;
    }

    public boolean isInnerNet() {
        return isInnerNet;
    }

    public boolean isNeedMenuAuths() {
        return isNeedMenuAuths;
    }

    public boolean isSetLogEnalbe() {
        return setLogEnalbe;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    public void setApplication(Context applicationContext) {
        this.application = applicationContext;
    }

    public void setCacheDir(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    public void setClientMac(String clientMac) {
        this.clientMac = clientMac;
    }

    public void setClientPushId(String clientPushId) {
        this.clientPushId = clientPushId;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setFileServerAddress(String fileServerAddress) {
        this.fileServerAddress = fileServerAddress;
    }

    public void setFileServerSuffix(String fileServerSuffix) {
        this.fileServerSuffix = fileServerSuffix;
    }

    public void setGroupCompress(boolean isGroupCompress) {
        this.isGroupCompress = isGroupCompress;
    }

    /**
     * No format check is done here, so getServerIp and getServerPort split whatever string is
     * stored.
     */
    public void setHost(String host) {
        this.host = host;
    }

    public void setHttps(boolean isHttps) {
        this.isHttps = isHttps;
    }

    public void setImageAddr(String imageAddr) {
        this.imageAddr = imageAddr;
    }

    public void setInnerNet(boolean isInnerNet) {
        this.isInnerNet = isInnerNet;
    }

    /**
     * Language stays null until this is called.
     */
    public void setLanguage(String currentLanguage) {
        this.language = currentLanguage;
    }

    public void setNeedMenuAuths(boolean isNeedMenuAuths) {
        this.isNeedMenuAuths = isNeedMenuAuths;
    }

    public void setProject(String project) {
        this.project = project;
    }

    public void setPushWatcher(Object pushWatcher) {
        this.pushWatcher = pushWatcher;
    }

    public void setRestToken(String restToken) {
        this.restToken = restToken;
    }

    public void setSetLogEnalbe(boolean setLogEnalbe) {
        this.setLogEnalbe = setLogEnalbe;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setWebPort(String webPort) {
        this.webPort = webPort;
    }

}
