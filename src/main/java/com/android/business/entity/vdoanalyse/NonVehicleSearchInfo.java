package com.android.business.entity.vdoanalyse;

import java.io.Serializable;
import java.util.List;

/**
 * The conditions of a non-motor-vehicle search of the video analysis.
 */
public class NonVehicleSearchInfo implements Serializable {
    public List<String> carColor;
    public List<String> carType;
    public List<String> channelIds;
    public long endTime;
    public String riderNum;
    public long startTime;
}
