/*
 * Defence-area move request held as body and uuid Strings, passed to the two-argument constructor
 * in that order.
 */
package com.talberel.autonet.dataadapterexpress_new.bean;

public class ExpressalarmHostmoveDefenceAreaParam {
    public String body;
    public String uuid;

    public ExpressalarmHostmoveDefenceAreaParam() {
    }

    public ExpressalarmHostmoveDefenceAreaParam(String body, String uuid) {
        this.body = body;
        this.uuid = uuid;
    }
}
