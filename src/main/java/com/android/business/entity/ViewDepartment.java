/*
 * One node of the department tree: departmentList holds the child departments and deviceList holds
 * the devices under this node, and each ViewDevice in turn holds its channels.
 */
package com.android.business.entity;

import java.util.List;

/**
 * A department of the organisation XML (view.xml).
 */
public class ViewDepartment {
    /**
     * Both lists are public and not set in this class, so they stay null until the code that
     * builds the tree assigns them.
     */
    public List<ViewDepartment> departmentList;
    public List<ViewDevice> deviceList;
    private String orgUUID;
    private String groupName;

    public String getOrgUUID() {
        return orgUUID;
    }

    public void setOrgUUID(String orgUUID) {
        this.orgUUID = orgUUID;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
