/*
 * Holds only an int code, which defaults to 0, and a desc String.
 */
package com.talberel.autonet.dataadapterexpress_new.bean;

public class ExpressalarmHostconfigResp {
    public int code;
    public String desc;
}
