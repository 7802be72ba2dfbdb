/*
 * Extends EMapPoint with channel attributes: ids, name, icon, map and organization codes, asset
 * and device codes, camera and type strings, an online flag and a selection flag. Every member is
 * a plain get/set pair with no checks, conversions or derived values, so whatever is set is
 * returned unchanged.
 */
package com.android.business.entity.emap;

public class EMapChannelPoint extends EMapPoint {

    /**
     * Fields without a modifier are package-private, so any code in
     * com.android.business.entity.emap can write them directly and bypass the setters. mapId,
     * assetCompany, assetCode, unitType and isSelect are private and change only through their
     * setters.
     */
    String channelId;
    String channelType;
    String subType;
    String name;
    String icon;
    private String mapId;
    String orgCode;

    private String assetCompany;
    private String assetCode;
    String deviceCode;

    String cameraType;
    String cameraFunctions;
    String deviceType;

    /**
     * This is false until setOnline is called, and it is read through isOnline() rather than a
     * get-prefixed method.
     */
    boolean isOnline;
    private String unitType;// 通道上报的设备类型

    /**
     * This starts false and is changed only through setSelect; like isOnline, it is read through
     * an is-prefixed getter.
     */
    private boolean isSelect;

    public String getAssetCode() {
        return assetCode;
    }

    public String getAssetCompany() {
        return assetCompany;
    }

    public String getCameraFunctions() {
        return cameraFunctions;
    }

    public String getCameraType() {
        return cameraType;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelType() {
        return channelType;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getIcon() {
        return icon;
    }

    public String getMapId() {
        return mapId;
    }

    public String getName() {
        return name;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public String getSubType() {
        return subType;
    }

    public String getUnitType() {
        return unitType;
    }

    public boolean isOnline() {

        return isOnline;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setAssetCode(String assetCode) {
        this.assetCode = assetCode;
    }

    public void setAssetCompany(String assetCompany) {
        this.assetCompany = assetCompany;
    }

    public void setCameraFunctions(String cameraFunctions) {
        this.cameraFunctions = cameraFunctions;
    }

    public void setCameraType(String cameraType) {
        this.cameraType = cameraType;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setMapId(String mapId) {
        this.mapId = mapId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOnline(boolean online) {
        isOnline = online;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public void setUnitType(String unitType) {
        this.unitType = unitType;
    }
}
