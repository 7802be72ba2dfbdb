/*
 * Holds a list of channel results under data. Unlike the other map beans, gpsX and gpsY are
 * doubles here and unitType and status are ints, so readers cannot treat them as text.
 */
package com.talberel.autonet.dataadapterexpress_new.bean;

import java.util.List;

public class V8EMAPMapGetBitChannelsResp {
    public DataBean data;

    public static class DataBean {
        public List<ResultsBean> results;

        public static class ResultsBean {
            public String mapId;
            public int unitType;
            public String channelId;
            public double gpsX;
            public double gpsY;
            public String deviceCode;
            public int status;
            public String cameraType;
            public String channelName;
        }
    }
}
