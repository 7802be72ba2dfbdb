/*
 * Stands for a keep-alive reply with no fields, so toString always yields {}.
 */
package com.talberel.autonet.dataadapterexpress_new.bean;

//保持会话 请求的返回值 的包装类
public class AccountUserKeepAliveResp {

    @Override
    public String toString() {
        return "{}";
    }
}
