/*
 * Defence-area response: an int code, a desc String and a list of failed id Strings.
 */
package com.talberel.autonet.dataadapterexpress_new.bean;

import java.util.List;

public class ExpressalarmHostconfigDefenceAreaResp {
    public int code;
    public String desc;
    public DataBean data;

    public static class DataBean {
        public List<String> failedIds;
    }
}
