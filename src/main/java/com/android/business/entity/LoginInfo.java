/*
 * Holds the server address and the credentials of one login as plain fields with getters and
 * setters. It is Serializable, so the whole object can be passed between Android components or
 * written out with Java serialization.
 */
package com.android.business.entity;

import java.io.Serializable;

/**
 * Where and as whom the user logged in.
 */
public class LoginInfo implements Serializable {
    private String ip;
    /**
     * The port is an int here, while MapServerInfo and UserDBInfo keep their ports as strings; it
     * reads as 0 until setPort runs.
     */
    private int port;
    private String userName;
    private String password;

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
