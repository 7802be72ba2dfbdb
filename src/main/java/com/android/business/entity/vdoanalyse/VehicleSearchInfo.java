package com.android.business.entity.vdoanalyse;

import java.io.Serializable;
import java.util.List;

/**
 * The conditions of a vehicle search of the video analysis.
 */
public class VehicleSearchInfo implements Serializable {
    public List<String> carBrand;
    public List<String> carColor;
    public List<String> carType;
    public List<String> channelIds;
    public long endTime;
    public List<String> plate;
    public List<String> plateColor;
    public long startTime;
}
