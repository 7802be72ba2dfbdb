/*
 * Holds a list of raster maps under data, each with id, pId, name, path, thumbnail and GPS
 * coordinates, all as Strings.
 */
package com.talberel.autonet.dataadapterexpress_new.bean;

import java.util.List;

public class V8EMAPRasterGetRasterMapsResp {
    public DataBean data;

    public static class DataBean {
        public List<ResultsBean> results;

        public static class ResultsBean {
            public String gpsX;
            public String gpsY;
            public String id;
            public String name;
            public String path;
            public String thumbnail;
            public String pId;
        }
    }
}
