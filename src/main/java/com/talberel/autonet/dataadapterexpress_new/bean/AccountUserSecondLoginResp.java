/*
 * Models the reply to the second login that issues the token: a flat set of result, session and
 * account fields plus two nested holders, VersionInfoBean and DataBean. Values arrive through the
 * no-argument constructor and setters or through the sixteen-argument constructor. toString then
 * builds one brace-delimited line, calling listToString for the service list and each nested
 * bean's own toString. The unlock fields exist both at top level and inside DataBean, and the two
 * copies are independent, so a reader must check whichever one was filled.
 */
package com.talberel.autonet.dataadapterexpress_new.bean;

import java.util.Iterator;
import java.util.List;

//二次登录 （获取token令牌）请求的返回值
public class AccountUserSecondLoginResp {

    /**
     * Result code, with desc as its text; being an int it reads 0 until set.
     */
    public int code;
    public String desc;
    /**
     * Session duration as an int, paired with token; defaults to 0.
     */
    public int duration;
    public String token;
    public String userId;
    public String sipNum;
    /**
     * Declared as List<String>, but the setter and constructor accept a raw List, so elements of
     * other types can be stored; listToString copes because it only calls toString on each
     * element.
     */
    public List<String> serviceAbilty;
    public String emapUrl;
    /**
     * Same names as the fields in DataBean; setting one copy does not change the other.
     */
    public String unlockRemainTime;
    public String unlockRemainTimes;
    /**
     * An int, so like code and duration it defaults to 0.
     */
    public int tokenRate;
    /**
     * The key and vector strings are stored and printed as received; nothing in this class parses
     * them.
     */
    public String secretKey;
    public String secretVector;
    public String reused;
    /**
     * May stay null, in which case toString prints versionInfo:null.
     */
    public VersionInfoBean versionInfo;

    public AccountUserSecondLoginResp() {
    }

    public int getCode() {
        return code;
    }

    /**
     * Returns the data field declared further down beside DataBean; Java allows the forward
     * reference because a field is a class member wherever it is written.
     */
    public DataBean getData() {
        return data;
    }

    public String getDesc() {
        return desc;
    }

    public int getDuration() {
        return duration;
    }

    public String getEmapUrl() {
        return emapUrl;
    }

    public String getReused() {
        return reused;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public String getSecretVector() {
        return secretVector;
    }

    public List<String> getServiceAbilty() {
        return serviceAbilty;
    }

    public String getSipNum() {
        return sipNum;
    }

    public String getToken() {
        return token;
    }

    public int getTokenRate() {
        return tokenRate;
    }

    public String getUnlockRemainTime() {
        return unlockRemainTime;
    }

    public String getUnlockRemainTimes() {
        return unlockRemainTimes;
    }

    public String getUserId() {
        return userId;
    }

    public VersionInfoBean getVersionInfo() {
        return versionInfo;
    }

    /*
     获得 自定义对象转换成String类型
    * */
    public String listToString(List list){
        // Null and empty lists both yield [], so toString never prints null for serviceAbilty.
        if(list == null || list.size()==0){
            return "[]";
        }else {
            StringBuffer sb = new StringBuffer();
            sb.append("[");
            // A raw Iterator, so each element is handled as Object and only its toString is used.
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                // Each element is followed by a comma, so for a list of a and b the buffer reads
                // [a,b, before trimming; a null element throws NullPointerException here.
                sb.append(iter.next().toString());
                sb.append(",");
            }
            // 去掉末尾多余的逗号
            sb.delete(sb.length() - 1, sb.length());
            // The loop ran at least once, so there is always a trailing comma to delete, and the
            // closing bracket then gives [a,b].
            sb.append("]");
            return sb.toString();
        }
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setEmapUrl(String emapUrl) {
        this.emapUrl = emapUrl;
    }

    public void setReused(String reused) {
        this.reused = reused;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public void setSecretVector(String secretVector) {
        this.secretVector = secretVector;
    }

    /**
     * Takes a raw List and assigns it to the List<String> field with only an unchecked warning;
     * the list is stored by reference, so later changes by the caller show up here.
     */
    public void setServiceAbilty(List serviceAbilty) {
        this.serviceAbilty = serviceAbilty;
    }

    public void setSipNum(String sipNum) {
        this.sipNum = sipNum;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTokenRate(int tokenRate) {
        this.tokenRate = tokenRate;
    }

    public void setUnlockRemainTime(String unlockRemainTime) {
        this.unlockRemainTime = unlockRemainTime;
    }

    public void setUnlockRemainTimes(String unlockRemainTimes) {
        this.unlockRemainTimes = unlockRemainTimes;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVersionInfo(VersionInfoBean versionInfo) {
        this.versionInfo = versionInfo;
    }

    @Override
    public String toString() {
        // Field order follows the constructor; serviceAbilty goes through listToString, while
        // versionInfo and data print through their own toString or as null, e.g.
        // versionInfo:{lastVersion:x,updateUrl:y}.
        return "{code:"+ code +",desc:"+desc+",duration:"+duration+",token:"+token
                +",userId:"+userId+",sipNum:"+sipNum+",serviceAbilty:"+listToString(serviceAbilty)
                +",emapUrl:"+emapUrl+",unlockRemainTime:"+unlockRemainTime+",unlockRemainTimes:"+unlockRemainTimes
                +",tokenRate:"+tokenRate+",secretKey:"+secretKey+",secretVector:"+secretVector+",reused:"+reused
                +",versionInfo:"+versionInfo+",data:"+data+"}";
    }

    /**
     * Sixteen positional arguments in the order toString uses; many adjacent ones are Strings, so
     * a misordered call still compiles.
     */
    public AccountUserSecondLoginResp(int code, String desc, int duration, String token, String userId, String sipNum,
                                      List serviceAbilty, String emapUrl, String unlockRemainTime, String unlockRemainTimes, int tokenRate,
                                      String secretKey, String secretVector, String reused, AccountUserSecondLoginResp.VersionInfoBean versionInfo,
                                      DataBean data) {
        this.code = code;
        this.desc = desc;
        this.duration = duration;
        this.token = token;
        this.userId = userId;
        this.sipNum = sipNum;
        this.serviceAbilty = serviceAbilty;
        this.emapUrl = emapUrl;
        this.unlockRemainTime = unlockRemainTime;
        this.unlockRemainTimes = unlockRemainTimes;
        this.tokenRate = tokenRate;
        this.secretKey = secretKey;
        this.secretVector = secretVector;
        this.reused = reused;
        this.versionInfo = versionInfo;
        this.data = data;
    }

    /**
     * Declared after the constructor but initialised like the other fields, so it is null until
     * set.
     */
    public DataBean data;
    /**
     * Holds a second copy of the unlock strings; its toString forms the data part of the outer
     * toString.
     */
    public static class DataBean {

        public String unlockRemainTime;
        public String unlockRemainTimes;

        public DataBean() {
        }

        public String getUnlockRemainTime() {
            return unlockRemainTime;
        }

        public String getUnlockRemainTimes() {
            return unlockRemainTimes;
        }

        public void setUnlockRemainTime(String unlockRemainTime) {
            this.unlockRemainTime = unlockRemainTime;
        }

        public void setUnlockRemainTimes(String unlockRemainTimes) {
            this.unlockRemainTimes = unlockRemainTimes;
        }

        @Override
        public String toString() {
            return "{unlockRemainTime:"+ unlockRemainTime +",unlockRemainTimes:"+unlockRemainTimes+"}";
        }

        public DataBean(String unlockRemainTime, String unlockRemainTimes) {
            this.unlockRemainTime = unlockRemainTime;
            this.unlockRemainTimes = unlockRemainTimes;
        }
    }
    /**
     * Holds a version string and an update link, printed inside versionInfo by the outer toString.
     */
    public static class VersionInfoBean {

        public String lastVersion;
        public String updateUrl;

        public VersionInfoBean() {
        }

        public String getLastVersion() {
            return lastVersion;
        }

        public String getUpdateUrl() {
            return updateUrl;
        }

        public void setLastVersion(String lastVersion) {
            this.lastVersion = lastVersion;
        }

        public void setUpdateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
        }

        @Override
        public String toString() {
            return "{lastVersion:"+ lastVersion +",updateUrl:"+updateUrl+"}";
        }
        public VersionInfoBean(String lastVersion, String updateUrl) {
            this.lastVersion = lastVersion;
            this.updateUrl = updateUrl;
        }
    }


}
