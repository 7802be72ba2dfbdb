/*
 * Keeps shared alarm state in one lazily created singleton: the alarm list, the alarm being shown,
 * a copy of the handled alarms, and two maps of on/off flags that are only created on first write.
 * A flag reads as enabled until it is set to false. clearAll empties the lists and drops the
 * current alarm but keeps every flag.
 */
package com.talberel.videoalarmcomponent.common;

import androidx.collection.ArrayMap;

import com.android.business.entity.AlarmMessageInfo;

import java.util.ArrayList;
import java.util.List;

public class AlarmCacheManager
{
    /**
     * Volatile so that the double-checked locking in getInstance does not hand another thread a
     * partly built instance.
     */
    private static volatile AlarmCacheManager instance;
    private            List<AlarmMessageInfo> pendingAlarms = new ArrayList<>();
    private            AlarmMessageInfo       currentAlarm;
    private            List<AlarmMessageInfo> alarmList     = new ArrayList<>();
    private            List<AlarmMessageInfo> handledAlarms = new ArrayList<>();
    private ArrayMap<String, Boolean> pairFlags;
    private ArrayMap<String, Boolean> singleFlags;

    public static AlarmCacheManager getInstance()
    {
        if (instance == null)
        {
            synchronized (AlarmCacheManager.class)
            {
                if (instance == null)
                {
                    instance = new AlarmCacheManager();
                }
            }
        }
        return instance;
    }

    public void setAlarmList(List<AlarmMessageInfo> alarmList)
    {
        // Stores the caller's list itself, not a copy, so a later clearAll empties that same list;
        // clearAll needs this field to be non-null.
        this.alarmList = alarmList;
    }

    public List<AlarmMessageInfo> getAlarmList()
    {
        return alarmList;
    }

    public AlarmMessageInfo getCurrentAlarm()
    {
        return currentAlarm;
    }

    public void setCurrentAlarm(AlarmMessageInfo currentAlarm)
    {
        this.currentAlarm = currentAlarm;
    }

    public void addHandledAlarms(List<AlarmMessageInfo> handledAlarms)
    {
        // Replaces the contents rather than appending, so the internal list ends up holding
        // exactly the given alarms, in their order.
        this.handledAlarms.clear();
        this.handledAlarms.addAll(handledAlarms);
    }

    public boolean isPairEnabled(String messageId, boolean origin)
    {
        // The key joins id and flag as text, so "42" with true gives "42true". A missing map or
        // missing key counts as enabled.
        return pairFlags == null || pairFlags.get(messageId + origin) == null || pairFlags.get(messageId + origin);
    }

    public void setSingleFlag(String flag, boolean enabled)
    {
        if (singleFlags == null)
        {
            singleFlags = new ArrayMap<>();
        }
        singleFlags.put(flag, enabled);
    }

    public void setPairFlag(String messageId, boolean origin, boolean enabled)
    {
        if (pairFlags == null)
        {
            pairFlags = new ArrayMap<>();
        }
        pairFlags.put(messageId + origin, enabled);
    }

    public boolean isSingleEnabled(String flag)
    {
        return singleFlags == null || singleFlags.get(flag) == null || singleFlags.get(flag);
    }

    public void clearAll()
    {
        pendingAlarms.clear();
        currentAlarm = null;
        alarmList.clear();
        handledAlarms.clear();
    }
}
