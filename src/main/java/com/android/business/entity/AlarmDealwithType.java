package com.android.business.entity;

/**
 * Handle state of an alarm; each state is one bit of the server's handle-status mask.
 */
public enum AlarmDealwithType {
    ALARM_DEALWITH_ALL(0), ALARM_DEALWITH_UNPROCESSED(1), ALARM_DEALWITH_PENDING(2), ALARM_DEALWITH_RESOLVE(4), ALARM_DEALWITH_SUGGESTTED(8), ALARM_DEALWITH_IGNORED(16);


private final int value;

AlarmDealwithType(int value) {
    this.value = value;
}

public static int parseToInt(AlarmDealwithType type) {
    return type == null ? 0 : type.value;
}

/**
 * The state with this bit value, or null for a value that no state has.
 */
public static AlarmDealwithType getValue(int value) {
    for (AlarmDealwithType type : values()) {
        if (type.value == value) {
            return type;
        }
    }
    return null;
}
}
