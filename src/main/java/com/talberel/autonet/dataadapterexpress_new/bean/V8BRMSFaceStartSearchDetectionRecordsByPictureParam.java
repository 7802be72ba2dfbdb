/*
 * Carries channel ids, face picture text in faceImageData, similarity, a time range, paging and
 * ordering, all as Strings.
 */
package com.talberel.autonet.dataadapterexpress_new.bean;

import java.util.List;

public class V8BRMSFaceStartSearchDetectionRecordsByPictureParam {
    public List<String> channelIds;
    public String faceImageData;
    public String similarity;
    public String beginTime;
    public String endTime;
    public String page;
    public String pageSize;
    public String orderType;
    public String orderDirection;
}
