/*
 * Refresh request carrying only a body String, which stays null unless it is passed to the
 * constructor.
 */
package com.talberel.autonet.dataadapterexpress_new.bean;

public class ExpressalarmHostrefreshAlarmHostSubInfoParam {
    public String body;

    public ExpressalarmHostrefreshAlarmHostSubInfoParam() {
    }

    public ExpressalarmHostrefreshAlarmHostSubInfoParam(String body) {
        this.body = body;
    }
}
