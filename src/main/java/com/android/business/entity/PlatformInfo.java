/*
 * Holds the platform name, protocol version and software version, and derives two flags from them.
 * isV8Platform is true only for a non-null version, other than the text "null", that sorts after
 * "V8" by String.compareTo. For example, "V8.1" gives true because it extends "V8", while "V8"
 * itself and "V7.5" give false.
 */
package com.android.business.entity;

import android.text.TextUtils;

public class PlatformInfo {
    private static final String PLATFORM_EXPRESS = "DSS Express";

    private String platform;
    private int protocolVersion;
    private String softwareVersion;

    public String getPlatform() {
        return platform;
    }

    public int getProtocolVersion() {
        return protocolVersion;
    }

    public String getSoftwareVersion() {
        return softwareVersion;
    }

    /**
     * This is an exact, case-sensitive match, and a null platform gives false.
     */
    public boolean isExpress() {
        return PLATFORM_EXPRESS.equals(platform);
    }

    /**
     * 是否是v8平台
     *
     * @return 是否是v8平台
     */
    public boolean isV8Platform() {
        // 版本号可能为字符串null
        return softwareVersion != null && !TextUtils.equals(softwareVersion, "null") && softwareVersion.compareTo("V8") > 0;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setProtocolVersion(int protocolVersion) {
        this.protocolVersion = protocolVersion;
    }

    public void setSoftwareVersion(String softwareVersion) {
        this.softwareVersion = softwareVersion;
    }
}
