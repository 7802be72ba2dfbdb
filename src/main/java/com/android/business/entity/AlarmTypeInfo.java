/*
 * Holds one alarm type as a numeric id and a display name, plus nested language-code constants in
 * language_REGION form.
 */
package com.android.business.entity;

public class AlarmTypeInfo {

    private int alarmTypeId;

    private String alarmName;

    public int getAlarmTypeId() {
        return alarmTypeId;
    }

    public String getAlarmName() {
        return alarmName;
    }

    public void setAlarmTypeId(int alarmTypeId) {
        this.alarmTypeId = alarmTypeId;
    }

    public void setAlarmName(String alarmName) {
        this.alarmName = alarmName;
    }

    /**
     * Contains constants only, and nothing in this class reads them.
     */
    public static class Language{
        public static final String en_US="en_US";
        public static final String pt_BR = "pt_BR";
        public static final String zh_CN = "zh_CN";

    }

}
