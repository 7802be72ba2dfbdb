/*
 * Host configuration request held as body and uuid Strings, filled by the constructor or by direct
 * assignment.
 */
package com.talberel.autonet.dataadapterexpress_new.bean;

public class ExpressalarmHostconfigParam {
    public String body;
    public String uuid;

    public ExpressalarmHostconfigParam() {
    }

    public ExpressalarmHostconfigParam(String body, String uuid) {
        this.body = body;
        this.uuid = uuid;
    }
}
