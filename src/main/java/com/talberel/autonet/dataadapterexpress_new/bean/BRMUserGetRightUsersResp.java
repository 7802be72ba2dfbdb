/*
 * Response whose data is a single list of user Strings.
 */
package com.talberel.autonet.dataadapterexpress_new.bean;

import java.util.List;

public class BRMUserGetRightUsersResp {
    public DataBean data;

    public static class DataBean {
        public List<String> users;
    }
}
