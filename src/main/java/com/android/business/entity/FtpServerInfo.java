package com.android.business.entity;

/**
 * The FTP server that holds alarm pictures.
 */
public class FtpServerInfo {
    public String ip;
    public int port;
    public String userName;
    public String password;
    public String url;
    public boolean isFtps;
}
