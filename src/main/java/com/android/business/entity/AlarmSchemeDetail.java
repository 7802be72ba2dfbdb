/*
 * Holds an alarm plan as the server gives it: name, state, time template, default level and its
 * alarm sources. When bDivideTime is set, the level can also come from the day periods in
 * listPeriod. The raw XML of the plan is kept next to the parsed fields.
 */
package com.android.business.entity;

import java.util.List;

/**
 * An alarm plan (scheme): state, time template, default level, time-divided levels and alarm sources.
 */
public class AlarmSchemeDetail {
    public int schemeDBId;
    public String schemeName;
    public String schemeDsc;
    public int enumState;
    public int timeTemplate;
    public boolean bDivideTime;
    public int iDefaultLevel;
    public List<AlarmSchemeSource> listSource;
    /**
     * Private with accessors, unlike the public fields above; it is null until setListPeriod is
     * called.
     */
    private List<SchemeAlarmLevelPeriod> listPeriod;
    private String schemeXmlData;

    public List<SchemeAlarmLevelPeriod> getListPeriod() {
        return listPeriod;
    }

    public void setListPeriod(List<SchemeAlarmLevelPeriod> listPeriod) {
        this.listPeriod = listPeriod;
    }

    public String getSchemeXmlData() {
        return schemeXmlData;
    }

    public void setSchemeXmlData(String schemeXmlData) {
        this.schemeXmlData = schemeXmlData;
    }


/**
 * Gives back the public listSource field itself, so the list is shared, and it is null if that
 * field was never set.
 */
public List<AlarmSchemeSource> getAlarmSourceList() {
    return listSource;
}

    /**
     * enumState above is an int, and nothing here converts it to or from this enum.
     */
    public enum SchemeStateEnum {
        CLOSE, OPEN;

    }
}
