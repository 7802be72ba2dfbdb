/*
 * Maps one favourite-channel row to an ORMLite table. The generated channelIndex is the row's key,
 * and folderId and favoritesId tie the row to its folder and its Favorite. ORMLite uses the
 * no-argument constructor to build the rows it reads. The single-long constructor makes an object
 * with only the key set, and the seven-argument constructor chains to the six-argument one and
 * then adds capability.
 */
package com.android.business.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A favourite channel in a folder (local database).
 */
@DatabaseTable
public class FavChannel {
    /**
     * ORMLite assigns this key on insert. An object that has not been saved keeps 0.
     */
    @DatabaseField(generatedId = true)
    private long channelIndex;
    @DatabaseField
    private String channelId;
    @DatabaseField
    private String channelName;
    @DatabaseField
    private String channelType;
    @DatabaseField
    private String parentName;
    @DatabaseField
    private long folderId;
    @DatabaseField
    private long favoritesId;
    /**
     * A copy of the channel's capability mask. It stays 0 when the object is built with the
     * six-argument constructor.
     */
    @DatabaseField
    private long capability;

    public long getChannelIndex() {
        return channelIndex;
    }

    public void setChannelIndex(long channelIndex) {
        this.channelIndex = channelIndex;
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

    public String getChannelType() {
        return channelType;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public long getFolderId() {
        return folderId;
    }

    public void setFolderId(long folderId) {
        this.folderId = folderId;
    }

    public long getFavoritesId() {
        return favoritesId;
    }

    public void setFavoritesId(long favoritesId) {
        this.favoritesId = favoritesId;
    }

    public long getCapability() {
        return capability;
    }

    public void setCapability(long capability) {
        this.capability = capability;
    }


public FavChannel() {
}

/**
 * Sets only the key; every other field stays null or 0.
 */
public FavChannel(long channelIndex) {
    this.channelIndex = channelIndex;
}

public FavChannel(String channelId, String channelName, String channelType, String parentName, long folderId, long favoritesId) {
    this.channelId = channelId;
    this.channelName = channelName;
    this.channelType = channelType;
    this.parentName = parentName;
    this.folderId = folderId;
    this.favoritesId = favoritesId;
}

public FavChannel(String channelId, String channelName, String channelType, String parentName, long folderId, long favoritesId, long capability) {
    // Delegates first so the six shared fields are set in one place, then adds capability.
    this(channelId, channelName, channelType, parentName, folderId, favoritesId);
    this.capability = capability;
}
}
