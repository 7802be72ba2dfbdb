/*
 * Static, process-wide cache of alarm names by type id. It is filled from each loaded group's
 * types and read when an alarm needs a display name.
 */
package com.velvara.business.names;

import android.content.Context;

import com.android.business.entity.AlarmTypeInfo;
import com.velvara.business.R;

import java.util.HashMap;
import java.util.List;

public class AlarmNameCache {

    static byte[] nameLock = new byte[0];
    static HashMap<Integer, String> alarmNames = new HashMap<>();

    /**
     * Unknown ids get the other_alarm_info string resource; the context is used only for that.
     */
    public static String getAlarmName(Context context, int type) {
        synchronized (nameLock) {
            if (!alarmNames.containsKey(type)) {
                return context.getResources().getString(R.string.other_alarm_info);
            }
            return alarmNames.get(type);
        }
    }

    public static void cacheAlarmNames(List<AlarmTypeInfo> alarmTypes) {
        synchronized (nameLock) {
            if (alarmTypes == null || alarmTypes.isEmpty()) {
                return;
            }
            for (AlarmTypeInfo alarmType : alarmTypes) {
                // A repeated id overwrites its earlier name; nothing is ever removed.
                alarmNames.put(alarmType.getAlarmTypeId(), alarmType.getAlarmName());
            }
        }
    }

}
