/*
 * Holds the user name and token sent to end a session, and renders them as name=value lines for a
 * request or in braces for logs.
 */
package com.talberel.autonet.dataadapterexpress_new.bean;

//账号注销会话请求的入参
public class AccountUserDeleteSessionParam {
    //用户账号名
    public String userName;
    //二次登录获取的令牌
    public String token;



    public AccountUserDeleteSessionParam() {
    }

    public String getToken() {
        return token;
    }

    /**
     * Each pair ends in a newline and values go in unchanged, so for user u and token t the result
     * is userName=u, newline, token=t, newline; a null field appears as null.
     */
    public String getUrlEncodedParam(){
        return "userName=" + userName + "\ntoken=" + token+"\n";
    }

    public String getUserName() {
        return userName;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String toString() {
        return "{userName:"+ userName +",token:"+token+"}";
    }

    public AccountUserDeleteSessionParam(String userName, String token) {
        this.userName = userName;
        this.token = token;
    }
}
