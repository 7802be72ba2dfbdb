/*
 * Alarm host sub-information: a flat list of defence areas and a list of subsystems, where each
 * subsystem has its own defence-area list.
 */
package com.talberel.autonet.dataadapterexpress_new.bean;

import java.util.List;

public class ExpressalarmHostsubInfoResp {
    public DataBean data;

    public static class DataBean {
        public List<DefenceAreasBean> defenceAreas;
        public List<SubSystemsBean> subSystems;

        public static class DefenceAreasBean {
            public String id;
            public String channelId;
            public String defenceAreaName;
            public String status;
        }

        public static class SubSystemsBean {
            public String id;
            public String subSystemName;
            public String status;
            public List<DefenceAreasBean> defenceAreas;

            /**
             * Inside SubSystemsBean, this nested type shadows the outer DefenceAreasBean. The two
             * are therefore distinct types with identical fields, and a list of one cannot be
             * assigned to a list of the other.
             */
            public static class DefenceAreasBean {
                public String id;
                public String channelId;
                public String defenceAreaName;
                public String status;
            }
        }
    }
}
