/*
 * Adds a GPS X and Y coordinate pair to DataInfo; both are primitive doubles, so an unset point
 * reads as 0.0, 0.0.
 */
package com.android.business.entity.emap;

import com.android.business.entity.DataInfo;

/**
 * A point of a map (GPS coordinates).
 */
public class EMapPoint extends DataInfo {
    private double GPSX;
    private double GPSY;

    public double getGPSX() {
        return GPSX;
    }

    public void setGPSX(double GPSX) {
        this.GPSX = GPSX;
    }

    public double getGPSY() {
        return GPSY;
    }

    public void setGPSY(double GPSY) {
        this.GPSY = GPSY;
    }
}
