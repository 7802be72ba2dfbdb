/*
 * ORMLite maps each annotated field to a column of a recent-channel table. A row records which
 * channel was played, its camera type and time, and the user name and server address the row
 * belongs to. The four-argument constructor fills only the channel data, so userName and ip must
 * be set before saving if rows are to be told apart per account.
 */
package com.android.business.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A channel played lately, per user and server (local database).
 */
@DatabaseTable
public class RecentChannel {
    /**
     * The database assigns this key on insert, and ORMLite writes it back into the object after
     * create.
     */
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private String channelId;
    @DatabaseField
    private String channelName;
    @DatabaseField
    private String cameraType;
    @DatabaseField
    private long time;
    @DatabaseField
    private String userName;
    @DatabaseField
    private String ip;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getCameraType() {
        return cameraType;
    }

    public void setCameraType(String cameraType) {
        this.cameraType = cameraType;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }


/**
 * ORMLite needs this no-argument constructor to build the objects for the rows it reads back.
 */
public RecentChannel() {
}

public RecentChannel(String channelId, String channelName, String cameraType, long time) {
    this.channelId = channelId;
    this.channelName = channelName;
    this.cameraType = cameraType;
    this.time = time;
}
}
