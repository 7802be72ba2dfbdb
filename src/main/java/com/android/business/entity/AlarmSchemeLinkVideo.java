package com.android.business.entity;

import java.io.Serializable;

/**
 * A video channel linked to an alarm.
 */
public class AlarmSchemeLinkVideo implements Serializable {
    public String codeChannelId;
    public String strChannelName;
    public String strStreamType;
    public String strScreenId;
}
