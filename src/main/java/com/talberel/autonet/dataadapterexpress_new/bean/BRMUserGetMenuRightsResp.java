package com.talberel.autonet.dataadapterexpress_new.bean;

public class BRMUserGetMenuRightsResp {
    public DataBean data;

    public static class DataBean {
        public String menuRights;
        public String forbiddenMenus;
    }
}
