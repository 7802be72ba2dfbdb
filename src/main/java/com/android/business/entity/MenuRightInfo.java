/*
 * Carries the user's granted and forbidden menu codes as two string lists; UserInfo holds one of
 * these in its menuRightInfo field.
 */
package com.android.business.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The menu-right codes of the logged-in user.
 */
public class MenuRightInfo implements Serializable {
    /**
     * The setters keep the list they are given rather than a copy, so later changes the caller
     * makes to that list show through getMenuRights.
     */
    private List<String> menuRights;
    private List<String> menuForbiden;

    public List<String> getMenuRights() {
        return menuRights;
    }

    public void setMenuRights(List<String> menuRights) {
        this.menuRights = menuRights;
    }

    public void setMenuForbiden(List<String> menuForbiden) {
        this.menuForbiden = menuForbiden;
    }
}
