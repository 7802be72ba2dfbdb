/*
 * A device node under a ViewDepartment, holding its serial code, its name and its channels in
 * channelList.
 */
package com.android.business.entity;

import java.util.List;

/**
 * A device of the organisation XML.
 */
public class ViewDevice {
    /**
     * This field is public, has no accessor, and is null until it is assigned.
     */
    public List<ViewChannel> channelList;
    private String snCode;
    private String name;

    public String getSnCode() {
        return snCode;
    }

    public void setSnCode(String snCode) {
        this.snCode = snCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
