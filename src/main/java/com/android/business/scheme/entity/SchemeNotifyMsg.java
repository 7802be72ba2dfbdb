package com.android.business.scheme.entity;

/**
 * A plan change pushed by the platform: the plan id and the change (0x04 added, 0x05 changed,
 * 0x06 deleted).
 */
public class SchemeNotifyMsg {
    public long id;
    public int type;
}
