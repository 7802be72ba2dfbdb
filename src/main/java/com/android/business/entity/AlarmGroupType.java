/*
 * Lists the alarm message group ids as string constants, so callers must compare them with equals
 * rather than as numbers.
 */
package com.android.business.entity;

/**
 * Ids of the alarm message groups (the groupId of alarm_group_type_*.xml in assets).
 */
public class AlarmGroupType {
    /**
     * The ids run from "1" to "23" with none skipped, plus CUSTOM_ALARM below.
     */
    public static final String DEVICE = "1";
    public static final String ENC_CHL = "2";
    public static final String ALARM_INPUT_CHL = "3";
    public static final String IVS_CHANNEL = "4";
    public static final String DOOR_CHANNEL = "5";
    public static final String SYSTEM = "6";
    public static final String ENVIRONMENT = "7";
    public static final String ALARM_HOST = "8";
    public static final String VECHILE = "9";
    public static final String VTT = "10";
    public static final String THERMAL = "11";
    public static final String MCS = "12";
    public static final String TRAFFIC_ALARM = "13";
    public static final String DOOR_EXCEPTION = "14";
    public static final String DOOR_ALARM = "15";
    public static final String TRAFFIC_VIOLATION = "16";
    public static final String PERSON_TYPE = "17";
    public static final String FACE_RECOGNIZE = "18";
    public static final String EMERGENCY = "19";
    public static final String EVS_NVR_DEVICE = "20";
    public static final String ACCESS = "21";
    public static final String AUDIO_DETECTION = "22";
    public static final String AC_DEVICE = "23";
    /**
     * Listed last but has the lowest id, "0"; code that orders groups by these ids will put it
     * first.
     */
    public static final String CUSTOM_ALARM = "0";
}
