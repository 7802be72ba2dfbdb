/*
 * Declares no fields, so an instance carries no data.
 */
package com.talberel.autonet.dataadapterexpress_new.bean;

public class V8BRMFacePersonDeletePersonResp {
}
