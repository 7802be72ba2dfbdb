/*
 * Holds one resource's details under data: GPS coordinates, map id, device and channel facts and
 * an organisation code, all as Strings.
 */
package com.talberel.autonet.dataadapterexpress_new.bean;

public class V8BRMSMapGetResourceDetailResp {
    public DataBean data;

    public static class DataBean {
        public String gpsX;
        public String gpsY;
        public String mapId;
        public String cameraType;
        public String deviceCode;
        public String status;
        public String manufacturerName;
        public String deviceType;
        public String channelName;
        public String orgCode;
    }
}
