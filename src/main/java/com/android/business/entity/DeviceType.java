package com.android.business.entity;

/**
 * Device types; each family lies strictly between its BEGIN and END values.
 */
public enum DeviceType {
    DEV_TYPE_ENC_BEGIN(0), DEV_TYPE_DVR(1), HDVR(2), DEV_TYPE_NVR(3), DEV_TYPE_MDVR(4), DEV_TYPE_IVSS(5), DEV_TYPE_SMART_NVR(6), DEV_TYPE_MNVR(7), DEV_TYPE_FISH_EYE(8), DEV_TYPE_ENC_END(9), DEV_TYPE_DOORCTRL_BEGIN(20), DEV_TYPE_ENTRANCE(21), DEV_TYPE_DOORCTRL_END(22), DEV_TYPE_VIDEO_TALK_BEGIN(30), DEV_TYPE_VIDEO_TALK_VTO(31), DEV_TYPE_VIDEO_TALK_VTH(32), DEV_TYPE_VIDEO_VTS(33), DEV_TYPE_VIDEO_FENCE_VTO(34), DEV_TYPE_VIDEO_VTO_CONFIRM(35), DEV_TYPE_VIDEO_VTH_LOCK(36), DEV_TYPE_VIDEO_VTH_ANALOG(37), DEV_TYPE_VIDEO_TALK_END(38), DEVTYPE_TRANSPORT_STANDARD_DEV(40), DEV_TYPE_ALARMHOST(50);


private final int value;

DeviceType(int value) {
    this.value = value;
}

public int getValue() {
    return value;
}

/** The platform's numeric type as text (a map point's camera type, e.g. "4" for an MDVR). */
@Override
public String toString() {
    return String.valueOf(value);
}

public static int getIntValue(DeviceType type) {
    return type == null ? -1 : type.value;
}

/**
 * The type with this value, or null for a value that no type has.
 */
public static DeviceType parseToEnum(int value) {
    for (DeviceType type : values()) {
        if (type.value == value) {
            return type;
        }
    }
    return null;
}
}
