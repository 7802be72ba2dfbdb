/*
 * Alarm output request held as a body String and a uuid String; the no-argument constructor leaves
 * both null.
 */
package com.talberel.autonet.dataadapterexpress_new.bean;

public class ExpressalarmHostconfigAlarmOutputParam {
    public String body;
    public String uuid;

    public ExpressalarmHostconfigAlarmOutputParam() {
    }

    public ExpressalarmHostconfigAlarmOutputParam(String body, String uuid) {
        this.body = body;
        this.uuid = uuid;
    }
}
