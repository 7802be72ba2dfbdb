package com.mm.dahua.sipbaseadaptermodule.bean;

/**
 * Request to end a call with a BYE.
 */
public class ByeVtCallReq {
}
