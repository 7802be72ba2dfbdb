/*
 * Holds one recognised vehicle in public fields; captureTime is a long that defaults to 0, and the
 * string fields default to null.
 */
package com.android.business.entity.vdoanalyse;

import java.io.Serializable;

/**
 * A vehicle found by the video analysis.
 */
public class VAVehicleInfo implements Serializable {
    public long captureTime;
    public String carBrandName;
    public String carColorName;
    public String carTypeName;
    public String channelId;
    public String pictureUrl;
    public String plate;
    public String plateColorName;
    public String plateImageUrl;
}
