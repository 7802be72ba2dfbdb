/*
 * Alarm status request held as body and uuid Strings, set together by the two-argument constructor
 * or assigned directly.
 */
package com.talberel.autonet.dataadapterexpress_new.bean;

public class ExpressalarmHostconfigAlarmStatusParam {
    public String body;
    public String uuid;

    public ExpressalarmHostconfigAlarmStatusParam() {
    }

    public ExpressalarmHostconfigAlarmStatusParam(String body, String uuid) {
        this.body = body;
        this.uuid = uuid;
    }
}
