/*
 * Describes one alarm-host subsystem and holds the defence areas that belong to it as a list of
 * DefenceAreasInfo.
 */
package com.android.business.entity.alarmhost;

import java.util.List;

/**
 * A subsystem of an alarm host and its defence areas.
 */
public class SubSystemsInfo {
    private String id;
    private String subSystemName;
    private String status;
    /**
     * Starts null, not empty, so a reader must check for null before looping over it.
     */
    private List<DefenceAreasInfo> defenceAreasInfos;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSubSystemName() {
        return subSystemName;
    }

    public void setSubSystemName(String subSystemName) {
        this.subSystemName = subSystemName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<DefenceAreasInfo> getDefenceAreasInfos() {
        return defenceAreasInfos;
    }

    public void setDefenceAreasInfos(List<DefenceAreasInfo> defenceAreasInfos) {
        this.defenceAreasInfos = defenceAreasInfos;
    }
}
