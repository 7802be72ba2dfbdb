package com.android.business.entity;

/**
 * A device or channel shown under a group other than its own (logical organisation).
 */
public class LogicalInfo extends DataInfo {
    private DataInfo dataInfo;
    private String groupUUId;

    public DataInfo getDataInfo() {
        return dataInfo;
    }

    public void setDataInfo(DataInfo dataInfo) {
        this.dataInfo = dataInfo;
    }

    public String getGroupUUId() {
        return groupUUId;
    }

    public void setGroupUUId(String groupUUId) {
        this.groupUUId = groupUUId;
    }
}
