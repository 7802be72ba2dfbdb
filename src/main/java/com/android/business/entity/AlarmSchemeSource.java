package com.android.business.entity;

import java.util.List;

/**
 * An alarm source of a plan: device, channel or input, alarm type and linked videos.
 */
public class AlarmSchemeSource {
    public String codeAlarmDevice;
    public int iChl;
    public int iInput;
    public int iAlarmType;
    public String strAlarmTypeName;
    public String strAlarmSrcCoding;
    public String strAlarmDeviceName;
    public boolean bChannelSrc;
    public List<AlarmSchemeLinkVideo> listLinkVideo;
}
