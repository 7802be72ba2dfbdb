/*
 * Receives the result of changing session options: a code, its description and a DataBean holding
 * a token and its duration. It is filled through the no-argument constructor and setters or
 * through the three-argument constructor; toString nests the DataBean's own text, or prints null
 * when data is unset.
 */
package com.talberel.autonet.dataadapterexpress_new.bean;

//修改会话选项请求的返回值
public class AccountUserUpdateSessionResp {
    //返回码
    public int code;
    //返回码描述
    public String desc;
    /**
     * Null until set; getData returns it as is, so callers check for null before reading the
     * token.
     */
    public DataBean data;


    public AccountUserUpdateSessionResp() {
    }

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getDesc() {
        return desc;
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

    @Override
    public String toString() {
        return "{code:"+ code +",desc:"+desc+",data:"+data+"}";
    }
    public AccountUserUpdateSessionResp(int code, String desc, DataBean data) {
        this.code = code;
        this.desc = desc;
        this.data = data;
    }

    /**
     * Token and duration pair; duration is an int and reads 0 when absent, and toString prints
     * both inside braces.
     */
    public static class DataBean {

        public String token;
        public int duration;

        public DataBean() {
        }

        public int getDuration() {
            return duration;
        }

        public String getToken() {
            return token;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setToken(String token) {
            this.token = token;
        }

        @Override
        public String toString() {
            return "{token:"+ token +",duration:"+duration+"}";
        }
        public DataBean(String token, int duration) {
            this.token = token;
            this.duration = duration;
        }
    }
}
