/*
 * Holds a token and an int duration for the keep-alive request, rendering them as request lines or
 * in braces for logs.
 */
package com.talberel.autonet.dataadapterexpress_new.bean;

//保持会话请求的入参
public class AccountUserKeepAliveParam {
   //用户Token
    public String token;
    //会话有效期
    public int duration;


    public AccountUserKeepAliveParam() {
    }

    public int getDuration() {
        return duration;
    }

    public String getToken() {
        return token;
    }

    /**
     * With token t and duration 30 the result is token=t, a newline, duration=30 and a final
     * newline; duration prints 0 if never set.
     */
    public String getUrlEncodedParam() {
        return "token=" + token + "\nduration=" + duration + "\n";
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        return "{token:" + token + ",duration:" + duration + "}";
    }

    public AccountUserKeepAliveParam(String token, int duration) {
        this.token = token;
        this.duration = duration;
    }
}
