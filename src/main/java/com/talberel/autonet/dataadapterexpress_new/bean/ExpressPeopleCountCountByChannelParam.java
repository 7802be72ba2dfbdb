/*
 * People-count query by channel: a list of channel ids, a countType and a date, all held flat.
 */
package com.talberel.autonet.dataadapterexpress_new.bean;

import java.util.List;

public class ExpressPeopleCountCountByChannelParam {
    public List<String> channelIds;
    public String countType;
    public String date;

    /**
     * Keeps the caller's list itself, not a copy.
     */
    public void setChannelIds(List<String> channelIds) {
        this.channelIds = channelIds;
    }

    public void setCountType(String countType) {
        this.countType = countType;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
