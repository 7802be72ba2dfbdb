/*
 * Builds the request for detailed access-control alarm information: client identity fields, a
 * project and method name, and a nested DataBean carrying the alarm code and an optional value.
 * getUrlEncodedParam and toString render the outer fields in the same order. Both embed the
 * DataBean through its toString, so changing that method also changes the request body.
 */
package com.talberel.autonet.dataadapterexpress_new.bean;

//获取门禁告警的详细报警信息请求的入参
public class BRMAlarmGetAlarmAccessRecordInfoParam {
    //客户端类型
    public String clientType;
    //客户端的mac地址
    public String clientMac;
    //推送id
    public String clientPushId;
    //工程
    public String project;
    //接口方法
    public String method;
    //数据
    public DataBean data;

    public BRMAlarmGetAlarmAccessRecordInfoParam() {
    }

    public String getClientMac() {
        return clientMac;
    }

    public String getClientPushId() {
        return clientPushId;
    }

    public String getClientType() {
        return clientType;
    }

    public DataBean getData() {
        return data;
    }

    public String getMethod() {
        return method;
    }

    public String getProject() {
        return project;
    }

    /**
     * The data line is not flattened: with optional o and alarmCode A1 it reads
     * data={optional:o,alarmCode:A1}, and with no DataBean it reads data=null; every line ends in
     * a newline.
     */
    public String getUrlEncodedParam(){
        return "clientType=" + clientType + "\nclientMac=" + clientMac +"\nclientPushId="+clientPushId+"\nproject="+project+"\nmethod="+method+"\ndata="+data+"\n";
    }

    public void setClientMac(String clientMac) {
        this.clientMac = clientMac;
    }

    public void setClientPushId(String clientPushId) {
        this.clientPushId = clientPushId;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setProject(String project) {
        this.project = project;
    }

    @Override
    public String toString() {
        return "{clientType:"+ clientType +",clientMac:"+clientMac+",clientPushId:"+clientPushId+",project:"+project
                +",method:"+method+",data:"+data+"}";
    }
    /**
     * Six positional arguments; the first five are Strings in the order client type, MAC, push id,
     * project, method, so a swap still compiles.
     */
    public BRMAlarmGetAlarmAccessRecordInfoParam(String clientType, String clientMac, String clientPushId, String project, String method, DataBean data) {
        this.clientType = clientType;
        this.clientMac = clientMac;
        this.clientPushId = clientPushId;
        this.project = project;
        this.method = method;
        this.data = data;
    }

    /**
     * Its toString output becomes the data value in both renderings of the outer class, so that
     * format is part of the request.
     */
    public static class DataBean {
        //可选参数
        public String optional;
        //报警code
        public String alarmCode;

        public DataBean() {
        }

        public String getAlarmCode() {
            return alarmCode;
        }

        public String getOptional() {
            return optional;
        }

        public void setAlarmCode(String alarmCode) {
            this.alarmCode = alarmCode;
        }

        public void setOptional(String optional) {
            this.optional = optional;
        }

        @Override
        public String toString() {
            return "{optional:"+ optional +",alarmCode:"+alarmCode+"}";
        }
        public DataBean(String optional, String alarmCode) {
            this.optional = optional;
            this.alarmCode = alarmCode;
        }
    }
}
