/*
 * Wraps the single signature sent to change session options, rendered as one newline-terminated
 * line or in braces.
 */
package com.talberel.autonet.dataadapterexpress_new.bean;

//修改会话选项请求的入参
public class AccountUserUpdateSessionParam {
    //签名：哈希函数计算
    public String signature;

    public AccountUserUpdateSessionParam() {
    }

    public String getSignature() {
        return signature;
    }

    /**
     * For signature s the result is signature=s followed by a newline; a null signature gives
     * signature=null.
     */
    public String getUrlEncodedParam(){
        return "signature=" + signature+"\n";
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    @Override
    public String toString() {
        return "{signature:"+ signature +"}";
    }

    public AccountUserUpdateSessionParam(String signature) {
        this.signature = signature;
    }
}
