package com.android.business.entity;

/**
 * Whether an alarm report starts (occur) or ends (stop) an alarm.
 */
public enum AlarmEventType {
    ALARM_EVENT_OCCUR(1);


private final int value;

AlarmEventType(int value) {
    this.value = value;
}

public int getValue() {
    return value;
}

/**
 * The event type with this value, or null for a value that none has.
 */
public static AlarmEventType getValue(int value) {
    for (AlarmEventType type : values()) {
        if (type.value == value) {
            return type;
        }
    }
    return null;
}
}
