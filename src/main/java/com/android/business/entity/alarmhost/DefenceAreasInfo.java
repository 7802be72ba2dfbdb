/*
 * Describes one defence area by id, channel, name and status, all plain strings that are set and
 * read without checks.
 */
package com.android.business.entity.alarmhost;

/**
 * A defence area of an alarm host.
 */
public class DefenceAreasInfo {
    /**
     * id and channelId are separate fields, and nothing here derives one from the other or checks
     * either for null.
     */
    private String id;
    private String channelId;
    private String defenceAreaName;
    private String status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getDefenceAreaName() {
        return defenceAreaName;
    }

    public void setDefenceAreaName(String defenceAreaName) {
        this.defenceAreaName = defenceAreaName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
