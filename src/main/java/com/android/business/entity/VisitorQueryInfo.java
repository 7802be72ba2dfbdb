/*
 * Holds a visitor query's page and time span as plain strings, stored through setters and returned
 * through getters with no checks or parsing.
 */
package com.android.business.entity;

/**
 * The conditions of a visitor query: page and time span.
 */
public class VisitorQueryInfo {
    /**
     * Kept as text, and each field stays null until it is set.
     */
    private String page;
    private String startTime;
    private String endTime;

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
