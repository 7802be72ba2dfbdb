/*
 * One subsystem: its id, subSystemName and status, plus a list of defence areas, each with id,
 * channelId, name and status, all as Strings.
 */
package com.talberel.autonet.dataadapterexpress_new.bean;

import java.util.List;

public class ExpressalarmHostquerySubSystemResp {
    public DataBean data;

    public static class DataBean {
        public String id;
        public String subSystemName;
        public String status;
        public List<DefenceAreasBean> defenceAreas;

        public static class DefenceAreasBean {
            public String id;
            public String channelId;
            public String defenceAreaName;
            public String status;
        }
    }
}
