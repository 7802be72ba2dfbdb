package com.android.business.entity;

import java.util.List;

/**
 * What an alarm plan links to an alarm source and type: the level and the videos to show.
 */
public class AlarmSchemeLinkInfo {
    public boolean bFindAlarmSrc;
    public int alarmLevel;
    public List<AlarmSchemeLinkVideo> alarmLinkVideos;
}
