/*
 * Reply of bRMFacePersonDeletePerson, carrying only a numeric code.
 */
package com.talberel.autonet.dataadapterexpress_new.bean;

public class BRMFacePersonDeletePersonResp {
    public int code;
}
