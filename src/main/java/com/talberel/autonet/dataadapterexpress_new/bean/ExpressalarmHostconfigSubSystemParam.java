/*
 * Subsystem configuration request held as body and uuid Strings; both stay null when the
 * no-argument constructor is used.
 */
package com.talberel.autonet.dataadapterexpress_new.bean;

public class ExpressalarmHostconfigSubSystemParam {
    public String body;
    public String uuid;

    public ExpressalarmHostconfigSubSystemParam() {
    }

    public ExpressalarmHostconfigSubSystemParam(String body, String uuid) {
        this.body = body;
        this.uuid = uuid;
    }
}
