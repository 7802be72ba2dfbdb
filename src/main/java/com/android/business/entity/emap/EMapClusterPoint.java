/*
 * Extends a map point with a cluster's member count, a bounding box given both as a string and as
 * four coordinates, and a flag for all channels being offline. The point's own GPS coordinates
 * come from EMapPoint.
 */
package com.android.business.entity.emap;

/**
 * A cluster of channel points on a map: its box, its count and whether all its channels are offline.
 */
public class EMapClusterPoint extends EMapPoint {
    private int count;
    /**
     * The string box and the four min/max doubles are set independently, so nothing here keeps
     * them consistent.
     */
    private String geomBBOX;
    /**
     * Primitive doubles default to 0.0 when unset, which cannot be told apart from a real zero
     * coordinate.
     */
    private double maxGPSX;
    private double maxGPSY;
    private double minGPSX;
    private double minGPSY;
    private boolean allChannelsOffline;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getGeomBBOX() {
        return geomBBOX;
    }

    public void setGeomBBOX(String geomBBOX) {
        this.geomBBOX = geomBBOX;
    }

    public double getMaxGPSX() {
        return maxGPSX;
    }

    public void setMaxGPSX(double maxGPSX) {
        this.maxGPSX = maxGPSX;
    }

    public double getMaxGPSY() {
        return maxGPSY;
    }

    public void setMaxGPSY(double maxGPSY) {
        this.maxGPSY = maxGPSY;
    }

    public double getMinGPSX() {
        return minGPSX;
    }

    public void setMinGPSX(double minGPSX) {
        this.minGPSX = minGPSX;
    }

    public double getMinGPSY() {
        return minGPSY;
    }

    public void setMinGPSY(double minGPSY) {
        this.minGPSY = minGPSY;
    }

    public boolean isAllChannelsOffline() {
        return allChannelsOffline;
    }

    public void setAllChannelsOffline(boolean allChannelsOffline) {
        this.allChannelsOffline = allChannelsOffline;
    }
}
