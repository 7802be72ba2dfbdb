/*
 * Subsystem update request carrying only a body String.
 */
package com.talberel.autonet.dataadapterexpress_new.bean;

public class ExpressalarmHostupdateSubSystemParam {
    public String body;

    public ExpressalarmHostupdateSubSystemParam() {
    }

    public ExpressalarmHostupdateSubSystemParam(String body) {
        this.body = body;
    }
}
