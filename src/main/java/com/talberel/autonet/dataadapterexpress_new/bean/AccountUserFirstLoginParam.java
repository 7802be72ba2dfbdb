/*
 * Carries the user name, client type and client address for the first authentication step, which
 * returns the random key. Both renderings list the same three fields in the same order.
 */
package com.talberel.autonet.dataadapterexpress_new.bean;

//首次认证 得到签名秘钥随机串的请求的入参
public class AccountUserFirstLoginParam {
    //用户账号名
    public String userName;
    //客户端类型
    public String clientType;
    //客户端的IP地址
    public String ipAddress;

    public AccountUserFirstLoginParam() {
    }

    public String getClientType() {
        return clientType;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    /**
     * Three newline-terminated lines in the order userName, clientType, ipAddress; with values a,
     * b and c the result is userName=a, clientType=b and ipAddress=c, each on its own line, and
     * null fields print as null.
     */
    public String getUrlEncodedParam(){
        return "userName=" + userName + "\nclientType=" + clientType + "\nipAddress=" + ipAddress+"\n";
    }

    public String getUserName() {
        return userName;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String toString() {
        return "{userName:"+ userName +",clientType:"+clientType+",ipAddress:"+ipAddress+"}";
    }

    public AccountUserFirstLoginParam(String userName, String clientType, String ipAddress) {
        this.userName = userName;
        this.clientType = clientType;
        this.ipAddress = ipAddress;
    }
}
