package com.android.business.entity.vdoanalyse;

import java.io.Serializable;

/**
 * A non-motor vehicle found by the video analysis.
 */
public class VANonVehicleInfo implements Serializable {
    public long captureTime;
    public String carColorName;
    public String carImageUrl;
    public String carTypeName;
    public String channelId;
    public String pictureUrl;
    public int riderNum;
}
