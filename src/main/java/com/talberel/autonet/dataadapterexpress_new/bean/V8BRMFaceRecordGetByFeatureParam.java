/*
 * Carries search filters as plain fields: a list of channel ids, a time range, an age range,
 * gender, and several paging and ordering settings, all as Strings rather than numbers.
 */
package com.talberel.autonet.dataadapterexpress_new.bean;

import java.util.List;

public class V8BRMFaceRecordGetByFeatureParam {
    public List<String> channelIds;
    public String beginTime;
    public String endTime;
    public String beginAge;
    public String endAge;
    public String gender;
    public String page;
    public String currentPage;
    public String pageSize;
    public String splitTime;
    public String orderType;
    public String orderDirection;
    public String pageByTime;
    public String currentPageNo;
    public String direction;
}
