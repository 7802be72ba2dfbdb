/*
 * Holds the map engine, mode and online setting as strings that are set and read without checks.
 */
package com.android.business.entity.emap;

/**
 * The map configuration of the platform.
 */
public class EMapConfigInfo {
    private String gisEngine;
    private String gisMode;
    /**
     * isOnline is a String, not a boolean, so callers compare its text themselves, and it is null
     * when unset.
     */
    private String isOnline;

    public String getGisEngine() {
        return gisEngine;
    }

    public void setGisEngine(String gisEngine) {
        this.gisEngine = gisEngine;
    }

    public String getGisMode() {
        return gisMode;
    }

    public void setGisMode(String gisMode) {
        this.gisMode = gisMode;
    }

    public String getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(String isOnline) {
        this.isOnline = isOnline;
    }
}
