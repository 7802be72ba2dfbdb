/*
 * Receives the realm, random key, encryption type and public key returned by the first
 * authentication. The random key, encryption type and public key match same-named fields that
 * AccountUserSecondLoginParam carries into the second login.
 */
package com.talberel.autonet.dataadapterexpress_new.bean;

//首次认证 得到签名秘钥随机串的请求的返回值
public class AccountUserFirstLoginResp {
    //认证域
    public String realm;
    //随机码
    public String randomKey;
    //加密类型
    public String encryptType;
    //公钥
    public String publickey;

    public AccountUserFirstLoginResp() {
    }

    public String getEncryptType() {
        return encryptType;
    }

    /**
     * The field is spelled publickey with a lowercase k, unlike publicKey in
     * AccountUserSecondLoginParam, so any code that copies or matches by field name must handle
     * the differing case.
     */
    public String getPublickey() {
        return publickey;
    }

    public String getRandomKey() {
        return randomKey;
    }

    public String getRealm() {
        return realm;
    }

    public void setEncryptType(String encryptType) {
        this.encryptType = encryptType;
    }

    public void setPublickey(String publickey) {
        this.publickey = publickey;
    }

    public void setRandomKey(String randomKey) {
        this.randomKey = randomKey;
    }

    public void setRealm(String realm) {
        this.realm = realm;
    }

    @Override
    public String toString() {
        return "{realm:"+ realm +",randomKey:"+ randomKey +",encryptType:"+encryptType+",publickey:"+publickey+"}";
    }

    public AccountUserFirstLoginResp(String realm, String randomKey, String encryptType, String publickey) {
        this.realm = realm;
        this.randomKey = randomKey;
        this.encryptType = encryptType;
        this.publickey = publickey;
    }
}
