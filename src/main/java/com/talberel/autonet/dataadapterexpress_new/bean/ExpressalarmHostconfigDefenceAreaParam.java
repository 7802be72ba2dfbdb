/*
 * Defence-area request held as body and uuid Strings; the constructor takes them in that argument
 * order.
 */
package com.talberel.autonet.dataadapterexpress_new.bean;

public class ExpressalarmHostconfigDefenceAreaParam {
    public String body;
    public String uuid;

    public ExpressalarmHostconfigDefenceAreaParam() {
    }

    public ExpressalarmHostconfigDefenceAreaParam(String body, String uuid) {
        this.body = body;
        this.uuid = uuid;
    }
}
