/*
 * Holds the signed-in user's identity and profile fields, together with a MenuRightInfo carrying
 * the user's granted and forbidden menu codes. Because it extends DataInfo, it can be used
 * wherever a DataInfo is expected.
 */
package com.android.business.entity;

/**
 * The logged-in user: id, name, type, contact data, login time and menu rights.
 */
public class UserInfo extends DataInfo {
    /**
     * userId is public and also reachable through getUserId and setUserId, so code may write it
     * directly without going through the setter.
     */
    public String userId;
    private String name;
    private String userType;
    private String phoneNumber;
    private String headIconUrl;
    /**
     * loginTime is set by the caller, and it reads as 0 until setLoginTime runs.
     */
    private long loginTime;
    private MenuRightInfo menuRightInfo;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getHeadIconUrl() {
        return headIconUrl;
    }

    public void setHeadIconUrl(String headIconUrl) {
        this.headIconUrl = headIconUrl;
    }

    public long getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(long loginTime) {
        this.loginTime = loginTime;
    }

    public MenuRightInfo getMenuRightInfo() {
        return menuRightInfo;
    }

    public void setMenuRightInfo(MenuRightInfo menuRightInfo) {
        this.menuRightInfo = menuRightInfo;
    }
}
