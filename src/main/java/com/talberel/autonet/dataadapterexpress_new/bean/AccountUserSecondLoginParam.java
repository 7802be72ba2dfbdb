/*
 * Gathers the nine values sent to obtain a token in the second login: account name and user type,
 * a signature, the random key and encryption type from the first authentication, and the client's
 * type, address, MAC and public key. Callers fill it through the nine-argument constructor or the
 * setters, then send the output of getUrlEncodedParam; toString gives the same fields for logging.
 */
package com.talberel.autonet.dataadapterexpress_new.bean;

//二次登录（获取令牌）请求的入参
public class AccountUserSecondLoginParam {
    //用户账号名
    public String userName;

    //用户类型
    public String userType;

    //经过哈希函数计算后生成的结果
    public String signature;

    //从首次认证结果中提取的随机码
    public String randomKey;

    //加密类型
    public String encryptType;

    //客户端类型
    public String clientType;

    //客户端IP地址
    public String ipAddress;

    //客户端MAC地址
    public String mac;

    //加密的公钥
    public String publicKey;

    public AccountUserSecondLoginParam() {
    }

    public String getClientType() {
        return clientType;
    }

    public String getEncryptType() {
        return encryptType;
    }

    public String getIpAddress() {
        return ipAddress;
    }
    public String getMac() {
        return mac;
    }
    public String getPublicKey() {
        return publicKey;
    }
    public String getRandomKey() {
        return randomKey;
    }

    public String getSignature() {
        return signature;
    }

    /**
     * Emits nine newline-terminated name=value lines in the order userName, userType, signature,
     * randomKey, encryptType, clientType, ipAddress, mac, publicKey; values are inserted as they
     * are, so a newline or equals sign inside a value passes straight through, and null fields
     * appear as null.
     */
    public String getUrlEncodedParam(){
        return "userName=" + userName + "\nuserType=" + userType +"\nsignature="+signature+"\nrandomKey="+randomKey+"\nencryptType="+encryptType+"\nclientType="+clientType+"\nipAddress="+ipAddress
                +"\nmac="+mac+"\npublicKey="+publicKey+"\n";
    }

    public String getUserName() {
        return userName;
    }

    public String getUserType() {
        return userType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setEncryptType(String encryptType) {
        this.encryptType = encryptType;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public void setRandomKey(String randomKey) {
        this.randomKey = randomKey;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    /**
     * Lists the same nine fields as the request lines, signature included, in declaration order
     * inside braces.
     */
    @Override
    public String toString() {
        return "{userName:"+ userName +",userType:"+ userType +",signature:"+signature+",randomKey:"+randomKey
                +",encryptType:"+encryptType+",clientType:"+clientType+",ipAddress:"+ipAddress+",mac:"+mac
                +",publicKey:"+publicKey+"}";
    }

    /**
     * All nine arguments are positional Strings, so swapping two, such as signature and randomKey,
     * still compiles; their order matches the field order and the getUrlEncodedParam order.
     */
    public AccountUserSecondLoginParam(String userName, String userType, String signature, String randomKey, String encryptType, String clientType, String ipAddress, String mac, String publicKey) {
        this.userName = userName;
        this.userType = userType;
        this.signature = signature;
        this.randomKey = randomKey;
        this.encryptType = encryptType;
        this.clientType = clientType;
        this.ipAddress = ipAddress;
        this.mac = mac;
        this.publicKey = publicKey;
    }
}
