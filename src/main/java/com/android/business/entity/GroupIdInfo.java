/*
 * Base for stored group rows: a generated int key plus the groupId, parentGroupId and platformId
 * columns. It has no table annotation of its own; the door and custom-filter group tables extend
 * it, and these annotated fields become columns of each subclass table. The two-argument
 * constructor leaves platformId at 0 until setPlatformId is called.
 */
package com.android.business.entity;

import com.j256.ormlite.field.DatabaseField;

/**
 * The stored form of a tree group: its id, its parent's id and the platform it belongs to.
 */
public class GroupIdInfo {
    /**
     * ORMLite generates this key. It is separate from groupId, which is the platform's id for the
     * group.
     */
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private String groupId;
    @DatabaseField
    private String parentGroupId;
    @DatabaseField
    private int platformId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getParentGroupId() {
        return parentGroupId;
    }

    public void setParentGroupId(String parentGroupId) {
        this.parentGroupId = parentGroupId;
    }

    public int getPlatformId() {
        return platformId;
    }

    public void setPlatformId(int platformId) {
        this.platformId = platformId;
    }


public GroupIdInfo() {
}

public GroupIdInfo(String groupId, String parentGroupId) {
    this.groupId = groupId;
    this.parentGroupId = parentGroupId;
}
}
