package com.android.business.entity.emap;

/**
 * A map query: the visible box, window size, zoom and whether to cluster.
 */
public class EMapQueryEntity {
    public double minMapX;
    public double minMapY;
    public double maxMapX;
    public double maxMapY;
    public int windowWidth;
    public int windowHeight;
    public int zoom;
    public int counts;
    public boolean isCluster;
}
