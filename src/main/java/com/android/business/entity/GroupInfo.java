/*
 * Maps one group row to the table tb_groupinfo and also serves as a tree node of type 1, which the
 * constructor sets. Eight of its own fields are database columns. The five without @DatabaseField
 * (parentUuid, devList, channelList, deviceLoadFinished and filter) live only in memory, so a
 * group read from the table has them at null or false. DBId is a generated key, while groupId
 * holds the platform's id.
 */
package com.android.business.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import java.util.List;

/**
 * A group (organisation unit) of the tree; stored per platform, with its device and channel ids while loading.
 */
@DatabaseTable(tableName = "tb_groupinfo")
public class GroupInfo extends DataInfo {
    @DatabaseField(generatedId = true)
    private int DBId;
    @DatabaseField
    private String groupId;
    @DatabaseField
    private String groupName;
    /**
     * groupParentId and parentUuid are separate fields, and setting one does not change the other.
     */
    @DatabaseField
    private String groupParentId;
    @DatabaseField
    private String groupDesc;
    @DatabaseField
    private String orgUUID;
    /**
     * A column that separates rows of different platforms; it stays 0 unless set.
     */
    @DatabaseField
    private int platformId;
    @DatabaseField
    private boolean hasChild;
    private String parentUuid;
    /**
     * The device and channel id lists are kept by reference and are not stored, so both are null
     * for a group read back from the table.
     */
    private List<String> devList;
    private List<String> channelList;
    /**
     * Starts false and is not stored, so a group read from the table starts as not loaded.
     */
    private boolean deviceLoadFinished;
    /**
     * Starts false and, like the load flag, is not stored in the table.
     */
    private boolean filter;

    public int getDBId() {
        return DBId;
    }

    public void setDBId(int DBId) {
        this.DBId = DBId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupParentId() {
        return groupParentId;
    }

    public void setGroupParentId(String groupParentId) {
        this.groupParentId = groupParentId;
    }

    public String getGroupDesc() {
        return groupDesc;
    }

    public void setGroupDesc(String groupDesc) {
        this.groupDesc = groupDesc;
    }

    public String getOrgUUID() {
        return orgUUID;
    }

    public void setOrgUUID(String orgUUID) {
        this.orgUUID = orgUUID;
    }

    public int getPlatformId() {
        return platformId;
    }

    public void setPlatformId(int platformId) {
        this.platformId = platformId;
    }

    public boolean isHasChild() {
        return hasChild;
    }

    public void setHasChild(boolean hasChild) {
        this.hasChild = hasChild;
    }

    public String getParentUuid() {
        return parentUuid;
    }

    public void setParentUuid(String parentUuid) {
        this.parentUuid = parentUuid;
    }

    public List<String> getDevList() {
        return devList;
    }

    public void setDevList(List<String> devList) {
        this.devList = devList;
    }

    public List<String> getChannelList() {
        return channelList;
    }

    public void setChannelList(List<String> channelList) {
        this.channelList = channelList;
    }

    public boolean isDeviceLoadFinished() {
        return deviceLoadFinished;
    }

    public void setDeviceLoadFinished(boolean deviceLoadFinished) {
        this.deviceLoadFinished = deviceLoadFinished;
    }

    public boolean isFilter() {
        return filter;
    }

    public void setFilter(boolean filter) {
        this.filter = filter;
    }


/**
 * Sets node type 1 so each new group is a group node before any setter runs; like every DataInfo,
 * it also gets a fresh random uuid.
 */
public GroupInfo() {
    setNodeType(1);
}
}
