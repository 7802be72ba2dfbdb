/*
 * Response with two String lists: menuRights and forbiddenMenus.
 */
package com.talberel.autonet.dataadapterexpress_new.bean;

import java.util.List;

public class BRMUserGetMenuRightsResp {
    public DataBean data;

    public static class DataBean {
        public List<String> menuRights;
        public List<String> forbiddenMenus;
    }
}
