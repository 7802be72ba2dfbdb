package com.android.business.message;

import android.util.SparseIntArray;

/**
 * Message settings: the white-listed alarm types (get(type) is 1 for them, 0 for the rest), whose
 * alarms skip the plan linkage lookup.
 */
public class MsgConfigManger {
    private static final MsgConfigManger INSTANCE = new MsgConfigManger();
    private SparseIntArray whiteAlarmTypes = new SparseIntArray();

    public static MsgConfigManger getInstance() {
        return INSTANCE;
    }

    public void setWhiteAlarmTypes(int[] alarmTypes) {
        SparseIntArray types = new SparseIntArray();
        if (alarmTypes != null) {
            for (int type : alarmTypes) {
                types.put(type, 1);
            }
        }
        whiteAlarmTypes = types;
    }

    public SparseIntArray getWhiteAlarmTypes() {
        return whiteAlarmTypes;
    }
}
