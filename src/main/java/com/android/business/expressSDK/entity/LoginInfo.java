package com.android.business.expressSDK.entity;

/**
 * The signed-in user as the two-step login leaves it: name, password and the digest kept for
 * token renewals, plus what the server answered.
 */
public class LoginInfo {
    public String userName;
    public String password;
    public String userId;
    public String sipNum;
    public String reused;
    public String encryptPswd;
}
