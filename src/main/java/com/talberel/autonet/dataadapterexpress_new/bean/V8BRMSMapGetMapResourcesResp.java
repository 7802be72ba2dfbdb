/*
 * Holds a list of map resources under data, each with channel id and name, device code, camera
 * type, status and GPS coordinates, all as Strings.
 */
package com.talberel.autonet.dataadapterexpress_new.bean;

import java.util.List;

public class V8BRMSMapGetMapResourcesResp {
    public DataBean data;

    public static class DataBean {
        public List<ResultsBean> results;

        public static class ResultsBean {
            public String cameraType;
            public String channelId;
            public String gpsX;
            public String gpsY;
            public String deviceCode;
            public String status;
            public String channelName;
        }
    }
}
