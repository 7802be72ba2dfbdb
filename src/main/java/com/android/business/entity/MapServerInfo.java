/*
 * Plain holder of the map server's host and port, read and written only through its accessors.
 */
package com.android.business.entity;

/**
 * Address of the map (GIS) server.
 */
public class MapServerInfo {
    private String ip;
    /**
     * The port is a String, not an int as in LoginInfo, and it is null until set.
     */
    private String port;

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }
}
