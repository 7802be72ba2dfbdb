/*
 * Pairs a subsystem code with a menu code and a flag that says whether the user has the right to
 * that menu. The three values are set and read independently of each other.
 */
package com.android.business.entity;

/**
 * A menu of a subsystem and whether the user may use it.
 */
public class MenuItem {
    private String subSystemCode;
    private String menuCode;
    /**
     * A new item reads as false until setHasAuth(true) is called.
     */
    private boolean hasAuth;

    public String getSubSystemCode() {
        return subSystemCode;
    }

    public void setSubSystemCode(String subSystemCode) {
        this.subSystemCode = subSystemCode;
    }

    public String getMenuCode() {
        return menuCode;
    }

    public void setMenuCode(String menuCode) {
        this.menuCode = menuCode;
    }

    public boolean isHasAuth() {
        return hasAuth;
    }

    public void setHasAuth(boolean hasAuth) {
        this.hasAuth = hasAuth;
    }
}
